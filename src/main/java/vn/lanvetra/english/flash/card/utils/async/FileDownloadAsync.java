/*
 * Works in three AsyncTask stages. onPreExecute may show a cancellable progress dialog.
 * doInBackground streams the zip to a local file, unpacks it into the category's folder and
 * deletes the zip. onPostExecute then reports the outcome to the DownloadListener. Progress moves
 * as pairs of total size and bytes received through publishProgress. Cancelling the dialog cancels
 * the task and calls onDownloadCancel at once. AsyncTask then skips onPostExecute, so onFail is
 * not also called.
 */
package vn.lanvetra.english.flash.card.utils.async;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import vn.lanvetra.english.flash.card.listener.DownloadListener;
import vn.lanvetra.english.flash.card.utils.FileUtils;
import vn.lanvetra.english.flash.card.utils.UrlUtils;

/**
 * Downloads the zip of a set's pictures and sounds and unpacks it into the set's folder. The url
 * is UrlUtils.getUrl's: the zip's address, '$', then the category id.
 */
public class FileDownloadAsync extends AsyncTask<String, Integer, Boolean> {
    Context context;
    String link;
    String category;
    boolean showDialog;
    DownloadListener downloadListener;
    ProgressDialog progressDialog;

    public FileDownloadAsync(Context context, String url, boolean showDialog, DownloadListener downloadListener) {
        this.context = context;
        // split takes a regex, so the '$' is escaped. For "x/set.zip$7", link becomes "x/set.zip"
        // and category becomes "7". A url with no '$' leaves only rs[0].
        String[] rs = url.split("\\$");
        this.link = rs[0];
        this.category = rs[1];
        this.showDialog = showDialog;
        this.downloadListener = downloadListener;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        if (showDialog) {
            progressDialog = new ProgressDialog(context);
            progressDialog.setMessage("Downloading data for this set");
            progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            // The back button cancels the dialog, and with it the download; a touch outside the
            // dialog does not.
            progressDialog.setCancelable(true);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    cancel(true);
                    downloadListener.onDownloadCancel();
                }
            });
            progressDialog.show();
        }
    }

    @Override
    protected Boolean doInBackground(String... params) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(link).openConnection();
            // A non-200 answer returns false before any local file is created.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return false;
            }
            // getContentLength is -1 when the server sends no length; onProgressUpdate then leaves
            // the dialog's maximum unset.
            int size = connection.getContentLength();
            // This first publish, with 0 bytes received, is the one that triggers onStart.
            publishProgress(size, 0);
            InputStream input = connection.getInputStream();
            OutputStream output = new FileOutputStream(UrlUtils.getLinkLocalFile(link));
            byte[] buffer = new byte[8192];
            int count;
            int total = 0;
            // Cancellation is checked once per 8 KB chunk, so a cancel stops the copy after the
            // current write. The streams are still closed below.
            while ((count = input.read(buffer)) != -1 && !isCancelled()) {
                output.write(buffer, 0, count);
                total += count;
                publishProgress(size, total);
            }
            output.close();
            input.close();
            if (isCancelled()) {
                return false;
            }
            // The archive is unpacked into the category's directory and then removed, so only the
            // extracted files remain.
            FileUtils.unzip(UrlUtils.getFileName(link), UrlUtils.getDirectory(link, category));
            FileUtils.deleteFile(UrlUtils.getFileName(link));
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * values: the zip's size in bytes and the bytes received so far.
     */
    @Override
    protected void onProgressUpdate(Integer... values) {
        // values[1] is 0 only for the first publish, because each later read adds at least one
        // byte, so onStart fires once per download.
        if (values[1] == 0) {
            downloadListener.onStart(values[0], values[1]);
        }
        // A size of 0 or -1 leaves the bar without a maximum, so only known sizes move it.
        if (progressDialog != null && values[0] > 0) {
            progressDialog.setMax(values[0]);
            progressDialog.setProgress(values[1]);
        }
    }

    @Override
    protected void onPostExecute(Boolean success) {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        if (success) {
            // onSuccess receives the remote link and the local folder the files went to, and
            // onFinish follows it.
            downloadListener.onSuccess(link, UrlUtils.getLinkLocalDirectory(link, category));
            downloadListener.onFinish();
        } else {
            downloadListener.onFail();
        }
    }
}
