/*
 * Runs one load in the background between two UI-thread callbacks: onStart before the work,
 * onLoading on a worker thread, and onFinish with whatever onLoading returned.
 */
package vn.lanvetra.english.flash.card.utils.async;

import android.os.AsyncTask;

public abstract class LoadingDataAsync extends AsyncTask<String, String, Object> {
    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        onStart();
    }

    @Override
    protected Object doInBackground(String... params) {
        return onLoading();
    }

    @Override
    protected void onPostExecute(Object o) {
        super.onPostExecute(o);
        onFinish(o);
    }

    public abstract void onStart();
    public abstract Object onLoading();
    public abstract void onFinish(Object value);
}
