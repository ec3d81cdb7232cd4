package vn.lanvetra.english.flash.card.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.example.billyphan.gamecommon.ItemGame;
import com.example.billyphan.gamecommon.ItemGameResult;
import com.example.billyphan.gamelayout.TinyGridView;

import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import vn.lanvetra.english.flash.card.AppTest;
import vn.lanvetra.english.flash.card.data.data_access.GameDA;
import vn.lanvetra.english.flash.card.data.data_struct.Set;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the games on set 1/1 (dog ... duck) as the game panel does, and reads what they give back.
 */
abstract class GameTestSupport extends AppTest {

    /** Loads set 1/1 and returns the intent of its game of this type, with the best score so far. */
    protected Intent gameIntent(Class<? extends Activity> game, int type, int best) {
        startMain();
        openSet(1, 1);
        return new Intent(app, game).putExtra("KEY_GAME_RESULT", new ItemGameResult(1, 1, type, best));
    }

    /** The grid cell showing the first card that passes the test. */
    protected static View cell(TinyGridView grid, Predicate<ItemGame> card) {
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            if (card.test((ItemGame) grid.getAdapter().getItem(i))) {
                return grid.getChildIn(i);
            }
        }
        fail("no such card");
        return null;
    }

    protected static ItemGameResult returned(Activity game) {
        return (ItemGameResult) shadowOf(game).getResultIntent().getSerializableExtra("KEY_GAME_RESULT");
    }

    /** The stored score of set 1/1's game of this type, -1 if none. */
    protected int stored(int type) {
        ItemGameResult result = GameDA.getItemGames(app, new Set(1, 1, "", 0, 0, true), type);
        return result == null ? -1 : result.score;
    }

    /** Runs main-looper messages one by one (moving the clock to each) until the condition holds. */
    protected static void runUntil(BooleanSupplier condition) {
        for (int i = 0; i < 20000 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        assertTrue("never happened", condition.getAsBoolean());
    }
}
