/*
 * Renders one level as a pager page. loadView fills the item_game_level layout that init inflated,
 * using data from an ItemGameLevel, picks images and colors by whether the level is the first or
 * locked, and routes taps to the GameLevelListener.
 */
package com.example.billyphan.gamelevel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.billyphan.gamecommon.ImageGameView;
import com.example.billyphan.gamelayout.Size;
import com.example.billyphan.gamelayout.StarProgressView;

public class ItemGameLevelView extends RelativeLayout {
    Size sizeDevice;

    public ItemGameLevelView(Context context) {
        super(context);
        init();
    }

    public ItemGameLevelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ItemGameLevelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.item_game_level, this);
        sizeDevice = new Size(getContext());
    }

    public void loadView(final ItemGameLevel itemGameLevel, final int position, final GameLevelListener gameLevelListener) {
        View v = findViewById(R.id.item_game_level);
        TextView gameName = findViewById(R.id.game_name);
        StarProgressView progressView = findViewById(R.id.game_progress);
        ImageGameView btnGamePlay = findViewById(R.id.btn_game_play);
        ImageView finishStar = findViewById(R.id.game_complete);
        gameName.setText(itemGameLevel.gameName);
        // A score of three or more shows the completion mark; lower scores leave its visibility as
        // the layout set it.
        if (itemGameLevel.itemGameResult.score >= 3) {
            finishStar.setVisibility(VISIBLE);
        }
        // The whole page is clickable, and onClick always fires first with this page's index.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                gameLevelListener.onClick(position);
                if (itemGameLevel.blocked) {
                    // Reports the index of the level before this one; for example, tapping locked
                    // page 2 reports 1.
                    gameLevelListener.onBlockClick(position - 1);
                } else {
                    gameLevelListener.onPlayClick(view, itemGameLevel);
                }
            }
        });
        // The first page has no star row and always shows its normal image, even when it is
        // blocked.
        if (position == 0) {
            progressView.setVisibility(GONE);
            btnGamePlay.from(itemGameLevel.imageResource);
        } else {
            if (itemGameLevel.blocked) {
                v.setBackgroundResource(R.drawable.custom_game_level_box_locked);
                gameName.setTextColor(getResources().getColor(R.color.cl_game_locked));
                btnGamePlay.from(itemGameLevel.imageResourceHint);
            } else {
                btnGamePlay.from(itemGameLevel.imageResource);
            }
            // setMax must come first because setProgress only recolors the stars that setMax
            // built; total 3 with score 2 shows two earned stars and one locked star.
            progressView.setMax(itemGameLevel.total);
            progressView.setProgress(itemGameLevel.itemGameResult.score);
        }
    }
}
