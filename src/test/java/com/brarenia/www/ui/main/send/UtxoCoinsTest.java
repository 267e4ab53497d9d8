package com.brarenia.www.ui.main.send;

import static com.brarenia.www.Steps.find;
import static com.brarenia.www.Steps.rowShowing;
import static com.brarenia.www.Steps.until;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.brarenia.www.Flows;
import com.brarenia.www.R;
import com.brarenia.www.Flows;
import com.brarenia.www.Screens;
import com.brarenia.www.ServerRoutes;
import com.brarenia.www.StandIn;
import com.brarenia.www.Steps;
import com.brarenia.www.app.BrareniaApp;
import com.brarenia.www.common.base.model.js.JsResult;
import com.brarenia.www.common.utils.StringUtils;
import com.brarenia.www.common.widget.EditTextWapper;
import com.brarenia.www.model.btc.db.entity.Address;
import com.brarenia.www.model.coin.CoinModel;
import com.brarenia.www.model.coin.db.entity.Coin;
import com.brarenia.www.model.coin.db.entity.CoinWallet;
import com.brarenia.www.model.coin.utils.CoinType;
import com.brarenia.www.model.crypto.WalletEncryptUtils;
import com.brarenia.www.model.strategy.base.CoinStrategyManager;
import com.brarenia.www.model.wallet.WalletModel;
import com.brarenia.www.model.wallet.db.entity.Wallet;
import com.brarenia.www.common.app.NoDoubleClickListener;
import com.brarenia.www.ui.main.MainActivity;
import com.brarenia.www.ui.camera.QrCodeNewActivity;
import com.brarenia.www.ui.main.receive.ReceiveActivity;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.brarenia.www.ui.wallet.info.AddAssetsActivity;
import com.brarenia.www.ui.wallet.info.AddAssetsFragment;
import com.brarenia.www.ui.wallet.manage.ConfigWatchWalletActivity;

import org.bouncycastle.asn1.ASN1Integer;
import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.asn1.sec.SECNamedCurves;
import org.bouncycastle.asn1.x9.X9ECParameters;
import org.bouncycastle.crypto.digests.RIPEMD160Digest;
import org.bouncycastle.crypto.params.ECDomainParameters;
import org.bouncycastle.crypto.params.ECPublicKeyParameters;
import org.bouncycastle.crypto.signers.ECDSASigner;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.security.MessageDigest;
import java.util.Arrays;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.time.Duration;
import java.util.Collections;
import java.util.HexFormat;
import java.util.concurrent.atomic.AtomicReference;

import walletserver.Ledger;
import walletserver.WalletServer;
import walletserver.Wallets;

/**
 * The bitcoin family's coins as a person uses them, their script pages running in the tests'
 * script engine, the server the wallet server's stand-in, whose ledger funds the addresses the
 * mnemonic derives: a wallet imported from a mnemonic adds LTC, DOGE, BCH and DASH (password, keys
 * from each coin's page, the server told) and shows each coin's receive address; it sends LTC and
 * BCH from the funded addresses, the broadcast transactions' signatures verifying (here, in Java)
 * for the inputs spent, the server recording them under their txids; and a cold wallet's watch
 * code (a wallet locked to cold's, without SegWit keys, too), scanned, makes the watch wallet,
 * whose unsigned BTC transaction, shown as a QR code, is signed on the cold wallet, each input with
 * the key of its own address, and sent by the watch wallet from the signed code.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class UtxoCoinsTest {

    private static final String MNEMONIC =
            "abandon abandon abandon abandon abandon abandon abandon abandon abandon abandon abandon about";
    private static final String PASSWORD = "Passw0rd!";
    private static final String ADD_COIN = "POST /brarenia/wallet/addCoin";
    private static final String LTC_TO = "LM2WMpR1Rp6j3Sa59cMXMs1SPzj9eXpGc1";
    private static final String BCH_TO = "bitcoincash:qpm2qsznhks23z7629mms6s4cwef74vcwvy22gdx6a";
    private static final String BCH_TO_LEGACY = "1BpEi6DfDAUFd7GtittLSdBeYJvcoaVggu";
    private static final String BTC_TO = "1BvBMSEYstWetqTFn5Au4m4GFg7xJaNVN2";
    private static final HexFormat HEX = HexFormat.of();

    private WalletServer server;

    private Wallet mWallet;
    private String mSeedHex;

    @Before
    public void startApp() throws Exception {
        server = StandIn.start("src/test/resources/ledger-coins.json");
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
        mSeedHex = data[1];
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
    public void addsLtcDogeBchAndDashAndShowsTheirReceiveAddresses() throws Exception {
        addCoins("utxo-01-add", CoinType.LTC, CoinType.DOGE, CoinType.BCH, CoinType.DASH);

        // Each coin's first receive address m/44'/coin'/0'/0/0 (BCH: the BTC wallet's, as a cash address).
        assertReceiveAddress(CoinType.LTC, "LUWPbpM43E2p7ZSh8cyTBEkvpHmr3cB8Ez");
        assertReceiveAddress(CoinType.DOGE, "DBus3bamQjgJULBJtYXpEzDWQRwF5iwxgC");
        assertReceiveAddress(CoinType.DASH, "XoJA8qE3N2Y3jMLEtZ3vcN42qseZ8LvFf5");
        assertReceiveAddress(CoinType.BCH, "qrvcdmgpk73zyfd8pmdl9wnuld36zh9n4gms8s0u59");
    }

    @Test
    public void sendsLtcAndBchSignedByTheirPages() throws Exception {
        addCoins("utxo-03-add", CoinType.LTC, CoinType.BCH);
        // The home screen syncs the wallet's BTC and LTC addresses (derived by the pages) up to the
        // server's indexes, which the ledger's payments raised: receive and change address 0 (LTC),
        // receive address 1 (BTC); the balances: 3 LTC, 0.5 BCH.
        MainActivity.start(Screens.caller());
        Activity home = Screens.next("utxo-04-home", 20000);
        Coin ltc = coin(CoinType.LTC);
        Coin btc = coin(CoinType.BTC);
        until(() -> address(ltc, 0L, true) != null && address(btc, 0L, true) != null, 30000);
        mWallet = ((WalletModel) field("mWalletModel")).getWalletRawById(mWallet.getId());
        Screens.save(home, "utxo-04-home");

        // LTC: the ledger's two outputs of the wallet, at receive address 0 and change address 0 (key
        // index and chain per input), 2 LTC paid to LTC_TO.
        String ltcReceive = "LUWPbpM43E2p7ZSh8cyTBEkvpHmr3cB8Ez";
        String ltcChange = address(ltc, 0L, true);
        byte[] raw = send(home, ltc, "ltc", LTC_TO, "2");
        Tx tx = Tx.parse(raw);
        assertEquals(2, tx.inputs.size());
        tx.assertSpends(funding("LTC", ltcReceive), 0, p2pkh(ltcReceive), 100000000L, false);
        tx.assertSpends(funding("LTC", ltcChange), 0, p2pkh(ltcChange), 200000000L, false);
        assertEquals(200000000L, tx.amounts.get(0).longValue());
        assertArrayEquals(p2pkh(LTC_TO), tx.scripts.get(0));
        // the change to a change address of the wallet (the server derives it from the chain's xpub)
        Wallets.Place change = server.wallets.find("LTC", server.ledger.utxo.get("LTC").format.address(tx.scripts.get(1)));
        assertTrue(change != null && change.isChange && change.wallet.walletId.equals("Savings"));
        assertTrue(tx.amounts.get(1) < 100000000L && tx.amounts.get(1) > 99000000L);

        // BCH: the BTC wallet's output at receive address 0, 0.1 BCH paid to a cash address; FORKID signatures.
        String bchReceive = address(btc, 0L, false);
        raw = send(home, coin(CoinType.BCH), "bch", BCH_TO, "0.1");
        tx = Tx.parse(raw);
        assertEquals(1, tx.inputs.size());
        tx.assertSpends(funding("BCH", bchReceive), 0, p2pkh(bchReceive), 50000000L, true);
        assertEquals(10000000L, tx.amounts.get(0).longValue());
        assertArrayEquals(p2pkh(BCH_TO_LEGACY), tx.scripts.get(0));
    }

    @Test
    public void receivedLtcShowsItsAmount() throws Exception {
        addCoins("utxo-17-add", CoinType.LTC);
        // The ledger pays LTC receive address 0 (1 LTC) and change address 0 (2 LTC): the history
        // is parsed against the wallet's LTC address rows, the added coin's first one among them.
        MainActivity.start(Screens.caller());
        Activity home = Screens.next("utxo-18-home", 20000);
        until(() -> Flows.shows(home, "+1 LTC") && Flows.shows(home, "+2 LTC"), 30000);
        Screens.save(home, "utxo-18-home");
    }

    @Test
    public void splitsTheBtcBalanceIntoOutputsOfTheWallet() throws Exception {
        // The coin screen's zero-one transfer of the 0.08 BTC (receive addresses 0 and 1): 0.02 split
        // off into an output of its own, the rest less the fee into a second, both to the wallet.
        MainActivity.start(Screens.caller());
        Activity home = Screens.next("utxo-19-home", 20000);
        Coin btc = coin(CoinType.BTC);
        until(() -> address(btc, 1L, false) != null && address(btc, 0L, true) != null, 30000);
        ZeroOneActivity.start(home, btc, ((WalletModel) field("mWalletModel")).getWalletRawById(mWallet.getId()), "0.08");
        FragmentActivity split = Screens.next("utxo-20-split", 20000);
        until(() -> server.calls("POST /brarenia/v2/bitcoin/wallet/getTxElement") > 0, 30000);
        Screens.settle(500);
        Screens.click(split, R.id.ll_add);
        RecyclerView rows = split.findViewById(R.id.list);
        ((EditText) rows.getChildAt(1).findViewById(R.id.et_send_amount)).setText("0.02");
        Screens.settle(300);
        Screens.save(split, "utxo-20-split");
        // The remainder row shows the balance less the fee and the first row, as the output it pays.
        String remainder = ((EditText) rows.getChildAt(2).findViewById(R.id.et_send_amount)).getText().toString();
        Screens.click(split, R.id.btn_next);
        java.util.List<Ledger.UtxoTx> txs = server.ledger.utxo.get("BTC").txs;
        int before = txs.size();
        Steps.password(split, PASSWORD);
        until(() -> txs.size() > before, 30000);
        Tx tx = Tx.parse(HEX.parseHex(txs.get(before).hex));
        assertEquals(2, tx.inputs.size());
        assertEquals(2000000L, tx.amounts.get(0).longValue());
        assertTrue(tx.amounts.get(1) < 6000000L && tx.amounts.get(1) > 5990000L);
        assertEquals(tx.amounts.get(1).longValue(), new BigDecimal(remainder).movePointRight(8).longValueExact());
        for (byte[] script : tx.scripts) {
            assertEquals("Savings", server.wallets.find("BTC", server.ledger.utxo.get("BTC").format.address(script)).wallet.walletId);
        }
    }

    @Test
    public void splitsAsTypedWithTheListScrolledPastItsHeader() throws Exception {
        // The same split into enough outputs for the list to scroll (six of 0.01 BTC and the top
        // one of 0.005), sent with the list scrolled so that its header is out of sight.
        MainActivity.start(Screens.caller());
        Activity home = Screens.next("utxo-21-home", 20000);
        Coin btc = coin(CoinType.BTC);
        until(() -> address(btc, 1L, false) != null && address(btc, 0L, true) != null, 30000);
        ZeroOneActivity.start(home, btc, ((WalletModel) field("mWalletModel")).getWalletRawById(mWallet.getId()), "0.08");
        FragmentActivity split = Screens.next("utxo-22-split", 20000);
        until(() -> server.calls("POST /brarenia/v2/bitcoin/wallet/getTxElement") > 0, 30000);
        Screens.settle(500);
        RecyclerView rows = split.findViewById(R.id.list);
        for (String amount : new String[]{"0.01", "0.01", "0.01", "0.01", "0.01", "0.01", "0.005"}) {
            Screens.click(split, R.id.ll_add);
            Screens.settle(300);
            ((EditText) rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.et_send_amount)).setText(amount);
            Screens.settle(300);
        }
        rows.scrollBy(0, rows.findViewHolderForAdapterPosition(0).itemView.getHeight());
        Screens.settle(300);
        Screens.save(split, "utxo-22-split");
        assertEquals(null, rows.findViewHolderForAdapterPosition(0));
        Screens.click(split, R.id.btn_next);
        java.util.List<Ledger.UtxoTx> txs = server.ledger.utxo.get("BTC").txs;
        int before = txs.size();
        Steps.password(split, PASSWORD);
        until(() -> txs.size() > before, 30000);
        Tx tx = Tx.parse(HEX.parseHex(txs.get(before).hex));
        assertEquals(500000L, tx.amounts.get(0).longValue());
        for (int i = 1; i < 7; i++) {
            assertEquals(1000000L, tx.amounts.get(i).longValue());
        }
    }

    @Test
    public void theColdWalletsCodeMakesTheWatchWalletWhoseSendItSignsOffline() throws Exception {
        // The cold device: the wallet with its ETH and its BTC native SegWit coin wallet (a phone
        // cold wallet is made with it); its screen shows its watch wallet's code.
        WalletModel walletModel = (WalletModel) field("mWalletModel");
        walletModel.deleteWallet(mWallet).blockingFirst();
        mWallet = StandIn.importedWallet("Savings", PASSWORD);
        AtomicReference<JsResult> segWit = new AtomicReference<>();
        BrareniaApp.btcJs.getBitcoinXPublicKeysAndAddrForBIP84(mSeedHex, "", (f, r) -> segWit.set(r));
        ServerRoutes.waitFor(() -> segWit.get() != null);
        CoinWallet native0 = CoinStrategyManager.of(coin(CoinType.BTC_SW_D)).getCoinWallet(mWallet);
        native0.setExtentedPublicKey(segWit.get().getData()[0]);
        native0.setChangePublicKey(segWit.get().getData()[1]);
        native0.setLastAddress(segWit.get().getData()[2]);
        walletModel.updateWalletAndInitCoinWallet(mWallet, native0);
        ConfigWatchWalletActivity.start(Screens.caller(), mWallet, null);
        Activity codeScreen = Screens.next("utxo-08-watch-code", 20000);
        Screens.settle(1000);
        Screens.save(codeScreen, "utxo-08-watch-code");
        String watchCode = decodeQr(codeScreen);
        assertTrue(watchCode, watchCode.startsWith("bb_watch:") && watchCode.contains(segWit.get().getData()[0]));

        // The watch device scans it: the watch wallet is made, and its home screen syncs its
        // addresses up to receive index 1 and change index 0 (the ledger pays receive addresses 0
        // and 1: 0.03 and 0.05 BTC).
        Coin btc = coin(CoinType.BTC);
        Wallet watch = watchWallet(walletModel, watchCode, "utxo-09-watch-made");
        MainActivity.start(Screens.caller());
        Activity home = Screens.next("utxo-09-watch-home", 20000);
        until(() -> address(btc, 1L, false) != null && address(btc, 0L, true) != null, 30000);
        until(() -> Long.valueOf(8000000L).equals(walletModel.getWalletRawById(watch.getId()).getBalance()), 30000);
        mWallet = walletModel.getWalletRawById(watch.getId());
        Screens.save(home, "utxo-09-watch-home");
        String receive0 = address(btc, 0L, false);
        String receive1 = address(btc, 1L, false);
        assertEquals("1LqBGSKuX5yYUonjxT5qGfpUsXKYYWeabA", receive0);

        // Its send of 0.06 BTC spends the server's outputs at receive addresses 0 and 1: no key here,
        // so the confirm screen shows the unsigned transaction as a QR code.
        SendActivity.start(home, null, null, btc, mWallet);
        Activity send = Screens.next("utxo-10-watch-send", 20000);
        ((EditText) send.findViewById(R.id.et_send_address)).setText(BTC_TO);
        Screens.click(send, R.id.btn_next);
        Activity amountScreen = Screens.next("utxo-11-watch-amount", 20000);
        ((EditText) amountScreen.findViewById(R.id.et_send_amount)).setText("0.06");
        Screens.click(amountScreen, R.id.btn_next);
        FragmentActivity confirm = Screens.next("utxo-12-watch-confirm", 20000);
        TextView fee = confirm.findViewById(R.id.tv_fee_hint);
        until(() -> fee.getText().length() > 0, 30000);
        Screens.save(confirm, "utxo-12-watch-confirm");
        Screens.click(confirm, R.id.btn_next);
        Activity unsigned = Screens.next("utxo-13-unsigned-qr", 20000);
        Screens.settle(500);
        Screens.save(unsigned, "utxo-13-unsigned-qr");
        String signRequest = decodeQr(unsigned);
        assertTrue(signRequest, signRequest.startsWith("bb_sign:"));

        // The cold device holds the wallet with its mnemonic: its scanner reads the code, the
        // wallet signs after the password, and shows the signed transaction as a QR code.
        walletModel.deleteWallet(mWallet).blockingFirst();
        importWallet();
        scan(signRequest, "utxo-14-cold-scan");
        // (The scanner's camera permission request goes to the system, not to a screen of the app.)
        FragmentActivity sign = nextScreen("utxo-15-cold-sign");
        Screens.settle(500);
        Screens.save(sign, "utxo-15-cold-sign");
        Screens.click(sign, R.id.btn_sign);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        DialogFragment pwd = (DialogFragment) sign.getSupportFragmentManager().findFragmentByTag("PwdDialogFragment");
        assertNotNull("the password dialog", pwd);
        ((EditTextWapper) pwd.getDialog().findViewById(R.id.etw_confirm_pwd)).setText(PASSWORD);
        pwd.getDialog().findViewById(R.id.dialog_btn_positive).performClick();
        Activity signed = nextScreen("utxo-16-signed-qr");
        Screens.settle(500);
        Screens.save(signed, "utxo-16-signed-qr");
        String result = decodeQr(signed);
        assertTrue(result, result.startsWith("bb_tx"));
        String rawHex = null;
        for (String part : result.substring(result.indexOf(':') + 1).split(":")) {
            String text = new String(StringUtils.zlibDecompress(Base64.getDecoder().decode(part)), StandardCharsets.UTF_8);
            java.util.regex.Matcher m = java.util.regex.Pattern.compile("\\b(0[12]000000[0-9a-f]{100,})\\b").matcher(text);
            if (m.find()) rawHex = m.group(1);
        }
        assertNotNull("a signed transaction in " + result, rawHex);

        // Both inputs are signed by the keys of their own addresses (receive 0 and receive 1).
        Tx tx = Tx.parse(HEX.parseHex(rawHex));
        assertEquals(2, tx.inputs.size());
        tx.assertSpends(funding("BTC", receive0), 0, p2pkh(receive0), 3000000L, false);
        tx.assertSpends(funding("BTC", receive1), 0, p2pkh(receive1), 5000000L, false);
        assertEquals(6000000L, tx.amounts.get(0).longValue());
        assertArrayEquals(p2pkh(BTC_TO), tx.scripts.get(0));

        // The watch device sends it: its scanner reads the signed code, and the stand-in's ledger
        // takes the transaction, which pays the payee.
        watchWallet(walletModel, watchCode, "utxo-17-watch-again");
        Activity watchScanner = scan(result, "utxo-18-watch-scan");
        String sent = rawHex;
        until(() -> server.ledger.utxo.get("BTC").txs.stream().anyMatch(t -> t.hex.equals(sent)), 30000);
        Activity done = nextScreen("utxo-19-sent");
        Screens.settle(500);
        Screens.save(done, "utxo-19-sent");
    }

    @Test
    public void aWalletLockedToColdWithoutSegWitMakesItsWatchWalletOnAnotherDevice() throws Exception {
        // The cold device: the hot wallet, which holds no native SegWit coin wallet, set as cold on
        // its detail screen; its code carries no sw_d keys.
        WalletModel walletModel = (WalletModel) field("mWalletModel");
        walletModel.deleteWallet(mWallet).blockingFirst();
        mWallet = StandIn.importedWallet("Savings", PASSWORD);
        MainActivity.start(Screens.caller());
        Activity home = Screens.next("utxo-20-home", 20000);
        Steps.row(home, R.id.tv_wallet_name, "Savings").performClick();
        Screens.click(Flows.next("utxo-21-wallet", 5000), R.id.action_wallet_manager);
        Activity detail = Flows.next("utxo-22-detail", 5000);
        Flows.setCold(detail, "utxo-23-set-cold", PASSWORD);
        Steps.await(() -> walletModel.getWalletRawById(mWallet.getId()).isOldColdWallet());
        Screens.click(detail, R.id.wmiv_wallet_config_watch_wallet);
        Activity codeScreen = Flows.next("utxo-24-watch-code", 5000);
        Screens.settle(1000);
        Screens.save(codeScreen, "utxo-24-watch-code");
        String watchCode = decodeQr(codeScreen);
        assertTrue(watchCode, watchCode.startsWith("bb_watch:") && !watchCode.contains("sw_d_xpub"));

        // The watch device scans it: the watch wallet is made with the cold wallet's BTC keys and,
        // each synced by the home screen up to the server's receive index 1 (the ledger pays receive
        // addresses 0 and 1), the cold wallet's last BTC address.
        Coin btc = coin(CoinType.BTC);
        until(() -> address(btc, 1L, false) != null, 30000);
        Wallet cold = walletModel.getWalletRawById(mWallet.getId());
        String coldXpub = cold.getExtentedPublicKey();
        String coldAddress = cold.getLastAddress();
        Wallet watch = watchWallet(walletModel, watchCode, "utxo-25-watch-made");
        until(() -> address(btc, 1L, false) != null, 30000);
        assertEquals(coldXpub, watch.getExtentedPublicKey());
        assertEquals(coldAddress, walletModel.getWalletRawById(watch.getId()).getLastAddress());
    }

    /**
     * The watch device in place of the wallet stored: its scanner reads the cold wallet's code,
     * which makes the watch wallet and shows its success screen.
     */
    private Wallet watchWallet(WalletModel walletModel, String code, String shot) throws Exception {
        walletModel.deleteWallet(mWallet).blockingFirst();
        BrareniaApp.get().setWallets(walletModel.getRawWallets());
        scan(code, shot + "-scan");
        Activity made = nextScreen(shot);
        Screens.settle(500);
        Screens.save(made, shot);
        assertTrue(Flows.shows(made, made.getString(R.string.title_watch_wallet_created)));
        mWallet = walletModel.getWalletRawByName(mWallet.getWalletId());
        assertTrue(mWallet.isWatchWallet());
        return mWallet;
    }

    /** The scanner, opened from the home screen's scan, reads the code (Robolectric gives no frames). */
    private static Activity scan(String code, String shot) throws Exception {
        QrCodeNewActivity.start(Screens.caller(), "AssetsFragment", null);
        Activity scanner = Screens.next(shot, 20000);
        Method scanned = QrCodeNewActivity.class.getDeclaredMethod("onScanQRCodeSuccess", String.class);
        scanned.setAccessible(true);
        scanned.invoke(scanner, code);
        return scanner;
    }

    /** The next screen of the app that starts (within a minute), past requests to the system. */
    private static <T extends Activity> T nextScreen(String shot) {
        long end = System.currentTimeMillis() + 60000;
        while (System.currentTimeMillis() < end) {
            android.content.Intent intent = shadowOf(Screens.app()).peekNextStartedActivity();
            if (intent != null && intent.getComponent() == null) {
                shadowOf(Screens.app()).getNextStartedActivity();
            } else if (intent != null) {
                return Screens.next(shot, 1000);
            }
            Screens.settle(50);
        }
        throw new AssertionError("no screen was started");
    }

    private static String decodeQr(Activity activity) throws Exception {
        ImageView view = activity.findViewById(R.id.iv_qrcode);
        assertNotNull("no QR code shown", view.getDrawable());
        Bitmap bitmap = ((BitmapDrawable) view.getDrawable()).getBitmap();
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        RGBLuminanceSource source = new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels);
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
    }

    /**
     * Sends the amount to the address on the coin's send screens, the server listing the outputs
     * its ledger holds for the wallet; the broadcast raw transaction, which the server recorded
     * under the txid the success screen shows (double SHA-256, checked here).
     */
    private byte[] send(Activity home, Coin coin, String sym, String to, String amount) throws Exception {
        String broadcast = "POST /brarenia/" + sym + "/sendTransaction";
        java.util.List<Ledger.UtxoTx> txs = server.ledger.utxo.get(sym.toUpperCase()).txs;
        int before = txs.size();
        SendActivity.start(home, null, null, coin, mWallet);
        Activity send = Screens.next("utxo-05-send-" + sym, 20000);
        ((EditText) send.findViewById(R.id.et_send_address)).setText(to);
        Screens.settle(NoDoubleClickListener.MIN_CLICK_DELAY_TIME + 50);
        Screens.click(send, R.id.btn_next);
        Activity amountScreen = Screens.next("utxo-06-amount-" + sym, 20000);
        ((EditText) amountScreen.findViewById(R.id.et_send_amount)).setText(amount);
        Screens.click(amountScreen, R.id.btn_next);
        FragmentActivity confirm = Screens.next("utxo-07-confirm-" + sym, 20000);
        TextView fee = confirm.findViewById(R.id.tv_fee_hint);
        until(() -> fee.getText().length() > 0, 30000);
        Screens.save(confirm, "utxo-07-confirm-" + sym);
        Screens.click(confirm, R.id.btn_next);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300)); // the dialog is posted
        DialogFragment pwd = (DialogFragment) confirm.getSupportFragmentManager().findFragmentByTag("PwdDialogFragment");
        assertNotNull("the password dialog", pwd);
        ((EditTextWapper) pwd.getDialog().findViewById(R.id.etw_confirm_pwd)).setText(PASSWORD);
        pwd.getDialog().findViewById(R.id.dialog_btn_positive).performClick();
        until(() -> server.calls(broadcast) > 0, 60000);
        Activity success = Screens.next("utxo-08-sent-" + sym, 20000);
        Screens.settle(300);
        Screens.save(success, "utxo-08-sent-" + sym);
        assertEquals("the server took it", before + 1, txs.size());
        Ledger.UtxoTx sent = txs.get(before);
        byte[] raw = HEX.parseHex(sent.hex);
        byte[] txid = sha256(sha256(raw));
        reverse(txid);
        assertEquals(HEX.formatHex(txid), sent.txid);
        assertEquals(sent.txid, ((TextView) success.findViewById(R.id.tv_txhash)).getText().toString());
        success.finish();
        Screens.settle(100);
        return raw;
    }

    /** The ledger's payment to the address on the chain: its txid (the output is its first). */
    private String funding(String chain, String address) {
        for (Ledger.UtxoTx tx : server.ledger.utxo.get(chain).txs) {
            if (tx.outputs.get(0).getAsJsonObject().get("address").getAsString().equals(address)) {
                return tx.txid;
            }
        }
        throw new AssertionError("the ledger pays no " + chain + " to " + address);
    }

    /** The address the app stored for the coin's (address coin's) chain at the index. */
    private String address(Coin coin, long index, boolean change) {
        Address row = BrareniaApp.get().getComponent().getBtcModel()
                .getAddressRawByWalletIdCoinIdAndIndex(mWallet.getId(), coin.getId(), index, change);
        return row == null ? null : row.getName();
    }

    /** Switches each coin on in the wallet's asset list, confirming with the password each time. */
    private void addCoins(String shot, CoinType... types) throws Exception {
        AddAssetsActivity.start(Screens.caller(), mWallet, false, "WalletInfoActivity");
        FragmentActivity assets = Screens.next(shot, 20000);
        Screens.settle(300);
        AddAssetsFragment fragment = null;
        for (Fragment f : assets.getSupportFragmentManager().getFragments()) {
            if (f instanceof AddAssetsFragment) fragment = (AddAssetsFragment) f;
        }
        assertNotNull(fragment);
        int asked = 0;
        for (CoinType type : types) {
            AddAssetsFragment list = fragment;
            int position = -1;
            for (int i = 0; i < list.getDatas().size(); i++) {
                if (list.getDatas().get(i).getCoinType() == type) position = i;
            }
            assertTrue("no row for " + type, position >= 0);
            RecyclerView recycler = find(assets.getWindow().getDecorView(), RecyclerView.class);
            recycler.scrollToPosition(position);
            Screens.settle(200);
            View row = rowShowing(recycler, type.getSymbol());
            Switch toggle = row.findViewById(R.id.switch_right);
            toggle.performClick();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
            // Coins whose keys the wallet holds already (BCH: the BTC keys) ask for no password; the
            // others' dialog is posted (later on a loaded machine).
            if (type != CoinType.BCH) {
                AddAssetsFragment asking = list;
                until(() -> asking.getChildFragmentManager().findFragmentByTag("PwdDialogFragment") != null, 10000);
            }
            DialogFragment pwd = (DialogFragment) list.getChildFragmentManager().findFragmentByTag("PwdDialogFragment");
            if (pwd != null && pwd.getDialog() != null && pwd.getDialog().isShowing()) {
                ((EditTextWapper) pwd.getDialog().findViewById(R.id.etw_confirm_pwd)).setText(PASSWORD);
                Screens.save(pwd, shot + "-password-" + type.getSymbol().toLowerCase());
                pwd.getDialog().findViewById(R.id.dialog_btn_positive).performClick();
            } else {
                assertEquals(CoinType.BCH, type);
            }
            asked++;
            int expected = asked;
            long end = System.currentTimeMillis() + 30000;
            while (server.calls(ADD_COIN) < expected && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
                Screens.settle(50);
            }
            assertEquals("the server is told of " + type, expected, server.calls(ADD_COIN));
            until(() -> shownIn(list, type), 10000);
            Screens.settle(300);
        }
        Screens.save(assets, shot);
    }

    private void assertReceiveAddress(CoinType type, String address) throws Exception {
        ReceiveActivity.start(Screens.caller(), coin(type), mWallet);
        Activity receive = Screens.next("utxo-02-receive-" + type.getSymbol().toLowerCase(), 10000);
        TextView shown = receive.findViewById(R.id.tv_address);
        until(() -> address.contentEquals(shown.getText()), 20000);
        Screens.save(receive, "utxo-02-receive-" + type.getSymbol().toLowerCase());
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

    /**
     * A raw legacy-serialized transaction whose inputs are P2PKH spends, read for the checks:
     * each input's signature must verify for its outpoint, key and amount, over the legacy
     * SIGHASH_ALL digest or (forkId) the BIP143 digest with SIGHASH_ALL|FORKID.
     */
    static final class Tx {
        byte[] raw;
        int version;
        final java.util.List<byte[]> prevouts = new java.util.ArrayList<>();
        final java.util.List<byte[]> inputs = new java.util.ArrayList<>();
        final java.util.List<Long> sequences = new java.util.ArrayList<>();
        final java.util.List<Long> amounts = new java.util.ArrayList<>();
        final java.util.List<byte[]> scripts = new java.util.ArrayList<>();
        byte[] outputs;
        int locktime;

        static Tx parse(byte[] raw) {
            Tx tx = new Tx();
            tx.raw = raw;
            ByteBuffer b = ByteBuffer.wrap(raw).order(ByteOrder.LITTLE_ENDIAN);
            tx.version = b.getInt();
            int n = b.get();
            for (int i = 0; i < n; i++) {
                byte[] prevout = new byte[36];
                b.get(prevout);
                byte[] scriptSig = new byte[b.get() & 0xff];
                b.get(scriptSig);
                tx.prevouts.add(prevout);
                tx.inputs.add(scriptSig);
                tx.sequences.add(b.getInt() & 0xffffffffL);
            }
            int outStart = b.position();
            int m = b.get();
            for (int i = 0; i < m; i++) {
                tx.amounts.add(b.getLong());
                byte[] script = new byte[b.get() & 0xff];
                b.get(script);
                tx.scripts.add(script);
            }
            tx.outputs = Arrays.copyOfRange(raw, outStart, b.position());
            tx.locktime = b.getInt();
            assertEquals("the whole transaction is read", raw.length, b.position());
            return tx;
        }

        /** The input spending the outpoint (in any order) has a valid signature by the script's key. */
        void assertSpends(String txid, int vout, byte[] script, long amount, boolean forkId) throws Exception {
            byte[] hash = HEX.parseHex(txid);
            reverse(hash);
            byte[] outpoint = ByteBuffer.allocate(36).order(ByteOrder.LITTLE_ENDIAN).put(hash).putInt(vout).array();
            int n = 0;
            while (n < prevouts.size() && !Arrays.equals(outpoint, prevouts.get(n))) n++;
            assertTrue("an input spends " + txid + ":" + vout, n < prevouts.size());
            byte[] scriptSig = inputs.get(n);
            byte[] sig = Arrays.copyOfRange(scriptSig, 1, 1 + scriptSig[0]);
            byte[] pub = Arrays.copyOfRange(scriptSig, 2 + scriptSig[0], scriptSig.length);
            assertArrayEquals("key of input " + n, Arrays.copyOfRange(script, 3, 23), hash160(pub));
            int hashType = forkId ? 0x41 : 0x01;
            assertEquals(hashType, sig[sig.length - 1]);
            java.io.ByteArrayOutputStream pre = new java.io.ByteArrayOutputStream();
            ByteBuffer le = ByteBuffer.allocate(8).order(ByteOrder.LITTLE_ENDIAN);
            pre.write(le.putInt(0, version).array(), 0, 4);
            if (forkId) {
                java.io.ByteArrayOutputStream all = new java.io.ByteArrayOutputStream();
                java.io.ByteArrayOutputStream seqs = new java.io.ByteArrayOutputStream();
                for (int i = 0; i < prevouts.size(); i++) {
                    all.write(prevouts.get(i));
                    seqs.write(le.putInt(0, sequences.get(i).intValue()).array(), 0, 4);
                }
                pre.write(sha256(sha256(all.toByteArray())));
                pre.write(sha256(sha256(seqs.toByteArray())));
                pre.write(prevouts.get(n));
                pre.write(script.length);
                pre.write(script);
                pre.write(le.putLong(0, amount).array(), 0, 8);
                pre.write(le.putInt(0, sequences.get(n).intValue()).array(), 0, 4);
                pre.write(sha256(sha256(Arrays.copyOfRange(outputs, 1, outputs.length))));
            } else {
                pre.write(prevouts.size());
                for (int i = 0; i < prevouts.size(); i++) {
                    pre.write(prevouts.get(i));
                    byte[] s = i == n ? script : new byte[0];
                    pre.write(s.length);
                    pre.write(s);
                    pre.write(le.putInt(0, sequences.get(i).intValue()).array(), 0, 4);
                }
                pre.write(outputs);
            }
            pre.write(le.putInt(0, locktime).array(), 0, 4);
            pre.write(le.putInt(0, hashType).array(), 0, 4);
            assertTrue("signature of input " + n, verify(pub, Arrays.copyOf(sig, sig.length - 1),
                    sha256(sha256(pre.toByteArray()))));
        }
    }

    static boolean verify(byte[] pub, byte[] der, byte[] hash) {
        ASN1Sequence seq = ASN1Sequence.getInstance(der);
        X9ECParameters curve = SECNamedCurves.getByName("secp256k1");
        ECDSASigner verifier = new ECDSASigner();
        verifier.init(false, new ECPublicKeyParameters(curve.getCurve().decodePoint(pub),
                new ECDomainParameters(curve.getCurve(), curve.getG(), curve.getN(), curve.getH())));
        return verifier.verifySignature(hash, ((ASN1Integer) seq.getObjectAt(0)).getValue(),
                ((ASN1Integer) seq.getObjectAt(1)).getValue());
    }

    /** The P2PKH output script of a one-byte-prefix base58check address. */
    static byte[] p2pkh(String address) throws Exception {
        String alphabet = "123456789ABCDEFGHJKLMNPQRSTUVWXYZabcdefghijkmnopqrstuvwxyz";
        BigInteger n = BigInteger.ZERO;
        for (char c : address.toCharArray()) {
            n = n.multiply(BigInteger.valueOf(58)).add(BigInteger.valueOf(alphabet.indexOf(c)));
        }
        byte[] digits = n.toByteArray();
        byte[] payload = new byte[25];
        System.arraycopy(digits, Math.max(0, digits.length - 25), payload, Math.max(0, 25 - digits.length),
                Math.min(25, digits.length));
        assertArrayEquals(Arrays.copyOf(sha256(sha256(Arrays.copyOf(payload, 21))), 4), Arrays.copyOfRange(payload, 21, 25));
        byte[] script = new byte[25];
        script[0] = 0x76;
        script[1] = (byte) 0xa9;
        script[2] = 0x14;
        System.arraycopy(payload, 1, script, 3, 20);
        script[23] = (byte) 0x88;
        script[24] = (byte) 0xac;
        return script;
    }

    static byte[] hash160(byte[] data) throws Exception {
        RIPEMD160Digest ripemd = new RIPEMD160Digest();
        byte[] sha = sha256(data);
        ripemd.update(sha, 0, sha.length);
        byte[] out = new byte[20];
        ripemd.doFinal(out, 0);
        return out;
    }

    static byte[] sha256(byte[] data) throws Exception {
        return MessageDigest.getInstance("SHA-256").digest(data);
    }

    static void reverse(byte[] b) {
        for (int i = 0, j = b.length - 1; i < j; i++, j--) {
            byte t = b[i];
            b[i] = b[j];
            b[j] = t;
        }
    }

    private static Object field(String name) throws Exception {
        Field field = BrareniaApp.class.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(BrareniaApp.get());
    }
}
