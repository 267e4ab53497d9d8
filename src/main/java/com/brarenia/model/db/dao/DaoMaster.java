/*
 * Builds and opens the app's SQLite schema at version 36 and hands out sessions for reaching its
 * tables. The static create and drop methods run the same list of thirty table DAOs, which the
 * constructor also registers. OpenHelper creates every table on a fresh database, and
 * DevOpenHelper upgrades by dropping all tables and creating them again. Callers open a Database
 * through a helper, wrap it in a DaoMaster, then call newSession to get a DaoSession that shares
 * the registered DAO configurations.
 */
package com.brarenia.model.db.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 36): init DB, create DAO session
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * The schema version.
     */
    public static final int SCHEMA_VERSION = 36;

    /**
     * Creates underlying database table using DAOs.
     */
    public static void createAllTables(Database db, boolean ifNotExists) {
        // Tables are created one after another in this fixed order; passing true lets the call run
        // on a database where some tables already exist.
        MsgDao.createTable(db, ifNotExists);
        ARB20TokenDao.createTable(db, ifNotExists);
        AVAX20TokenDao.createTable(db, ifNotExists);
        BASE20TokenDao.createTable(db, ifNotExists);
        BEP20TokenDao.createTable(db, ifNotExists);
        BSC20TokenDao.createTable(db, ifNotExists);
        AddressDao.createTable(db, ifNotExists);
        InputDao.createTable(db, ifNotExists);
        OutputDao.createTable(db, ifNotExists);
        TxRecordDao.createTable(db, ifNotExists);
        UsdtTxDao.createTable(db, ifNotExists);
        CoinDao.createTable(db, ifNotExists);
        CoinWalletDao.createTable(db, ifNotExists);
        ContactDao.createTable(db, ifNotExists);
        EOS20TokenDao.createTable(db, ifNotExists);
        ERC20TokenDao.createTable(db, ifNotExists);
        ETHTransactionDao.createTable(db, ifNotExists);
        EthWalletDao.createTable(db, ifNotExists);
        CW20TokenDao.createTable(db, ifNotExists);
        MsTxEntityDao.createTable(db, ifNotExists);
        MsTxOwnerEntityDao.createTable(db, ifNotExists);
        MultiSigEntityDao.createTable(db, ifNotExists);
        OwnerEntityDao.createTable(db, ifNotExists);
        OP20TokenDao.createTable(db, ifNotExists);
        SPL20TokenDao.createTable(db, ifNotExists);
        TON20TokenDao.createTable(db, ifNotExists);
        TRC20TokenDao.createTable(db, ifNotExists);
        WalletDao.createTable(db, ifNotExists);
        XrpTransactionDao.createTable(db, ifNotExists);
        ZKS20TokenDao.createTable(db, ifNotExists);
    }

    /**
     * Drops underlying database table using DAOs.
     */
    public static void dropAllTables(Database db, boolean ifExists) {
        // Passing true lets the drop go through even when a table is absent, such as one a newer
        // schema added.
        MsgDao.dropTable(db, ifExists);
        ARB20TokenDao.dropTable(db, ifExists);
        AVAX20TokenDao.dropTable(db, ifExists);
        BASE20TokenDao.dropTable(db, ifExists);
        BEP20TokenDao.dropTable(db, ifExists);
        BSC20TokenDao.dropTable(db, ifExists);
        AddressDao.dropTable(db, ifExists);
        InputDao.dropTable(db, ifExists);
        OutputDao.dropTable(db, ifExists);
        TxRecordDao.dropTable(db, ifExists);
        UsdtTxDao.dropTable(db, ifExists);
        CoinDao.dropTable(db, ifExists);
        CoinWalletDao.dropTable(db, ifExists);
        ContactDao.dropTable(db, ifExists);
        EOS20TokenDao.dropTable(db, ifExists);
        ERC20TokenDao.dropTable(db, ifExists);
        ETHTransactionDao.dropTable(db, ifExists);
        EthWalletDao.dropTable(db, ifExists);
        CW20TokenDao.dropTable(db, ifExists);
        MsTxEntityDao.dropTable(db, ifExists);
        MsTxOwnerEntityDao.dropTable(db, ifExists);
        MultiSigEntityDao.dropTable(db, ifExists);
        OwnerEntityDao.dropTable(db, ifExists);
        OP20TokenDao.dropTable(db, ifExists);
        SPL20TokenDao.dropTable(db, ifExists);
        TON20TokenDao.dropTable(db, ifExists);
        TRC20TokenDao.dropTable(db, ifExists);
        WalletDao.dropTable(db, ifExists);
        XrpTransactionDao.dropTable(db, ifExists);
        ZKS20TokenDao.dropTable(db, ifExists);
    }

    /** WARNING: Drops all tables on upgrade! */
    public static class DevOpenHelper extends OpenHelper {
        /**
         * Relies on the inherited onCreate to build the tables, so this subclass only changes
         * upgrade handling.
         */
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            // Both versions are logged because the data cannot be recovered after this point.
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // Dropping must come first, so that onCreate can then build every table from scratch
            // with ifNotExists false and not hit a table left from the old schema.
            dropAllTables(db, true);
            // Any version change, for example 35 to 36, ends with empty tables at the new layout,
            // so all stored rows are lost.
            onCreate(db);
        }
    }

    /**
     * getWritableDb opens the named database, running onCreate or onUpgrade first if its stored
     * version is not 36, before the session is built.
     */
    public static DaoSession newDevSession(Context context, String name) {
        Database db = new DevOpenHelper(context, name).getWritableDb();
        return new DaoMaster(db).newSession();
    }

    /**
     * Wraps the raw Android database in greenDAO's Database interface and then runs the same
     * registration as the other constructor.
     */
    public DaoMaster(SQLiteDatabase db) {
        this(new StandardDatabase(db));
    }

    public DaoMaster(Database db) {
        // The version check and registration happen together, so every DaoMaster carries the same
        // thirty DAO configurations in daoConfigMap, which each session receives.
        super(db, SCHEMA_VERSION);
        // A DAO class left out of this list would have no configuration in the map passed to
        // sessions.
        registerDaoClass(MsgDao.class);
        registerDaoClass(ARB20TokenDao.class);
        registerDaoClass(AVAX20TokenDao.class);
        registerDaoClass(BASE20TokenDao.class);
        registerDaoClass(BEP20TokenDao.class);
        registerDaoClass(BSC20TokenDao.class);
        registerDaoClass(AddressDao.class);
        registerDaoClass(InputDao.class);
        registerDaoClass(OutputDao.class);
        registerDaoClass(TxRecordDao.class);
        registerDaoClass(UsdtTxDao.class);
        registerDaoClass(CoinDao.class);
        registerDaoClass(CoinWalletDao.class);
        registerDaoClass(ContactDao.class);
        registerDaoClass(EOS20TokenDao.class);
        registerDaoClass(ERC20TokenDao.class);
        registerDaoClass(ETHTransactionDao.class);
        registerDaoClass(EthWalletDao.class);
        registerDaoClass(CW20TokenDao.class);
        registerDaoClass(MsTxEntityDao.class);
        registerDaoClass(MsTxOwnerEntityDao.class);
        registerDaoClass(MultiSigEntityDao.class);
        registerDaoClass(OwnerEntityDao.class);
        registerDaoClass(OP20TokenDao.class);
        registerDaoClass(SPL20TokenDao.class);
        registerDaoClass(TON20TokenDao.class);
        registerDaoClass(TRC20TokenDao.class);
        registerDaoClass(WalletDao.class);
        registerDaoClass(XrpTransactionDao.class);
        registerDaoClass(ZKS20TokenDao.class);
    }

    @Override
    public DaoSession newSession() {
        // With the Session scope, entities loaded through this session are cached by key, so
        // loading the same row twice gives back the same object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public DaoSession newSession(IdentityScopeType type) {
        // The caller picks the scope, for example IdentityScopeType.None, which turns off that
        // per-session caching of entities.
        return new DaoSession(db, type, daoConfigMap);
    }

    /**
     * Calls {@link #createAllTables(Database, boolean)} in {@link #onCreate(Database)}.
     */
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        /**
         * SCHEMA_VERSION is handed to the base helper, which compares it with the version stored
         * in the file to decide between onCreate and onUpgrade.
         */
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        /**
         * Same as the other constructor, with a cursor factory passed through for query results.
         */
        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // false is used because onCreate runs only on a database with no schema yet, so there
            // are no existing tables to skip.
            createAllTables(db, false);
        }
    }
}
