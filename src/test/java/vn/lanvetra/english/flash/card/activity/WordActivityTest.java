/*
 * Checks WordActivity when it is opened with an ItemGameResult for category 1, set 1, game type 0,
 * after AppTest's helpers have opened the set's screen. For this data its pager holds 13 pages.
 * The page showing "dog" lists the word, phonetics, type, meaning and example in that order, and
 * its picture must load. On the last page one button goes back to page 0. The other stores a score
 * of 5 for game type 0 of the set and finishes with that result and a flag asking for the next
 * game.
 */
package vn.lanvetra.english.flash.card.activity;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import com.example.billyphan.gamecommon.ItemGameResult;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;

import vn.lanvetra.english.flash.card.AppTest;
import vn.lanvetra.english.flash.card.R;
import vn.lanvetra.english.flash.card.data.data_access.GameDA;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class WordActivityTest extends AppTest {

    /** Cards pages show each card; the end page goes back to the first or saves 5 and returns to the game. */
    @Test
    public void pagesThroughCardsThenGoesToGame() {
        startMain();
        CardActivity card = openSet(1, 1);
        Intent intent = new Intent().putExtra("KEY_GAME_RESULT", new ItemGameResult(1, 1, 0, 0));
        WordActivity word = Robolectric.buildActivity(WordActivity.class, intent).setup().get();
        // The fragment's container holds the pager as its first child, so the pager is reached by
        // position rather than by id.
        ViewPager pager = (ViewPager) ((ViewGroup) word.findViewById(R.id.frag_word_container)).getChildAt(0);

        assertEquals(13, pager.getAdapter().getCount());
        // ViewPager keeps only the pages near the current one as children, so the page is found by
        // searching the attached children for the word.
        View first = pageOf(pager, "dog");
        assertEquals(List.of("dog", "/dɒɡ/", "noun", "an animal kept as a pet",
                "Example : The dog barks at night."), texts(first));
        ImageView picture = first.findViewById(R.id.item_card_img_word);
        // The picture may not be set yet when the page is built, so the test polls until a
        // drawable appears.
        waitFor(() -> picture.getDrawable() != null);

        // Index 12 is the last of the 13 pages, the end page that carries the two buttons.
        pager.setCurrentItem(12);
        pager.findViewById(R.id.item_word_back_to_first).performClick();
        assertEquals(0, pager.getCurrentItem());

        pager.setCurrentItem(12);
        pager.findViewById(R.id.item_word_go_to_game).performClick();
        // The stored score is read back for type 0 of the opened set, which is the game this
        // activity was started for.
        assertEquals(5, GameDA.getItemGames(word, card.set, 0).score);
        Intent result = shadowOf(word).getResultIntent();
        assertEquals(5, ((ItemGameResult) result.getSerializableExtra("KEY_GAME_RESULT")).score);
        assertTrue(result.getBooleanExtra("KEY_GAME_NEXT", false));
        assertTrue(result.hasExtra("KEY_SHOW_ADVERTIMENT"));
        assertTrue(word.isFinishing());
    }

    /**
     * Searches only the attached pages and throws AssertionError when none shows the word, so a
     * page outside the pager's kept range fails the test instead of giving null.
     */
    private static View pageOf(ViewPager pager, String word) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (texts(pager.getChildAt(i)).contains(word)) {
                return pager.getChildAt(i);
            }
        }
        throw new AssertionError("no page for " + word);
    }
}
