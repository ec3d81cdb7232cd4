/*
 * Stores game results through GameDA and checks the ScoreShower totals for two sets of category 1
 * and for the category itself. The helper values lists current and total progress, then the
 * current and total complete counts.
 */
package vn.lanvetra.english.flash.card.data.data_struct;

import android.database.MatrixCursor;

import com.example.billyphan.gamecommon.ItemGameResult;

import org.junit.Test;

import vn.lanvetra.english.flash.card.AppTest;
import vn.lanvetra.english.flash.card.data.data_access.GameDA;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class ScoreShowerTest extends AppTest {

    /** Set totals count games scored 3+ of 6 and stars of 30; category totals count finished played sets and 5 stars per result. */
    @Test
    public void totalsForSetAndCategory() {
        Category animals = category(1);
        // Before any result is stored, the category is not complete.
        assertFalse(GameDA.getScoreShower(app, animals).isComplete());
        // Each of the six types of set 1 is stored twice, first with 1 and then with 3, 4 or 5
        // from type % 3; the totals below show that the second result replaces the first.
        for (int type = 0; type < 6; type++) {
            GameDA.insertOrUpdate(app, new ItemGameResult(1, 1, type, 1));
            GameDA.insertOrUpdate(app, new ItemGameResult(1, 1, type, 3 + type % 3));
        }
        GameDA.insertOrUpdate(app, new ItemGameResult(1, 2, 0, 5));
        GameDA.insertOrUpdate(app, new ItemGameResult(1, 2, 1, 2));
        GameDA.insertOrUpdate(app, new ItemGameResult(2, 1, 0, 5));

        // Set 1: scores 3,4,5,3,4,5 sum to 24 of 6 × 5 = 30 stars, and all six reach 3, so 6 of 6
        // games are complete.
        ScoreShower set1 = GameDA.getScoreShower(app, new Set(1, 1, "set", 0, 10, true));
        assertArrayEquals(new int[]{24, 30, 6, 6}, values(set1));
        assertTrue(set1.isComplete());
        // Set 2: 5 + 2 = 7 of 30, and only the score of 5 reaches 3, so 1 of 6; the result stored
        // for category 2 is not counted.
        ScoreShower set2 = GameDA.getScoreShower(app, new Set(2, 1, "set", 0, 10, true));
        assertArrayEquals(new int[]{7, 30, 1, 6}, values(set2));
        assertFalse(set2.isComplete());
        // Category 1: 24 + 7 = 31 stars of 40, which is 5 per stored result of the category (8
        // results), and 1 of its 2 sets is complete.
        ScoreShower cate = GameDA.getScoreShower(app, animals);
        assertArrayEquals(new int[]{31, 40, 1, 2}, values(cate));
        assertFalse(cate.isComplete());
    }

    private static int[] values(ScoreShower s) {
        return new int[]{s.currentProgress, s.totalProgress, s.currentComplete, s.totalComplete};
    }

    private static Category category(int id) {
        MatrixCursor cursor = new MatrixCursor(new String[]{"ID", "NAME", "ALIAS", "REVISION", "NUM_OF_SET"});
        cursor.addRow(new Object[]{id, "Animals", "animals", 1, 2});
        cursor.moveToFirst();
        return new Category(cursor);
    }
}
