/*
 * Plays the matching game, type 2 on set 1/1, by pairing each word cell with the picture cell that
 * has the same card id. start builds the activity and keeps the grid that item, click, counter and
 * matchRound read. matchRound waits for a round's cells and its running counter, moves the clock
 * by the time the round should take, then clicks every pair. The two tests check the winning flow
 * with its 5-star result, and how total time sets the score and picks the end screen.
 */
package vn.lanvetra.english.flash.card.activity;

import android.widget.GridView;
import android.widget.TextView;

import com.example.billyphan.gamematch.ItemGameMatch;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

import vn.lanvetra.english.flash.card.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class GameMatchActivityTest extends GameTestSupport {
    private GameMatchActivity game;
    private GridView grid;

    private void start() {
        game = Robolectric.buildActivity(GameMatchActivity.class,
                gameIntent(GameMatchActivity.class, 2, 0)).setup().get();
        grid = game.findViewById(R.id.act_game_match_grid);
    }

    private String counter() {
        // Cell 0 holds the counter view, which reads "Waiting" before the timer starts.
        return ((TextView) grid.getChildAt(0).findViewById(R.id.item_game_counter)).getText().toString();
    }

    private ItemGameMatch item(int position) {
        return (ItemGameMatch) grid.getAdapter().getItem(position);
    }

    /** Waits for the round's timer, then matches each word cell with its picture cell. */
    private void matchRound(int pairs, int seconds) {
        // A round shows 2 * pairs cards plus the counter cell at position 0. For 7 pairs, 15 items
        // must be in the adapter and also laid out as children before any click.
        runUntil(() -> grid.getAdapter().getCount() == 2 * pairs + 1 && grid.getChildCount() == 2 * pairs + 1
                && !"Waiting".equals(counter()));
        // Moving the clock before matching makes the round's measured time equal seconds.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(seconds));
        for (int word = 1; word <= 2 * pairs; word++) {
            // Cells with isRevese true are picture cells. Each other cell is paired with the
            // picture cell whose idCard is the same.
            if (item(word).isRevese()) {
                continue;
            }
            for (int picture = 1; picture <= 2 * pairs; picture++) {
                if (item(picture).isRevese() && item(picture).getItemGame().idCard == item(word).getItemGame().idCard) {
                    click(word);
                    click(picture);
                    // Both cells of a matched pair must show their cover.
                    assertCovered(word);
                    assertCovered(picture);
                }
            }
        }
    }

    private void click(int position) {
        // The child view, the position and the id all come from the same position.
        grid.performItemClick(grid.getChildAt(position), position, position);
    }

    private void assertCovered(int position) {
        assertTrue(grid.getChildAt(position).findViewById(R.id.item_game_cover).isShown());
    }

    /** Waiting, then the timer; matched pairs are covered; two quick rounds (7 + 5) give 5 stars. */
    @Test
    public void matchingAllPairsQuicklyWins() {
        start();
        assertEquals("Waiting", counter());
        matchRound(7, 0);
        // After the first round the counter shows elapsed time as three colon-separated number
        // groups.
        assertTrue(counter().matches("\\d+:\\d+:\\d+"));
        matchRound(5, 0);
        runUntil(() -> game.findViewById(R.id.game_success_screen).isShown());
        game.findViewById(R.id.success_next).performClick();
        assertTrue(game.isFinishing());
        // Result code 2 equals the game type this test started with, and a fast finish scores the
        // full 5.
        assertEquals(2, shadowOf(game).getResultCode());
        assertEquals(5, returned(game).score);
        assertTrue(shadowOf(game).getResultIntent().getBooleanExtra("KEY_GAME_NEXT", false));
    }

    /** Score is ceil((84 - seconds) / 5) clamped to 0..5: 68 s gives 4 (lesser success), 90 s gives 0 (over). */
    @Test
    public void scoreFollowsTotalTime() {
        start();
        // In total 60 + 8 = 68 s, and ceil((84 - 68) / 5) = ceil(3.2) = 4 stars, which gives the
        // "Very good" text with time 01:08. The later 90 + 0 s makes 84 - 90 negative, so the
        // score clamps to 0 and the game over screen shows.
        matchRound(7, 60);
        matchRound(5, 8);
        runUntil(() -> game.findViewById(R.id.game_success_screen).isShown());
        assertTrue(description(R.id.success_description).startsWith("Very good, Try a little \n\nTime completed: 01:08"));
        // Play again restarts on the same activity, so the next two rounds again have 7 and then 5
        // pairs.
        game.findViewById(R.id.success_play_again).performClick();
        matchRound(7, 90);
        matchRound(5, 0);
        runUntil(() -> game.findViewById(R.id.game_over_screen).isShown());
        assertTrue(description(R.id.game_over_description).startsWith("Badly, you have to play faster"));
    }

    private String description(int id) {
        return ((TextView) game.findViewById(id)).getText().toString();
    }
}
