/*
 * A single callback that produces a loading result as an Object.
 */
package vn.lanvetra.english.flash.card.listener;

public interface ResponseListner {
    Object onLoading();
}
