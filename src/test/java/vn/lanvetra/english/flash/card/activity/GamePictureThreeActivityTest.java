/*
 * Checks the type 4 game, which shows a meaning with two pictures. Picking the card whose English
 * meaning matches the text shown brings the ok mark and the Next button.
 */
package vn.lanvetra.english.flash.card.activity;

import android.view.View;
import android.widget.TextView;

import com.example.billyphan.gamelayout.TinyGridView;

import org.junit.Test;
import org.robolectric.Robolectric;

import vn.lanvetra.english.flash.card.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class GamePictureThreeActivityTest extends GameTestSupport {

    /** The meaning is shown with two pictures, one of them its card's, which the ok mark confirms. */
    @Test
    public void meaningShownWithTwoPictures() {
        GamePictureThreeActivity game = Robolectric.buildActivity(GamePictureThreeActivity.class,
                gameIntent(GamePictureThreeActivity.class, 4, 0)).setup().get();
        TextView meaning = game.findViewById(R.id.mean_word);
        TinyGridView grid = game.findViewById(R.id.grid);
        assertEquals(2, grid.getAdapter().getCount());
        // contentEquals compares meanEn with the TextView's CharSequence directly.
        View right = cell(grid, card -> card.meanEn.contentEquals(meaning.getText()));
        right.findViewById(R.id.game_picture_image).performClick();
        assertTrue(right.findViewById(R.id.game_check_ok).isShown());
        assertTrue(game.findViewById(R.id.btn_next).isShown());
    }
}
