/*
 * Supplies a fixed three-page splash pager. Each page is a new ItemSplash that gets the current
 * click listener and its position, then is added to the container. A page is removed when the
 * pager destroys it, and the page view is its own key.
 */
package vn.lanvetra.english.flash.card.viewer.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import vn.lanvetra.english.flash.card.viewer.view.ItemSplash;

public class ItemSplashAdapter extends PagerAdapter {
    Context context;
    ItemSplash.OnSplashClickListener onSplashClickListener;

    public ItemSplashAdapter(Context context, ItemSplash.OnSplashClickListener onSplashClickListener) {
        this.onSplashClickListener = onSplashClickListener;
        this.context = context;
    }

    /**
     * Only affects pages created after this call; pages already instantiated keep the listener
     * copied into them in instantiateItem.
     */
    public void setOnSplashClickListener(ItemSplash.OnSplashClickListener onSplashClickListener) {
        this.onSplashClickListener = onSplashClickListener;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ItemSplash itemSplash = new ItemSplash(context);
        itemSplash.onClickListener = onSplashClickListener;
        itemSplash.loadView(position);
        container.addView(itemSplash);
        return itemSplash;
    }

    @Override
    public int getCount() {
        // The count is fixed, so loadView only ever receives positions 0, 1 and 2.
        return 3;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
