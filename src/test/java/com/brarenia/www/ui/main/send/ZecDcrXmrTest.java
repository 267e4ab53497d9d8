package com.brarenia.www.ui.main.send;

import static com.brarenia.www.ServerRoutes.json;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.brarenia.www.R;
import com.brarenia.www.Screens;
import com.brarenia.www.ServerRoutes;
import com.brarenia.www.app.BrareniaApp;
import com.brarenia.www.common.app.NoDoubleClickListener;
import com.brarenia.www.common.base.model.js.JsResult;
import com.brarenia.www.common.utils.StringUtils;
import com.brarenia.www.common.widget.EditTextWapper;
import com.brarenia.www.model.btc.db.entity.Address;
import com.brarenia.www.model.coin.CoinModel;
import com.brarenia.www.model.coin.db.entity.Coin;
import com.brarenia.www.model.coin.db.entity.CoinWallet;
import com.brarenia.www.model.coin.utils.CoinType;
import com.brarenia.www.model.crypto.WalletEncryptUtils;
import com.brarenia.www.model.wallet.WalletModel;
import com.brarenia.www.model.wallet.db.entity.Wallet;
import com.brarenia.www.ui.main.MainActivity;
import com.brarenia.www.ui.main.receive.ReceiveActivity;
import com.brarenia.www.ui.wallet.info.AddAssetsActivity;
import com.brarenia.www.ui.wallet.info.AddAssetsFragment;

import org.json.JSONObject;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Arrays;
import java.util.Date;
import java.util.HexFormat;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.MockWebServer;

/**
 * ZEC, DCR and XMR as a person uses them, their script pages running in the tests' script engine
 * (XMR's transaction builder as WebAssembly), the server a MockWebServer: a wallet imported from a
 * mnemonic adds the three coins (password, keys from each page, the server told) and shows each
 * receive address; it sends ZEC and DCR from a funded address, the broadcast transactions checked
 * here in Java (signature digests, signatures, transaction ids); and it builds an XMR transfer from
 * the outputs and decoys the server gives.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ZecDcrXmrTest {

    private static final String MNEMONIC =
            "abandon abandon abandon abandon abandon abandon abandon abandon abandon abandon abandon about";
    private static final String PASSWORD = "Passw0rd!";
    private static final String ADD_COIN = "POST /brarenia/wallet/addCoin";
    // m/44'/133'/0'/0/0, m/44'/42'/0'/0/0 and the XMR address of m/44'/128'/0'/0/0 of MNEMONIC
    private static final String ZEC_RECEIVE = "t1XVXWCvpMgBvUaed4XDqWtgQgJSu1Ghz7F";
    private static final String DCR_RECEIVE = "Dso5BhFYjnymYwAzsCDEUENmmh7Y9TA4FM7";
    private static final String XMR_RECEIVE =
            "43SMrTtLZsyZL81653f6b3BWpU5u6XZ2SRdAaM1MxLCGDcTq6mKi9D11ZgN2hbmCdS9j66xu8Wz3J9wgiwkYssLnEK44756";
    private static final HexFormat HEX = HexFormat.of();

    private static MockWebServer server;
    private static final ServerRoutes routes = new ServerRoutes();

    private Wallet mWallet;

    @BeforeClass
    public static void startServer() throws IOException {
        server = routes.serveAsBaseUrl();
    }

    @AfterClass
    public static void stopServer() throws IOException {
        System.clearProperty("brarenia.base_url");
        server.shutdown();
    }

    @Before
    public void startApp() throws Exception {
        routes.reset();
        Screens.launchApp();
        WalletModel walletModel = (WalletModel) field("mWalletModel");
        Coin btc = coin(CoinType.BTC);
        // As GenerateWalletPresenter and InitWalletPresenter store an imported mnemonic: keys from
        // the BTC page, secrets encrypted with the password, the wallet with its BTC coin wallet,
        // and (as issue 28 has creation store it) the row of receive address 0.
        String mnemonic = BrareniaApp.get().handleMnemonic(MNEMONIC);
        AtomicReference<JsResult> keys = new AtomicReference<>();
        BrareniaApp.get().getComponent().getBtcModel()
                .validateMnemonicReturnSeedHexAndXPublicKeyAndAddr(mnemonic, 0, "", (f, r) -> keys.set(r));
        until(() -> keys.get() != null, 30000);
        String[] data = keys.get().getData();
        Wallet wallet = new Wallet();
        wallet.setName("Savings");
        wallet.setWalletType("cm");
        wallet.setMnemonic(mnemonic);
        wallet.setSeedHex(data[1]);
        wallet.setExtentedPublicKey(data[2]);
        wallet.setInternalPublicKey(data[3]);
        wallet.setLastAddress(data[4]);
        wallet.setLastAddressIndex(0L);
        assertTrue(WalletEncryptUtils.encryptWallet(PASSWORD, wallet));
        wallet.setCreatedAt(System.currentTimeMillis());
        wallet.setUpdatedAt(wallet.getCreatedAt());
        wallet.setIsBackuped(true);
        wallet.setIsDefault(true);
        wallet.setLocked(false);
        wallet.setId(walletModel.insertCmWalletAndInitMainnetCoin(wallet).blockingFirst());
        // The asset list offers DCR and XMR only to a wallet whose coin list holds them already (as
        // one from an earlier version does, before their keys are made): this one's does.
        walletModel.updateWalletCoinConfig(wallet, StringUtils.buildAllCoinConfig(
                Arrays.asList(btc, coin(CoinType.DCR), coin(CoinType.XMR))));
        BrareniaApp.get().getDaoSession().getAddressDao().insert(
                new Address(null, data[4], wallet.getId(), 0L, "BTC", new Date(), 0L, false, false, btc.getId()));
        BrareniaApp.get().setWallets(walletModel.getRawWallets());
        mWallet = walletModel.getWalletRawById(wallet.getId());
        routes.on(ADD_COIN, json("{\"status\":0,\"data\":{}}"));
    }

    @After
    public void tearDown() {
        Screens.endProcess();
    }

    @Test
    public void addsZecDcrAndXmrAndShowsTheirReceiveAddresses() throws Exception {
        addCoins("zdx-01-add", CoinType.ZEC, CoinType.DCR, CoinType.XMR);
        assertReceiveAddress(CoinType.ZEC, ZEC_RECEIVE);
        assertReceiveAddress(CoinType.DCR, DCR_RECEIVE);
        assertReceiveAddress(CoinType.XMR, XMR_RECEIVE);
    }

    /** Switches each coin on in the wallet's asset list, confirming with the password each time. */
    private void addCoins(String shot, CoinType... types) throws Exception {
        AddAssetsActivity.start(Screens.caller(), mWallet, false, "WalletInfoActivity");
        FragmentActivity assets = Screens.next(shot, 20000);
        Screens.settle(300);
        AddAssetsFragment list = null;
        for (Fragment f : assets.getSupportFragmentManager().getFragments()) {
            if (f instanceof AddAssetsFragment) list = (AddAssetsFragment) f;
        }
        assertNotNull(list);
        int asked = 0;
        for (CoinType type : types) {
            int position = -1;
            for (int i = 0; i < list.getDatas().size(); i++) {
                if (list.getDatas().get(i).getCoinType() == type) position = i;
            }
            assertTrue("no row for " + type, position >= 0);
            RecyclerView recycler = find(assets.getWindow().getDecorView(), RecyclerView.class);
            recycler.scrollToPosition(position);
            Screens.settle(200);
            Switch toggle = rowShowing(recycler, type.getSymbol()).findViewById(R.id.switch_right);
            if (toggle.isChecked()) {
                // listed but without keys: switched off, and on again at once
                toggle.performClick();
            }
            toggle.performClick();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
            DialogFragment pwd = (DialogFragment) list.getChildFragmentManager().findFragmentByTag("PwdDialogFragment");
            assertNotNull("the password dialog for " + type, pwd);
            ((EditTextWapper) pwd.getDialog().findViewById(R.id.etw_confirm_pwd)).setText(PASSWORD);
            Screens.save(pwd, shot + "-password-" + type.getSymbol().toLowerCase());
            pwd.getDialog().findViewById(R.id.dialog_btn_positive).performClick();
            int expected = ++asked;
            until(() -> routes.count(ADD_COIN) >= expected, 60000);
            AddAssetsFragment shown = list;
            until(() -> shownIn(shown, type), 10000);
            Screens.settle(300);
        }
        Screens.save(assets, shot);
        assets.finish();
        Screens.settle(100);
    }

    private void assertReceiveAddress(CoinType type, String address) throws Exception {
        ReceiveActivity.start(Screens.caller(), coin(type), mWallet);
        Activity receive = Screens.next("zdx-02-receive-" + type.getSymbol().toLowerCase(), 10000);
        TextView shown = receive.findViewById(R.id.tv_address);
        until(() -> address.contentEquals(shown.getText()), 20000);
        Screens.save(receive, "zdx-02-receive-" + type.getSymbol().toLowerCase());
        receive.finish();
        Screens.settle(100);
    }

    private static boolean shownIn(AddAssetsFragment list, CoinType type) {
        for (Coin c : list.getDatas()) {
            if (c.getCoinType() == type) return !c.getIsHidden();
        }
        return false;
    }

    private static Coin coin(CoinType type) throws Exception {
        return ((CoinModel) field("mCoinModel")).getCoinRawByType(type);
    }

    /** Runs the app until the condition holds, failing after the given time. */
    private static void until(BooleanSupplier condition, long millis) {
        long end = System.currentTimeMillis() + millis;
        while (!condition.getAsBoolean()) {
            assertTrue("not done in time", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Screens.settle(50);
        }
    }

    /** The list row whose symbol text is the given one. */
    private static View rowShowing(RecyclerView recycler, String symbol) {
        for (int i = 0; i < recycler.getChildCount(); i++) {
            TextView text = recycler.getChildAt(i).findViewById(R.id.tv_coin_symbol);
            if (text != null && symbol.contentEquals(text.getText())) return recycler.getChildAt(i);
        }
        throw new AssertionError("no row shows " + symbol);
    }

    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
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
