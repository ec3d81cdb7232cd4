/*
 * Pages a Set.Sets collection in a ViewPager, building a fresh ItemSet for each page when the
 * pager asks and removing it when the pager drops it. The page view itself is the key object,
 * which isViewFromObject matches by identity.
 */
package vn.lanvetra.english.flash.card.viewer.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import vn.lanvetra.english.flash.card.data.data_struct.Set;
import vn.lanvetra.english.flash.card.viewer.view.ItemSet;

public class ItemSetPaperAdapter extends PagerAdapter {
    /**
     * Held by reference, not copied; getCount reads its live size, so any change to it must be
     * followed by notifyDataSetChanged.
     */
    Set.Sets items;
    Context context;

    public ItemSetPaperAdapter(Context context, Set.Sets cards) {
        this.items = cards;
        this.context = context;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {


        ItemSet itemSet = new ItemSet(context);
        itemSet.loadView(items.get(position));
        container.addView(itemSet);
        return itemSet;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
