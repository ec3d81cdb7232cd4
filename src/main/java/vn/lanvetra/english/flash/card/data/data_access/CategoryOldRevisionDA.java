/*
 * Reads and writes single rows of TB_CATEGORY_OLD_REVISION, keyed by category id. Each call opens
 * and closes its own SqlHelper session and uses no transaction. get yields null when no row is
 * stored. insert adds a row or overwrites an existing one through the table's replace-on-conflict
 * key. update changes only the row whose category id matches.
 */
package vn.lanvetra.english.flash.card.data.data_access;

import android.content.Context;
import android.database.Cursor;

import vn.lanvetra.english.flash.card.data.data_struct.CategoryOldRevision;
import vn.lanvetra.english.flash.card.utils.SqlHelper;

/**
 * The revision of each category that its stored sets were built from.
 */
public class CategoryOldRevisionDA {

    /**
     * Null when no revision is stored for the category.
     */
    public static CategoryOldRevision get(Context context, int idCategory) {
        SqlHelper.openSession(context);

        Cursor cursor = SqlHelper.reader.rawQuery("select * from TB_CATEGORY_OLD_REVISION where COL_ID_CATEGORY=?",
                new String[]{String.valueOf(idCategory)});
        CategoryOldRevision categoryOldRevision = null;
        if (cursor.moveToFirst()) {
            categoryOldRevision = new CategoryOldRevision(cursor);
        }
        cursor.close();
        SqlHelper.closeSession();
        return categoryOldRevision;
    }

    public static void insert(Context context, CategoryOldRevision categoryOldRevision) {
        SqlHelper.openSession(context);
        // A row already stored for the same COL_ID_CATEGORY is replaced, because that key is
        // declared "on conflict replace".
        SqlHelper.writer.insert("TB_CATEGORY_OLD_REVISION", null, categoryOldRevision.getContentValues());
        SqlHelper.closeSession();
    }

    public static void update(Context context, CategoryOldRevision categoryOldRevision) {
        SqlHelper.openSession(context);
        // Only the row matching the category id is changed. If there is no such row, nothing is
        // written, which differs from insert.
        SqlHelper.writer.update("TB_CATEGORY_OLD_REVISION", categoryOldRevision.getContentValues(),
                "COL_ID_CATEGORY=?", new String[]{String.valueOf(categoryOldRevision.getIdCategory())});
        SqlHelper.closeSession();
    }
}
