/*
 * Holds one row of the set table, with progress values and a downloaded flag. It is built from a
 * cursor or from explicit values and written back as ContentValues. The lock flag exists only in
 * memory: neither the cursor constructor nor getContentValues touches it.
 */
package vn.lanvetra.english.flash.card.data.data_struct;

import android.content.ContentValues;
import android.database.Cursor;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Mapping for table set in database
 */
public class Set implements Serializable {

    private Integer id;
    private Integer idCategory;
    private String name;
    private int currentProgressValue;
    private int maxProgressValue;
    private boolean isDownloaded;
    /**
     * Package-private and never persisted. It is false after either constructor until setIsLock is
     * called.
     */
    boolean isLock;

    public Set(Integer id, Integer idCategory, String name, int currentProgressValue, int maxProgressValue, boolean isDownloaded) {
        this.id = id;
        this.idCategory = idCategory;
        this.name = name;
        this.currentProgressValue = currentProgressValue;
        this.maxProgressValue = maxProgressValue;
        this.isDownloaded = isDownloaded;
        this.isLock = false;
    }

    public Integer getIdCategory() {
        return idCategory;
    }

    public void setIdCategory(Integer idCategory) {
        this.idCategory = idCategory;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getCurrentProgressValue() {
        return currentProgressValue;
    }

    public void setCurrentProgressValue(int currentProgressValue) {
        this.currentProgressValue = currentProgressValue;
    }

    public int getMaxProgressValue() {
        return maxProgressValue;
    }

    public void setMaxProgressValue(int maxProgressValue) {
        this.maxProgressValue = maxProgressValue;
    }

    public boolean isDownloaded() {
        return isDownloaded;
    }

    public void setIsDownloaded(boolean isDownloaded) {
        this.isDownloaded = isDownloaded;
    }

    public boolean isLock() {
        return isLock;
    }

    public void setIsLock(boolean isLock) {
        this.isLock = isLock;
    }

    /**
     * Omits isLock, so saving and reloading a set always yields an unlocked set. The boolean
     * isDownloaded is passed straight to ContentValues.
     */
    public ContentValues getContentValues() {
        ContentValues values = new ContentValues();
        values.put("ID", id);
        values.put("ID_CATEGORY", idCategory);
        values.put("NAME", name);
        values.put("CURRENT_VALUE", currentProgressValue);
        values.put("MAX_VALUE", maxProgressValue);
        values.put("IS_DOWNLOADED", isDownloaded);
        return values;
    }

    /**
     * Columns are read by position in the order id, category id, name, current value, max value,
     * downloaded.
     */
    public Set(Cursor cursor) {
        this.id = cursor.getInt(0);
        this.idCategory = cursor.getInt(1);
        this.name = cursor.getString(2);
        this.currentProgressValue = cursor.getInt(3);
        this.maxProgressValue = cursor.getInt(4);
        // The flag is stored as an integer, and any non-zero value counts as downloaded.
        this.isDownloaded = cursor.getInt(5) != 0;
    }

    public static class Sets extends ArrayList<Set> {

    }
}
