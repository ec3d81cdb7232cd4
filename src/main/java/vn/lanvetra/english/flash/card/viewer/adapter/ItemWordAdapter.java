/*
 * Pages word cards in a ViewPager with one new ItemWord per page, each wired to the shared onClick
 * callback. The page view is its own key, and it is removed from the container when destroyed.
 */
package vn.lanvetra.english.flash.card.viewer.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import vn.lanvetra.english.flash.card.data.data_struct.Card;
import vn.lanvetra.english.flash.card.viewer.view.ItemWord;

public class ItemWordAdapter extends PagerAdapter {
    Card.Cards items;
    Context context;

    /**
     * Read in instantiateItem, so it must be set before the pager creates pages; pages already
     * built keep the old value.
     */
    public ItemWord.OnClick onClick;

    /**
     * Mutates the caller's list: with 10 cards getCount returns 11. Building a second adapter on
     * the same list appends one more.
     */
    public ItemWordAdapter(Context context, Card.Cards cards) {
        this.items = cards;
        this.context = context;
        // trailing placeholder card
        items.add(new Card(-1));
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {


        ItemWord itemWord = new ItemWord(context);
        itemWord.onClick = onClick;
        itemWord.loadView(items.get(position));
        container.addView(itemWord);
        return itemWord;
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
