/*
 * Serializable score record for one game of one set in one category, read from a cursor row and
 * written back as ContentValues keyed by the COL_ names.
 */
package com.example.billyphan.gamecommon;

import android.content.ContentValues;
import android.database.Cursor;

import java.io.Serializable;

public class ItemGameResult implements Serializable {
    public static final String COL_ID_CATEGORY = "COL_ID_CATEGORY";
    public static final String COL_ID_SET = "COL_ID_SET";
    public static final String COL_TYPE_GAME = "COL_TYPE_GAME";
    public static final String COL_SCORE = "COL_SCORE";

    public int idCategory;
    public int idSet;
    public int typeGame;
    public int score;

    /**
     * Scores below 3 lock the next game: a score of 2 returns true, and a score of 3 returns
     * false.
     */
    public boolean lockNextGame(){
        return (score < 3);
    }

    /**
     * Reads the cursor's current row by position, so the query must select category, set, type and
     * score in that order; the cursor is not moved.
     */
    public ItemGameResult(Cursor cursor){
        idCategory = cursor.getInt(0);
        idSet = cursor.getInt(1);
        typeGame = cursor.getInt(2);
        score = cursor.getInt(3);
    }

    public ItemGameResult(){}

    public ItemGameResult(int idCategory, int idSet, int typeGame, int score) {
        this.idCategory = idCategory;
        this.idSet = idSet;
        this.typeGame = typeGame;
        this.score = score;
    }

    // Copies the fields by name from an object of another class with the same layout
    public ItemGameResult(Object object) {
        // getDeclaredField sees only fields declared on the object's own class, and those fields
        // must be accessible from here; on failure the trace is printed, and this field and the
        // ones after it stay 0.
        try {
            idCategory = object.getClass().getDeclaredField("idCategory").getInt(object);
            idSet = object.getClass().getDeclaredField("idSet").getInt(object);
            typeGame = object.getClass().getDeclaredField("typeGame").getInt(object);
            score = object.getClass().getDeclaredField("score").getInt(object);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }


    }

    /**
     * Keys are the COL_ names, matching what the cursor constructor reads by position.
     */
    public ContentValues getContentValues(){
        ContentValues values = new ContentValues();
        values.put(COL_ID_CATEGORY, idCategory);
        values.put(COL_ID_SET, idSet);
        values.put(COL_TYPE_GAME, typeGame);
        values.put(COL_SCORE, score);
        return values;
    }
}
