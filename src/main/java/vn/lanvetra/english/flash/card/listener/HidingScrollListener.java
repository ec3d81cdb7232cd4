/*
 * Turns list scroll events into hide and show callbacks by comparing the first visible item with
 * the one seen on the previous call, and reports when the user starts a touch scroll. Nested
 * scroll changes are accepted but ignored.
 */
package vn.lanvetra.english.flash.card.listener;

import android.widget.AbsListView;

import androidx.core.widget.NestedScrollView;

public abstract class HidingScrollListener implements
        AbsListView.OnScrollListener, NestedScrollView.OnScrollChangeListener {

    /**
     * Starts at 0, so the first event for a list already scrolled down triggers onHide.
     */
    int mLastFirstVisibleItem = 0;

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Moving from first visible item 3 to 5 hides; moving from 5 to 3 shows; an unchanged
        // index calls neither.
        if (firstVisibleItem > mLastFirstVisibleItem) {
            onHide();
        } else if (firstVisibleItem < mLastFirstVisibleItem) {
            onShow();
        }

        mLastFirstVisibleItem = firstVisibleItem;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
            onTouchScroll();
        }
    }

    public abstract void onHide();

    public abstract void onShow();

    public abstract void onTouchScroll();

    /**
     * Intentionally empty: nested scroll views produce no hide or show callbacks.
     */
    @Override
    public void onScrollChange(NestedScrollView view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {

    }
}
