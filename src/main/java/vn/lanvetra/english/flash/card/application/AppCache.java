package vn.lanvetra.english.flash.card.application;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Small values kept between launches in the app's shared preferences.
 */
public class AppCache {
    private static final String PREFS = "APP_CACHE";
    private static final String KEY_SPLASH_LOADED = "KEY_SPLASH_LOADED";
    private static final String KEY_RESOURCE_URL = "KEY_RESOURCE_URL";
    private static final String KEY_TIME = "KEY_TIME";
    private static final String KEY_SHOW_ADS = "KEY_SHOW_ADS";

    private static SharedPreferences getPrefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static boolean isSplashLoaded(Context context) {
        return getPrefs(context).getBoolean(KEY_SPLASH_LOADED, false);
    }

    public static void setSplashLoaded(Context context, boolean splashLoaded) {
        getPrefs(context).edit().putBoolean(KEY_SPLASH_LOADED, splashLoaded).apply();
    }

    /**
     * The address that the sets' zips are downloaded from, as the server's loadcfg gives it.
     */
    public static String getResourceURL(Context context) {
        return getPrefs(context).getString(KEY_RESOURCE_URL, "");
    }

    public static void setResourceURL(Context context, String resourceURL) {
        getPrefs(context).edit().putString(KEY_RESOURCE_URL, resourceURL).apply();
    }

    /**
     * Time in ms of the last online load of the categories, 0 before the first one.
     */
    public static long getTime(Context context) {
        return getPrefs(context).getLong(KEY_TIME, 0);
    }

    public static void setTime(Context context, long time) {
        getPrefs(context).edit().putLong(KEY_TIME, time).apply();
    }

    /**
     * The server's show_ad: 1 asks for ads.
     */
    public static void setShowAds(Context context, int showAds) {
        getPrefs(context).edit().putBoolean(KEY_SHOW_ADS, showAds == 1).apply();
    }

    public static boolean isShowAds(Context context) {
        return getPrefs(context).getBoolean(KEY_SHOW_ADS, false);
    }
}
