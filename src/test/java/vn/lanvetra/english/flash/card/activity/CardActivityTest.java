/*
 * Drives CardActivity, the set screen, through Robolectric. The tests cover a first load that
 * fetches a set's cards and stores them, then a reopen with the server stopped and no network.
 * They also cover loads that end on the retry view, recovery through its Retry button, and
 * recreation keeping a single level fragment. Each test reaches the set screen from the main
 * screen through the shared AppTest helpers. Network state is swapped on the shadow
 * ConnectivityManager, and setNetwork hands back the earlier mobile info so a test can restore it.
 */
package vn.lanvetra.english.flash.card.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.IOException;

import vn.lanvetra.english.flash.card.AppTest;
import vn.lanvetra.english.flash.card.R;
import vn.lanvetra.english.flash.card.data.data_access.CardDA;
import vn.lanvetra.english.flash.card.data.data_access.SetDA;
import vn.lanvetra.english.flash.card.data.data_struct.Card;
import vn.lanvetra.english.flash.card.data.data_struct.Set;
import vn.lanvetra.english.flash.card.utils.UrlUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CardActivityTest extends AppTest {

    /** A set's first opening downloads and unpacks its zip and stores its cards; later it opens offline. */
    @Test
    public void downloadsSetThenOpensItOffline() throws IOException {
        startMain();
        CardActivity first = openSet(1, 1);

        // The latest dialog must be the ProgressDialog and must already be dismissed, so loading
        // has ended before the stored data is checked.
        assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        Card.Cards cards = CardDA.getAll(app, 1, 1);
        // Set 1/1 holds 12 cards, and each needs both its image and its sound file on disk, at the
        // paths UrlUtils derives from the card.
        assertEquals(12, cards.size());
        for (Card card : cards) {
            assertTrue(new File(UrlUtils.getLinkLocalFileImageCard(card)).isFile());
            assertTrue(new File(UrlUtils.getLinkLocalSoundFileCard(card)).isFile());
        }
        // The set row must now be flagged as downloaded.
        assertTrue(SetDA.get(app, 1, 1).isDownloaded());
        // Card 7 must carry the same word in the stored list and in the activity's list, so the
        // screen keeps the stored order.
        assertEquals(cards.get(7).getWord(), first.cards.get(7).getWord());

        // With the server stopped and no network, the second opening has only the stored cards and
        // files to work from. The finally block restarts the server even when an assertion fails.
        stopServer();
        try {
            setNetwork(null);
            CardActivity again = openSet(1, 1);
            assertEquals(12, again.cards.size());
            // Index 11 is the last of the 12 cards.
            assertEquals("mouse", again.cards.get(11).getWord());
        } finally {
            startServer();
        }
    }

    /** A set the server doesn't know, or an unstored set offline, shows the retry view; Retry loads it. */
    @Test
    public void failedOrEmptyLoadShowsRetry() throws IOException {
        Set.Sets sets = new Set.Sets();
        // Stores a row, with its last argument false, for the set and category that start(1, 9)
        // asks for, so the screen must fetch its cards from the server.
        sets.add(new Set(1, 9, "set", 1, 10, false));
        SetDA.insertBatch(app, sets);
        CardActivity unknown = start(1, 9);
        waitFor(() -> unknown.findViewById(R.id.act_card_retry).isShown());
        // No fragment is added when the load yields nothing, so the level fragment appears only
        // after a load that returns cards.
        assertTrue(unknown.getSupportFragmentManager().getFragments().isEmpty());

        startMain();
        // Both networks are cut before the activity starts; online keeps the earlier mobile info
        // so it can be put back before Retry.
        NetworkInfo online = setNetwork(null);
        CardActivity offline = start(1, 1);
        // Offline, the retry view is already shown when setup returns, without any wait.
        assertTrue(offline.findViewById(R.id.act_card_retry).isShown());
        assertTrue(offline.getSupportFragmentManager().getFragments().isEmpty());

        setNetwork(online);
        // Retry runs with the network back. Success shows as the level fragment's view existing
        // and the retry view being GONE.
        offline.findViewById(R.id.include_retry_btn).performClick();
        waitFor(() -> offline.findViewById(R.id.game_level_fragment) != null);
        assertEquals(View.GONE, offline.findViewById(R.id.act_card_retry).getVisibility());

        stopServer();
        try {
            // With the server down, set 2 of category 1, never opened here, cannot load, so the
            // retry view appears again.
            CardActivity unreachable = start(2, 1);
            waitFor(() -> unreachable.findViewById(R.id.act_card_retry).isShown());
        } finally {
            startServer();
        }
    }

    /** Recreated (as on rotation), the screen holds one level fragment, the one it refers to. */
    @Test
    public void recreatedScreenKeepsOneLevelFragment() {
        startMain();
        openSet(1, 1);
        // Builds a fresh screen on set 1/1, already stored by openSet, and recreates it as a
        // configuration change would. Idling the main looper lets posted work finish before
        // fragments are counted.
        Intent intent = new Intent().putExtra("KEY_SET_ID", 1).putExtra("KEY_CATEGORY_ID", 1);
        ActivityController<CardActivity> controller = Robolectric.buildActivity(CardActivity.class, intent).setup();
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        CardActivity card = controller.get();
        // Exactly one fragment means the restored fragment was not joined by a second one. The
        // field gameLevelFragment must be the same instance that sits in act_card_frame.
        assertEquals(1, card.getSupportFragmentManager().getFragments().size());
        assertSame(card.gameLevelFragment, card.getSupportFragmentManager().findFragmentById(R.id.act_card_frame));
    }

    private static CardActivity start(int idSet, int idCategory) {
        // Uses the same two int extras that the main screen's set panel puts on its intent.
        Intent intent = new Intent().putExtra("KEY_SET_ID", idSet).putExtra("KEY_CATEGORY_ID", idCategory);
        return Robolectric.buildActivity(CardActivity.class, intent).setup().get();
    }

    /** Sets both the mobile and the wifi network; returns the mobile one it replaced. */
    private NetworkInfo setNetwork(NetworkInfo info) {
        // Both types get the same info, so passing null means fully offline. Only the earlier
        // mobile info is returned, and passing it back sets both types to it.
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo old = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, info);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, info);
        return old;
    }
}
