/*
 * Opens the app's SQLCipher-encrypted database through greenDAO and brings its schema from any
 * older version up to version 36. The constructor registers a hook that sets cipher compatibility
 * once the key is applied. getEncryptedWritableDb opens the file with a password, and the
 * framework then calls onCreate for a new file or onUpgrade when the stored version is lower.
 * onCreate builds every table straight from the generated DAOs, while onUpgrade runs the private
 * migrateVx_y steps in ascending order inside one transaction, each step changing the schema the
 * one before it left. Both paths have to end at the same tables and columns, because either way
 * the file is afterwards stored as version 36.
 */
package com.brarenia.www.common.base.model.db;

import android.content.Context;

import com.brarenia.model.db.dao.AddressDao;
import com.brarenia.model.db.dao.CoinDao;
import com.brarenia.model.db.dao.CoinWalletDao;
import com.brarenia.model.db.dao.ContactDao;
import com.brarenia.model.db.dao.DaoMaster;
import com.brarenia.model.db.dao.ERC20TokenDao;
import com.brarenia.model.db.dao.ETHTransactionDao;
import com.brarenia.model.db.dao.MsTxEntityDao;
import com.brarenia.model.db.dao.MsTxOwnerEntityDao;
import com.brarenia.model.db.dao.MsgDao;
import com.brarenia.model.db.dao.MultiSigEntityDao;
import com.brarenia.model.db.dao.TxRecordDao;
import com.brarenia.model.db.dao.UsdtTxDao;
import com.brarenia.model.db.dao.WalletDao;
import com.brarenia.model.db.dao.XrpTransactionDao;
import com.brarenia.www.common.di.qualifier.ApplicationContext;
import com.brarenia.www.common.di.qualifier.DatabaseInfo;
import com.brarenia.www.common.utils.L;

import javax.inject.Inject;
import javax.inject.Singleton;

import net.sqlcipher.database.SQLiteDatabase;
import net.sqlcipher.database.SQLiteDatabaseHook;
import net.sqlcipher.database.SQLiteOpenHelper;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.EncryptedDatabase;

/**
 * The injector provides a single instance, so every caller shares this helper and the database
 * object it opens.
 */
@Singleton
public class DbOpenHelper extends SQLiteOpenHelper {
    private static final String TAG = "DbOpenHelper";

    private final String dbName;
    private final Context mContext;

    /**
     * Built by the injector, with the context and file name taken from the bindings tagged
     * ApplicationContext and DatabaseInfo. Nothing is opened here: the file is opened, created or
     * upgraded only when getEncryptedWritableDb first runs.
     */
    @Inject
    public DbOpenHelper(@ApplicationContext Context context, @DatabaseInfo String dbName) {
        // Version 36 is the schema target, and onUpgrade receives it as newVersion whenever the
        // stored version is lower. Raising this number alone changes no schema, because an
        // oldVersion of 36 reaches the default branch of the switch. A matching case and step have
        // to come with it. The null factory keeps the default cursor factory.
        super(context, dbName, null, 36, new SQLiteDatabaseHook() {
            // No statements run before the key is applied; all connection settings sit in postKey.
            @Override
            public void preKey(SQLiteDatabase sqLiteDatabase) {

            }

            @Override
            public void postKey(SQLiteDatabase sqLiteDatabase) {
                // 兼容性配置
                sqLiteDatabase.rawExecSQL("PRAGMA cipher_compatibility = 3;");
            }
        });

        mContext = context;
        this.dbName = dbName;
    }



    /**
     * The framework calls this when the stored version is 0, as for a new file. It builds every
     * table at the current DAO layout, so a new install starts straight at version 36 and never
     * runs a migrate step.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        L.d(TAG, "create db");
        // EncryptedDatabase adapts the SQLCipher handle to greenDAO's Database interface.
        // ifNotExists is false, so each CREATE TABLE is issued without a guard and would throw on
        // a table that already exists; a new file has none.
        DaoMaster.createAllTables(new EncryptedDatabase(db), false);
    }


    /**
     * 数据库版本更新，从旧版本起依次执行各版本的迁移
     *
     * @param db         数据库
     * @param oldVersion 旧版本号
     * @param newVersion 新版本号
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        L.d(TAG, "DB_OLD_VERSION : " + oldVersion + ", DB_NEW_VERSION : " + newVersion);

        // One transaction wraps every step that runs, so the chain from oldVersion up to 36 is
        // committed as a whole. If step N throws, the ALTERs and creates of the earlier steps are
        // not committed either.
        db.beginTransaction();

        // A single greenDAO wrapper serves all steps, so the DAOs' static createTable and
        // dropTable helpers and the plain execSQL calls use the same handle and the same
        // transaction.
        Database encryptedDatabase = new EncryptedDatabase(db);
        try {
            // The cases have no break, so oldVersion picks only the entry point and every later
            // step then runs in order down to migrateV35_36, the only case followed by break. For
            // example, oldVersion 20 enters at migrateV20_21 and runs 16 steps, while oldVersion 3
            // runs all 33. The switch does not read newVersion, and any oldVersion above 35
            // reaches default and changes nothing.
            switch (oldVersion) {
                // Versions 1 and 2 have no step of their own and enter at migrateV3_4. Their
                // schema therefore has to be one whose wallet and TX_RECORD tables accept
                // migrateV3_4's ADD COLUMN statements.
                case 1:
                case 2:
                case 3:
                    migrateV3_4(encryptedDatabase);
                case 4:
                    migrateV4_5(encryptedDatabase);
                case 5:
                    migrateV5_6(encryptedDatabase);
                case 6:
                    migrateV6_7(encryptedDatabase);
                case 7:
                    migrateV7_8(encryptedDatabase);
                case 8:
                    migrateV8_9(encryptedDatabase);
                case 9:
                    migrateV9_10(encryptedDatabase);
                case 10:
                    migrateV10_11(encryptedDatabase);
                case 11:
                    migrateV11_12(encryptedDatabase);
                case 12:
                    migrateV12_13(encryptedDatabase);
                case 13:
                    migrateV13_14(encryptedDatabase);
                case 14:
                    migrateV14_15(encryptedDatabase);
                case 15:
                    migrateV15_16(encryptedDatabase);
                case 16:
                    migrateV16_17(encryptedDatabase);
                case 17:
                    migrateV17_18(encryptedDatabase);
                case 18:
                    migrateV18_19(encryptedDatabase);
                case 19:
                    migrateV19_20(encryptedDatabase);
                case 20:
                    migrateV20_21(encryptedDatabase);
                case 21:
                    migrateV21_22(encryptedDatabase);
                case 22:
                    migrateV22_23(encryptedDatabase);
                case 23:
                    migrateV23_24(encryptedDatabase);
                case 24:
                    migrateV24_25(encryptedDatabase);
                case 25:
                    migrateV25_26(encryptedDatabase);
                case 26:
                    migrateV26_27(encryptedDatabase);
                case 27:
                    migrateV27_28(encryptedDatabase);
                case 28:
                    migrateV28_29(encryptedDatabase);
                case 29:
                    migrateV29_30(encryptedDatabase);
                case 30:
                    migrateV30_31(encryptedDatabase);
                case 31:
                    migrateV31_32(encryptedDatabase);
                case 32:
                    migrateV32_33(encryptedDatabase);
                case 33:
                    migrateV33_34(encryptedDatabase);
                case 34:
                    migrateV34_35(encryptedDatabase);
                // This is the last step. A new version's case has to go after it, with the break
                // moved below that new case; otherwise the fall-through stops before the new step.
                case 35:
                    migrateV35_36(encryptedDatabase);
                    break;
                default:
                    break;
            }
            // Reached only when every step in the chain has returned without throwing.
            // endTransaction then commits the whole chain.
            db.setTransactionSuccessful();
        } catch (Exception e) {
            // An exception from any step lands here. That includes SQLite's duplicate column error
            // when an ALTER TABLE ADD COLUMN meets a column that is already present, since
            // SQLite's ADD COLUMN has no IF NOT EXISTS form.
            e.printStackTrace();
            //如果失败，就创建尚不存在的表
            try {
                // ifNotExists is true, so greenDAO issues CREATE TABLE IF NOT EXISTS and creates
                // only the tables missing from the file. Tables that already exist keep their
                // columns as they are.
                DaoMaster.createAllTables(encryptedDatabase, true);
            } catch (Exception err) {
                System.err.print(e);
            }
        } finally {
            // Runs on every path. It commits if setTransactionSuccessful was called on this
            // transaction and rolls back otherwise.
            db.endTransaction();
        }
    }

    /**
     * Opens the database with the given password and returns it wrapped in greenDAO's Database
     * interface. Any exception, such as a password that does not decrypt the file or a failure
     * inside onCreate or onUpgrade that escapes, is printed and becomes a null return, so callers
     * must check for null before use.
     */
    public Database getEncryptedWritableDb(String password) {
        try {
            // Keys the connection with the password and runs the postKey hook. When the stored
            // version differs from 36, it then calls onCreate or onUpgrade before returning.
            SQLiteDatabase sqLiteDatabase = getWritableDatabase(password);
            return new EncryptedDatabase(sqLiteDatabase);
        } catch (Exception e) {
            System.err.print(e);
            return null;
        }
    }

    /**
     * Brings a version-3 file, and also a version-1 or version-2 file, to version 4. It creates
     * coin, erc20_token, eth_transaction and eth_wallet, then adds columns to wallet and
     * TX_RECORD. coin and eth_wallet are written out at their version-4 columns because later
     * steps ALTER them: coin in migrateV7_8 and migrateV14_15, and eth_wallet in migrateV11_12,
     * migrateV28_29 and migrateV31_32. Creating them at a later layout would make those ALTERs
     * meet existing columns and throw.
     */
    private void migrateV3_4(Database db) {
        // NAME is NOT NULL UNIQUE, so an insert with a missing name, or with a name another coin
        // already holds, fails with a constraint error.
        String createCoinTableSql = "CREATE TABLE IF NOT EXISTS \"coin\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"COIN_TYPE\" INTEGER," + // 1: coinType
                "\"CONTRACT_ADDRESS\" TEXT," + // 2: contractAddress
                "\"DECIMALS\" INTEGER," + // 3: decimals
                "\"ICON\" TEXT," + // 4: icon
                "\"COIN_INDEX\" INTEGER," + // 5: coinIndex
                "\"IS_HIDDEN\" INTEGER," + // 6: isHidden
                "\"NAME\" TEXT NOT NULL UNIQUE ," + // 7: name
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
                "\"END_TIME\" INTEGER);";
        // IF NOT EXISTS stops this from throwing when coin is already present, but an existing
        // coin table keeps whatever columns it had, and the ALTERs in later steps have to fit
        // those columns.
        db.execSQL(createCoinTableSql);
        L.d(TAG, "db.execSQL called with create table coin");

        //创建ERC20表
        ERC20TokenDao.createTable(db, true);

        //创建ETHTransaction表
        // Written out at this version's columns: the later steps add the rest with ALTER.
        String createEthTransactionTableSql = "CREATE TABLE IF NOT EXISTS \"eth_transaction\" (" +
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
                "\"ELEMENT_ID\" INTEGER);"; // 18: elementId
        db.execSQL(createEthTransactionTableSql);
        // This composite index on (ETH_WALLET_ID, TXID) is not unique, so a hash may repeat within
        // one wallet. The unique index in migrateV9_10 adds COIN_ID to these columns.
        db.execSQL("CREATE INDEX IF NOT EXISTS IDX_eth_transaction_ETH_WALLET_ID_TXID ON \"eth_transaction\" (\"ETH_WALLET_ID\" ASC,\"TXID\" ASC);");

        //创建EthWallet表
        String createEthWalletTableSql = "CREATE TABLE IF NOT EXISTS \"eth_wallet\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"ADDRESS\" TEXT NOT NULL ," + // 1: address
                "\"PUBLIC_KEY\" TEXT," + // 2: publicKey
                "\"WEI\" TEXT," + // 3: wei
                "\"COIN_ID\" INTEGER NOT NULL ," + // 4: coinId
                "\"WALLET_ID\" INTEGER NOT NULL ," + // 5: walletId
                "\"VERSION\" INTEGER," + // 6: version
                "\"EOS_MAPPING_PRIVATE_KEY\" TEXT," + // 7: eosMappingPrivateKey
                "\"EOS_MAPPING_PUBLIC_KEY\" TEXT," + // 8: eosMappingPublicKey
                "\"EOS_MAPPING_TX_HASH\" TEXT);"; // 9: eosMappingTxHash
        // ADDRESS, COIN_ID and WALLET_ID are NOT NULL here. Uniqueness of WALLET_ID arrives only
        // with the index in migrateV12_13.
        db.execSQL(createEthWalletTableSql);

        //修改Wallet表，新增四个字段
        String alterWalletEncryptPrivateKeySql = "ALTER TABLE wallet ADD COLUMN " + WalletDao.Properties.EncryptPrivateKey.columnName + " TEXT";
        String alterWalletPrivateKeyHashSql = "ALTER TABLE wallet ADD COLUMN " + WalletDao.Properties.PrivateKeyHash.columnName + " TEXT";
        String alterWalletBtcPublicKeySql = "ALTER TABLE wallet ADD COLUMN " + WalletDao.Properties.BtcPublicKey.columnName + " TEXT";
        String alterWalletEthWalletIdSql = "ALTER TABLE wallet ADD COLUMN " + WalletDao.Properties.EthWalletId.columnName + " INTEGER";
        // The four column names come from WalletDao's properties, so they match what the DAO
        // reads. None has a default, so every existing wallet row holds NULL in all four, and
        // SQLite appends them at the end of the table in this order.
        db.execSQL(alterWalletEncryptPrivateKeySql);
        L.d(TAG, "db.execSQL called with alterWalletEncryptPrivateKeySql:" + alterWalletEncryptPrivateKeySql);
        db.execSQL(alterWalletPrivateKeyHashSql);
        L.d(TAG, "db.execSQL called with alterWalletPrivateKeyHashSql:" + alterWalletPrivateKeyHashSql);
        db.execSQL(alterWalletBtcPublicKeySql);
        L.d(TAG, "db.execSQL called with alterWalletBtcPublicKeySql:" + alterWalletBtcPublicKeySql);
        db.execSQL(alterWalletEthWalletIdSql);
        L.d(TAG, "db.execSQL called with alterWalletEthWalletIdSql:" + alterWalletEthWalletIdSql);


        //修改TxRecord表，新增转帐方联系人ID，收帐方联系人ID
        String alterTxRecordSendContactIdSql = "ALTER TABLE TX_RECORD ADD COLUMN " + TxRecordDao.Properties.SendContactId.columnName + " TEXT";
        String alterTxRecordReceiveContactIdSql = "ALTER TABLE TX_RECORD ADD COLUMN " + TxRecordDao.Properties.ReceiveContactId.columnName + " TEXT";
        // Both contact-id columns are TEXT without a default, so every transaction row from before
        // version 4 holds NULL in them.
        db.execSQL(alterTxRecordSendContactIdSql);
        L.d(TAG, "db.execSQL called with alterTxRecordSendContactIdSql:" + alterTxRecordSendContactIdSql);
        db.execSQL(alterTxRecordReceiveContactIdSql);
        L.d(TAG, "db.execSQL called with alterTxRecordReceiveContactIdSql:" + alterTxRecordReceiveContactIdSql);

    }

    /**
     * Adds the msg table and a transaction-type column on TX_RECORD. msg is written out at its
     * version-5 columns because migrateV8_9 later adds ShowMode and ValidUtil to it with ALTER,
     * and those ALTERs would throw on a table that already had them.
     */
    private void migrateV4_5(Database db) {
        //新建消息表
        String createMSgTable = "CREATE TABLE IF NOT EXISTS \"msg\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"WALLET_ID\" INTEGER," + // 1: walletId
                "\"SYMBOL\" TEXT," + // 2: symbol
                "\"AMOUNT\" TEXT," + // 3: amount
                "\"TOKEN_DECIMALS\" INTEGER," + // 4: tokenDecimals
                "\"MESSAGE_SYMBOL\" TEXT," + // 5: messageSymbol
                "\"TYPE\" TEXT," + // 6: type
                "\"TX_HASH\" TEXT," + // 7: txHash
                "\"PUSH\" TEXT," + // 8: push
                "\"MSG_ID\" INTEGER NOT NULL UNIQUE ," + // 9: msgId
                "\"IMPORTANT\" INTEGER," + // 10: important
                "\"MODIFY_DATE\" TEXT," + // 11: modifyDate
                "\"TIMESTAMP\" INTEGER," + // 12: timestamp
                "\"MSG_TYPE\" TEXT," + // 13: msgType
                "\"TEXT\" TEXT," + // 14: text
                "\"TITLE\" TEXT," + // 15: title
                "\"PIC_URL\" TEXT," + // 16: picUrl
                "\"LINK_URL\" TEXT);";
        // MSG_ID is NOT NULL UNIQUE, so a plain insert of a message whose MSG_ID is already stored
        // fails with a constraint error.
        db.execSQL(createMSgTable);
        L.d(TAG, "db.execSQL called with createMSgTable:" + createMSgTable);


        //修改TxRecord表,新增交易类型
        String alterTxRecordTxTypeSql = "ALTER TABLE TX_RECORD ADD COLUMN " + TxRecordDao.Properties.TxType.columnName + " INTEGER";
        // TxType is added without a default, so rows recorded before version 5 hold NULL there.
        db.execSQL(alterTxRecordTxTypeSql);
        L.d(TAG, "db.execSQL called with alterTxRecordTxTypeSql:" + alterTxRecordTxTypeSql);
    }

    /**
     * Creates the coin-wallet and USDT transaction tables from their DAOs, tags existing TX_RECORD
     * and address rows with coin id 1, and adds two wallet columns. Building these two tables from
     * the DAOs works because no later step ALTERs them; migrateV9_10 only adds guarded indexes to
     * usdt_tx.
     */
    private void migrateV5_6(Database db) {
        // 添加币种钱包表和USDT交易表
        CoinWalletDao.createTable(db, true);
        UsdtTxDao.createTable(db, true);

        //TxRecord表新增字段coinId,默认为BTC币种
        String alterTxRecordSql = "ALTER TABLE TX_RECORD ADD COLUMN " + TxRecordDao.Properties.CoinId.columnName + " INTEGER NOT NULL DEFAULT 1";
        // SQLite accepts ADD COLUMN with NOT NULL only when a non-null default is given. DEFAULT 1
        // meets that rule and also fills every existing row, so all records from before version 6
        // read coin id 1.
        db.execSQL(alterTxRecordSql);
        L.d(TAG, "db.execSQL called with alterTxRecordSql:" + alterTxRecordSql);

        //address表新增字段coinId,默认为BTC币种
        String alterAddressSql = "ALTER TABLE address ADD COLUMN " + AddressDao.Properties.CoinId.columnName + " INTEGER NOT NULL DEFAULT 1";
        // The same rule applies to address: each existing address row gets COIN_ID 1, and the
        // unique index below depends on that value.
        db.execSQL(alterAddressSql);
        L.d(TAG, "db.execSQL called with alterAddressSql:" + alterAddressSql);

        //address表添加新的唯一索引
        String createIndexForAddress = "CREATE UNIQUE INDEX IF NOT EXISTS IDX_address_wallet_id_COIN_ID_name ON \"address\" (" +
                "\"wallet_id\" ASC," + // walletId
                "\"COIN_ID\" ASC," + // coinId
                "\"name\" ASC);";

        // Creating a unique index fails when existing rows already collide. Because every existing
        // address now has COIN_ID 1, this succeeds only if (wallet_id, name) is already unique
        // among the stored addresses.
        db.execSQL(createIndexForAddress);
        L.d(TAG, "db.execSQL called with createIndexForAddress:" + createIndexForAddress);

        //Wallet表添加字段coinConfig
        String alterWalletCoinConfigSql = "ALTER TABLE wallet ADD COLUMN " + WalletDao.Properties.CoinConfig.columnName + " TEXT";
        // CoinConfig is TEXT without a default, so existing wallets read NULL.
        db.execSQL(alterWalletCoinConfigSql);
        L.d(TAG, "db.execSQL called with alterWalletCoinConfigSql:" + alterWalletCoinConfigSql);

        //Wallet表添加字段locked
        String alterWalletLockSql = "ALTER TABLE wallet ADD COLUMN " + WalletDao.Properties.Locked.columnName + " INTEGER";
        // Locked has no default either, so existing wallets hold NULL rather than 0.
        db.execSQL(alterWalletLockSql);
        L.d(TAG, "db.execSQL called with alterWalletLockSql:" + alterWalletLockSql);
    }

    /**
     * Adds the multi-signature tables and a type tag on wallet and contact. MULTI_SIG_ENTITY and
     * OWNER_ENTITY are written out because migrateV18_19, migrateV30_31, migrateV34_35 and
     * migrateV35_36 ALTER them. The two MsTx tables come from their DAOs because nothing later
     * changes them.
     */
    private void migrateV6_7(Database db) {
        // 添加多签钱包相关表
        // MULTI_SIG_ENTITY and OWNER_ENTITY are written out at this version's columns: the later
        // steps add the rest with ALTER.
        String createMultiSigTableSql = "CREATE TABLE IF NOT EXISTS \"MULTI_SIG_ENTITY\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"LOCAL_COIN_ID\" INTEGER NOT NULL ," + // 1: localCoinId
                "\"ADDRESS\" TEXT," + // 2: address
                "\"ALIAS\" TEXT," + // 3: alias
                "\"COIN_TYPE\" TEXT," + // 4: coinType
                "\"CREATE_TIME\" INTEGER," + // 5: createTime
                "\"DESCRIPTION\" TEXT," + // 6: description
                "\"INITIATOR\" TEXT," + // 7: initiator
                "\"MS_ID\" INTEGER," + // 8: msId
                "\"OWNER_NUM\" INTEGER," + // 9: ownerNum
                "\"REDEEM_SCRIPT\" TEXT," + // 10: redeemScript
                "\"REQUIRED_NUM\" INTEGER," + // 11: requiredNum
                "\"STATUS\" INTEGER," + // 12: status
                "\"TIMESTAMP\" INTEGER," + // 13: timestamp
                "\"TX_HASH\" TEXT," + // 14: txHash
                "\"UPDATE_TIME\" INTEGER," + // 15: updateTime
                "\"BALANCE\" TEXT," + // 16: balance
                "\"UN_CONFIRM\" TEXT);"; // 17: unConfirm
        // Apart from the key, LOCAL_COIN_ID is the only NOT NULL column, so an insert that leaves
        // it out fails.
        db.execSQL(createMultiSigTableSql);
        MsTxEntityDao.createTable(db, true);
        MsTxOwnerEntityDao.createTable(db, true);
        String createOwnerTableSql = "CREATE TABLE IF NOT EXISTS \"OWNER_ENTITY\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"LOCAL_MS_ID\" INTEGER," + // 1: localMsId
                "\"SIGN_ORDER\" INTEGER," + // 2: signOrder
                "\"WALLET_NAME\" TEXT," + // 3: walletName
                "\"STATUS\" INTEGER," + // 4: status
                "\"UPDATE_TIME\" INTEGER);"; // 5: updateTime
        // OWNER_ENTITY has no constraint besides its key. LOCAL_MS_ID is a plain INTEGER, so no
        // constraint at this layer ties an owner row to an existing MULTI_SIG_ENTITY row.
        db.execSQL(createOwnerTableSql);
        //Wallet表添加字段type
        String alterWalletTypeSql = "ALTER TABLE wallet ADD COLUMN " + WalletDao.Properties.Type.columnName + " TEXT DEFAULT 'cm'";
        // DEFAULT 'cm' fills every existing wallet row, so every wallet from before version 7
        // reads type cm. A later insert that omits the column gets the same value.
        db.execSQL(alterWalletTypeSql);
        L.d(TAG, "db.execSQL called with alterWalletTypeSql:" + alterWalletTypeSql);

        //Contact表添加字段WalletType
        String alterContactSql = "ALTER TABLE contact ADD COLUMN " +
                ContactDao.Properties.WalletType.columnName + " TEXT DEFAULT 'cm'";
        // Existing contacts get the same 'cm' value in WalletType that existing wallets received
        // above.
        db.execSQL(alterContactSql);
        L.d(TAG, "db.execSQL called with alterContactSql:" + alterContactSql);
    }

    /**
     * Adds Timestamp on wallet and CoinRawIndex on coin, then rebuilds address to drop the unique
     * index on (wallet_id, COIN_ID, name) from migrateV5_6. The rebuild copies the rows out, drops
     * the table (which drops every index on it), recreates the table from AddressDao and copies
     * the rows back.
     */
    private void migrateV7_8(Database db) {
        //wallet表添加字段Timestamp
        String alterWalletTimestampSql = "ALTER TABLE wallet ADD COLUMN " + WalletDao.Properties.Timestamp.columnName + " INTEGER";
        db.execSQL(alterWalletTimestampSql);
        L.d(TAG, "db.execSQL called with alterWalletTimestampSql:" + alterWalletTimestampSql);

        // coin表添加字段CoinRawIndex
        String alterCoinRawIndexSql = "ALTER TABLE coin ADD COLUMN " + CoinDao.Properties.CoinRawIndex.columnName + " INTEGER DEFAULT -1";
        // DEFAULT -1 gives every existing coin a CoinRawIndex of -1, and a later insert without
        // the column gets -1 as well.
        db.execSQL(alterCoinRawIndexSql);
        L.d(TAG, "db.execSQL called with alterCoinRawIndexSql:" + alterCoinRawIndexSql);

        // address表删除旧的唯一索引
        L.d(TAG, "【remove old unique index in address table begin】");
        // Because this is a TEMPORARY table, the address_TEMP copy exists only for this
        // connection.
        String tempAddressTable = "address".concat("_TEMP");
        final StringBuilder dropTempTable = new StringBuilder()
                .append("DROP TABLE IF EXISTS ") // drop if exists
                .append(tempAddressTable)
                .append(";");
        // Dropping any leftover copy first keeps the CREATE TEMPORARY TABLE below from failing on
        // a name that is already taken.
        db.execSQL(dropTempTable.toString());
        L.d(TAG, "【dropTempTable】" + dropTempTable);

        final StringBuilder insertTempTable = new StringBuilder()
                .append("CREATE TEMPORARY TABLE ")
                .append(tempAddressTable).append(" AS SELECT * FROM ").append("address")
                .append(";");
        // CREATE TABLE ... AS SELECT copies every row and column of address in its current column
        // order, but copies no constraints and no indexes.
        db.execSQL(insertTempTable.toString());
        L.d(TAG, "【insertTempTable】" + insertTempTable);


        // drop the old address table
        AddressDao.dropTable(db, true);
        L.d(TAG, "【drop the old address table】");

        //create new address table
        AddressDao.createTable(db, false);
        L.d(TAG, "【create the new address table】");

        // SELECT * lines columns up by position, so the table AddressDao creates must have the
        // same number of columns, in the same order, as the copy; otherwise this statement fails.
        // Any later change to the address entity's columns therefore breaks this step. REPLACE
        // settles collisions with the new table's unique constraints by keeping the later copied
        // row instead of aborting.
        final StringBuilder restoreTable = new StringBuilder()
                .append("REPLACE INTO ").append("address")
                .append(" SELECT *")
                .append(" FROM ").append(tempAddressTable)
                .append(";");
        db.execSQL(restoreTable.toString());
        L.d(TAG, "【restore address table】" + restoreTable);


        // drop temp table // drop if exists
        db.execSQL(dropTempTable.toString());
        L.d(TAG, "【dropTempTable】" + dropTempTable);

        L.d(TAG, "【remove old unique index in address table end】");
    }

    /**
     * Creates xrp_transaction at its version-9 columns, replaces TX_RECORD's unique index with one
     * that includes COIN_ID, and adds two msg columns.
     */
    private void migrateV8_9(Database db) {
        //创建xrp表
        // Written out at this version's columns: migrateV12_13 and later add the rest with ALTER.
        String createXrpTableSql = "CREATE TABLE \"xrp_transaction\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"AMOUNT\" TEXT," + // 1: amount
                "\"FEE\" TEXT," + // 2: fee
                "\"SEQUENCE\" TEXT," + // 3: sequence
                "\"FROM_ADDRESS\" TEXT," + // 4: fromAddress
                "\"MEMO\" TEXT," + // 5: memo
                "\"TO_ADDRESS\" TEXT," + // 6: toAddress
                "\"TXID\" TEXT NOT NULL ," + // 7: txid
                "\"CREATED_TIME\" INTEGER," + // 8: createdTime
                "\"LEDGER\" INTEGER," + // 9: ledger
                "\"IN_OUT\" INTEGER," + // 10: inOut
                "\"WALLET_ID\" INTEGER NOT NULL ," + // 11: walletId
                "\"SEND_CONTACT_ID\" TEXT," + // 12: sendContactId
                "\"RECEIVE_CONTACT_ID\" TEXT," + // 13: receiveContactId
                "\"COIN_ID\" INTEGER," + // 14: coinId
                "\"TX_TYPE\" INTEGER," + // 15: txType
                "\"OPERATION_TYPE\" TEXT," + // 16: operationType
                "\"ASSET_TYPE\" TEXT," + // 17: assetType
                "\"TIMESTAMP\" INTEGER);"; // 18: timestamp
        // Unlike most of the creates in this chain, this one has no IF NOT EXISTS. A file that
        // already has xrp_transaction makes this step throw and sends onUpgrade to its catch
        // block.
        db.execSQL(createXrpTableSql);
        L.d(TAG, "db.execSQL called with createXrpTableSql:" + createXrpTableSql);

        //txRecord表中,删除原有的唯一索引(默认索引名称为IDX_TX_RECORD_WALLET_ID_TX_HASH),添加新的唯一索引
        String dropTxRecordOldIndex = " DROP INDEX IF EXISTS IDX_TX_RECORD_WALLET_ID_TX_HASH;";
        // The old index has to go first. It enforces one row per (WALLET_ID, TX_HASH), which would
        // still reject the same hash stored under a second coin after the wider index exists. IF
        // EXISTS lets the drop pass when that index was never created.
        db.execSQL(dropTxRecordOldIndex);
        L.d(TAG, "db.execSQL called with dropTxRecordOldIndex:" + dropTxRecordOldIndex);

        String createIndexForTxRecord = "CREATE UNIQUE INDEX IF NOT EXISTS IDX_TX_RECORD_WALLET_ID_TX_HASH_COIN_ID ON \"TX_RECORD\" (" +
                "\"WALLET_ID\" ASC," + // walletId
                "\"TX_HASH\" ASC," + // txHash
                "\"COIN_ID\" ASC);";
        // A unique index fails on existing duplicates. Where the old index existed, rows are
        // already unique on (WALLET_ID, TX_HASH), and therefore also on this wider key.
        db.execSQL(createIndexForTxRecord);
        L.d(TAG, "db.execSQL called with createIndexForTxRecord:" + createIndexForTxRecord);

        //msg表新增字段showMode
        String alterMsgShowModeSql = "ALTER TABLE msg ADD COLUMN " + MsgDao.Properties.ShowMode.columnName + " INTEGER DEFAULT 0";
        // DEFAULT 0 gives every stored message a ShowMode of 0.
        db.execSQL(alterMsgShowModeSql);
        L.d(TAG, "db.execSQL called with alterMsgShowModeSql:" + alterMsgShowModeSql);

        //msg表新增字段validUtil
        String alterMsgValidUntilSql = "ALTER TABLE msg ADD COLUMN " + MsgDao.Properties.ValidUtil.columnName + " INTEGER";
        // ValidUtil has no default, so stored messages hold NULL.
        db.execSQL(alterMsgValidUntilSql);
        L.d(TAG, "db.execSQL called with alterMsgValidUntilSql:" + alterMsgValidUntilSql);

    }

    /**
     * Adds indexes only, each guarded by IF NOT EXISTS, so an index that is already present does
     * not make the step throw. The plain indexes cover lookups by wallet, coin, creation time,
     * height and hash. The unique ones on address and eth_transaction make this step throw if
     * existing rows already collide on their columns.
     */
    private void migrateV9_10(Database db) {
        L.d(TAG, "db.execSQL start migrateV9_10");
        // 地址表：wallet_id, COIN_ID, is_internal, index 构成唯一索引
        db.execSQL("CREATE UNIQUE INDEX " + "IF NOT EXISTS " + "IDX_address_wallet_id_COIN_ID_is_internal_index ON " + "\"address" + "\" (" +
                "\"wallet_id\" ASC," +
                "\"COIN_ID\" ASC," +
                "\"is_internal\" ASC," +
                "\"index\" ASC);");

        // 地址表：wallet_id, COIN_ID, index 构成普通索引
        db.execSQL("CREATE INDEX " + "IF NOT EXISTS " + "IDX_address_wallet_id_COIN_ID_index ON \"address" + "\" (" +
                "\"wallet_id\" ASC," +
                "\"COIN_ID\" ASC," +
                "\"index\" ASC);");

        // tx_record表：wallet_id, created_time 构成普通索引
        db.execSQL("CREATE INDEX " + "IF NOT EXISTS " + "IDX_TX_RECORD_WALLET_ID_CREATED_TIME ON \"TX_RECORD" + "\" (" +
                "\"WALLET_ID\" ASC," +
                "\"CREATED_TIME\" ASC);");

        // tx_record表：wallet_id, COIN_ID, created_time 构成普通索引
        db.execSQL("CREATE INDEX " + "IF NOT EXISTS " + "IDX_TX_RECORD_WALLET_ID_COIN_ID_CREATED_TIME ON \"TX_RECORD" + "\" (" +
                "\"WALLET_ID\" ASC," +
                "\"COIN_ID\" ASC," +
                "\"CREATED_TIME\" ASC);");

        // tx_record表：wallet_id, height 构成普通索引
        db.execSQL("CREATE INDEX " + "IF NOT EXISTS " + "IDX_TX_RECORD_WALLET_ID_HEIGHT ON \"TX_RECORD" + "\" (" +
                "\"WALLET_ID\" ASC," +
                "\"HEIGHT\" ASC);");

        // tx_record表
        db.execSQL("CREATE INDEX " + "IF NOT EXISTS " + "IDX_TX_RECORD_CREATED_TIME ON \"TX_RECORD" + "\" (" +
                "\"CREATED_TIME\" ASC);");

        db.execSQL("CREATE INDEX " + "IF NOT EXISTS " + "IDX_TX_RECORD_HEIGHT ON \"TX_RECORD" + "\" (" +
                "\"HEIGHT\" ASC);");

        //eth_transaction 表
        db.execSQL("CREATE INDEX " + "IF NOT EXISTS " + "IDX_eth_transaction_ETH_WALLET_ID_CREATED_TIME ON \"eth_transaction" + "\" (" +
                "\"ETH_WALLET_ID\" ASC," +
                "\"CREATED_TIME\" ASC);");

        // Unique on (ETH_WALLET_ID, COIN_ID, TXID), so a hash can be stored once per coin in a
        // wallet. For example, wallet 5 may hold hash h under coin 1 and under coin 2, but not
        // twice under coin 1. The non-unique index from migrateV3_4 stays in place.
        db.execSQL("CREATE UNIQUE INDEX " + "IF NOT EXISTS " + "IDX_eth_transaction_ETH_WALLET_ID_COIN_ID_TXID ON \"eth_transaction" + "\" (" +
                "\"ETH_WALLET_ID\" ASC," +
                "\"COIN_ID\" ASC," +
                "\"TXID\" ASC);");

        db.execSQL("CREATE INDEX " + "IF NOT EXISTS " + "IDX_eth_transaction_ETH_WALLET_ID_HEIGHT ON \"eth_transaction" + "\" (" +
                "\"ETH_WALLET_ID\" ASC," +
                "\"HEIGHT\" ASC);");

        db.execSQL("CREATE INDEX " + "IF NOT EXISTS " + "IDX_eth_transaction_CREATED_TIME ON \"eth_transaction" + "\" (" +
                "\"CREATED_TIME\" ASC);");

        db.execSQL("CREATE INDEX " + "IF NOT EXISTS " + "IDX_eth_transaction_HEIGHT ON \"eth_transaction" + "\" (" +
                "\"HEIGHT\" ASC);");

        //usdt_tx 表
        db.execSQL("CREATE INDEX " + "IF NOT EXISTS " + "IDX_usdt_tx_WALLET_ID_CREATED_TIME ON \"usdt_tx" + "\" (" +
                "\"WALLET_ID\" ASC," +
                "\"CREATED_TIME\" ASC);");

        // Indexes TX_HASH alone and is not unique, so the same hash may appear in several rows.
        db.execSQL("CREATE INDEX " + "IF NOT EXISTS " + "IDX_usdt_tx_TX_HASH ON \"usdt_tx" + "\" (" +
                "\"TX_HASH\" ASC);");

        db.execSQL("CREATE INDEX " + "IF NOT EXISTS " + "IDX_usdt_tx_WALLET_ID_TX_TYPE_CREATED_TIME ON \"usdt_tx" + "\" (" +
                "\"WALLET_ID\" ASC," +
                "\"TX_TYPE\" ASC," +
                "\"CREATED_TIME\" ASC);");

        db.execSQL("CREATE INDEX " + "IF NOT EXISTS " + "IDX_usdt_tx_CREATED_TIME ON \"usdt_tx" + "\" (" +
                "\"CREATED_TIME\" ASC);");

        db.execSQL("CREATE INDEX " + "IF NOT EXISTS " + "IDX_usdt_tx_TX_TYPE ON \"usdt_tx" + "\" (" +
                "\"TX_TYPE\" ASC);");

        //INPUT 表
        db.execSQL("CREATE INDEX " + "IF NOT EXISTS " + "IDX_INPUT_TX_ID ON \"INPUT" + "\" (" +
                "\"TX_ID\" ASC);");

        //OUTPUT 表
        db.execSQL("CREATE INDEX " + "IF NOT EXISTS " + "IDX_OUTPUT_TX_ID ON \"OUTPUT" + "\" (" +
                "\"TX_ID\" ASC);");

        L.d(TAG, "db.execSQL migrateV9_10 done!");
    }

    /**
     * Adds PRICE_USD as REAL to TX_RECORD and eth_transaction, leaving existing rows NULL. The
     * column names are written as literals rather than taken from DAO properties, so they have to
     * keep matching the names the DAOs use.
     */
    private void migrateV10_11(Database db) {
        L.d(TAG, "db.execSQL start migrateV10_11");
        //tx_record表：添加price_usd列
        db.execSQL("ALTER TABLE " + "\"TX_RECORD\"" + " ADD COLUMN \"PRICE_USD\" " + "REAL");
        //eth_transaction表：添加price_usd
        db.execSQL("ALTER TABLE " + "\"eth_transaction\"" + " ADD COLUMN \"PRICE_USD\" " + "REAL");
        L.d(TAG, "db.execSQL migrateV10_11 done!");
    }

    /**
     * Adds INDEX_NO and EXT_PUB_KEY to eth_wallet, NULL on existing rows. This is the first ALTER
     * that depends on eth_wallet having been created at its version-4 layout in migrateV3_4.
     */
    private void migrateV11_12(Database db) {
        L.d(TAG, "db.execSQL start migrateV11_12");
        //eth_wallet表：添加index_no列
        db.execSQL("ALTER TABLE " + "\"eth_wallet\"" + " ADD COLUMN \"INDEX_NO\" " + "INTEGER");
        //eth_wallet表：添加ext_Pub_Key列
        db.execSQL("ALTER TABLE " + "\"eth_wallet\"" + " ADD COLUMN \"EXT_PUB_KEY\" " + "TEXT");
        L.d(TAG, "db.execSQL migrateV11_12 done!");
    }

    /**
     * Adds PRICE_USD to xrp_transaction with three plain indexes on that table, plus unique
     * indexes on eth_wallet and erc20_token. The unique ones fail on existing duplicates, so
     * eth_wallet must hold at most one row per WALLET_ID and erc20_token at most one per
     * (ETH_WALLET_ID, COIN_ID).
     */
    private void migrateV12_13(Database db) {
        L.d(TAG, "db.execSQL start migrateV12_13");
        //xrp_transaction表：添加price_usd列
        db.execSQL("ALTER TABLE " + "\"xrp_transaction\"" + " ADD COLUMN \"PRICE_USD\" " + "REAL");

        //xrp_transaction 表
        db.execSQL("CREATE INDEX " + "IF NOT EXISTS " + "IDX_xrp_transaction_WALLET_ID_COIN_ID_CREATED_TIME ON \"xrp_transaction" + "\" (" +
                "\"WALLET_ID\" ASC," +
                "\"COIN_ID\" ASC," +
                "\"CREATED_TIME\" ASC);");

        db.execSQL("CREATE INDEX " + "IF NOT EXISTS " + "IDX_xrp_transaction_TX_TYPE ON \"xrp_transaction" + "\" (" +
                "\"TX_TYPE\" ASC);");

        db.execSQL("CREATE INDEX " + "IF NOT EXISTS " + "IDX_xrp_transaction_CREATED_TIME ON \"xrp_transaction" + "\" (" +
                "\"CREATED_TIME\" ASC);");

        //eth_wallet 表
        db.execSQL("CREATE UNIQUE INDEX " + "IF NOT EXISTS " + "IDX_eth_wallet_WALLET_ID ON \"eth_wallet" + "\" (" +
                "\"WALLET_ID\" ASC);");

        //erc20_token 表
        db.execSQL("CREATE UNIQUE INDEX " + "IF NOT EXISTS " + "IDX_erc20_token_ETH_WALLET_ID_COIN_ID ON \"erc20_token" + "\" (" +
                "\"ETH_WALLET_ID\" ASC," +
                "\"COIN_ID\" ASC);");

        L.d(TAG, "db.execSQL migrateV12_13 done!");
    }

    /**
     * Adds a unique (COIN_TYPE, CONTRACT_ADDRESS) index on coin and the bep20_token table. SQLite
     * treats NULLs as distinct in a unique index, so several coins with the same COIN_TYPE and a
     * NULL CONTRACT_ADDRESS still pass. Only two rows with equal type and the same non-null
     * address collide.
     */
    private void migrateV13_14(Database db) {
        L.d(TAG, "db.execSQL start migrateV13_14");

        //coin表添加唯一索引(coinType,contractAddress)
        String createCoinIndex = "CREATE UNIQUE INDEX " + "IF NOT EXISTS " + "IDX_coin_COIN_TYPE_CONTRACT_ADDRESS ON \"coin" + "\" (" +
                "\"COIN_TYPE\" ASC," +
                "\"CONTRACT_ADDRESS\" ASC);";
        db.execSQL(createCoinIndex);

        //添加bep20_token
        String createBep20TokenTable = "CREATE TABLE " + "IF NOT EXISTS " +
                "\"bep20_token\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"BALANCE\" TEXT," + // 1: balance
                "\"WALLET_ID\" INTEGER NOT NULL ," + // 2: walletId
                "\"COIN_ID\" INTEGER NOT NULL );"; // 3: coinId
        // Every later token table in this chain repeats this shape: an id, BALANCE as TEXT, and
        // NOT NULL WALLET_ID and COIN_ID. Each one also gets a unique (WALLET_ID, COIN_ID) index,
        // so a wallet holds at most one balance row per coin.
        db.execSQL(createBep20TokenTable);

        //添加bep20_token唯一索引
        String createBep20TokenIndex = "CREATE UNIQUE INDEX " + "IF NOT EXISTS " + "IDX_bep20_token_WALLET_ID_COIN_ID ON \"bep20_token" + "\" (" +
                "\"WALLET_ID\" ASC," +
                "\"COIN_ID\" ASC);";
        // With this index in place, a second plain insert for a pair that already has a row, such
        // as wallet 7 and coin 12, fails instead of adding another balance.
        db.execSQL(createBep20TokenIndex);

        L.d(TAG, "db.execSQL migrateV13_14 done!");
    }

    /**
     * Adds ErcType and ErcDescription to coin and TokenId to eth_transaction, each NULL on
     * existing rows. One string variable serves both coin ALTERs, so each statement has to run
     * before the variable is reassigned.
     */
    private void migrateV14_15(Database db) {
        L.d(TAG, "db.execSQL start migrateV14_15");

        //coin添加ERC类型,description字段
        String alterTableCoin = "ALTER TABLE coin ADD COLUMN " + CoinDao.Properties.ErcType.columnName + " INTEGER";
        db.execSQL(alterTableCoin);
        alterTableCoin = "ALTER TABLE coin ADD COLUMN " + CoinDao.Properties.ErcDescription.columnName + " TEXT";
        db.execSQL(alterTableCoin);

        //ethTransaction添加tokenId字段
        String alterTransactionTable = "ALTER TABLE eth_transaction ADD COLUMN " + ETHTransactionDao.Properties.TokenId.columnName + " TEXT";
        db.execSQL(alterTransactionTable);
        L.d(TAG, "db.execSQL migrateV14_15 done!");
    }

    /**
     * Adds trc20_token in the bep20_token shape. Both the table and the index carry IF NOT EXISTS,
     * so a file that already holds them passes this step unchanged.
     */
    private void migrateV15_16(Database db) {
        L.d(TAG, "db.execSQL start migrateV15_16");
        //添加trc20_token
        String createTRC20TokenTable = "CREATE TABLE " + "IF NOT EXISTS " +
                "\"trc20_token\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"BALANCE\" TEXT," + // 1: balance
                "\"WALLET_ID\" INTEGER NOT NULL ," + // 2: walletId
                "\"COIN_ID\" INTEGER NOT NULL );"; // 3: coinId
        db.execSQL(createTRC20TokenTable);

        //添加trc20_token唯一索引
        String createTRC20TokenIndex = "CREATE UNIQUE INDEX " + "IF NOT EXISTS " + "IDX_trc20_token_WALLET_ID_COIN_ID ON \"trc20_token" + "\" (" +
                "\"WALLET_ID\" ASC," +
                "\"COIN_ID\" ASC);";
        db.execSQL(createTRC20TokenIndex);

        L.d(TAG, "db.execSQL migrateV15_16 done!");
    }

    /**
     * Adds eos20_token with the same columns and the same unique wallet-and-coin pairing as the
     * other token tables.
     */
    private void migrateV16_17(Database db) {
        L.d(TAG, "db.execSQL start migrateV16_17");
        //添加eos20_token数据库
        String createTableEos20Token = "CREATE TABLE " + "IF NOT EXISTS " +
                "\"eos20_token\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"BALANCE\" TEXT," + // 1: balance
                "\"WALLET_ID\" INTEGER NOT NULL ," + // 2: walletId
                "\"COIN_ID\" INTEGER NOT NULL );"; // 3: coinId
        db.execSQL(createTableEos20Token);

        //添加eos20_token唯一索引
        String createEos20TokenIndex = "CREATE UNIQUE INDEX " + "IF NOT EXISTS " + "IDX_eos20_token_WALLET_ID_COIN_ID ON \"eos20_token" + "\" (" +
                "\"WALLET_ID\" ASC," +
                "\"COIN_ID\" ASC);";
        db.execSQL(createEos20TokenIndex);
        L.d(TAG, "db.execSQL migrateV16_17 done!");
    }

    /**
     * Adds six columns to eth_transaction, one ALTER at a time with the variable reassigned before
     * each run. HasInput is INTEGER and the other five are TEXT, and all six are NULL on existing
     * rows. A duplicate-column error on any one of them stops the step and, through the shared
     * transaction, the whole chain.
     */
    private void migrateV17_18(Database db) {
        L.d(TAG, "db.execSQL start migrateV17_18");

        //ethTransaction添加gasLimit,ethFromName,ethReceiveName,errorReason,hasInput,ethInput字段
        String alterTransactionTable = "ALTER TABLE eth_transaction ADD COLUMN " + ETHTransactionDao.Properties.GasLimit.columnName + " TEXT";
        db.execSQL(alterTransactionTable);
        alterTransactionTable = "ALTER TABLE eth_transaction ADD COLUMN " + ETHTransactionDao.Properties.EthFromName.columnName + " TEXT";
        db.execSQL(alterTransactionTable);
        alterTransactionTable = "ALTER TABLE eth_transaction ADD COLUMN " + ETHTransactionDao.Properties.EthReceiveName.columnName + " TEXT";
        db.execSQL(alterTransactionTable);
        alterTransactionTable = "ALTER TABLE eth_transaction ADD COLUMN " + ETHTransactionDao.Properties.ErrorReason.columnName + " TEXT";
        db.execSQL(alterTransactionTable);
        alterTransactionTable = "ALTER TABLE eth_transaction ADD COLUMN " + ETHTransactionDao.Properties.HasInput.columnName + " INTEGER";
        db.execSQL(alterTransactionTable);
        alterTransactionTable = "ALTER TABLE eth_transaction ADD COLUMN " + ETHTransactionDao.Properties.EthInput.columnName + " TEXT";
        db.execSQL(alterTransactionTable);
        L.d(TAG, "db.execSQL migrateV17_18 done!");
    }

    /**
     * Adds Version to MULTI_SIG_ENTITY as INTEGER without a default, so multisig rows from before
     * version 19 hold NULL there.
     */
    private void migrateV18_19(Database db) {
        L.d(TAG, "db.execSQL start migrateV18_19");

        //multiSigEntity添加version字段
        String alterMultiSigTable = "ALTER TABLE MULTI_SIG_ENTITY ADD COLUMN " + MultiSigEntityDao.Properties.Version.columnName + " INTEGER";
        db.execSQL(alterMultiSigTable);
        L.d(TAG, "db.execSQL migrateV18_19 done!");
    }

    /**
     * Adds ErrorReason to xrp_transaction as TEXT, NULL on existing rows. The name comes from
     * XrpTransactionDao, so it matches the column the DAO reads.
     */
    private void migrateV19_20(Database db) {
        L.d(TAG, "db.execSQL start migrateV19_20");

        //xrpTransaction添加ErrorReason字段
        String alterXrpTable = "ALTER TABLE xrp_transaction ADD COLUMN " + XrpTransactionDao.Properties.ErrorReason.columnName + " TEXT";
        db.execSQL(alterXrpTable);
        L.d(TAG, "db.execSQL migrateV19_20 done!");
    }

    /**
     * Adds CoinType and BalanceAfter to eth_transaction, then the bsc20_token table. Because the
     * ALTERs run first, a duplicate column on eth_transaction aborts the step before bsc20_token
     * is created.
     */
    private void migrateV20_21(Database db) {
        L.d(TAG, "db.execSQL start migrateV20_21");

        //ethTransaction添加coinType字段
        String alterEthTransaction = "ALTER TABLE eth_transaction ADD COLUMN " + ETHTransactionDao.Properties.CoinType.columnName + " INTEGER";
        db.execSQL(alterEthTransaction);
        //ethTransaction添加balanceAfter字段
        alterEthTransaction = "ALTER TABLE eth_transaction ADD COLUMN " + ETHTransactionDao.Properties.BalanceAfter.columnName + " TEXT";
        db.execSQL(alterEthTransaction);


        //添加bsc20_token
        String createBSC20TokenTable = "CREATE TABLE " + "IF NOT EXISTS " +
                "\"bsc20_token\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"BALANCE\" TEXT," + // 1: balance
                "\"WALLET_ID\" INTEGER NOT NULL ," + // 2: walletId
                "\"COIN_ID\" INTEGER NOT NULL );"; // 3: coinId
        db.execSQL(createBSC20TokenTable);

        //添加bsc20_token唯一索引
        String createBSC20TokenIndex = "CREATE UNIQUE INDEX " + "IF NOT EXISTS " + "IDX_bsc20_token_WALLET_ID_COIN_ID ON \"bsc20_token" + "\" (" +
                "\"WALLET_ID\" ASC," +
                "\"COIN_ID\" ASC);";
        db.execSQL(createBSC20TokenIndex);

        L.d(TAG, "db.execSQL migrateV20_21 done!");
    }

    /**
     * Adds TxSize and TxVsize to TX_RECORD as INTEGER, so transactions stored before version 22
     * hold NULL in both.
     */
    private void migrateV21_22(Database db) {
        L.d(TAG, "db.execSQL start migrateV21_22");

        //txRecord表,添加txSize字段
        String alterTxRecordTxTypeSql = "ALTER TABLE TX_RECORD ADD COLUMN " + TxRecordDao.Properties.TxSize.columnName + " INTEGER";
        db.execSQL(alterTxRecordTxTypeSql);
        //txRecord表,添加txVsize字段
        alterTxRecordTxTypeSql = "ALTER TABLE TX_RECORD ADD COLUMN " + TxRecordDao.Properties.TxVsize.columnName + " INTEGER";
        db.execSQL(alterTxRecordTxTypeSql);


        L.d(TAG, "db.execSQL migrateV21_22 done!");
    }

    /**
     * Adds zks20_token. As with the other token tables, both statements are guarded, so this step
     * throws only on an SQL error, not on a table or index that is already present.
     */
    private void migrateV22_23(Database db) {
        L.d(TAG, "db.execSQL start migrateV22_23");

        //添加zks20_token
        String createZKS20TokenTable = "CREATE TABLE " + "IF NOT EXISTS " +
                "\"zks20_token\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"BALANCE\" TEXT," + // 1: balance
                "\"WALLET_ID\" INTEGER NOT NULL ," + // 2: walletId
                "\"COIN_ID\" INTEGER NOT NULL );"; // 3: coinId
        db.execSQL(createZKS20TokenTable);

        //添加zks20_token唯一索引
        String createZKS20TokenIndex = "CREATE UNIQUE INDEX " + "IF NOT EXISTS " + "IDX_zks20_token_WALLET_ID_COIN_ID ON \"zks20_token" + "\" (" +
                "\"WALLET_ID\" ASC," +
                "\"COIN_ID\" ASC);";
        db.execSQL(createZKS20TokenIndex);

        L.d(TAG, "db.execSQL migrateV22_23 done!");
    }

    /**
     * Adds spl20_token. Only a table and its index are created, both guarded, so on a file that
     * already has them this step changes nothing.
     */
    private void migrateV23_24(Database db) {
        L.d(TAG, "db.execSQL start migrateV23_24");

        //添加spl20_token
        String createSPL20TokenTable = "CREATE TABLE " + "IF NOT EXISTS " +
                "\"spl20_token\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"BALANCE\" TEXT," + // 1: balance
                "\"WALLET_ID\" INTEGER NOT NULL ," + // 2: walletId
                "\"COIN_ID\" INTEGER NOT NULL );"; // 3: coinId
        db.execSQL(createSPL20TokenTable);

        //添加spl20_token唯一索引
        String createSPL20TokenIndex = "CREATE UNIQUE INDEX " + "IF NOT EXISTS " + "IDX_spl20_token_WALLET_ID_COIN_ID ON \"spl20_token" + "\" (" +
                "\"WALLET_ID\" ASC," +
                "\"COIN_ID\" ASC);";
        db.execSQL(createSPL20TokenIndex);

        L.d(TAG, "db.execSQL migrateV23_24 done!");
    }

    /**
     * Adds cw20_token. Index names share one namespace in the schema, and IF NOT EXISTS skips
     * silently when the name is already used, even by an index on another table. Each token table
     * therefore needs its own IDX_<table>_WALLET_ID_COIN_ID name.
     */
    private void migrateV24_25(Database db) {
        L.d(TAG, "db.execSQL start migrateV24_25");
        //添加cw20_token
        String createCW20TokenTable = "CREATE TABLE " + "IF NOT EXISTS " +
                "\"cw20_token\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"BALANCE\" TEXT," + // 1: balance
                "\"WALLET_ID\" INTEGER NOT NULL ," + // 2: walletId
                "\"COIN_ID\" INTEGER NOT NULL );"; // 3: coinId
        db.execSQL(createCW20TokenTable);

        //添加cw20_token唯一索引
        String createCW20TokenIndex = "CREATE UNIQUE INDEX " + "IF NOT EXISTS " + "IDX_cw20_token_WALLET_ID_COIN_ID ON \"cw20_token" + "\" (" +
                "\"WALLET_ID\" ASC," +
                "\"COIN_ID\" ASC);";
        db.execSQL(createCW20TokenIndex);

        L.d(TAG, "db.execSQL migrateV24_25 done!");
    }

    /**
     * Adds avax20_token. BALANCE is TEXT, and SQLite compares TEXT values as strings, so in SQL
     * ordering '9' sorts after '10'.
     */
    private void migrateV25_26(Database db) {
        L.d(TAG, "db.execSQL start migrateV25_26");
        //添加avax20_token
        String createAVAX20TokenTable = "CREATE TABLE " + "IF NOT EXISTS " +
                "\"avax20_token\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"BALANCE\" TEXT," + // 1: balance
                "\"WALLET_ID\" INTEGER NOT NULL ," + // 2: walletId
                "\"COIN_ID\" INTEGER NOT NULL );"; // 3: coinId
        db.execSQL(createAVAX20TokenTable);

        //添加avax20_token唯一索引
        String createAVAX20TokenIndex = "CREATE UNIQUE INDEX " + "IF NOT EXISTS " + "IDX_avax20_token_WALLET_ID_COIN_ID ON \"avax20_token" + "\" (" +
                "\"WALLET_ID\" ASC," +
                "\"COIN_ID\" ASC);";
        db.execSQL(createAVAX20TokenIndex);

        L.d(TAG, "db.execSQL migrateV25_26 done!");
    }

    /**
     * Adds arb20_token. WALLET_ID and COIN_ID are NOT NULL, so an insert missing either one fails
     * before the unique index is checked.
     */
    private void migrateV26_27(Database db) {
        L.d(TAG, "db.execSQL start migrateV26_27");
        //添加arb20_token
        String createARB20TokenTable = "CREATE TABLE " + "IF NOT EXISTS " +
                "\"arb20_token\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"BALANCE\" TEXT," + // 1: balance
                "\"WALLET_ID\" INTEGER NOT NULL ," + // 2: walletId
                "\"COIN_ID\" INTEGER NOT NULL );"; // 3: coinId
        db.execSQL(createARB20TokenTable);

        //添加arb20_token唯一索引
        String createARB20TokenIndex = "CREATE UNIQUE INDEX " + "IF NOT EXISTS " + "IDX_arb20_token_WALLET_ID_COIN_ID ON \"arb20_token" + "\" (" +
                "\"WALLET_ID\" ASC," +
                "\"COIN_ID\" ASC);";
        db.execSQL(createARB20TokenIndex);

        L.d(TAG, "db.execSQL migrateV26_27 done!");
    }



    /**
     * Adds FromAddressTag and ToAddressTag to xrp_transaction, both TEXT and NULL for stored
     * transactions.
     */
    private void migrateV27_28(Database db) {
        L.d(TAG, "db.execSQL start migrateV27_28");

        //xrpTransaction添加FromAddressTag字段
        String alterXrpTable = "ALTER TABLE xrp_transaction ADD COLUMN " + XrpTransactionDao.Properties.FromAddressTag.columnName + " TEXT";
        db.execSQL(alterXrpTable);
        //xrpTransaction添加ToAddressTag字段
        alterXrpTable = "ALTER TABLE xrp_transaction ADD COLUMN " + XrpTransactionDao.Properties.ToAddressTag.columnName + " TEXT";
        db.execSQL(alterXrpTable);
        L.d(TAG, "db.execSQL migrateV27_28 done!");
    }


    /**
     * Adds eight eth_wallet columns as ETH and BSC pairs of CA_ADDRESS, CA_OWNER, CA_INDEX_NO and
     * CA_LOCK_TO_TIME, all NULL on existing rows. The names are literal strings, so they have to
     * keep matching the columns the eth_wallet entity reads.
     */
    private void migrateV28_29(Database db) {
        L.d(TAG, "db.execSQL start migrateV28_29");
        //eth_wallet表：添加CA相关字段
        db.execSQL("ALTER TABLE " + "\"eth_wallet\"" + " ADD COLUMN \"CA_ADDRESS_ETH\" " + "TEXT");
        db.execSQL("ALTER TABLE " + "\"eth_wallet\"" + " ADD COLUMN \"CA_ADDRESS_BSC\" " + "TEXT");

        db.execSQL("ALTER TABLE " + "\"eth_wallet\"" + " ADD COLUMN \"CA_OWNER_ETH\" " + "TEXT");
        db.execSQL("ALTER TABLE " + "\"eth_wallet\"" + " ADD COLUMN \"CA_OWNER_BSC\" " + "TEXT");

        db.execSQL("ALTER TABLE " + "\"eth_wallet\"" + " ADD COLUMN \"CA_INDEX_NO_ETH\" " + "INTEGER");
        db.execSQL("ALTER TABLE " + "\"eth_wallet\"" + " ADD COLUMN \"CA_INDEX_NO_BSC\" " + "INTEGER");

        db.execSQL("ALTER TABLE " + "\"eth_wallet\"" + " ADD COLUMN \"CA_LOCK_TO_TIME_ETH\" " + "INTEGER");
        db.execSQL("ALTER TABLE " + "\"eth_wallet\"" + " ADD COLUMN \"CA_LOCK_TO_TIME_BSC\" " + "INTEGER");
        L.d(TAG, "db.execSQL migrateV28_29 done!");
    }
    /**
     * Adds op20_token in the shared token-table shape. The step reads no existing data, so it
     * cannot collide with stored rows.
     */
    private void migrateV29_30(Database db) {
        L.d(TAG, "db.execSQL start migrateV29_30");

        //添加op20_token
        String createOP20TokenTable = "CREATE TABLE " + "IF NOT EXISTS " +
                "\"op20_token\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"BALANCE\" TEXT," + // 1: balance
                "\"WALLET_ID\" INTEGER NOT NULL ," + // 2: walletId
                "\"COIN_ID\" INTEGER NOT NULL );"; // 3: coinId
        db.execSQL(createOP20TokenTable);

        //添加op20_token唯一索引
        String createOP20TokenIndex = "CREATE UNIQUE INDEX " + "IF NOT EXISTS " + "IDX_op20_token_WALLET_ID_COIN_ID ON \"op20_token" + "\" (" +
                "\"WALLET_ID\" ASC," +
                "\"COIN_ID\" ASC);";
        db.execSQL(createOP20TokenIndex);

        L.d(TAG, "db.execSQL migrateV29_30 done!");
    }
    /**
     * Adds ETH_ADDRESS to OWNER_ENTITY, NULL on existing owners. This ALTER depends on
     * OWNER_ENTITY having been created from the literal SQL in migrateV6_7 rather than at a later
     * layout.
     */
    private void migrateV30_31(Database db) {
        L.d(TAG, "db.execSQL start migrateV30_31");


        //OWNER_ENTITY表添加ETH_ADDRESS字段
        String alterOwnerEntity = "ALTER TABLE \"OWNER_ENTITY\" ADD COLUMN \"ETH_ADDRESS\" " + "TEXT";
        db.execSQL(alterOwnerEntity);


        L.d(TAG, "db.execSQL migrateV30_31 done!");
    }

    /**
     * Adds eleven eth_wallet columns: CA_ADDRESS for BTC and TRX, CA_STATUS and the CA_ECC_ID
     * columns for BTC, TRX, ETH and BSC, and CA_REDEEM_SCRIPT_BTC. The ETH and BSC address columns
     * already came in migrateV28_29, so only BTC and TRX get one here. If one of these ALTERs
     * fails, none of the eleven is committed, because the chain shares one transaction.
     */
    private void migrateV31_32(Database db) {
        L.d(TAG, "db.execSQL start migrateV31_32");
        //eth_wallet表：添加CA相关字段
        db.execSQL("ALTER TABLE " + "\"eth_wallet\"" + " ADD COLUMN \"CA_ADDRESS_BTC\" " + "TEXT");
        db.execSQL("ALTER TABLE " + "\"eth_wallet\"" + " ADD COLUMN \"CA_ADDRESS_TRX\" " + "TEXT");

        db.execSQL("ALTER TABLE " + "\"eth_wallet\"" + " ADD COLUMN \"CA_STATUS_BTC\" " + "INTEGER");
        db.execSQL("ALTER TABLE " + "\"eth_wallet\"" + " ADD COLUMN \"CA_STATUS_TRX\" " + "INTEGER");
        db.execSQL("ALTER TABLE " + "\"eth_wallet\"" + " ADD COLUMN \"CA_STATUS_ETH\" " + "INTEGER");
        db.execSQL("ALTER TABLE " + "\"eth_wallet\"" + " ADD COLUMN \"CA_STATUS_BSC\" " + "INTEGER");

        db.execSQL("ALTER TABLE " + "\"eth_wallet\"" + " ADD COLUMN \"CA_ECC_IDBTC\" " + "INTEGER");
        db.execSQL("ALTER TABLE " + "\"eth_wallet\"" + " ADD COLUMN \"CA_ECC_IDTRX\" " + "INTEGER");
        db.execSQL("ALTER TABLE " + "\"eth_wallet\"" + " ADD COLUMN \"CA_ECC_IDETH\" " + "INTEGER");
        db.execSQL("ALTER TABLE " + "\"eth_wallet\"" + " ADD COLUMN \"CA_ECC_IDBSC\" " + "INTEGER");

        db.execSQL("ALTER TABLE " + "\"eth_wallet\"" + " ADD COLUMN \"CA_REDEEM_SCRIPT_BTC\" " + "TEXT");

        L.d(TAG, "db.execSQL migrateV31_32 done!");
    }

    /**
     * Adds base20_token with the usual balance columns and a unique pairing of WALLET_ID with
     * COIN_ID.
     */
    private void migrateV32_33(Database db) {
        L.d(TAG, "db.execSQL start migrateV32_33");

        //添加base20_token
        String createBASE20TokenTable = "CREATE TABLE " + "IF NOT EXISTS " +
                "\"base20_token\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"BALANCE\" TEXT," + // 1: balance
                "\"WALLET_ID\" INTEGER NOT NULL ," + // 2: walletId
                "\"COIN_ID\" INTEGER NOT NULL );"; // 3: coinId
        db.execSQL(createBASE20TokenTable);

        //添加base20_token唯一索引
        String createBASE20TokenIndex = "CREATE UNIQUE INDEX " + "IF NOT EXISTS " + "IDX_base20_token_WALLET_ID_COIN_ID ON \"base20_token" + "\" (" +
                "\"WALLET_ID\" ASC," +
                "\"COIN_ID\" ASC);";
        db.execSQL(createBASE20TokenIndex);

        L.d(TAG, "db.execSQL migrateV32_33 done!");
    }

    /**
     * Adds ton20_token in the same form. As the second-to-last step, it runs on every upgrade that
     * starts at version 33 or below.
     */
    private void migrateV33_34(Database db) {
        L.d(TAG, "db.execSQL start migrateV33_34");

        //添加ton20_token
        String createTON20TokenTable = "CREATE TABLE " + "IF NOT EXISTS " +
                "\"ton20_token\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"BALANCE\" TEXT," + // 1: balance
                "\"WALLET_ID\" INTEGER NOT NULL ," + // 2: walletId
                "\"COIN_ID\" INTEGER NOT NULL );"; // 3: coinId
        db.execSQL(createTON20TokenTable);

        //添加ton20_token唯一索引
        String createTON20TokenIndex = "CREATE UNIQUE INDEX " + "IF NOT EXISTS " + "IDX_ton20_token_WALLET_ID_COIN_ID ON \"ton20_token" + "\" (" +
                "\"WALLET_ID\" ASC," +
                "\"COIN_ID\" ASC);";
        db.execSQL(createTON20TokenIndex);

        L.d(TAG, "db.execSQL migrateV33_34 done!");
    }

    /**
     * DEFAULT 1 gives every existing owner a SIGN_WEIGHT of 1. For example, a multisig whose three
     * owners predate version 35 ends up with weights 1, 1 and 1, and owners inserted later without
     * a value also get 1.
     */
    private void migrateV34_35(Database db) {
        L.d(TAG, "db.execSQL start migrateV34_35");

        //OWNER_ENTITY表新增字段signWeight默认值为1
        String alterOwnerTableSql = "ALTER TABLE OWNER_ENTITY ADD COLUMN SIGN_WEIGHT INTEGER DEFAULT 1";
        db.execSQL(alterOwnerTableSql);

        L.d(TAG, "db.execSQL migrateV34_35 done!");
    }

    /**
     * Final step. ROLES on OWNER_ENTITY defaults to 1, and IS_ENTERPRISE, MIN_OWNER_COUNT and
     * MAX_OWNER_COUNT on MULTI_SIG_ENTITY default to 0. Every existing owner therefore reads a
     * ROLES value of 1, and every existing multisig reads 0 in all three columns. These column
     * names are literals, not DAO property names.
     */
    private void migrateV35_36(Database db) {
        L.d(TAG, "db.execSQL start migrateV35_36");

        //OWNER_ENTITY表新增字段 roles 默认值为1
        String alterOwnerTableSql = "ALTER TABLE OWNER_ENTITY ADD COLUMN ROLES INTEGER DEFAULT 1";
        db.execSQL(alterOwnerTableSql);

        //MultiSigEntity表新增字段isEnterprise,minOwnerCount,maxOwnerCount 默认值为0
        alterOwnerTableSql = "ALTER TABLE MULTI_SIG_ENTITY ADD COLUMN IS_ENTERPRISE INTEGER DEFAULT 0";
        db.execSQL(alterOwnerTableSql);
        alterOwnerTableSql = "ALTER TABLE MULTI_SIG_ENTITY ADD COLUMN MIN_OWNER_COUNT INTEGER DEFAULT 0";
        db.execSQL(alterOwnerTableSql);
        alterOwnerTableSql = "ALTER TABLE MULTI_SIG_ENTITY ADD COLUMN MAX_OWNER_COUNT INTEGER DEFAULT 0";
        db.execSQL(alterOwnerTableSql);

        L.d(TAG, "db.execSQL migrateV35_36 done!");
    }

}
