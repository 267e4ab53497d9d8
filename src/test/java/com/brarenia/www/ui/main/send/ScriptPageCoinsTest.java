package com.brarenia.www.ui.main.send;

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
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.brarenia.www.R;
import com.brarenia.www.Screens;
import com.brarenia.www.StandIn;
import com.brarenia.www.app.BrareniaApp;
import com.brarenia.www.common.widget.EditTextWapper;
import com.brarenia.www.model.coin.db.entity.Coin;
import com.brarenia.www.model.coin.utils.CoinType;
import com.brarenia.www.model.wallet.WalletModel;
import com.brarenia.www.model.wallet.db.entity.Wallet;
import com.brarenia.www.ui.main.MainActivity;
import com.brarenia.www.ui.main.receive.ReceiveActivity;
import com.brarenia.www.ui.wallet.info.AddAssetsActivity;
import com.brarenia.www.ui.wallet.info.DelegationActivity;
import com.brarenia.www.ui.wallet.info.WalletInfoActivity;
import com.google.common.io.BaseEncoding;
import com.google.gson.JsonObject;

import org.bouncycastle.asn1.sec.SECNamedCurves;
import org.bouncycastle.asn1.x9.X9ECParameters;
import org.bouncycastle.crypto.digests.KeccakDigest;
import org.bouncycastle.crypto.digests.RIPEMD160Digest;
import org.bouncycastle.crypto.params.ECDomainParameters;
import org.bouncycastle.crypto.params.ECPublicKeyParameters;
import org.bouncycastle.crypto.signers.ECDSASigner;
import org.bouncycastle.math.ec.ECPoint;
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
import org.web3j.crypto.Bip32ECKeyPair;
import org.web3j.crypto.ECDSASignature;
import org.web3j.crypto.Keys;
import org.web3j.crypto.MnemonicUtils;
import org.web3j.crypto.Sign;
import org.web3j.rlp.RlpDecoder;
import org.web3j.rlp.RlpEncoder;
import org.web3j.rlp.RlpList;
import org.web3j.rlp.RlpString;
import org.web3j.rlp.RlpType;

import java.io.ByteArrayOutputStream;
import java.math.BigInteger;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.time.Duration;
import java.util.Arrays;
import java.util.HexFormat;
import java.util.List;
import java.util.function.BooleanSupplier;

import walletserver.Accounts;
import walletserver.NeoNode;
import walletserver.VetNode;
import walletserver.WalletServer;
import walletserver.ZilNode;
import walletserver.ZksNode;

/**
 * The coins whose pages are zil, vet, xem, neo, ont and zks, as a person uses them from the
 * program's start, the pages in the tests' script engine, the wallet server's stand-in and its
 * chain nodes on loopback (its ledger pays the mnemonic's XEM, ONT and ONG; the test funds the
 * nodes): a wallet adds each coin and shows its receive address;
 * ZIL, VET, XEM, NEO and ONT payments, a NEO GAS claim and an ONT ONG withdrawal each reach the
 * node or the server as a transaction that is taken apart here and whose signature verifies for
 * the sender's key, derived here from the mnemonic; a ZKS transfer reaches the zkSync operator
 * after the account's signing key is set, each with the ETH key's signature; a zkSync withdrawal of
 * more than the balance is refused with the reason.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ScriptPageCoinsTest {

    private static final String MNEMONIC =
            "abandon abandon abandon abandon abandon abandon abandon abandon abandon abandon abandon about";
    private static final String PASSWORD = "Passw0rd!";
    private static final String ADD_COIN = "POST /brarenia/wallet/addCoin";
    private static final String ETH_ADDRESS = "0x9858EfFD232B4033E47d90003D41EC34EcaEda94";
    private static final HexFormat HEX = HexFormat.of();
    private static final int H = Bip32ECKeyPair.HARDENED_BIT;
    private static final X9ECParameters K1 = SECNamedCurves.getByName("secp256k1");
    private static final X9ECParameters R1 = SECNamedCurves.getByName("secp256r1");

    private static Path ledger;
    private WalletServer server;
    private Wallet wallet;

    /** The ledger: 25 XEM, 20 ONT and 1 ONG to the mnemonic's addresses, and 0.5 ONG its ONT generated. */
    @BeforeClass
    public static void writeLedger() throws Exception {
        String ont = neoAddress(p256Public(key(888)));
        ledger = Files.createTempFile("ledger-pages", ".json");
        Files.writeString(ledger, "{\"payments\": ["
                + "{\"coin\": \"XEM\", \"to\": \"" + xemAddress(nemPublic(key(43))) + "\", \"amount\": \"25000000\"},"
                + "{\"coin\": \"ONT\", \"to\": \"" + ont + "\", \"amount\": \"20\"},"
                + "{\"coin\": \"ONT\", \"to\": \"" + ont + "\", \"amount\": \"1000000000\", \"token\": \"ONG\"},"
                + "{\"coin\": \"ONT\", \"to\": \"" + ont + "\", \"amount\": \"500000000\", \"stake\": \"unbound\"}]}");
    }

    @AfterClass
    public static void dropLedger() throws Exception {
        Files.deleteIfExists(ledger);
    }

    @Before
    public void startApp() {
        server = StandIn.start(ledger.toString());
        Screens.launchApp();
        wallet = StandIn.importedWallet("Savings", PASSWORD);
    }

    @After
    public void tearDown() {
        Screens.endProcess();
        StandIn.stop(server);
    }

    @Test
    public void addsEachCoinAndShowsItsReceiveAddress() throws Exception {
        Activity search = openSearch("script-00-assets");
        for (CoinType type : new CoinType[]{CoinType.ZIL, CoinType.VET, CoinType.ZKS, CoinType.NEO, CoinType.ONT, CoinType.XEM}) {
            addCoin(search, type);
        }
        search.finish();
        wallet = walletModel().getWalletRawById(wallet.getId());

        assertReceiveAddress(CoinType.ZIL, bech32("zil", Arrays.copyOfRange(sha256(secpPublic(key(313))), 12, 32)));
        assertReceiveAddress(CoinType.VET, ETH_ADDRESS);
        assertReceiveAddress(CoinType.ZKS, ETH_ADDRESS);
        String neo = neoAddress(p256Public(key(888)));
        assertReceiveAddress(CoinType.NEO, neo);
        assertReceiveAddress(CoinType.ONT, neo);
        assertReceiveAddress(CoinType.XEM, xemAddress(nemPublic(key(43))));
    }

    @Test
    public void sendsZil() throws Exception {
        byte[] pub = secpPublic(key(313));
        String from = HEX.formatHex(Arrays.copyOfRange(sha256(pub), 12, 32));
        ZilNode zil = (ZilNode) server.nodes.get("zil");
        zil.fund(from, new BigInteger("5000000000000"));
        String to = "zil1fwh4ltdguhde9s7nysnp33d5wye6uqpugufkz7";
        send(CoinType.ZIL, to, "1.5", null);

        assertEquals(1, zil.transactions.size());
        JsonObject tx = zil.transactions.get(0);
        assertEquals("the node's transaction id reaches the server", tx.get("TranID").getAsString(), sent("ZIL").hash);
        assertEquals(HEX.formatHex(pub), tx.get("pubKey").getAsString());
        assertEquals("1.5 ZIL in Qa", "1500000000000", tx.get("amount").getAsString());
        assertEquals("the account's first nonce", 1, tx.get("nonce").getAsInt());
        assertEquals("4baf5fada8e5db92c3d3242618c5b47133ae003c", tx.get("toAddr").getAsString().toLowerCase());
        // The signature (Zilliqa's Schnorr) over the protobuf core info, and the id its SHA-256.
        ByteArrayOutputStream core = new ByteArrayOutputStream();
        proto(core, 1, tx.get("version").getAsLong());
        proto(core, 2, tx.get("nonce").getAsLong());
        proto(core, 3, HEX.parseHex(tx.get("toAddr").getAsString().toLowerCase()));
        proto(core, 4, protoBytes(pub));
        proto(core, 5, protoBytes(uint128(tx.get("amount").getAsString())));
        proto(core, 6, protoBytes(uint128(tx.get("gasPrice").getAsString())));
        proto(core, 7, tx.get("gasLimit").getAsLong());
        assertEquals(65537, tx.get("version").getAsLong());
        assertEquals(HEX.formatHex(sha256(core.toByteArray())), tx.get("TranID").getAsString());
        byte[] sig = HEX.parseHex(tx.get("signature").getAsString());
        BigInteger r = new BigInteger(1, Arrays.copyOf(sig, 32));
        BigInteger s = new BigInteger(1, Arrays.copyOfRange(sig, 32, 64));
        ECPoint q = K1.getG().multiply(s).add(K1.getCurve().decodePoint(pub).multiply(r)).normalize();
        ByteArrayOutputStream challenge = new ByteArrayOutputStream();
        challenge.write(q.getEncoded(true));
        challenge.write(pub);
        challenge.write(core.toByteArray());
        assertEquals("Schnorr signature", r, new BigInteger(1, sha256(challenge.toByteArray())).mod(K1.getN()));
        assertEquals(new BigInteger("5000000000000").subtract(new BigInteger("1500000000000"))
                .subtract(new BigInteger(tx.get("gasPrice").getAsString()).multiply(BigInteger.valueOf(50))), zil.balance(from));
    }

    @Test
    public void sendsVet() throws Exception {
        VetNode vet = (VetNode) server.nodes.get("vet");
        vet.fund(ETH_ADDRESS, new BigInteger("10000000000000000000"), new BigInteger("100000000000000000000"));
        String to = "0x7567d83b7b8d80addcb281a71d54fc7b3364ffed";
        send(CoinType.VET, to, "2.5", null);

        assertEquals(1, vet.transactions.size());
        List<RlpType> fields = ((RlpList) RlpDecoder.decode(HEX.parseHex(vet.transactions.get(0).raw)).getValues().get(0)).getValues();
        assertEquals("main network's chain tag", 0x4a, bytes(fields.get(0))[0] & 0xff);
        List<RlpType> clause = ((RlpList) ((RlpList) fields.get(3)).getValues().get(0)).getValues();
        assertEquals(to.substring(2), HEX.formatHex(bytes(clause.get(0))));
        assertEquals(new BigInteger("2500000000000000000"), new BigInteger(1, bytes(clause.get(1))));
        byte[] hash = blake256(RlpEncoder.encode(new RlpList(fields.subList(0, 9))));
        byte[] sig = bytes(fields.get(9));
        BigInteger signer = Sign.recoverFromSignature(sig[64], new ECDSASignature(new BigInteger(1, Arrays.copyOf(sig, 32)),
                new BigInteger(1, Arrays.copyOfRange(sig, 32, 64))), hash);
        assertEquals("signed by the wallet's key", ETH_ADDRESS.toLowerCase(), "0x" + Keys.getAddress(signer));
        assertEquals(new BigInteger("2500000000000000000"), vet.vet(to));
    }

    @Test
    public void sendsZks() throws Exception {
        ZksNode zks = (ZksNode) server.nodes.get("zks");
        zks.fund(ETH_ADDRESS, new BigInteger("2000000000000000000"));
        String to = "0x7567d83b7b8d80addcb281a71d54fc7b3364ffed";
        send(CoinType.ZKS, to, "1.5", null);

        // The new account first sets its signing key (authorized by the ETH key), then transfers.
        assertEquals(2, zks.transactions.size());
        JsonObject change = zks.transactions.get(0);
        JsonObject transfer = zks.transactions.get(1);
        assertEquals("ChangePubKey", change.get("type").getAsString());
        ByteBuffer authorized = ByteBuffer.allocate(60).put(HEX.parseHex(change.get("newPkHash").getAsString().substring(5)))
                .putInt(0).putInt(change.get("accountId").getAsInt()).put(new byte[32]);
        assertEquals(ETH_ADDRESS.toLowerCase(), personalSigner(authorized.array(),
                change.getAsJsonObject("ethAuthData").get("ethSignature").getAsString()));
        assertEquals("Transfer", transfer.get("type").getAsString());
        assertEquals("the operator's hash reaches the server", transfer.get("hash").getAsString(), sent("ZKETH").hash);
        assertEquals(to, transfer.get("to").getAsString().toLowerCase());
        assertEquals("1500000000000000000", transfer.get("amount").getAsString());
        assertEquals(1, transfer.get("nonce").getAsInt());
        assertEquals("signed with the key the account set", change.getAsJsonObject("signature").get("pubKey"),
                transfer.getAsJsonObject("signature").get("pubKey"));
        assertEquals("the operator's fee for a transfer to a new account", "40000000000000", transfer.get("fee").getAsString());
        String text = "Transfer 1.5 ETH to: " + to + "\nFee: 0.00004 ETH\nNonce: 1";
        assertEquals(ETH_ADDRESS.toLowerCase(), personalSigner(text.getBytes(java.nio.charset.StandardCharsets.UTF_8),
                transfer.getAsJsonObject("ethereumSignature").get("signature").getAsString()));
        assertEquals(new BigInteger("1500000000000000000"), zks.balance(to));
    }

    @Test
    public void sendsXem() throws Exception {
        String to = "NDD2CT6LQLIYQ56KIXI3ENTM6EK3D44P5JFXJ4R4";
        send(CoinType.XEM, to, "1.5", "thanks");
        Accounts.Tx sent = sent("XEM");

        // NIS's announce form: the serialized transfer and its signature (ed25519 with Keccak-512).
        JSONObject signed = new JSONObject(sent.payload);
        byte[] data = HEX.parseHex(signed.getString("data"));
        byte[] pub = nemPublic(key(43));
        ByteBuffer b = ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN);
        assertEquals("transfer", 0x101, b.getInt(0));
        assertEquals("main network, version 1", 0x68000001, b.getInt(4));
        assertArrayEquals("signer", pub, Arrays.copyOfRange(data, 16, 48));
        assertEquals("the fee the send screen shows, and a message's", 100000L, b.getLong(48));
        assertEquals(to, new String(data, 64, 40, java.nio.charset.StandardCharsets.US_ASCII));
        assertEquals("1.5 XEM", 1500000L, b.getLong(104));
        assertEquals("thanks", new String(data, 124, 6, java.nio.charset.StandardCharsets.UTF_8));
        assertTrue("NEM signature", nemVerify(pub, data, HEX.parseHex(signed.getString("signature"))));
        assertEquals(HEX.formatHex(keccak(256, data)), sent.hash);
        assertEquals(BigInteger.valueOf(1500000), server.ledger.account.get("XEM").balance(to));
    }

    @Test
    public void sendsNeo() throws Exception {
        byte[] pub = p256Public(key(888));
        String from = neoAddress(pub);
        String to = "AStZHy8E6StCqYQbzMqi4poH7YNDHQKxvt";
        NeoNode neo = (NeoNode) server.nodes.get("neo");
        neo.fund(from, NeoNode.NEO, 1000000000L, 1000);
        send(CoinType.NEO, to, "3", null);

        assertEquals(1, neo.transactions.size());
        byte[] raw = HEX.parseHex(neo.transactions.get(0).raw);
        byte[] unsigned = verifyNeoWitness(raw, pub);
        assertEquals("a contract transaction", 0x80, unsigned[0] & 0xff);
        assertEquals(300000000L, neo.balance(to, NeoNode.NEO));
        assertEquals("the change", 700000000L, neo.balance(from, NeoNode.NEO));
    }

    @Test
    public void claimsNeoGas() throws Exception {
        byte[] pub = p256Public(key(888));
        String from = neoAddress(pub);
        // The wallet's NEO, held 1000 blocks, then sent on to itself: its GAS can be claimed.
        NeoNode neo = (NeoNode) server.nodes.get("neo");
        neo.fund(from, NeoNode.NEO, 1000000000L, 1000);
        send(CoinType.NEO, from, "10", null);

        claim(CoinType.GAS);
        assertEquals(2, neo.transactions.size());
        byte[] unsigned = verifyNeoWitness(HEX.parseHex(neo.transactions.get(1).raw), pub);
        assertEquals("a claim transaction", 0x02, unsigned[0] & 0xff);
        // 10 NEO held 1000 blocks (and those of the test's own time) generate 8 GAS a block per 100 million NEO.
        long gas = neo.balance(from, NeoNode.GAS);
        assertTrue("claimed " + gas, gas >= 80000L && gas < 81000L && gas % 80 == 0);
    }

    @Test
    public void sendsOnt() throws Exception {
        String to = "AStZHy8E6StCqYQbzMqi4poH7YNDHQKxvt";
        send(CoinType.ONT, to, "2", null);
        byte[] code = verifyOnt(sent("ONT"), p256Public(key(888)));
        assertTrue("transfer", indexOf(code, "transfer".getBytes()) > 0);
        assertTrue("to the payee", indexOf(code, Arrays.copyOfRange(base58(to), 1, 21)) > 0);
        assertTrue("of the ONT contract", indexOf(code, HEX.parseHex("140000000000000000000000000000000000000001")) > 0);
        assertTrue("2 ONT", indexOf(code, HEX.parseHex("6a7cc852")) > 0);
        assertEquals(BigInteger.TWO, server.ledger.account.get("ONT").balance(to));
    }

    @Test
    public void withdrawsOng() throws Exception {
        byte[] pub = p256Public(key(888));
        addAndSync(CoinType.ONT);

        claim(CoinType.ONG);
        byte[] code = verifyOnt(sent("ONT"), pub);
        byte[] self = hash160(ByteBuffer.allocate(35).put((byte) 0x21).put(pub).put((byte) 0xac).array());
        ByteArrayOutputStream params = new ByteArrayOutputStream();
        params.writeBytes(HEX.parseHex("00c66b14"));
        params.writeBytes(self);
        params.writeBytes(HEX.parseHex("6a7cc8140000000000000000000000000000000000000001" + "6a7cc814"));
        params.writeBytes(self);
        params.writeBytes(HEX.parseHex("6a7cc8040065cd1d6a7cc86c0c"));
        params.writeBytes("transferFrom".getBytes());
        assertEquals("transferFrom(self, ONT contract, self, 0.5 ONG)", 0, indexOf(code, params.toByteArray()));
        String ont = neoAddress(pub);
        assertEquals("all that was generated is withdrawn", BigInteger.ZERO,
                server.ledger.account.get("ONT").staked(ont, ont, "unbound"));
    }

    @Test
    public void aZkSyncWithdrawalOfMoreThanTheBalanceSaysWhy() throws Exception {
        ((ZksNode) server.nodes.get("zks")).fund(ETH_ADDRESS, new BigInteger("500000000000000000"));
        addAndSync(CoinType.ZKS);
        // The coin's deposit and withdraw screen: withdraw 5 ETH of the 0.5 held on zkSync.
        com.brarenia.www.ui.wallet.coins.zks.ZksDeWiActivity.start(Screens.caller(), wallet, coin(CoinType.ZKS));
        FragmentActivity screen = Screens.next("script-zks-dewi-01", 20000);
        until(() -> server.calls("POST /brarenia/v2/eth/wallet/getGasPrice") > 0);
        Screens.settle(500);
        Screens.click(screen, R.id.btn_next);
        until(() -> showing(dialog(screen.getSupportFragmentManager(), "SelectGeneralIntLevelDailog")));
        RecyclerView options = find(dialog(screen.getSupportFragmentManager(), "SelectGeneralIntLevelDailog")
                .getDialog().getWindow().getDecorView(), RecyclerView.class);
        options.findViewHolderForAdapterPosition(1).itemView.performClick();
        until(() -> showing(dialog(screen.getSupportFragmentManager(), "GeneralOneInputDialogFragment")));
        DialogFragment input = dialog(screen.getSupportFragmentManager(), "GeneralOneInputDialogFragment");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        ((EditTextWapper) input.getDialog().findViewById(R.id.etw_input_one)).setText("5");
        input.getDialog().findViewById(R.id.dialog_btn_positive).performClick();
        Screens.settle(300);
        Screens.save(input, "script-zks-dewi-02-refused");
        TextView why = input.getDialog().findViewById(R.id.tv_error_msg);
        assertTrue(showing(input) && why.isShown());
        assertEquals(screen.getString(R.string.input_morethanavailable), why.getText().toString());
    }

    // ---------------------------------------------------------------- the app's screens

    /** The wallet's add-assets screen, then its search (these coins are added by searching them). */
    private Activity openSearch(String shot) {
        AddAssetsActivity.start(Screens.caller(), wallet, false, WalletInfoActivity.TAG);
        Activity assets = Screens.next(shot, 20000);
        Screens.settle(300);
        Screens.click(assets, R.id.ll_search_box);
        return Screens.next(shot + "-search", 20000);
    }

    /** Searches the coin, taps its row's plus, gives the password, and waits for the server to be told. */
    private void addCoin(Activity search, CoinType type) {
        int before = server.calls(ADD_COIN);
        EditText query = search.findViewById(R.id.searchView);
        query.setText(type.getSymbol());
        query.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Screens.settle(500);
        RecyclerView list = find(search.getWindow().getDecorView(), RecyclerView.class);
        View row = null;
        for (int i = 0; row == null && i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            Screens.settle(20);
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            TextView label = holder == null ? null : holder.itemView.findViewById(R.id.tv_coin_symbol);
            if (label != null && type.getSymbol().contentEquals(label.getText())) row = holder.itemView;
        }
        assertNotNull("the search finds " + type, row);
        Screens.save(search, "script-search-" + type.getSymbol().toLowerCase());
        row.findViewById(R.id.iv_plus).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        FragmentManager fragments = ((FragmentActivity) search).getSupportFragmentManager();
        // A coin on the ETH key the wallet holds (ZKS) is added without the password.
        until(() -> showing(dialog(fragments, "PwdDialogFragment")) || server.calls(ADD_COIN) > before);
        DialogFragment pwd = dialog(fragments, "PwdDialogFragment");
        if (showing(pwd)) {
            ((EditTextWapper) pwd.getDialog().findViewById(R.id.etw_confirm_pwd)).setText(PASSWORD);
            pwd.getDialog().findViewById(R.id.dialog_btn_positive).performClick();
        }
        until(() -> server.calls(ADD_COIN) > before);
        Screens.settle(500);
    }

    private static boolean showing(DialogFragment dialog) {
        return dialog != null && dialog.getDialog() != null && dialog.getDialog().isShowing();
    }

    private static DialogFragment dialog(FragmentManager fragments, String tag) {
        Fragment found = fragments.findFragmentByTag(tag);
        if (found instanceof DialogFragment) return (DialogFragment) found;
        for (Fragment f : fragments.getFragments()) {
            DialogFragment inner = dialog(f.getChildFragmentManager(), tag);
            if (inner != null) return inner;
        }
        return null;
    }

    private static <V extends View> V find(View view, Class<V> type) {
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                V found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    private void assertReceiveAddress(CoinType type, String address) {
        ReceiveActivity.start(Screens.caller(), coin(type), wallet);
        Activity receive = Screens.next("script-02-receive-" + type.getSymbol().toLowerCase(), 10000);
        TextView shown = receive.findViewById(R.id.tv_address);
        try {
            until(() -> address.equalsIgnoreCase(shown.getText().toString()));
        } catch (AssertionError e) {
            throw new AssertionError(type + " shows " + shown.getText() + ", not " + address);
        }
        Screens.save(receive, "script-02-receive-" + type.getSymbol().toLowerCase());
        receive.finish();
        Screens.settle(100);
    }

    /** Opens the coin's delegation screen (GAS: claim GAS; ONG: withdraw ONG), picks the claim, gives the password. */
    private void claim(CoinType type) {
        String shot = "script-claim-" + type.getSymbol().toLowerCase() + "-";
        DelegationActivity.start(Screens.caller(), wallet, coin(type), false, null);
        FragmentActivity screen = Screens.next(shot + "01", 20000);
        Screens.settle(1000);
        Screens.save(screen, shot + "01");
        Screens.click(screen, R.id.btn_next);
        until(() -> showing(dialog(screen.getSupportFragmentManager(), "SelectGeneralIntLevelDailog")));
        DialogFragment options = dialog(screen.getSupportFragmentManager(), "SelectGeneralIntLevelDailog");
        Screens.save(options, shot + "02-options");
        RecyclerView list = find(options.getDialog().getWindow().getDecorView(), RecyclerView.class);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        until(() -> showing(dialog(screen.getSupportFragmentManager(), "PwdDialogFragment")));
        DialogFragment pwd = dialog(screen.getSupportFragmentManager(), "PwdDialogFragment");
        ((EditTextWapper) pwd.getDialog().findViewById(R.id.etw_confirm_pwd)).setText(PASSWORD);
        pwd.getDialog().findViewById(R.id.dialog_btn_positive).performClick();
        until(() -> showing(dialog(screen.getSupportFragmentManager(), "CompleteDialog")) || screen.isFinishing());
        Screens.settle(500);
    }

    /** The wallet adds the coin, and the home screen shows the balances the server gives. */
    private void addAndSync(CoinType type) {
        Activity search = openSearch("script-10-assets-" + type.getSymbol().toLowerCase());
        addCoin(search, type);
        search.finish();
        wallet = walletModel().getWalletRawById(wallet.getId());
        String shot = "script-" + type.getSymbol().toLowerCase() + "-";
        int asked = server.calls("POST /brarenia/wallet/getBalance");
        MainActivity.start(Screens.caller());
        Activity home = Screens.next(shot + "01-home", 20000);
        until(() -> server.calls("POST /brarenia/wallet/getBalance") > asked);
        Screens.settle(500);
        Screens.save(home, shot + "01-home");
    }

    /**
     * The wallet adds the coin, the home screen shows the balance the server gives, then the send
     * screens: address, amount (and memo), confirm, password; waits for the success screen.
     */
    private void send(CoinType type, String to, String amount, String memo) {
        addAndSync(type);
        String shot = "script-" + type.getSymbol().toLowerCase() + "-";

        SendActivity.start(Screens.caller(), null, null, coin(type), wallet);
        Activity sendScreen = Screens.next(shot + "02-send", 20000);
        ((EditText) sendScreen.findViewById(R.id.et_send_address)).setText(to);
        Screens.settle(600);
        Screens.click(sendScreen, R.id.btn_next);
        Activity amountScreen = Screens.next(shot + "03-amount", 20000);
        ((EditText) amountScreen.findViewById(R.id.et_send_amount)).setText(amount);
        if (memo != null) ((EditText) amountScreen.findViewById(R.id.et_send_mark)).setText(memo);
        Screens.save(amountScreen, shot + "03-amount");
        Screens.click(amountScreen, R.id.btn_next);
        FragmentActivity confirm = Screens.next(shot + "04-confirm", 20000);
        Screens.settle(500);
        Screens.save(confirm, shot + "04-confirm");
        Screens.click(confirm, R.id.btn_next);
        until(() -> showing(dialog(confirm.getSupportFragmentManager(), "PwdDialogFragment")));
        DialogFragment pwd = dialog(confirm.getSupportFragmentManager(), "PwdDialogFragment");
        ((EditTextWapper) pwd.getDialog().findViewById(R.id.etw_confirm_pwd)).setText(PASSWORD);
        pwd.getDialog().findViewById(R.id.dialog_btn_positive).performClick();
        Activity success = Screens.next(shot + "05-sent", 60000);
        assertEquals(SendSuccessActivity.class, success.getClass());
        Screens.settle(300);
        Screens.save(success, shot + "05-sent");
    }

    /** The last transaction the server recorded on the chain (the app's send). */
    private Accounts.Tx sent(String chain) {
        List<Accounts.Tx> txs = server.ledger.account.get(chain).txs;
        assertTrue("the server recorded a send on " + chain, !txs.isEmpty());
        return txs.get(txs.size() - 1);
    }

    private static Coin coin(CoinType type) {
        return BrareniaApp.get().getComponent().getCoinModel().getCoinRawByType(type);
    }

    private static WalletModel walletModel() {
        return BrareniaApp.get().getComponent().getWalletModel();
    }

    /** Runs the app until the condition holds, for up to 60 s (the pages' interpreter is slow). */
    private static void until(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 60000;
        while (!condition.getAsBoolean()) {
            assertTrue("not done in time", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Screens.settle(50);
        }
    }

    // ---------------------------------------------------------------- keys and encodings, here in Java

    /** The private key at m/44'/coin'/0'/0/0 of the mnemonic's BIP32 (secp256k1) tree. */
    private static byte[] key(int coin) {
        Bip32ECKeyPair master = Bip32ECKeyPair.generateKeyPair(MnemonicUtils.generateSeed(MNEMONIC, ""));
        BigInteger d = Bip32ECKeyPair.deriveKeyPair(master, new int[]{44 | H, coin | H, H, 0, 0}).getPrivateKey();
        byte[] b = d.toByteArray();
        byte[] out = new byte[32];
        System.arraycopy(b, Math.max(0, b.length - 32), out, Math.max(0, 32 - b.length), Math.min(32, b.length));
        return out;
    }

    private static byte[] secpPublic(byte[] key) {
        return K1.getG().multiply(new BigInteger(1, key)).getEncoded(true);
    }

    private static byte[] p256Public(byte[] key) {
        return R1.getG().multiply(new BigInteger(1, key)).getEncoded(true);
    }

    private static String neoAddress(byte[] pub) {
        byte[] script = ByteBuffer.allocate(35).put((byte) 0x21).put(pub).put((byte) 0xac).array();
        byte[] body = ByteBuffer.allocate(21).put((byte) 0x17).put(hash160(script)).array();
        byte[] full = ByteBuffer.allocate(25).put(body).put(sha256(sha256(body)), 0, 4).array();
        String alphabet = "123456789ABCDEFGHJKLMNPQRSTUVWXYZabcdefghijkmnopqrstuvwxyz";
        StringBuilder s = new StringBuilder();
        for (BigInteger n = new BigInteger(1, full); n.signum() > 0; n = n.divide(BigInteger.valueOf(58))) {
            s.append(alphabet.charAt(n.mod(BigInteger.valueOf(58)).intValue()));
        }
        return s.reverse().toString();
    }

    /** The address whose key signed the message as an Ethereum personal message (65-byte r || s || v). */
    private static String personalSigner(byte[] message, String signature) throws Exception {
        byte[] sig = HEX.parseHex(signature.substring(2));
        return "0x" + Keys.getAddress(Sign.signedPrefixedMessageToKey(message, new Sign.SignatureData(sig[64],
                Arrays.copyOf(sig, 32), Arrays.copyOfRange(sig, 32, 64))));
    }

    /** P-256 ECDSA (r || s) over SHA-256 of the message, for the key. */
    private static boolean p256Verify(byte[] pub, byte[] message, byte[] rs) {
        ECDSASigner verifier = new ECDSASigner();
        verifier.init(false, new ECPublicKeyParameters(R1.getCurve().decodePoint(pub),
                new ECDomainParameters(R1.getCurve(), R1.getG(), R1.getN(), R1.getH())));
        return verifier.verifySignature(sha256(message), new BigInteger(1, Arrays.copyOf(rs, 32)),
                new BigInteger(1, Arrays.copyOfRange(rs, 32, 64)));
    }

    /** Checks a NEO transaction's one witness (signature by the key, its verification script); returns the unsigned part. */
    private static byte[] verifyNeoWitness(byte[] raw, byte[] pub) {
        byte[] verification = ByteBuffer.allocate(35).put((byte) 0x21).put(pub).put((byte) 0xac).array();
        int end = raw.length - 36 - 66 - 1;
        assertArrayEquals("the witness's verification script", verification, Arrays.copyOfRange(raw, raw.length - 35, raw.length));
        assertEquals("one witness", 1, raw[end]);
        assertEquals(0x41, raw[end + 1]);
        assertEquals(0x40, raw[end + 2]);
        byte[] unsigned = Arrays.copyOf(raw, end);
        assertTrue("NEO signature", p256Verify(pub, unsigned, Arrays.copyOfRange(raw, end + 3, end + 67)));
        return unsigned;
    }

    /**
     * Checks an Ontology transaction sent to the server: payer the key's address, the hash the
     * server got, the signature (scheme SHA256withECDSA) over the hash; returns the invoked code.
     */
    private static byte[] verifyOnt(Accounts.Tx sent, byte[] pub) {
        byte[] raw = HEX.parseHex(sent.payload);
        byte[] verification = ByteBuffer.allocate(35).put((byte) 0x21).put(pub).put((byte) 0xac).array();
        assertEquals("an invocation", 0xd1, raw[1] & 0xff);
        assertArrayEquals("payer", hash160(verification), Arrays.copyOfRange(raw, 22, 42));
        int codeLength = raw[42] & 0xff;
        byte[] code = Arrays.copyOfRange(raw, 43, 43 + codeLength);
        byte[] unsigned = Arrays.copyOf(raw, 43 + codeLength + 1);
        byte[] hash = sha256(sha256(unsigned));
        assertEquals(HEX.formatHex(reversed(hash)), sent.hash);
        int sig = unsigned.length;
        assertEquals("one signature", 1, raw[sig]);
        assertEquals(0x42, raw[sig + 1]);
        assertEquals(0x41, raw[sig + 2]);
        assertEquals("SHA256withECDSA", 1, raw[sig + 3]);
        assertTrue("Ontology signature", p256Verify(pub, hash, Arrays.copyOfRange(raw, sig + 4, sig + 68)));
        assertArrayEquals(verification, Arrays.copyOfRange(raw, raw.length - 35, raw.length));
        return code;
    }

    private static byte[] base58(String text) {
        String alphabet = "123456789ABCDEFGHJKLMNPQRSTUVWXYZabcdefghijkmnopqrstuvwxyz";
        BigInteger n = BigInteger.ZERO;
        for (char c : text.toCharArray()) n = n.multiply(BigInteger.valueOf(58)).add(BigInteger.valueOf(alphabet.indexOf(c)));
        byte[] b = n.toByteArray();
        return Arrays.copyOfRange(b, b.length - 25, b.length);
    }

    private static int indexOf(byte[] data, byte[] part) {
        for (int i = 0; i + part.length <= data.length; i++) {
            if (Arrays.equals(Arrays.copyOfRange(data, i, i + part.length), part)) return i;
        }
        return -1;
    }

    // NEM: ed25519 with Keccak-512, the NEM private key's reversed bytes as the secret.
    private static final BigInteger P = BigInteger.TWO.pow(255).subtract(BigInteger.valueOf(19));
    private static final BigInteger D = BigInteger.valueOf(-121665).multiply(BigInteger.valueOf(121666).modInverse(P)).mod(P);
    private static final BigInteger L = BigInteger.TWO.pow(252).add(new BigInteger("27742317777372353535851937790883648493"));
    private static final BigInteger[] B = {
            new BigInteger("15112221349535400772501151409588531511454012693041857206046113283949847762202"),
            new BigInteger("46316835694926478169428394003475163141307993866256225615783033603165251855960")};

    private static BigInteger[] edAdd(BigInteger[] a, BigInteger[] b) {
        BigInteger t = D.multiply(a[0]).multiply(b[0]).multiply(a[1]).multiply(b[1]).mod(P);
        BigInteger x = a[0].multiply(b[1]).add(a[1].multiply(b[0])).multiply(BigInteger.ONE.add(t).modInverse(P)).mod(P);
        BigInteger y = a[1].multiply(b[1]).add(a[0].multiply(b[0])).multiply(BigInteger.ONE.subtract(t).modInverse(P)).mod(P);
        return new BigInteger[]{x, y};
    }

    private static BigInteger[] edMul(BigInteger[] point, BigInteger n) {
        BigInteger[] r = {BigInteger.ZERO, BigInteger.ONE};
        for (int i = n.bitLength() - 1; i >= 0; i--) {
            r = edAdd(r, r);
            if (n.testBit(i)) r = edAdd(r, point);
        }
        return r;
    }

    private static byte[] edEncode(BigInteger[] point) {
        byte[] out = littleEndian(point[1], 32);
        if (point[0].testBit(0)) out[31] |= (byte) 0x80;
        return out;
    }

    private static BigInteger[] edDecode(byte[] bytes) {
        byte[] y = bytes.clone();
        boolean odd = (y[31] & 0x80) != 0;
        y[31] &= 0x7f;
        BigInteger yy = fromLittleEndian(y);
        BigInteger u = yy.multiply(yy).subtract(BigInteger.ONE).mod(P);
        BigInteger v = D.multiply(yy).multiply(yy).add(BigInteger.ONE).mod(P);
        BigInteger x2 = u.multiply(v.modInverse(P)).mod(P);
        BigInteger x = x2.modPow(P.add(BigInteger.valueOf(3)).divide(BigInteger.valueOf(8)), P);
        if (!x.multiply(x).subtract(x2).mod(P).equals(BigInteger.ZERO)) {
            x = x.multiply(BigInteger.TWO.modPow(P.subtract(BigInteger.ONE).divide(BigInteger.valueOf(4)), P)).mod(P);
        }
        if (x.testBit(0) != odd) x = P.subtract(x);
        return new BigInteger[]{x, yy};
    }

    private static byte[] nemPublic(byte[] nemKey) {
        byte[] secret = reversed(nemKey);
        byte[] h = keccak(512, secret);
        h[0] &= (byte) 248;
        h[31] &= 127;
        h[31] |= 64;
        return edEncode(edMul(B, fromLittleEndian(Arrays.copyOf(h, 32))));
    }

    private static boolean nemVerify(byte[] pub, byte[] message, byte[] sig) {
        byte[] rs = Arrays.copyOf(sig, 32);
        BigInteger s = fromLittleEndian(Arrays.copyOfRange(sig, 32, 64));
        ByteArrayOutputStream k = new ByteArrayOutputStream();
        k.writeBytes(rs);
        k.writeBytes(pub);
        k.writeBytes(message);
        BigInteger h = fromLittleEndian(keccak(512, k.toByteArray())).mod(L);
        BigInteger[] left = edMul(B, s);
        BigInteger[] right = edAdd(edDecode(rs), edMul(edDecode(pub), h));
        return left[0].equals(right[0]) && left[1].equals(right[1]);
    }

    private static String xemAddress(byte[] pub) {
        byte[] body = ByteBuffer.allocate(21).put((byte) 0x68).put(ripemd160(keccak(256, pub))).array();
        return BaseEncoding.base32().encode(ByteBuffer.allocate(25).put(body).put(keccak(256, body), 0, 4).array());
    }

    private static String bech32(String hrp, byte[] data) {
        int acc = 0;
        int bits = 0;
        ByteArrayOutputStream words = new ByteArrayOutputStream();
        for (byte b : data) {
            acc = (acc << 8) | (b & 0xff);
            bits += 8;
            while (bits >= 5) {
                bits -= 5;
                words.write((acc >> bits) & 31);
            }
        }
        if (bits > 0) words.write((acc << (5 - bits)) & 31);
        byte[] w = words.toByteArray();
        int[] values = new int[hrp.length() * 2 + 1 + w.length + 6];
        int i = 0;
        for (char c : hrp.toCharArray()) values[i++] = c >> 5;
        i++;
        for (char c : hrp.toCharArray()) values[i++] = c & 31;
        for (byte b : w) values[i++] = b;
        int chk = 1;
        int[] gen = {0x3b6a57b2, 0x26508e6d, 0x1ea119fa, 0x3d4233dd, 0x2a1462b3};
        for (int v : values) {
            int top = chk >>> 25;
            chk = (chk & 0x1ffffff) << 5 ^ v;
            for (int j = 0; j < 5; j++) if (((top >> j) & 1) != 0) chk ^= gen[j];
        }
        chk ^= 1;
        String charset = "qpzry9x8gf2tvdw0s3jn54khce6mua7l";
        StringBuilder out = new StringBuilder(hrp).append('1');
        for (byte b : w) out.append(charset.charAt(b));
        for (int j = 0; j < 6; j++) out.append(charset.charAt((chk >> (5 * (5 - j))) & 31));
        return out.toString();
    }

    private static void proto(ByteArrayOutputStream out, int field, long value) {
        varint(out, field << 3);
        varint(out, value);
    }

    private static void proto(ByteArrayOutputStream out, int field, byte[] value) {
        varint(out, field << 3 | 2);
        varint(out, value.length);
        out.writeBytes(value);
    }

    private static byte[] protoBytes(byte[] data) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        proto(out, 1, data);
        return out.toByteArray();
    }

    private static void varint(ByteArrayOutputStream out, long n) {
        do {
            int b = (int) (n & 0x7f);
            n >>>= 7;
            out.write(n != 0 ? b | 0x80 : b);
        } while (n != 0);
    }

    private static byte[] uint128(String n) {
        return HEX.parseHex(String.format("%32s", new BigInteger(n).toString(16)).replace(' ', '0'));
    }

    private static byte[] bytes(RlpType t) {
        return ((RlpString) t).getBytes();
    }

    private static byte[] blake256(byte[] data) {
        org.bouncycastle.crypto.digests.Blake2bDigest d = new org.bouncycastle.crypto.digests.Blake2bDigest(256);
        d.update(data, 0, data.length);
        byte[] out = new byte[32];
        d.doFinal(out, 0);
        return out;
    }

    private static byte[] keccak(int bits, byte[] data) {
        KeccakDigest d = new KeccakDigest(bits);
        d.update(data, 0, data.length);
        byte[] out = new byte[bits / 8];
        d.doFinal(out, 0);
        return out;
    }

    private static byte[] ripemd160(byte[] data) {
        RIPEMD160Digest d = new RIPEMD160Digest();
        d.update(data, 0, data.length);
        byte[] out = new byte[20];
        d.doFinal(out, 0);
        return out;
    }

    private static byte[] hash160(byte[] data) {
        return ripemd160(sha256(data));
    }

    static byte[] sha256(byte[] data) {
        try {
            return MessageDigest.getInstance("SHA-256").digest(data);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] reversed(byte[] b) {
        byte[] out = new byte[b.length];
        for (int i = 0; i < b.length; i++) out[i] = b[b.length - 1 - i];
        return out;
    }

    private static byte[] littleEndian(BigInteger n, int size) {
        byte[] be = n.toByteArray();
        byte[] out = new byte[size];
        for (int i = 0; i < Math.min(size, be.length); i++) out[i] = be[be.length - 1 - i];
        return out;
    }

    private static BigInteger fromLittleEndian(byte[] b) {
        return new BigInteger(1, reversed(b));
    }
}
