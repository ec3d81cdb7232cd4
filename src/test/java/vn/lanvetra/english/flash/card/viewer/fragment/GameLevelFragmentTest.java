/*
 * Checks GameLevelFragment inside CardActivity for set 1 of category 1, reaching it through the
 * fragment manager and through the GameLevelLayout's pager. The first test reads the six levels
 * and their locks. It then expects a click on a locked level to show a message naming the level
 * before it, and a click on Cards to start WordActivity with an ItemGameResult for the set and
 * type 0. The second test sends back a score of 5 for Cards and expects the next level to unlock,
 * Cards to show complete, the pager to move on and a rating dialog to appear; once the set's
 * folder is deleted, a game click must only show a download message. The third builds a
 * GameLevelLayout in code and ties a progress bar to the level pager.
 */
package vn.lanvetra.english.flash.card.viewer.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.viewpager.widget.ViewPager;

import com.example.billyphan.gamecommon.ItemGameResult;
import com.example.billyphan.gamelayout.Size;
import com.example.billyphan.gamelevel.GameLevelLayout;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import vn.lanvetra.english.flash.card.AppTest;
import vn.lanvetra.english.flash.card.R;
import vn.lanvetra.english.flash.card.activity.CardActivity;
import vn.lanvetra.english.flash.card.activity.WordActivity;
import vn.lanvetra.english.flash.card.application.AppConst;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class GameLevelFragmentTest extends AppTest {

    /** Six levels with only Cards open; a locked level names the one before; Cards starts WordActivity. */
    @Test
    public void locksLevelsAndStartsCards() {
        startMain();
        CardActivity card = openSet(1, 1);
        GameLevelFragment fragment = fragment(card);

        assertEquals(List.of("Cards", "Word", "Match", "Listen", "Sentence", "Pluzze"),
                fragment.itemGameLevels.stream().map(l -> l.gameName).toList());
        // With no scores stored, only the first level is open.
        assertEquals(List.of(false, true, true, true, true, true),
                fragment.itemGameLevels.stream().map(l -> l.blocked).toList());

        level(card, "Word").performClick();
        // The message asks for 3 of 5 in Cards, the level before Word, and it appears after the
        // click, so the test polls for it.
        waitFor(() -> texts(card).contains("Complete 3/5 ( Cards ) to unlock this game"));

        level(card, "Cards").performClick();
        Intent started = shadowOf(card).getNextStartedActivity();
        assertEquals(WordActivity.class.getName(), started.getComponent().getClassName());
        ItemGameResult result = (ItemGameResult) started.getSerializableExtra("KEY_GAME_RESULT");
        // Cards is opened as type 0 for category 1 and set 1.
        assertEquals(Arrays.asList(1, 1, 0), Arrays.asList(result.idCategory, result.idSet, result.typeGame));
    }

    /** A returned score refreshes stars and locks, moves on, offers the rating; a missing folder blocks games. */
    @Test
    public void scoreComingBackUnlocksNextLevel() {
        startMain();
        CardActivity card = openSet(1, 1);
        level(card, "Cards").performClick();
        Intent started = shadowOf(card).getNextStartedActivity();
        ItemGameResult result = (ItemGameResult) started.getSerializableExtra("KEY_GAME_RESULT");
        // A score of 5 is above the 3 of 5 that the lock message asks for, so Word is expected to
        // open below.
        result.score = 5;
        // receiveResult hands the activity this intent as if WordActivity had returned; with
        // KEY_GAME_NEXT set, the level pager is expected to be at item 1 afterwards.
        shadowOf(card).receiveResult(started, 0, new Intent()
                .putExtra("KEY_GAME_RESULT", result).putExtra("KEY_GAME_NEXT", true));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(List.of(false, false, true, true, true, true),
                fragment(card).itemGameLevels.stream().map(l -> l.blocked).toList());
        // isShown needs the view and all its ancestors visible, so the complete mark must really
        // be on screen for Cards.
        assertTrue(level(card, "Cards").findViewById(R.id.game_complete).isShown());
        assertEquals(1, pager(card).getCurrentItem());

        AlertDialog rate = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(rate.isShowing());
        // The positive button of the rating dialog must start an ACTION_VIEW intent.
        rate.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Intent.ACTION_VIEW, shadowOf(card).getNextStartedActivity().getAction());

        // Files are deleted first because File.delete does not remove a non-empty folder; without
        // the folder, the next game click must only show the download message.
        File folder = new File(AppConst.APP_LOCATION + "1-set-1");
        for (File file : folder.listFiles()) {
            file.delete();
        }
        folder.delete();
        level(card, "Word").performClick();
        waitFor(() -> texts(card).contains("Download data for this set to play game !"));
        // Null means that no activity was started by the click.
        assertNull(shadowOf(card).getNextStartedActivity());
    }

    /** A level layout built in code takes the levels; a progress bar on the level pager follows a drag in screen widths. */
    @Test
    public void levelLayoutInCodeAndPagerProgress() {
        startMain();
        CardActivity card = openSet(1, 1);
        GameLevelLayout built = new GameLevelLayout(card);
        // setItems takes the fragment's level list with a null second argument, and the adapter
        // must then hold all six levels.
        built.setItems(fragment(card).itemGameLevels, null);
        assertEquals(6, built.pagerAdapter.getCount());

        // A horizontal bar with max 10000; dragging half a page should move it to half the screen
        // width in pixels, within 1.
        ProgressBar bar = new ProgressBar(card, null, android.R.attr.progressBarStyleHorizontal);
        bar.setMax(10_000);
        ((GameLevelLayout) card.findViewById(R.id.game_level_fragment)).pagerView.setProgressBar(bar);
        ViewPager pager = pager(card);
        pager.beginFakeDrag();
        // Page width plus margin is one page step, and a negative drag moves toward the next page,
        // so this drags halfway to page 1.
        pager.fakeDragBy(-(pager.getWidth() + pager.getPageMargin()) / 2f);
        assertEquals(new Size(card).width / 2, bar.getProgress(), 1);
    }

    /**
     * The fragment is looked up under act_card_frame, the container CardActivity holds it in.
     */
    private static GameLevelFragment fragment(CardActivity card) {
        return (GameLevelFragment) card.getSupportFragmentManager().findFragmentById(R.id.act_card_frame);
    }

    private static ViewPager pager(CardActivity card) {
        // The GameLevelLayout's pagerView holds the ViewPager as its first child.
        return (ViewPager) ((GameLevelLayout) card.findViewById(R.id.game_level_fragment)).pagerView.getChildAt(0);
    }

    /**
     * Finds a level page by its game_name text among the pager's attached children only, and
     * throws AssertionError when none matches.
     */
    private static View level(CardActivity card, String name) {
        ViewPager pager = pager(card);
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            if (((TextView) page.findViewById(R.id.game_name)).getText().toString().equals(name)) {
                return page;
            }
        }
        throw new AssertionError("no level " + name);
    }
}
