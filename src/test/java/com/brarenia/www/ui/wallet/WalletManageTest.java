package com.brarenia.www.ui.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.Switch;

import androidx.fragment.app.DialogFragment;

import com.brarenia.www.Flows;
import com.brarenia.www.R;
import com.brarenia.www.Screens;
import com.brarenia.www.ServerRoutes;
import com.brarenia.www.StandIn;
import com.brarenia.www.Steps;
import com.brarenia.www.app.BrareniaApp;
import com.brarenia.www.common.utils.StringUtils;
import com.brarenia.www.model.coin.utils.CoinType;
import com.brarenia.www.model.crypto.EncryptUtils;
import com.brarenia.www.model.crypto.WalletEncryptUtils;
import com.brarenia.www.model.wallet.WalletModel;
import com.brarenia.www.model.wallet.db.entity.Wallet;
import com.brarenia.www.ui.guide.GuideActivity;
import com.brarenia.www.ui.wallet.info.WalletInfoActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;
import org.web3j.crypto.Credentials;
import org.web3j.crypto.Keys;

import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import walletserver.WalletServer;
import walletserver.Wallets;

/**
 * Creating, importing and managing wallets from the program's start, each screen started from its
 * intent marshalled through a Parcel as on a device: an online mnemonic import makes a hot,
 * registered wallet whose balance is asked for; re-importing a known mnemonic resets the password;
 * an ETH private key makes an ETH wallet that is registered; a phone cold wallet made offline keeps
 * the coins added with its one password and offers its watch wallet's code, which its screens show
 * offline, as a wallet locked to cold does; a failed registration can be retried; the wallet list
 * follows deletes, and the guide follows the last one.
 * The server is the wallet server's stand-in; a MockWebServer gives the failed registration, an HTTP
 * error the stand-in never answers.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class WalletManageTest {

    private static final String MNEMONIC =
            "abandon abandon abandon abandon abandon abandon abandon abandon abandon abandon abandon about";
    /** Its seed (no passphrase), and the receive chain m/44'/0'/0'/0 xpub the wallet keeps. */
    private static final String SEED_HEX = "5eb00bbddcf069084889a8ab9155568165f5c453ccb85e70811aaed6f6da5fc1"
            + "9a5ac40b389cd370d086206dec8aa6c43daea6690f20ad3d8d48b2d2ce9e38e4";
    private static final String RECEIVE_XPUB = "xpub6ELHKXNimKbxMCytPh7EdC2QXx46T9qLDJWGnTraz1H9kMMFdcduoU69wh9cxP12wDxqAAfbaESWGYt5rREsX1J8iR2TEunvzvddduAPYcY";
    private static final String ETH_KEY = "4c0883a69102937d6231471b5dbb6204fe5129617082792ae468d01a3f362318";
    private static final String PASSWORD = "Correct-Horse7";

    private static final String CREATE = "POST /brarenia/wallet/create";

    private WalletServer server;

    @Before
    public void startServer() {
        server = StandIn.start();
    }

    @After
    public void tearDown() {
        Screens.endProcess();
        if (server != null) {
            StandIn.stop(server);
        }
    }

    @Test
    public void anOnlineMnemonicImportMakesAHotRegisteredWalletWhoseBalanceIsAsked() throws Exception {
        Activity choice = guideToCreateOrImport("import-01");
        Flows.clickRow(choice, 2);
        Flows.tapRow(Flows.shownDialog(choice).getDialog().getWindow().getDecorView(), importOption(choice, 0));
        Activity words = Flows.next("import-02-mnemonic", 5000);
        ((EditText) words.findViewById(R.id.et_input_mnemonic)).setText(MNEMONIC);
        Screens.click(words, R.id.btn_next);

        // New to the server and online: named, then a password; no cold wallet type in between.
        Activity name = Flows.next("import-03-wallet-id", 60000);
        assertEquals("com.brarenia.www.ui.wallet.init.CreateWalletIdActivity", name.getClass().getName());
        Flows.type(name, R.id.etw_wallet_name, "dave01");
        Screens.click(name, R.id.btn_next);
        Activity assets = Flows.setPassword("import-04", PASSWORD);
        assertEquals("com.brarenia.www.ui.wallet.info.AddAssetsActivity", assets.getClass().getName());

        assertEquals(EncryptUtils.encryptMD5ToString(RECEIVE_XPUB), server.wallets.get("dave01").keysHash);
        Wallet stored = walletModel().getWalletRawByName("dave01");
        assertFalse("hot", stored.isLocked());
        assertEquals("cm", stored.getWalletType());
        assertTrue(WalletEncryptUtils.checkUserPwd(PASSWORD, stored));

        // The success screen asks the server for the imported wallet's balances: the ledger pays its
        // ETH address 1 ETH.
        Screens.click(assets, R.id.action_complete);
        Flows.next("import-05-imported", 30000);
        Flows.until(() -> "1000000000000000000".equals(BrareniaApp.get().getComponent().getEthModel()
                .getEthWalletRawByWalletId(stored.getId()).getWei()), 30000);
    }

    @Test
    public void aPasswordResetByReimportOpensWithTheNewPassword() throws Exception {
        Screens.launchApp();
        Wallet known = new Wallet();
        known.setName("erin01");
        known.setWalletType("cm");
        known.setMnemonic(MNEMONIC);
        known.setSeedHex(SEED_HEX);
        known.setExtentedPublicKey(RECEIVE_XPUB);
        known.setIsBackuped(true);
        assertTrue(WalletEncryptUtils.encryptWallet("Forgotten-Horse1", known));
        walletModel().insertCmWalletAndInitMainnetCoin(known).blockingFirst();
        BrareniaApp.get().setWallets(null);

        // Home, the wallets' "+", import, mnemonic.
        Screens.start(Flows.launcher(), "reset-01-splash");
        Activity main = Flows.next("reset-02-home", 30000);
        Screens.settle(300);
        shownView(main.getWindow().getDecorView(), R.id.iv_plus).performClick();
        PopupWindow menu = shadowOf(Screens.app()).getLatestPopupWindow();
        menu.getContentView().findViewById(R.id.row_import_wallet).performClick();
        Screens.settle(200);
        Flows.tapRow(Flows.shownDialog(main).getDialog().getWindow().getDecorView(), importOption(main, 0));
        Activity words = Flows.next("reset-03-mnemonic", 5000);
        ((EditText) words.findViewById(R.id.et_input_mnemonic)).setText(MNEMONIC);
        Screens.click(words, R.id.btn_next);
        Flows.shownDialog(words).getDialog().findViewById(R.id.dialog_btn_positive).performClick();
        Screens.settle(100);

        Activity done = Flows.setPassword("reset-04", "Remembered-Horse2");
        assertEquals("com.brarenia.www.ui.wallet.init.InitWalletSuccessActivity", done.getClass().getName());
        Wallet stored = walletModel().getWalletRawByName("erin01");
        assertTrue("the new password opens it", WalletEncryptUtils.checkUserPwd("Remembered-Horse2", stored));
        assertFalse("the old one does not", WalletEncryptUtils.checkUserPwd("Forgotten-Horse1", stored));
    }

    @Test
    public void anEthPrivateKeyWalletHoldsEthAndNoBtcAndIsRegistered() throws Exception {
        Activity choice = guideToCreateOrImport("key-01");
        Flows.clickRow(choice, 2);
        Flows.tapRow(Flows.shownDialog(choice).getDialog().getWindow().getDecorView(), importOption(choice, 1));
        Flows.clickRow(Flows.next("key-02-coin", 5000), 1); // ETH
        Activity key = Flows.next("key-03-private-key", 5000);
        Flows.until(() -> key.findViewById(R.id.btn_next).isEnabled(), 30000);
        ((EditText) key.findViewById(R.id.et_input_privatekey)).setText(ETH_KEY);
        Screens.click(key, R.id.btn_next);
        Flows.until(() -> Flows.shownDialogOrNull(key) != null, 30000);
        Flows.shownDialog(key).getDialog().findViewById(R.id.dialog_btn_positive).performClick(); // the security tip
        Activity name = Flows.next("key-04-wallet-id", 5000);
        Flows.type(name, R.id.etw_wallet_name, "frank01");
        Screens.click(name, R.id.btn_next);
        Activity assets = Flows.setPassword("key-05", PASSWORD);
        Screens.settle(300);
        Screens.save(assets, "key-06-add-assets");

        Wallet stored = walletModel().getWalletRawByName("frank01");
        Wallets.Wallet registered = server.wallets.byHash(EncryptUtils.encryptMD5ToString(stored.getBtcPublicKey()));
        assertEquals("frank01", registered.walletId);
        assertEquals(Keys.toChecksumAddress(Credentials.create(ETH_KEY).getAddress()),
                Keys.toChecksumAddress(registered.ethAddress));
        assertEquals(Collections.singletonList(coinId(CoinType.ETH)), StringUtils.parseCoinConfigEnCoin(stored.getCoinConfig()));
        assertNull("no BTC coin wallet", BrareniaApp.get().getComponent().getCoinModel()
                .getCoinWalletRawByWalletIdAndCoinId(stored.getId(), coinId(CoinType.BTC)));
        assertTrue("ETH shown", coinSwitch(assets, "Ethereum").isChecked());
        assertFalse("BTC not", coinSwitch(assets, "Bitcoin").isChecked());
    }

    @Test
    public void aPhoneColdWalletMadeOfflineKeepsItsCoinsAndOffersItsWatchWalletsCode() {
        ConnectivityManager network = (ConnectivityManager) Screens.app().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(network).setActiveNetworkInfo(null);
        Activity choice = guideToCreateOrImport("cold-01");
        Flows.clickRow(choice, 0);
        Flows.clickRow(Flows.next("cold-02-wallet-type", 5000), 1); // phone, offline
        Screens.click(Flows.next("cold-03-mnemonic-option", 30000), R.id.btn_next);
        Activity name = Flows.next("cold-04-wallet-id", 5000);
        Flows.type(name, R.id.etw_wallet_name, "gina01");
        Screens.click(name, R.id.btn_next);
        Activity assets = Flows.setPassword("cold-05", PASSWORD);
        Screens.settle(300);

        // LTC's keys take the wallet's one password: it has no cold-wallet password.
        coinSwitch(assets, "Litecoin").performClick();
        Steps.password(assets, PASSWORD);
        Flows.until(() -> coinSwitch(assets, "Litecoin").isChecked(), 60000);
        Screens.save(assets, "cold-06-ltc-added");
        Screens.click(assets, R.id.action_complete);
        Activity created = Flows.next("cold-07-created", 30000);
        Wallet stored = walletModel().getWalletRawByName("gina01");
        assertTrue("cold", stored.isNewColdWallet());
        assertFalse("no cold-wallet password", stored.isOldColdWallet());
        assertTrue(StringUtils.parseCoinConfigEnCoin(stored.getCoinConfig()).containsAll(
                Arrays.asList(coinId(CoinType.ETH), coinId(CoinType.LTC))));
        // Its password opens it, as the backup and offline-signing dialogs check; not registered.
        assertTrue(WalletEncryptUtils.checkUserPwd(PASSWORD, stored));
        assertNull(server.wallets.get("gina01"));
        // It holds its BTC native SegWit keys, which its watch wallet's code carries.
        assertTrue(StringUtils.isNotEmpty(BrareniaApp.get().getComponent().getCoinModel()
                .getCoinWalletRawByWalletIdAndCoinId(stored.getId(), coinId(CoinType.BTC_SW_D)).getExtentedPublicKey()));

        // Back home, it offers the watch wallet's code.
        Screens.click(created, R.id.btn_bak_wallet_delay);
        Activity home = Flows.next("cold-08-home", 30000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        Screens.settle(200);
        DialogFragment offer = Flows.shownDialog(home);
        Screens.save(offer, "cold-09-offer");
        offer.getDialog().findViewById(R.id.dialog_btn_positive).performClick();
        Activity code = Flows.next("cold-10-watch-code", 10000);
        Screens.settle(1000);
        Screens.save(code, "cold-10-watch-code");
        assertNotNull("its code", ((ImageView) code.findViewById(R.id.iv_qrcode)).getDrawable());
    }

    @Test
    public void aPhoneColdWalletShowsItsWatchCodeOfflineAndAddsACoinWithItsOnePassword() {
        Screens.launchApp();
        Wallet cold = StandIn.importedWallet("lena01", PASSWORD);
        cold.setLocked(true); // as InitWalletPresenter stores a phone cold wallet: one password
        walletModel().updateWalletEncryptFields(cold).blockingFirst();
        ConnectivityManager network = (ConnectivityManager) Screens.app().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(network).setActiveNetworkInfo(null);
        BrareniaApp.get().setWallets(null);
        Screens.start(Flows.launcher(), "phone-cold-01-splash");
        Activity main = Flows.next("phone-cold-02-home", 30000);
        Steps.row(main, R.id.tv_wallet_name, "lena01").performClick();
        Activity info = Flows.next("phone-cold-03-wallet", 5000);
        assertTrue(info.findViewById(R.id.btn_config_watch_wallet).isShown());

        // A coin added now takes the wallet's password alone.
        Screens.click(info, R.id.fab_add);
        Activity assets = Flows.next("phone-cold-04-add", 5000);
        Screens.settle(300);
        coinSwitch(assets, "Dogecoin").performClick();
        Steps.password(assets, PASSWORD);
        Flows.until(() -> coinSwitch(assets, "Dogecoin").isChecked(), 60000);
        Screens.save(assets, "phone-cold-05-doge-added");
        assertTrue(StringUtils.parseCoinConfigEnCoin(walletModel().getWalletRawByName("lena01").getCoinConfig())
                .contains(coinId(CoinType.DOGE)));

        Screens.click(info, R.id.action_wallet_manager);
        Activity detail = Flows.next("phone-cold-06-detail", 5000);
        assertTrue(detail.findViewById(R.id.wmiv_wallet_config_watch_wallet).isShown());
    }

    @Test
    public void aWalletLockedToColdShowsItsWatchWalletsCode() {
        Screens.launchApp();
        StandIn.importedWallet("kate01", PASSWORD);
        BrareniaApp.get().setWallets(null);
        Screens.start(Flows.launcher(), "locked-01-splash");
        Activity main = Flows.next("locked-02-home", 30000);
        Steps.row(main, R.id.tv_wallet_name, "kate01").performClick();
        Activity info = Flows.next("locked-03-wallet", 5000);
        Screens.click(info, R.id.action_wallet_manager);
        Activity detail = Flows.next("locked-04-detail", 5000);

        Flows.setCold(detail, "locked-05-set-cold", PASSWORD);
        Steps.await(() -> walletModel().getWalletRawByName("kate01").isOldColdWallet());
        Wallet locked = walletModel().getWalletRawByName("kate01");
        assertTrue(locked.isNewColdWallet());

        // Offline, its wallet screen (as the home screen's list opens it) and its detail offer its
        // watch wallet's code.
        ConnectivityManager network = (ConnectivityManager) Screens.app().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(network).setActiveNetworkInfo(null);
        WalletInfoActivity.start(main, locked);
        Activity coldInfo = Flows.next("locked-06-cold-wallet", 5000);
        assertTrue(coldInfo.findViewById(R.id.btn_config_watch_wallet).isShown());
        Screens.click(coldInfo, R.id.action_wallet_manager);
        Activity coldDetail = Flows.next("locked-07-cold-detail", 5000);
        assertTrue(coldDetail.findViewById(R.id.wmiv_wallet_config_watch_wallet).isShown());
        Screens.click(coldDetail, R.id.wmiv_wallet_config_watch_wallet);
        Activity code = Flows.next("locked-08-watch-code", 5000);
        Screens.settle(1000);
        Screens.save(code, "locked-08-watch-code");
        assertNotNull("its code", ((ImageView) code.findViewById(R.id.iv_qrcode)).getDrawable());
    }

    @Test
    public void aFailedRegistrationLetsStartBePressedAgain() throws Exception {
        StandIn.stop(server);
        server = null;
        ServerRoutes routes = new ServerRoutes();
        routes.on("POST /brarenia/bitcoin/wallet/checkWalletId", ok());
        routes.on(CREATE, new MockResponse().setResponseCode(502), ok());
        MockWebServer failing = routes.serveAsBaseUrl();
        // The app's speed test, which picks its server, finds only this one.
        System.setProperty("brarenia.speed_main_url", System.getProperty("brarenia.base_url"));
        System.setProperty("brarenia.speed_h2_url", System.getProperty("brarenia.base_url"));
        try {
            failedRegistrationIsRetried(routes);
        } finally {
            System.clearProperty("brarenia.base_url");
            System.clearProperty("brarenia.speed_main_url");
            System.clearProperty("brarenia.speed_h2_url");
            failing.shutdown();
        }
    }

    private void failedRegistrationIsRetried(ServerRoutes routes) throws Exception {
        Activity choice = guideToCreateOrImport("retry-01");
        Flows.clickRow(choice, 0);
        Flows.clickRow(Flows.next("retry-02-wallet-type", 5000), 0);
        Screens.click(Flows.next("retry-03-mnemonic-option", 30000), R.id.btn_next);
        Activity name = Flows.next("retry-04-wallet-id", 5000);
        Flows.type(name, R.id.etw_wallet_name, "hank01");
        Screens.click(name, R.id.btn_next);
        Activity password = Flows.next("retry-05-password", 5000);
        Flows.type(password, R.id.etw_trade_pwd, PASSWORD);
        Flows.type(password, R.id.etw_trade_pwd_confirm, PASSWORD);
        Screens.click(password, R.id.btn_start);
        Flows.until(() -> password.getString(R.string.error_connection).equals(ShadowToast.getTextOfLatestToast()), 90000);
        Screens.save(password, "retry-06-failed");
        assertTrue("Start can be pressed again", password.findViewById(R.id.btn_start).isEnabled());
        assertNull(walletModel().getWalletRawByName("hank01"));

        Screens.settle(1100); // past the double-click guard
        Screens.click(password, R.id.btn_start);
        Activity assets = Flows.next("retry-07-add-assets", 90000);
        assertEquals("com.brarenia.www.ui.wallet.info.AddAssetsActivity", assets.getClass().getName());
        assertEquals(2, routes.count(CREATE));
        assertFalse(walletModel().getWalletRawByName("hank01").isLocked());
    }

    @Test
    public void theWalletListFollowsADeleteAndTheLastOneLeadsToTheGuide() {
        Screens.launchApp();
        watchWallet("ivy01", "xpub6CUGRUonZSQ4TWtTMmzXdrXDtypWKiKrhko4egpiMZbpiaQL2jkwSB1icqYh2cfDfVxdx4df189oLKnC5fSwqPfgyP3hooxujYzAu3fDVmz");
        watchWallet("jay01", RECEIVE_XPUB);
        BrareniaApp.get().setWallets(null);
        Screens.start(Flows.launcher(), "delete-01-splash");
        Activity main = Flows.next("delete-02-home", 30000);
        Screens.click(main, R.id.tab_setting);
        Flows.tapRow(main, main.getString(R.string.title_wallet_manage));
        ActivityController<Activity> list = startKept(shadowOf(Screens.app()).getNextStartedActivity());
        Screens.save(list.get(), "delete-03-list");
        assertTrue(Flows.shows(list.get(), "ivy01") && Flows.shows(list.get(), "jay01"));

        deleteFrom(list, "jay01", "delete-04");
        list.restart().resume();
        Screens.settle(300);
        Screens.save(list.get(), "delete-05-list-after");
        assertFalse("the deleted wallet is gone from the list", Flows.shows(list.get(), "jay01"));
        assertTrue(Flows.shows(list.get(), "ivy01"));

        deleteFrom(list, "ivy01", "delete-06");
        assertTrue(list.get().isFinishing());
        Intent next = shadowOf(Screens.app()).getNextStartedActivity();
        assertEquals(GuideActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(walletModel().getRawWallets().isEmpty());
    }

    // ---------------------------------------------------------------------------------------------

    private static MockResponse ok() {
        return ServerRoutes.json("{\"status\":0,\"data\":null}");
    }

    private static WalletModel walletModel() {
        return BrareniaApp.get().getComponent().getWalletModel();
    }

    private static Long coinId(CoinType type) {
        return BrareniaApp.get().getComponent().getCoinModel().getCoinRawByType(type).getId();
    }

    private static String importOption(Activity activity, int index) {
        return activity.getResources().getStringArray(R.array.dialog_import_wallet)[index];
    }

    /** A first run from the launcher to the guide's create-or-import choice. */
    private static Activity guideToCreateOrImport(String shot) {
        Screens.start(Flows.launcher(), shot + "-splash");
        Activity guide = Flows.next(shot + "-guide", 30000);
        Screens.click(guide, R.id.btn_create_wallet);
        return Flows.next(shot + "-create-or-import", 5000);
    }

    private static View shownView(View view, int id) {
        if (view.getId() == id && view.isShown()) {
            return view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                View found = shownView(((android.view.ViewGroup) view).getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static Switch coinSwitch(Activity assets, String name) {
        View row = Flows.find(assets.getWindow().getDecorView(), name);
        while (row.findViewById(R.id.switch_right) == null) {
            row = (View) row.getParent();
        }
        return row.findViewById(R.id.switch_right);
    }

    /** A watch wallet as the scan of a cold wallet's QR code stores it: public keys only. */
    private static void watchWallet(String name, String xpub) {
        Wallet wallet = new Wallet();
        wallet.setWalletId(name);
        wallet.setExtentedPublicKey(xpub);
        wallet.setInternalPublicKey(xpub);
        wallet.setIsBackuped(true);
        wallet.setWalletType("cm");
        walletModel().insertCmWalletAndInitMainnetCoin(wallet).blockingFirst();
    }

    /** Starts the screen and keeps its controller, so that it can be left and returned to. */
    @SuppressWarnings("unchecked")
    private static ActivityController<Activity> startKept(Intent intent) {
        try {
            ActivityController<Activity> controller = Robolectric.buildActivity(
                    (Class<Activity>) Class.forName(intent.getComponent().getClassName()), intent).setup();
            Screens.settle(300);
            return controller;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** From the wallet list: the wallet's detail, its menu's delete, confirmed; back on the list. */
    private static void deleteFrom(ActivityController<Activity> list, String wallet, String shot) {
        Flows.tapRow(list.get(), wallet);
        list.pause().stop();
        Activity detail = Flows.next(shot + "-detail", 5000);
        shadowOf(detail).clickMenuItem(R.id.action_delete_wallet);
        Screens.settle(200);
        Screens.save(Flows.shownDialog(detail), shot + "-confirm");
        Flows.shownDialog(detail).getDialog().findViewById(R.id.dialog_btn_positive).performClick();
        Flows.until(detail::isFinishing, 5000);
    }
}
