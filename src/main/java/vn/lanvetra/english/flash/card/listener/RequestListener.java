/*
 * Callbacks for a request's lifecycle, including cancellation and a downloaded flag.
 */
package vn.lanvetra.english.flash.card.listener;

public interface RequestListener {
    void onStart();
    void onSuccess(Object result, boolean isDownloaded);
    void onFail();
    void onFinish();
    void onDownloadCancel();
}
