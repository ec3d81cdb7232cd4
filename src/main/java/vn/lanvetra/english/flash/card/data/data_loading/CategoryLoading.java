/*
 * Loads the category list, first showing what the database holds and then, under some conditions,
 * refreshing it from the API. A refresh needs the device online, AppConst.LOADED false, and either
 * no stored categories or a last successful refresh older than AppConst.TIME_LOADING. A successful
 * refresh stores the ad flag, the resource URL, the categories and the refresh time. The listener
 * can therefore receive two onStart/onSuccess/onFinish rounds: first with false for local data,
 * then with true for API data.
 */
package vn.lanvetra.english.flash.card.data.data_loading;

import android.content.Context;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.util.Date;

import org.json.JSONObject;

import vn.lanvetra.english.flash.card.application.AppCache;
import vn.lanvetra.english.flash.card.application.AppConst;
import vn.lanvetra.english.flash.card.application.AppHelper;
import vn.lanvetra.english.flash.card.data.data_access.CategoryDA;
import vn.lanvetra.english.flash.card.data.data_json_info.ConfigureJI;
import vn.lanvetra.english.flash.card.data.data_json_info.DataJI;
import vn.lanvetra.english.flash.card.data.data_struct.Category;
import vn.lanvetra.english.flash.card.listener.RequestListener;
import vn.lanvetra.english.flash.card.utils.NetworkUtils;

public class CategoryLoading {

    public static void loading(final Context context, final RequestListener requestListener) {
        Date date = new Date();
        long now = date.getTime();
        long time_before = AppCache.getTime(context);
        boolean isReload;
        // Times are millisecond values from Date.getTime; a stored time of 0 means no refresh has
        // been recorded and forces a reload.
        if (time_before == 0 || (now - time_before) >= AppConst.TIME_LOADING) {
            isReload = true;
        } else isReload = false;

        Category.Categories categories = loadDataOffline(context, requestListener);

        if (NetworkUtils.isNetworkOnline(context) && (!AppConst.LOADED) && (categories.size() == 0 || isReload)) {
            loadDataOnline(context, requestListener);
        }
    }

    private static Category.Categories loadDataOffline(final Context context, final RequestListener requestListener) {
        requestListener.onStart();
        Category.Categories categories = CategoryDA.getAll(context);
        requestListener.onSuccess(categories, false);
        requestListener.onFinish();
        return categories;
    }

    public static void loadDataOnline(final Context context, final RequestListener requestListener) {
        AsyncHttpClient client = new AsyncHttpClient();
        RequestParams params = new RequestParams();
        String key = AppHelper.hashKey("loadcfg");
        params.put("task", "loadcfg");
        params.put("hash", key);
        client.get("http://api.flashcards.example/ecard/apiv1.php", params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                final ConfigureJI configureJI = new ConfigureJI(response.toString());
                DataJI dataJI = configureJI.getData();
                // The ad flag and resource URL are cached before the categories are written;
                // CardLoading later reads the resource URL back to build download URLs.
                AppCache.setShowAds(context, dataJI.getShow_ad());
                AppCache.setResourceURL(context, dataJI.getUrl_resource());
                CategoryDA.insertOrUpdateBatch(context, dataJI.getCategories());
                // The time is saved only after the categories are stored, so a failed request
                // leaves the old time and the next loading call tries again.
                AppCache.setTime(context, new Date().getTime());
                requestListener.onSuccess(dataJI.getCategories(), true);
            }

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
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
                // On failure the stored categories are delivered again in a full
                // onStart/onSuccess/onFinish round, followed by onFail.
                loadDataOffline(context, requestListener);
                requestListener.onFail();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                // a failure with no body (timeout, host unreachable) or a JSON body comes here
                onFailure(statusCode, headers, (String) null, throwable);
            }

            @Override
            public void onRetry(int retryNo) {
                super.onRetry(retryNo);
            }
        });
    }
}
