/*
 * Carries one category between a database cursor and ContentValues. The cursor constructor fills
 * the fields from fixed column positions, and getContentValues writes them back under the
 * TB_CATEGORY column names. Categories is a serializable list of these objects.
 */
package vn.lanvetra.english.flash.card.data.data_struct;

import android.content.ContentValues;
import android.database.Cursor;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Mapping for table category in database, with the field names the server sends
 */
public class Category implements Serializable {
    private Integer id;
    private String name;
    private String alias;
    private Integer revision;
    private Integer num_of_set;

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getAlias() {
        return alias;
    }

    public Integer getRevision() {
        return revision;
    }

    public Integer getNum_of_set() {
        return num_of_set;
    }

    /**
     * Columns are read by position: ID, NAME, ALIAS, REVISION, NUM_OF_SET.
     */
    public Category(Cursor cursor) {
        // These positions follow the column order of TB_CATEGORY's create statement, so reordering
        // that statement's columns would shift every field read here.
        this.id = cursor.getInt(0);
        this.name = cursor.getString(1);
        this.alias = cursor.getString(2);
        this.revision = cursor.getInt(3);
        this.num_of_set = cursor.getInt(4);
    }

    public ContentValues getContentValues() {
        ContentValues values = new ContentValues();
        // The keys must match TB_CATEGORY's column names. ID is the primary key, so inserting
        // these values replaces any stored row with the same id.
        values.put("ID", id);
        values.put("NAME", name);
        values.put("ALIAS", alias);
        values.put("REVISION", revision);
        values.put("NUM_OF_SET", num_of_set);
        return values;
    }

    /**
     * It is serializable like its elements, so a whole list can be serialized together with its
     * categories.
     */
    public static class Categories extends ArrayList<Category> implements Serializable {

    }
}
