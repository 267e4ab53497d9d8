// Small stand-in replacement written for this project, in place of SQLCipher's served class
// (android-database-sqlcipher), whose native library cannot load on the JVM (Robolectric). It
// hands every call on to Android's own android.database.sqlite.SQLiteDatabase, so the database
// file is plain SQLite and NOT encrypted: the key given to SQLiteOpenHelper is not applied, and
// SQLCipher-only PRAGMAs are ignored by SQLite.
package net.sqlcipher.database;

import android.content.Context;
import android.database.CursorWrapper;

public class SQLiteDatabase {

    private final android.database.sqlite.SQLiteDatabase mDb;

    SQLiteDatabase(android.database.sqlite.SQLiteDatabase db) {
        mDb = db;
    }

    /** SQLCipher loads its native library here; plain SQLite needs nothing loaded. */
    public static void loadLibs(Context context) {
    }

    android.database.sqlite.SQLiteDatabase unwrap() {
        return mDb;
    }

    /** Runs a statement as given, without bind arguments. */
    public void rawExecSQL(String sql) {
        mDb.execSQL(sql);
    }

    public void execSQL(String sql) {
        mDb.execSQL(sql);
    }

    public void execSQL(String sql, Object[] bindArgs) {
        mDb.execSQL(sql, bindArgs);
    }

    public net.sqlcipher.Cursor rawQuery(String sql, String[] selectionArgs) {
        return new CipherCursor(mDb.rawQuery(sql, selectionArgs));
    }

    public SQLiteStatement compileStatement(String sql) {
        return new SQLiteStatement(mDb.compileStatement(sql));
    }

    public void beginTransaction() {
        mDb.beginTransaction();
    }

    public void setTransactionSuccessful() {
        mDb.setTransactionSuccessful();
    }

    public void endTransaction() {
        mDb.endTransaction();
    }

    public boolean inTransaction() {
        return mDb.inTransaction();
    }

    @SuppressWarnings("deprecation")
    public boolean isDbLockedByCurrentThread() {
        return mDb.isDbLockedByCurrentThread();
    }

    public boolean isOpen() {
        return mDb.isOpen();
    }

    public void close() {
        mDb.close();
    }

    /** Creates cursors for queries; the stand-in always uses Android's own cursors. */
    public interface CursorFactory {
    }

    /** An Android cursor presented as SQLCipher's cursor type. */
    private static final class CipherCursor extends CursorWrapper implements net.sqlcipher.Cursor {
        CipherCursor(android.database.Cursor cursor) {
            super(cursor);
        }
    }
}
