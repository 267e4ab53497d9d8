/*
 * Maps Coin objects to rows of the SQLite table "coin" and back, for the greenDAO AbstractDao base
 * class. Properties gives each field a column ordinal and name, and createTable builds the columns
 * in that same order. When writing, the base class calls a bindValues overload, which fills
 * statement parameters 1 to 22 (ordinal plus one); after an insert, updateKeyAfterInsert copies
 * the new row id into the entity. When reading, readKey and both readEntity methods take cursor
 * columns from a given offset in the same order. One CoinTypeConverter instance serves both
 * directions, turning a CoinType into an integer and back.
 */
package com.brarenia.model.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.brarenia.www.model.coin.db.entity.Coin;
import com.brarenia.www.model.coin.utils.CoinType;
import com.brarenia.www.model.coin.utils.CoinTypeConverter;

import java.util.Date;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "coin".
 */
public class CoinDao extends AbstractDao<Coin, Long> {

    /**
     * createTable and dropTable write the table name "coin" out directly instead of using this
     * constant, so renaming the table means changing all three places.
     */
    public static final String TABLENAME = "coin";

    /**
     * Properties of entity Coin.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each ordinal is the cursor column relative to the read offset, and ordinal plus one is
         * the bind parameter index; for example, Name has ordinal 7, so it is read at offset + 7
         * and bound at index 8. Id is the primary key and lives in column "_id".
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * This is declared as Integer because the column holds the converter's integer, not the
         * CoinType enum itself.
         */
        public final static Property CoinType = new Property(1, Integer.class, "coinType", false, "COIN_TYPE");
        public final static Property ContractAddress = new Property(2, String.class, "contractAddress", false, "CONTRACT_ADDRESS");
        public final static Property Decimals = new Property(3, Integer.class, "decimals", false, "DECIMALS");
        public final static Property Icon = new Property(4, String.class, "icon", false, "ICON");
        public final static Property CoinIndex = new Property(5, Integer.class, "coinIndex", false, "COIN_INDEX");
        /**
         * This is stored as an INTEGER holding 1 or 0, since SQLite has no boolean type.
         */
        public final static Property IsHidden = new Property(6, Boolean.class, "isHidden", false, "IS_HIDDEN");
        public final static Property Name = new Property(7, String.class, "name", false, "NAME");
        public final static Property NameCn = new Property(8, String.class, "nameCn", false, "NAME_CN");
        public final static Property NameEn = new Property(9, String.class, "nameEn", false, "NAME_EN");
        public final static Property NameZhFt = new Property(10, String.class, "nameZhFt", false, "NAME_ZH_FT");
        public final static Property NameRu = new Property(11, String.class, "nameRu", false, "NAME_RU");
        public final static Property NameJa = new Property(12, String.class, "nameJa", false, "NAME_JA");
        public final static Property NameKo = new Property(13, String.class, "nameKo", false, "NAME_KO");
        public final static Property Symbol = new Property(14, String.class, "symbol", false, "SYMBOL");
        public final static Property TotalBalance = new Property(15, String.class, "totalBalance", false, "TOTAL_BALANCE");
        public final static Property BtcRate = new Property(16, Double.class, "btcRate", false, "BTC_RATE");
        public final static Property Usd = new Property(17, Double.class, "usd", false, "USD");
        /**
         * This is stored as an INTEGER of milliseconds since the epoch, from Date.getTime().
         */
        public final static Property EndTime = new Property(18, java.util.Date.class, "endTime", false, "END_TIME");
        public final static Property CoinRawIndex = new Property(19, Integer.class, "coinRawIndex", false, "COIN_RAW_INDEX");
        public final static Property ErcType = new Property(20, Integer.class, "ercType", false, "ERC_TYPE");
        public final static Property ErcDescription = new Property(21, String.class, "ercDescription", false, "ERC_DESCRIPTION");
    }

    /**
     * The same converter is used by both bindValues overloads and by both readEntity methods, so
     * the integer written for a CoinType is the one decoded when reading.
     */
    private final CoinTypeConverter coinTypeConverter = new CoinTypeConverter();

    public CoinDao(DaoConfig config) {
        super(config);
    }

    public CoinDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // The same prefix goes on the CREATE TABLE and on the CREATE UNIQUE INDEX, so with
        // ifNotExists true both statements do nothing on an existing schema instead of failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // The column order must match the Properties ordinals and the bind indices. "_id" is an
        // AUTOINCREMENT key, and NAME is NOT NULL. The unique index created after this statement
        // on COIN_TYPE plus CONTRACT_ADDRESS means a write that repeats an existing pair is
        // rejected by SQLite; rows where either column is NULL do not conflict with each other.
        db.execSQL("CREATE TABLE " + constraint + "\"coin\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"COIN_TYPE\" INTEGER," + // 1: coinType
                "\"CONTRACT_ADDRESS\" TEXT," + // 2: contractAddress
                "\"DECIMALS\" INTEGER," + // 3: decimals
                "\"ICON\" TEXT," + // 4: icon
                "\"COIN_INDEX\" INTEGER," + // 5: coinIndex
                "\"IS_HIDDEN\" INTEGER," + // 6: isHidden
                "\"NAME\" TEXT NOT NULL ," + // 7: name
                "\"NAME_CN\" TEXT," + // 8: nameCn
                "\"NAME_EN\" TEXT," + // 9: nameEn
                "\"NAME_ZH_FT\" TEXT," + // 10: nameZhFt
                "\"NAME_RU\" TEXT," + // 11: nameRu
                "\"NAME_JA\" TEXT," + // 12: nameJa
                "\"NAME_KO\" TEXT," + // 13: nameKo
                "\"SYMBOL\" TEXT," + // 14: symbol
                "\"TOTAL_BALANCE\" TEXT," + // 15: totalBalance
                "\"BTC_RATE\" REAL," + // 16: btcRate
                "\"USD\" REAL," + // 17: usd
                "\"END_TIME\" INTEGER," + // 18: endTime
                "\"COIN_RAW_INDEX\" INTEGER," + // 19: coinRawIndex
                "\"ERC_TYPE\" INTEGER," + // 20: ercType
                "\"ERC_DESCRIPTION\" TEXT);"); // 21: ercDescription
        // Add Indexes
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_coin_COIN_TYPE_CONTRACT_ADDRESS ON \"coin\"" +
                " (\"COIN_TYPE\" ASC,\"CONTRACT_ADDRESS\" ASC);");
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist makes execSQL fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"coin\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Coin entity) {
        // Clearing the bindings first matters when a statement is reused: every field skipped
        // below because it is null stays NULL, instead of keeping the value bound for the previous
        // entity.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // A null id leaves parameter 1 as NULL, so on insert SQLite picks a new "_id".
            stmt.bindLong(1, id);
        }

        CoinType coinType = entity.getCoinType();
        if (coinType != null) {
            // The enum is stored as the converter's integer; readEntity reverses this with
            // convertToEntityProperty.
            stmt.bindLong(2, coinTypeConverter.convertToDatabaseValue(coinType));
        }

        String contractAddress = entity.getContractAddress();
        if (contractAddress != null) {
            stmt.bindString(3, contractAddress);
        }

        Integer decimals = entity.getDecimals();
        if (decimals != null) {
            stmt.bindLong(4, decimals);
        }

        String icon = entity.getIcon();
        if (icon != null) {
            stmt.bindString(5, icon);
        }

        Integer coinIndex = entity.getCoinIndex();
        if (coinIndex != null) {
            stmt.bindLong(6, coinIndex);
        }

        Boolean isHidden = entity.getIsHidden();
        if (isHidden != null) {
            // true is written as 1 and false as 0; readEntity treats any non-zero value as true.
            stmt.bindLong(7, isHidden ? 1L : 0L);
        }
        // There is no null check here, unlike the other fields, so the name must be set before
        // writing; the column is also NOT NULL.
        stmt.bindString(8, entity.getName());

        String nameCn = entity.getNameCn();
        if (nameCn != null) {
            stmt.bindString(9, nameCn);
        }

        String nameEn = entity.getNameEn();
        if (nameEn != null) {
            stmt.bindString(10, nameEn);
        }

        String nameZhFt = entity.getNameZhFt();
        if (nameZhFt != null) {
            stmt.bindString(11, nameZhFt);
        }

        String nameRu = entity.getNameRu();
        if (nameRu != null) {
            stmt.bindString(12, nameRu);
        }

        String nameJa = entity.getNameJa();
        if (nameJa != null) {
            stmt.bindString(13, nameJa);
        }

        String nameKo = entity.getNameKo();
        if (nameKo != null) {
            stmt.bindString(14, nameKo);
        }

        String symbol = entity.getSymbol();
        if (symbol != null) {
            stmt.bindString(15, symbol);
        }

        String totalBalance = entity.getTotalBalance();
        if (totalBalance != null) {
            stmt.bindString(16, totalBalance);
        }

        Double btcRate = entity.getBtcRate();
        if (btcRate != null) {
            stmt.bindDouble(17, btcRate);
        }

        Double usd = entity.getUsd();
        if (usd != null) {
            stmt.bindDouble(18, usd);
        }

        java.util.Date endTime = entity.getEndTime();
        if (endTime != null) {
            // A Date is bound as its epoch milliseconds, and readEntity rebuilds it with new
            // Date(long).
            stmt.bindLong(19, endTime.getTime());
        }

        Integer coinRawIndex = entity.getCoinRawIndex();
        if (coinRawIndex != null) {
            stmt.bindLong(20, coinRawIndex);
        }

        Integer ercType = entity.getErcType();
        if (ercType != null) {
            stmt.bindLong(21, ercType);
        }

        String ercDescription = entity.getErcDescription();
        if (ercDescription != null) {
            stmt.bindString(22, ercDescription);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Coin entity) {
        // This overload binds to the platform SQLiteStatement with the same indices and null rules
        // as the DatabaseStatement version above, so any column change has to be made in both.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        CoinType coinType = entity.getCoinType();
        if (coinType != null) {
            stmt.bindLong(2, coinTypeConverter.convertToDatabaseValue(coinType));
        }

        String contractAddress = entity.getContractAddress();
        if (contractAddress != null) {
            stmt.bindString(3, contractAddress);
        }

        Integer decimals = entity.getDecimals();
        if (decimals != null) {
            stmt.bindLong(4, decimals);
        }

        String icon = entity.getIcon();
        if (icon != null) {
            stmt.bindString(5, icon);
        }

        Integer coinIndex = entity.getCoinIndex();
        if (coinIndex != null) {
            stmt.bindLong(6, coinIndex);
        }

        Boolean isHidden = entity.getIsHidden();
        if (isHidden != null) {
            stmt.bindLong(7, isHidden ? 1L : 0L);
        }
        stmt.bindString(8, entity.getName());

        String nameCn = entity.getNameCn();
        if (nameCn != null) {
            stmt.bindString(9, nameCn);
        }

        String nameEn = entity.getNameEn();
        if (nameEn != null) {
            stmt.bindString(10, nameEn);
        }

        String nameZhFt = entity.getNameZhFt();
        if (nameZhFt != null) {
            stmt.bindString(11, nameZhFt);
        }

        String nameRu = entity.getNameRu();
        if (nameRu != null) {
            stmt.bindString(12, nameRu);
        }

        String nameJa = entity.getNameJa();
        if (nameJa != null) {
            stmt.bindString(13, nameJa);
        }

        String nameKo = entity.getNameKo();
        if (nameKo != null) {
            stmt.bindString(14, nameKo);
        }

        String symbol = entity.getSymbol();
        if (symbol != null) {
            stmt.bindString(15, symbol);
        }

        String totalBalance = entity.getTotalBalance();
        if (totalBalance != null) {
            stmt.bindString(16, totalBalance);
        }

        Double btcRate = entity.getBtcRate();
        if (btcRate != null) {
            stmt.bindDouble(17, btcRate);
        }

        Double usd = entity.getUsd();
        if (usd != null) {
            stmt.bindDouble(18, usd);
        }

        java.util.Date endTime = entity.getEndTime();
        if (endTime != null) {
            stmt.bindLong(19, endTime.getTime());
        }

        Integer coinRawIndex = entity.getCoinRawIndex();
        if (coinRawIndex != null) {
            stmt.bindLong(20, coinRawIndex);
        }

        Integer ercType = entity.getErcType();
        if (ercType != null) {
            stmt.bindLong(21, ercType);
        }

        String ercDescription = entity.getErcDescription();
        if (ercDescription != null) {
            stmt.bindString(22, ercDescription);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Only the id column at the offset is read; a NULL there gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * @inheritdoc
     */
    @Override
    public Coin readEntity(Cursor cursor, int offset) {
        // The offset lets the coin columns start after other columns in the cursor; for example,
        // with offset 3, name is read from cursor column 10. The constructor arguments must follow
        // the ordinal order 0 to 21. Name is read without a NULL check, which relies on the NOT
        // NULL column.
        Coin entity = new Coin( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : coinTypeConverter.convertToEntityProperty(cursor.getInt(offset + 1)), // coinType
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // contractAddress
                cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // decimals
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // icon
                cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // coinIndex
                cursor.isNull(offset + 6) ? null : cursor.getShort(offset + 6) != 0, // isHidden
                cursor.getString(offset + 7), // name
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // nameCn
                cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // nameEn
                cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // nameZhFt
                cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // nameRu
                cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // nameJa
                cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // nameKo
                cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // symbol
                cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // totalBalance
                cursor.isNull(offset + 16) ? null : cursor.getDouble(offset + 16), // btcRate
                cursor.isNull(offset + 17) ? null : cursor.getDouble(offset + 17), // usd
                cursor.isNull(offset + 18) ? null : new java.util.Date(cursor.getLong(offset + 18)), // endTime
                cursor.isNull(offset + 19) ? null : cursor.getInt(offset + 19), // coinRawIndex
                cursor.isNull(offset + 20) ? null : cursor.getInt(offset + 20), // ercType
                cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21) // ercDescription
        );
        return entity;
    }

    /**
     * @inheritdoc
     */
    @Override
    public void readEntity(Cursor cursor, Coin entity, int offset) {
        // This overwrites every field of an existing instance from the cursor, in the same order
        // and with the same null handling as the constructor-based readEntity. Fields whose
        // columns are NULL are set to null, not left unchanged.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCoinType(cursor.isNull(offset + 1) ? null : coinTypeConverter.convertToEntityProperty(cursor.getInt(offset + 1)));
        entity.setContractAddress(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setDecimals(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setIcon(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setCoinIndex(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setIsHidden(cursor.isNull(offset + 6) ? null : cursor.getShort(offset + 6) != 0);
        // As in the other readEntity, name gets no NULL check because its column is NOT NULL.
        entity.setName(cursor.getString(offset + 7));
        entity.setNameCn(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setNameEn(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setNameZhFt(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setNameRu(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setNameJa(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setNameKo(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setSymbol(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setTotalBalance(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setBtcRate(cursor.isNull(offset + 16) ? null : cursor.getDouble(offset + 16));
        entity.setUsd(cursor.isNull(offset + 17) ? null : cursor.getDouble(offset + 17));
        entity.setEndTime(cursor.isNull(offset + 18) ? null : new java.util.Date(cursor.getLong(offset + 18)));
        entity.setCoinRawIndex(cursor.isNull(offset + 19) ? null : cursor.getInt(offset + 19));
        entity.setErcType(cursor.isNull(offset + 20) ? null : cursor.getInt(offset + 20));
        entity.setErcDescription(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final Long updateKeyAfterInsert(Coin entity, long rowId) {
        // For an INTEGER PRIMARY KEY column, SQLite's rowid is the "_id" value, so the row id from
        // the insert becomes the entity's id.
        entity.setId(rowId);
        return rowId;
    }

    /**
     * @inheritdoc
     */
    @Override
    public Long getKey(Coin entity) {
        // This returns null both for a null entity and for an entity that has not been saved and
        // has no id yet.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * @inheritdoc
     */
    @Override
    public boolean hasKey(Coin entity) {
        // Unlike getKey, this reads from the entity without a null check, so the entity must be
        // non-null. It becomes true once an id is set, for example by updateKeyAfterInsert.
        return entity.getId() != null;
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true marks Coin rows as updatable through the base class.
        return true;
    }

}
