package com.brarenia.www.ui.main.asset;

import static com.brarenia.www.ServerRoutes.json;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brarenia.www.R;
import com.brarenia.www.Screens;
import com.brarenia.www.ServerRoutes;
import com.brarenia.www.app.BrareniaApp;
import com.brarenia.www.common.base.model.js.JsResult;
import com.brarenia.www.common.utils.StringUtils;
import com.brarenia.www.model.btc.db.entity.Address;
import com.brarenia.www.model.btc.db.entity.TxRecord;
import com.brarenia.www.model.coin.CoinModel;
import com.brarenia.www.model.coin.db.entity.Coin;
import com.brarenia.www.model.coin.utils.CoinType;
import com.brarenia.www.model.crypto.EncryptUtils;
import com.brarenia.www.model.crypto.WalletEncryptUtils;
import com.brarenia.www.model.wallet.WalletModel;
import com.brarenia.www.model.wallet.db.entity.Wallet;

import org.json.JSONObject;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.mockwebserver.MockWebServer;

/**
 * The home screen shows the wallet's balance and value: a stored wallet, the app started from its
 * launcher, the server (a MockWebServer on loopback) giving the address indexes it has seen (the
 * bitcoin page derives the missing address), the history, the balance, the fiat rates (config)
 * and the BTC price (the price timer); then the coin's screen lists the server's record.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AssetsTest {

    private static final String MNEMONIC =
            "abandon abandon abandon abandon abandon abandon abandon abandon abandon abandon abandon about";
    /** The second receive address (m/44'/0'/0'/0/1) of the mnemonic: only the address sync knows it. */
    private static final String ADDRESS_1 = "1Ak8PffB2meyfYnbXZR9EGfLfFZVpzJvQP";
    private static final String TX = "4a5e1e4baab89f3a32518a88c31bc87f618f76673e2cc77ab2127b7afdeda33b";

    private static final String CACHE_VERSION = "POST /brarenia/wallet/getCacheVersion";
    private static final String BALANCE = "POST /brarenia/wallet/getBalance";

    private static MockWebServer server;
    private static final ServerRoutes routes = new ServerRoutes();

    @BeforeClass
    public static void startServer() throws IOException {
        server = routes.serveAsBaseUrl();
    }

    @AfterClass
    public static void stopServer() throws IOException {
        System.clearProperty("brarenia.base_url");
        server.shutdown();
    }

    @After
    public void tearDown() {
        Screens.endProcess();
    }

    @Test
    public void homeShowsTheWalletsBalanceAndValueAndTheCoinListsItsRecord() throws Exception {
        Screens.launchApp();
        WalletModel walletModel = (WalletModel) field("mWalletModel");
        CoinModel coinModel = (CoinModel) field("mCoinModel");
        Coin btc = coinModel.getCoinRawByType(CoinType.BTC);
        // A wallet stored as an import stores it: keys from the bitcoin page, secrets under the password.
        AtomicReference<JsResult> keys = new AtomicReference<>();
        BrareniaApp.get().getComponent().getBtcModel()
                .validateMnemonicReturnSeedHexAndXPublicKeyAndAddr(MNEMONIC, 0, "", (f, r) -> keys.set(r));
        ServerRoutes.waitFor(() -> keys.get() != null);
        String[] data = keys.get().getData();
        Wallet wallet = new Wallet();
        wallet.setName("Savings");
        wallet.setWalletType("cm");
        wallet.setMnemonic(MNEMONIC);
        wallet.setSeedHex(data[1]);
        wallet.setExtentedPublicKey(data[2]);
        wallet.setInternalPublicKey(data[3]);
        wallet.setLastAddress(data[4]);
        wallet.setLastAddressIndex(0L);
        assertTrue(WalletEncryptUtils.encryptWallet("Passw0rd!", wallet));
        wallet.setIsBackuped(true);
        wallet.setIsDefault(true);
        long id = walletModel.insertCmWalletAndInitMainnetCoin(wallet).blockingFirst();
        wallet.setId(id);
        walletModel.updateWalletCoinConfig(wallet, StringUtils.buildAllCoinConfig(Collections.singletonList(btc)));

        // The server has seen receive index 1; the history pays 0.05 BTC to that address.
        routes.on(CACHE_VERSION, json("{\"status\":0,\"data\":{\"coinMap\":"
                + "{\"BTC\":{\"indexNo\":1,\"changeIndexNo\":0,\"coinType\":\"BTC\"}}}}"));
        routes.on("POST /brarenia/wallet/getAllTxList", json("{\"status\":0,\"data\":{\"BTC\":[{\"txHash\":\"" + TX
                + "\",\"createdTime\":\"1700000000\",\"timestamp\":1700000000,\"height\":800000,\"txType\":0,"
                + "\"inputs\":[{\"address\":\"1BvBMSEYstWetqTFn5Au4m4GFg7xJaNVN2\",\"value\":5010000}],"
                + "\"outputs\":[{\"address\":\"" + ADDRESS_1 + "\",\"value\":5000000}]}]}}"));
        routes.on(BALANCE, json("{\"status\":0,\"data\":{\"Savings\":{\"BTC\":{\"balance\":\"5000000\",\"unconfirm\":\"0\"}}}}"));
        routes.on("POST /brarenia/bitcoin/wallet/getConfig2", json("{\"status\":0,\"data\":{\"fiatUSDRateNew\":\"USD:1,EUR:0.9\"}}"));
        routes.on("POST /brarenia/eth/rate/query_price", json("{\"status\":0,\"data\":{\"priceList\":[{\"symbol\":\"BTC\",\"usd\":\"60000\",\"value\":\"60000\"}]}}"));

        Intent launch = Screens.app().getPackageManager().getLaunchIntentForPackage(Screens.app().getPackageName());
        Screens.start(launch, "assets-01-splash");
        Activity main = Screens.next("assets-02-home", 10000);
        assertEquals("com.brarenia.www.ui.main.MainActivity", main.getClass().getName());
        View home = main.getWindow().getDecorView();
        until(() -> find(home, "$ 3,000") != null, 10000);
        Screens.save(main, "assets-03-home-balance");

        // 0.05 BTC at $60,000: the total, the coin and the wallet row.
        assertEquals("3,000", ((TextView) main.findViewById(R.id.tv_total_asset)).getText().toString());
        assertEquals("$", ((TextView) main.findViewById(R.id.tv_assets_btc_label)).getText().toString());
        assertEquals("0.05", ((TextView) main.findViewById(R.id.tv_coin_amount)).getText().toString());
        assertEquals(R.id.tv_wallet_amount, find(home, "$ 3,000").getId());
        // What was asked and stored: the address the page derived, the balance, the price.
        String keyHash = EncryptUtils.encryptMD5ToString(wallet.getExtentedPublicKey());
        asked(CACHE_VERSION, keyHash);
        assertEquals("BTC", asked(BALANCE, keyHash).getJSONArray("coins").getString(0));
        Address synced = BrareniaApp.get().getComponent().getBtcModel()
                .getAddressRawByNameWalletIdCoinId(ADDRESS_1, id, btc.getId());
        assertNotNull("the page derived receive address 1", synced);
        assertEquals(Long.valueOf(1), synced.getIndex());
        assertEquals(5000000L, (long) walletModel.getWalletRawById(id).getBalance());
        assertEquals(60000d, coinModel.getCoinRawByType(CoinType.BTC).getUsd(), 0);
        List<TxRecord> records = BrareniaApp.get().getDaoSession().getTxRecordDao().loadAll();
        assertEquals(1, records.size());
        assertEquals(TX, records.get(0).getTxHash());
        assertEquals(Long.valueOf(5000000), records.get(0).getSumAmount());

        // The wallet, then its BTC row: the coin's screen lists the record.
        tapRow(main, "Savings");
        Activity info = Screens.next("assets-04-wallet", 5000);
        Screens.settle(300);
        Screens.save(info, "assets-04-wallet");
        tapRow(info, "BTC");
        Activity coin = Screens.next("assets-05-btc", 5000);
        until(() -> find(coin.getWindow().getDecorView(), "+0.05 BTC") != null, 5000);
        Screens.save(coin, "assets-05-btc-record");
        assertEquals("Received", ((TextView) coin.findViewById(R.id.tv_status)).getText().toString());
    }

    /**
     * The wallet's request on the route (earlier tests' apps may still ask this server for prices
     * on their timers, so requests are matched by the wallet's key hash).
     */
    private static JSONObject asked(String route, String keyHash) throws Exception {
        while (true) {
            JSONObject body = routes.body(route);
            if (keyHash.equals(body.getJSONArray("extendedKeysHash").getString(0))) {
                return body;
            }
        }
    }

    /** Runs the app until the condition holds, failing after the given time. */
    private static void until(java.util.function.BooleanSupplier condition, long millis) {
        long end = System.currentTimeMillis() + millis;
        while (!condition.getAsBoolean()) {
            assertTrue("not shown in time", System.currentTimeMillis() < end);
            Screens.settle(50);
        }
    }

    /** Taps the list row that shows the text, as a person does. */
    private static void tapRow(Activity activity, String text) {
        View row = find(activity.getWindow().getDecorView(), text);
        assertNotNull("no row shows " + text, row);
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        row.performClick();
        Screens.settle(200);
    }

    /** The shown text view with exactly this text. */
    private static View find(View view, String text) {
        if (view instanceof TextView && view.isShown() && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static Object field(String name) throws Exception {
        Field field = BrareniaApp.class.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(BrareniaApp.get());
    }
}
