/*
 * Builds a category with alias animals and set 2 of it, then checks that the names UrlUtils
 * derives for that set's download all agree. The url is the base, then alias-set-id, then a dollar
 * sign and the category id. The part before the dollar sign gives the zip name and its path under
 * APP_LOCATION. Together with the category id, that part gives the same folder as
 * formatFolderName.
 */
package vn.lanvetra.english.flash.card.utils;

import android.database.MatrixCursor;

import org.junit.Test;

import vn.lanvetra.english.flash.card.AppTest;
import vn.lanvetra.english.flash.card.application.AppConst;
import vn.lanvetra.english.flash.card.data.data_struct.Card;
import vn.lanvetra.english.flash.card.data.data_struct.Category;
import vn.lanvetra.english.flash.card.data.data_struct.Set;

import static org.junit.Assert.assertEquals;

public class UrlUtilsTest extends AppTest {

    /** The zip's url, its file and the folder it unpacks to agree with the set's folder name. */
    @Test
    public void downloadNamesMatchSetFolder() {
        MatrixCursor row = new MatrixCursor(new String[]{"ID", "NAME", "ALIAS", "REVISION", "NUM_OF_SET"});
        row.addRow(new Object[]{1, "Animals", "animals", 1, 2});
        row.moveToFirst();
        Category animals = new Category(row);
        Set set = new Set(2, 1, "set", 0, 10, false);
        String folder = UrlUtils.formatFolderName(set);

        String url = UrlUtils.getUrl("http://api.flashcards.example/ecard/resource/", animals, set);
        assertEquals("http://api.flashcards.example/ecard/resource/animals-set-2$1", url);
        // The dollar sign is escaped because a bare $ is an end-of-input anchor in a regular
        // expression; only the part before it is passed to the name helpers.
        String link = url.split("\\$")[0];
        assertEquals("animals-set-2.zip", UrlUtils.getFileName(link));
        assertEquals(AppConst.APP_LOCATION + "animals-set-2.zip", UrlUtils.getLinkLocalFile(link));
        assertEquals(folder, UrlUtils.getDirectory(link, "1"));
        assertEquals(AppConst.APP_LOCATION + folder, UrlUtils.getLinkLocalDirectory(link, "1"));

        // A card's image and sound go in the set's folder, named from the word with its space
        // turned into a hyphen and then the card id 14.
        Card turtle = new Card(14, "sea turtle", 1, 2, "noun", "", "", "", "", "", "");
        assertEquals(AppConst.APP_LOCATION + folder + "/sea-turtle-14.jpg", UrlUtils.getLinkLocalFileImageCard(turtle));
        assertEquals(AppConst.APP_LOCATION + folder + "/sea-turtle-14.ogg", UrlUtils.getLinkLocalSoundFileCard(turtle));
    }
}
