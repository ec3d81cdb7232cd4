/*
 * Drives the spelling game, type 5, where the shown meaning must be spelled by tapping letter keys
 * into a row of slots. word finds the expected word by looking up the shown meaning among set
 * 1/1's game items. key and wrongKey find key views to tap, and type and play spell words and move
 * on. The tests cover slot filling with wrong-letter feedback, winning with every word, and timing
 * out halfway.
 */
package vn.lanvetra.english.flash.card.activity;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.example.billyphan.gamecommon.ItemGame;
import com.example.billyphan.gamecommon.ItemGameResult;
import com.example.billyphan.gamepluzze.KeyboardLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

import vn.lanvetra.english.flash.card.R;
import vn.lanvetra.english.flash.card.data.data_access.GameDA;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

public class GamePluzzeActivityTest extends GameTestSupport {
    private GamePluzzeActivity game;
    private KeyboardLayout row, keys;

    private void start() {
        game = Robolectric.buildActivity(GamePluzzeActivity.class,
                gameIntent(GamePluzzeActivity.class, 5, 0)).create().start().postCreate(null).resume().get();
        row = game.findViewById(R.id.act_game_pluzze_container1);
        keys = game.findViewById(R.id.act_game_pluzze_container2);
    }

    /** The word of the meaning shown. */
    private String word() {
        String meaning = ((TextView) game.findViewById(R.id.act_game_pluzze_suggestion)).getText().toString();
        // Looks the meaning up among the items GameDA returns for set 1/1 and type 5. A meaning no
        // card has fails the test.
        for (ItemGame card : GameDA.getItems(game, new ItemGameResult(1, 1, 5, 0))) {
            if (card.meanEn.equals(meaning)) {
                return card.word;
            }
        }
        throw new AssertionError("no card means " + meaning);
    }

    /** The key showing this letter, to tap (the key's item view holds the listener). */
    private View key(String letter) {
        // Only the first word length + 4 keys are searched; a 3-letter word, for example, gives 7
        // keys.
        for (int i = 0, keyCount = word().length() + 4; i < keyCount; i++) {
            TextView key = (TextView) keys.getChildIn(i);
            if (key.getText().toString().equals(letter)) {
                return (View) key.getParent();
            }
        }
        throw new AssertionError("no key " + letter);
    }

    private String slot(int i) {
        return ((TextView) row.getChildIn(i)).getText().toString();
    }

    private void type(String word) {
        for (char letter : word.toCharArray()) {
            key(String.valueOf(letter)).performClick();
        }
    }

    /** Letters in order fill the row and bring Next; a wrong one is red for 500 ms; a used key is spent. */
    @Test
    public void lettersFillTheWordRow() {
        start();
        String word = word();
        View first = key(word.substring(0, 1));
        first.performClick();
        assertEquals(word.substring(0, 1), slot(0));
        // Tapping the spent first key again fills nothing, so slot 1 still shows "_".
        first.performClick();
        assertEquals("_", slot(1));
        // A wrong letter shows in red in the next slot. Once the clock passes 500 ms, running the
        // posted tasks clears it back to "_" and removes the red.
        wrongKey(word.substring(1, 2)).performClick();
        TextView hint = (TextView) row.getChildIn(1);
        assertNotEquals("_", slot(1));
        assertEquals(Color.RED, hint.getCurrentTextColor());
        ShadowSystemClock.advanceBy(Duration.ofMillis(500));
        runUntil(() -> "_".equals(slot(1)));
        assertNotEquals(Color.RED, hint.getCurrentTextColor());
        // Next stays hidden until the word is complete.
        assertEquals(View.GONE, game.findViewById(R.id.act_game_pluzze_btnNext).getVisibility());
        type(word.substring(1));
        for (int i = 0; i < word.length(); i++) {
            assertEquals(word.substring(i, i + 1), slot(i));
        }
        assertEquals(View.VISIBLE, game.findViewById(R.id.act_game_pluzze_btnNext).getVisibility());
    }

    /** Every word done in time: the finish screen with 5 stars, returned and stored. */
    @Test
    public void allWordsInTimeFinishWithFiveStars() {
        start();
        play(12);
        runUntil(() -> game.findViewById(R.id.finish_screen).getVisibility() == View.VISIBLE);
        assertEquals("Congratulation!, You win", text(R.id.finish_description));
        game.findViewById(R.id.finish_exit).performClick();
        // Result code 5 equals the game type, and 5 stars are both returned and stored.
        assertEquals(5, shadowOf(game).getResultCode());
        assertEquals(5, returned(game).score);
        assertEquals(5, stored(5));
    }

    /** Time out (10 s a word) after 6 of 12 words: game over with 6/6 = 1 star. */
    @Test
    public void timeOutEndsTheGameWithCompletedOverSix() {
        start();
        play(6);
        // With 10 s a word, 12 words allow 120 s, so 121 s is just past the limit with 6 words
        // done.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(121));
        runUntil(() -> game.findViewById(R.id.game_over_screen).getVisibility() == View.VISIBLE);
        assertEquals("You lost, Please try harder!  ", text(R.id.game_over_description));
        game.findViewById(R.id.game_over_exit).performClick();
        // 6 done over 6 gives 1 star.
        assertEquals(1, returned(game).score);
    }

    private void play(int words) {
        for (int i = 0; i < words; i++) {
            type(word());
            game.findViewById(R.id.act_game_pluzze_btnNext).performClick();
        }
    }

    private View wrongKey(String letter) {
        for (int i = 0; ; i++) {
            TextView key = (TextView) keys.getChildIn(i);
            // Blank keys showing " " are skipped along with the correct letter.
            if (!key.getText().toString().equals(letter) && !key.getText().toString().equals(" ")) {
                return (View) key.getParent();
            }
        }
    }

    private String text(int id) {
        return ((TextView) game.findViewById(id)).getText().toString();
    }
}
