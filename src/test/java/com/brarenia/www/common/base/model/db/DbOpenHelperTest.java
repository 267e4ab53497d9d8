package com.brarenia.www.common.base.model.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.brarenia.model.db.dao.AddressDao;
import com.brarenia.model.db.dao.ContactDao;
import com.brarenia.model.db.dao.DaoMaster;
import com.brarenia.model.db.dao.DaoSession;
import com.brarenia.model.db.dao.InputDao;
import com.brarenia.model.db.dao.MultiSigEntityDao;
import com.brarenia.model.db.dao.OutputDao;
import com.brarenia.model.db.dao.OwnerEntityDao;
import com.brarenia.model.db.dao.TxRecordDao;
import com.brarenia.model.db.dao.WalletDao;
import com.brarenia.www.Screens;
import com.brarenia.www.app.BrareniaApp;
import com.brarenia.www.model.coin.CoinModel;
import com.brarenia.www.model.coin.db.entity.Coin;
import com.brarenia.www.model.coin.db.entity.CoinWallet;
import com.brarenia.www.model.coin.utils.CoinType;
import com.brarenia.www.model.contact.ContactModel;
import com.brarenia.www.model.contact.db.entity.Contact;
import com.brarenia.www.model.multisig.db.entity.OwnerEntity;
import com.brarenia.www.model.wallet.WalletModel;
import com.brarenia.www.model.wallet.db.entity.Wallet;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.StandardDatabase;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * The app's database: the schema BrareniaApp opens through DbOpenHelper, rows stored the way the
 * models store them, and the upgrade of an older install.
 */
@RunWith(RobolectricTestRunner.class)
public class DbOpenHelperTest {

    @After
    public void dropEventBus() {
        Screens.dropEventBus();
    }

    /**
     * A wallet stored through WalletModel gets its BTC coin wallet (read through CoinModel), and a
     * contact stored through ContactModel is found by address and by wallet type.
     */
    @Test
    public void modelsKeepWalletWithItsCoinWalletAndContact() {
        BrareniaApp app = BrareniaApp.get();
        DaoSession session = app.getDaoSession();

        CoinModel coinModel = app.getComponent().getCoinModel();
        WalletModel walletModel = app.getComponent().getWalletModel();
        ContactModel contactModel = app.getComponent().getContactModel();

        Coin btc = new Coin(null, CoinType.BTC, null, 8, "file:///android_asset/icon/ic_btc.png", 0, true,
                "Bitcoin", "Bitcoin", "Bitcoin", "Bitcoin", "Bitcoin", "Bitcoin", "Bitcoin", "BTC", "0",
                1d, 0d, null, 0, 0, null);
        assertTrue(coinModel.insertCoinsRaw(Collections.singletonList(btc)));

        Wallet wallet = new Wallet();
        wallet.setName("W1");
        wallet.setWalletType("cm");
        wallet.setEncryptMnemonic("v2:cipher");
        wallet.setMnemonicHash("HASH");
        wallet.setExtentedPublicKey("xpub-ext");
        wallet.setInternalPublicKey("xpub-int");
        wallet.setBtcPublicKey("pub");
        wallet.setLastAddress("1Addr");
        wallet.setLastAddressIndex(3L);
        long walletId = walletModel.insertCmWalletAndInitMainnetCoin(wallet).blockingFirst();

        session.clear();
        Wallet stored = walletModel.getWalletRawById(walletId);
        assertEquals("W1", stored.getName());
        assertEquals("cm", stored.getWalletType());
        assertEquals("v2:cipher", stored.getEncryptMnemonic());
        assertEquals("HASH", stored.getMnemonicHash());
        assertEquals(stored.getId(), walletModel.getWalletByMnemonicHash("HASH").blockingFirst().getId());

        Coin storedBtc = coinModel.getCoinRawByType(CoinType.BTC);
        CoinWallet coinWallet = coinModel.getCoinWalletRawByWalletIdAndCoinId(walletId, storedBtc.getId());
        assertNotNull("the BTC coin wallet is stored with the wallet", coinWallet);
        assertEquals("xpub-ext", coinWallet.getExtentedPublicKey());
        assertEquals("xpub-int", coinWallet.getChangePublicKey());
        assertEquals("1Addr", coinWallet.getLastAddress());
        assertEquals(3L, (long) coinWallet.getLastAddressIndex());

        Contact contact = new Contact(null, "W2", null, null, null, "1Other", "ms");
        long contactId = contactModel.insertContact(contact).blockingFirst();
        session.clear();
        Contact storedContact = contactModel.getContactRawByAddress("1Other");
        assertEquals(contactId, (long) storedContact.getId());
        assertEquals("W2", storedContact.getWalletId());
        assertEquals("none", storedContact.getContactName());
        assertEquals(1, contactModel.getContactsByWalletType("ms").blockingFirst().size());
        assertEquals(0, contactModel.getContactsByWalletType("cm").blockingFirst().size());
    }

    /**
     * The database the app opens has a table for each of the 30 DAOs, and every DAO writes each
     * column of its entity and reads the same value back.
     */
    @Test
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void appSchemaHasEveryTableAndEveryDaoReadsBackWhatItWrites() throws Exception {
        DaoSession session = BrareniaApp.get().getDaoSession();
        assertEquals(30, session.getAllDaos().size());
        for (AbstractDao dao : session.getAllDaos()) {
            Class<?> type = (Class<?>) ((java.lang.reflect.ParameterizedType) dao.getClass().getGenericSuperclass())
                    .getActualTypeArguments()[0];
            Object entity = type.getConstructor().newInstance();
            Property[] properties = dao.getProperties();
            for (Property property : properties) {
                if (!property.primaryKey) {
                    field(type, property.name).set(entity, sample(field(type, property.name).getType(), property.ordinal));
                }
            }
            long rowId = dao.insert(entity);
            session.clear();
            Object loaded = dao.loadByRowId(rowId);
            assertNotNull(dao.getTablename(), loaded);
            for (Property property : properties) {
                java.lang.reflect.Field field = field(type, property.name);
                assertEquals(dao.getTablename() + "." + property.columnName, field.get(entity), field.get(loaded));
            }
        }
    }

    private static java.lang.reflect.Field field(Class<?> type, String name) throws NoSuchFieldException {
        java.lang.reflect.Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }

    /** A value of the field's type that no default equals. */
    private static Object sample(Class<?> type, int ordinal) {
        if (type == String.class) {
            return "v" + ordinal;
        } else if (type == Long.class || type == long.class) {
            return 1000L + ordinal;
        } else if (type == Integer.class || type == int.class) {
            return 100 + ordinal;
        } else if (type == Boolean.class || type == boolean.class) {
            return true;
        } else if (type == Double.class || type == double.class) {
            return 1.5 + ordinal;
        } else if (type == java.util.Date.class) {
            return new java.util.Date(1600000000000L + ordinal * 1000L);
        } else if (type.isEnum()) {
            return type.getEnumConstants()[1 % type.getEnumConstants().length];
        }
        throw new AssertionError("no sample for " + type);
    }

    /**
     * An install at schema 34 lacks the owner and multisig columns of steps 34→35 and 35→36; the
     * upgrade adds them, with their defaults on the rows already there.
     */
    @Test
    public void upgradeFromVersion34AddsOwnerAndMultiSigColumns() {
        Context context = BrareniaApp.get();
        String name = "upgrade34.db";
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(context.getDatabasePath(name), null);
        DaoMaster.createAllTables(new StandardDatabase(old), false);
        rebuildWithout(old, OwnerEntityDao.TABLENAME, "SIGN_WEIGHT", "ROLES");
        rebuildWithout(old, MultiSigEntityDao.TABLENAME, "IS_ENTERPRISE", "MIN_OWNER_COUNT", "MAX_OWNER_COUNT");
        old.execSQL("INSERT INTO " + OwnerEntityDao.TABLENAME + " (" + OwnerEntityDao.Properties.WalletName.columnName
                + ") VALUES (?)", new Object[]{"1Owner"});
        old.setVersion(34);
        old.close();

        DbOpenHelper helper = new DbOpenHelper(context, name);
        Database db = helper.getEncryptedWritableDb("");
        assertNotNull(db);
        assertTrue(columns(db, MultiSigEntityDao.TABLENAME).containsAll(
                java.util.Arrays.asList("IS_ENTERPRISE", "MIN_OWNER_COUNT", "MAX_OWNER_COUNT")));
        OwnerEntity owner = new DaoMaster(db).newSession().getOwnerEntityDao().loadAll().get(0);
        assertEquals("1Owner", owner.getWalletName());
        assertEquals(1, (int) owner.getSignWeight());
        assertEquals(1, (int) owner.getRoles());
        Cursor version = db.rawQuery("PRAGMA user_version", null);
        version.moveToFirst();
        assertEquals(36, version.getInt(0));
        version.close();
    }

    /**
     * An install at schema 3 holds only the wallet, address, TX_RECORD, contact, INPUT and OUTPUT
     * tables, without the columns later steps add; the upgrade brings it to the schema of a new
     * install.
     */
    @Test
    public void upgradeFromVersion3ReachesTheNewInstallSchema() {
        Context context = BrareniaApp.get();
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(context.getDatabasePath("upgrade3.db"), null);
        Database oldDb = new StandardDatabase(old);
        WalletDao.createTable(oldDb, false);
        AddressDao.createTable(oldDb, false);
        TxRecordDao.createTable(oldDb, false);
        ContactDao.createTable(oldDb, false);
        InputDao.createTable(oldDb, false);
        OutputDao.createTable(oldDb, false);
        rebuildWithout(old, WalletDao.TABLENAME, "encrypt_private_key", "private_key_hash", "btc_public_key",
                "eth_wallet_id", "coin_config", "is_locked", "wallet_type", "time_stamp");
        rebuildWithout(old, TxRecordDao.TABLENAME, "SEND_CONTACT_ID", "RECEIVE_CONTACT_ID", "TX_TYPE", "COIN_ID",
                "PRICE_USD", "TX_SIZE", "TX_VSIZE");
        rebuildWithout(old, AddressDao.TABLENAME, "COIN_ID");
        rebuildWithout(old, ContactDao.TABLENAME, "WALLET_TYPE");
        old.setVersion(3);
        old.close();

        Database db = new DbOpenHelper(context, "upgrade3.db").getEncryptedWritableDb("");
        SQLiteDatabase fresh = SQLiteDatabase.openOrCreateDatabase(context.getDatabasePath("fresh.db"), null);
        DaoMaster.createAllTables(new StandardDatabase(fresh), false);
        for (AbstractDao<?, ?> dao : new DaoMaster(db).newSession().getAllDaos()) {
            assertEquals(dao.getTablename(), columns(new StandardDatabase(fresh), dao.getTablename()),
                    columns(db, dao.getTablename()));
        }
    }

    /** Recreates a table as the DAO defines it, minus the given columns (as an older schema had it). */
    private static void rebuildWithout(SQLiteDatabase db, String table, String... dropped) {
        Set<String> drop = new HashSet<>(java.util.Arrays.asList(dropped));
        StringBuilder sql = new StringBuilder("CREATE TABLE \"" + table + "\" (\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT");
        for (String column : columns(new StandardDatabase(db), table)) {
            if (!"_id".equals(column) && !drop.contains(column)) {
                sql.append(", \"").append(column).append('"');
            }
        }
        db.execSQL("DROP TABLE \"" + table + "\"");
        db.execSQL(sql.append(')').toString());
    }

    private static Set<String> columns(Database db, String table) {
        Set<String> columns = new java.util.LinkedHashSet<>();
        Cursor cursor = db.rawQuery("PRAGMA table_info(\"" + table + "\")", null);
        while (cursor.moveToNext()) {
            columns.add(cursor.getString(cursor.getColumnIndex("name")));
        }
        cursor.close();
        return columns;
    }
}
