/*
 * Exercises the main screen. The tests cover loading categories from the server and the retry view
 * on empty or failed loads. They also cover the sliding panel of sets, progress shown after a set
 * screen returns, the more-apps menu item, closing on a double back, and making the app folder.
 * Most tests start through startMain from AppTest and move the main looper with idle, so
 * animations and delayed callbacks run before checks. Network state is set on the shadow
 * ConnectivityManager, and the server is stopped and restarted around failure cases.
 */
package vn.lanvetra.english.flash.card.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.ProgressBar;

import com.example.billyphan.gamecommon.ItemGameResult;
import com.example.billyphan.gamelayout.HorizontalScrollLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.time.Duration;
import java.util.List;

import vn.lanvetra.english.flash.card.AppTest;
import vn.lanvetra.english.flash.card.R;
import vn.lanvetra.english.flash.card.application.AppCache;
import vn.lanvetra.english.flash.card.application.AppConst;
import vn.lanvetra.english.flash.card.data.data_access.CategoryDA;
import vn.lanvetra.english.flash.card.data.data_access.GameDA;
import vn.lanvetra.english.flash.card.data.data_access.SetDA;
import vn.lanvetra.moreapps.activities.MoreAppsActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MainActivityTest extends AppTest {

    /** The categories from the server fill the grid and are stored with their sets and the server's settings. */
    @Test
    public void loadsCategoriesFromServer() {
        // Ads are turned on before loading, so the later false shows the server's settings
        // replaced the cached value.
        AppCache.setShowAds(app, 1);
        MainActivity main = startMain();
        idle(100);
        List<String> shown = texts(main.findViewById(R.id.act_main_list));
        // containsAll ignores order and any extra texts, and the message prints everything shown
        // if the check fails.
        assertTrue(shown.toString(), shown.containsAll(List.of("Animals", "Food", "Family", "0/0")));
        // The server gives 3 categories with 2 sets each.
        assertEquals(3, CategoryDA.getAll(app).size());
        for (int id = 1; id <= 3; id++) {
            assertEquals(2, SetDA.getAll(app, id).size());
        }
        assertEquals("http://api.flashcards.example/ecard/resource/", AppCache.getResourceURL(app));
        assertFalse(AppCache.isShowAds(app));
    }

    /** With nothing stored and no network the retry view shows; a failed load says so; Retry loads once the server is back. */
    @Test
    public void retryViewOnEmptyListAndFailure() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Both networks are null before the activity is built, so the first load has no network
        // and nothing stored.
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, null);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View retry = main.findViewById(R.id.include_retry), grid = main.findViewById(R.id.act_main_list);
        assertTrue(retry.isShown());
        assertFalse(grid.isShown());

        // Wifi comes back connected, but the server is stopped, so Retry fails and shows "Loading
        // failure".
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        stopServer();
        main.findViewById(R.id.include_retry_btn).performClick();
        waitFor(() -> texts(main).contains("Loading failure"));
        assertTrue(retry.isShown());
        assertFalse(grid.isShown());

        startServer();
        main.findViewById(R.id.include_retry_btn).performClick();
        // With the server running again, Retry fills the grid with the 3 categories and hides the
        // retry view.
        waitFor(() -> grid.isShown() && ((GridView) grid).getAdapter().getCount() == 3);
        assertFalse(retry.isShown());
    }

    /** Tapping a category slides up its sets; locked sets say "Coming soon !", open ones start CardActivity; a repeat tap or a touch scroll closes the panel. */
    @Test
    public void setPanel() {
        MainActivity main = startMain();
        GridView grid = main.findViewById(R.id.act_main_list);
        View panel = main.findViewById(R.id.act_main_translate);
        ViewGroup items = panel.findViewById(R.id.hor_items);

        // Idling 500 ms lets the slide finish, and a negative translationY means the panel has
        // moved up.
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        idle(500);
        assertTrue(panel.isShown());
        assertTrue(panel.getTranslationY() < 0);
        assertEquals(4, items.getChildCount());

        // Child 2 is a locked tile, and its click opens a dialog saying "Coming soon !" instead of
        // starting a screen.
        items.getChildAt(2).performClick();
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("Coming soon !"));

        // Child 1 opens set 2 of category 1 with the same int extras that CardActivityTest builds.
        items.getChildAt(1).performClick();
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(CardActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(2, started.getIntExtra("KEY_SET_ID", 0));
        assertEquals(1, started.getIntExtra("KEY_CATEGORY_ID", 0));

        // Tapping the open category again slides the panel back to translationY 0.
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        idle(500);
        assertEquals(0f, panel.getTranslationY(), 0f);

        grid.performItemClick(grid.getChildAt(1), 1, 1);
        idle(500);
        assertTrue(panel.getTranslationY() < 0);
        // Reads the grid's private scroll listener by reflection and calls it with a touch-scroll
        // state change directly.
        AbsListView.OnScrollListener scroll = ReflectionHelpers.getField(grid, "mOnScrollListener");
        scroll.onScrollStateChanged(grid, AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL);
        idle(500);
        assertEquals(0f, panel.getTranslationY(), 0f);

        // A new HorizontalScrollLayout given the panel's adapter through setAdatper builds the
        // same 4 tiles.
        HorizontalScrollLayout built = new HorizontalScrollLayout(main);
        built.setAdatper(main.translateLayout.adapter);
        assertEquals(4, ((ViewGroup) built.findViewById(R.id.hor_items)).getChildCount());
    }

    /** Saved scores show in the category row and the set tiles once a set screen returns. */
    @Test
    public void progressShowsAfterSetReturns() {
        MainActivity main = startMain();
        GridView grid = main.findViewById(R.id.act_main_list);
        ViewGroup items = main.findViewById(R.id.hor_items);
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        idle(500);
        items.getChildAt(0).performClick();
        Intent started = shadowOf(main).getNextStartedActivity();
        // ItemGameResult takes category, set, type and score. Set 1/1 gets 3 + type % 3, which is
        // 3, 4, 5, 3, 4, 5 over the six types. Both sets of category 2 get 3 for every type, and
        // set 2 of category 1 gets only 4 for type 0 and 2 for type 1.
        for (int type = 0; type < 6; type++) {
            GameDA.insertOrUpdate(app, new ItemGameResult(1, 1, type, 3 + type % 3));
            GameDA.insertOrUpdate(app, new ItemGameResult(2, 1, type, 3));
            GameDA.insertOrUpdate(app, new ItemGameResult(2, 2, type, 3));
        }
        GameDA.insertOrUpdate(app, new ItemGameResult(1, 2, 0, 4));
        GameDA.insertOrUpdate(app, new ItemGameResult(1, 2, 1, 2));

        // Scores are written first and the set screen's result comes after, so the refresh it
        // triggers must read them.
        shadowOf(main).receiveResult(started, Activity.RESULT_OK, null);
        idle(500);
        View row = grid.getChildAt(0);
        assertTrue(texts(row).contains("1/2"));
        ProgressBar bar = row.findViewById(R.id.item_category_progress);
        // 30 = 24 from set 1 (3+4+5+3+4+5) plus 6 from set 2 (4+2), out of 40 for the category's
        // two sets.
        assertEquals(30, bar.getProgress());
        assertEquals(40, bar.getMax());
        assertFalse(row.findViewById(R.id.item_category_image_complete).isShown());
        assertTrue(texts(grid.getChildAt(1)).contains("2/2"));
        assertTrue(grid.getChildAt(1).findViewById(R.id.item_category_image_complete).isShown());

        View set1 = items.getChildAt(0), set2 = items.getChildAt(1);
        assertTrue(texts(set1).contains("6/6"));
        assertTrue(set1.findViewById(R.id.item_set_image_complete).isShown());
        // Set 2 counts 1 of 6: the 4 for type 0 counts, the 2 for type 1 does not.
        assertTrue(texts(set2).contains("1/6"));
        assertFalse(set2.findViewById(R.id.item_set_image_complete).isShown());
    }

    /** Once the more-apps stand-in reports no new apps the menu shows the plain icon, and selecting it opens the more-apps screen. */
    @Test
    public void moreApps() {
        MainActivity main = startMain();
        // Idling 1000 ms lets the more-apps result reach the menu icon.
        idle(1000);
        MenuItem item = main.mToolbar.getMenu().findItem(R.id.action_more_app);
        // The icon is checked through the drawable resource it was created from.
        assertEquals(R.drawable.ic_moreapp_zero_white, shadowOf(item.getIcon()).getCreatedFromResId());
        shadowOf(main).clickMenuItem(R.id.action_more_app);
        assertEquals(MoreAppsActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    /** The first back only warns; a second back within two seconds closes the app. */
    @Test
    public void backTwiceToClose() throws InterruptedException {
        MainActivity main = startMain();
        main.onBackPressed();
        idle(100);
        assertTrue(texts(main).contains("Click once again to close app "));
        assertFalse(main.isFinishing());
        // Real time passes 2.1 s, beyond the two-second window, so the next back only warns again.
        // The back after idling comes within the new window and finishes.
        Thread.sleep(2100);
        main.onBackPressed();
        assertFalse(main.isFinishing());
        idle(500);
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    /** Without the storage permission the app asks for it and makes its folder once granted; an old folder is moved into place. */
    @Test
    public void appFolder() throws Exception {
        // With storage permission denied, startMain must request it, and the folder may not exist
        // before the grant.
        shadowOf(app).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity main = startMain();
        File folder = new File(AppConst.APP_LOCATION);
        var request = shadowOf(main).getLastRequestedPermission();
        assertEquals(List.of(Manifest.permission.WRITE_EXTERNAL_STORAGE), List.of(request.requestedPermissions));
        assertFalse(folder.exists());

        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Delivers the grant straight to onRequestPermissionsResult, as the system would after its
        // dialog.
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        assertTrue(folder.isDirectory());

        // Removes the new folder and puts a zip in the old one. The next startMain must move the
        // file into the new folder and remove the old folder.
        folder.delete();
        File old = new File(AppConst.APP_LOCATION_OLD);
        assertTrue(old.mkdirs() && new File(old, "1-set-1.zip").createNewFile());
        startMain();
        assertTrue(new File(folder, "1-set-1.zip").isFile());
        assertFalse(old.exists());
    }

    private static void idle(long ms) {
        // idleFor moves the looper clock forward by ms and runs the tasks that fall due within it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }
}
