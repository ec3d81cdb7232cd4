/*
 * Drives the splash screen under Robolectric through a first launch and a later one, and
 * AppCache's splash flag is the state carried between them. The first launch is fully set up. Its
 * pager and dot row must hold three entries, and clicking Start must set the flag, start
 * MainActivity and finish the splash. The later launch is only created, and with the flag already
 * set it must forward to MainActivity straight away and leave the pager without an adapter.
 */
package vn.lanvetra.english.flash.card.activity;

import android.content.Intent;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.example.billyphan.gamelayout.DottedProgressView;

import org.junit.Test;
import org.robolectric.Robolectric;

import vn.lanvetra.english.flash.card.AppTest;
import vn.lanvetra.english.flash.card.R;
import vn.lanvetra.english.flash.card.application.AppCache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SplashScreenActivityTest extends AppTest {

    /** The first launch shows three intro pages with dots, Start opens the home screen, and later launches skip the intro. */
    @Test
    public void introOnceThenStraightToMain() {
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        ViewPager pager = splash.findViewById(R.id.screen_splash_view_pager);
        ViewGroup dots = splash.findViewById(R.id.screen_splash_progress);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(3, dots.getChildCount());
        // A DottedProgressView made in code must also add one child dot per count given to setMax,
        // like the one inflated from the layout.
        DottedProgressView built = new DottedProgressView(splash);
        built.setMax(3);
        assertEquals(3, built.getChildCount());

        pager.setCurrentItem(2);
        // The dot for the current page is laid out wider than the others, so after moving to the
        // last page its width must exceed the first dot's.
        assertTrue(dots.getChildAt(2).getLayoutParams().width > dots.getChildAt(0).getLayoutParams().width);
        // Paging through the intro alone must not mark it as seen; the flag is only expected after
        // Start.
        assertFalse(AppCache.isSplashLoaded(splash));

        splash.findViewById(R.id.btn_splash_start).performClick();
        assertTrue(AppCache.isSplashLoaded(splash));
        assertEquals(MainActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // Only create is run here, so the redirect and the finish must already happen during
        // onCreate.
        SplashScreenActivity later = Robolectric.buildActivity(SplashScreenActivity.class).create().get();
        Intent next = shadowOf(later).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(later.isFinishing());
        assertNull(((ViewPager) later.findViewById(R.id.screen_splash_view_pager)).getAdapter());
    }
}
