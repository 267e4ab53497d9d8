// Small stand-in replacement written for this project, in place of SQLCipher's served class,
// whose native library cannot load on the JVM: callbacks run around keying a newly opened
// connection (see SQLiteOpenHelper).
package net.sqlcipher.database;

public interface SQLiteDatabaseHook {

    void preKey(SQLiteDatabase database);

    void postKey(SQLiteDatabase database);
}
