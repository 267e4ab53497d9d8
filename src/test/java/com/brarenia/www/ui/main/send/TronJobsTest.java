package com.brarenia.www.ui.main.send;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.brarenia.www.R;
import com.brarenia.www.Flows;
import com.brarenia.www.Screens;
import com.brarenia.www.StandIn;
import com.brarenia.www.Steps;
import com.brarenia.www.TestWallets;
import com.brarenia.www.app.BrareniaApp;
import com.brarenia.www.common.app.NoDoubleClickListener;
import com.brarenia.www.common.widget.EditTextWapper;
import com.brarenia.www.common.widget.dialog.CompleteDialog;
import com.brarenia.www.model.coin.CoinModel;
import com.brarenia.www.model.coin.db.entity.Coin;
import com.brarenia.www.model.coin.db.entity.CoinWallet;
import com.brarenia.www.model.coin.utils.CoinType;
import com.brarenia.www.model.wallet.db.entity.Wallet;
import com.brarenia.www.model.trx.db.entity.TRC20Token;
import com.brarenia.www.ui.batch.BatchConfirmActivity;
import com.brarenia.www.ui.batch.BatchInputActivity;
import com.brarenia.www.ui.main.MainActivity;
import com.brarenia.www.ui.wallet.coins.eth.ManageTrc20ApproveActivity;
import com.brarenia.www.ui.wallet.info.AddAssetsActivity;
import com.brarenia.www.ui.widget.dialog.input.GeneralOneInputDialogFragment;
import com.brarenia.www.ui.widget.dialog.pwd.PwdDialogFragment;
import com.brarenia.www.ui.widget.dialog.select.SelectWalletDailog;
import com.brarenia.www.ui.wallet.info.DelegationActivity;

import org.json.JSONObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;
import org.web3j.crypto.Keys;
import org.web3j.crypto.Sign;
import org.web3j.utils.Numeric;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import walletserver.Accounts;
import walletserver.TronNode;
import walletserver.WalletServer;

/**
 * TRX jobs from the program's start on the wallet server's stand-in, whose ledger funds the
 * wallet's TRX address (100 TRX, 25 USDT, an unlimited USDT allowance), with the TRX page asking
 * the stand-in's Tron node for the reference block: a TRX send, a TRC20 send, a TRC20 approval
 * revoke and a Stake 2.0 freeze, each signed by the page, checked here apart from it, and applied to
 * the ledger; a batch of two TRX payments, prepaid on the energy-leasing screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class TronJobsTest {

    private static final String TO = "TAt2XwJ7FEQNKGhTtxRitfmsMsymJU5Fim";
    private static final String USDT = "TR7NHqjeKQxGTCi8q8ZY4pL8otSzgjLj6t";
    private static final String SEND = "POST /brarenia/trx/sendTransaction";
    private static final String NOW_BLOCK = "/node/trx/wallet/getnowblock";
    private static final String TO2 = "THGvkbVfgoR31oPkkSFLhCrw1yEdHwcxX4";
    private static final String STAKING = "POST /brarenia/trx/getStakingV20Info";
    private static final String APPROVALS = "POST /brarenia/trx/checkAddressPermission";
    private WalletServer server;

    @Before
    public void startServer() {
        server = StandIn.start("src/test/resources/ledger-coins.json");
    }

    @After
    public void tearDown() {
        Steps.endProcess();
        StandIn.stop(server);
    }

    @Test
    public void sendsTrx() throws Exception {
        Wallet wallet = walletWithTrx();
        Coin trx = BrareniaApp.get().getComponent().getCoinModel().getCoinRawByType(CoinType.TRX);
        Accounts.AccountChain chain = server.ledger.account.get("TRX");
        String from = chain.txs.get(0).to;
        send(wallet, trx, "1.5", "trx");

        // TransferContract of 1 500 000 sun from the wallet's address to the receiver.
        JSONObject tx = signedByTheWallet(sent());
        assertTrue(tx.getString("raw_data_hex").contains("0a15" + owner() + "1215" + hex(TO) + "18" + varint(1500000)));
        Activity success = Screens.next("trx-05-success", 20000);
        assertEquals(SendSuccessActivity.class, success.getClass());
        // The ledger holds it under its txID (the screen shows it), the balances moved.
        assertEquals(tx.getString("txID"), ((android.widget.TextView) success.findViewById(R.id.tv_txhash)).getText().toString());
        assertEquals(BigInteger.valueOf(100000000 - 1500000), chain.balance(from));
        assertEquals(BigInteger.valueOf(1500000), chain.balance(TO));
    }

    @Test
    public void sendsTrc20() throws Exception {
        Wallet wallet = walletWithTrx(USDT);
        send(wallet, BrareniaApp.get().getComponent().getCoinModel().getCoinRawByContractAddress(CoinType.TRC20, USDT), "12", "trc20");

        // TriggerSmartContract of the token: transfer(receiver, 12 000 000).
        JSONObject tx = signedByTheWallet(sent());
        String call = "a9059cbb" + Numeric.toHexStringNoPrefixZeroPadded(new BigInteger(hex(TO).substring(2), 16), 64)
                + Numeric.toHexStringNoPrefixZeroPadded(BigInteger.valueOf(12000000), 64);
        assertTrue(tx.getString("raw_data_hex").contains("0a15" + owner() + "1215" + hex(USDT) + "2244" + call));
        assertEquals(SendSuccessActivity.class, Screens.next("trc20-05-success", 20000).getClass());
        assertEquals(BigInteger.valueOf(12000000), server.ledger.account.get("TRX").token(USDT, TO));
    }

    @Test
    public void aTrxSendTheServerRefusesIsShownAsFailed() throws Exception {
        Wallet wallet = walletWithTrx();
        Accounts.AccountChain chain = server.ledger.account.get("TRX");
        // Spent elsewhere meanwhile: the address keeps 1 TRX on the ledger, so the server refuses 1.5.
        synchronized (server.ledger) {
            chain.balances.put(chain.txs.get(0).to, BigInteger.valueOf(1000000));
        }
        send(wallet, BrareniaApp.get().getComponent().getCoinModel().getCoinRawByType(CoinType.TRX), "1.5", "trx-refused");
        Steps.await(() -> Screens.app().getString(R.string.fail_send_transaction).equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void addingTrxStoresTheKnownTrc20ItsAddressHoldsWithItsBalance() throws Exception {
        // The address holds 7 USDC (a TRC20 the app knows), with no transfer in its history.
        String usdcContract = "TEkxiTehnzSmSe2XqrBj4w32RUN966rdz8";
        Accounts.AccountChain chain = server.ledger.account.get("TRX");
        synchronized (server.ledger) {
            chain.tokens.computeIfAbsent(usdcContract, k -> new java.util.LinkedHashMap<>())
                    .put(chain.key("TUEZSdKsoDHQMeZwihtdoBiN46zxhGWYdH"), BigInteger.valueOf(7000000));
        }
        Wallet wallet = walletWithTrx();
        Coin usdc = BrareniaApp.get().getComponent().getCoinModel().getCoinRawByContractAddress(CoinType.TRC20, usdcContract);
        // The refresh that follows TRX's address stores its token row, with its amount.
        Steps.await(() -> {
            TRC20Token token = BrareniaApp.get().getComponent().getXrpModel()
                    .getTRC20TokenRawByWalletIdAndCoinId(wallet.getId(), usdc.getId());
            return token != null && "7000000".equals(token.getBalance());
        });
    }

    @Test
    public void revokesATrc20Approval() throws Exception {
        Wallet wallet = walletWithTrx();
        Coin trx = BrareniaApp.get().getComponent().getCoinModel().getCoinRawByType(CoinType.TRX);
        // The ledger's allowance of the address: USDT, unlimited, to the spender.
        ManageTrc20ApproveActivity.start(Screens.caller(), wallet, trx);
        Activity approvals = Screens.next("approve-01-list", 5000);
        Steps.await(() -> server.calls(APPROVALS) > 0);
        Screens.settle(300);
        Screens.save(approvals, "approve-01-list");
        Screens.click(approvals, R.id.btn_next);
        Steps.password(approvals, TestWallets.PASSWORD);
        Steps.await(() -> server.calls(SEND) > 0);

        // TriggerSmartContract of the token: approve(spender, 0).
        JSONObject tx = signedByTheWallet(sent());
        String call = "095ea7b3" + Numeric.toHexStringNoPrefixZeroPadded(new BigInteger(hex(TO).substring(2), 16), 64)
                + Numeric.toHexStringNoPrefixZeroPadded(BigInteger.ZERO, 64);
        assertTrue(tx.getString("raw_data_hex").contains("0a15" + owner() + "1215" + hex(USDT) + "2244" + call));
        // The server took it: the screen says the revoke is done.
        Steps.await(() -> ((FragmentActivity) approvals).getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof CompleteDialog));
        assertFalse(server.ledger.account.get("TRX").allowances.keySet().stream().anyMatch(k -> k.endsWith("|" + TO)));
        // When the dialog has had its time the screen closes; opened again, it lists no allowance.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(CompleteDialog.DELAY_MILLIS + 100));
        Screens.settle(200);
        assertTrue(approvals.isFinishing());
        ManageTrc20ApproveActivity.start(Screens.caller(), wallet, trx);
        Activity again = Screens.next("approve-02-again", 5000);
        Steps.await(() -> server.calls(APPROVALS) > 1);
        Screens.settle(300);
        Screens.save(again, "approve-02-again");
        assertEquals(0, ((android.view.ViewGroup) again.findViewById(R.id.ll_details)).getChildCount());
    }

    @Test
    public void freezesTrxForEnergyWithoutAnError() throws Exception {
        Wallet wallet = walletWithTrx();
        Coin trx = BrareniaApp.get().getComponent().getCoinModel().getCoinRawByType(CoinType.TRX);
        String from = server.ledger.account.get("TRX").txs.get(0).to;
        // The staking screen prepares its account (the page answers a transfer it can't build, to
        // no receiver) and shows the address's resources.
        DelegationActivity.start(Screens.caller(), wallet, trx, false, null);
        Activity staking = Screens.next("freeze-01-staking", 5000);
        Steps.await(() -> server.calls("POST /brarenia/trx/getStakingV20Info") > 0 && nodeCalls() > 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        Screens.settle(300);
        Screens.save(staking, "freeze-01-staking");
        // Stake, for energy, 10 TRX, the password.
        Screens.click(staking, R.id.btn_next);
        DialogFragment operations = Steps.dialog(staking, "SelectGeneralIntLevelDailog");
        Steps.find(operations.getDialog().getWindow().getDecorView(), RecyclerView.class).getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        DialogFragment resources = Steps.dialog(staking, "ListSelectDialog");
        Steps.find(resources.getDialog().getWindow().getDecorView(), RecyclerView.class).getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        DialogFragment amount = Steps.dialog(staking, "GeneralOneInputDialogFragment");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        ((EditTextWapper) amount.getDialog().findViewById(R.id.etw_input_one)).setText("10");
        amount.getDialog().findViewById(R.id.dialog_btn_positive).performClick();
        Steps.await(() -> server.calls("POST /brarenia/trx/getTxJsonForStakingV20") > 0);
        Steps.password(staking, TestWallets.PASSWORD);

        // FreezeBalanceV2Contract of 10 TRX for energy, signed by the wallet; done, and no error on the way.
        Steps.await(() -> ((FragmentActivity) staking).getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof CompleteDialog));
        JSONObject tx = signedByTheWallet(sent());
        assertEquals("FreezeBalanceV2Contract", tx.getJSONObject("raw_data").getJSONArray("contract").getJSONObject(0).getString("type"));
        assertEquals(BigInteger.valueOf(10000000), server.ledger.account.get("TRX").staked(from, from, "ENERGY"));
        assertFalse(ShadowToast.showedToast("General error: invalid address: "));
    }

    @Test
    public void anAmountDialogClosedAtOnceLeavesTheStakingScreenOpen() throws Exception {
        Wallet wallet = walletWithTrx();
        Coin trx = BrareniaApp.get().getComponent().getCoinModel().getCoinRawByType(CoinType.TRX);
        DelegationActivity.start(Screens.caller(), wallet, trx, false, null);
        Activity staking = Screens.next("quick-01-staking", 5000);
        Steps.await(() -> server.calls("POST /brarenia/trx/getStakingV20Info") > 0 && nodeCalls() > 0);
        Screens.settle(300);
        Screens.click(staking, R.id.btn_next);
        DialogFragment operations = Steps.dialog(staking, "SelectGeneralIntLevelDailog");
        Steps.find(operations.getDialog().getWindow().getDecorView(), RecyclerView.class).getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        DialogFragment resources = Steps.dialog(staking, "ListSelectDialog");
        Steps.find(resources.getDialog().getWindow().getDecorView(), RecyclerView.class).getChildAt(0).performClick();
        // The amount dialog, shown 300 ms after the choice, is closed before its keyboard is asked
        // for, 300 ms after that.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(350));
        Steps.dialog(staking, "GeneralOneInputDialogFragment").getDialog().findViewById(R.id.dialog_btn_negative).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertFalse(staking.isFinishing());
    }

    @Test
    public void batchOfTwoTrxPaymentsIsPrepaidAndSent() throws Exception {
        Wallet wallet = walletWithTrx();
        Accounts.AccountChain chain = server.ledger.account.get("TRX");
        BatchInputActivity.start(Screens.caller(), wallet, false, null, "TRX");
        Activity input = Screens.next("batch-01-input", 5000);
        ((EditText) input.findViewById(R.id.et_batch_input)).setText(TO + ",1\n" + TO2 + ",2");
        Screens.click(input, R.id.btn_next);
        Steps.await(() -> shadowOf(Screens.app()).peekNextStartedActivity() != null);
        ActivityController<BatchConfirmActivity> kept = Robolectric.buildActivity(BatchConfirmActivity.class,
                shadowOf(Screens.app()).getNextStartedActivity()).setup();
        BatchConfirmActivity confirm = kept.get();
        Steps.await(() -> server.calls(STAKING) > 0);
        Screens.settle(300);
        // Nothing prepaid yet: confirming leads to energy leasing, where the wallet prepays 2 TRX.
        Screens.click(confirm, R.id.btn_confirm);
        Steps.dialog(confirm, "MessageConfirmDialog").getDialog().findViewById(R.id.dialog_btn_positive).performClick();
        kept.pause().stop();
        FragmentActivity leasing = Screens.next("batch-03-leasing", 5000);
        Steps.await(() -> server.calls(STAKING) > 1);
        Screens.settle(300);
        Screens.click(leasing, R.id.btn_next);
        Flows.tapRow(Steps.dialog(leasing, "SelectGeneralIntLevelDailog").getDialog().getWindow().getDecorView(),
                leasing.getString(R.string.prepay_forenergy));
        Steps.await(() -> Flows.shownDialogOrNull(leasing) instanceof GeneralOneInputDialogFragment);
        DialogFragment amount = Flows.shownDialog(leasing);
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS); // its keyboard is posted
        ((EditTextWapper) amount.getDialog().findViewById(R.id.etw_input_one)).setText("2");
        amount.getDialog().findViewById(R.id.dialog_btn_positive).performClick();
        Steps.await(() -> Flows.shownDialogOrNull(leasing) instanceof SelectWalletDailog);
        Screens.settle(300);
        Flows.tapRow(Flows.shownDialog(leasing).getDialog().getWindow().getDecorView(), "Savings");
        Steps.await(() -> Flows.shownDialogOrNull(leasing) instanceof PwdDialogFragment);
        Steps.password(leasing, TestWallets.PASSWORD);
        Steps.await(() -> server.calls(SEND) == 1);
        assertEquals(BigInteger.valueOf(2000000), chain.balance(chain.txs.get(chain.txs.size() - 1).to));
        Screens.save(leasing, "batch-04-prepaid");

        // Back on the batch: the prepaid 2 TRX shown, the two payments go out.
        leasing.finish();
        kept.restart().start().resume();
        Steps.await(() -> "2 TRX".contentEquals(((TextView) confirm.findViewById(R.id.tv_prepay_value)).getText()));
        Screens.save(confirm, "batch-05-confirm");
        Screens.settle(NoDoubleClickListener.MIN_CLICK_DELAY_TIME + 50);
        Screens.click(confirm, R.id.btn_confirm);
        Steps.password(confirm, TestWallets.PASSWORD);
        Steps.await(() -> server.calls(SEND) == 3);
        assertEquals(BigInteger.valueOf(1000000), chain.balance(TO));
        assertEquals(BigInteger.valueOf(2000000), chain.balance(TO2));
    }

    /** Send screen, receiver, amount, confirm (the page asks the node), password. */
    private void send(Wallet wallet, Coin coin, String value, String shot) {
        SendActivity.start(Screens.caller(), null, null, coin, wallet);
        Activity send = Screens.next(shot + "-01-send", 5000);
        ((EditText) send.findViewById(R.id.et_send_address)).setText(TO);
        Screens.click(send, R.id.btn_next);
        Activity amount = Screens.next(shot + "-02-amount", 5000);
        ((EditText) amount.findViewById(R.id.et_send_amount)).setText(value);
        Screens.save(amount, shot + "-02-amount");
        int blocks = nodeCalls();
        Screens.click(amount, R.id.btn_next);
        Activity confirm = Screens.next(shot + "-03-confirm", 5000);
        // The page builds the transaction on the node's latest block.
        Steps.await(() -> nodeCalls() > blocks);
        Screens.settle(1000);
        Screens.save(confirm, shot + "-03-confirm");
        Screens.click(confirm, R.id.btn_next);
        Steps.password(confirm, TestWallets.PASSWORD);
        Steps.await(() -> server.calls(SEND) > 0);
    }

    private int nodeCalls() {
        return server.calls("GET " + NOW_BLOCK) + server.calls("POST " + NOW_BLOCK);
    }

    /** The signed transaction JSON the stand-in took (the last the TRX chain recorded). */
    private JSONObject sent() throws Exception {
        List<Accounts.Tx> txs = server.ledger.account.get("TRX").txs;
        Steps.await(() -> !txs.get(txs.size() - 1).payload.isEmpty());
        return new JSONObject(txs.get(txs.size() - 1).payload);
    }

    /**
     * The signed transaction JSON the app posted: its txID is the SHA-256 of raw_data_hex, its
     * signature recovers to the wallet's TRX key (m/44'/195'/0'/0/0), and it names a block of the
     * node's chain.
     */
    private JSONObject signedByTheWallet(JSONObject tx) throws Exception {
        byte[] id = MessageDigest.getInstance("SHA-256").digest(Numeric.hexStringToByteArray(tx.getString("raw_data_hex")));
        assertEquals(Numeric.toHexStringNoPrefix(id), tx.getString("txID"));
        byte[] sig = Numeric.hexStringToByteArray(tx.getJSONArray("signature").getString(0));
        BigInteger key = Sign.signedMessageHashToKey(id, new Sign.SignatureData(sig[64],
                Arrays.copyOfRange(sig, 0, 32), Arrays.copyOfRange(sig, 32, 64)));
        assertEquals(TestWallets.key(195, 0).getPublicKey(), key);
        JSONObject raw = tx.getJSONObject("raw_data");
        assertTrue(((TronNode) server.nodes.get("trx")).referencedBlock(raw.getString("ref_block_bytes"), raw.getString("ref_block_hash")) >= 0);
        assertTrue(tx.getString("raw_data_hex").startsWith(
                "0a02" + raw.getString("ref_block_bytes") + "2208" + raw.getString("ref_block_hash")));
        return tx;
    }

    private static String owner() {
        return "41" + Keys.getAddress(TestWallets.key(195, 0).getPublicKey());
    }

    private static String hex(String base58) {
        return Numeric.toHexStringNoPrefix(Arrays.copyOf(TestWallets.base58(base58), 21));
    }

    private static String varint(long n) {
        StringBuilder out = new StringBuilder();
        do {
            long b = n & 0x7f;
            n >>>= 7;
            out.append(String.format("%02x", n > 0 ? b | 0x80 : b));
        } while (n > 0);
        return out.toString();
    }

    /**
     * A wallet that added TRX on the add-assets screen (key from the ETH page, address from the TRX
     * page), registered with the server, whose ledger gives the address 100 TRX and 25 of the TRC20
     * token: the balances the home screen stores once the server reports them.
     */
    private Wallet walletWithTrx(String... trc20) throws Exception {
        Screens.launchApp();
        CoinModel coins = BrareniaApp.get().getComponent().getCoinModel();
        Coin[] tokens = new Coin[trc20.length];
        for (int i = 0; i < trc20.length; i++) {
            tokens[i] = coins.getCoinRawByContractAddress(CoinType.TRC20, trc20[i]);
        }
        Wallet wallet = TestWallets.store("Savings", tokens);
        StandIn.register(wallet);
        for (Coin token : tokens) {
            // the token's row, as switching it on leaves it
            BrareniaApp.get().getComponent().getXrpModel().insertTRC20TokensRaw(
                    Collections.singletonList(new TRC20Token(null, "0", wallet.getId(), token.getId())));
        }
        MainActivity.start(Screens.caller());
        Screens.next("trx-00-home", 5000);
        Steps.await(() -> server.calls("POST /brarenia/bitcoin/wallet/getConfig2") > 0);
        Screens.settle(300);
        AddAssetsActivity.start(Screens.caller(), wallet, false, "WalletInfoActivity");
        Activity assets = Screens.next("trx-00-assets", 5000);
        View row = Steps.row(assets, R.id.tv_coin_symbol, "TRX");
        row.findViewById(R.id.switch_right).performClick();
        Screens.settle(300);
        Steps.password(assets, TestWallets.PASSWORD);
        // Added, the home screen refreshes and stores the balances.
        Coin trx = coins.getCoinRawByType(CoinType.TRX);
        Steps.await(() -> {
            CoinWallet row0 = coins.getCoinWalletRawByWalletIdAndCoinId(wallet.getId(), trx.getId());
            if (row0 == null || !"100000000".equals(row0.getBalance())) return false;
            for (Coin token : tokens) {
                if (!"25000000".equals(BrareniaApp.get().getComponent().getXrpModel()
                        .getTRC20TokenRawByWalletIdAndCoinId(wallet.getId(), token.getId()).getBalance())) return false;
            }
            return true;
        });
        return BrareniaApp.get().getComponent().getWalletModel().getWalletRawById(wallet.getId());
    }
}
