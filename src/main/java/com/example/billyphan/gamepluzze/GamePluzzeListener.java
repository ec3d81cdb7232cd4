/*
 * Judges taps on the random-word keyboard against the item set by prepare, and runs a GameTimer
 * for the whole game. Both are turned into abstract callbacks that GamePluzze implements. A tap
 * matches only if its word equals realWord at positionItemHideWord, and reset returns that index
 * to 0 for a new item. Each timer tick stops the timer once every item in the shared
 * ItemGamePluzzes is complete. Finishing reports either complete or over, then always
 * onGameFinish.
 */
package com.example.billyphan.gamepluzze;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.billyphan.gamecommon.GameTimer;

public abstract class GamePluzzeListener implements KeyboardLayout.ClickListener {
    private ItemGamePluzzeDataHelper itemGame;
    /**
     * Index of the next hidden slot to fill; it equals realWord.size() once the word is done.
     */
    int positionItemHideWord = 0;
    ItemGamePluzzes itemGamePluzzes;
    public GameTimer gameTimer;

    protected abstract void onGameFinish();

    protected abstract void onSuccessfull();
    protected abstract void onOverWordSize();
    protected abstract void onRechooseRandomWord();
    protected abstract void onGameOver();
    protected abstract void onGameComplete();
    protected abstract void onPlaying(long time);
    protected abstract void onChooseNotMatch(View view, int pos, int positionItemHideWord, String text);
    protected abstract void onChooseMatch(View view, int pos,int positionItemHideWord, String text);

    public GamePluzzeListener(long timeOut, ItemGamePluzzes itemGamePluzzes){
        this.itemGamePluzzes = itemGamePluzzes;
        gameTimer = new GameTimer(timeOut, new GameTimer.OnTimeListener() {
            @Override
            public void onTick(long time) {
                if(GamePluzzeListener.this.itemGamePluzzes.isAllComplete()){
                    // The timer is stopped once every item is complete, and onPlaying still
                    // receives this tick's time.
                    gameTimer.stop();
                }
                onPlaying(time);
            }

            @Override
            public void onFinish(boolean complete) {
                if(complete){
                    onGameComplete();
                }else{
                    onGameOver();
                }
                onGameFinish();
            }

            @Override
            public void onPause() {

            }

            @Override
            public void onForceStop() {

            }
        });

    }


    @Override
    public void onItemClick(View view, int pos, ViewGroup container) {
        // The key's TextView, passed to the match and mismatch callbacks.
        TextView child = view.findViewById(R.id.item_keyboard_pluzze);


        /***********************************************************
         * in Game pluzze, a word is choosed only 1 time,
         * onRechooseRandomWord is not working in this game but i leave design method onRechooseRandomWord
         ***********************************************************/
        if(itemGame.randomWords.get(pos).isChoosed()){
            onRechooseRandomWord();
            return;
        }
        // Ignores taps made after every slot is already filled.
        if(positionItemHideWord >= itemGame.realWord.size() ){
            onOverWordSize();
            return;
        }
        /***********************************************************
         *  END
         ***********************************************************/

        String choosedWord = itemGame.randomWords.get(pos).getWord();

        // For realWord [c,a,t] at index 1, tapping "a" fills slot 1, marks the key chosen and
        // moves to 2; tapping "t" next reaches 3, which equals the size, so onSuccessfull fires.
        if(choosedWord.equals(itemGame.realWord.get(positionItemHideWord))){
            itemGame.replace(positionItemHideWord, choosedWord);
            itemGame.randomWords.get(pos).setChoosed(true);
            positionItemHideWord ++;
            onChooseMatch(child, pos,  positionItemHideWord, choosedWord);
            if(positionItemHideWord == itemGame.realWord.size()) {
                onSuccessfull();
            }
        }else{
            // A wrong word leaves the key unchosen and the index unchanged, so that key can be
            // tapped again.
            onChooseNotMatch(child, pos,  positionItemHideWord, choosedWord);
        }
    }

    /**
     * Must run before the first tap, since onItemClick reads itemGame.
     */
    public void prepare(ItemGamePluzzeDataHelper itemGame){
        this.itemGame = itemGame;
    }
    public void reset(){
        positionItemHideWord = 0;
    };
}
