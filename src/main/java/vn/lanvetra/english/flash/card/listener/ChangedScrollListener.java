/*
 * Callbacks for a scroll reaching its end or its first position.
 */
package vn.lanvetra.english.flash.card.listener;

public interface ChangedScrollListener {
    void onEndScroll();
    void onFirstScroll();
}
