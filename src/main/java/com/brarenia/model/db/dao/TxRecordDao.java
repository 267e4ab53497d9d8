/*
 * Maps TxRecord entities to and from rows of the TX_RECORD table for greenDAO, and loads them
 * joined with their wallet and coin rows. Writes go through bindValues, which fills positional
 * parameters 1 to 17, and updateKeyAfterInsert, which copies the new row id back into the entity.
 * Reads go through readEntity, which takes cursor columns in the same order from a starting
 * offset. Deep loading builds one cached SELECT joining the wallet and coin tables, then
 * loadCurrentDeep reads the three column blocks one after another. The session held here supplies
 * the wallet and coin DAOs and is attached to each loaded entity.
 */
package com.brarenia.model.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.brarenia.www.model.btc.db.entity.TxRecord;
import com.brarenia.www.model.coin.db.entity.Coin;
import com.brarenia.www.model.wallet.db.entity.Wallet;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.internal.SqlUtils;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

/**
 * DAO for table "TX_RECORD".
 */
public class TxRecordDao extends AbstractDao<TxRecord, Long> {

    /**
     * The SQL in createTable, dropTable and getSelectDeep spells this name out literally, so a
     * rename has to change those strings as well.
     */
    public static final String TABLENAME = "TX_RECORD";
    /**
     * Properties of entity TxRecord.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property ordinal is its column position: readEntity reads it at offset plus the
         * ordinal, and bindValues binds it at the ordinal plus one, so CoinId, ordinal 16, is read
         * at offset+16 and bound at index 17.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property WalletId = new Property(1, Long.class, "walletId", false, "WALLET_ID");
        public final static Property TxHash = new Property(2, String.class, "txHash", false, "TX_HASH");
        /**
         * The column holds an Integer, while the entity holds a TxRecord.InOut; inOutConverter
         * translates between the two in both directions.
         */
        public final static Property InOut = new Property(3, Integer.class, "inOut", false, "IN_OUT");
        public final static Property SumAmount = new Property(4, Long.class, "sumAmount", false, "SUM_AMOUNT");
        public final static Property Height = new Property(5, Long.class, "height", false, "HEIGHT");
        /**
         * Stored as INTEGER milliseconds taken from Date.getTime().
         */
        public final static Property CreatedTime = new Property(6, java.util.Date.class, "createdTime", false, "CREATED_TIME");
        public final static Property MRemark = new Property(7, String.class, "mRemark", false, "M_REMARK");
        public final static Property ElementId = new Property(8, Long.class, "elementId", false, "ELEMENT_ID");
        public final static Property Fee = new Property(9, Long.class, "fee", false, "FEE");
        public final static Property SendContactId = new Property(10, String.class, "sendContactId", false, "SEND_CONTACT_ID");
        public final static Property ReceiveContactId = new Property(11, String.class, "receiveContactId", false, "RECEIVE_CONTACT_ID");
        public final static Property TxType = new Property(12, Integer.class, "txType", false, "TX_TYPE");
        public final static Property PriceUsd = new Property(13, Double.class, "priceUsd", false, "PRICE_USD");
        public final static Property TxSize = new Property(14, Long.class, "txSize", false, "TX_SIZE");
        public final static Property TxVsize = new Property(15, Long.class, "txVsize", false, "TX_VSIZE");
        public final static Property CoinId = new Property(16, Long.class, "coinId", false, "COIN_ID");
    }

    /**
     * Stays null when the one-argument constructor is used, and getSelectDeep, loadCurrentDeep and
     * attachEntity all dereference or hand out this value.
     */
    private DaoSession daoSession;

    /**
     * Used by both the bind and the read paths, so its two conversions must undo each other for an
     * InOut to round-trip through the database.
     */
    private final TxRecord.InOutConverter inOutConverter = new TxRecord.InOutConverter();

    /**
     * Built lazily by getSelectDeep and reused by loadDeep and queryDeep.
     */
    private String selectDeep;

    /**
     * A compiled template for the wallet relation, built once and then copied per thread in
     * _queryWallet_TxRecordList.
     */
    private Query<TxRecord> wallet_TxRecordListQuery;

    public TxRecordDao(DaoConfig config) {
        super(config);
    }

    public TxRecordDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // The same prefix guards the table and every index, so passing true lets the whole method
        // run again on an existing schema without failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // The three NOT NULL columns, WALLET_ID, TX_HASH and COIN_ID, are the ones bindValues
        // binds unconditionally and readEntity reads without an isNull check.
        db.execSQL("CREATE TABLE " + constraint + "\"TX_RECORD\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"WALLET_ID\" INTEGER NOT NULL ," + // 1: walletId
                "\"TX_HASH\" TEXT NOT NULL ," + // 2: txHash
                "\"IN_OUT\" INTEGER," + // 3: inOut
                "\"SUM_AMOUNT\" INTEGER," + // 4: sumAmount
                "\"HEIGHT\" INTEGER," + // 5: height
                "\"CREATED_TIME\" INTEGER," + // 6: createdTime
                "\"M_REMARK\" TEXT," + // 7: mRemark
                "\"ELEMENT_ID\" INTEGER," + // 8: elementId
                "\"FEE\" INTEGER," + // 9: fee
                "\"SEND_CONTACT_ID\" TEXT," + // 10: sendContactId
                "\"RECEIVE_CONTACT_ID\" TEXT," + // 11: receiveContactId
                "\"TX_TYPE\" INTEGER," + // 12: txType
                "\"PRICE_USD\" REAL," + // 13: priceUsd
                "\"TX_SIZE\" INTEGER," + // 14: txSize
                "\"TX_VSIZE\" INTEGER," + // 15: txVsize
                "\"COIN_ID\" INTEGER NOT NULL );"); // 16: coinId
        // 创建索引
        db.execSQL("CREATE UNIQUE INDEX " + constraint
                + "IDX_TX_RECORD_WALLET_ID_TX_HASH_COIN_ID ON \"TX_RECORD\" (\"WALLET_ID\" ASC,\"TX_HASH\" ASC,\"COIN_ID\" ASC);");
        // The unique index just above makes a second insert with the same wallet, hash and coin
        // fail with a constraint error; this one serves wallet-scoped ordering by time, as in
        // _queryWallet_TxRecordList.
        db.execSQL("CREATE INDEX " + constraint
                + "IDX_TX_RECORD_WALLET_ID_CREATED_TIME ON \"TX_RECORD\" (\"WALLET_ID\" ASC,\"CREATED_TIME\" ASC);");
        // Serves lookups filtered by both wallet and coin and ordered by creation time.
        db.execSQL("CREATE INDEX " + constraint
                + "IDX_TX_RECORD_WALLET_ID_COIN_ID_CREATED_TIME ON \"TX_RECORD\" (\"WALLET_ID\" ASC,\"COIN_ID\" ASC,\"CREATED_TIME\" ASC);");
        // Serves wallet-scoped lookups or ordering by block height.
        db.execSQL("CREATE INDEX " + constraint
                + "IDX_TX_RECORD_WALLET_ID_HEIGHT ON \"TX_RECORD\" (\"WALLET_ID\" ASC,\"HEIGHT\" ASC);");
        // Indexes creation time on its own, for queries that do not filter by wallet.
        db.execSQL("CREATE INDEX " + constraint
                + "IDX_TX_RECORD_CREATED_TIME ON \"TX_RECORD\" (\"CREATED_TIME\" ASC);");
        // Indexes height on its own, for queries that do not filter by wallet.
        db.execSQL("CREATE INDEX " + constraint
                + "IDX_TX_RECORD_HEIGHT ON \"TX_RECORD\" (\"HEIGHT\" ASC);");
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false the statement fails when the table is absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TX_RECORD\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, TxRecord entity) {
        // The statement is reused across entities and null fields skip their bind, so clearing
        // first makes those slots NULL instead of keeping the previous entity's value.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // A null id leaves parameter 1 NULL, so the AUTOINCREMENT key assigns the next id.
            stmt.bindLong(1, id);
        }
        // Bound without a null check, matching the NOT NULL column.
        stmt.bindLong(2, entity.getWalletId());
        stmt.bindString(3, entity.getTxHash());

        TxRecord.InOut inOut = entity.getInOut();
        if (inOut != null) {
            // The enum is stored as the converter's integer value.
            stmt.bindLong(4, inOutConverter.convertToDatabaseValue(inOut));
        }

        Long sumAmount = entity.getSumAmount();
        if (sumAmount != null) {
            stmt.bindLong(5, sumAmount);
        }

        Long height = entity.getHeight();
        if (height != null) {
            stmt.bindLong(6, height);
        }

        java.util.Date createdTime = entity.getCreatedTime();
        if (createdTime != null) {
            // A Date whose getTime() is 1000 is stored as 1000 and read back as new Date(1000).
            stmt.bindLong(7, createdTime.getTime());
        }

        String mRemark = entity.getMRemark();
        if (mRemark != null) {
            stmt.bindString(8, mRemark);
        }

        Long elementId = entity.getElementId();
        if (elementId != null) {
            stmt.bindLong(9, elementId);
        }

        Long fee = entity.getFee();
        if (fee != null) {
            stmt.bindLong(10, fee);
        }

        String sendContactId = entity.getSendContactId();
        if (sendContactId != null) {
            stmt.bindString(11, sendContactId);
        }

        String receiveContactId = entity.getReceiveContactId();
        if (receiveContactId != null) {
            stmt.bindString(12, receiveContactId);
        }

        Integer txType = entity.getTxType();
        if (txType != null) {
            stmt.bindLong(13, txType);
        }

        Double priceUsd = entity.getPriceUsd();
        if (priceUsd != null) {
            // Bound as a double to fill the REAL column.
            stmt.bindDouble(14, priceUsd);
        }

        Long txSize = entity.getTxSize();
        if (txSize != null) {
            stmt.bindLong(15, txSize);
        }

        Long txVsize = entity.getTxVsize();
        if (txVsize != null) {
            stmt.bindLong(16, txVsize);
        }
        // COIN_ID is the last parameter, index 17, bound without a null check to match its NOT
        // NULL column.
        stmt.bindLong(17, entity.getCoinId());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, TxRecord entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getWalletId());
        stmt.bindString(3, entity.getTxHash());

        TxRecord.InOut inOut = entity.getInOut();
        if (inOut != null) {
            stmt.bindLong(4, inOutConverter.convertToDatabaseValue(inOut));
        }

        Long sumAmount = entity.getSumAmount();
        if (sumAmount != null) {
            stmt.bindLong(5, sumAmount);
        }

        Long height = entity.getHeight();
        if (height != null) {
            stmt.bindLong(6, height);
        }

        java.util.Date createdTime = entity.getCreatedTime();
        if (createdTime != null) {
            stmt.bindLong(7, createdTime.getTime());
        }

        String mRemark = entity.getMRemark();
        if (mRemark != null) {
            stmt.bindString(8, mRemark);
        }

        Long elementId = entity.getElementId();
        if (elementId != null) {
            stmt.bindLong(9, elementId);
        }

        Long fee = entity.getFee();
        if (fee != null) {
            stmt.bindLong(10, fee);
        }

        String sendContactId = entity.getSendContactId();
        if (sendContactId != null) {
            stmt.bindString(11, sendContactId);
        }

        String receiveContactId = entity.getReceiveContactId();
        if (receiveContactId != null) {
            stmt.bindString(12, receiveContactId);
        }

        Integer txType = entity.getTxType();
        if (txType != null) {
            stmt.bindLong(13, txType);
        }

        Double priceUsd = entity.getPriceUsd();
        if (priceUsd != null) {
            stmt.bindDouble(14, priceUsd);
        }

        Long txSize = entity.getTxSize();
        if (txSize != null) {
            stmt.bindLong(15, txSize);
        }

        Long txVsize = entity.getTxVsize();
        if (txVsize != null) {
            stmt.bindLong(16, txVsize);
        }
        stmt.bindLong(17, entity.getCoinId());
    }

    @Override
    protected final void attachEntity(TxRecord entity) {
        // Hands the session to the entity after the base attach, so the entity can later resolve
        // its relations through it.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The offset lets the key be read from a joined cursor in which the TX_RECORD columns do
        // not start at index 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public TxRecord readEntity(Cursor cursor, int offset) {
        // Arguments follow column order, and nullable columns check isNull first so that a NULL
        // becomes null rather than a number; walletId, txHash and coinId are read directly, as
        // their columns are NOT NULL.
        TxRecord entity = new TxRecord( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.getLong(offset + 1), // walletId
                cursor.getString(offset + 2), // txHash
                cursor.isNull(offset + 3) ? null : inOutConverter.convertToEntityProperty(cursor.getInt(offset + 3)), // inOut
                cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4), // sumAmount
                cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5), // height
                cursor.isNull(offset + 6) ? null : new java.util.Date(cursor.getLong(offset + 6)), // createdTime
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // mRemark
                cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8), // elementId
                cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9), // fee
                cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // sendContactId
                cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // receiveContactId
                cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12), // txType
                cursor.isNull(offset + 13) ? null : cursor.getDouble(offset + 13), // priceUsd
                cursor.isNull(offset + 14) ? null : cursor.getLong(offset + 14), // txSize
                cursor.isNull(offset + 15) ? null : cursor.getLong(offset + 15), // txVsize
                cursor.getLong(offset + 16) // coinId
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, TxRecord entity, int offset) {
        // Overwrites an existing instance in place, using the same column mapping as the
        // constructor path above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setWalletId(cursor.getLong(offset + 1));
        entity.setTxHash(cursor.getString(offset + 2));
        entity.setInOut(cursor.isNull(offset + 3) ? null : inOutConverter.convertToEntityProperty(cursor.getInt(offset + 3)));
        entity.setSumAmount(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
        entity.setHeight(cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5));
        entity.setCreatedTime(cursor.isNull(offset + 6) ? null : new java.util.Date(cursor.getLong(offset + 6)));
        entity.setMRemark(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setElementId(cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8));
        entity.setFee(cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9));
        entity.setSendContactId(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setReceiveContactId(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setTxType(cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12));
        entity.setPriceUsd(cursor.isNull(offset + 13) ? null : cursor.getDouble(offset + 13));
        entity.setTxSize(cursor.isNull(offset + 14) ? null : cursor.getLong(offset + 14));
        entity.setTxVsize(cursor.isNull(offset + 15) ? null : cursor.getLong(offset + 15));
        entity.setCoinId(cursor.getLong(offset + 16));
    }

    @Override
    protected final Long updateKeyAfterInsert(TxRecord entity, long rowId) {
        // For an INTEGER PRIMARY KEY column the SQLite rowid is the _id value, so the entity
        // receives its assigned key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(TxRecord entity) {
        // A null entity yields a null key instead of throwing.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(TxRecord entity) {
        // Becomes true after insert, once updateKeyAfterInsert has set the id.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets the base DAO update existing rows and refresh instances in place.
        return true;
    }

    /** Internal query to resolve the "wallet_TxRecordList" to-many relationship of Wallet. */
    public List<TxRecord> _queryWallet_TxRecordList(Long walletId) {
        // Locks on the DAO so that concurrent first callers build the template only once.
        synchronized (this) {
            if (wallet_TxRecordListQuery == null) {
                QueryBuilder<TxRecord> queryBuilder = queryBuilder();
                // eq(null) reserves parameter 0, which setParameter fills on every call.
                queryBuilder.where(Properties.WalletId.eq(null));
                // Newest first; T is the alias QueryBuilder gives the TX_RECORD table.
                queryBuilder.orderRaw("T.'CREATED_TIME' DESC");
                wallet_TxRecordListQuery = queryBuilder.build();
            }
        }
        // forCurrentThread returns this thread's copy, so setting parameter 0 here does not
        // disturb other threads using the template.
        Query<TxRecord> query = wallet_TxRecordListQuery.forCurrentThread();
        query.setParameter(0, walletId);
        // For walletId 5 this returns every row with WALLET_ID 5, ordered by CREATED_TIME from
        // latest to earliest.
        return query.list();
    }

    protected String getSelectDeep() {
        if (selectDeep == null) {
            // The column blocks are written in the order T, T0, T1, the same order loadCurrentDeep
            // reads them in.
            StringBuilder builder = new StringBuilder("SELECT ");
            SqlUtils.appendColumns(builder, "T", getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T0", daoSession.getWalletDao().getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T1", daoSession.getCoinDao().getAllColumns());
            builder.append(" FROM TX_RECORD T");
            // LEFT JOIN keeps a record that has no matching wallet or coin; that side's columns
            // come back NULL.
            builder.append(" LEFT JOIN wallet T0 ON T.\"WALLET_ID\"=T0.\"_id\"");
            builder.append(" LEFT JOIN coin T1 ON T.\"COIN_ID\"=T1.\"_id\"");
            // The trailing space lets loadDeep and queryDeep append their clause straight after
            // this prefix.
            builder.append(' ');
            selectDeep = builder.toString();
        }
        return selectDeep;
    }

    protected TxRecord loadCurrentDeep(Cursor cursor, boolean lock) {
        // The TX_RECORD columns come first in the joined row, so they start at offset 0.
        TxRecord entity = loadCurrent(cursor, 0, lock);
        // TX_RECORD has 17 columns, so the wallet block starts at 17; if the wallet DAO has n
        // columns, the coin block starts at 17 plus n.
        int offset = getAllColumns().length;

        Wallet wallet = loadCurrentOther(daoSession.getWalletDao(), cursor, offset);
        // When the joined wallet row is missing, nothing is set on the entity.
        if (wallet != null) {
            entity.setWallet(wallet);
        }
        // The offset advances past the wallet block even when no wallet was found, because the
        // joined columns are present either way.
        offset += daoSession.getWalletDao().getAllColumns().length;

        Coin coin = loadCurrentOther(daoSession.getCoinDao(), cursor, offset);
        if (coin != null) {
            entity.setCoin(coin);
        }

        return entity;
    }

    public TxRecord loadDeep(Long key) {
        // The WHERE clause built below assumes exactly one primary key column.
        assertSinglePk();
        if (key == null) {
            return null;
        }

        StringBuilder builder = new StringBuilder(getSelectDeep());
        builder.append("WHERE ");
        // Appends T."_id"=? so that the single key argument below fills it.
        SqlUtils.appendColumnsEqValue(builder, "T", getPkColumns());
        String sql = builder.toString();

        // The key goes in as a string bind argument, not into the SQL text.
        String[] keyArray = new String[] { key.toString() };
        Cursor cursor = db.rawQuery(sql, keyArray);

        try {
            // No row gives null, more than one row throws, and exactly one row is loaded.
            boolean available = cursor.moveToFirst();
            if (!available) {
                return null;
            } else if (!cursor.isLast()) {
                throw new IllegalStateException("Expected unique result, but count was " + cursor.getCount());
            }
            // Passes lock true, since no identity-scope lock is held on this single-row path.
            return loadCurrentDeep(cursor, true);
        } finally {
            // Closes the cursor on every path, including the exception thrown above.
            cursor.close();
        }
    }

    /** Reads all available rows from the given cursor and returns a list of new TxRecord objects. */
    public List<TxRecord> loadAllDeepFromCursor(Cursor cursor) {
        // The row count presizes both the list and the identity scope.
        int count = cursor.getCount();
        List<TxRecord> list = new ArrayList<TxRecord>(count);

        if (cursor.moveToFirst()) {
            // Holds the identity-scope lock for the whole loop, which is why loadCurrentDeep is
            // called with lock false.
            if (identityScope != null) {
                identityScope.lock();
                identityScope.reserveRoom(count);
            }
            try {
                do {
                    list.add(loadCurrentDeep(cursor, false));
                } while (cursor.moveToNext());
            } finally {
                // Releasing in finally frees the scope even if reading a row throws.
                if (identityScope != null) {
                    identityScope.unlock();
                }
            }
        }
        // An empty cursor yields an empty list.
        return list;
    }

    /**
     * Closes the cursor after reading, even when reading throws.
     */
    protected List<TxRecord> loadDeepAllAndCloseCursor(Cursor cursor) {
        try {
            return loadAllDeepFromCursor(cursor);
        } finally {
            cursor.close();
        }
    }


    /** A raw-style query where you can pass any WHERE clause and arguments. */
    public List<TxRecord> queryDeep(String where, String... selectionArg) {
        // The where text is appended directly after the deep SELECT, so it must start with a
        // clause such as WHERE and may use the aliases T, T0 and T1; values belong in
        // selectionArg, since the where text becomes part of the SQL.
        Cursor cursor = db.rawQuery(getSelectDeep() + where, selectionArg);
        return loadDeepAllAndCloseCursor(cursor);
    }

}
