// Stand-in for LitePal's LitePal: the app's SQLite database, with a table per LitePalSupport model class.
package org.litepal;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import org.litepal.crud.ModelTables;

public class LitePal {
    private static final String DATABASE_NAME = "litepal.db";
    private static Context appContext;
    private static SQLiteOpenHelper helper;

    /** Call once from the Application. */
    public static void initialize(Context context) {
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /** Opens (creating on first use) the database; tables are created as model classes are used. */
    public static synchronized SQLiteDatabase getDatabase() {
        if (helper == null) {
            if (appContext == null) {
                throw new IllegalStateException("LitePal.initialize(context) was not called");
            }
            helper = new SQLiteOpenHelper(appContext, DATABASE_NAME, null, 1) {
                @Override
                public void onCreate(SQLiteDatabase db) {
                }

                @Override
                public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                }
            };
        }
        return helper.getWritableDatabase();
    }

    /** The first stored row of the class, or null. */
    public static <T> T findFirst(Class<T> modelClass) {
        return ModelTables.findFirst(getDatabase(), modelClass);
    }

    /** Deletes all rows of the class; returns how many. */
    public static int deleteAll(Class<?> modelClass) {
        return ModelTables.deleteAll(getDatabase(), modelClass);
    }
}
