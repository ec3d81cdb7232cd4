/*
 * Walks SetDA.updateByCategory through successive revisions of one category and, after each call,
 * checks the stored sets and the revision kept by CategoryOldRevisionDA. Repeating a revision must
 * not rebuild the sets even when the set count grows. A new revision adds the extra sets without
 * clearing a set's downloaded flag. After removeAll, the same revision must build the sets again.
 */
package vn.lanvetra.english.flash.card.data.data_access;

import android.database.MatrixCursor;

import org.junit.Test;

import vn.lanvetra.english.flash.card.AppTest;
import vn.lanvetra.english.flash.card.data.data_struct.Category;
import vn.lanvetra.english.flash.card.data.data_struct.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class SetDATest extends AppTest {

    /** Sets are built once per category revision, keep the downloaded flag, and come back if they go missing. */
    @Test
    public void updateByCategoryRebuildsOnlyOnNewRevision() {
        SetDA.updateByCategory(app, category(1, 2));
        assertEquals(2, SetDA.getAll(app, 1).size());
        assertEquals(1, CategoryOldRevisionDA.get(app, 1).getOldRevision());
        Set set = SetDA.get(app, 2, 1);
        set.setIsDownloaded(true);
        SetDA.update(app, set);

        // Same revision 1 but three sets: the count stays 2, so a higher set count alone does not
        // trigger a rebuild.
        SetDA.updateByCategory(app, category(1, 3));
        assertEquals(2, SetDA.getAll(app, 1).size());
        assertTrue(SetDA.isDownloaded(app, 2, 1));

        // Revision 2 adds set 3, which starts as not downloaded, while set 2 keeps the flag saved
        // above.
        SetDA.updateByCategory(app, category(2, 3));
        assertEquals(3, SetDA.getAll(app, 1).size());
        assertTrue(SetDA.isDownloaded(app, 2, 1));
        assertFalse(SetDA.isDownloaded(app, 3, 1));
        assertEquals(2, CategoryOldRevisionDA.get(app, 1).getOldRevision());

        // Revision 2 is already stored at this point, yet the call must still rebuild all three
        // sets once they are gone.
        SetDA.removeAll(app, 1);
        SetDA.updateByCategory(app, category(2, 3));
        assertEquals(3, SetDA.getAll(app, 1).size());
    }

    /**
     * Builds a Category for id 1 from a one-row cursor with the given revision and set count;
     * moveToFirst puts the cursor on that row before the constructor reads it.
     */
    private static Category category(int revision, int numOfSet) {
        MatrixCursor cursor = new MatrixCursor(new String[]{"ID", "NAME", "ALIAS", "REVISION", "NUM_OF_SET"});
        cursor.addRow(new Object[]{1, "Animals", "animals", revision, numOfSet});
        cursor.moveToFirst();
        return new Category(cursor);
    }
}
