package com.brarenia.www.ui.main.send;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.brarenia.www.AccountChains;
import com.brarenia.www.R;
import com.brarenia.www.Screens;
import com.brarenia.www.StandIn;
import com.brarenia.www.app.BrareniaApp;
import com.brarenia.www.common.widget.EditTextWapper;
import com.brarenia.www.model.coin.CoinModel;
import com.brarenia.www.model.coin.db.entity.Coin;
import com.brarenia.www.model.coin.utils.CoinType;
import com.brarenia.www.model.sol.db.entity.SPL20Token;
import com.brarenia.www.model.wallet.db.entity.Wallet;
import com.brarenia.www.ui.main.MainActivity;
import com.brarenia.www.ui.main.send.account.xrp.XrpAccountSendConfirmActivity;
import com.brarenia.www.ui.wallet.info.AddAssetsFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.HexFormat;
import java.util.List;
import java.util.Map;

import walletserver.Accounts;
import walletserver.WalletServer;

/**
 * Sending the account coins as a person does, from the program's start on the wallet server's
 * stand-in, whose ledger funds the addresses the mnemonic derives: the wallet adds the coin, the
 * home screen shows the balance the server reports for its address, then the send screen, address,
 * amount (and memo), the confirm screen with the account data the server gives (fee, sequence,
 * blockhash...), the password, and the transaction the coin's page signs reaches the server, which
 * records it under its chain's hash and applies it; it is taken apart here and its signature
 * verified for the sender's key derived here from the mnemonic.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SendAccountCoinsTest {

    private static final String M = AccountChains.MNEMONIC;
    private static final String USDC = "EPjFWdd5AufqSSqeM2qN1xzybapC8G4wEGGkZwyTDt1v";

    private WalletServer server;

    @Before
    public void startServer() {
        server = StandIn.start("src/test/resources/ledger-coins.json");
    }

    @After
    public void tearDown() {
        Screens.endProcess();
        StandIn.stop(server);
    }

    @Test
    public void sendsXrp() throws Exception {
        String to = "rPT1Sjq2YGrBMTttX4GZHjKu9dyfzbpAYe";
        Accounts.Tx posted = send(CoinType.XRP, to, "1.5", "12");
        Map<String, byte[]> tx = AccountChains.verifyXrp(posted.payload, AccountChains.secpPublicKey(M, 144));
        assertEquals("1500000 drops", 0x4000000000000000L | 1500000L, java.nio.ByteBuffer.wrap(tx.get("6.1")).getLong());
        // the server's fee and the account's sequence (its first)
        assertEquals("fee", 0x4000000000000000L | 12L, java.nio.ByteBuffer.wrap(tx.get("6.8")).getLong());
        assertEquals("sequence", 1, java.nio.ByteBuffer.wrap(tx.get("2.4")).getInt());
        assertEquals("destination tag", 12, java.nio.ByteBuffer.wrap(tx.get("2.14")).getInt());
        assertEquals(to, posted.to);
        assertEquals(BigInteger.valueOf(20000000 + 1500000), server.ledger.account.get("XRP").balance(to));
    }

    @Test
    public void sendsXlm() throws Exception {
        String to = "GDRXE2BQUC3AZNPVFSCEZ76NJ3WWL25FYFK6RGZGIEKWE4SOOHSUJUJ6";
        Accounts.Tx posted = send(CoinType.XLM, to, "2.5", "rent");
        byte[] tx = AccountChains.verifyStellar(posted.payload, AccountChains.ed25519PublicKey(M, 44, 148, 0));
        java.nio.ByteBuffer b = java.nio.ByteBuffer.wrap(tx);
        assertEquals("fee", 100, b.getInt(36));
        // an account made at the chain's height has the sequence height << 32; the next is one more
        assertEquals("sequence: the account's next", (50000000L << 32) + 1, b.getLong(40));
        assertTrue("the memo", AccountChains.indexOf(tx, "rent".getBytes(StandardCharsets.US_ASCII)) > 0);
        assertEquals("2.5 XLM in stroops, the payment's last field", 25000000L, b.getLong(tx.length - 12));
        assertEquals(BigInteger.valueOf(100000000 + 25000000), server.ledger.account.get("XLM").balance(to));
    }

    @Test
    public void sendsSol() throws Exception {
        String to = "FDwkzWGxx6LfCfzcmVVLEk3QUMxNhuFuKEMRwzR4Dtys";
        Accounts.Tx posted = send(CoinType.SOL, to, "0.25", null);
        List<byte[]> keys = AccountChains.verifySolana(posted.payload);
        assertArrayEquals("fee payer", AccountChains.ed25519PublicKey(M, 44, 501, 0, 0), keys.get(0));
        assertTrue(AccountChains.indexOf(java.util.Base64.getDecoder().decode(posted.payload),
                new byte[]{2, 0, 0, 0, (byte) 0x80, (byte) 0xb2, (byte) 0xe6, 0x0e, 0, 0, 0, 0}) > 0); // transfer 250000000
        assertEquals(to, posted.to);
        assertEquals(BigInteger.valueOf(250000000), server.ledger.account.get("SOL").balance(to));
    }

    @Test
    public void sendsAnSplToken() throws Exception {
        String usdc = USDC;
        String to = "FDwkzWGxx6LfCfzcmVVLEk3QUMxNhuFuKEMRwzR4Dtys";
        // The receiver holds no USDC: the page also makes its token account.
        Accounts.Tx posted = send(usdc, to, "2.5", null);
        List<byte[]> keys = AccountChains.verifySolana(posted.payload);
        assertArrayEquals("fee payer", AccountChains.ed25519PublicKey(M, 44, 501, 0, 0), keys.get(0));
        byte[] tx = java.util.Base64.getDecoder().decode(posted.payload);
        assertTrue("transferChecked 2500000 at 6 decimals",
                AccountChains.indexOf(tx, new byte[]{12, (byte) 0xa0, 0x25, 0x26, 0, 0, 0, 0, 0, 6}) > 0);
        assertEquals(usdc, posted.asset);
        assertEquals(BigInteger.valueOf(2500000), server.ledger.account.get("SOL").token(usdc, to));
    }

    @Test
    public void addingSolStoresTheKnownSplTokenItsAddressHoldsWithItsBalance() throws Exception {
        // The SOL address holds the ledger's 9 USDC, a token the app knows, with no transfer in its
        // history; only SOL is added.
        Accounts.AccountChain chain = server.ledger.account.get("SOL");
        synchronized (server.ledger) {
            chain.txs.removeIf(tx -> USDC.equals(tx.asset));
        }
        Screens.launchApp();
        Wallet wallet = AccountChains.storeWallet("Savings", M);
        StandIn.register(wallet);
        CoinModel coins = BrareniaApp.get().getComponent().getCoinModel();
        AddAssetsFragment assets = AccountChains.openAddAssets(wallet, "solusdc-00-assets");
        AccountChains.addCoin(server, wallet, assets, coins.getCoinRawByType(CoinType.SOL));
        assets.getActivity().finish();
        Coin usdc = coins.getCoinRawByContractAddress(CoinType.SPL20, USDC);
        // The home screen's refresh stores the token's row, with its amount.
        MainActivity.start(Screens.caller());
        Screens.next("solusdc-01-home", 20000);
        AccountChains.waitLong(() -> {
            SPL20Token token = BrareniaApp.get().getComponent().getXrpModel()
                    .getSPL20TokenRawByWalletIdAndCoinId(wallet.getId(), usdc.getId());
            return token != null && "9000000".equals(token.getBalance());
        });
    }

    @Test
    public void sendsTon() throws Exception {
        String to = "EQCD39VS5jcptHL8vMjEXrzGaRcCVYto7HUn4bpAOg8xqB2N";
        // The wallet has not sent before: seqno 0, the message deploys it.
        Accounts.Tx posted = send(CoinType.TON, to, "0.5", "thanks");
        String hash = AccountChains.verifyTon(posted.payload, AccountChains.ed25519PublicKey(M, 44, 607, 0));
        assertEquals("the message hash", hash, posted.hash);
        assertEquals(0, posted.sequence);
        assertEquals("thanks", posted.memo);
        assertEquals(BigInteger.valueOf(500000000), server.ledger.account.get("TON").balance(to));
    }

    @Test
    public void sendsAtom() throws Exception {
        String to = "cosmos1vqpjljwsynsn58dugz0w8ut7kun7t8ls2qkmsq";
        Accounts.Tx posted = send(CoinType.ATOM, to, "1.2", "hi");
        // signed for the chain and the account's number (its first)
        byte[] body = AccountChains.verifyCosmos(posted.payload, AccountChains.secpPublicKey(M, 118), "cosmoshub-4", 1);
        assertTrue("MsgSend to the recipient", AccountChains.indexOf(body, to.getBytes(StandardCharsets.US_ASCII)) > 0);
        assertTrue("1.2 ATOM in uatom", AccountChains.indexOf(body, "1200000".getBytes(StandardCharsets.US_ASCII)) > 0);
        assertEquals(BigInteger.valueOf(1200000), server.ledger.account.get("ATOM").balance(to));
        assertEquals(1, server.ledger.account.get("ATOM").sequence(posted.from));
    }

    /**
     * The coin's type, or an SPL token's mint: sent from the program's start; the transaction the
     * stand-in recorded, whose hash the success screen shows.
     */
    private Accounts.Tx send(Object coinOrMint, String to, String amount, String memo) throws Exception {
        Screens.launchApp();
        Wallet wallet = AccountChains.storeWallet("Savings", M);
        StandIn.register(wallet);
        CoinModel coins = BrareniaApp.get().getComponent().getCoinModel();
        Coin sol = coins.getCoinRawByType(CoinType.SOL);
        Coin coin = coinOrMint instanceof CoinType ? coins.getCoinRawByType((CoinType) coinOrMint) : null;
        if (coin == null) {
            for (Coin c : coins.getCoinsRawByIndex()) if (coinOrMint.equals(c.getContractAddress())) coin = c;
        }
        assertNotNull(coin);
        String symbol = coin.getCoinType() == CoinType.SPL20 ? "SOL" : coin.getSymbol();
        String shot = "send" + coin.getSymbol().toLowerCase() + "-";

        // The wallet adds the coin (an SPL token: SOL, then the token; the ledger pays the SOL address
        // USDC too, which the wallet shows).
        if (coin.getCoinType() == CoinType.ATOM) {
            BrareniaApp.get().getComponent().getWalletModel().updateWalletCoinConfig(wallet,
                    com.brarenia.www.common.utils.StringUtils.buildAllCoinConfig(java.util.Arrays.asList(
                            coins.getCoinRawByType(CoinType.BTC), coins.getCoinRawByType(CoinType.ETH), coin)));
            wallet = BrareniaApp.get().getComponent().getWalletModel().getWalletRawById(wallet.getId());
        }
        AddAssetsFragment assets = AccountChains.openAddAssets(wallet, shot + "00-assets");
        AccountChains.addCoin(server, wallet, assets, coin.getCoinType() == CoinType.SPL20 ? sol : coin);
        if (coin.getCoinType() == CoinType.SPL20 || coin.getCoinType() == CoinType.SOL) {
            for (Coin c : coins.getCoinsRawByIndex()) if (USDC.equals(c.getContractAddress())) AccountChains.addToken(assets, c);
        }
        assets.getActivity().finish();
        wallet = BrareniaApp.get().getComponent().getWalletModel().getWalletRawById(wallet.getId());

        // The home screen asks for the wallet's balances: the ledger funds the address.
        String sendRoute = "POST /brarenia/" + symbol.toLowerCase() + "/sendTransaction";
        int asked = server.calls("POST /brarenia/wallet/getBalance");
        MainActivity.start(Screens.caller());
        Activity home = Screens.next(shot + "01-home", 20000);
        AccountChains.waitLong(() -> server.calls("POST /brarenia/wallet/getBalance") > asked);
        Screens.settle(500);
        Screens.save(home, shot + "01-home");

        SendActivity.start(Screens.caller(), null, null, coin, wallet);
        Activity send = Screens.next(shot + "02-send", 20000);
        ((EditText) send.findViewById(R.id.et_send_address)).setText(to);
        Screens.click(send, R.id.btn_next);
        Activity amountScreen = Screens.next(shot + "03-amount", 20000);
        ((EditText) amountScreen.findViewById(R.id.et_send_amount)).setText(amount);
        if (memo != null) ((EditText) amountScreen.findViewById(R.id.et_send_mark)).setText(memo);
        Screens.save(amountScreen, shot + "03-amount");
        Screens.click(amountScreen, R.id.btn_next);

        Activity confirm = Screens.next(shot + "04-confirm", 20000);
        assertEquals(XrpAccountSendConfirmActivity.class, confirm.getClass());
        List<Accounts.Tx> txs = server.ledger.account.get(symbol).txs;
        int funded = txs.size();
        Screens.settle(500);
        Screens.save(confirm, shot + "04-confirm");
        Screens.click(confirm, R.id.btn_next);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        DialogFragment pwd = (DialogFragment) ((FragmentActivity) confirm).getSupportFragmentManager()
                .findFragmentByTag("PwdDialogFragment");
        assertNotNull("the password dialog", pwd);
        ((EditTextWapper) pwd.getDialog().findViewById(R.id.etw_confirm_pwd)).setText(AccountChains.PASSWORD);
        Screens.save(pwd, shot + "05-password");
        pwd.getDialog().findViewById(R.id.dialog_btn_positive).performClick();
        // Asynchronous pages answer through the app's handlers, some 300 ms later.
        Screens.settle(300);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        AccountChains.waitLong(() -> server.calls(sendRoute) > 0);
        Activity success = Screens.next(shot + "06-success", 20000);
        assertEquals(SendSuccessActivity.class, success.getClass());
        assertEquals("the server took it", funded + 1, txs.size());
        Accounts.Tx sent = txs.get(txs.size() - 1);
        assertEquals(sent.hash, ((TextView) success.findViewById(R.id.tv_txhash)).getText().toString());
        return sent;
    }

    static String hex(byte[] b) {
        return HexFormat.of().formatHex(b);
    }
}
