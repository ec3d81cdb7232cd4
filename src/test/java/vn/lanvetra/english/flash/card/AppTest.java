package vn.lanvetra.english.flash.card;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.IOException;
import java.net.BindException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import server.StandInServer;
import vn.lanvetra.english.flash.card.activity.CardActivity;
import vn.lanvetra.english.flash.card.activity.MainActivity;
import vn.lanvetra.english.flash.card.application.AppConst;
import vn.lanvetra.english.flash.card.utils.SqlHelper;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs each test on a fresh app: a new database, no app folder, the storage permission granted,
 * and the stand-in server answering for the app's host.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    private static HttpServer server;
    protected Application app;

    @Before
    public void setUpApp() throws IOException {
        app = RuntimeEnvironment.getApplication();
        startServer();
        // the helper keeps the first test's context, whose database is gone
        ReflectionHelpers.setStaticField(SqlHelper.class, "sqlHelper", null);
        deleteTree(new File(AppConst.APP_LOCATION));
        deleteTree(new File(AppConst.APP_LOCATION_OLD));
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    protected static void startServer() throws IOException {
        if (server == null) {
            try {
                server = StandInServer.start(80, new File("stubs/server/data.tsv"));
            } catch (BindException e) {
                // another test JVM on this machine serves the same data
            }
        }
    }

    protected static void stopServer() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    /**
     * Lets time pass on the main looper, while the network and downloads go on, until the
     * condition holds.
     */
    protected static void waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    /**
     * The home screen, once the categories from the server fill its grid.
     */
    protected static MainActivity startMain() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        final GridView grid = main.findViewById(R.id.act_main_list);
        waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 3);
        return main;
    }

    /**
     * A set's screen, started as the set panel starts it, once its cards are loaded.
     */
    protected static CardActivity openSet(int idCategory, int idSet) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CardActivity.class)
                .putExtra("KEY_SET_ID", idSet).putExtra("KEY_CATEGORY_ID", idCategory);
        CardActivity card = Robolectric.buildActivity(CardActivity.class, intent).setup().get();
        waitFor(() -> card.findViewById(R.id.game_level_fragment) != null);
        return card;
    }

    /**
     * The texts of the shown TextViews below the view, in tree order.
     */
    protected static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view.isShown() && view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    protected static List<String> texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    private static void deleteTree(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteTree(child);
            }
        }
        file.delete();
    }
}
