/*
 * Runs one spelling game on an inflated view tree: each item shows an image and its meanEn text,
 * and the player taps shuffled RandomWord keys into hidden slots in order. The constructor finds
 * the views, fills a shuffled ItemGamePluzzes list and wires a GamePluzzeListener that owns the
 * GameTimer and judges each tap, then starts play. loadEvent must run before loadStart, because
 * loadStart starts that listener's timer. show moves between items, and btnNext advances once an
 * item is solved. When the timer finishes, computeScore sets itemGames.itemGameResult.score and
 * GameOverLayout shows a finish or over screen whose buttons restart, resume or close the
 * Activity.
 */
package com.example.billyphan.gamepluzze;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.example.billyphan.gamecommon.GameConst;
import com.example.billyphan.gamecommon.GameListener;
import com.example.billyphan.gamecommon.GameOverLayout;
import com.example.billyphan.gamecommon.GameOverListener;
import com.example.billyphan.gamecommon.ImageGameView;
import com.example.billyphan.gamecommon.ItemGame;
import com.example.billyphan.gamecommon.ItemGameOver;
import com.example.billyphan.gamecommon.ItemGames;
import com.example.billyphan.gamecommon.Player;
import com.example.billyphan.gamelayout.DottedProgressView;
import com.example.billyphan.gamelayout.Size;

import java.util.Collections;

public class GamePluzze {

    Context context;

    KeyboardLayout gridWord;
    KeyboardLayout gridRandomWord;

    ArrayAdapter gridWordAdapter;
    ArrayAdapter gridRandomWordAdapter;

    ImageButton btnNext;
    ProgressBar progressTime;
    DottedProgressView progressGame;
    ImageGameView imageView;
    TextView textSuggest;

    GamePluzzeListener gamePluzzeListener;
    GameOverLayout gameOverLayout;
    LinearLayout frame1;


    ItemGames itemGames;

    GameListener listener;
    Handler handler;
    /**
     * Index into itemGamePluzzes of the item on screen; loadItemView and the click handlers read
     * it.
     */
    int currentIndex;
    Size sizeDevice;
    /**
     * Total play time in milliseconds, shared by the GameTimer and progressTime's max.
     */
    long timeOut;
    /**
     * Set on every timer tick by onPlaying and read by computeScore when the game completes.
     */
    Long timeComplete;
    /**
     * The same instance is handed to gamePluzzeListener, so it is cleared and refilled in place
     * and never replaced.
     */
    ItemGamePluzzes itemGamePluzzes;
    /**
     * Original colors of textSuggest, used by hintItem to restore a slot after its red flash.
     */
    ColorStateList oldTextColor;




    public GamePluzze(ItemGames  itemGames, ViewGroup view, GameListener listener){
        context = view.getContext();
        this.itemGames = (ItemGames) itemGames.clone();
        this.itemGames.resetScore();

        frame1 = view.findViewById(R.id.act_game_pluzze_frame1);
        gridWord = view.findViewById(R.id.act_game_pluzze_container1);
        gridRandomWord = view.findViewById(R.id.act_game_pluzze_container2);
        btnNext = view.findViewById(R.id.act_game_pluzze_btnNext);
        progressTime = view.findViewById(R.id.act_game_pluzze_progresss);
        progressGame = view.findViewById(R.id.act_game_pluzze_dotted_progress);
        imageView = view.findViewById(R.id.act_game_pluzze_image);
        textSuggest = view.findViewById(R.id.act_game_pluzze_suggestion);
        gameOverLayout = view.findViewById(R.id.game_over_layout);


        this.listener = listener;

        handler = new Handler();
        currentIndex = 0;
        sizeDevice = new Size(context);
        // Allows 10 seconds per item: with 5 items, 5*10*1000 = 50000 ms, which also becomes
        // progressTime's max.
        timeOut = itemGames.size()*10*1000;
        timeComplete = Long.valueOf(0);
        itemGamePluzzes = new ItemGamePluzzes();

        //--- layout -----
        ViewGroup.LayoutParams params = frame1.getLayoutParams();
        params.width = sizeDevice.width-50;
        frame1.requestLayout();
        progressTime.setMax((int)timeOut);

        oldTextColor = textSuggest.getTextColors();
        //------------------
        loadItemGamePluzzes(4);
        // Creates gamePluzzeListener and its timer, which loadStart, pause and resume all use.
        loadEvent();
        loadStart();
    }

    public void pause(){
        // Needs loadEvent to have run first, since the timer belongs to gamePluzzeListener.
        gamePluzzeListener.gameTimer.pause();
        gameOverLayout.showPause();
    }

    public void resume(){
        gamePluzzeListener.gameTimer.resume();
        gameOverLayout.hide();

    }

    /**
     * Starts or restarts a play-through. It starts the timer, builds a freshly shuffled item list
     * so every complete flag starts false, and shows item 0.
     */
    public void loadStart(){
        listener.onStart();
        this.gamePluzzeListener.gameTimer.start();
        loadItemGamePluzzes(4);
        currentIndex=0;
        gameOverLayout.hide();
        show(currentIndex);
    }

    /**
     * Passes amount unchanged to each ItemGamePluzzeDataHelper. The list is cleared in place
     * because the listener holds this exact object, and a shuffled clone gives a new item order on
     * each call.
     */
    public void loadItemGamePluzzes(int amount){
        itemGamePluzzes.clear();
        ItemGames clone = (ItemGames) itemGames.clone();
        Collections.shuffle(clone);
        for(int i=0; i<itemGames.size();i++){
            ItemGamePluzzeDataHelper itemGamePluzzeDataHelper = new ItemGamePluzzeDataHelper(clone.get(i), amount);
            itemGamePluzzes.add(itemGamePluzzeDataHelper);
        }
    }

    /**
     * index must be valid in itemGamePluzzes. currentIndex is set first because loadItemView reads
     * it. prepare and then reset make the listener judge taps against this item from slot 0.
     */
    public void show(int index){
        currentIndex = index;
        loadItemView();
        gamePluzzeListener.prepare(itemGamePluzzes.get(index));
        gamePluzzeListener.reset();
        progressGame.setMax(itemGamePluzzes.size());
        progressGame.setProgress(index, itemGames.getListPosValid());

    }

    /**
     * Builds new adapters for each item. Hidden slots go on one row (-1) and keys go five per row,
     * so 8 keys give rows of 5 and 3. btnNext stays hidden and the keys visible until
     * onSuccessfull reverses this.
     */
    public void loadItemView(){
        ItemGamePluzzeDataHelper itemGamePluzzeDataHelper = itemGamePluzzes.get(currentIndex);

        gridWordAdapter = new KeyboardLayout.WordAdapter(context, gridWord.getId(),itemGamePluzzeDataHelper.hideWord);
        gridRandomWordAdapter = new KeyboardLayout.RandomWordAdapter(context, gridRandomWord.getId(), itemGamePluzzeDataHelper.randomWords);

        gridWord.setAdapter(gridWordAdapter, -1);
        gridRandomWord.setAdapter(gridRandomWordAdapter, 5);

        textSuggest.setText(itemGamePluzzeDataHelper.itemGame.meanEn);
        imageView.from(Uri.parse("file://"+ itemGamePluzzeDataHelper.itemGame.urlFileImage));

        btnNext.setVisibility(View.GONE);
        gridRandomWord.setVisibility(View.VISIBLE);
    }

    public void loadEvent(){
        // Routes each game outcome and each tap result from the listener back into this object's
        // views and score.
        gamePluzzeListener = new GamePluzzeListener(timeOut, itemGamePluzzes) {


            @Override
            protected void onGameFinish() {
                listener.onFinish(itemGames.itemGameResult);
            }

            protected void onGameOver(){
                computeScore(false);
                gameOverLayout.showOver();
            }

            protected void onGameComplete(){
                computeScore(true);
                // computeScore(true) keeps the score between 3 and 5, so one of these two screens
                // always shows.
                if(itemGames.itemGameResult. score == 5) gameOverLayout.showFinish();
                else if(itemGames.itemGameResult.score >= 3){
                    gameOverLayout.showFinishLess();
                }
            }


            @Override
            protected void onPlaying(long time) {
                progressTime.setProgress((int)time);
                // the score counts the elapsed time in whole seconds
                timeComplete = time / 1000;
            }

            @Override
            protected void onOverWordSize() {

            }

            @Override
            protected void onRechooseRandomWord() {

            }

            @Override
            protected void onSuccessfull() {

               final ItemGamePluzzeDataHelper item = itemGamePluzzes.get(currentIndex);
                // Shows the next button and marks the matching ItemGame in itemGames, found by
                // idCard, as CHECK_OK.
                btnNext.setVisibility(View.VISIBLE);

                /***
                 sync with obj gameView
                 ***/
                itemGames.getById(item.itemGame.idCard).complete = ItemGame.CHECK_OK;
                /***
                  end
                 ***/
                try{
                    // Any exception from sound playback is caught and ignored, so the keys are
                    // still hidden afterwards.
                    Player.start(context, item.itemGame.urlFileSound);
                }catch (Exception e){
                }

                // Hiding the keys stops further taps from reaching the listener for this solved
                // item.
                gridRandomWord.setVisibility(View.GONE);

            }

            @Override
            protected void onChooseNotMatch(View view, int pos, int posInListHide, String word) {
                // Here posInListHide is still the slot waiting to be filled, so the wrong word
                // flashes in that slot.
                hintItem(posInListHide, word);
            }

            @Override
            protected void onChooseMatch(View view, int pos, int posInListHide, String word) {
                TextView viewReal = (TextView)view;
                // Blanks the key that was used; the RandomWord is already marked as chosen, so
                // tapping it again does nothing.
                viewReal.setText(" ");
                TextView viewNeed = (TextView)gridWord.getChildIn(posInListHide-1);//posInListHide has already moved past the matched slot
                viewNeed.setText(word);
            }
        };

        // Key taps are judged by gamePluzzeListener, and a touch-up restores the key's normal
        // background.
        gridRandomWord.setItemClickListener(gamePluzzeListener);
        gridRandomWord.setItemTouchListener(new KeyboardLayout.TouchListener() {
            @Override
            public void onTouchDown(View view) {
            }

            @Override
            public void onTouchUp(View view) {
                view.setBackgroundResource(R.drawable.custom_item_pluzze);
            }
        });
        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sets the complete flag that the timer tick checks through isAllComplete. On the
                // last item it only sets the flag and shows nothing new.
                itemGamePluzzes.get(currentIndex).complete = true;
                if (currentIndex + 1 < itemGames.size()){
                    show(++currentIndex);
                }
            }
        });
        gameOverLayout.setOverScreenListener(new GameOverListener() {
            @Override
            public void onBtnNextClick() {
                // context must be an Activity, because these handlers cast it in order to finish
                // the screen.
                listener.onNext();
                listener.onExit();
               ((Activity)context).finish();
            }

            @Override
            public void onBtnPlayAgainClick() {
                // Resets the complete marks and elapsed seconds, then loadStart reshuffles the
                // items and restarts the timer from item 0.
                listener.onPlayAgain();
                itemGames.resetComplete();
                currentIndex = 0;
                timeComplete = Long.valueOf(0);
                loadStart();
            }

            @Override
            public void onBtnExitClick() {
                listener.onExit();
                ((Activity)context).finish();
            }

            @Override
            public void onBtnResumeClick() {
                resume();
                listener.onResume();
            }

            @Override
            public void onShow(int mode) {
                // Picks a title from the score; a score outside a screen's listed values leaves
                // the title empty. Every screen passes 5 as the maximum score.
                String title ="";
                switch (mode){
                    case GameOverLayout.SCREEN_FINISH:
                        if(itemGames.itemGameResult.score==3){
                            title = "You're pretty ";
                        }else if(itemGames.itemGameResult.score==4){
                            title = "Very good, Try a little ";
                        }else if(itemGames.itemGameResult.score==5){
                            title = "Congratulation!, You win";
                        }
                        gameOverLayout.loadView(new ItemGameOver(title, 5, itemGames.itemGameResult.score));
                        break;

                    case GameOverLayout.SCREEN_OVER:
                        if(itemGames.itemGameResult.score==0){
                            title = "Badly, please learn words and try again later";
                        }else if(itemGames.itemGameResult.score == 1){
                            title = "You lost, Please try harder!  ";
                        }else if(itemGames.itemGameResult.score == 2){
                            title = "Nearly gone, try a little more ";
                        }

                        gameOverLayout.loadView(new ItemGameOver(title, 5, itemGames.itemGameResult.score));
                        break;

                    case GameOverLayout.SCREEN_PAUSE:
                        gameOverLayout.loadView(new ItemGameOver("", 5, itemGames.itemGameResult.score));
                        listener.onPause();
                        break;
                }
            }
        });
    }


    /**
     * Flashes a wrong word in red in the given slot. For example, if the slot expects "a" and "x"
     * is tapped, "x" shows red, and 500 ms later the slot goes back to "_".
     */
    public void hintItem(int positionItemHideWord, String content){
        final TextView view = (TextView)gridWord.getChildIn(positionItemHideWord);
        final ItemGamePluzzeDataHelper item = itemGamePluzzes.get(currentIndex);

        view.setText(content);
        view.setTextColor(Color.RED);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // If the slot now holds the correct word because it was filled during the delay,
                // that word is kept.
                if(!view.getText().equals( item.realWord.get(positionItemHideWord))){
                    view.setText("_");
                }
                // The color is restored from textSuggest's original colors, not from the slot's
                // own colors.
                view.setTextColor(oldTextColor);
            }
        },500);
    }

    /**
     * A completed game scores from elapsed seconds and is clamped to 3–5. A game that ran out of
     * time scores from the number of completed ItemGames and is clamped to 0–2.
     */
    private void  computeScore(boolean complete){
        int score = 0;
        if (complete) {
            // Elapsed seconds set the score: one point per 5 seconds left of MAX_POINT_PLUZZE, clamped, so a
            // completed round scores 3 to 5. For example, 30 s gives 114, which is clamped to 5.
            score = (int) (Math.ceil((GameConst.MAX_POINT_PLUZZE - timeComplete) / 5));
            if (score < 3) {
                score = 3;
            }
            if (score > 5) {
                score = 5;
            }
            itemGames.itemGameResult.score = score;
        } else {
            // This is integer division: 13 completed gives 2, 7 gives 1, and 5 gives 0.
            score = itemGames.getAmountComplete() / 6;
            if (score < 0) {
                score = 0;
            }
            if (score > 2) {
                score = 2;
            }
            itemGames.itemGameResult.score = score;
        }
    }
}
