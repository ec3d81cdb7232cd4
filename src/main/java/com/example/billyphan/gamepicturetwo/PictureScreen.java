/*
 * Drives one question screen. show puts the word up, fills the grid with a new adapter over the
 * shuffled cards, and hides the next button until a tap is judged. The result goes out through the
 * abstract hooks, which the owner implements to record answers, draw progress and advance. The
 * next button calls onNext only once the current adapter reports a tap.
 */
package com.example.billyphan.gamepicturetwo;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.billyphan.gamecommon.ItemGame;
import com.example.billyphan.gamecommon.ItemGames;
import com.example.billyphan.gamelayout.DottedProgressView;
import com.example.billyphan.gamelayout.TinyGridView;

import java.util.Collections;

public abstract class PictureScreen {

    TinyGridView gridView;

    ImageButton btnNext, btnNextHint;

    TextView mean;

    DottedProgressView dottedProgressView;

    Context context;

    public PictureScreen(ViewGroup vg) {
        this.context = vg.getContext();
        this.gridView = vg.findViewById(R.id.grid);

        this.btnNext = vg.findViewById(R.id.btn_next);
        this.btnNextHint = vg.findViewById(R.id.btn_next_hint);
        this.mean = vg.findViewById(R.id.mean_word);

        this.dottedProgressView = vg.findViewById(R.id.progress_game);

        // getClicked is read from the adapter set by the latest show, so onNext fires only after
        // an answer to the current question.
        this.btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (((PictureScreenAdapter) gridView.getAdapter()).getClicked()) {
                    onNext();
                }
            }
        });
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

        // This changes the list passed in: the three distractors plus the answer make four cards,
        // and the shuffle moves the answer's cell between questions.
        otherItemGames.add(currentItemGame);

        Collections.shuffle(otherItemGames);

        mean.setText(currentItemGame.word);

        hideBtnNext();

        // A new adapter for each question also starts its clicked flag at false.
        gridView.setAdapter(new PictureScreenAdapter(this.context, gridView.getId(), otherItemGames) {

            @Override
            protected void imageClick(ItemGame itemGame, ImageView ok, ImageView fail) {
                if (currentItemGame.idCard == itemGame.idCard) {
                    ok.setVisibility(View.VISIBLE);
                    onCheckOk(itemGame);
                } else {
                    // On a wrong tap the correct card is marked as well; it is found by its
                    // position in the shuffled list.
                    fail.setVisibility(View.VISIBLE);
                    ((ViewGroup) gridView.getChildIn(otherItemGames.getPosition(currentItemGame)))
                            .findViewById(R.id.game_check_ok).setVisibility(View.VISIBLE);
                    onCheckFail(itemGame, currentItemGame);
                }
                onChecked();
                showBtnNext();
            }
        });

    }


    protected abstract void onNext();

    protected abstract void onCheckOk(ItemGame itemGameClick);

    protected abstract void onCheckFail(ItemGame itemGameClick, ItemGame itemGameCorrect);

    protected abstract void onShow(DottedProgressView dottedProgressView);

    protected abstract void onChecked();

}
