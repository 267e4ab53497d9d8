/*
 * Maps Wallet objects to rows of the SQLite "wallet" table and back, on top of greenDAO's
 * AbstractDao. Properties fixes each field's ordinal and column name. bindValues writes fields
 * into statement parameters at ordinal + 1, readEntity reads cursor columns at offset + ordinal,
 * and updateKeyAfterInsert copies the new row id back into the entity. Deep loading joins each
 * wallet row to its eth_wallet row through eth_wallet_id, so one query fills both the wallet and
 * its EthWallet. It relies on the DaoSession given to the two-argument constructor and builds the
 * joined SELECT once, caching it in selectDeep.
 */
package com.brarenia.model.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.brarenia.www.model.wallet.db.entity.Wallet;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.internal.SqlUtils;

/**
 * DAO for table "wallet".
 */
public class WalletDao extends AbstractDao<Wallet, Long> {

    /**
     * The same name is hardcoded in the CREATE and DROP statements and in the FROM clause of
     * getSelectDeep, so a rename must touch all of them.
     */
    public static final String TABLENAME = "wallet";

    /**
     * Properties of entity Wallet.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each first argument is the ordinal, which is both the cursor column index (plus offset)
         * and one less than the statement parameter index. Id is the only property flagged as
         * primary key (fourth argument true), and it is stored in the "_id" column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Name = new Property(1, String.class, "name", false, "name");
        public final static Property EncryptMnemonic = new Property(2, String.class, "encryptMnemonic", false, "encrypt_mnemonic");
        public final static Property MnemonicHash = new Property(3, String.class, "mnemonicHash", false, "mnemonic_hash");
        public final static Property LastAddressIndex = new Property(4, Long.class, "lastAddressIndex", false, "last_address_index");
        public final static Property LastChangeAddressIndex = new Property(5, Long.class, "lastChangeAddressIndex", false, "last_change_address_index");
        public final static Property LastAddress = new Property(6, String.class, "lastAddress", false, "last_address");
        public final static Property LastChangeAddress = new Property(7, String.class, "lastChangeAddress", false, "last_change_address");
        public final static Property EncryptPrivateKey = new Property(8, String.class, "encryptPrivateKey", false, "encrypt_private_key");
        public final static Property PrivateKeyHash = new Property(9, String.class, "privateKeyHash", false, "private_key_hash");
        public final static Property BtcPublicKey = new Property(10, String.class, "btcPublicKey", false, "btc_public_key");
        public final static Property EncryptSeed = new Property(11, String.class, "encryptSeed", false, "encrypt_seed");
        public final static Property SeedHexHash = new Property(12, String.class, "seedHexHash", false, "seedhex_hash");
        /**
         * The Boolean properties (IsBackuped, IsDefault, Locked) are kept in INTEGER columns as 1
         * or 0 and turned back into Boolean when read.
         */
        public final static Property IsBackuped = new Property(13, Boolean.class, "isBackuped", false, "is_backuped");
        public final static Property CreatedAt = new Property(14, Long.class, "createdAt", false, "created_at");
        public final static Property UpdatedAt = new Property(15, Long.class, "updatedAt", false, "updated_at");
        public final static Property IsDefault = new Property(16, Boolean.class, "isDefault", false, "is_default");
        public final static Property ExtentedPublicKey = new Property(17, String.class, "extentedPublicKey", false, "extented_public_key");
        public final static Property InternalPublicKey = new Property(18, String.class, "internalPublicKey", false, "internal_public_key");
        public final static Property Balance = new Property(19, Long.class, "balance", false, "balance");
        public final static Property Unconfirm = new Property(20, Long.class, "unconfirm", false, "unconfirm");
        public final static Property CoinType = new Property(21, String.class, "coinType", false, "coin_type");
        public final static Property Version = new Property(22, Long.class, "version", false, "version");
        public final static Property EthWalletId = new Property(23, Long.class, "ethWalletId", false, "eth_wallet_id");
        public final static Property CoinConfig = new Property(24, String.class, "coinConfig", false, "coin_config");
        public final static Property Locked = new Property(25, Boolean.class, "locked", false, "is_locked");
        /**
         * Several Java property names differ from their column names, for example locked is stored
         * as "is_locked" and type as "wallet_type". Queries must use the column names.
         */
        public final static Property Type = new Property(26, String.class, "type", false, "wallet_type");
        public final static Property Timestamp = new Property(27, Long.class, "timestamp", false, "time_stamp");
    }

    /**
     * Stays null when the single-argument constructor is used. attachEntity and every deep-loading
     * method read it, so those paths need the two-argument constructor.
     */
    private DaoSession daoSession;

    /**
     * Lazily built cache of the joined SELECT prefix; see getSelectDeep.
     */
    private String selectDeep;

    /**
     * Leaves daoSession unset, so entities attached through this instance get a null session and
     * the deep queries cannot reach the eth_wallet DAO.
     */
    public WalletDao(DaoConfig config) {
        super(config);
    }

    /**
     * Keeps its own reference to the session so attachEntity and the join helpers can reach the
     * session's EthWalletDao.
     */
    public WalletDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, the statement becomes CREATE TABLE IF NOT EXISTS and is a no-op
        // on an existing table. With false, it fails if the table is already there.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // "_id" is INTEGER PRIMARY KEY AUTOINCREMENT, so SQLite assigns ids that are never reused
        // after deletes. "name" is UNIQUE, so inserting a second wallet with an existing non-null
        // name fails with a constraint error. Column order here must match the Properties ordinals
        // and the bind and read order below.
        db.execSQL("CREATE TABLE " + constraint + "\"wallet\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"name\" TEXT UNIQUE ," + // 1: name
                "\"encrypt_mnemonic\" TEXT," + // 2: encryptMnemonic
                "\"mnemonic_hash\" TEXT," + // 3: mnemonicHash
                "\"last_address_index\" INTEGER," + // 4: lastAddressIndex
                "\"last_change_address_index\" INTEGER," + // 5: lastChangeAddressIndex
                "\"last_address\" TEXT," + // 6: lastAddress
                "\"last_change_address\" TEXT," + // 7: lastChangeAddress
                "\"encrypt_private_key\" TEXT," + // 8: encryptPrivateKey
                "\"private_key_hash\" TEXT," + // 9: privateKeyHash
                "\"btc_public_key\" TEXT," + // 10: btcPublicKey
                "\"encrypt_seed\" TEXT," + // 11: encryptSeed
                "\"seedhex_hash\" TEXT," + // 12: seedHexHash
                "\"is_backuped\" INTEGER," + // 13: isBackuped
                "\"created_at\" INTEGER," + // 14: createdAt
                "\"updated_at\" INTEGER," + // 15: updatedAt
                "\"is_default\" INTEGER," + // 16: isDefault
                "\"extented_public_key\" TEXT," + // 17: extentedPublicKey
                "\"internal_public_key\" TEXT," + // 18: internalPublicKey
                "\"balance\" INTEGER," + // 19: balance
                "\"unconfirm\" INTEGER," + // 20: unconfirm
                "\"coin_type\" TEXT," + // 21: coinType
                "\"version\" INTEGER," + // 22: version
                "\"eth_wallet_id\" INTEGER," + // 23: ethWalletId
                "\"coin_config\" TEXT," + // 24: coinConfig
                "\"is_locked\" INTEGER," + // 25: locked
                "\"wallet_type\" TEXT," + // 26: type
                "\"time_stamp\" INTEGER);"); // 27: timestamp
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a missing table raises an SQL error instead of doing
        // nothing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"wallet\"";
        db.execSQL(sql);
    }

    /**
     * Fills the insert or update statement through greenDAO's Database abstraction. The
     * SQLiteStatement overload below does the same binding and must stay in step with it.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, Wallet entity) {
        // Clears earlier bindings because statements are reused. A null field is then simply
        // skipped and its parameter stays unbound, which SQLite treats as NULL.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id leaves parameter 1 unbound, so with AUTOINCREMENT SQLite picks a new id on
        // insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }

        String encryptMnemonic = entity.getEncryptMnemonic();
        if (encryptMnemonic != null) {
            stmt.bindString(3, encryptMnemonic);
        }

        String mnemonicHash = entity.getMnemonicHash();
        if (mnemonicHash != null) {
            stmt.bindString(4, mnemonicHash);
        }

        Long lastAddressIndex = entity.getLastAddressIndex();
        if (lastAddressIndex != null) {
            stmt.bindLong(5, lastAddressIndex);
        }

        Long lastChangeAddressIndex = entity.getLastChangeAddressIndex();
        if (lastChangeAddressIndex != null) {
            stmt.bindLong(6, lastChangeAddressIndex);
        }

        String lastAddress = entity.getLastAddress();
        if (lastAddress != null) {
            stmt.bindString(7, lastAddress);
        }

        String lastChangeAddress = entity.getLastChangeAddress();
        if (lastChangeAddress != null) {
            stmt.bindString(8, lastChangeAddress);
        }

        String encryptPrivateKey = entity.getEncryptPrivateKey();
        if (encryptPrivateKey != null) {
            stmt.bindString(9, encryptPrivateKey);
        }

        String privateKeyHash = entity.getPrivateKeyHash();
        if (privateKeyHash != null) {
            stmt.bindString(10, privateKeyHash);
        }

        String btcPublicKey = entity.getBtcPublicKey();
        if (btcPublicKey != null) {
            stmt.bindString(11, btcPublicKey);
        }

        String encryptSeed = entity.getEncryptSeed();
        if (encryptSeed != null) {
            stmt.bindString(12, encryptSeed);
        }

        String seedHexHash = entity.getSeedHexHash();
        if (seedHexHash != null) {
            stmt.bindString(13, seedHexHash);
        }

        Boolean isBackuped = entity.getIsBackuped();
        if (isBackuped != null) {
            // Boolean to INTEGER: true binds 1 and false binds 0. readEntity reverses this with
            // getShort != 0, so any non-zero stored value reads back as true.
            stmt.bindLong(14, isBackuped ? 1L : 0L);
        }

        Long createdAt = entity.getCreatedAt();
        if (createdAt != null) {
            stmt.bindLong(15, createdAt);
        }

        Long updatedAt = entity.getUpdatedAt();
        if (updatedAt != null) {
            stmt.bindLong(16, updatedAt);
        }

        Boolean isDefault = entity.getIsDefault();
        if (isDefault != null) {
            stmt.bindLong(17, isDefault ? 1L : 0L);
        }

        String extentedPublicKey = entity.getExtentedPublicKey();
        if (extentedPublicKey != null) {
            stmt.bindString(18, extentedPublicKey);
        }

        String internalPublicKey = entity.getInternalPublicKey();
        if (internalPublicKey != null) {
            stmt.bindString(19, internalPublicKey);
        }

        Long balance = entity.getBalance();
        if (balance != null) {
            stmt.bindLong(20, balance);
        }

        Long unconfirm = entity.getUnconfirm();
        if (unconfirm != null) {
            stmt.bindLong(21, unconfirm);
        }

        String coinType = entity.getCoinType();
        if (coinType != null) {
            stmt.bindString(22, coinType);
        }

        Long version = entity.getVersion();
        if (version != null) {
            stmt.bindLong(23, version);
        }

        Long ethWalletId = entity.getEthWalletId();
        if (ethWalletId != null) {
            stmt.bindLong(24, ethWalletId);
        }

        String coinConfig = entity.getCoinConfig();
        if (coinConfig != null) {
            stmt.bindString(25, coinConfig);
        }

        Boolean locked = entity.getLocked();
        if (locked != null) {
            stmt.bindLong(26, locked ? 1L : 0L);
        }

        String type = entity.getType();
        if (type != null) {
            stmt.bindString(27, type);
        }

        Long timestamp = entity.getTimestamp();
        if (timestamp != null) {
            // The last parameter index is 28, one more than the timestamp ordinal of 27.
            stmt.bindLong(28, timestamp);
        }
    }

    /**
     * Same binding as the DatabaseStatement overload, but for a raw Android SQLiteStatement.
     * Parameter indexes, null skipping and the 1/0 encoding of Booleans must match exactly.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, Wallet entity) {
        // Clearing is needed here for the same reason: a reused statement would otherwise keep a
        // previous wallet's value wherever this entity has null.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }

        String encryptMnemonic = entity.getEncryptMnemonic();
        if (encryptMnemonic != null) {
            stmt.bindString(3, encryptMnemonic);
        }

        String mnemonicHash = entity.getMnemonicHash();
        if (mnemonicHash != null) {
            stmt.bindString(4, mnemonicHash);
        }

        Long lastAddressIndex = entity.getLastAddressIndex();
        if (lastAddressIndex != null) {
            stmt.bindLong(5, lastAddressIndex);
        }

        Long lastChangeAddressIndex = entity.getLastChangeAddressIndex();
        if (lastChangeAddressIndex != null) {
            stmt.bindLong(6, lastChangeAddressIndex);
        }

        String lastAddress = entity.getLastAddress();
        if (lastAddress != null) {
            stmt.bindString(7, lastAddress);
        }

        String lastChangeAddress = entity.getLastChangeAddress();
        if (lastChangeAddress != null) {
            stmt.bindString(8, lastChangeAddress);
        }

        String encryptPrivateKey = entity.getEncryptPrivateKey();
        if (encryptPrivateKey != null) {
            stmt.bindString(9, encryptPrivateKey);
        }

        String privateKeyHash = entity.getPrivateKeyHash();
        if (privateKeyHash != null) {
            stmt.bindString(10, privateKeyHash);
        }

        String btcPublicKey = entity.getBtcPublicKey();
        if (btcPublicKey != null) {
            stmt.bindString(11, btcPublicKey);
        }

        String encryptSeed = entity.getEncryptSeed();
        if (encryptSeed != null) {
            stmt.bindString(12, encryptSeed);
        }

        String seedHexHash = entity.getSeedHexHash();
        if (seedHexHash != null) {
            stmt.bindString(13, seedHexHash);
        }

        Boolean isBackuped = entity.getIsBackuped();
        if (isBackuped != null) {
            stmt.bindLong(14, isBackuped ? 1L : 0L);
        }

        Long createdAt = entity.getCreatedAt();
        if (createdAt != null) {
            stmt.bindLong(15, createdAt);
        }

        Long updatedAt = entity.getUpdatedAt();
        if (updatedAt != null) {
            stmt.bindLong(16, updatedAt);
        }

        Boolean isDefault = entity.getIsDefault();
        if (isDefault != null) {
            stmt.bindLong(17, isDefault ? 1L : 0L);
        }

        String extentedPublicKey = entity.getExtentedPublicKey();
        if (extentedPublicKey != null) {
            stmt.bindString(18, extentedPublicKey);
        }

        String internalPublicKey = entity.getInternalPublicKey();
        if (internalPublicKey != null) {
            stmt.bindString(19, internalPublicKey);
        }

        Long balance = entity.getBalance();
        if (balance != null) {
            stmt.bindLong(20, balance);
        }

        Long unconfirm = entity.getUnconfirm();
        if (unconfirm != null) {
            stmt.bindLong(21, unconfirm);
        }

        String coinType = entity.getCoinType();
        if (coinType != null) {
            stmt.bindString(22, coinType);
        }

        Long version = entity.getVersion();
        if (version != null) {
            stmt.bindLong(23, version);
        }

        Long ethWalletId = entity.getEthWalletId();
        if (ethWalletId != null) {
            stmt.bindLong(24, ethWalletId);
        }

        String coinConfig = entity.getCoinConfig();
        if (coinConfig != null) {
            stmt.bindString(25, coinConfig);
        }

        Boolean locked = entity.getLocked();
        if (locked != null) {
            stmt.bindLong(26, locked ? 1L : 0L);
        }

        String type = entity.getType();
        if (type != null) {
            stmt.bindString(27, type);
        }

        Long timestamp = entity.getTimestamp();
        if (timestamp != null) {
            stmt.bindLong(28, timestamp);
        }
    }

    @Override
    protected final void attachEntity(Wallet entity) {
        super.attachEntity(entity);
        // Gives every attached entity the session, which it needs to resolve related objects such
        // as its EthWallet on its own.
        entity.__setDaoSession(daoSession);
    }

    /**
     * Reads the primary key from column offset + 0. A NULL there yields null rather than 0.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * @inheritdoc
     */
    @Override
    public Wallet readEntity(Cursor cursor, int offset) {
        // The arguments must follow the Wallet constructor's parameter order, which matches the
        // ordinals 0 to 27. offset lets the same code read wallet columns that do not start at
        // index 0 in a cursor. Each NULL column becomes a null field instead of 0 or false.
        Wallet entity = new Wallet( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // encryptMnemonic
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // mnemonicHash
                cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4), // lastAddressIndex
                cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5), // lastChangeAddressIndex
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // lastAddress
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // lastChangeAddress
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // encryptPrivateKey
                cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // privateKeyHash
                cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // btcPublicKey
                cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // encryptSeed
                cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // seedHexHash
                cursor.isNull(offset + 13) ? null : cursor.getShort(offset + 13) != 0, // isBackuped
                cursor.isNull(offset + 14) ? null : cursor.getLong(offset + 14), // createdAt
                cursor.isNull(offset + 15) ? null : cursor.getLong(offset + 15), // updatedAt
                cursor.isNull(offset + 16) ? null : cursor.getShort(offset + 16) != 0, // isDefault
                cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // extentedPublicKey
                cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // internalPublicKey
                cursor.isNull(offset + 19) ? null : cursor.getLong(offset + 19), // balance
                cursor.isNull(offset + 20) ? null : cursor.getLong(offset + 20), // unconfirm
                cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // coinType
                cursor.isNull(offset + 22) ? null : cursor.getLong(offset + 22), // version
                cursor.isNull(offset + 23) ? null : cursor.getLong(offset + 23), // ethWalletId
                cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // coinConfig
                cursor.isNull(offset + 25) ? null : cursor.getShort(offset + 25) != 0, // locked
                cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26), // type
                cursor.isNull(offset + 27) ? null : cursor.getLong(offset + 27) // timestamp
        );
        // Returns a new instance. Identity-scope caching of instances is left to the base class's
        // loadCurrent, which calls this.
        return entity;
    }

    /**
     * @inheritdoc
     */
    @Override
    public void readEntity(Cursor cursor, Wallet entity, int offset) {
        // Overwrites every field of an existing instance, including id. A NULL column resets the
        // field to null, so nothing from the previous state survives.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setEncryptMnemonic(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setMnemonicHash(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setLastAddressIndex(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
        entity.setLastChangeAddressIndex(cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5));
        entity.setLastAddress(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setLastChangeAddress(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setEncryptPrivateKey(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setPrivateKeyHash(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setBtcPublicKey(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setEncryptSeed(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setSeedHexHash(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        // Decodes the stored 1/0 as Boolean: 0 gives false, 1 (or any other non-zero) gives true,
        // and NULL stays null.
        entity.setIsBackuped(cursor.isNull(offset + 13) ? null : cursor.getShort(offset + 13) != 0);
        entity.setCreatedAt(cursor.isNull(offset + 14) ? null : cursor.getLong(offset + 14));
        entity.setUpdatedAt(cursor.isNull(offset + 15) ? null : cursor.getLong(offset + 15));
        entity.setIsDefault(cursor.isNull(offset + 16) ? null : cursor.getShort(offset + 16) != 0);
        entity.setExtentedPublicKey(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setInternalPublicKey(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setBalance(cursor.isNull(offset + 19) ? null : cursor.getLong(offset + 19));
        entity.setUnconfirm(cursor.isNull(offset + 20) ? null : cursor.getLong(offset + 20));
        entity.setCoinType(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setVersion(cursor.isNull(offset + 22) ? null : cursor.getLong(offset + 22));
        entity.setEthWalletId(cursor.isNull(offset + 23) ? null : cursor.getLong(offset + 23));
        entity.setCoinConfig(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setLocked(cursor.isNull(offset + 25) ? null : cursor.getShort(offset + 25) != 0);
        entity.setType(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
        entity.setTimestamp(cursor.isNull(offset + 27) ? null : cursor.getLong(offset + 27));
    }

    /**
     * After an insert, the SQLite row id becomes the entity's id and the key the base class
     * records. Because "_id" is INTEGER PRIMARY KEY, the row id and _id are the same value.
     */
    @Override
    protected final Long updateKeyAfterInsert(Wallet entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    /**
     * Null-safe: a null entity gives a null key instead of an exception.
     */
    @Override
    public Long getKey(Wallet entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * Unlike getKey, this dereferences entity directly, so the caller must pass a non-null wallet.
     * An entity whose id has not been assigned yet reports false.
     */
    @Override
    public boolean hasKey(Wallet entity) {
        return entity.getId() != null;
    }

    /**
     * Returning true lets the base class refresh an existing instance in place through the
     * three-argument readEntity.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    /**
     * Builds "SELECT <wallet columns as T>,<eth_wallet columns as T0> FROM wallet T LEFT JOIN
     * eth_wallet T0 ON T.eth_wallet_id = T0._id " once and reuses it. Because wallet has 28
     * columns, the eth_wallet columns start at cursor index 28.
     */
    protected String getSelectDeep() {
        // A null cache means the string has not been built yet. Building needs daoSession, so the
        // first deep query fails without a session.
        if (selectDeep == null) {
            StringBuilder builder = new StringBuilder("SELECT ");
            // Wallet columns come first, prefixed with alias T, in ordinal order. loadCurrentDeep
            // relies on them occupying indexes 0 to 27.
            SqlUtils.appendColumns(builder, "T", getAllColumns());
            builder.append(',');
            // Appends the eth_wallet columns with alias T0 in the order that DAO reads them, so
            // loadCurrentOther can decode them from the shifted offset.
            SqlUtils.appendColumns(builder, "T0", daoSession.getEthWalletDao().getAllColumns());
            builder.append(" FROM wallet T");
            // LEFT JOIN keeps wallets whose eth_wallet_id is null or has no match. Their T0
            // columns come back as NULL.
            builder.append(" LEFT JOIN eth_wallet T0 ON T.\"eth_wallet_id\"=T0.\"_id\"");
            // The trailing space lets callers append "WHERE ..." directly, as loadDeep and
            // queryDeep do.
            builder.append(' ');
            selectDeep = builder.toString();
        }
        return selectDeep;
    }

    /**
     * Decodes one joined cursor row into a Wallet and sets its EthWallet from the columns after
     * the wallet's own. lock says whether the identity scope still has to be locked here; callers
     * that already hold the lock pass false.
     */
    protected Wallet loadCurrentDeep(Cursor cursor, boolean lock) {
        Wallet entity = loadCurrent(cursor, 0, lock);
        // The related columns start right after the wallet's own. With 28 wallet columns this
        // offset is 28, matching the SELECT built in getSelectDeep.
        int offset = getAllColumns().length;

        // The EthWallet DAO decodes its part of the same row, so no second query is run for the
        // relation.
        entity.setEthWallet(loadCurrentOther(daoSession.getEthWalletDao(), cursor, offset));

        return entity;
    }

    /**
     * Loads one wallet and its EthWallet by primary key in a single joined query. A null key or no
     * matching row gives null.
     */
    public Wallet loadDeep(Long key) {
        // Stops with an exception unless the table has exactly one primary-key column, which the
        // single "?" placeholder below depends on.
        assertSinglePk();
        if (key == null) {
            return null;
        }

        StringBuilder builder = new StringBuilder(getSelectDeep());
        builder.append("WHERE ");
        // Appends the key condition on the T alias (T."_id"=?). The alias is needed because
        // eth_wallet, joined as T0, also has an "_id" column.
        SqlUtils.appendColumnsEqValue(builder, "T", getPkColumns());
        String sql = builder.toString();

        // rawQuery takes only string arguments, so the key is passed as text. For example key 7 is
        // bound as "7".
        String[] keyArray = new String[]{key.toString()};
        Cursor cursor = db.rawQuery(sql, keyArray);

        try {
            // An empty result gives null. If the cursor has more than one row, the key was not
            // unique and an IllegalStateException is thrown.
            boolean available = cursor.moveToFirst();
            if (!available) {
                return null;
            } else if (!cursor.isLast()) {
                throw new IllegalStateException("Expected unique result, but count was " + cursor.getCount());
            }
            // Passes lock = true because no caller holds the identity-scope lock on this path.
            return loadCurrentDeep(cursor, true);
        } finally {
            // Closes the cursor on every exit: a normal return, the null return and the exception.
            cursor.close();
        }
    }

    /**
     * Reads all available rows from the given cursor and returns a list of new Wallet objects.
     */
    public List<Wallet> loadAllDeepFromCursor(Cursor cursor) {
        // The list is sized from the row count up front. An empty cursor skips the loop and
        // returns an empty list without taking the lock.
        int count = cursor.getCount();
        List<Wallet> list = new ArrayList<Wallet>(count);

        if (cursor.moveToFirst()) {
            // Takes the identity-scope lock once for all rows and pre-sizes the scope. That is why
            // each row is loaded with lock = false.
            if (identityScope != null) {
                identityScope.lock();
                identityScope.reserveRoom(count);
            }
            try {
                do {
                    // moveToFirst already positioned the cursor, so do-while handles the first row
                    // before advancing. The cursor is left open; closing it belongs to the caller.
                    list.add(loadCurrentDeep(cursor, false));
                } while (cursor.moveToNext());
            } finally {
                if (identityScope != null) {
                    // The finally block releases the lock even if decoding a row throws, so the
                    // scope is not left locked.
                    identityScope.unlock();
                }
            }
        }
        // Returns rows in cursor order, each with its EthWallet set from the joined columns.
        return list;
    }

    /**
     * Wraps loadAllDeepFromCursor for cursors created internally, closing the cursor whether
     * loading succeeds or throws.
     */
    protected List<Wallet> loadDeepAllAndCloseCursor(Cursor cursor) {
        try {
            return loadAllDeepFromCursor(cursor);
        } finally {
            cursor.close();
        }
    }


    /**
     * A raw-style query where you can pass any WHERE clause and arguments.
     */
    public List<Wallet> queryDeep(String where, String... selectionArg) {
        // where is appended right after the cached prefix's trailing space, so it must start with
        // a keyword such as WHERE or ORDER BY and should qualify columns with T. or T0., for
        // example "WHERE T.\"is_default\"=?" with "1". An empty where returns every wallet with
        // its EthWallet.
        Cursor cursor = db.rawQuery(getSelectDeep() + where, selectionArg);
        return loadDeepAllAndCloseCursor(cursor);
    }

}
