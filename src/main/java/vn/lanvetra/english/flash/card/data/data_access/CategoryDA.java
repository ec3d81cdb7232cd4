/*
 * Stores the categories the server sends in TB_CATEGORY and reads them back. Each method opens a
 * SqlHelper session and closes it before returning. A batch is written in one transaction. getAll
 * returns every row sorted by id, and get looks up a single category by id.
 */
package vn.lanvetra.english.flash.card.data.data_access;

import android.content.Context;
import android.database.Cursor;

import vn.lanvetra.english.flash.card.data.data_struct.Category;
import vn.lanvetra.english.flash.card.utils.SqlHelper;

public class CategoryDA {

    /**
     * A category already stored under the same id is replaced.
     */
    public static void insertOrUpdateBatch(Context context, Category.Categories categories) {
        SqlHelper.openSession(context);
        SqlHelper.beginTran();

        for (Category category : categories) {
            // A repeated id replaces the stored row, because the ID key is declared "on conflict
            // replace"; no update step is needed.
            SqlHelper.writer.insert("TB_CATEGORY", null, category.getContentValues());
        }

        SqlHelper.endTran();
        SqlHelper.closeSession();
    }

    public static Category.Categories getAll(Context context) {
        SqlHelper.openSession(context);
        Category.Categories categories = new Category.Categories();

        // There are no selection arguments, so null is passed. An empty table gives an empty list,
        // not null.
        Cursor cursor = SqlHelper.reader.rawQuery("select * from TB_CATEGORY order by ID", null);
        while (cursor.moveToNext()) {
            categories.add(new Category(cursor));
        }
        cursor.close();
        SqlHelper.closeSession();
        return categories;
    }

    /**
     * Null when no category has this id.
     */
    public static Category get(Context context, int id) {
        SqlHelper.openSession(context);

        Cursor cursor = SqlHelper.reader.rawQuery("select * from TB_CATEGORY where ID=?",
                new String[]{String.valueOf(id)});
        Category category = null;
        // moveToFirst is false when no row matches, so category stays null. ID is the primary key,
        // so at most one row can match.
        if (cursor.moveToFirst()) {
            category = new Category(cursor);
        }
        cursor.close();
        SqlHelper.closeSession();
        return category;
    }
}
