/*
 * Drives the type 1 picture game, which shows a word with four pictures, through full runs,
 * pausing and leaving. The helpers answer and cell pick a picture by comparing each card's word
 * with the word shown. start passes the best score so far in the intent. The tests then read the
 * score returned in the result intent and the score stored for set 1/1. They cover a perfect run,
 * back-press pausing and exit, resume and play again with ads on, and a worse second run that must
 * not replace the better score.
 */
package vn.lanvetra.english.flash.card.activity;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.billyphan.gamelayout.TinyGridView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

import vn.lanvetra.english.flash.card.R;
import vn.lanvetra.english.flash.card.application.AppCache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class GamePictureTwoActivityTest extends GameTestSupport {

    private GamePictureTwoActivity start(int best) {
        return Robolectric.buildActivity(GamePictureTwoActivity.class,
                gameIntent(GamePictureTwoActivity.class, 1, best)).setup().get();
    }

    /** All 12 words picked right: ok marks, Next, the success screen with 3 stars, result code 1. */
    @Test
    public void allWordsRightEndWithThreeStars() {
        GamePictureTwoActivity game = start(0);
        TextView word = game.findViewById(R.id.mean_word);
        TinyGridView grid = game.findViewById(R.id.grid);
        View next = game.findViewById(R.id.btn_next);
        // For each of the 12 words, Next stays hidden until a picture is picked, then clicking it
        // moves on. After the twelfth, the success screen shows.
        for (int i = 0; i < 12; i++) {
            assertEquals(4, grid.getAdapter().getCount());
            assertFalse(next.isShown());
            View right = cell(grid, card -> card.word.contentEquals(word.getText()));
            right.findViewById(R.id.game_picture_image).performClick();
            assertTrue(right.findViewById(R.id.game_check_ok).isShown());
            assertTrue(next.isShown());
            next.performClick();
        }
        assertTrue(game.findViewById(R.id.game_success_screen).isShown());
        assertEquals("You're pretty ",
                ((TextView) game.findViewById(R.id.success_description)).getText().toString());
        game.findViewById(R.id.success_exit).performClick();
        assertTrue(game.isFinishing());
        // Result code 1 equals the game type, and 3 stars are both returned and stored for type 1.
        assertEquals(1, shadowOf(game).getResultCode());
        assertEquals(3, returned(game).score);
        assertEquals(3, stored(1));

        // A new TinyGridView given the same adapter turns the four items into two children, and
        // the second child holds two views.
        TinyGridView built = new TinyGridView(game);
        built.setAdapter(grid.getAdapter());
        assertEquals(2, built.getChildCount());
        assertEquals(2, ((ViewGroup) built.getChildAt(1)).getChildCount());
    }

    /** Back pauses; back again leaves with the kept result, no next game, no ad, and code 1. */
    @Test
    public void backTwiceLeavesWithResult() {
        // Started with best 3, leaving before any answer still returns 3.
        GamePictureTwoActivity game = start(3);
        game.onBackPressed();
        assertTrue(game.findViewById(R.id.game_pause_screen).isShown());
        assertFalse(game.isFinishing());
        game.onBackPressed();
        assertTrue(game.isFinishing());
        assertEquals(1, shadowOf(game).getResultCode());
        Intent result = shadowOf(game).getResultIntent();
        assertEquals(3, returned(game).score);
        // A default of true makes each check fail if its extra is missing, so both flags must be
        // present and false.
        assertFalse(result.getBooleanExtra("KEY_GAME_NEXT", true));
        assertFalse(result.getBooleanExtra("KEY_SHOW_ADVERTIMENT", true));
    }

    /** Resume hides the pause screen; Play again restarts from the first word and shows the asked-for ad. */
    @Test
    public void resumeAndPlayAgain() {
        GamePictureTwoActivity game = start(0);
        // Ads are turned on after setup. No "InterstitialAd" log entry may appear before Play
        // again, and exactly one after it.
        AppCache.setShowAds(app, 1);
        TextView word = game.findViewById(R.id.mean_word);
        String first = word.getText().toString();
        // One answer is given first, so Play again must go back to the first word rather than stay
        // on the current one.
        answer(game, true);
        game.onBackPressed();
        game.findViewById(R.id.pause_resume).performClick();
        assertFalse(game.findViewById(R.id.game_pause_screen).isShown());
        game.onBackPressed();
        assertTrue(game.findViewById(R.id.game_pause_screen).isShown());
        assertTrue(ShadowLog.getLogsForTag("InterstitialAd").isEmpty());
        game.findViewById(R.id.pause_play_again).performClick();
        assertFalse(game.findViewById(R.id.game_over_layout).isShown());
        assertEquals(first, word.getText().toString());
        assertFalse(game.findViewById(R.id.btn_next).isShown());
        assertEquals(1, ShadowLog.getLogsForTag("InterstitialAd").size());
        game.onBackPressed();
        game.onBackPressed();
        // With a default of false, the result must carry the show-ad flag as true after the ad
        // shown on Play again.
        assertTrue(shadowOf(game).getResultIntent().getBooleanExtra("KEY_SHOW_ADVERTIMENT", false));
    }

    /** A worse round after a better one keeps the better score, stored and returned. */
    @Test
    public void worseRoundKeepsBest() {
        GamePictureTwoActivity game = start(0);
        // Twelve right answers give 3 stars and twelve wrong ones give the game over text. Exit
        // must still store and return the earlier 3.
        for (int i = 0; i < 12; i++) {
            answer(game, true);
        }
        game.findViewById(R.id.success_play_again).performClick();
        for (int i = 0; i < 12; i++) {
            answer(game, false);
        }
        assertEquals("Badly, please learn words and try again later",
                ((TextView) game.findViewById(R.id.game_over_description)).getText().toString());
        game.findViewById(R.id.game_over_exit).performClick();
        assertEquals(3, stored(1));
        assertEquals(3, returned(game).score);
    }

    /** Picks the current word's picture, or another one, and goes on. */
    private static void answer(GamePictureTwoActivity game, boolean right) {
        CharSequence word = ((TextView) game.findViewById(R.id.mean_word)).getText();
        // When right is false, this picks the first card whose word differs from the one shown.
        View cell = cell(game.findViewById(R.id.grid), card -> card.word.contentEquals(word) == right);
        cell.findViewById(R.id.game_picture_image).performClick();
        // Next follows every pick, so each call advances one word.
        game.findViewById(R.id.btn_next).performClick();
    }
}
