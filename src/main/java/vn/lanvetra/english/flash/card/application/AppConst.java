package vn.lanvetra.english.flash.card.application;

import android.os.Environment;

/**
 * App-wide constants: the app folder on external storage, the reload interval of the categories
 * and the database tables. Each table's columns are listed in the order that its Cursor
 * constructor reads them, and its key makes a second write of the same row replace the first.
 */
public class AppConst {
    public static final String APP_LOCATION = Environment.getExternalStorageDirectory() + "/EnglishCard/";
    public static final String APP_LOCATION_OLD = Environment.getExternalStorageDirectory() + "/ECard/";

    public static final int SQL_DATABASE_VERSION = 1;
    // one day between online reloads of the categories
    public static final long TIME_LOADING = 24 * 60 * 60 * 1000L;
    public static boolean LOADED = false;

    public static class TB_CATEGORY {
        public static final String CREATE = "create table TB_CATEGORY (ID integer, NAME text, ALIAS text,"
                + " REVISION integer, NUM_OF_SET integer, primary key (ID) on conflict replace)";
        public static final String DROP = "drop table if exists TB_CATEGORY";
    }

    public static class TB_CARD {
        public static final String CREATE = "create table TB_CARD (ID integer, WORD text, CATE_ID integer,"
                + " SET_ID integer, WORD_CLASS text, TRANSCRIBE text, MEAN_VN text, MEAN_EN text, EXAMPLE text,"
                + " CREATE_TIME text, UPDATE_TIME text, primary key (ID) on conflict replace)";
        public static final String DROP = "drop table if exists TB_CARD";
    }

    public static class TB_SET {
        public static final String CREATE = "create table TB_SET (ID integer, ID_CATEGORY integer, NAME text,"
                + " CURRENT_VALUE integer, MAX_VALUE integer, IS_DOWNLOADED integer,"
                + " primary key (ID, ID_CATEGORY) on conflict replace)";
        public static final String DROP = "drop table if exists TB_SET";
    }

    public static class TB_GAME_RESULT {
        public static final String CREATE = "create table TB_GAME_RESULT (COL_ID_CATEGORY integer,"
                + " COL_ID_SET integer, COL_TYPE_GAME integer, COL_SCORE integer,"
                + " primary key (COL_ID_CATEGORY, COL_ID_SET, COL_TYPE_GAME) on conflict replace)";
        public static final String DROP = "drop table if exists TB_GAME_RESULT";
    }

    public static class TB_CATEGORY_OLD_REVISION {
        public static final String CREATE = "create table TB_CATEGORY_OLD_REVISION (COL_ID_CATEGORY integer,"
                + " COL_OLD_REVISION integer, primary key (COL_ID_CATEGORY) on conflict replace)";
        public static final String DROP = "drop table if exists TB_CATEGORY_OLD_REVISION";
    }
}
