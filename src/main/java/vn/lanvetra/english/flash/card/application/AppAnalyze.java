package vn.lanvetra.english.flash.card.application;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

/**
 * Analytics is a service that is not rebuilt here: screens and events are only written to the
 * log.
 */
public class AppAnalyze {
    private static final String TAG = "AppAnalyze";

    public static void logActivityScreen(Activity activity) {
        Log.i(TAG, "screen " + activity.getClass().getSimpleName());
    }

    public static void logEventScreen(Context context, String category, String action, String label, long value) {
        Log.i(TAG, "event " + category + " | " + action + " | " + label + " | " + value);
    }
}
