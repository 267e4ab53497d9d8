package com.brarenia.www;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.brarenia.www.app.BrareniaApp;
import com.brarenia.www.common.widget.EditTextWapper;
import com.brarenia.www.common.widget.dialog.list.ListDialog;
import com.brarenia.www.model.crypto.EncryptUtils;
import com.brarenia.www.model.crypto.WalletEncryptUtils;
import com.brarenia.www.model.wallet.db.entity.Wallet;
import com.brarenia.www.ui.widget.dialog.select.SelectGeneralIntLevelDailog;

import org.bouncycastle.crypto.digests.RIPEMD160Digest;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.web3j.crypto.Bip32ECKeyPair;
import org.web3j.crypto.Hash;
import org.web3j.crypto.Keys;
import org.web3j.crypto.MnemonicUtils;

import java.math.BigInteger;
import java.util.Arrays;

import walletserver.WalletServer;

/**
 * The program's start: the manifest's launcher activity through the real BrareniaApp, on a first
 * run, and on as the app directs until the home screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStartTest {

    private static WalletServer server;

    /** The wallet server's stand-in on loopback, every URL setting pointed at it. */
    @BeforeClass
    public static void startServer() throws java.io.IOException {
        server = StandIn.start();
        com.brarenia.stub.assistant.AssistantServer.start();
    }

    @AfterClass
    public static void stopServer() {
        StandIn.stop(server);
    }

    private static Intent launcher() {
        return Screens.app().getPackageManager().getLaunchIntentForPackage(Screens.app().getPackageName());
    }

    @After
    public void tearDown() {
        Screens.endProcess();
    }

    private static boolean shown(Activity activity, int id) {
        View view = activity.findViewById(id);
        return view != null && view.isShown();
    }

    /** Whether a shown text view of the tree has exactly this text. */
    private static boolean shows(View view, String text) {
        if (view instanceof TextView && view.isShown() && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The key of a BIP39 mnemonic (no passphrase) at a BIP32 path, derived here apart from the pages. */
    private static Bip32ECKeyPair keyAt(String mnemonic, int... path) {
        return Bip32ECKeyPair.deriveKeyPair(Bip32ECKeyPair.generateKeyPair(MnemonicUtils.generateSeed(mnemonic, "")), path);
    }

    /** The P2PKH (version 0) address of the key's compressed public key: base58 of 0, hash160, checksum. */
    private static String p2pkh(Bip32ECKeyPair key) {
        byte[] sha = Hash.sha256(key.getPublicKeyPoint().getEncoded(true));
        byte[] payload = new byte[25];
        RIPEMD160Digest ripemd = new RIPEMD160Digest();
        ripemd.update(sha, 0, sha.length);
        ripemd.doFinal(payload, 1);
        System.arraycopy(Hash.sha256(Hash.sha256(Arrays.copyOf(payload, 21))), 0, payload, 21, 4);
        String digits = "123456789ABCDEFGHJKLMNPQRSTUVWXYZabcdefghijkmnopqrstuvwxyz";
        StringBuilder out = new StringBuilder();
        for (BigInteger n = new BigInteger(1, payload); n.signum() > 0; n = n.divide(BigInteger.valueOf(58))) {
            out.insert(0, digits.charAt(n.mod(BigInteger.valueOf(58)).intValue()));
        }
        return "1" + out; // the leading zero byte
    }

    /** Types into a form field of the screen as a person does. */
    private static void type(Activity activity, int field, String text) {
        ((EditTextWapper) activity.findViewById(field)).getEtText().setText(text);
        Screens.settle(50);
    }

    /** Taps a form field that opens a list to pick from. */
    private static void tap(Activity activity, int field) {
        ((EditTextWapper) activity.findViewById(field)).getEtText().performClick();
        Screens.settle(200);
    }

    /** Taps the given row of the list dialog the screen shows, saving the dialog first. */
    private static void pick(Activity activity, int position, String shot) {
        ListDialog<?, ?> dialog = (ListDialog<?, ?>) ((FragmentActivity) activity).getSupportFragmentManager()
                .findFragmentByTag(SelectGeneralIntLevelDailog.TAG);
        assertNotNull("no list dialog", dialog);
        Screens.save(dialog, shot);
        RecyclerView.ViewHolder row = dialog.getRecyclerView().findViewHolderForAdapterPosition(position);
        assertNotNull("no row " + position, row);
        row.itemView.performClick();
        Screens.settle(300);
    }

    /** Clicks the given row of the screen's list as a person taps it. */
    private static void clickRow(Activity activity, int position) {
        RecyclerView list = activity.findViewById(R.id.list);
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(position);
        assertNotNull("no row " + position, row);
        row.itemView.performClick();
        Screens.settle(200);
    }

    @Test
    public void firstRunCreatesAWalletAsAPersonDoes() throws Exception {
        // The socket setting names a port where nothing listens: the socket must take the URL of
        // the server's config.
        System.setProperty("brarenia.socket_url", "http://127.0.0.1:9");
        Activity splash = Screens.start(launcher(), "01-splash");
        assertEquals("com.brarenia.www.ui.splash.SplashActivity", splash.getClass().getName());

        Activity guide = Screens.next("02-guide", 10000);
        assertEquals("com.brarenia.www.ui.guide.GuideActivity", guide.getClass().getName());

        Screens.click(guide, R.id.btn_create_wallet);
        Activity choice = Screens.next("03-create-or-import", 5000);
        assertEquals("com.brarenia.www.ui.wallet.init.CreateOrImportOrScanActivity", choice.getClass().getName());
        assertTrue(shows(choice.getWindow().getDecorView(), choice.getString(R.string.create_or_import)));

        clickRow(choice, 0);
        Activity type = Screens.next("04-personal-wallet-type", 5000);
        assertEquals("com.brarenia.www.ui.wallet.init.PersonalWalletTypeActivity", type.getClass().getName());

        // Online, the hot wallet row first checks the coin scripts with a fixed address; the
        // bitcoin page answers, and the mnemonic options come next.
        clickRow(type, 0);
        Activity options = Screens.next("05-mnemonic-option", 10000);
        assertEquals("com.brarenia.www.ui.wallet.init.MnemonicOptionActivity", options.getClass().getName());

        // English stays; the word count is picked from its list: 24 words.
        tap(options, R.id.tv_number_of_mnemonic);
        pick(options, 1, "06-mnemonic-count");
        Screens.save(options, "06-mnemonic-option-24");
        assertTrue(shows(options.getWindow().getDecorView(), "24"));
        Screens.click(options, R.id.btn_next);

        Activity name = Screens.next("07-wallet-id", 5000);
        assertEquals("com.brarenia.www.ui.wallet.init.CreateWalletIdActivity", name.getClass().getName());
        type(name, R.id.etw_wallet_name, "alice01");
        Screens.save(name, "07-wallet-id-named");
        Screens.click(name, R.id.btn_next);

        Activity password = Screens.next("08-password", 5000);
        assertEquals("com.brarenia.www.ui.wallet.init.InitWalletActivity", password.getClass().getName());
        type(password, R.id.etw_trade_pwd, "Correct-Horse7");
        type(password, R.id.etw_trade_pwd_confirm, "Correct-Horse7");
        Screens.click(password, R.id.btn_start);
        Screens.save(password, "08-password-set");

        // The bitcoin page makes the 24 words and the BTC keys, the eth page the ETH keys; the
        // server registers the wallet, which is stored with its coins.
        Activity assets = Screens.next("09-add-assets", 30000);
        assertEquals("com.brarenia.www.ui.wallet.info.AddAssetsActivity", assets.getClass().getName());
        Wallet stored = BrareniaApp.get().getComponent().getWalletModel().getWalletRawByName("alice01");
        assertNotNull("the new wallet is stored", stored);
        String mnemonic = WalletEncryptUtils.decryptByPwd(stored.getEncryptMnemonic(), "Correct-Horse7");
        assertEquals(24, mnemonic.split(" ").length);
        assertTrue(MnemonicUtils.validateMnemonic(mnemonic));
        int h = Bip32ECKeyPair.HARDENED_BIT;
        assertEquals(p2pkh(keyAt(mnemonic, 44 | h, h, h, 0, 0)), stored.getLastAddress());
        assertTrue(stored.getExtentedPublicKey().startsWith("xpub"));
        assertEquals(Keys.toChecksumAddress(Keys.getAddress(keyAt(mnemonic, 44 | h, 60 | h, h, 0, 0).getPublicKey())),
                stored.getEthAddress());
        // The server registered it: known by its id, found by its key hash.
        assertEquals("alice01", server.wallets.byHash(EncryptUtils.encryptMD5ToString(stored.getExtentedPublicKey())).walletId);

        // The coins as they are; the new wallet is not backed up yet: later, says the person.
        Screens.click(assets, R.id.action_complete);
        Activity success = Screens.next("10-wallet-created", 10000);
        assertEquals("com.brarenia.www.ui.wallet.init.InitWalletSuccessActivity", success.getClass().getName());
        assertTrue(shows(success.getWindow().getDecorView(), success.getString(R.string.title_wallet_created)));
        Screens.click(success, R.id.btn_bak_wallet_delay);

        Activity main = Screens.next("11-home", 10000);
        assertEquals("com.brarenia.www.ui.main.MainActivity", main.getClass().getName());
        assertTrue("the home screen lists the new wallet", shows(main.getWindow().getDecorView(), "alice01"));
        assertTrue("the tabs", shown(main, R.id.tab_asset) && shown(main, R.id.tab_contact) && shown(main, R.id.tab_setting));
        // The server's config gave the socket's URL, and the socket reached it.
        assertEquals(server.socketUrl(), BrareniaApp.get().getAppModel().getSocketURL());
        long end = System.currentTimeMillis() + 10000;
        while (!BrareniaApp.get().getComponent().getSocket().connected() && System.currentTimeMillis() < end) {
            Screens.settle(50);
        }
        assertTrue("the socket is connected", BrareniaApp.get().getComponent().getSocket().connected());
    }

    @Test
    public void laterStartWithAStoredWalletOpensTheHomeScreenWithItsTabs() {
        // The first start seeds the coin table and finds no wallet.
        Screens.launchApp();

        // A watch wallet as the scan of a cold wallet's QR code stores it: public keys only.
        Wallet wallet = new Wallet();
        wallet.setWalletId("watch1");
        wallet.setExtentedPublicKey("xpub6CUGRUonZSQ4TWtTMmzXdrXDtypWKiKrhko4egpiMZbpiaQL2jkwSB1icqYh2cfDfVxdx4df189oLKnC5fSwqPfgyP3hooxujYzAu3fDVmz");
        wallet.setInternalPublicKey("xpub6CUGRUonZSQ4TWtTMmzXdrXDtypWKiKrhko4egpiMZbpiaQL2jkwSB1icqYh2cfDfVxdx4df189oLKnC5fSwqPfgyP3hooxujYzAu3fDVmz");
        wallet.setLastAddress("1LqBGSKuX5yYUonjxT5qGfpUsXKYYWeabA");
        wallet.setIsBackuped(true);
        wallet.setWalletType("cm");
        Long id = BrareniaApp.get().getComponent().getWalletModel()
                .insertCmWalletAndInitMainnetCoin(wallet).blockingFirst();
        assertTrue(id > 0);

        Activity splash = Screens.start(launcher(), "10-later-start-splash");
        assertEquals("com.brarenia.www.ui.splash.SplashActivity", splash.getClass().getName());
        Activity main = Screens.next("11-home-asset", 10000);
        assertEquals("com.brarenia.www.ui.main.MainActivity", main.getClass().getName());

        ViewPager pages = main.findViewById(R.id.viewPager);
        assertTrue(shows(main.getWindow().getDecorView(), "watch1"));
        assertTrue("the assets page's menu is in the bar", shown(main, R.id.action_assets_scan));

        Screens.click(main, R.id.tab_contact);
        Screens.save(main, "12-home-contact");
        assertEquals(1, pages.getCurrentItem());
        assertTrue("the contacts page's add is in the bar", shown(main, R.id.action_contact_add));
        Screens.click(main, R.id.tab_setting);
        Screens.save(main, "13-home-my");
        assertEquals(2, pages.getCurrentItem());
        Screens.click(main, R.id.tab_asset);
        Screens.save(main, "14-home-asset-again");
        assertEquals(0, pages.getCurrentItem());
        assertFalse(main.isFinishing());
    }
}
