/*
 * Checks the listening game, type 3, where the word's sound plays while four pictures are shown. A
 * wrong pick shows the fail mark on that cell and the ok mark on the right one. The right cell is
 * found by comparing the media player's data source with each card's sound URI.
 */
package vn.lanvetra.english.flash.card.activity;

import android.net.Uri;
import android.view.View;

import com.example.billyphan.gamecommon.ItemGame;
import com.example.billyphan.gamecommon.Player;
import com.example.billyphan.gamelayout.TinyGridView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import vn.lanvetra.english.flash.card.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class GamePictureOneActivityTest extends GameTestSupport {

    /** The word's sound plays with four pictures; a wrong pick marks it failed and the right one ok. */
    @Test
    public void wrongPickShowsFailAndRightPicture() {
        // Gives every data source empty media info, so the shadow MediaPlayer has info for any
        // sound file it is handed.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        GamePictureOneActivity game = Robolectric.buildActivity(GamePictureOneActivity.class,
                gameIntent(GamePictureOneActivity.class, 3, 0)).setup().get();
        TinyGridView grid = game.findViewById(R.id.grid);
        // The Player singleton's current data source is the sound being played, and it identifies
        // the word asked for.
        DataSource spoken = shadowOf(Player.getInstance()).getDataSource();
        assertEquals(4, grid.getAdapter().getCount());
        // The right cell is the first card whose sound matches, and the wrong one is the first
        // whose sound differs.
        View right = cell(grid, card -> spoken.equals(sound(game, card)));
        View wrong = cell(grid, card -> !spoken.equals(sound(game, card)));
        wrong.findViewById(R.id.game_picture_image).performClick();
        assertTrue(wrong.findViewById(R.id.game_check_fail).isShown());
        assertTrue(right.findViewById(R.id.game_check_ok).isShown());
        assertTrue(!right.findViewById(R.id.game_check_fail).isShown());
        assertTrue(game.findViewById(R.id.btn_next).isShown());
    }

    private static DataSource sound(GamePictureOneActivity game, ItemGame card) {
        // Builds a DataSource from the card's sound URL in the same form, so equals can compare it
        // with the player's.
        return DataSource.toDataSource(game, Uri.parse(card.urlFileSound));
    }
}
