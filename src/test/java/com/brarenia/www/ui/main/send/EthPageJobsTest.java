package com.brarenia.www.ui.main.send;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.brarenia.www.AccountChains;
import com.brarenia.www.R;
import com.brarenia.www.Screens;
import com.brarenia.www.StandIn;
import com.brarenia.www.Steps;
import com.brarenia.www.TestWallets;
import com.brarenia.www.app.BrareniaApp;
import com.brarenia.www.common.widget.EditTextWapper;
import com.brarenia.www.common.widget.dialog.CompleteDialog;
import com.brarenia.www.common.widget.dialog.confirm.MessageConfirmDialog;
import com.brarenia.www.model.coin.CoinModel;
import com.brarenia.www.model.coin.db.entity.Coin;
import com.brarenia.www.model.coin.utils.CoinType;
import com.brarenia.www.model.eth.EthModel;
import com.brarenia.www.model.eth.db.entity.ERC20Token;
import com.brarenia.www.model.wallet.db.entity.Wallet;
import com.brarenia.www.model.xrp.XrpModel;
import com.brarenia.www.model.xrp.js.NeoJsWrapper;
import com.brarenia.www.model.xrp.js.XemJsWrapper;
import com.brarenia.www.ui.main.MainActivity;
import com.brarenia.www.ui.wallet.coins.eth.EthDeFiActivity;
import com.brarenia.www.ui.wallet.coins.eth.ManageErc20ApproveActivity;
import com.brarenia.www.ui.wallet.info.AddAssetsActivity;
import com.brarenia.www.ui.wallet.info.AddAssetsFragment;
import com.brarenia.www.ui.wallet.info.WalletInfoActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.web3j.abi.FunctionEncoder;
import org.web3j.abi.datatypes.Address;
import org.web3j.abi.datatypes.Function;
import org.web3j.abi.datatypes.generated.Uint256;
import org.web3j.crypto.Hash;
import org.web3j.crypto.Keys;
import org.web3j.crypto.SignedRawTransaction;
import org.web3j.crypto.TransactionDecoder;
import org.web3j.crypto.transaction.type.Transaction1559;
import org.web3j.utils.Numeric;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.math.BigInteger;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import walletserver.Ledger;
import walletserver.WalletServer;

/**
 * The jobs that rest on the ETH page's added functions, from the program's start on the wallet
 * server's stand-in, whose ledger pays the wallet's address 2 ETC, 1 ETH, an NFT, 1 BNB and 10 USDT on
 * BSC and gives it a USDT allowance: an ETC send (legacy transaction signed for chain 61), a BEP20
 * token send (chain 56), an NFT send, adding NEO and XEM (keys from the page), an ETH supply to
 * lending and the allowance revoked.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class EthPageJobsTest {

    private static final String TO = "0xd8dA6BF26964aF9D7eEd9e03E53415D37aA96045";
    private static final String ETC_SEND = "POST /brarenia/etc/sendTransaction";
    private static final String ETH_SEND = "POST /brarenia/v2/wallet/sendEthTransaction";
    private static final String BALANCE = "POST /brarenia/wallet/getBalance";
    private static final String KITTIES = "0x06012c8cf97bead5deae237070f9587f8e7a266d";
    private static final String USDT_BSC = "0x55d398326f99059fF775485246999027B3197955";
    private static final String USDT = "0xdac17f958d2ee523a2206206994597c13d831ec7";
    private static final String USDC = "0xa0b86991c6218b36c1d19d4a2e9eb0ce3606eb48";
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
    public void sendsEtcSignedForItsChain() throws Exception {
        Screens.launchApp();
        Coin etc = BrareniaApp.get().getComponent().getCoinModel().getCoinRawByType(CoinType.ETC);
        Wallet wallet = TestWallets.store("Savings", etc);
        StandIn.register(wallet);
        // The home screen syncs the wallet's address indexes and asks for its balances: 2 ETC.
        MainActivity.start(Screens.caller());
        Screens.next("etc-00-home", 5000);
        Steps.await(() -> server.calls(BALANCE) > 0);
        Screens.settle(500);

        // Gas levels in wei (the best one 2 gwei) and the address's next nonce, from the server.
        String from = "0x" + Keys.getAddress(TestWallets.key(60, 0).getPublicKey());
        BigInteger nonce = server.ledger.evm.get("ETC").nonce(from);
        SendActivity.start(Screens.caller(), null, null, etc, wallet);
        Activity send = Screens.next("etc-01-send", 5000);
        ((EditText) send.findViewById(R.id.et_send_address)).setText(TO);
        Screens.click(send, R.id.btn_next);
        Activity amount = Screens.next("etc-02-amount", 5000);
        ((EditText) amount.findViewById(R.id.et_send_amount)).setText("0.5");
        Screens.save(amount, "etc-02-amount");
        Screens.click(amount, R.id.btn_next);
        Activity confirm = Screens.next("etc-03-confirm", 5000);
        Screens.settle(1000);
        Screens.save(confirm, "etc-03-confirm");
        confirmWithPassword(confirm);
        Steps.await(() -> server.calls(ETC_SEND) > 0);

        // The ETH page signs a legacy transaction for chain 61 with the wallet's first ETH key; the
        // server records it under its keccak hash and applies it.
        Ledger.EvmTx posted = sent("ETC");
        SignedRawTransaction tx = (SignedRawTransaction) TransactionDecoder.decode(posted.raw);
        assertEquals(Long.valueOf(61), tx.getChainId());
        assertEquals(from, tx.getFrom().toLowerCase());
        assertEquals(TO.toLowerCase(), tx.getTo().toLowerCase());
        assertEquals(new BigInteger("500000000000000000"), tx.getValue());
        assertEquals(nonce, tx.getNonce());
        assertEquals(BigInteger.valueOf(2000000000L), tx.getGasPrice());
        assertEquals(BigInteger.valueOf(50000), tx.getGasLimit());
        assertEquals(Numeric.toHexString(Hash.sha3(Numeric.hexStringToByteArray(posted.raw))), posted.hash);
        assertEquals(new BigInteger("500000000000000000"), server.ledger.evm.get("ETC").balance(TO));
        Activity success = Screens.next("etc-04-success", 20000);
        assertEquals(SendSuccessActivity.class, success.getClass());
    }

    @Test
    public void sendsABep20TokenOnBsc() throws Exception {
        Screens.launchApp();
        CoinModel coins = BrareniaApp.get().getComponent().getCoinModel();
        Coin usdt = coins.getCoinRawByContractAddress(CoinType.BSC20, USDT_BSC.toLowerCase());
        Wallet wallet = TestWallets.store("Savings");
        StandIn.register(wallet);
        // BSC and its USDT added on the add-assets screen; the ledger pays the address 1 BNB (for the fee) and 10 USDT.
        AddAssetsFragment assets = AccountChains.openAddAssets(wallet, "bep20-00-assets");
        AccountChains.addToken(assets, coins.getCoinRawByType(CoinType.BSC));
        AccountChains.addToken(assets, usdt);
        assets.getActivity().finish();
        wallet = BrareniaApp.get().getComponent().getWalletModel().getWalletRawById(wallet.getId());
        MainActivity.start(Screens.caller());
        Screens.next("bep20-00-home", 5000);
        Steps.await(() -> server.calls(BALANCE) > 0);
        Screens.settle(500);

        SendActivity.start(Screens.caller(), null, null, usdt, wallet);
        Activity send = Screens.next("bep20-01-send", 5000);
        ((EditText) send.findViewById(R.id.et_send_address)).setText(TO);
        Screens.click(send, R.id.btn_next);
        Activity amount = Screens.next("bep20-02-amount", 5000);
        ((EditText) amount.findViewById(R.id.et_send_amount)).setText("2.5");
        Screens.click(amount, R.id.btn_next);
        Activity confirm = Screens.next("bep20-03-confirm", 5000);
        Screens.settle(1000);
        Screens.save(confirm, "bep20-03-confirm");
        confirmWithPassword(confirm);
        Steps.await(() -> server.calls("POST /brarenia/bsc/sendTransaction") > 0);

        // A call of the token's transfer signed for chain 56; the payee holds 2.5 USDT on the stand-in.
        Ledger.EvmTx posted = sent("BSC");
        SignedRawTransaction tx = (SignedRawTransaction) TransactionDecoder.decode(posted.raw);
        assertEquals(56L, ((Transaction1559) tx.getTransaction()).getChainId());
        assertEquals(USDT_BSC.toLowerCase(), tx.getTo().toLowerCase());
        assertEquals(new BigInteger("2500000000000000000"), server.ledger.evm.get("BSC").token(USDT_BSC, TO));
        assertEquals(SendSuccessActivity.class, Screens.next("bep20-04-success", 20000).getClass());
    }

    @Test
    public void sendsAnNftWithItsTokenId() throws Exception {
        Screens.launchApp();
        // An ERC-721 token the wallet holds (the ledger's NFT payment): its coin row ("contract_tokenId", ercType 1) and the
        // wallet's token row, as searching and the balance sync leave them.
        CoinModel coins = BrareniaApp.get().getComponent().getCoinModel();
        Coin kitty = new Coin(null, CoinType.ERC20, KITTIES + "_42", 0, null, -1, false, "Kitty #42", "Kitty #42",
                "Kitty #42", "Kitty #42", "Kitty #42", "Kitty #42", "Kitty #42", "CK", "0", 0d, 0d, null, -1, 1, null);
        kitty.setId(coins.insertCoinAndTokens4AllWalletsRaw(kitty));
        Wallet wallet = TestWallets.store("Savings", kitty);
        StandIn.register(wallet);
        EthModel eth = BrareniaApp.get().getComponent().getEthModel();
        eth.insertERC20TokensRaw(Collections.singletonList(
                new ERC20Token(null, "1", eth.getEthWalletRawByWalletId(wallet.getId()).getId(), kitty.getId())));
        // 1 ETH for the fee.
        String from = "0x" + Keys.getAddress(TestWallets.key(60, 0).getPublicKey());
        BigInteger nonce = server.ledger.evm.get("ETH").nonce(from);
        MainActivity.start(Screens.caller());
        Screens.next("nft-00-home", 5000);
        Steps.await(() -> server.calls(BALANCE) > 0);
        Screens.settle(500);

        SendActivity.start(Screens.caller(), null, null, coins.getCoinRawById(kitty.getId()), wallet);
        Activity send = Screens.next("nft-01-send", 5000);
        ((EditText) send.findViewById(R.id.et_send_address)).setText(TO);
        Screens.click(send, R.id.btn_next);
        Activity amount = Screens.next("nft-02-amount", 5000);
        ((EditText) amount.findViewById(R.id.et_send_amount)).setText("1");
        Screens.click(amount, R.id.btn_next);
        Activity confirm = Screens.next("nft-03-confirm", 5000);
        Screens.settle(1000);
        Screens.save(confirm, "nft-03-confirm");
        confirmWithPassword(confirm);
        Steps.await(() -> server.calls(ETH_SEND) > 0);

        // The ext page signs an EIP-1559 call of the token contract that moves token 42 from the
        // wallet's address to the receiver; the ledger moves it.
        Ledger.EvmTx posted = sent("ETH");
        SignedRawTransaction tx = (SignedRawTransaction) TransactionDecoder.decode(posted.raw);
        assertEquals(from, tx.getFrom().toLowerCase());
        assertEquals(1L, ((Transaction1559) tx.getTransaction()).getChainId());
        assertEquals(KITTIES, tx.getTo().toLowerCase());
        assertEquals(BigInteger.ZERO, tx.getValue());
        assertEquals(nonce, tx.getNonce());
        assertEquals(FunctionEncoder.encode(new Function("transferFrom",
                Arrays.asList(new Address(from), new Address(TO), new Uint256(42)), Collections.emptyList())), Numeric.prependHexPrefix(tx.getData()));
        assertEquals("42", posted.tokenId);
        assertEquals(TO.toLowerCase(), server.ledger.evm.get("ETH").nfts.get(KITTIES + "_42").toLowerCase());
        assertEquals(SendSuccessActivity.class, Screens.next("nft-04-success", 20000).getClass());
    }

    @Test
    public void addingNeoAndXemTakesTheirKeysFromTheEthPage() throws Exception {
        Screens.launchApp();
        Wallet wallet = TestWallets.store("Savings");
        StandIn.register(wallet);
        // The keys handed to the NEO and XEM pages are seen here.
        List<String> asked = new ArrayList<>();
        XrpModel xrp = BrareniaApp.get().getComponent().getXrpModel();
        watch(xrp, "mNeoJsWrapper", NeoJsWrapper.class, asked);
        watch(xrp, "mXemJsWrapper", XemJsWrapper.class, asked);

        // Add assets, search, the coin's plus, the password: the app derives the coin's key.
        AddAssetsActivity.start(Screens.caller(), wallet, false, "WalletInfoActivity");
        Activity assets = Screens.next("neo-00-assets", 5000);
        Screens.click(assets, R.id.ll_search_box);
        Activity search = Screens.next("neo-01-search", 5000);
        add(search, "NEO");
        Steps.await(() -> asked.size() == 1);
        add(search, "XEM");
        Steps.await(() -> asked.size() == 2);

        // NEO (and GAS, ONT, ONG): index 0 of m/44'/888'/0'/0; XEM: index 0 of m/44'/43'/0'/0.
        assertEquals("getNeoPubAddrFromPrivKey " + Numeric.toHexStringNoPrefixZeroPadded(
                TestWallets.key(888, 0).getPrivateKey(), 64), asked.get(0));
        assertEquals("getXemPubAddrFromPrivKey " + Numeric.toHexStringNoPrefixZeroPadded(
                TestWallets.key(43, 0).getPrivateKey(), 64), asked.get(1));
    }

    @Test
    public void suppliesEthToLendingFromTheEthCoinScreen() throws Exception {
        Screens.launchApp();
        Wallet wallet = TestWallets.store("Savings");
        StandIn.register(wallet);
        // The home screen's price query brings the lending interest (config.json: ETH at 2.15%) and the 1 ETH.
        MainActivity.start(Screens.caller());
        Screens.next("lend-00-home", 5000);
        EthModel eth = BrareniaApp.get().getComponent().getEthModel();
        Steps.await(() -> !BrareniaApp.get().getAppModel().getInterestAPY("ETH").isEmpty()
                && "1000000000000000000".equals(eth.getEthWalletRawByWalletId(wallet.getId()).getWei()));

        // The wallet, its ETH row, the coin screen's menu: Earn interest.
        WalletInfoActivity.start(Screens.caller(), wallet);
        Activity info = Screens.next("lend-01-wallet", 5000);
        Steps.row(info, R.id.tv_coin_symbol, "ETH").performClick();
        Activity coin = Screens.next("lend-02-eth", 5000);
        shadowOf(coin).clickMenuItem(R.id.action_more);
        Screens.settle(300);
        DialogFragment menu = Steps.dialog(coin, "ListMenuDialog");
        Screens.save(menu, "lend-03-menu");
        Steps.row(menu.getDialog().getWindow().getDecorView(), R.id.tv_menu_title, coin.getString(R.string.earn_interest)).performClick();
        Activity lending = Screens.next("lend-04-lending", 5000);
        // The risks, shown once, accepted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1300));
        Screens.settle(200);
        Steps.dialog(lending, "GeneralAlertDialog").getDialog().findViewById(R.id.btn_confirm).performClick();

        // Supply 0.1 ETH, the password.
        Screens.click(lending, R.id.btn_next);
        DialogFragment operations = Steps.dialog(lending, "SelectGeneralIntLevelDailog");
        Steps.find(operations.getDialog().getWindow().getDecorView(), RecyclerView.class).getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        DialogFragment amount = Steps.dialog(lending, "GeneralOneInputDialogFragment");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        ((EditTextWapper) amount.getDialog().findViewById(R.id.etw_input_one)).setText("0.1");
        Screens.save(amount, "lend-05-supply");
        int gas = server.calls("POST /brarenia/v2/eth/wallet/getGasPrice");
        amount.getDialog().findViewById(R.id.dialog_btn_positive).performClick();
        Steps.await(() -> server.calls("POST /brarenia/v2/eth/wallet/getGasPrice") > gas);
        Steps.password(lending, TestWallets.PASSWORD);
        Steps.await(() -> server.calls(ETH_SEND) > 0);

        // mint() of the cETH market with 0.1 ETH, from the wallet's address; the ledger pays the market.
        SignedRawTransaction tx = (SignedRawTransaction) TransactionDecoder.decode(sent("ETH").raw);
        assertEquals("0x" + Keys.getAddress(TestWallets.key(60, 0).getPublicKey()), tx.getFrom().toLowerCase());
        assertEquals(EthDeFiActivity.cETH_contractAddress, tx.getTo().toLowerCase());
        assertEquals(new BigInteger("100000000000000000"), tx.getValue());
        assertEquals("0x1249c58b", Numeric.prependHexPrefix(tx.getData()));
        assertEquals(new BigInteger("100000000000000000"), server.ledger.evm.get("ETH").balance(EthDeFiActivity.cETH_contractAddress));
    }

    @Test
    public void revokesTheLedgersErc20Allowance() throws Exception {
        Screens.launchApp();
        Coin eth = BrareniaApp.get().getComponent().getCoinModel().getCoinRawByType(CoinType.ETH);
        Wallet wallet = TestWallets.store("Savings");
        StandIn.register(wallet);
        // The ledger's allowance of the wallet's address: USDT, unlimited, to the receiver.
        ManageErc20ApproveActivity.start(Screens.caller(), wallet, eth);
        Activity approvals = Screens.next("erc20-approve-01-list", 5000);
        Steps.await(() -> server.calls("POST /brarenia/eth/checkAddressApprove") > 0
                && ((android.view.ViewGroup) approvals.findViewById(R.id.ll_details)).getChildCount() == 1);
        Screens.save(approvals, "erc20-approve-01-list");
        Screens.click(approvals, R.id.btn_next);
        Steps.password(approvals, TestWallets.PASSWORD);
        Steps.await(() -> server.calls(ETH_SEND) > 0);

        // approve(receiver, 0) of the token, from the wallet's address; the ledger drops the allowance.
        SignedRawTransaction tx = (SignedRawTransaction) TransactionDecoder.decode(sent("ETH").raw);
        assertEquals(USDT, tx.getTo().toLowerCase());
        assertEquals(FunctionEncoder.encode(new Function("approve",
                Arrays.asList(new Address(TO), new Uint256(0)), Collections.emptyList())), Numeric.prependHexPrefix(tx.getData()));
        assertTrue(server.ledger.evm.get("ETH").allowances.isEmpty());
    }

    @Test
    public void resumesTheRevokesAtTheOneThatFailed() throws Exception {
        Screens.launchApp();
        Coin eth = BrareniaApp.get().getComponent().getCoinModel().getCoinRawByType(CoinType.ETH);
        Wallet wallet = TestWallets.store("Savings");
        StandIn.register(wallet);
        // Besides the ledger's USDT allowance, one of USDC; the ETH left pays the gas of one revoke
        // (65 800 gas at about 25 gwei), not of two.
        String from = "0x" + Keys.getAddress(TestWallets.key(60, 0).getPublicKey());
        Ledger.EvmChain chain = server.ledger.evm.get("ETH");
        synchronized (server.ledger) {
            chain.allowances.put(from + "|" + USDC + "|" + TO.toLowerCase(), BigInteger.TEN.pow(12));
            chain.balances.put(from, new BigInteger("2500000000000000"));
        }
        ManageErc20ApproveActivity.start(Screens.caller(), wallet, eth);
        FragmentActivity approvals = (FragmentActivity) Screens.next("erc20-retry-01-list", 5000);
        Steps.await(() -> ((android.view.ViewGroup) approvals.findViewById(R.id.ll_details)).getChildCount() == 2);
        Screens.click(approvals, R.id.btn_next);
        Steps.password(approvals, TestWallets.PASSWORD);
        // The first revoke goes out, the second is refused for its gas.
        Steps.await(() -> approvals.getSupportFragmentManager().findFragmentByTag(MessageConfirmDialog.TAG) != null);
        Screens.save(approvals, "erc20-retry-02-refused");
        assertEquals(1, chain.allowances.size());
        ((DialogFragment) approvals.getSupportFragmentManager().findFragmentByTag(MessageConfirmDialog.TAG)).dismiss();
        Screens.settle(300);

        // Topped up, the user confirms again: the refused revoke goes out, and the screen says done.
        synchronized (server.ledger) {
            chain.balances.put(from, BigInteger.TEN.pow(18));
        }
        Screens.click(approvals, R.id.btn_next);
        Steps.password(approvals, TestWallets.PASSWORD);
        Steps.await(() -> approvals.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof CompleteDialog || f instanceof MessageConfirmDialog));
        Screens.save(approvals, "erc20-retry-03-done");
        assertTrue(chain.allowances.isEmpty());
    }

    /** Records the first argument of each call the app makes of a page's helper, and hands the call on. */
    private static <T> void watch(Object owner, String field, Class<T> type, List<String> asked) throws Exception {
        Field f = owner.getClass().getDeclaredField(field);
        f.setAccessible(true);
        Object helper = f.get(owner);
        f.set(owner, Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            asked.add(method.getName() + " " + args[0]);
            return method.invoke(helper, args);
        }));
    }

    /** Searches the symbol, taps the plus of its row and gives the wallet's password. */
    private static void add(Activity search, String symbol) {
        EditText query = search.findViewById(R.id.searchView);
        query.setText(symbol);
        query.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Screens.settle(500);
        View row = Steps.row(search, R.id.tv_coin_symbol, symbol);
        Screens.save(search, symbol.toLowerCase() + "-02-found");
        row.findViewById(R.id.iv_plus).performClick();
        Screens.settle(300);
        Steps.password(search, TestWallets.PASSWORD);
    }

    /** The last transaction the chain recorded, once the server has it. */
    private Ledger.EvmTx sent(String chain) {
        List<Ledger.EvmTx> txs = server.ledger.evm.get(chain).txs;
        Steps.await(() -> !txs.get(txs.size() - 1).raw.isEmpty());
        return txs.get(txs.size() - 1);
    }

    private static void confirmWithPassword(Activity confirm) {
        Screens.click(confirm, R.id.btn_next);
        Steps.password(confirm, TestWallets.PASSWORD);
    }
}
