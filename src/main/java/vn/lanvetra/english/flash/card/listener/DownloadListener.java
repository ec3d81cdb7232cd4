package vn.lanvetra.english.flash.card.listener;

/**
 * Listener interface for downloading
 */
public interface DownloadListener {
    /**
     * Notify start downloading
     * @param id: id of set need download
     * @param max: capacity of set
     */
    void onStart(int id, int max);

    /**
     * Notify when set stand in queue
     * @param id
     */
    void onQueue(int id);

    /**
     * Notify when complete download the file
     * @param url: URL to file
     * @param file: File name
     */
    void onSuccess(String url, String file);

    /**
     * Notify when error happen when file download failed
     */
    void onFail();

    /**
     * Notify when file download is cancelled
     */
    void onDownloadCancel();

    /**
     * Notify when set was downloaded
     */
    void onFinish();
}
