/*
 * Maps ETHTransaction entities to the SQLite table eth_transaction through greenDAO's AbstractDao,
 * covering schema creation, statement binding, cursor reading and key handling. One column order
 * links everything: column n of the table is bind index n+1 in both bindValues overloads, cursor
 * position offset+n in both readEntity methods, and ordinal n in Properties, so a change in one
 * place must be made in all of them. Two enum-valued fields are stored as integers through
 * converter fields that binding and reading share. Deep loading joins eth_wallet and coin through
 * a SELECT prefix that is built once and cached, and reads each joined entity from the same cursor
 * row after this table's columns. The wallet's to-many query is also built once under a lock and
 * then reused on each thread.
 */
package com.brarenia.model.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.brarenia.www.app.AppConstants;
import com.brarenia.www.model.coin.utils.CoinType;
import com.brarenia.www.model.coin.utils.CoinTypeConverter;
import com.brarenia.www.model.eth.db.entity.ETHTransaction;
import com.brarenia.www.model.eth.db.entity.EthWallet;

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
 * DAO for table "eth_transaction".
*/
public class ETHTransactionDao extends AbstractDao<ETHTransaction, Long> {

    /**
     * Used as the table name by greenDAO; createTable, dropTable and getSelectDeep write the same
     * name out literally, so a rename has to touch all of them.
     */
    public static final String TABLENAME = "eth_transaction";

    /**
     * daoSession stays null with this constructor, so attachEntity hands entities a null session,
     * and getSelectDeep and loadCurrentDeep, which call daoSession, need the two-argument
     * constructor.
     */
    public ETHTransactionDao(DaoConfig config) {
        super(config);

    }
    /**
     * The session is kept to attach it to loaded entities and to reach EthWalletDao and CoinDao
     * for the deep join.
     */
    public ETHTransactionDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }
    
    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The table and every index get the same prefix, so calling again with true skips the
        // objects that already exist, while false makes an existing table or index raise an SQL
        // error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"eth_transaction\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"AMOUNT\" TEXT," + // 1: amount
                "\"FEE\" TEXT," + // 2: fee
                "\"GAS\" TEXT," + // 3: gas
                "\"GAS_PRICE\" TEXT," + // 4: gasPrice
                "\"NONCE\" TEXT," + // 5: nonce
                "\"FROM_ADDRESS\" TEXT," + // 6: fromAddress
                "\"RECEIVE_ADDRESS\" TEXT," + // 7: receiveAddress
                "\"REMARK\" TEXT," + // 8: remark
                "\"TO_ADDRESS\" TEXT," + // 9: toAddress
                "\"TXID\" TEXT NOT NULL ," + // 10: txid
                "\"CREATED_TIME\" INTEGER," + // 11: createdTime
                "\"HEIGHT\" INTEGER," + // 12: height
                "\"IN_OUT\" INTEGER," + // 13: inOut
                "\"ETH_WALLET_ID\" INTEGER NOT NULL ," + // 14: ethWalletId
                "\"SEND_CONTACT_ID\" TEXT," + // 15: sendContactId
                "\"RECEIVE_CONTACT_ID\" TEXT," + // 16: receiveContactId
                "\"COIN_ID\" INTEGER," + // 17: coinId
                "\"ELEMENT_ID\" INTEGER," + // 18: elementId
                "\"PRICE_USD\" REAL," + // 19: priceUsd
                "\"TOKEN_ID\" TEXT," + // 20: tokenId
                "\"GAS_LIMIT\" TEXT," + // 21: gasLimit
                "\"ETH_FROM_NAME\" TEXT," + // 22: ethFromName
                "\"ETH_RECEIVE_NAME\" TEXT," + // 23: ethReceiveName
                "\"ERROR_REASON\" TEXT," + // 24: errorReason
                "\"HAS_INPUT\" INTEGER," + // 25: hasInput
                "\"ETH_INPUT\" TEXT," + // 26: ethInput
                "\"COIN_TYPE\" INTEGER," + // 27: coinType
                "\"BALANCE_AFTER\" TEXT);"); // 28: balanceAfter
        // Add Indexes
        db.execSQL("CREATE INDEX " + constraint + "IDX_eth_transaction_ETH_WALLET_ID_TXID ON \"eth_transaction\"" +
                " (\"ETH_WALLET_ID\" ASC,\"TXID\" ASC);");
        // The (wallet, created time) pair matches the filter and the sort of
        // _queryEthWallet_EthTransactions.
        db.execSQL("CREATE INDEX " + constraint + "IDX_eth_transaction_ETH_WALLET_ID_CREATED_TIME ON \"eth_transaction\"" +
                " (\"ETH_WALLET_ID\" ASC,\"CREATED_TIME\" ASC);");
        // Unique on (wallet, coin, txid): inserting a second row with the same three values fails
        // with a constraint error. SQLite treats NULLs as distinct in unique indexes, so two rows
        // that share wallet and txid but both have a NULL COIN_ID do not collide.
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_eth_transaction_ETH_WALLET_ID_COIN_ID_TXID ON \"eth_transaction\"" +
                " (\"ETH_WALLET_ID\" ASC,\"COIN_ID\" ASC,\"TXID\" ASC);");
        // Supports filtering a wallet's rows by block height.
        db.execSQL("CREATE INDEX " + constraint + "IDX_eth_transaction_ETH_WALLET_ID_HEIGHT ON \"eth_transaction\"" +
                " (\"ETH_WALLET_ID\" ASC,\"HEIGHT\" ASC);");
        // Single-column indexes on time and height serve queries that are not limited to one
        // wallet.
        db.execSQL("CREATE INDEX " + constraint + "IDX_eth_transaction_CREATED_TIME ON \"eth_transaction\"" +
                " (\"CREATED_TIME\" ASC);");
        db.execSQL("CREATE INDEX " + constraint + "IDX_eth_transaction_HEIGHT ON \"eth_transaction\"" +
                " (\"HEIGHT\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there raises an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"eth_transaction\"";
        db.execSQL(sql);
    }

    /**
     * Bind index is column ordinal plus one. clearBindings runs first because a statement may be
     * reused for many entities; without it, a field that is null now would keep the previous
     * entity's value instead of being left unbound, which becomes NULL.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, ETHTransaction entity) {
        stmt.clearBindings();

        // An unbound id is inserted as NULL, so SQLite assigns the next AUTOINCREMENT value;
        // updateKeyAfterInsert then copies it back into the entity.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String amount = entity.getAmount();
        if (amount != null) {
            stmt.bindString(2, amount);
        }
 
        String fee = entity.getFee();
        if (fee != null) {
            stmt.bindString(3, fee);
        }
 
        String gas = entity.getGas();
        if (gas != null) {
            stmt.bindString(4, gas);
        }
 
        String gasPrice = entity.getGasPrice();
        if (gasPrice != null) {
            stmt.bindString(5, gasPrice);
        }
 
        String nonce = entity.getNonce();
        if (nonce != null) {
            stmt.bindString(6, nonce);
        }
 
        String fromAddress = entity.getFromAddress();
        if (fromAddress != null) {
            stmt.bindString(7, fromAddress);
        }
 
        String receiveAddress = entity.getReceiveAddress();
        if (receiveAddress != null) {
            stmt.bindString(8, receiveAddress);
        }
 
        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(9, remark);
        }
 
        String toAddress = entity.getToAddress();
        if (toAddress != null) {
            stmt.bindString(10, toAddress);
        }
        // Bound without a null check, in line with the NOT NULL column, so every entity needs a
        // txid before it is inserted or updated.
        stmt.bindString(11, entity.getTxid());
 
        java.util.Date createdTime = entity.getCreatedTime();
        if (createdTime != null) {
            // Stored as epoch milliseconds, for example new Date(1500) is stored as 1500, and the
            // readers rebuild it with new Date(long).
            stmt.bindLong(12, createdTime.getTime());
        }
 
        Long height = entity.getHeight();
        if (height != null) {
            stmt.bindLong(13, height);
        }

        AppConstants.InOut inOut = entity.getInOut();
        if (inOut != null) {
            // The IN_OUT column holds whatever integer inOutConverter produces; readEntity
            // reverses it with convertToEntityProperty.
            stmt.bindLong(14, inOutConverter.convertToDatabaseValue(inOut));
        }
        // Bound unconditionally, as the NOT NULL column requires.
        stmt.bindLong(15, entity.getEthWalletId());
 
        String sendContactId = entity.getSendContactId();
        if (sendContactId != null) {
            stmt.bindString(16, sendContactId);
        }
 
        String receiveContactId = entity.getReceiveContactId();
        if (receiveContactId != null) {
            stmt.bindString(17, receiveContactId);
        }
 
        Long coinId = entity.getCoinId();
        if (coinId != null) {
            stmt.bindLong(18, coinId);
        }
 
        Long elementId = entity.getElementId();
        if (elementId != null) {
            stmt.bindLong(19, elementId);
        }
 
        Double priceUsd = entity.getPriceUsd();
        if (priceUsd != null) {
            // Stored in a REAL column and read back with getDouble.
            stmt.bindDouble(20, priceUsd);
        }
 
        String tokenId = entity.getTokenId();
        if (tokenId != null) {
            stmt.bindString(21, tokenId);
        }
 
        String gasLimit = entity.getGasLimit();
        if (gasLimit != null) {
            stmt.bindString(22, gasLimit);
        }
 
        String ethFromName = entity.getEthFromName();
        if (ethFromName != null) {
            stmt.bindString(23, ethFromName);
        }
 
        String ethReceiveName = entity.getEthReceiveName();
        if (ethReceiveName != null) {
            stmt.bindString(24, ethReceiveName);
        }
 
        String errorReason = entity.getErrorReason();
        if (errorReason != null) {
            stmt.bindString(25, errorReason);
        }
 
        Boolean hasInput = entity.getHasInput();
        if (hasInput != null) {
            // TRUE is stored as 1 and FALSE as 0; readers turn any non-zero value back into true.
            stmt.bindLong(26, hasInput ? 1L: 0L);
        }
 
        String ethInput = entity.getEthInput();
        if (ethInput != null) {
            stmt.bindString(27, ethInput);
        }

        CoinType coinType = entity.getCoinType();
        if (coinType != null) {
            // Stored as the integer coinTypeConverter returns, and reversed when a row is read.
            stmt.bindLong(28, coinTypeConverter.convertToDatabaseValue(coinType));
        }
 
        String balanceAfter = entity.getBalanceAfter();
        if (balanceAfter != null) {
            stmt.bindString(29, balanceAfter);
        }
    }

    /**
     * Same bindings as the DatabaseStatement overload, index for index; a change to one overload
     * has to be repeated in the other, or the two statement paths would write different columns.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, ETHTransaction entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String amount = entity.getAmount();
        if (amount != null) {
            stmt.bindString(2, amount);
        }
 
        String fee = entity.getFee();
        if (fee != null) {
            stmt.bindString(3, fee);
        }
 
        String gas = entity.getGas();
        if (gas != null) {
            stmt.bindString(4, gas);
        }
 
        String gasPrice = entity.getGasPrice();
        if (gasPrice != null) {
            stmt.bindString(5, gasPrice);
        }
 
        String nonce = entity.getNonce();
        if (nonce != null) {
            stmt.bindString(6, nonce);
        }
 
        String fromAddress = entity.getFromAddress();
        if (fromAddress != null) {
            stmt.bindString(7, fromAddress);
        }
 
        String receiveAddress = entity.getReceiveAddress();
        if (receiveAddress != null) {
            stmt.bindString(8, receiveAddress);
        }
 
        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(9, remark);
        }
 
        String toAddress = entity.getToAddress();
        if (toAddress != null) {
            stmt.bindString(10, toAddress);
        }
        stmt.bindString(11, entity.getTxid());
 
        java.util.Date createdTime = entity.getCreatedTime();
        if (createdTime != null) {
            stmt.bindLong(12, createdTime.getTime());
        }
 
        Long height = entity.getHeight();
        if (height != null) {
            stmt.bindLong(13, height);
        }

        AppConstants.InOut inOut = entity.getInOut();
        if (inOut != null) {
            stmt.bindLong(14, inOutConverter.convertToDatabaseValue(inOut));
        }
        stmt.bindLong(15, entity.getEthWalletId());
 
        String sendContactId = entity.getSendContactId();
        if (sendContactId != null) {
            stmt.bindString(16, sendContactId);
        }
 
        String receiveContactId = entity.getReceiveContactId();
        if (receiveContactId != null) {
            stmt.bindString(17, receiveContactId);
        }
 
        Long coinId = entity.getCoinId();
        if (coinId != null) {
            stmt.bindLong(18, coinId);
        }
 
        Long elementId = entity.getElementId();
        if (elementId != null) {
            stmt.bindLong(19, elementId);
        }
 
        Double priceUsd = entity.getPriceUsd();
        if (priceUsd != null) {
            stmt.bindDouble(20, priceUsd);
        }
 
        String tokenId = entity.getTokenId();
        if (tokenId != null) {
            stmt.bindString(21, tokenId);
        }
 
        String gasLimit = entity.getGasLimit();
        if (gasLimit != null) {
            stmt.bindString(22, gasLimit);
        }
 
        String ethFromName = entity.getEthFromName();
        if (ethFromName != null) {
            stmt.bindString(23, ethFromName);
        }
 
        String ethReceiveName = entity.getEthReceiveName();
        if (ethReceiveName != null) {
            stmt.bindString(24, ethReceiveName);
        }
 
        String errorReason = entity.getErrorReason();
        if (errorReason != null) {
            stmt.bindString(25, errorReason);
        }
 
        Boolean hasInput = entity.getHasInput();
        if (hasInput != null) {
            stmt.bindLong(26, hasInput ? 1L: 0L);
        }
 
        String ethInput = entity.getEthInput();
        if (ethInput != null) {
            stmt.bindString(27, ethInput);
        }

        CoinType coinType = entity.getCoinType();
        if (coinType != null) {
            stmt.bindLong(28, coinTypeConverter.convertToDatabaseValue(coinType));
        }
 
        String balanceAfter = entity.getBalanceAfter();
        if (balanceAfter != null) {
            stmt.bindString(29, balanceAfter);
        }
    }

    /**
     * After the base class registers the entity, it gets this DAO's session, which is null when
     * the one-argument constructor was used.
     */
    @Override
    protected final void attachEntity(ETHTransaction entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    /**
     * The primary key is the first column of this table's block, so it is read at offset itself; a
     * NULL gives a null key.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /**
     * offset is where this table's columns start in the cursor row, which lets the same code read
     * a plain row (offset 0) or the leading block of a joined row.
     */
    @Override
    public ETHTransaction readEntity(Cursor cursor, int offset) {
        // Each nullable column is checked with isNull so SQL NULL becomes Java null rather than 0
        // or false. txid and ethWalletId are read directly because their columns are NOT NULL,
        // createdTime is rebuilt from milliseconds, and the two enums go through their converters.
        ETHTransaction entity = new ETHTransaction( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // amount
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // fee
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // gas
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // gasPrice
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // nonce
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // fromAddress
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // receiveAddress
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // remark
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // toAddress
            cursor.getString(offset + 10), // txid
            cursor.isNull(offset + 11) ? null : new java.util.Date(cursor.getLong(offset + 11)), // createdTime
            cursor.isNull(offset + 12) ? null : cursor.getLong(offset + 12), // height
            cursor.isNull(offset + 13) ? null : inOutConverter.convertToEntityProperty(cursor.getInt(offset + 13)), // inOut
            cursor.getLong(offset + 14), // ethWalletId
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // sendContactId
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // receiveContactId
            cursor.isNull(offset + 17) ? null : cursor.getLong(offset + 17), // coinId
            cursor.isNull(offset + 18) ? null : cursor.getLong(offset + 18), // elementId
            cursor.isNull(offset + 19) ? null : cursor.getDouble(offset + 19), // priceUsd
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // tokenId
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // gasLimit
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // ethFromName
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // ethReceiveName
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // errorReason
            cursor.isNull(offset + 25) ? null : cursor.getShort(offset + 25) != 0, // hasInput
            cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26), // ethInput
            cursor.isNull(offset + 27) ? null : coinTypeConverter.convertToEntityProperty(cursor.getInt(offset + 27)), // coinType
            cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28) // balanceAfter
        );
        // A fresh entity that is not yet attached to the session; the base class's loadCurrent
        // handles identity-scope caching and attaching.
        return entity;
    }
     
    /**
     * Overwrites every field of an existing instance with the same mapping as the constructor
     * form, so a cached object can be refreshed in place.
     */
    @Override
    public void readEntity(Cursor cursor, ETHTransaction entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setAmount(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setFee(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setGas(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setGasPrice(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setNonce(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setFromAddress(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setReceiveAddress(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setRemark(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setToAddress(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        // No null check, since the NOT NULL column always holds a value.
        entity.setTxid(cursor.getString(offset + 10));
        entity.setCreatedTime(cursor.isNull(offset + 11) ? null : new java.util.Date(cursor.getLong(offset + 11)));
        entity.setHeight(cursor.isNull(offset + 12) ? null : cursor.getLong(offset + 12));
        entity.setInOut(cursor.isNull(offset + 13) ? null : inOutConverter.convertToEntityProperty(cursor.getInt(offset + 13)));
        entity.setEthWalletId(cursor.getLong(offset + 14));
        entity.setSendContactId(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setReceiveContactId(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setCoinId(cursor.isNull(offset + 17) ? null : cursor.getLong(offset + 17));
        entity.setElementId(cursor.isNull(offset + 18) ? null : cursor.getLong(offset + 18));
        entity.setPriceUsd(cursor.isNull(offset + 19) ? null : cursor.getDouble(offset + 19));
        entity.setTokenId(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setGasLimit(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setEthFromName(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setEthReceiveName(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setErrorReason(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        // getShort(...) != 0 maps any stored non-zero value, not only 1, to true.
        entity.setHasInput(cursor.isNull(offset + 25) ? null : cursor.getShort(offset + 25) != 0);
        entity.setEthInput(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
        entity.setCoinType(cursor.isNull(offset + 27) ? null : coinTypeConverter.convertToEntityProperty(cursor.getInt(offset + 27)));
        entity.setBalanceAfter(cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28));
     }
    
    /**
     * After an insert, the SQLite rowid is written into the entity. Because _id is an INTEGER
     * PRIMARY KEY it aliases the rowid, so the returned value is the row's _id.
     */
    @Override
    protected final Long updateKeyAfterInsert(ETHTransaction entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    /**
     * Returns null for a null entity instead of throwing.
     */
    @Override
    public Long getKey(ETHTransaction entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * Unlike getKey, this dereferences entity directly, so entity must not be null. A null id
     * means the entity has not been inserted yet.
     */
    @Override
    public boolean hasKey(ETHTransaction entity) {
        return entity.getId() != null;
    }

    /**
     * Returning true lets the base class run update operations for this entity type.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    /** Internal query to resolve the "ethTransactions" to-many relationship of EthWallet. */
    public List<ETHTransaction> _queryEthWallet_EthTransactions(Long ethWalletId) {
        // The query is built at most once per DAO, and the lock keeps two threads from building it
        // at the same time. The condition's single parameter, index 0, is filled with the wallet
        // id on every call.
        synchronized (this) {
            if (ethWallet_EthTransactionsQuery == null) {
                QueryBuilder<ETHTransaction> queryBuilder = queryBuilder();
                queryBuilder.where(Properties.EthWalletId.eq(null));
                // Raw SQL using greenDAO's table alias T, so a wallet's transactions come back
                // newest first by creation time.
                queryBuilder.orderRaw("T.'CREATED_TIME' DESC");
                ethWallet_EthTransactionsQuery = queryBuilder.build();
            }
        }
        // forCurrentThread gives each thread its own Query instance, so setParameter on one thread
        // does not change a query running on another.
        Query<ETHTransaction> query = ethWallet_EthTransactionsQuery.forCurrentThread();
        query.setParameter(0, ethWalletId);
        // A wallet with no rows gives an empty list.
        return query.list();
    }

    /**
     * Cached text of the joined SELECT; it is built on first use only.
     */
    private String selectDeep;

    /**
     * Produces "SELECT <T columns>,<T0 wallet columns>,<T1 coin columns> FROM eth_transaction T
     * LEFT JOIN ...". LEFT JOIN keeps a transaction even when its wallet or coin row is missing,
     * in which case those columns come back NULL. The trailing space lets callers append a WHERE
     * clause directly.
     */
    protected String getSelectDeep() {
        if (selectDeep == null) {
            StringBuilder builder = new StringBuilder("SELECT ");
            SqlUtils.appendColumns(builder, "T", getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T0", daoSession.getEthWalletDao().getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T1", daoSession.getCoinDao().getAllColumns());
            builder.append(" FROM eth_transaction T");
            builder.append(" LEFT JOIN eth_wallet T0 ON T.\"ETH_WALLET_ID\"=T0.\"_id\"");
            builder.append(" LEFT JOIN coin T1 ON T.\"COIN_ID\"=T1.\"_id\"");
            builder.append(' ');
            selectDeep = builder.toString();
        }
        return selectDeep;
    }
    
    /**
     * Reads the three blocks of a joined row in SELECT order. With this table's 29 columns, the
     * wallet block starts at 29 and the coin block at 29 plus the wallet DAO's column count, so
     * the column order of getSelectDeep and this method must match.
     */
    protected ETHTransaction loadCurrentDeep(Cursor cursor, boolean lock) {
        ETHTransaction entity = loadCurrent(cursor, 0, lock);
        int offset = getAllColumns().length;

        EthWallet ethWallet = loadCurrentOther(daoSession.getEthWalletDao(), cursor, offset);
        // The wallet is set only when the join produced one, whereas setCoin below is called even
        // with null, clearing any coin already set on the entity.
        if (ethWallet != null) {
            entity.setEthWallet(ethWallet);
        }
        offset += daoSession.getEthWalletDao().getAllColumns().length;

        entity.setCoin(loadCurrentOther(daoSession.getCoinDao(), cursor, offset));

        return entity;    
    }

    /**
     * Loads one transaction together with its wallet and coin. A null key returns null without
     * querying, and assertSinglePk refuses DAOs whose key is not a single column.
     */
    public ETHTransaction loadDeep(Long key) {
        assertSinglePk();
        if (key == null) {
            return null;
        }

        StringBuilder builder = new StringBuilder(getSelectDeep());
        builder.append("WHERE ");
        SqlUtils.appendColumnsEqValue(builder, "T", getPkColumns());
        String sql = builder.toString();
        
        // The key is passed as a string argument for the ? that appendColumnsEqValue writes after
        // T."_id".
        String[] keyArray = new String[] { key.toString() };
        Cursor cursor = db.rawQuery(sql, keyArray);
        
        try {
            boolean available = cursor.moveToFirst();
            if (!available) {
                return null;
            } else if (!cursor.isLast()) {
                throw new IllegalStateException("Expected unique result, but count was " + cursor.getCount());
            }
            // lock true lets loadCurrent take the identity-scope lock for this single row itself.
            return loadCurrentDeep(cursor, true);
        } finally {
            // The cursor is closed on every path, including the null return and the exception.
            cursor.close();
        }
    }
    
    /** Reads all available rows from the given cursor and returns a list of new ETHTransaction objects. */
    public List<ETHTransaction> loadAllDeepFromCursor(Cursor cursor) {
        // The list is sized to the row count up front, and an empty cursor returns an empty list.
        int count = cursor.getCount();
        List<ETHTransaction> list = new ArrayList<ETHTransaction>(count);
        
        if (cursor.moveToFirst()) {
            // The identity scope is locked once for the whole loop and room is reserved for count
            // entries, which is why each row is loaded with lock false. The finally block releases
            // the lock even if reading a row throws.
            if (identityScope != null) {
                identityScope.lock();
                identityScope.reserveRoom(count);
            }
            try {
                do {
                    list.add(loadCurrentDeep(cursor, false));
                } while (cursor.moveToNext());
            } finally {
                if (identityScope != null) {
                    identityScope.unlock();
                }
            }
        }
        return list;
    }
    
    /**
     * Closes the cursor after reading, even when loading fails, so callers of queryDeep never
     * handle the cursor.
     */
    protected List<ETHTransaction> loadDeepAllAndCloseCursor(Cursor cursor) {
        try {
            return loadAllDeepFromCursor(cursor);
        } finally {
            cursor.close();
        }
    }
    

    /** A raw-style query where you can pass any WHERE clause and arguments. */
    public List<ETHTransaction> queryDeep(String where, String... selectionArg) {
        // where is appended right after the joined SELECT, so it has to start with a clause such
        // as WHERE or ORDER BY and refer to the aliases T, T0 and T1; selectionArg fills its ?
        // markers in order.
        Cursor cursor = db.rawQuery(getSelectDeep() + where, selectionArg);
        return loadDeepAllAndCloseCursor(cursor);
    }
 
    /**
     * One instance of each converter serves both binding and reading, so the stored integer and
     * the enum round-trip through the same mapping.
     */
    private final AppConstants.InOutConverter inOutConverter = new AppConstants.InOutConverter();
    private final CoinTypeConverter coinTypeConverter = new CoinTypeConverter();

    private DaoSession daoSession;

    /**
     * Lazily built by _queryEthWallet_EthTransactions and then reused.
     */
    private Query<ETHTransaction> ethWallet_EthTransactionsQuery;

    /** Properties of entity ETHTransaction.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Each Property takes ordinal, Java type, field name, primary-key flag and column name;
         * the ordinal must equal the column's position in createTable and its cursor offset in
         * readEntity.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Amount = new Property(1, String.class, "amount", false, "AMOUNT");
        public final static Property Fee = new Property(2, String.class, "fee", false, "FEE");
        public final static Property Gas = new Property(3, String.class, "gas", false, "GAS");
        public final static Property GasPrice = new Property(4, String.class, "gasPrice", false, "GAS_PRICE");
        public final static Property Nonce = new Property(5, String.class, "nonce", false, "NONCE");
        public final static Property FromAddress = new Property(6, String.class, "fromAddress", false, "FROM_ADDRESS");
        public final static Property ReceiveAddress = new Property(7, String.class, "receiveAddress", false, "RECEIVE_ADDRESS");
        public final static Property Remark = new Property(8, String.class, "remark", false, "REMARK");
        public final static Property ToAddress = new Property(9, String.class, "toAddress", false, "TO_ADDRESS");
        public final static Property Txid = new Property(10, String.class, "txid", false, "TXID");
        public final static Property CreatedTime = new Property(11, java.util.Date.class, "createdTime", false, "CREATED_TIME");
        public final static Property Height = new Property(12, Long.class, "height", false, "HEIGHT");
        /**
         * Declared Integer because IN_OUT holds the converter's integer rather than the enum.
         */
        public final static Property InOut = new Property(13, Integer.class, "inOut", false, "IN_OUT");
        public final static Property EthWalletId = new Property(14, Long.class, "ethWalletId", false, "ETH_WALLET_ID");
        public final static Property SendContactId = new Property(15, String.class, "sendContactId", false, "SEND_CONTACT_ID");
        public final static Property ReceiveContactId = new Property(16, String.class, "receiveContactId", false, "RECEIVE_CONTACT_ID");
        public final static Property CoinId = new Property(17, Long.class, "coinId", false, "COIN_ID");
        public final static Property ElementId = new Property(18, Long.class, "elementId", false, "ELEMENT_ID");
        public final static Property PriceUsd = new Property(19, Double.class, "priceUsd", false, "PRICE_USD");
        public final static Property TokenId = new Property(20, String.class, "tokenId", false, "TOKEN_ID");
        public final static Property GasLimit = new Property(21, String.class, "gasLimit", false, "GAS_LIMIT");
        public final static Property EthFromName = new Property(22, String.class, "ethFromName", false, "ETH_FROM_NAME");
        public final static Property EthReceiveName = new Property(23, String.class, "ethReceiveName", false, "ETH_RECEIVE_NAME");
        public final static Property ErrorReason = new Property(24, String.class, "errorReason", false, "ERROR_REASON");
        public final static Property HasInput = new Property(25, Boolean.class, "hasInput", false, "HAS_INPUT");
        public final static Property EthInput = new Property(26, String.class, "ethInput", false, "ETH_INPUT");
        /**
         * Likewise Integer, because COIN_TYPE holds coinTypeConverter's integer value.
         */
        public final static Property CoinType = new Property(27, Integer.class, "coinType", false, "COIN_TYPE");
        public final static Property BalanceAfter = new Property(28, String.class, "balanceAfter", false, "BALANCE_AFTER");
    }

}
