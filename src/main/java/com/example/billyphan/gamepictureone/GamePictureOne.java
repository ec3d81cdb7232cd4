/*
 * Runs one round of a picture quiz, asking each item of a shuffled copy of the given list in turn:
 * a word is spoken, four pictures are shown and the player taps the match. The anonymous
 * PictureScreen subclass built in loadScreen records each answer and advances currentItemIndex,
 * while loadData picks three other pictures for every question. After the last item the score is
 * computed and the GameOverLayout shows one of three end screens, whose buttons replay, resume or
 * close the Activity. loadScreen must run before loadStart because loadData calls into
 * pictureScreen.
 */
package com.example.billyphan.gamepictureone;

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

public class GamePictureOne {

  //=============================================================================
  //  < Global Varialble >
  //=============================================================================
  Context                 context;

  /**
   * Play order for the round; it also carries the per-item complete marks and the itemGameResult
   * that holds the score.
   */
  ItemGames               randomItemGames;

  GameOverLayout          gameOverLayout;

  /**
   * Position in randomItemGames of the item now being asked; onShow reads it to draw the progress
   * dots.
   */
  int                     currentItemIndex;

  PictureScreen           pictureScreen;

  GameListener            listener;

  //=============================================================================
  //  < Constructor >
  //=============================================================================
  public GamePictureOne(ViewGroup view, ItemGames itemGames, final GameListener listener) {
    this.context = view.getContext();

    // The shuffle acts on a clone, so the list passed in is not reordered by this call.
    randomItemGames = (ItemGames) itemGames.clone();
    Collections.shuffle(randomItemGames);
    randomItemGames.resetScore();

    this.listener = listener;

    gameOverLayout = view.findViewById(R.id.game_over_layout);

    // Order matters: loadStart calls loadData, which calls pictureScreen.show, so the screen must
    // exist first.
    loadScreen(view);
    loadStart();
  }

  /**
   * Hides any end screen, starts from the first item and only then tells the listener the round
   * began.
   */
  private void loadStart() {
    gameOverLayout.hide();

    currentItemIndex = 0;
    loadData(this.currentItemIndex);

    this.listener.onStart();
  }

    //=============================================================================
  //  < Select Screen >
  //=============================================================================
  public void loadScreen(ViewGroup view) {

    pictureScreen = new PictureScreen(view) {

      @Override
      protected void onSpeak(ItemGame itemGame) {
        try {
          Player.start(context, itemGame.urlFileSound);
        } catch (Exception e) {
          // playback errors are ignored
        }
      }

      @Override
      protected void onShow(DottedProgressView dottedProgressView) {
        dottedProgressView.setMax(randomItemGames.size());
        dottedProgressView.setProgress(currentItemIndex, randomItemGames.getListPosValid());
      }

      @Override
      protected void onCheckFail(ItemGame itemGame, ItemGame currentItemGame) {
        // A miss is recorded on the correct item (CHECK_FAIL), not on the picture that was tapped.
        randomItemGames.get(currentItemGame).complete = ItemGame.CHECK_FAIL;
      }

      @Override
      protected void onCheckOk(ItemGame itemGame) {
        // A hit is recorded as CHECK_OK.
        randomItemGames.get(itemGame).complete = ItemGame.CHECK_OK;
      }

      @Override
      protected void onNext() {
        // Advances after each answered question; e.g. with 5 items, next after index 4 makes the
        // index 5, which is not below size, so scoring runs instead of loading.
        currentItemIndex++;
        if (currentItemIndex < randomItemGames.size()) {
          loadData(currentItemIndex);
        } else {
          randomItemGames.computeScore();
          // A score of 5 shows full success, 3 or 4 the lesser success screen, and anything else
          // the over screen.
          if (randomItemGames.itemGameResult.score == 5) {
            gameOverLayout.showSuccess();
          } else if (randomItemGames.itemGameResult.score >= 3) {
            gameOverLayout.showSuccessLess();
          } else {
            gameOverLayout.showOver();
          }
          listener.onFinish(randomItemGames.itemGameResult);
        }

      }

        @Override
        protected void onChecked() {

        }
    };

    // set game over layout listener
    gameOverLayout
      .setOverScreenListener(
        new GameOverListener() {
          @Override
          public void onShow(int style) {
            // The over screen carries the messages for scores 0 to 2 and the success screen those for
            // 3 to 5; the pause screen has no message and reports a pause.
            switch (style) {
              case GameOverLayout.SCREEN_OVER: {
                String strMessage = "";
                if (randomItemGames.itemGameResult.score == 0) {
                  strMessage = "Badly, please learn words and try again later";
                } else if (randomItemGames.itemGameResult.score == 1) {
                  strMessage = "You lost, Please try harder!  ";
                } else if (randomItemGames.itemGameResult.score == 2) {
                  strMessage = "Nearly gone, try a little more ";
                }
                gameOverLayout.loadView(new ItemGameOver(strMessage, 5, randomItemGames.itemGameResult.score));
              }
              break;
              case GameOverLayout.SCREEN_PAUSE: {
                gameOverLayout.loadView(new ItemGameOver("", 5, randomItemGames.itemGameResult.score));
                listener.onPause();
              }
              break;
              case GameOverLayout.SCREEN_SUCCESS: {
                String strMessage = "";
                if (randomItemGames.itemGameResult.score == 3) {
                  strMessage = "You're pretty ";
                } else if (randomItemGames.itemGameResult.score == 4) {
                  strMessage = "Very good, Try a little ";
                } else if (randomItemGames.itemGameResult.score == 5) {
                  strMessage = "Congratulation!, You win";
                }
                gameOverLayout.loadView(new ItemGameOver(strMessage, 5, randomItemGames.itemGameResult.score));
              }
              break;
            }
          }

          @Override
          public void onBtnPlayAgainClick() {
            // Replays the same order: completion marks are cleared and the first item is loaded
            // again without reshuffling.
            listener.onPlayAgain();
            randomItemGames.resetComplete();
            currentItemIndex = 0;
            loadData(0);
          }

          @Override
          public void onBtnExitClick() {
            // The cast below requires the ViewGroup given to the constructor to have an Activity
            // as its context.
            listener.onExit();
            ((Activity) context).finish();
          }

          @Override
          public void onBtnResumeClick() {
            gameOverLayout.hide();
            listener.onResume();
          }

          @Override
          public void onBtnNextClick() {
            // The listener gets onNext and then onExit before the Activity is closed.
            listener.onNext();
            listener.onExit();
            ((Activity) context).finish();
          }
        }
      );
  }

  public void loadData(int pos) {
    // Other pictures are drawn from a fresh shuffle of the whole list, so they change from
    // question to question.
    ItemGames itemGames = (ItemGames) randomItemGames.clone();
    Collections.shuffle(itemGames);

    // The correct answer follows the play order fixed in the constructor.
    ItemGame currentItemGame = randomItemGames.get(pos);

    // Other item games
    ItemGames otherItemGames = new ItemGames(randomItemGames.itemGameResult);
    int tmpInt = 0;
    // Takes the first three items of the shuffled copy whose idCard differs from the answer's;
    // e.g. answer A with copy [C, A, E, B, D] takes C, skips A, then takes E and B. The loop stops
    // only after three are found, so the list needs at least three items with another idCard.
    while (otherItemGames.size() < 3) {
      if (itemGames.get(tmpInt).idCard != currentItemGame.idCard) {
        otherItemGames.add(itemGames.get(tmpInt));
      }
      tmpInt++;
    }

    // show adds the answer to these three, giving four pictures in the grid.
    pictureScreen.show(currentItemGame, otherItemGames);

  }
}
