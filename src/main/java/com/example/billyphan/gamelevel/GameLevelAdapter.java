/*
 * Feeds a pager one ItemGameLevelView per level in the list. Each view is built fresh in
 * instantiateItem, added to the container and returned as its own key, so isViewFromObject
 * compares by identity and destroyItem removes that same view.
 */
package com.example.billyphan.gamelevel;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

public class GameLevelAdapter extends PagerAdapter {
    Context context;
    ItemGameLevels objs;
    GameLevelListener gameLevelListener;
    /**
     * Holds only the page built last; the pager may also build neighbouring pages, so this is not
     * necessarily the one on screen.
     */
    ItemGameLevelView view;
    public GameLevelAdapter(Context context, ItemGameLevels objs, GameLevelListener gameLevelListener) {
        this.context = context;
        this.objs = objs;
        this.gameLevelListener = gameLevelListener;
    }
    @Override
    public int getCount() {
        return objs.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        view = new ItemGameLevelView(context);
        view.loadView(objs.get(position), position, gameLevelListener);
        container.addView(view);
        return view;
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }

    @Override
    public int getItemPosition(Object object) {
        // The base PagerAdapter answers POSITION_UNCHANGED, so notifyDataSetChanged leaves
        // existing pages as they were built.
        return super.getItemPosition(object);
    }

}
