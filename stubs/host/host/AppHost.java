package host;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import server.StandInServer;
import vn.lanvetra.english.flash.card.R;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start of the app on this machine. Android itself can't run here, so Robolectric stands in
 * for the device: this launches the manifest's MAIN/LAUNCHER activity with the stand-in server
 * running, does what a user would (accept the storage permission, tap Start on the intro), and
 * prints the texts that each screen shows.
 */
public class AppHost {

    public static void main(String[] args) throws Exception {
        // the device's own log and warnings go to a file, so that the screens' texts stand out
        System.setErr(new PrintStream(new FileOutputStream("target/app-host.log"), true));
        HttpServer server = StandInServer.start(80, new File("stubs/server/data.tsv"));
        Result result = JUnitCore.runClasses(Launch.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        server.stop(0);
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    public static class Launch {
        @Test
        public void launch() throws Exception {
            Application app = RuntimeEnvironment.getApplication();
            shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            Activity intro = start(launcher);
            print("Intro", intro);

            intro.findViewById(R.id.btn_splash_start).performClick();
            Activity main = start(shadowOf(intro).getNextStartedActivity());
            GridView grid = main.findViewById(R.id.act_main_list);
            for (int i = 0; i < 100 && (grid.getAdapter() == null || grid.getAdapter().isEmpty()); i++) {
                Thread.sleep(100);
                shadowOf(main.getMainLooper()).idleFor(Duration.ofMillis(100));
            }
            print("Home", main);
        }

        private static Activity start(Intent intent) throws ClassNotFoundException {
            Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
            shadowOf(activity.getMainLooper()).idle();
            return activity;
        }

        private static void print(String title, Activity activity) {
            List<String> texts = new ArrayList<>();
            collect(activity.getWindow().getDecorView(), texts);
            System.out.println("== " + title + " (" + activity.getClass().getSimpleName() + ")");
            for (String text : texts) {
                System.out.println("  " + text);
            }
        }

        private static void collect(View view, List<String> texts) {
            if (view.getVisibility() != View.VISIBLE) {
                return;
            }
            if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
                texts.add(((TextView) view).getText().toString().replace('\n', ' '));
            }
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    collect(((ViewGroup) view).getChildAt(i), texts);
                }
            }
        }
    }
}
