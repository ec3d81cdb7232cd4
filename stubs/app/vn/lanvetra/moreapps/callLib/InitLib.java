package vn.lanvetra.moreapps.callLib;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the maker's more-apps library, a cross-promotion service that is not rebuilt here.
 * It loads nothing and reports 0 new apps to its subscriber on the main thread a second later, as
 * a load from the server would, by which time the screen that subscribed is up.
 */
public class InitLib {
    private static InitLib instance;
    private static final long LOAD_TIME = 1000;

    public static InitLib getInstance() {
        if (instance == null) {
            instance = new InitLib();
        }
        return instance;
    }

    public void initLab(Context context, String apiUrl) {
    }

    public void subscribeUpdateView(final CallBackHandleView callBackHandleView) {
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                callBackHandleView.onFinishLoadServer(0);
            }
        }, LOAD_TIME);
    }
}
