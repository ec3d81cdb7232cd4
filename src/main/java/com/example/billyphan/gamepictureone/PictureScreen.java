/*
 * Draws one question: the picture grid, the speak button, the next button with its hint, and the
 * dotted progress bar, all looked up from the given root. show fills the grid with a new
 * PictureScreenAdapter for each question and plays the word. A tap is judged against the answer's
 * idCard and reported through the abstract hooks, which the subclass uses to keep score and move
 * on. The next button acts only once the current adapter has recorded a tap.
 */
package com.example.billyphan.gamepictureone;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.example.billyphan.gamecommon.ItemGame;
import com.example.billyphan.gamecommon.ItemGames;
import com.example.billyphan.gamelayout.DottedProgressView;
import com.example.billyphan.gamelayout.TinyGridView;

import java.util.Collections;

public abstract class PictureScreen {

  Context context;

  TinyGridView gridView;
  ImageButton btnNext;
  ImageButton btnNextHint;
  ImageButton btnSpeak;
  DottedProgressView dottedProgressView;

  public PictureScreen(ViewGroup screenView) {
    this.context = screenView.getContext();

    gridView = screenView.findViewById(R.id.grid);
    btnNext = screenView.findViewById(R.id.btn_next);
    btnNextHint = screenView.findViewById(R.id.btn_next_hint);
    btnSpeak = screenView.findViewById(R.id.btn_speak);
    dottedProgressView = screenView.findViewById(R.id.progress_game);

    /*
     * Handle event on grid view
     * Consume move, hover and scroll events so the grid does not scroll;
     * taps still reach the children
     * */
    gridView.setOnTouchListener(
      new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
          // Returning true consumes the event; any other action returns false and goes on to
          // normal handling.
          return (event.getAction() == MotionEvent.ACTION_MOVE
            || event.getAction() == MotionEvent.ACTION_HOVER_MOVE
            || event.getAction() == MotionEvent.ACTION_SCROLL);
        }
      }
    );

    btnNext.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          PictureScreenAdapter adapter = (PictureScreenAdapter) gridView.getAdapter();
          // A new adapter starts with clicked false, so pressing next before answering does
          // nothing.
          if (adapter.getClicked()) {
            onNext();
          }
        }
      }
    );
  }

  private void showBtnNext() {
    btnNext.setVisibility(View.VISIBLE);
    btnNextHint.setVisibility(View.GONE);
  }

  private void hideBtnNext() {
    btnNext.setVisibility(View.GONE);
    btnNextHint.setVisibility(View.VISIBLE);
  }

  public void show(final ItemGame currentItemGame, final ItemGames otherItemGames) {
    onShow(dottedProgressView);
    onSpeak(currentItemGame);

    // Changes the list the caller passed in: it becomes the four cells shown, with the answer at a
    // random place.
    otherItemGames.add(currentItemGame);
    Collections.shuffle(otherItemGames);

    // Until a picture is tapped only the hint shows in place of the next button.
    hideBtnNext();

    // Set again on each show so the speak button always plays the current word.
    btnSpeak.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          onSpeak(currentItemGame);
        }
      }
    );

    gridView.setAdapter(
      new PictureScreenAdapter(context, gridView.getId(), otherItemGames) {
        @Override
        protected void imageClick(ItemGame itemGame, ImageView imgOk, ImageView imgFail) {
          if (currentItemGame.idCard == itemGame.idCard) {
            imgOk.setVisibility(View.VISIBLE);
            onCheckOk(itemGame);
          } else {
            imgFail.setVisibility(View.VISIBLE);
            // mark the correct picture
            ViewGroup grid = (ViewGroup) gridView.getChildIn(otherItemGames.getPosition(currentItemGame));
            grid.findViewById(R.id.game_check_ok).setVisibility(View.VISIBLE);
            onCheckFail(itemGame, currentItemGame);
          }
          // onChecked and showBtnNext run after both right and wrong taps.
          onChecked();
          showBtnNext();
        }
      }
    );
  }


  protected abstract void onSpeak(ItemGame itemgame);

  protected abstract void onShow(DottedProgressView dottedProgressView);

  protected abstract void onCheckFail(ItemGame itemGameClick, ItemGame itemGameCorrect);

  protected abstract void onCheckOk(ItemGame itemGameClick);

  protected abstract void onChecked();

  protected abstract void onNext();
}
