package standin.ads;

import android.app.Activity;
import android.util.Log;

/**
 * Stand-in for the ad service, which is not rebuilt here: it shows nothing and only logs that an
 * interstitial was asked for.
 */
public class InterstitialAd {
    public static void show(Activity activity) {
        Log.i("InterstitialAd", "stand-in: no ad shown on " + activity.getClass().getSimpleName());
    }
}
