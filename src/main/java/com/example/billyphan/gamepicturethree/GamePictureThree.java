/*
 * Runs one session of a picture-matching quiz over a shuffled copy of the given items. It drives a
 * PictureScreen for each round and a GameOverLayout at the end. Each round, loadData shows the
 * current item beside one other card, the screen's callbacks mark the item as passed or failed,
 * and onNext either loads the next round or scores the session. currentItemIndex is the cursor
 * that the progress dots, the round loader and the replay button all read, and events are also
 * reported to the GameListener.
 */
package com.example.billyphan.gamepicturethree;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.example.billyphan.gamecommon.GameListener;
import com.example.billyphan.gamecommon.GameOverLayout;
import com.example.billyphan.gamecommon.GameOverListener;
import com.example.billyphan.gamecommon.ItemGame;
import com.example.billyphan.gamecommon.ItemGameOver;
import com.example.billyphan.gamecommon.ItemGames;
import com.example.billyphan.gamecommon.Player;
import com.example.billyphan.gamelayout.DottedProgressView;

import java.util.Collections;

public class GamePictureThree {

    GameOverLayout gameOverLayout;

    Context context;
    GameListener listener;

    PictureScreen pictureScreen;
    int currentItemIndex;

    /**
     * Holds the play order, the completion marks that the callbacks set, and the itemGameResult
     * that scoring and the end screens read.
     */
    ItemGames randomItemGames;

    public GamePictureThree(ViewGroup layout, ItemGames itemGames, GameListener listener){
        context = layout.getContext();
        // The clone is shuffled rather than the passed list, and its score is reset before the
        // first round.
        randomItemGames = (ItemGames)itemGames.clone();
        Collections.shuffle(randomItemGames);
        randomItemGames.resetScore();

        gameOverLayout = layout.findViewById(R.id.game_over_layout);
        this.listener = listener;
        // loadScreen must run before loadStart, because loadData calls pictureScreen.show, and
        // gameOverLayout must already be found because loadScreen registers a listener on it.
        loadScreen(layout);
        loadStart();
    }

    private void loadStart(){
        gameOverLayout.hide();
        currentItemIndex = 0;
        loadData(currentItemIndex);
        listener.onStart();
    }

    public void loadScreen(ViewGroup layout){
        pictureScreen = new PictureScreen(layout) {

            @Override
            protected void onSpeak(ItemGame currentItemGame) {
                // Any exception from playback is dropped here, because PictureScreen calls onSpeak
                // just before it shows the Next button.
                try {
                    Player.start(context, currentItemGame.urlFileSound);
                }catch (Exception error){

                }
            }

            @Override
            protected void onShow(DottedProgressView dottedProgressView) {
                // Max is the item count, so with 5 items the third round passes progress index 2.
                dottedProgressView.setMax(randomItemGames.size());
                dottedProgressView.setProgress(currentItemIndex, randomItemGames.getListPosValid());
            }

            @Override
            protected void onCheckOk(ItemGame currentItemGame) {
              // Called only when the picked card's idCard matches the target. Here the target gets
              // complete = CHECK_OK; onCheckFail marks it CHECK_FAIL instead.
              randomItemGames.get(currentItemGame).complete = ItemGame.CHECK_OK;
            }

            // Only the target is marked as failed, and clickItemGame is not used.
            @Override
            protected void onCheckFail(ItemGame clickItemGame, ItemGame currentItemGame) {
                // The correct item
                randomItemGames.get(currentItemGame).complete = ItemGame.CHECK_FAIL;
            }

            @Override
            protected void onNext() {
                // With 5 items, after the round at index 4 the index becomes 5, which is not below
                // size, so the session is scored instead of a round being loaded.
                currentItemIndex++;
                if (currentItemIndex < randomItemGames.size()) {
                    loadData(currentItemIndex);
                }

                else {
                    randomItemGames.computeScore();
                    listener.onFinish(randomItemGames.itemGameResult);

                    // A score of 5 shows the full success screen, 3 or 4 show the lesser success
                    // screen, and anything lower shows the over screen.
                    if (randomItemGames.itemGameResult.score == 5) {
                        gameOverLayout.showSuccess();
                    } else if (randomItemGames.itemGameResult.score >= 3) {
                        gameOverLayout.showSuccessLess();
                    } else
                        gameOverLayout.showOver();
                }
            }

            @Override
            protected void onChecked() {
                // Do nothing
            }
        };

        //GameListener over dùng để nhận sự kiện và các nút nhấn bên trong gameOverLayout.
        gameOverLayout.setOverScreenListener(new GameOverListener() {

            //Sự kiện hiển thị lên màn hình.
            public void onShow(int mode) {
                String titleOver = "";
                // The over screen has titles for scores 0–2 and the success screen for scores 3–5. Any other score
                // leaves the title empty, and the total passed is always 5.
                if (mode == GameOverLayout.SCREEN_OVER) {
                    if ( randomItemGames.itemGameResult.score == 0)
                        titleOver = "Badly, please learn words and try again later";
                    else if (randomItemGames.itemGameResult.score == 1)
                        titleOver = "You lost, Please try harder!  ";
                    else if (randomItemGames.itemGameResult.score == 2)
                        titleOver = "Nearly gone, try a little more ";
                    gameOverLayout.loadView(new ItemGameOver(titleOver, 5,randomItemGames.itemGameResult.score));

                } else if (mode == GameOverLayout.SCREEN_PAUSE) {
                    // The pause screen shows no title and also reports a pause to the listener.
                    gameOverLayout.loadView(new ItemGameOver("", 5, randomItemGames.itemGameResult.score));
                    listener.onPause();
                } else if (mode == GameOverLayout.SCREEN_SUCCESS) {
                    if (randomItemGames.itemGameResult.score == 3)
                        titleOver = "You're pretty ";
                    else if (randomItemGames.itemGameResult.score == 4)
                        titleOver = "Very good, Try a little ";
                    else if (randomItemGames.itemGameResult.score == 5)
                        titleOver = "Congratulation!, You win";
                    gameOverLayout.loadView(new ItemGameOver(titleOver, 5, randomItemGames.itemGameResult.score));
                }
            }

            // Replays the same shuffled order from the first item after clearing each item's
            // completion mark.
            public void onBtnPlayAgainClick() {
                listener.onPlayAgain();

                randomItemGames.resetComplete();
                currentItemIndex = 0;
                loadData(currentItemIndex);
            }

            // The context is cast to Activity, so the layout must sit in an Activity's view tree
            // or this click throws.
            public void onBtnExitClick() {
                listener.onExit();
                ((Activity) context).finish();
            }

            public void onBtnResumeClick() {
                listener.onResume();
            }

            public void onBtnNextClick() {
                //throw next event and finish game
                listener.onNext();
                listener.onExit();
                ((Activity) context).finish();

            }
        });
    }

    /**
     * Builds one round from a shuffled clone by scanning from the front for the first card whose
     * idCard differs from the target's, which gives exactly one distractor; show then adds the
     * target, so the grid holds two cards.
     */
    public void loadData(int index)  {

        ItemGames itemGames = (ItemGames)randomItemGames.clone();
        Collections.shuffle(itemGames);

        ItemGame currentItemGame = randomItemGames.get(index);

        ItemGames newItemGames = new ItemGames(randomItemGames.itemGameResult);
        int i = 0;
        // Cards with the target's idCard are skipped, including the target itself. With the clone
        // ordered [B(id 2), A(id 1)] and target A, the first check takes B and the loop ends.
        while (newItemGames.size() < 1){
            if (itemGames.get(i).idCard != currentItemGame.idCard)
                newItemGames.add(itemGames.get(i));
            i++;
        }

        pictureScreen.show(currentItemGame, newItemGames);
    }


}
