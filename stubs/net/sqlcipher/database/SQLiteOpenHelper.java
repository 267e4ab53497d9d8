// Small stand-in replacement written for this project, in place of SQLCipher's served class
// (android-database-sqlcipher), whose native library cannot load on the JVM (Robolectric). It
// opens the database through Android's android.database.sqlite.SQLiteOpenHelper (plain SQLite,
// not encrypted: the password is not applied), runs the hook on each new connection, and calls
// onCreate / onUpgrade with the SQLiteDatabase stand-in.
package net.sqlcipher.database;

import android.content.Context;

public abstract class SQLiteOpenHelper {

    private final SQLiteDatabaseHook mHook;
    private final android.database.sqlite.SQLiteOpenHelper mHelper;
    private SQLiteDatabase mWrapped;

    public SQLiteOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version,
                            SQLiteDatabaseHook hook) {
        mHook = hook;
        mHelper = new android.database.sqlite.SQLiteOpenHelper(context, name, null, version) {
            @Override
            public void onConfigure(android.database.sqlite.SQLiteDatabase db) {
                if (mHook != null) {
                    SQLiteDatabase wrapped = wrap(db);
                    mHook.preKey(wrapped);
                    mHook.postKey(wrapped);
                }
            }

            @Override
            public void onCreate(android.database.sqlite.SQLiteDatabase db) {
                SQLiteOpenHelper.this.onCreate(wrap(db));
            }

            @Override
            public void onUpgrade(android.database.sqlite.SQLiteDatabase db, int oldVersion, int newVersion) {
                SQLiteOpenHelper.this.onUpgrade(wrap(db), oldVersion, newVersion);
            }
        };
    }

    private synchronized SQLiteDatabase wrap(android.database.sqlite.SQLiteDatabase db) {
        if (mWrapped == null || mWrapped.unwrap() != db) {
            mWrapped = new SQLiteDatabase(db);
        }
        return mWrapped;
    }

    public abstract void onCreate(SQLiteDatabase db);

    public abstract void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion);

    /** Opens (creating or upgrading as needed) the database for writing. */
    public synchronized SQLiteDatabase getWritableDatabase(String password) {
        return wrap(mHelper.getWritableDatabase());
    }
}
