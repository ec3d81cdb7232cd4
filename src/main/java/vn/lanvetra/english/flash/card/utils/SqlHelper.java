/*
 * Keeps one SQLiteOpenHelper for the database DB_ECARD and exposes static reader and writer
 * handles. openSession must run before the handles, beginTran or endTran are used, and
 * closeSession closes both handles. On creation it runs the CREATE statements for the five tables.
 * On any version change it drops all five tables and recreates them, so stored rows are lost.
 */
package vn.lanvetra.english.flash.card.utils;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import vn.lanvetra.english.flash.card.application.AppConst;

public class SqlHelper extends SQLiteOpenHelper {
    private static SqlHelper sqlHelper = null;
    public static SQLiteDatabase writer;
    public static SQLiteDatabase reader;

    public SqlHelper(Context context, String name,
                     SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        createTable(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        dropTable(db);
        onCreate(db);
    }

    private void createTable(SQLiteDatabase db) {
        db.execSQL(AppConst.TB_CATEGORY.CREATE);
        db.execSQL(AppConst.TB_CARD.CREATE);
        db.execSQL(AppConst.TB_SET.CREATE);
        db.execSQL(AppConst.TB_GAME_RESULT.CREATE);
        db.execSQL(AppConst.TB_CATEGORY_OLD_REVISION.CREATE);
    }

    private void dropTable(SQLiteDatabase db) {
        db.execSQL(AppConst.TB_CATEGORY.DROP);
        db.execSQL(AppConst.TB_CARD.DROP);
        db.execSQL(AppConst.TB_SET.DROP);
        db.execSQL(AppConst.TB_GAME_RESULT.DROP);
        db.execSQL(AppConst.TB_CATEGORY_OLD_REVISION.DROP);
    }

    /**
     * The context is used only on the first call; later calls return the same helper whatever
     * context they pass.
     */
    public static SqlHelper getSqlHelperInstance(Context context) {
        if (sqlHelper == null) {
            sqlHelper = new SqlHelper(context, "DB_ECARD",
                    null, AppConst.SQL_DATABASE_VERSION);
        }
        return sqlHelper;
    }

    /**
     * Both handles come from the same shared helper instance.
     */
    public static void openSession(Context context) {
        reader = SqlHelper.getSqlHelperInstance(context).getWritableDatabase();
        writer = SqlHelper.getSqlHelperInstance(context).getReadableDatabase();
    }

    /**
     * Calling this before openSession throws NullPointerException because the handles are still
     * null.
     */
    public static void closeSession() {
        reader.close();
        writer.close();
    }

    public static void beginTran() {
        writer.beginTransaction();
    }

    /**
     * Always marks the transaction successful before ending it, so everything done since beginTran
     * is committed.
     */
    public static void endTran() {
        writer.setTransactionSuccessful();
        writer.endTransaction();
    }
}
