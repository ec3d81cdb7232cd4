/*
 * Keeps the rows of table TB_SET, one per set of a category, in step with the category list. Every
 * method opens its own SqlHelper session and closes it before returning, and multi-row writes sit
 * between beginTran and endTran. updateByCategory is the entry point. It compares the category's
 * revision with the one recorded through CategoryOldRevisionDA, then rewrites the category's rows,
 * fills them when there are none, or leaves them alone. Rows are generated locally, not read from
 * the server, and each one carries over the downloaded flag of the row already stored.
 */
package vn.lanvetra.english.flash.card.data.data_access;

import android.content.Context;
import android.database.Cursor;

import vn.lanvetra.english.flash.card.data.data_struct.Category;
import vn.lanvetra.english.flash.card.data.data_struct.CategoryOldRevision;
import vn.lanvetra.english.flash.card.data.data_struct.Set;
import vn.lanvetra.english.flash.card.utils.SqlHelper;

public class SetDA {
    /**
     * Builds sets numbered 1 to number_of_set for one category, passing i as both the id and the
     * fourth argument and a fixed 10 as the fifth; with number_of_set 3 and id_category 7 it
     * yields ids 1, 2, 3. Each set copies the downloaded flag of the stored row with the same id
     * and category, which costs one database query per set. A zero or negative count returns an
     * empty Sets.
     */
    public static Set.Sets generateSets(Context context, int number_of_set, int id_category) {
        Set.Sets sets = new Set.Sets();

        for (int i = 1; i <= number_of_set; i++) {
            Set set = new Set(i, id_category, "set", i, 10, isDownloaded(context, i, id_category));
            sets.add(set);
        }

        return sets;
    }

    /**
     * Returns five in-memory sets with ids 1 to 5, category 0 and not downloaded, without touching
     * the database.
     */
    public static Set.Sets getTest() {
        Set.Sets sets = new Set.Sets();
        int id = 1;
        for (int i = 1; i <= 5; i++) {
            Set set = new Set(id, 0, "set", id, 10, false);
            sets.add(set);
            id++;
        }
        return sets;
    }

    /**
     * Replaces every TB_SET row of the category with the given sets; the delete and all inserts
     * run between one beginTran and endTran pair.
     */
    public static void forceUpdate(Context context, Category category, Set.Sets sets) {
        SqlHelper.openSession(context);
        SqlHelper.beginTran();

        String where = String.format("%s=%s", "ID_CATEGORY", String.valueOf(category.getId()));
        SqlHelper.writer.delete("TB_SET", where, null);

        for (Set set : sets) {
            SqlHelper.writer.insert("TB_SET", null, set.getContentValues());
        }
        SqlHelper.endTran();
        SqlHelper.closeSession();
    }

    /**
     * There are three cases. With no recorded revision, the rows are rewritten and the revision is
     * recorded. If the recorded revision differs from the category's, the rows are rewritten and
     * the record moves to the new value (stored 2 and category 3 lead to a rewrite and a stored
     * 3). If the revision is equal, rows are inserted only when the category has none.
     * category.getRevision() is unboxed, so it must not be null.
     */
    public static void updateByCategory(Context context, Category category) {
        CategoryOldRevision cOR = CategoryOldRevisionDA.get(context, category.getId());
        // The sets are generated before any delete, so isDownloaded still reads the old rows and
        // the downloaded flags survive forceUpdate.
        Set.Sets sets = generateSets(context, category.getNum_of_set(), category.getId());

        if (cOR == null) {
            forceUpdate(context, category, sets);
            CategoryOldRevisionDA.insert(context, new CategoryOldRevision(category));
            return;
        }

        if (category.getRevision().intValue() != cOR.getOldRevision()) {
            forceUpdate(context, category, sets);
            cOR.setOldRevision(category.getRevision());
            CategoryOldRevisionDA.update(context, cOR);
            return;
        }

        if (getAll(context, category.getId()).size() == 0) {
            insertBatch(context, sets);
        }
    }

    public static void updateByCategories(Context context, Category.Categories categories) {
        for (Category category : categories) {
            SetDA.updateByCategory(context, category);
        }
    }

    public static void removeAll(Context context, int id_category) {
        SqlHelper.openSession(context);

        String where = String.format("%s=%s", "ID_CATEGORY", String.valueOf(id_category));

        SqlHelper.writer.delete("TB_SET", where, null);

        SqlHelper.closeSession();
    }

    public static void insertBatch(Context context, Set.Sets sets) {
        SqlHelper.openSession(context);
        SqlHelper.beginTran();

        for (Set set : sets) {
            SqlHelper.writer.insert("TB_SET", null, set.getContentValues());
        }

        SqlHelper.endTran();
        SqlHelper.closeSession();
    }

    /**
     * Rows are matched on both ID and ID_CATEGORY because generateSets restarts set ids at 1 in
     * each category.
     */
    public static void updateBatch(Context context, Set.Sets sets) {
        SqlHelper.openSession(context);
        SqlHelper.beginTran();

        for (Set set : sets) {
            String where = String.format("%s=%s and %s=%s",
                    "ID", String.valueOf(set.getId()),
                    "ID_CATEGORY", String.valueOf(set.getIdCategory()));
            SqlHelper.writer.update("TB_SET", set.getContentValues(), where, null);
        }

        SqlHelper.endTran();
        SqlHelper.closeSession();
    }

    public static void update(Context context, Set set) {
        SqlHelper.openSession(context);

        String where = String.format("%s=%s and %s=%s",
                "ID", String.valueOf(set.getId()),
                "ID_CATEGORY", String.valueOf(set.getIdCategory()));
        SqlHelper.writer.update("TB_SET", set.getContentValues(), where, null);

        SqlHelper.closeSession();
    }

    //region get
    public static Set.Sets getAll(Context context, int id_category) {
        Set.Sets sets = new Set.Sets();
        SqlHelper.openSession(context);

        String query = String.format("select * from %s where %s=%s",
                "TB_SET",
                "ID_CATEGORY", String.valueOf(id_category));

        // Each matched row becomes a Set through the Cursor constructor; a category with no rows
        // gives an empty Sets.
        Cursor cursor = SqlHelper.reader.rawQuery(query, null);
        if (cursor != null) cursor.moveToFirst();

        while (!cursor.isAfterLast()) {
            Set set = new Set(cursor);
            sets.add(set);
            cursor.moveToNext();
        }
        cursor.close();
        SqlHelper.closeSession();
        return sets;
    }

    /**
     * Returns null when no row has this id and category, because the cursor then has no first row.
     */
    public static Set get(Context context, int id, int id_category) {
        SqlHelper.openSession(context);

        String query = String.format("select * from %s where %s=%s and %s=%s",
                "TB_SET",
                "ID", String.valueOf(id),
                "ID_CATEGORY", String.valueOf(id_category));
        Cursor cursor = SqlHelper.reader.rawQuery(query, null);

        if (cursor != null) cursor.moveToFirst();

        Set set = null;

        if (cursor.isFirst()) {
            set = new Set(cursor);
        }
        cursor.close();

        SqlHelper.closeSession();

        return set;
    }

    /**
     * A set with no stored row counts as not downloaded.
     */
    public static boolean isDownloaded(Context context, int id, int id_category) {
        Set set = SetDA.get(context, id, id_category);
        if (set == null) {
            return false;
        } else {
            return set.isDownloaded();
        }
    }
    //endregion
}
