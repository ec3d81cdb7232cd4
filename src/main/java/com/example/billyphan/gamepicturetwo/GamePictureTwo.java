/*
 * Runs one round of a picture quiz. The constructor shuffles the given items, and loadData puts
 * each one on the PictureScreen in turn, with three other cards as distractors. PictureScreen
 * reports taps back through the overridden hooks, which mark the item CHECK_OK or CHECK_FAIL and
 * play its sound. onNext then advances currentItemIndex or, past the last item, computes the score
 * and opens a GameOverLayout screen. The GameOverListener fills that screen with a sentence for
 * the score, handles replay, resume, exit and next, and forwards each event to the GameListener.
 */
package com.example.billyphan.gamepicturetwo;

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

public class GamePictureTwo {

    Context context;

    PictureScreen pictureScreen;

    ItemGames randomItemGames;

    GameOverLayout gameOverLayout;

    /**
     * Index into randomItemGames of the item on screen; loadData, onShow and onNext all read it.
     */
    int currentItemIndex;

    GameListener listener;


    public GamePictureTwo(ViewGroup vg, ItemGames list, GameListener listener) {

        this.context = vg.getContext();

        // The object returned by clone() is shuffled rather than list itself, and its score is
        // reset before the first question is loaded.
        this.randomItemGames = (ItemGames) list.clone();
        Collections.shuffle(randomItemGames);
        this.randomItemGames.resetScore();
        this.gameOverLayout = vg.findViewById(R.id.game_over_layout);
        this.listener = listener;

        // loadScreen must run before loadStart, because loadData calls pictureScreen.show and
        // pictureScreen is null until loadScreen builds it.
        loadScreen(vg);
        loadStart();
    }

    public void loadStart() {
        gameOverLayout.hide();
        listener.onStart();
        currentItemIndex = 0;
        loadData(currentItemIndex);
    }

    public void loadScreen(ViewGroup vg) {
        pictureScreen = new PictureScreen(vg) {
            @Override
            protected void onChecked() {

            }

            @Override
            protected void onCheckOk(ItemGame itemGame) {

                // Marks the item as answered correctly; onCheckFail uses CHECK_FAIL for a wrong answer.
                randomItemGames.get(itemGame).complete = ItemGame.CHECK_OK;

                // Playback failures are swallowed, so a missing or broken sound file does not stop
                // the game; the answer mark above is already set.
                try {

                    Player.start(context, itemGame.urlFileSound);


                } catch (Exception ignored) {

                }
            }

            @Override
            protected void onCheckFail(ItemGame itemGameIn, ItemGame itemGameOut) {

                // The correct item is marked CHECK_FAIL, not the tapped one.
                randomItemGames.get(itemGameOut).complete = ItemGame.CHECK_FAIL;

                try {

                    Player.start(context, itemGameOut.urlFileSound);


                } catch (Exception ignored) {

                }
            }

            @Override
            protected void onShow(DottedProgressView dottedProgressView) {
                dottedProgressView.setMax(randomItemGames.size());
                // The dots span the whole list, and the filled position is the index of the item
                // about to be shown, so the first question shows 0 of size.
                dottedProgressView.setProgress(currentItemIndex, randomItemGames.getListPosValid());
            }

            @Override
            protected void onNext() {
                currentItemIndex++;
                // Past the last item the round ends. With five items, a score of 5 shows the
                // success screen, 3 or 4 the lesser success screen, and 0 to 2 the game over
                // screen.
                if (currentItemIndex < randomItemGames.size()) {
                    loadData(currentItemIndex);
                } else {
                    randomItemGames.computeScore();
                    listener.onFinish(randomItemGames.itemGameResult);
                    if (randomItemGames.itemGameResult.score == 5) {
                        gameOverLayout.showSuccess();
                    } else if (randomItemGames.itemGameResult.score >= 3) {
                        gameOverLayout.showSuccessLess();
                    } else {
                        gameOverLayout.showOver();
                    }
                }
            }
        };

        gameOverLayout.setOverScreenListener(new GameOverListener() {
            @Override
            public void onShow(int layout) {
                // Stays empty for the pause screen and for any score the branches below do not
                // cover.
                String sentence = "";
                switch (layout) {
                    case GameOverLayout.SCREEN_OVER:

                        if (randomItemGames.itemGameResult.score == 0) {
                            sentence = "Badly, please learn words and try again later";
                        } else if (randomItemGames.itemGameResult.score == 1) {
                            sentence = "You lost, Please try harder!  ";
                        } else if (randomItemGames.itemGameResult.score == 2) {
                            sentence = "Nearly gone, try a little more ";
                        }
                        gameOverLayout.loadView(
                                new ItemGameOver(
                                        sentence,
                                        5,
                                        randomItemGames.itemGameResult.score
                                )
                        );
                        break;
                    case GameOverLayout.SCREEN_PAUSE:

                        gameOverLayout.loadView(
                                new ItemGameOver(
                                        sentence,
                                        5,
                                        randomItemGames.itemGameResult.score
                                )
                        );
                        listener.onPause();
                        break;
                    case GameOverLayout.SCREEN_SUCCESS:

                        if (randomItemGames.itemGameResult.score == 3) {
                            sentence = "You're pretty ";
                        } else if (randomItemGames.itemGameResult.score == 4) {
                            sentence = "Very good, Try a little ";
                        } else if (randomItemGames.itemGameResult.score == 5) {
                            sentence = "Congratulation!, You win";
                        }
                        gameOverLayout.loadView(
                                new ItemGameOver(
                                        sentence,
                                        5,
                                        randomItemGames.itemGameResult.score
                                )
                        );
                        break;
                }
            }

            @Override
            public void onBtnPlayAgainClick() {
                listener.onPlayAgain();
                // Clears the answer marks through resetComplete and restarts from index 0;
                // randomItemGames is not reshuffled here.
                randomItemGames.resetComplete();
                currentItemIndex = 0;
                loadData(currentItemIndex);
            }

            @Override
            public void onBtnExitClick() {
                // The cast requires the context of the ViewGroup given to the constructor to be an
                // Activity; any other Context makes it throw ClassCastException.
                listener.onExit();
                ((Activity) context).finish();
            }

            @Override
            public void onBtnResumeClick() {
                listener.onResume();
            }

            @Override
            public void onBtnNextClick() {
                // The listener gets onNext and then onExit before the Activity is closed.
                listener.onNext();
                listener.onExit();
                ((Activity) context).finish();
            }
        });
    }

    public void loadData(int i) {
        // Distractors come from a shuffled clone, so a different set can appear on each question.
        ItemGames itemGames = (ItemGames) randomItemGames.clone();
        Collections.shuffle(itemGames);
        ItemGame itemGame = randomItemGames.get(i);
        ItemGames currentListFour = new ItemGames(randomItemGames.itemGameResult);
        // Walks the shuffled clone from the front and skips any card with the current idCard. With
        // current id 3 and shuffled ids 3, 7, 1, 9, 4, it skips 3 and takes 7, 1 and 9.
        int o = 0;
        // pick three other cards to show next to the current one
        while (currentListFour.size() < 3) {
            if (itemGames.get(o).idCard != itemGame.idCard) {
                currentListFour.add(itemGames.get(o));
            }
            o++;
        }

        // show adds the current item to these three and shuffles them, which puts four cards on
        // screen.
        pictureScreen.show(itemGame, currentListFour);
    }

}
