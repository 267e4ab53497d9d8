package com.brarenia.www.ui.main.send;

import static com.brarenia.www.ServerRoutes.json;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.brarenia.www.R;
import com.brarenia.www.Screens;
import com.brarenia.www.ServerRoutes;
import com.brarenia.www.app.BrareniaApp;
import com.brarenia.www.common.base.model.js.JsResult;
import com.brarenia.www.common.utils.StringUtils;
import com.brarenia.www.common.widget.EditTextWapper;
import com.brarenia.www.common.app.NoDoubleClickListener;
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
import com.brarenia.www.ui.wallet.info.DelegationActivity;
import com.brarenia.www.ui.wallet.info.SearchTokenFragment;
import com.brarenia.www.ui.wallet.info.SetInflationActivity;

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
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.lang.reflect.Field;
import java.math.BigInteger;
import java.net.InetAddress;
import java.time.Duration;
import java.util.Collections;
import java.util.HexFormat;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import walletserver.ChainNode;
import walletserver.Sr25519;
import walletserver.SubstrateNode;
import walletserver.TezosNode;

/**
 * The account coins whose pages sign (ADA, DOT, KSM, FIL, STX, XTZ, WAVES) as a person uses them,
 * the pages running in the tests' script engine, the wallet server a MockWebServer and the chains'
 * nodes the stand-in's node classes on another: a wallet imported from a mnemonic adds each coin
 * from the asset search (password, keys from the coin's page, the server told) and shows its receive
 * address; it sends ADA, FIL, STX and WAVES (signed by the pages, broadcast by the server) and leases
 * WAVES, and sends DOT and XTZ and delegates XTZ through the nodes, each transaction's signature
 * verifying (ChainSignatures, apart from the pages) for the wallet's key; a transfer the node
 * refuses reaches the person, not the server.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AccountCoinsTest {

    private static final String MNEMONIC =
            "abandon abandon abandon abandon abandon abandon abandon abandon abandon abandon abandon about";
    private static final String PASSWORD = "Passw0rd!";
    private static final String ADD_COIN = "POST /brarenia/wallet/addCoin";

    private static final String ADA_TO = "addr1vx2fxv2umyhttkxyxp8x0dlpdt3k6cwng5pxj3jhsydzers66hrl8";
    private static final String FIL_TO = "f1axlmdxy76enqlf34ortekbzpswvkzzjo7swqagy";
    private static final String STX_TO = "SP2J6ZY48GV1EZ5V2V5RB9MP66SW86PYKKNRV9EJ7";
    private static final String WAVES_TO = "3PGEbmcxjVKoKHCVWX9g41D3dakwbmntFXi";
    private static final String WAVES_NODE = "3PCFvnqctJyq74bTuqiBREdEbpuHLsXN8TC";
    private static final String DOT_TO = "15oF4uVJwmo4TdGW7VfQxNLavjCXviqxT9S1MgbjMNHr6Sp5";
    private static final String XTZ_TO = "tz1VSUr8wwNhLAzempoch5d6hLRiTh8Cjcjb";
    private static final String BAKER = "tz1VSUr8wwNhLAzempoch5d6hLRiTh8Cjcjb";
    private static final HexFormat HEX = HexFormat.of();

    private static MockWebServer server;
    private static MockWebServer nodes;
    private static final ServerRoutes routes = new ServerRoutes();
    private TezosNode tezos;
    private SubstrateNode polkadot;

    private Wallet mWallet;

    @BeforeClass
    public static void startServer() throws IOException {
        server = routes.serveAsBaseUrl();
        nodes = new MockWebServer();
        nodes.start(InetAddress.getLoopbackAddress(), 0);
        // The DOT page's node, which the page holds, goes to this machine.
        System.setProperty("brarenia.script_hosts", "https://rpc.polkadot.io=" + nodes.url("/node/dot"));
    }

    @AfterClass
    public static void stopServer() throws IOException {
        System.clearProperty("brarenia.base_url");
        System.clearProperty("brarenia.script_hosts");
        server.shutdown();
        nodes.shutdown();
    }

    @Before
    public void startApp() throws Exception {
        routes.reset();
        // The chains' nodes, the wallet server's stand-in's: Tezos (whose URL the config reply gives the
        // app as its tezosProvider) and Polkadot.
        tezos = new TezosNode();
        polkadot = new SubstrateNode(0, 5, 3, 1003000, 26);
        nodes.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                String root = path.startsWith("/node/dot") ? "/node/dot" : "/node/xtz";
                ChainNode node = root.equals("/node/dot") ? polkadot : tezos;
                ChainNode.Answer answer = node.handle(request.getMethod(), path.substring(root.length()),
                        request.getBody().readUtf8());
                return json(answer.json).setResponseCode(answer.code);
            }
        });
        routes.on("POST /brarenia/bitcoin/wallet/getConfig2", json("{\"status\":0,\"data\":{\"tezosProvider\":\""
                + nodes.url("/node/xtz") + "\"}}"));
        Screens.launchApp();
        importWallet();
    }

    private void importWallet() throws Exception {
        WalletModel walletModel = (WalletModel) field("mWalletModel");
        Coin btc = ((CoinModel) field("mCoinModel")).getCoinRawByType(CoinType.BTC);
        // As GenerateWalletPresenter and InitWalletPresenter store an imported mnemonic: keys from
        // the BTC page, secrets encrypted with the password, the wallet with its BTC coin wallet and
        // the row of receive address 0.
        String mnemonic = BrareniaApp.get().handleMnemonic(MNEMONIC);
        AtomicReference<JsResult> keys = new AtomicReference<>();
        BrareniaApp.get().getComponent().getBtcModel()
                .validateMnemonicReturnSeedHexAndXPublicKeyAndAddr(mnemonic, 0, "", (f, r) -> keys.set(r));
        ServerRoutes.waitFor(() -> keys.get() != null);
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
        walletModel.updateWalletCoinConfig(wallet, StringUtils.buildAllCoinConfig(Collections.singletonList(btc)));
        BrareniaApp.get().setWallets(walletModel.getRawWallets());
        mWallet = walletModel.getWalletRawById(wallet.getId());
    }

    @After
    public void tearDown() {
        Screens.endProcess();
    }

    @Test
    public void addsTheCoinsAndShowsTheirReceiveAddresses() throws Exception {
        routes.on(ADD_COIN, json("{\"status\":0,\"data\":{}}"));
        addCoins("acct-01-add", CoinType.ADA, CoinType.DOT, CoinType.KSM, CoinType.FIL, CoinType.STX, CoinType.XTZ,
                CoinType.WAVES);

        // Each coin's receive address from the wallet's keys (see the README for the derivations).
        assertReceiveAddress(CoinType.ADA, "addr1qy8ac7qqy0vtulyl7wntmsxc6wex80gvcyjy33qffrhm7sh927ysx5sftuw0dlft05dz3c7revpf7jx0xnlcjz3g69mq4afdhv");
        assertReceiveAddress(CoinType.DOT, "13myNyw9JSkdo5M7vdy7u8Mx4BrsFFRkuEdAZNfdLaXQjajg");
        assertReceiveAddress(CoinType.KSM, "FMHty1x52W67CA3jhjAevtoMA9TMcgoH7jRnjxEGHiPJ2LC");
        assertReceiveAddress(CoinType.FIL, "f1qode47ievxlxzk6z2viuovedabmn3tq6t57uqhq");
        assertReceiveAddress(CoinType.STX, "SP1KQH39QY7ENTM7H8BBZS29YB57AA8QZCV9N6P55");
        assertReceiveAddress(CoinType.XTZ, "tz1VQA4RP4fLjEEMW2FR4pE9kAg5abb5h5GL");
        assertReceiveAddress(CoinType.WAVES, "3PNzrAc2WQVmFWH8zGQSLGKi8FzQAXgARYk");
    }

    @Test
    public void sendsAdaFilStxAndWavesSignedByTheirPages() throws Exception {
        routes.on(ADD_COIN, json("{\"status\":0,\"data\":{}}"));
        addCoins("acct-03-add", CoinType.ADA, CoinType.FIL, CoinType.STX, CoinType.WAVES);
        home("ADA", "9000000", "FIL", "3000000000000000000", "STX", "8000000", "WAVES", "200000000");

        // ADA: the server's two UTXOs at the wallet's address, 2 ADA to an enterprise address.
        String ada = coinWallet(CoinType.ADA).getPubAddress();
        routes.on("POST /brarenia/ada/getUtxos", json("{\"status\":0,\"data\":{\"utxo\":["
                + "{\"address\":\"" + ada + "\",\"txHash\":\"" + "ab".repeat(32) + "\",\"outputIndex\":1,\"rawTx\":\"\",\"coins\":5000000},"
                + "{\"address\":\"" + ada + "\",\"txHash\":\"" + "cd".repeat(32) + "\",\"outputIndex\":0,\"rawTx\":\"\",\"coins\":4000000}]}}"));
        JSONObject body = send("ada", CoinType.ADA, ADA_TO, "2");
        List<Object[]> outputs = ChainSignatures.verifyAda(body.getString("hexTx"), body.getString("txHash"),
                coinWallet(CoinType.ADA).getPublicKey());
        assertArrayEquals(ChainSignatures.bech32Bytes(ADA_TO), (byte[]) outputs.get(0)[0]);
        assertEquals(2000000L, outputs.get(0)[1]);
        assertArrayEquals(ChainSignatures.bech32Bytes(ada), (byte[]) outputs.get(1)[0]);

        // FIL: 0.5 FIL with the nonce the server gives.
        routes.on("POST /brarenia/fil/getNonce", json("{\"status\":0,\"data\":{\"nonce\":5}}"));
        body = send("fil", CoinType.FIL, FIL_TO, "0.5");
        JSONObject message = ChainSignatures.verifyFil(body.getString("hexTx"), coinWallet(CoinType.FIL).getPublicKey());
        assertEquals(FIL_TO, message.getString("To"));
        assertEquals("500000000000000000", message.getString("Value"));
        assertEquals(5, message.getInt("Nonce"));

        // STX: 1.5 STX with the server's nonce.
        routes.on("POST /brarenia/stx/getAccountInfo", json("{\"status\":0,\"data\":{\"nonce\":7}}"));
        body = send("stx", CoinType.STX, STX_TO, "1.5");
        Object[] transfer = ChainSignatures.verifyStx(body.getString("hexTx"), coinWallet(CoinType.STX).getPublicKey());
        assertEquals(1500000L, transfer[1]);
        assertEquals(7L, transfer[2]);

        // WAVES: 0.3 WAVES.
        body = send("waves", CoinType.WAVES, WAVES_TO, "0.3");
        JSONObject tx = new JSONObject(body.getString("hexTx"));
        ChainSignatures.verifyWaves(tx, coinWallet(CoinType.WAVES).getPublicKey());
        assertEquals(body.getString("txHash"), tx.getString("id"));
        assertEquals(WAVES_TO, tx.getString("recipient"));
        assertEquals(30000000L, tx.getLong("amount"));

        // WAVES lease of 0.5 WAVES to the server's default node, from the staking screen.
        routes.on("POST /brarenia/waves/getLeasing", json("{\"status\":0,\"data\":{\"defaultLeaseNodeName\":\"Node\","
                + "\"defaultLeaseNodeAddress\":\"" + WAVES_NODE + "\",\"leasing\":[]}}"));
        String broadcast = "POST /brarenia/waves/sendTransaction";
        DelegationActivity.start(Screens.caller(), mWallet, coin(CoinType.WAVES), false, null);
        FragmentActivity staking = Screens.next("acct-13-lease", 20000);
        Screens.settle(500);
        Screens.click(staking, R.id.btn_next);
        DialogFragment operations = awaitDialog(staking, "SelectGeneralIntLevelDailog");
        Screens.save(operations, "acct-14-lease-operation");
        find(operations.getDialog().getWindow().getDecorView(), RecyclerView.class).getChildAt(0).performClick();
        DialogFragment input = awaitDialog(staking, "GeneralOneInputDialogFragment");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400)); // as a person, after its keyboard request
        ((EditTextWapper) input.getDialog().findViewById(R.id.etw_input_one)).setText("0.5");
        Screens.save(input, "acct-15-lease-amount");
        input.getDialog().findViewById(R.id.dialog_btn_positive).performClick();
        DialogFragment pwd = awaitPassword(staking);
        ((EditTextWapper) pwd.getDialog().findViewById(R.id.etw_confirm_pwd)).setText(PASSWORD);
        pwd.getDialog().findViewById(R.id.dialog_btn_positive).performClick();
        until(() -> routes.count(broadcast) > 1, 60000);
        body = routes.body(broadcast);
        Screens.settle(500);
        Screens.save(staking, "acct-16-leased");
        assertEquals("lease", body.getString("transactionType"));
        tx = new JSONObject(body.getString("hexTx"));
        ChainSignatures.verifyWaves(tx, coinWallet(CoinType.WAVES).getPublicKey());
        assertEquals(8, tx.getInt("type"));
        assertEquals(WAVES_NODE, tx.getString("recipient"));
        assertEquals(50000000L, tx.getLong("amount"));
    }

    @Test
    public void sendsDotAndXtzThroughTheirNodesAndDelegatesXtz() throws Exception {
        routes.on(ADD_COIN, json("{\"status\":0,\"data\":{}}"));
        addCoins("acct-09-add", CoinType.DOT, CoinType.XTZ);
        home("DOT", "500000000000", "XTZ", "20000000");
        until(() -> nodes.url("/node/xtz").toString().equals(BrareniaApp.get().getAppModel().getTezosProvider()), 20000);
        String dot = coinWallet(CoinType.DOT).getPubAddress();
        String xtz = coinWallet(CoinType.XTZ).getPubAddress();
        polkadot.fund(dot, new BigInteger("20000000000"));
        tezos.fund(xtz, 20000000L);

        // DOT: 1.2 DOT, signed and submitted by the page to the chain's node; the app tells the
        // server the transaction's hash.
        JSONObject body = send("dot", CoinType.DOT, DOT_TO, "1.2");
        assertEquals(1, polkadot.transfers().size());
        SubstrateNode.Transfer t = polkadot.transfers().get(0);
        assertEquals(t.hash, body.getString("txHash"));
        assertEquals(coinWallet(CoinType.DOT).getPublicKey(), HEX.formatHex(t.signer));
        assertTrue("the sr25519 signature", Sr25519.verify(t.payload, t.signature, t.signer));
        assertArrayEquals(polkadot.accountId(DOT_TO), t.destination);
        assertEquals(new BigInteger("12000000000"), t.amount);

        // A second 1.2 DOT, more than the chain holds for the wallet: the node refuses it, the person
        // is told, and the server hears of no transaction.
        FragmentActivity refused = sign("dot", CoinType.DOT, DOT_TO, "1.2");
        until(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains("inability to pay"), 60000);
        Screens.save(refused, "acct-10-refused-dot");
        assertEquals(1, routes.count("POST /brarenia/dot/sendTransaction"));
        assertEquals(1, polkadot.transfers().size());
        refused.finish();
        Screens.settle(100);

        // XTZ: 1.5 XTZ, the key revealed in the same group; the app tells the server the operation's hash.
        routes.on("POST /brarenia/xtz/getAccountInfo", json("{\"status\":0,\"data\":{\"account_number\":1}}"));
        body = send("xtz", CoinType.XTZ, XTZ_TO, "1.5");
        TezosNode.Operation op = tezos.operations().get(0);
        assertEquals(op.hash, body.getString("txHash"));
        ChainSignatures.verifyTezos(op.signed, coinWallet(CoinType.XTZ).getPublicKey());
        assertEquals("reveal", op.contents.get(0).kind);
        assertEquals(XTZ_TO, op.contents.get(1).destination);
        assertEquals(1500000L, op.contents.get(1).amount);
        assertEquals(1500000L, tezos.balance(XTZ_TO));

        // Delegation to the server's default baker, from the delegation screen.
        routes.on("POST /brarenia/xtz/getDelegations", json("{\"status\":0,\"data\":{\"defaultValidatorName\":\"Baker\","
                + "\"defaultValidatorAddress\":\"" + BAKER + "\",\"delegation\":\"\"}}"));
        SetInflationActivity.start(Screens.caller(), mWallet, coin(CoinType.XTZ));
        FragmentActivity delegation = Screens.next("acct-12-delegation", 20000);
        Screens.settle(500);
        Screens.click(delegation, R.id.btn_set_inflation);
        DialogFragment pwd = awaitPassword(delegation);
        ((EditTextWapper) pwd.getDialog().findViewById(R.id.etw_confirm_pwd)).setText(PASSWORD);
        pwd.getDialog().findViewById(R.id.dialog_btn_positive).performClick();
        until(() -> tezos.operations().size() == 2, 60000);
        Screens.settle(500);
        Screens.save(delegation, "acct-12-delegation");
        op = tezos.operations().get(1);
        ChainSignatures.verifyTezos(op.signed, coinWallet(CoinType.XTZ).getPublicKey());
        assertEquals("delegation", op.contents.get(0).kind);
        assertEquals(BAKER, tezos.delegate(xtz));
    }

    /** The home screen, the server reporting these balances (symbol, base units, ...) of the wallet's coins. */
    private void home(String... balances) throws Exception {
        StringBuilder coins = new StringBuilder();
        for (int i = 0; i < balances.length; i += 2) {
            coins.append(i == 0 ? "" : ",").append("\"").append(balances[i]).append("\":{\"balance\":\"")
                    .append(balances[i + 1]).append("\",\"unconfirm\":\"0\"}");
        }
        routes.on("POST /brarenia/wallet/getCacheVersion", json("{\"status\":0,\"data\":{\"coinMap\":{}}}"));
        routes.on("POST /brarenia/wallet/getBalance", json("{\"status\":0,\"data\":{\"Savings\":{" + coins + "}}}"));
        MainActivity.start(Screens.caller());
        Activity home = Screens.next("acct-04-home", 20000);
        until(() -> {
            for (int i = 0; i < balances.length; i += 2) {
                if (!balances[i + 1].equals(coinWallet(CoinType.valueOf(balances[i])).getBalance())) return false;
            }
            return true;
        }, 30000);
        Screens.save(home, "acct-04-home");
    }

    /**
     * Sends the amount to the address on the coin's send screens after the password; answers the
     * server's broadcast request, whose body it returns.
     */
    private JSONObject send(String sym, CoinType type, String to, String amount) throws Exception {
        String broadcast = "POST /brarenia/" + sym + "/sendTransaction";
        routes.on(broadcast, json("{\"status\":0,\"data\":{}}"));
        sign(sym, type, to, amount);
        until(() -> routes.count(broadcast) > 0, 120000);
        JSONObject body = routes.body(broadcast);
        Activity success = Screens.next("acct-08-sent-" + sym, 20000);
        Screens.settle(300);
        Screens.save(success, "acct-08-sent-" + sym);
        success.finish();
        Screens.settle(100);
        return body;
    }

    /** Goes through the coin's send screens up to the password, which it confirms; returns the confirm screen. */
    private FragmentActivity sign(String sym, CoinType type, String to, String amount) throws Exception {
        SendActivity.start(Screens.caller(), null, null, coin(type), mWallet);
        Activity send = Screens.next("acct-05-send-" + sym, 20000);
        ((EditText) send.findViewById(R.id.et_send_address)).setText(to);
        Screens.settle(NoDoubleClickListener.MIN_CLICK_DELAY_TIME + 50);
        Screens.click(send, R.id.btn_next);
        Activity amountScreen = Screens.next("acct-06-amount-" + sym, 20000);
        ((EditText) amountScreen.findViewById(R.id.et_send_amount)).setText(amount);
        Screens.click(amountScreen, R.id.btn_next);
        FragmentActivity confirm = Screens.next("acct-07-confirm-" + sym, 20000);
        TextView fee = confirm.findViewById(R.id.tv_fee_hint);
        until(() -> fee.getText().length() > 0, 30000);
        Screens.save(confirm, "acct-07-confirm-" + sym);
        Screens.click(confirm, R.id.btn_next);
        DialogFragment pwd = awaitPassword(confirm);
        ((EditTextWapper) pwd.getDialog().findViewById(R.id.etw_confirm_pwd)).setText(PASSWORD);
        pwd.getDialog().findViewById(R.id.dialog_btn_positive).performClick();
        return confirm;
    }

    private static DialogFragment awaitPassword(FragmentActivity screen) {
        return awaitDialog(screen, "PwdDialogFragment");
    }

    private static DialogFragment awaitDialog(FragmentActivity screen, String tag) {
        until(() -> screen.getSupportFragmentManager().findFragmentByTag(tag) != null, 20000);
        DialogFragment dialog = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag(tag);
        until(() -> dialog.getDialog() != null && dialog.getDialog().isShowing(), 10000);
        return dialog;
    }

    private CoinWallet coinWallet(CoinType type) {
        try {
            return ((CoinModel) field("mCoinModel")).getCoinWalletRawByWalletIdAndCoinId(mWallet.getId(), coin(type).getId());
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Adds each coin from the asset list's search (these coins show in the list only once added):
     * its symbol searched, its plus tapped, the password confirmed, the server told.
     */
    private void addCoins(String shot, CoinType... types) throws Exception {
        routes.on("POST /brarenia/eth/symbol/search_symbol12", json("{\"status\":0,\"data\":{\"list\":[]}}"));
        AddAssetsActivity.start(Screens.caller(), mWallet, false, "WalletInfoActivity");
        FragmentActivity assets = Screens.next(shot, 20000);
        Screens.settle(300);
        assets.findViewById(R.id.ll_search_box).performClick();
        FragmentActivity search = Screens.next(shot + "-search", 20000);
        Screens.settle(600);
        SearchTokenFragment fragment = null;
        for (Fragment f : search.getSupportFragmentManager().getFragments()) {
            if (f instanceof SearchTokenFragment) fragment = (SearchTokenFragment) f;
        }
        assertNotNull(fragment);
        int asked = routes.count(ADD_COIN);
        for (CoinType type : types) {
            String symbol = type.getSymbol();
            EditText box = search.findViewById(R.id.searchView);
            box.setText(symbol);
            box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
            RecyclerView recycler = find(search.getWindow().getDecorView(), RecyclerView.class);
            until(() -> rowOf(recycler, symbol) != null, 20000);
            Screens.save(search, shot + "-search-" + symbol.toLowerCase());
            rowOf(recycler, symbol).findViewById(R.id.iv_plus).performClick();
            SearchTokenFragment screen = fragment;
            until(() -> passwordDialog(screen) != null, 20000);
            DialogFragment pwd = passwordDialog(screen);
            ((EditTextWapper) pwd.getDialog().findViewById(R.id.etw_confirm_pwd)).setText(PASSWORD);
            Screens.save(pwd, shot + "-password-" + symbol.toLowerCase());
            pwd.getDialog().findViewById(R.id.dialog_btn_positive).performClick();
            int expected = ++asked;
            until(() -> routes.count(ADD_COIN) >= expected, 60000);
            Screens.settle(400);
        }
        Screens.save(search, shot);
        search.finish();
        assets.finish();
        Screens.settle(200);
    }

    private static DialogFragment passwordDialog(Fragment screen) {
        DialogFragment pwd = (DialogFragment) screen.getChildFragmentManager().findFragmentByTag("PwdDialogFragment");
        return pwd != null && pwd.getDialog() != null && pwd.getDialog().isShowing() ? pwd : null;
    }

    /** The search result row of the coin itself (no contract shown). */
    private static View rowOf(RecyclerView recycler, String symbol) {
        for (int i = 0; i < recycler.getChildCount(); i++) {
            View row = recycler.getChildAt(i);
            TextView text = row.findViewById(R.id.tv_coin_symbol);
            View contract = row.findViewById(R.id.tv_coin_contract);
            if (text != null && symbol.contentEquals(text.getText())
                    && (contract == null || contract.getVisibility() != View.VISIBLE)) {
                return row;
            }
        }
        return null;
    }

    private void assertReceiveAddress(CoinType type, String address) throws Exception {
        ReceiveActivity.start(Screens.caller(), coin(type), mWallet);
        Activity receive = Screens.next("acct-02-receive-" + type.getSymbol().toLowerCase(), 10000);
        TextView shown = receive.findViewById(R.id.tv_address);
        until(() -> address.contentEquals(shown.getText()), 20000);
        Screens.save(receive, "acct-02-receive-" + type.getSymbol().toLowerCase());
        receive.finish();
        Screens.settle(100);
    }

    private static Coin coin(CoinType type) throws Exception {
        return ((CoinModel) field("mCoinModel")).getCoinRawByType(type);
    }

    /** Runs the app until the condition holds, failing after the given time. */
    private static void until(java.util.function.BooleanSupplier condition, long millis) {
        long end = System.currentTimeMillis() + millis;
        while (!condition.getAsBoolean()) {
            assertTrue("not done in time", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Screens.settle(50);
        }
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
