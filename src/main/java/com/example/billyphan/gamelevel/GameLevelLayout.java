/*
 * Wraps the pager from the game_level_layout resource in a vertical LinearLayout. Construction
 * inflates that layout into this view and looks up the pager; setItems attaches a new
 * GameLevelAdapter over the given levels and listener, and setCurrentPage forwards a page index to
 * the pager.
 */
package com.example.billyphan.gamelevel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.example.billyphan.gamelayout.PagerView;
import com.example.billyphan.gamelayout.Size;

public class GameLevelLayout extends LinearLayout {
    public PagerView pagerView;
    Size sizeDevice;
    public GameLevelAdapter pagerAdapter;

    public GameLevelLayout(Context context) {
        super(context);
        init();
    }

    public GameLevelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public GameLevelLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public void init() {
        // Inflating with this as the root adds the layout's views as children, which is what lets
        // findViewById below find the pager.
        LayoutInflater.from(getContext()).inflate(R.layout.game_level_layout, this);
        pagerView = findViewById(R.id.game_level_pager_view);
        sizeDevice = new Size(getContext());
        setOrientation(VERTICAL);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    public void setItems(ItemGameLevels objs, GameLevelListener gameLevelListener) {
        // Each call builds a new adapter and replaces the public pagerAdapter field.
        pagerAdapter = new GameLevelAdapter(getContext(), objs, gameLevelListener);
        pagerView.setAdapter(pagerAdapter);
    }

    public void setCurrentPage(int pageIndex) {
        pagerView.setCurrentPager(pageIndex);
    }
}
