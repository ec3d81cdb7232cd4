/*
 * Checks that MainActivity picks between the stored categories and a server load by the last-load
 * time kept in AppCache. With the last load one minute inside TIME_LOADING, the resource url stays
 * empty, the time stays unchanged and the grid shows the three stored categories. With the last
 * load one second past TIME_LOADING, a new activity must load again, which is seen when the
 * resource url is written with the server's value.
 */
package vn.lanvetra.english.flash.card.data.data_loading;

import android.os.Looper;
import android.widget.GridView;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

import vn.lanvetra.english.flash.card.AppTest;
import vn.lanvetra.english.flash.card.R;
import vn.lanvetra.english.flash.card.activity.MainActivity;
import vn.lanvetra.english.flash.card.application.AppCache;
import vn.lanvetra.english.flash.card.application.AppConst;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class CategoryLoadingTest extends AppTest {
    private static final String RESOURCE_URL = "http://api.flashcards.example/ecard/resource/";

    /** Stored categories are shown without asking the server until TIME_LOADING has passed since the last load. */
    @Test
    public void reloadsFromServerOnlyAfterTimeLoading() throws Exception {
        startMain();
        // The url is cleared so that a server load can be detected by its being written again.
        AppCache.setResourceURL(app, "");
        // Example: with TIME_LOADING of T ms, the last load is set to now minus T plus 60000, one
        // minute before it would expire.
        long fresh = System.currentTimeMillis() - AppConst.TIME_LOADING + 60_000;
        AppCache.setTime(app, fresh);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Real sleeps alternate with looper idling so that background work and its main-thread
        // callbacks both get about 400 ms to run.
        for (int i = 0; i < 20; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        assertEquals("", AppCache.getResourceURL(app));
        assertEquals(fresh, AppCache.getTime(app));
        assertEquals(3, ((GridView) main.findViewById(R.id.act_main_list)).getAdapter().getCount());

        AppCache.setTime(app, System.currentTimeMillis() - AppConst.TIME_LOADING - 1000);
        Robolectric.buildActivity(MainActivity.class).setup();
        waitFor(() -> RESOURCE_URL.equals(AppCache.getResourceURL(app)));
    }
}
