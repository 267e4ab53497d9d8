/*
 * Maps EthWallet objects to rows of the eth_wallet SQLite table through greenDAO's AbstractDao,
 * and maps rows back to objects. createTable and dropTable set up and remove the 31-column schema,
 * which has a unique index on WALLET_ID. The two bindValues methods write entity fields into
 * statement positions 1 to 31, and readKey and both readEntity methods read the same columns back
 * at cursor offsets 0 to 30. Column order must therefore match across the schema, Properties, the
 * binders and the readers. The "deep" methods run a joined query that also loads the linked coin
 * and wallet rows and attaches them to the entity, using the DaoSession stored by the second
 * constructor.
 */
package com.brarenia.model.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.brarenia.www.model.coin.db.entity.Coin;
import com.brarenia.www.model.eth.db.entity.EthWallet;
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
 * DAO for table "eth_wallet".
 */
public class EthWalletDao extends AbstractDao<EthWallet, Long> {

    /**
     * Table name used by the base class. It has to match the literal "eth_wallet" written into the
     * CREATE, DROP and deep SELECT statements below, because those statements do not read this
     * constant.
     */
    public static final String TABLENAME = "eth_wallet";

    /**
     * Properties of entity EthWallet.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property takes an ordinal, the Java type, the field name, a primary-key flag and
         * the SQL column name. The ordinal is the zero-based column position, so Id is 0 and
         * ExtPubKey is 30. Only Id is flagged as the primary key, and it maps to the "_id" column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Address = new Property(1, String.class, "address", false, "ADDRESS");
        public final static Property PublicKey = new Property(2, String.class, "publicKey", false, "PUBLIC_KEY");
        public final static Property Wei = new Property(3, String.class, "wei", false, "WEI");
        /**
         * CoinId (ordinal 4) and WalletId (ordinal 5) are the foreign keys that the deep query
         * joins on against coin._id and wallet._id.
         */
        public final static Property CoinId = new Property(4, Long.class, "coinId", false, "COIN_ID");
        public final static Property WalletId = new Property(5, Long.class, "walletId", false, "WALLET_ID");
        public final static Property Version = new Property(6, Long.class, "version", false, "VERSION");
        public final static Property IndexNo = new Property(7, Long.class, "indexNo", false, "INDEX_NO");
        public final static Property CaAddressETH = new Property(8, String.class, "caAddressETH", false, "CA_ADDRESS_ETH");
        public final static Property CaAddressBSC = new Property(9, String.class, "caAddressBSC", false, "CA_ADDRESS_BSC");
        public final static Property CaOwnerETH = new Property(10, String.class, "caOwnerETH", false, "CA_OWNER_ETH");
        public final static Property CaOwnerBSC = new Property(11, String.class, "caOwnerBSC", false, "CA_OWNER_BSC");
        public final static Property CaIndexNoETH = new Property(12, Long.class, "caIndexNoETH", false, "CA_INDEX_NO_ETH");
        public final static Property CaIndexNoBSC = new Property(13, Long.class, "caIndexNoBSC", false, "CA_INDEX_NO_BSC");
        public final static Property CaLockToTimeETH = new Property(14, Long.class, "caLockToTimeETH", false, "CA_LOCK_TO_TIME_ETH");
        public final static Property CaLockToTimeBSC = new Property(15, Long.class, "caLockToTimeBSC", false, "CA_LOCK_TO_TIME_BSC");
        public final static Property CaAddressBTC = new Property(16, String.class, "caAddressBTC", false, "CA_ADDRESS_BTC");
        public final static Property CaStatusBTC = new Property(17, Long.class, "caStatusBTC", false, "CA_STATUS_BTC");
        public final static Property CaEccIDBTC = new Property(18, Long.class, "caEccIDBTC", false, "CA_ECC_IDBTC");
        public final static Property CaRedeemScriptBTC = new Property(19, String.class, "caRedeemScriptBTC", false, "CA_REDEEM_SCRIPT_BTC");
        public final static Property CaAddressTRX = new Property(20, String.class, "caAddressTRX", false, "CA_ADDRESS_TRX");
        public final static Property CaStatusTRX = new Property(21, Long.class, "caStatusTRX", false, "CA_STATUS_TRX");
        public final static Property CaEccIDTRX = new Property(22, Long.class, "caEccIDTRX", false, "CA_ECC_IDTRX");
        public final static Property CaStatusETH = new Property(23, Long.class, "caStatusETH", false, "CA_STATUS_ETH");
        public final static Property CaEccIDETH = new Property(24, Long.class, "caEccIDETH", false, "CA_ECC_IDETH");
        public final static Property CaStatusBSC = new Property(25, Long.class, "caStatusBSC", false, "CA_STATUS_BSC");
        public final static Property CaEccIDBSC = new Property(26, Long.class, "caEccIDBSC", false, "CA_ECC_IDBSC");
        public final static Property EosMappingPrivateKey = new Property(27, String.class, "eosMappingPrivateKey", false, "EOS_MAPPING_PRIVATE_KEY");
        public final static Property EosMappingPublicKey = new Property(28, String.class, "eosMappingPublicKey", false, "EOS_MAPPING_PUBLIC_KEY");
        public final static Property EosMappingTxHash = new Property(29, String.class, "eosMappingTxHash", false, "EOS_MAPPING_TX_HASH");
        public final static Property ExtPubKey = new Property(30, String.class, "extPubKey", false, "EXT_PUB_KEY");
    }

    /**
     * Session passed in by the second constructor. attachEntity hands it to each entity, and
     * getSelectDeep and loadCurrentDeep call it to reach CoinDao and WalletDao. With the
     * one-argument constructor it stays null, so the deep methods cannot run.
     */
    private DaoSession daoSession;

    /**
     * Joined SELECT text, built once by getSelectDeep on first use and reused after that.
     */
    private String selectDeep;

    /**
     * Builds the DAO without a session, so the session-dependent deep loading described at the
     * daoSession field is not available.
     */
    public EthWalletDao(DaoConfig config) {
        super(config);
    }

    /**
     * Stores the session so that loaded entities and the deep join can reach the related DAOs.
     */
    public EthWalletDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // The IF NOT EXISTS prefix goes on both the table and the index. A repeated call with
        // ifNotExists true is a no-op; with false it fails once the table exists.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // "_id" is INTEGER PRIMARY KEY AUTOINCREMENT, so inserting with a NULL id makes SQLite
        // assign a new row id. ADDRESS, COIN_ID and WALLET_ID are NOT NULL, and every other column
        // may hold NULL. The unique index on WALLET_ID allows at most one eth_wallet row per
        // wallet id, so a plain insert of a second row with the same walletId fails with a
        // constraint error.
        db.execSQL("CREATE TABLE " + constraint + "\"eth_wallet\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"ADDRESS\" TEXT NOT NULL ," + // 1: address
                "\"PUBLIC_KEY\" TEXT," + // 2: publicKey
                "\"WEI\" TEXT," + // 3: wei
                "\"COIN_ID\" INTEGER NOT NULL ," + // 4: coinId
                "\"WALLET_ID\" INTEGER NOT NULL ," + // 5: walletId
                "\"VERSION\" INTEGER," + // 6: version
                "\"INDEX_NO\" INTEGER," + // 7: indexNo
                "\"CA_ADDRESS_ETH\" TEXT," + // 8: caAddressETH
                "\"CA_ADDRESS_BSC\" TEXT," + // 9: caAddressBSC
                "\"CA_OWNER_ETH\" TEXT," + // 10: caOwnerETH
                "\"CA_OWNER_BSC\" TEXT," + // 11: caOwnerBSC
                "\"CA_INDEX_NO_ETH\" INTEGER," + // 12: caIndexNoETH
                "\"CA_INDEX_NO_BSC\" INTEGER," + // 13: caIndexNoBSC
                "\"CA_LOCK_TO_TIME_ETH\" INTEGER," + // 14: caLockToTimeETH
                "\"CA_LOCK_TO_TIME_BSC\" INTEGER," + // 15: caLockToTimeBSC
                "\"CA_ADDRESS_BTC\" TEXT," + // 16: caAddressBTC
                "\"CA_STATUS_BTC\" INTEGER," + // 17: caStatusBTC
                "\"CA_ECC_IDBTC\" INTEGER," + // 18: caEccIDBTC
                "\"CA_REDEEM_SCRIPT_BTC\" TEXT," + // 19: caRedeemScriptBTC
                "\"CA_ADDRESS_TRX\" TEXT," + // 20: caAddressTRX
                "\"CA_STATUS_TRX\" INTEGER," + // 21: caStatusTRX
                "\"CA_ECC_IDTRX\" INTEGER," + // 22: caEccIDTRX
                "\"CA_STATUS_ETH\" INTEGER," + // 23: caStatusETH
                "\"CA_ECC_IDETH\" INTEGER," + // 24: caEccIDETH
                "\"CA_STATUS_BSC\" INTEGER," + // 25: caStatusBSC
                "\"CA_ECC_IDBSC\" INTEGER," + // 26: caEccIDBSC
                "\"EOS_MAPPING_PRIVATE_KEY\" TEXT," + // 27: eosMappingPrivateKey
                "\"EOS_MAPPING_PUBLIC_KEY\" TEXT," + // 28: eosMappingPublicKey
                "\"EOS_MAPPING_TX_HASH\" TEXT," + // 29: eosMappingTxHash
                "\"EXT_PUB_KEY\" TEXT);"); // 30: extPubKey
        // Add Indexes
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_eth_wallet_WALLET_ID ON \"eth_wallet\"" +
                " (\"WALLET_ID\" ASC);");
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // SQLite drops the table's indexes with it, including IDX_eth_wallet_WALLET_ID. With
        // ifExists false, dropping a missing table throws.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"eth_wallet\"";
        db.execSQL(sql);
    }

    /**
     * Binder for greenDAO's Database abstraction. Positions are one-based, so Property ordinal n
     * is bound at n + 1. For example, CoinId (ordinal 4) goes to position 5. This method must stay
     * identical in order to the SQLiteStatement overload below.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, EthWallet entity) {
        // A statement can be reused across entities. Clearing first resets every parameter to
        // NULL, so a field skipped below because it is null is stored as NULL instead of keeping
        // the previous entity's value.
        stmt.clearBindings();

        // A null id leaves position 1 NULL, so SQLite picks the row id on insert.
        // updateKeyAfterInsert then copies that id back into the entity.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Address is bound with no null check because the column is NOT NULL. The entity must
        // therefore carry an address before it is inserted or updated.
        stmt.bindString(2, entity.getAddress());

        String publicKey = entity.getPublicKey();
        if (publicKey != null) {
            stmt.bindString(3, publicKey);
        }

        String wei = entity.getWei();
        if (wei != null) {
            stmt.bindString(4, wei);
        }
        // Coin id and wallet id are also bound without a null check, matching their NOT NULL
        // columns.
        stmt.bindLong(5, entity.getCoinId());
        stmt.bindLong(6, entity.getWalletId());

        // From here on, each nullable field follows the same pattern: it is bound only when
        // present and otherwise stays NULL from the clearBindings call.
        Long version = entity.getVersion();
        if (version != null) {
            stmt.bindLong(7, version);
        }

        Long indexNo = entity.getIndexNo();
        if (indexNo != null) {
            stmt.bindLong(8, indexNo);
        }

        String caAddressETH = entity.getCaAddressETH();
        if (caAddressETH != null) {
            stmt.bindString(9, caAddressETH);
        }

        String caAddressBSC = entity.getCaAddressBSC();
        if (caAddressBSC != null) {
            stmt.bindString(10, caAddressBSC);
        }

        String caOwnerETH = entity.getCaOwnerETH();
        if (caOwnerETH != null) {
            stmt.bindString(11, caOwnerETH);
        }

        String caOwnerBSC = entity.getCaOwnerBSC();
        if (caOwnerBSC != null) {
            stmt.bindString(12, caOwnerBSC);
        }

        Long caIndexNoETH = entity.getCaIndexNoETH();
        if (caIndexNoETH != null) {
            stmt.bindLong(13, caIndexNoETH);
        }

        Long caIndexNoBSC = entity.getCaIndexNoBSC();
        if (caIndexNoBSC != null) {
            stmt.bindLong(14, caIndexNoBSC);
        }

        Long caLockToTimeETH = entity.getCaLockToTimeETH();
        if (caLockToTimeETH != null) {
            stmt.bindLong(15, caLockToTimeETH);
        }

        Long caLockToTimeBSC = entity.getCaLockToTimeBSC();
        if (caLockToTimeBSC != null) {
            stmt.bindLong(16, caLockToTimeBSC);
        }

        String caAddressBTC = entity.getCaAddressBTC();
        if (caAddressBTC != null) {
            stmt.bindString(17, caAddressBTC);
        }

        Long caStatusBTC = entity.getCaStatusBTC();
        if (caStatusBTC != null) {
            stmt.bindLong(18, caStatusBTC);
        }

        Long caEccIDBTC = entity.getCaEccIDBTC();
        if (caEccIDBTC != null) {
            stmt.bindLong(19, caEccIDBTC);
        }

        String caRedeemScriptBTC = entity.getCaRedeemScriptBTC();
        if (caRedeemScriptBTC != null) {
            stmt.bindString(20, caRedeemScriptBTC);
        }

        String caAddressTRX = entity.getCaAddressTRX();
        if (caAddressTRX != null) {
            stmt.bindString(21, caAddressTRX);
        }

        Long caStatusTRX = entity.getCaStatusTRX();
        if (caStatusTRX != null) {
            stmt.bindLong(22, caStatusTRX);
        }

        Long caEccIDTRX = entity.getCaEccIDTRX();
        if (caEccIDTRX != null) {
            stmt.bindLong(23, caEccIDTRX);
        }

        Long caStatusETH = entity.getCaStatusETH();
        if (caStatusETH != null) {
            stmt.bindLong(24, caStatusETH);
        }

        Long caEccIDETH = entity.getCaEccIDETH();
        if (caEccIDETH != null) {
            stmt.bindLong(25, caEccIDETH);
        }

        Long caStatusBSC = entity.getCaStatusBSC();
        if (caStatusBSC != null) {
            stmt.bindLong(26, caStatusBSC);
        }

        Long caEccIDBSC = entity.getCaEccIDBSC();
        if (caEccIDBSC != null) {
            stmt.bindLong(27, caEccIDBSC);
        }

        String eosMappingPrivateKey = entity.getEosMappingPrivateKey();
        if (eosMappingPrivateKey != null) {
            stmt.bindString(28, eosMappingPrivateKey);
        }

        String eosMappingPublicKey = entity.getEosMappingPublicKey();
        if (eosMappingPublicKey != null) {
            stmt.bindString(29, eosMappingPublicKey);
        }

        String eosMappingTxHash = entity.getEosMappingTxHash();
        if (eosMappingTxHash != null) {
            stmt.bindString(30, eosMappingTxHash);
        }

        // Position 31 is the last column, EXT_PUB_KEY. A new column would need a Property with
        // ordinal 31, bind position 32 in both binders, and cursor offset 31 in both readers.
        String extPubKey = entity.getExtPubKey();
        if (extPubKey != null) {
            stmt.bindString(31, extPubKey);
        }
    }

    /**
     * Same bindings for a raw Android SQLiteStatement. Any change to the column list has to be
     * made in both overloads.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, EthWallet entity) {
        // Clearing bindings here resets skipped nulls to NULL, for the same reason as in the other
        // overload.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Android's bindString rejects null, so a missing address fails at this point rather than
        // in SQLite.
        stmt.bindString(2, entity.getAddress());

        String publicKey = entity.getPublicKey();
        if (publicKey != null) {
            stmt.bindString(3, publicKey);
        }

        String wei = entity.getWei();
        if (wei != null) {
            stmt.bindString(4, wei);
        }
        // The NOT NULL coin and wallet ids are bound unconditionally, just as in the Database
        // overload.
        stmt.bindLong(5, entity.getCoinId());
        stmt.bindLong(6, entity.getWalletId());

        Long version = entity.getVersion();
        if (version != null) {
            stmt.bindLong(7, version);
        }

        Long indexNo = entity.getIndexNo();
        if (indexNo != null) {
            stmt.bindLong(8, indexNo);
        }

        String caAddressETH = entity.getCaAddressETH();
        if (caAddressETH != null) {
            stmt.bindString(9, caAddressETH);
        }

        String caAddressBSC = entity.getCaAddressBSC();
        if (caAddressBSC != null) {
            stmt.bindString(10, caAddressBSC);
        }

        String caOwnerETH = entity.getCaOwnerETH();
        if (caOwnerETH != null) {
            stmt.bindString(11, caOwnerETH);
        }

        String caOwnerBSC = entity.getCaOwnerBSC();
        if (caOwnerBSC != null) {
            stmt.bindString(12, caOwnerBSC);
        }

        Long caIndexNoETH = entity.getCaIndexNoETH();
        if (caIndexNoETH != null) {
            stmt.bindLong(13, caIndexNoETH);
        }

        Long caIndexNoBSC = entity.getCaIndexNoBSC();
        if (caIndexNoBSC != null) {
            stmt.bindLong(14, caIndexNoBSC);
        }

        Long caLockToTimeETH = entity.getCaLockToTimeETH();
        if (caLockToTimeETH != null) {
            stmt.bindLong(15, caLockToTimeETH);
        }

        Long caLockToTimeBSC = entity.getCaLockToTimeBSC();
        if (caLockToTimeBSC != null) {
            stmt.bindLong(16, caLockToTimeBSC);
        }

        String caAddressBTC = entity.getCaAddressBTC();
        if (caAddressBTC != null) {
            stmt.bindString(17, caAddressBTC);
        }

        Long caStatusBTC = entity.getCaStatusBTC();
        if (caStatusBTC != null) {
            stmt.bindLong(18, caStatusBTC);
        }

        Long caEccIDBTC = entity.getCaEccIDBTC();
        if (caEccIDBTC != null) {
            stmt.bindLong(19, caEccIDBTC);
        }

        String caRedeemScriptBTC = entity.getCaRedeemScriptBTC();
        if (caRedeemScriptBTC != null) {
            stmt.bindString(20, caRedeemScriptBTC);
        }

        String caAddressTRX = entity.getCaAddressTRX();
        if (caAddressTRX != null) {
            stmt.bindString(21, caAddressTRX);
        }

        Long caStatusTRX = entity.getCaStatusTRX();
        if (caStatusTRX != null) {
            stmt.bindLong(22, caStatusTRX);
        }

        Long caEccIDTRX = entity.getCaEccIDTRX();
        if (caEccIDTRX != null) {
            stmt.bindLong(23, caEccIDTRX);
        }

        Long caStatusETH = entity.getCaStatusETH();
        if (caStatusETH != null) {
            stmt.bindLong(24, caStatusETH);
        }

        Long caEccIDETH = entity.getCaEccIDETH();
        if (caEccIDETH != null) {
            stmt.bindLong(25, caEccIDETH);
        }

        Long caStatusBSC = entity.getCaStatusBSC();
        if (caStatusBSC != null) {
            stmt.bindLong(26, caStatusBSC);
        }

        Long caEccIDBSC = entity.getCaEccIDBSC();
        if (caEccIDBSC != null) {
            stmt.bindLong(27, caEccIDBSC);
        }

        String eosMappingPrivateKey = entity.getEosMappingPrivateKey();
        if (eosMappingPrivateKey != null) {
            stmt.bindString(28, eosMappingPrivateKey);
        }

        String eosMappingPublicKey = entity.getEosMappingPublicKey();
        if (eosMappingPublicKey != null) {
            stmt.bindString(29, eosMappingPublicKey);
        }

        String eosMappingTxHash = entity.getEosMappingTxHash();
        if (eosMappingTxHash != null) {
            stmt.bindString(30, eosMappingTxHash);
        }

        String extPubKey = entity.getExtPubKey();
        if (extPubKey != null) {
            stmt.bindString(31, extPubKey);
        }
    }

    /**
     * The base class registers the entity first. Giving it the session afterwards lets the entity
     * resolve its related objects through the same DAOs.
     */
    @Override
    protected final void attachEntity(EthWallet entity) {
        super.attachEntity(entity);
        // When the DAO was built without a session, this hands the entity a null session.
        entity.__setDaoSession(daoSession);
    }

    /**
     * Reads only the primary key at the given offset and returns null for a NULL "_id". Offset 0
     * means the id column leads the row.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * @inheritdoc
     */
    @Override
    public EthWallet readEntity(Cursor cursor, int offset) {
        // Builds a new entity from one cursor row, starting at offset. For this table's own SELECT
        // the offset is 0, so ADDRESS is read at column 1. Address, coinId and walletId are read
        // without an isNull check because their columns are NOT NULL. Every other column becomes
        // null when SQL NULL, so an absent value is not turned into 0 or an empty string.
        EthWallet entity = new EthWallet( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.getString(offset + 1), // address
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // publicKey
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // wei
                cursor.getLong(offset + 4), // coinId
                cursor.getLong(offset + 5), // walletId
                cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6), // version
                cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7), // indexNo
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // caAddressETH
                cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // caAddressBSC
                cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // caOwnerETH
                cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // caOwnerBSC
                cursor.isNull(offset + 12) ? null : cursor.getLong(offset + 12), // caIndexNoETH
                cursor.isNull(offset + 13) ? null : cursor.getLong(offset + 13), // caIndexNoBSC
                cursor.isNull(offset + 14) ? null : cursor.getLong(offset + 14), // caLockToTimeETH
                cursor.isNull(offset + 15) ? null : cursor.getLong(offset + 15), // caLockToTimeBSC
                cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // caAddressBTC
                cursor.isNull(offset + 17) ? null : cursor.getLong(offset + 17), // caStatusBTC
                cursor.isNull(offset + 18) ? null : cursor.getLong(offset + 18), // caEccIDBTC
                cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // caRedeemScriptBTC
                cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // caAddressTRX
                cursor.isNull(offset + 21) ? null : cursor.getLong(offset + 21), // caStatusTRX
                cursor.isNull(offset + 22) ? null : cursor.getLong(offset + 22), // caEccIDTRX
                cursor.isNull(offset + 23) ? null : cursor.getLong(offset + 23), // caStatusETH
                cursor.isNull(offset + 24) ? null : cursor.getLong(offset + 24), // caEccIDETH
                cursor.isNull(offset + 25) ? null : cursor.getLong(offset + 25), // caStatusBSC
                cursor.isNull(offset + 26) ? null : cursor.getLong(offset + 26), // caEccIDBSC
                cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27), // eosMappingPrivateKey
                cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28), // eosMappingPublicKey
                cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29), // eosMappingTxHash
                cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30) // extPubKey
        );
        // The caller decides whether the new entity goes into the identity scope; this method only
        // builds it.
        return entity;
    }

    /**
     * @inheritdoc
     */
    @Override
    public void readEntity(Cursor cursor, EthWallet entity, int offset) {
        // Refreshes an existing entity in place from the row. It uses the same offsets and null
        // rules as the constructor-based readEntity above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        // The address is copied without a null check, matching the NOT NULL column.
        entity.setAddress(cursor.getString(offset + 1));
        entity.setPublicKey(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setWei(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        // Coin and wallet ids are read as primitive longs. Their columns are NOT NULL, so a NULL
        // is never expected here.
        entity.setCoinId(cursor.getLong(offset + 4));
        entity.setWalletId(cursor.getLong(offset + 5));
        entity.setVersion(cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6));
        entity.setIndexNo(cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7));
        entity.setCaAddressETH(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setCaAddressBSC(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setCaOwnerETH(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setCaOwnerBSC(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setCaIndexNoETH(cursor.isNull(offset + 12) ? null : cursor.getLong(offset + 12));
        entity.setCaIndexNoBSC(cursor.isNull(offset + 13) ? null : cursor.getLong(offset + 13));
        entity.setCaLockToTimeETH(cursor.isNull(offset + 14) ? null : cursor.getLong(offset + 14));
        entity.setCaLockToTimeBSC(cursor.isNull(offset + 15) ? null : cursor.getLong(offset + 15));
        entity.setCaAddressBTC(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setCaStatusBTC(cursor.isNull(offset + 17) ? null : cursor.getLong(offset + 17));
        entity.setCaEccIDBTC(cursor.isNull(offset + 18) ? null : cursor.getLong(offset + 18));
        entity.setCaRedeemScriptBTC(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setCaAddressTRX(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setCaStatusTRX(cursor.isNull(offset + 21) ? null : cursor.getLong(offset + 21));
        entity.setCaEccIDTRX(cursor.isNull(offset + 22) ? null : cursor.getLong(offset + 22));
        entity.setCaStatusETH(cursor.isNull(offset + 23) ? null : cursor.getLong(offset + 23));
        entity.setCaEccIDETH(cursor.isNull(offset + 24) ? null : cursor.getLong(offset + 24));
        entity.setCaStatusBSC(cursor.isNull(offset + 25) ? null : cursor.getLong(offset + 25));
        entity.setCaEccIDBSC(cursor.isNull(offset + 26) ? null : cursor.getLong(offset + 26));
        entity.setEosMappingPrivateKey(cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27));
        entity.setEosMappingPublicKey(cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28));
        entity.setEosMappingTxHash(cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29));
        entity.setExtPubKey(cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30));
    }

    /**
     * Called after an insert with the row id SQLite returned. For example, inserting with a null
     * id into a table whose last id was 7 typically gives 8, which is written into the entity and
     * returned as its key.
     */
    @Override
    protected final Long updateKeyAfterInsert(EthWallet entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    /**
     * A null entity yields a null key; otherwise the result is the entity's id, which may itself
     * be null before insert.
     */
    @Override
    public Long getKey(EthWallet entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * Unlike getKey, this method calls getId directly, so the entity must not be null. It reports
     * false for an entity not yet inserted.
     */
    @Override
    public boolean hasKey(EthWallet entity) {
        return entity.getId() != null;
    }

    /**
     * Builds the joined SELECT once and caches it in selectDeep. Columns are listed in a fixed
     * order: eth_wallet as T, then coin as T0, then wallet as T1. loadCurrentDeep relies on that
     * exact order to find each block by offset.
     */
    protected String getSelectDeep() {
        // The check-then-set here is not guarded by a lock, so concurrent first calls may each
        // build the same string.
        if (selectDeep == null) {
            StringBuilder builder = new StringBuilder("SELECT ");
            SqlUtils.appendColumns(builder, "T", getAllColumns());
            builder.append(',');
            // The column list comes from the related DAOs, so a schema change in coin or wallet
            // shifts the offsets automatically.
            SqlUtils.appendColumns(builder, "T0", daoSession.getCoinDao().getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T1", daoSession.getWalletDao().getAllColumns());
            builder.append(" FROM eth_wallet T");
            // LEFT JOINs keep an eth_wallet row even when no coin or wallet row matches its ids.
            // In that case the T0 and T1 columns come back NULL.
            builder.append(" LEFT JOIN coin T0 ON T.\"COIN_ID\"=T0.\"_id\"");
            builder.append(" LEFT JOIN wallet T1 ON T.\"WALLET_ID\"=T1.\"_id\"");
            // The trailing space lets callers append "WHERE ..." or other SQL directly, as
            // loadDeep and queryDeep do.
            builder.append(' ');
            selectDeep = builder.toString();
        }
        return selectDeep;
    }

    /**
     * Reads one joined row. The entity comes from columns starting at 0, the coin starts right
     * after this table's 31 columns, and the wallet starts after the coin's columns.
     */
    protected EthWallet loadCurrentDeep(Cursor cursor, boolean lock) {
        EthWallet entity = loadCurrent(cursor, 0, lock);
        // Offset of the first coin column. With 31 eth_wallet columns this is 31.
        int offset = getAllColumns().length;

        // The related row is set only when loadCurrentOther returns one, which does not happen
        // when the LEFT JOIN found no match. In that case the entity's coin is left untouched.
        Coin coin = loadCurrentOther(daoSession.getCoinDao(), cursor, offset);
        if (coin != null) {
            entity.setCoin(coin);
        }
        // Moves past the coin block. If coin had, say, 10 columns, the wallet block would start at
        // 41.
        offset += daoSession.getCoinDao().getAllColumns().length;

        // The wallet is attached under the same rule as the coin: only when a joined row was
        // found.
        Wallet wallet = loadCurrentOther(daoSession.getWalletDao(), cursor, offset);
        if (wallet != null) {
            entity.setWallet(wallet);
        }

        return entity;
    }

    /**
     * Loads one entity by primary key together with its coin and wallet, returning null for a null
     * key or when no row matches.
     */
    public EthWallet loadDeep(Long key) {
        // The WHERE clause below binds a single key argument, so this method needs a single-column
        // primary key.
        assertSinglePk();
        // Returns null for a null key without running any query.
        if (key == null) {
            return null;
        }

        StringBuilder builder = new StringBuilder(getSelectDeep());
        builder.append("WHERE ");
        // Appends an equality test with a placeholder for each primary-key column on alias T,
        // which here is T."_id".
        SqlUtils.appendColumnsEqValue(builder, "T", getPkColumns());
        String sql = builder.toString();

        // The key is passed as a string selection argument, and SQLite compares it against the
        // integer "_id".
        String[] keyArray = new String[]{key.toString()};
        Cursor cursor = db.rawQuery(sql, keyArray);

        try {
            // An empty result returns null. A second row makes the method throw
            // IllegalStateException with the row count, since a single match was expected.
            boolean available = cursor.moveToFirst();
            if (!available) {
                return null;
            } else if (!cursor.isLast()) {
                throw new IllegalStateException("Expected unique result, but count was " + cursor.getCount());
            }
            // Passes lock true because this single load is not already inside an identity-scope
            // lock.
            return loadCurrentDeep(cursor, true);
        } finally {
            // The cursor is closed on every path, including the early null return and the
            // exception.
            cursor.close();
        }
    }

    /**
     * Reads all available rows from the given cursor and returns a list of new EthWallet objects.
     */
    public List<EthWallet> loadAllDeepFromCursor(Cursor cursor) {
        // Sizes the list to the row count so it does not grow during the loop.
        int count = cursor.getCount();
        List<EthWallet> list = new ArrayList<EthWallet>(count);

        // For an empty cursor the scope is never locked and an empty list is returned. Rows are
        // read from the first one onward, whatever the cursor's earlier position.
        if (cursor.moveToFirst()) {
            // Locks the identity scope once for the whole batch and reserves room for count
            // entries. This saves a lock round-trip on each row.
            if (identityScope != null) {
                identityScope.lock();
                identityScope.reserveRoom(count);
            }
            try {
                do {
                    // Passes lock false because the scope lock, when a scope exists, is already
                    // held for the batch.
                    list.add(loadCurrentDeep(cursor, false));
                }
                while (cursor.moveToNext());
            } finally {
                // The unlock sits in finally so that a failure while reading a row cannot leave
                // the scope locked.
                if (identityScope != null) {
                    identityScope.unlock();
                }
            }
        }
        // The cursor is left open here; the caller owns it and must close it, as
        // loadDeepAllAndCloseCursor does.
        return list;
    }

    /**
     * Wraps loadAllDeepFromCursor and closes the cursor even if reading throws.
     */
    protected List<EthWallet> loadDeepAllAndCloseCursor(Cursor cursor) {
        try {
            return loadAllDeepFromCursor(cursor);
        } finally {
            cursor.close();
        }
    }


    /**
     * A raw-style query where you can pass any WHERE clause and arguments.
     */
    public List<EthWallet> queryDeep(String where, String... selectionArg) {
        // The where text is appended right after the cached SELECT, so it must include its own
        // keyword, such as "WHERE T.\"ADDRESS\"=?". It may reference the aliases T, T0 and T1. The
        // selection arguments fill its placeholders in order.
        Cursor cursor = db.rawQuery(getSelectDeep() + where, selectionArg);
        return loadDeepAllAndCloseCursor(cursor);
    }

    /**
     * Returning true lets the base class accept update calls for EthWallet rows.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
