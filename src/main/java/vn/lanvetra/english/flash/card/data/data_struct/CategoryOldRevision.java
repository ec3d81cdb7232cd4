/*
 * Pairs a category id with a revision number for the old-revision table. It is filled either from
 * a Category's current id and revision or from a cursor row, and is written back through
 * ContentValues.
 */
package vn.lanvetra.english.flash.card.data.data_struct;

import android.content.ContentValues;
import android.database.Cursor;

import java.io.Serializable;
import java.util.ArrayList;

public class CategoryOldRevision implements Serializable {
    private int idCategory;
    private int oldRevision;

    /**
     * Copies the category's revision at this moment; later changes to the category are not
     * reflected.
     */
    public CategoryOldRevision(Category category) {
        this.idCategory = category.getId();
        this.oldRevision = category.getRevision();
    }

    /**
     * Expects column 0 to be the category id and column 1 the old revision.
     */
    public CategoryOldRevision(Cursor cursor) {
        this.idCategory = cursor.getInt(0);
        this.oldRevision = cursor.getInt(1);
    }

    public int getIdCategory() {
        return idCategory;
    }

    public void setIdCategory(int idCategory) {
        this.idCategory = idCategory;
    }

    public int getOldRevision() {
        return oldRevision;
    }

    public void setOldRevision(int oldRevision) {
        this.oldRevision = oldRevision;
    }

    /**
     * Keys must match the old-revision table's column names.
     */
    public ContentValues getContentValues() {
        ContentValues values = new ContentValues();
        values.put("COL_ID_CATEGORY", idCategory);
        values.put("COL_OLD_REVISION", oldRevision);
        return values;
    }

    public static class CategoryRevisions extends ArrayList<CategoryOldRevision> {

    }
}
