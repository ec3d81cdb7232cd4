package vn.lanvetra.english.flash.card.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Util to interact with online
 */
public class NetworkUtils {

    /**
     * Returns true if network 0 is connected, otherwise checks network 1. Any exception, such as a
     * missing service, yields false.
     */
    public static boolean isNetworkOnline(Context context) {
        boolean status = false;
        try {
            ConnectivityManager cm = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = cm.getNetworkInfo(0);
            if (networkInfo != null
                    && networkInfo.getState() == NetworkInfo.State.CONNECTED) {
                status = true;
            } else {
                networkInfo = cm.getNetworkInfo(1);
                if (networkInfo != null
                        && networkInfo.getState() == NetworkInfo.State.CONNECTED)
                    status = true;
            }

        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

        return status;
    }
}
