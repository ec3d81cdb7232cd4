/*
 * Delivers the cards of one set to a RequestListener, either from the local database or from the
 * API. The local path is taken when the device is offline, or when the set is marked downloaded
 * and its resource folder is valid. Otherwise the API is queried, and if the folder is not valid
 * the set's resources are downloaded before the cards are handed over. The second argument of
 * onSuccess tells the paths apart: false for local cards, true for API cards. Cards fetched online
 * are passed on but not written to the database here.
 */
package vn.lanvetra.english.flash.card.data.data_loading;

import android.content.Context;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import org.json.JSONObject;

import vn.lanvetra.english.flash.card.application.AppCache;
import vn.lanvetra.english.flash.card.application.AppHelper;
import vn.lanvetra.english.flash.card.data.data_access.CardDA;
import vn.lanvetra.english.flash.card.data.data_access.CategoryDA;
import vn.lanvetra.english.flash.card.data.data_json_info.ConfigureJI;
import vn.lanvetra.english.flash.card.data.data_struct.Card;
import vn.lanvetra.english.flash.card.data.data_struct.Category;
import vn.lanvetra.english.flash.card.data.data_struct.Set;
import vn.lanvetra.english.flash.card.listener.DownloadListener;
import vn.lanvetra.english.flash.card.listener.RequestListener;
import vn.lanvetra.english.flash.card.utils.FileUtils;
import vn.lanvetra.english.flash.card.utils.NetworkUtils;
import vn.lanvetra.english.flash.card.utils.UrlUtils;
import vn.lanvetra.english.flash.card.utils.async.FileDownloadAsync;

public class CardLoading {

    /**
     * When offline, the database is always used, even for a set that was never downloaded. When
     * online, a set marked downloaded whose folder fails FileUtils.isValid is fetched again from
     * the API.
     */
    public static void loading(final Context context, final Set set, final RequestListener requestListener) {
        String folder_name = UrlUtils.formatFolderName(set);
        if (NetworkUtils.isNetworkOnline(context)) {
            if (set.isDownloaded() && FileUtils.isValid(folder_name))
                loadOffline(context, set, requestListener);
            else loadOnline(context, set, requestListener);
        } else loadOffline(context, set, requestListener);
    }

    // region load offline
    private static void loadOffline(final Context context, final Set set, final RequestListener requestListener) {
        // All three callbacks fire synchronously on the caller's thread before loadOffline
        // returns.
        requestListener.onStart();
        Card.Cards cards = CardDA.getAll(context, set);
        requestListener.onSuccess(cards, false);
        requestListener.onFinish();
    }
    //endregion

    // region load online
    private static void loadOnline(final Context context, final Set set, final RequestListener requestListener) {
        AsyncHttpClient client = new AsyncHttpClient();
        RequestParams params = new RequestParams();
        // The hash input is plain string concatenation, since getId().toString() is a String:
        // category 7 and set 3 give "73get_cards".
        String key = AppHelper.hashKey(set.getIdCategory() + set.getId().toString() + "get_cards");
        params.put("task", "get_cards");
        params.put("cate_id", set.getIdCategory());
        params.put("set_id", set.getId());
        params.put("hash", key);
        client.get("http://api.flashcards.example/ecard/apiv1.php", params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, final JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                // The response is turned back into a string and parsed by ConfigureJI; only the
                // cards of its data part are used.
                final ConfigureJI configureJI = new ConfigureJI(response.toString());
                final Card.Cards cards = configureJI.getData().getCards();

                String folder_name = UrlUtils.formatFolderName(set);

                if (FileUtils.isValid(folder_name)) {
                    requestListener.onSuccess(cards, true);
                } else {
                    // resources of the set are missing locally, download them before delivering the cards
                    Category category = CategoryDA.get(context, set.getIdCategory());
                    // The download URL is built from the stored category, the resource URL saved
                    // by CategoryLoading, and the set. On this branch the cards reach
                    // requestListener only from the download's onFinish, which is separate from
                    // the HTTP handler's onFinish relayed below. A failed or cancelled download
                    // reports onFail or onDownloadCancel instead.
                    String source = AppCache.getResourceURL(context);
                    String url = UrlUtils.getUrl(source, category, set);
                    FileDownloadAsync fileDownloadAsync = new FileDownloadAsync(context, url, true, new DownloadListener() {
                        @Override
                        public void onFinish() {
                            requestListener.onSuccess(cards, true);
                        }

                        @Override
                        public void onSuccess(String downloadedFile, String path) {

                        }

                        @Override
                        public void onStart(int size, int byteOfSize) {

                        }

                        @Override
                        public void onFail() {
                            requestListener.onFail();
                        }

                        @Override
                        public void onQueue(int position) {

                        }

                        @Override
                        public void onDownloadCancel() {
                            requestListener.onDownloadCancel();
                        }
                    });
                    fileDownloadAsync.execute();
                }
            }



            // Relays the HTTP request's start and finish to requestListener, so these follow the
            // request itself, not the resource download started in onSuccess.
            @Override
            public void onStart() {
                super.onStart();
                requestListener.onStart();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                requestListener.onFinish();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String res, Throwable t) {
                super.onFailure(statusCode, headers, res, t);
                requestListener.onFail();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable t, JSONObject res) {
                // a failure with no body (timeout, host unreachable) or a JSON body comes here
                onFailure(statusCode, headers, (String) null, t);
            }
        });
    }
    //endregion
}
