// Small stand-in replacement written for this project, in place of SQLCipher's served class
// (android-database-sqlcipher), whose native library cannot load on the JVM: the cursor type that
// the SQLiteDatabase stand-in returns, an ordinary Android cursor.
package net.sqlcipher;

public interface Cursor extends android.database.Cursor {
}
