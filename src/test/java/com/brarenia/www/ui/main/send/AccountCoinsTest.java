package com.brarenia.www.ui.main.send;

import static com.brarenia.www.Steps.find;
import static com.brarenia.www.Steps.until;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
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
import com.brarenia.www.StandIn;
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

import com.google.gson.JsonParser;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.math.BigInteger;
import java.time.Duration;
import java.util.Collections;
import java.util.HexFormat;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import walletserver.Accounts;
import walletserver.Sr25519;
import walletserver.SubstrateNode;
import walletserver.TezosNode;
import walletserver.WalletServer;

/**
 * The account coins whose pages sign (ADA, DOT, KSM, FIL, STX, XTZ, WAVES) as a person uses them,
 * the pages running in the tests' script engine, the wallet server its stand-in with its chain nodes,
 * whose ledger funds the mnemonic's ADA, FIL, STX and WAVES addresses: a wallet imported from a
 * mnemonic adds each coin from the asset search (password, keys from the coin's page, the server
 * told) and shows its receive address; it sends ADA, FIL, STX and WAVES (signed by the pages, taken by
 * the server under each chain's id) and leases WAVES, and sends DOT and XTZ and delegates XTZ through
 * the nodes, each transaction's signature verifying (ChainSignatures, apart from the pages) for the
 * wallet's key; a transfer the node refuses reaches the person, not the server.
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

    private WalletServer server;
    private TezosNode tezos;
    private SubstrateNode polkadot;

    private Wallet mWallet;

    @Before
    public void startApp() throws Exception {
        // The stand-in, with its chains' nodes: Tezos (whose URL its config reply gives the app as
        // the tezosProvider) and Polkadot (where StandIn points the DOT page's own node address).
        server = StandIn.start("src/test/resources/ledger-coins.json");
        tezos = (TezosNode) server.nodes.get("xtz");
        polkadot = (SubstrateNode) server.nodes.get("dot");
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
        StandIn.register(mWallet);
    }

    @After
    public void tearDown() {
        Screens.endProcess();
        StandIn.stop(server);
    }

    @Test
    public void addsTheCoinsAndShowsTheirReceiveAddresses() throws Exception {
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
    public void addsAToken2022SplTokenFromTheSearchAsToken2022() throws Exception {
        String mint = "2b1kV6DkPAnxd5ixfnxCpjxmKwqjjaYmCZfHsFu24GXo";
        server.config.getAsJsonArray("tokens").add(JsonParser.parseString("{\"coinType\": \"SOL\", \"id\": \"" + mint
                + "\", \"symbol\": \"PYUSD\", \"name\": \"PayPal USD\", \"decimals\": 6, \"isToken2022\": true}"));
        addCoins("acct-14-add", CoinType.SOL);
        AddAssetsActivity.start(Screens.caller(), mWallet, false, "WalletInfoActivity");
        FragmentActivity assets = Screens.next("acct-15-assets", 20000);
        Screens.settle(300);
        assets.findViewById(R.id.ll_search_box).performClick();
        FragmentActivity search = Screens.next("acct-15-search", 20000);
        Screens.settle(600);
        EditText box = search.findViewById(R.id.searchView);
        box.setText("PYUSD");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView recycler = find(search.getWindow().getDecorView(), RecyclerView.class);
        until(() -> recycler.getChildCount() == 1, 20000);
        recycler.getChildAt(0).findViewById(R.id.iv_plus).performClick();
        CoinModel coins = (CoinModel) field("mCoinModel");
        until(() -> coins.getCoinRawByContractAddress(CoinType.SPL20, mint) != null, 20000);
        // Its transfers take the Token-2022 program.
        assertTrue(coins.getCoinRawByContractAddress(CoinType.SPL20, mint).getIsToken2022());
    }

    @Test
    public void sendsAdaFilStxAndWavesSignedByTheirPages() throws Exception {
        addCoins("acct-03-add", CoinType.ADA, CoinType.FIL, CoinType.STX, CoinType.WAVES);
        home("ADA", "9000000", "FIL", "3000000000000000000", "STX", "8000000", "WAVES", "200000000");

        // ADA: the ledger's two outputs at the wallet's address, 2 ADA to an enterprise address.
        String ada = coinWallet(CoinType.ADA).getPubAddress();
        Accounts.Tx sent = send("ada", CoinType.ADA, ADA_TO, "2");
        List<Object[]> outputs = ChainSignatures.verifyAda(sent.payload, sent.hash, coinWallet(CoinType.ADA).getPublicKey());
        assertArrayEquals(ChainSignatures.bech32Bytes(ADA_TO), (byte[]) outputs.get(0)[0]);
        assertEquals(2000000L, outputs.get(0)[1]);
        assertArrayEquals(ChainSignatures.bech32Bytes(ada), (byte[]) outputs.get(1)[0]);

        // FIL: 0.5 FIL with the nonce the server gives (the account's first).
        sent = send("fil", CoinType.FIL, FIL_TO, "0.5");
        JSONObject message = ChainSignatures.verifyFil(sent.payload, coinWallet(CoinType.FIL).getPublicKey());
        assertEquals(FIL_TO, message.getString("To"));
        assertEquals("500000000000000000", message.getString("Value"));
        assertEquals(0, message.getInt("Nonce"));
        assertEquals(new BigInteger("500000000000000000"), server.ledger.account.get("FIL").balance(FIL_TO));

        // STX: 1.5 STX with the server's nonce.
        sent = send("stx", CoinType.STX, STX_TO, "1.5");
        Object[] transfer = ChainSignatures.verifyStx(sent.payload, coinWallet(CoinType.STX).getPublicKey());
        assertEquals(1500000L, transfer[1]);
        assertEquals(0L, transfer[2]);
        assertEquals(STX_TO, sent.to);

        // WAVES: 0.3 WAVES.
        sent = send("waves", CoinType.WAVES, WAVES_TO, "0.3");
        JSONObject tx = new JSONObject(sent.payload);
        ChainSignatures.verifyWaves(tx, coinWallet(CoinType.WAVES).getPublicKey());
        assertEquals(sent.hash, tx.getString("id"));
        assertEquals(WAVES_TO, tx.getString("recipient"));
        assertEquals(30000000L, tx.getLong("amount"));

        // WAVES lease of 0.5 WAVES to the server's default node, from the staking screen.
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
        until(() -> server.calls(broadcast) > 1, 60000);
        List<Accounts.Tx> waves = server.ledger.account.get("WAVES").txs;
        Screens.settle(500);
        Screens.save(staking, "acct-16-leased");
        assertEquals("lease", waves.get(waves.size() - 1).type);
        tx = new JSONObject(waves.get(waves.size() - 1).payload);
        ChainSignatures.verifyWaves(tx, coinWallet(CoinType.WAVES).getPublicKey());
        assertEquals(8, tx.getInt("type"));
        assertEquals(WAVES_NODE, tx.getString("recipient"));
        assertEquals(50000000L, tx.getLong("amount"));
    }

    @Test
    public void sendsDotAndXtzThroughTheirNodesAndDelegatesXtz() throws Exception {
        addCoins("acct-09-add", CoinType.DOT, CoinType.XTZ);
        // The nodes hold the coins: 2 DOT and 20 XTZ, which the server reports.
        String dot = coinWallet(CoinType.DOT).getPubAddress();
        String xtz = coinWallet(CoinType.XTZ).getPubAddress();
        polkadot.fund(dot, new BigInteger("20000000000"));
        tezos.fund(xtz, 20000000L);
        home("DOT", "20000000000", "XTZ", "20000000");
        until(() -> (server.baseUrl() + "/node/xtz").equals(BrareniaApp.get().getAppModel().getTezosProvider()), 20000);

        // DOT: 1.2 DOT, signed and submitted by the page to the chain's node; the app tells the
        // server the transaction's hash.
        Accounts.Tx sent = send("dot", CoinType.DOT, DOT_TO, "1.2");
        assertEquals(1, polkadot.transfers().size());
        SubstrateNode.Transfer t = polkadot.transfers().get(0);
        assertEquals(t.hash, sent.hash);
        assertEquals(coinWallet(CoinType.DOT).getPublicKey(), HEX.formatHex(t.signer));
        assertTrue("the sr25519 signature", Sr25519.verify(t.payload, t.signature, t.signer));
        assertArrayEquals(polkadot.accountId(DOT_TO), t.destination);
        assertEquals(new BigInteger("12000000000"), t.amount);

        // A second 0.6 DOT of the 0.8 left, while the confirm screen shows the account spends 0.5 DOT
        // elsewhere: more than the chain holds for the wallet now, the node refuses it, the person is
        // told, and the server hears of no transaction.
        until(() -> "8000000000".equals(coinWallet(CoinType.DOT).getBalance()), 30000);
        FragmentActivity refused = sign("dot", CoinType.DOT, DOT_TO, "0.6",
                () -> polkadot.fund(dot, new BigInteger("-5000000000")));
        until(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains("inability to pay"), 60000);
        Screens.save(refused, "acct-10-refused-dot");
        assertEquals(1, server.calls("POST /brarenia/dot/sendTransaction"));
        assertEquals(1, polkadot.transfers().size());
        refused.finish();
        Screens.settle(100);

        // XTZ: 1.5 XTZ, the key revealed in the same group; the app tells the server the operation's hash.
        sent = send("xtz", CoinType.XTZ, XTZ_TO, "1.5");
        TezosNode.Operation op = tezos.operations().get(0);
        assertEquals(op.hash, sent.hash);
        ChainSignatures.verifyTezos(op.signed, coinWallet(CoinType.XTZ).getPublicKey());
        assertEquals("reveal", op.contents.get(0).kind);
        assertEquals(XTZ_TO, op.contents.get(1).destination);
        assertEquals(1500000L, op.contents.get(1).amount);
        assertEquals(1500000L, tezos.balance(XTZ_TO));

        // Delegation to the server's default baker, from the delegation screen.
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
     * Sends the amount to the address on the coin's send screens after the password; the
     * transaction the server recorded, whose id the success screen shows.
     */
    private Accounts.Tx send(String sym, CoinType type, String to, String amount) throws Exception {
        String broadcast = "POST /brarenia/" + sym + "/sendTransaction";
        List<Accounts.Tx> txs = server.ledger.account.get(sym.toUpperCase()).txs;
        int before = txs.size();
        int asked = server.calls(broadcast);
        sign(sym, type, to, amount);
        until(() -> server.calls(broadcast) > asked, 120000);
        Activity success = Screens.next("acct-08-sent-" + sym, 20000);
        Screens.settle(300);
        Screens.save(success, "acct-08-sent-" + sym);
        assertEquals("the server took it", before + 1, txs.size());
        Accounts.Tx sent = txs.get(before);
        assertEquals(sent.hash, ((TextView) success.findViewById(R.id.tv_txhash)).getText().toString());
        success.finish();
        Screens.settle(100);
        return sent;
    }

    /** Goes through the coin's send screens up to the password, which it confirms; returns the confirm screen. */
    private FragmentActivity sign(String sym, CoinType type, String to, String amount) throws Exception {
        return sign(sym, type, to, amount, () -> { });
    }

    /** The same, with what happens elsewhere while the confirm screen shows. */
    private FragmentActivity sign(String sym, CoinType type, String to, String amount, Runnable meanwhile) throws Exception {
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
        meanwhile.run();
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
        int asked = server.calls(ADD_COIN);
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
            until(() -> server.calls(ADD_COIN) >= expected, 60000);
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

    private static Object field(String name) throws Exception {
        Field field = BrareniaApp.class.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(BrareniaApp.get());
    }
}
