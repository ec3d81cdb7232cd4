/*
 * Draws one quiz round: the meaning text, a grid of picture cards that does not scroll, and a Next
 * button that appears only after a pick. The subclass supplies the reactions through the abstract
 * hooks. show calls onShow first. On a pick, the adapter's imageClick calls onCheckOk or
 * onCheckFail, then onChecked and onSpeak, and then reveals Next, whose click calls onNext. Each
 * show installs a new adapter, so the one-pick limit starts over each round.
 */
package com.example.billyphan.gamepicturethree;

import android.content.Context;
import android.view.MotionEvent;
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
    Context context;
    TextView mean;
    TinyGridView gridView;
    DottedProgressView dottedProgressView;

    ImageButton btnNext, btnNextHint;
    public PictureScreen(ViewGroup layout){
        context = layout.getContext();
        gridView = layout.findViewById(R.id.grid);
        btnNext = layout.findViewById(R.id.btn_next);
        btnNextHint = layout.findViewById(R.id.btn_next_hint);
        mean = layout.findViewById(R.id.mean_word);
        dottedProgressView = layout.findViewById(R.id.progress_game);

        gridView.setOnTouchListener(new View.OnTouchListener()  {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Consuming move, hover-move and scroll events keeps the grid from scrolling,
                // while taps return false and still reach the cards.
                if (event.getAction() == MotionEvent.ACTION_MOVE ||
                    event.getAction() == MotionEvent.ACTION_HOVER_MOVE ||
                    event.getAction() == MotionEvent.ACTION_SCROLL
                    )
                    return true;
                return false;
            }
        });

        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks before a card is picked are ignored, because the current adapter's flag
                // is still false.
                if (((PictureScreenAdapter)gridView.getAdapter()).getClicked())
                    onNext();
            }
        });
    }

    private void showBtnNext(){
        btnNext.setVisibility(View.VISIBLE);
        btnNextHint.setVisibility(View.GONE);
    }

    private void hideBtnNext(){
        btnNext.setVisibility(View.GONE);
        btnNextHint.setVisibility(View.VISIBLE);
    }

    public void show(final ItemGame currentItemGame, final ItemGames otherItemGames){
        onShow(dottedProgressView);
        // The target is added to the passed list itself, and that list becomes the adapter's data,
        // so its shuffled order is the order the grid shows.
        otherItemGames.add(currentItemGame);
        Collections.shuffle(otherItemGames);
        mean.setText(currentItemGame.meanEn);
        hideBtnNext();
        gridView.setAdapter(new PictureScreenAdapter(context, gridView.getId(), otherItemGames){
            @Override
            protected void imageClick(ItemGame itemGame, ImageView ok, ImageView fail) {
               if (currentItemGame.idCard == itemGame.idCard){
                   ok.setVisibility(View.VISIBLE);
                   onCheckOk(itemGame);

               }

                else{
                   // On a wrong pick, the clicked card gets the fail mark and the target's cell
                   // gets the ok mark. For example, in a grid of [wrong, target], clicking cell 0
                   // marks cell 0 as failed and cell 1, the target's position, as correct.
                   fail.setVisibility(View.VISIBLE);
                   ((ViewGroup)gridView.
                               getChildIn(otherItemGames.getPosition(currentItemGame)))
                            .findViewById(R.id.game_check_ok).setVisibility(View.VISIBLE);

                   onCheckFail(itemGame, currentItemGame);

                }

                onChecked();

                onSpeak(currentItemGame);
                showBtnNext();
            }
        });
    }

    protected abstract void onShow(DottedProgressView dottedProgressView);

    protected abstract void onSpeak(ItemGame currentItemGame);

    protected abstract void onChecked();

    protected abstract void onNext();

    protected abstract void onCheckOk(ItemGame clickItemGame);

    protected abstract void onCheckFail(ItemGame clickItemGame, ItemGame currentItemGame);
}
