package com.brarenia.www.ui.multisig;

import static com.brarenia.www.ServerRoutes.json;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.brarenia.www.AccountChains;
import com.brarenia.www.R;
import com.brarenia.www.Screens;
import com.brarenia.www.ServerRoutes;
import com.brarenia.www.app.BrareniaApp;
import com.brarenia.www.common.widget.EditTextWapper;
import com.brarenia.www.model.coin.CoinModel;
import com.brarenia.www.model.coin.db.entity.Coin;
import com.brarenia.www.model.coin.utils.CoinType;
import com.brarenia.www.model.multisig.MultiSigModel;
import com.brarenia.www.model.multisig.db.entity.MsTxEntity;
import com.brarenia.www.model.multisig.db.entity.MultiSigEntity;
import com.brarenia.www.model.multisig.network.entity.MultiSigBean;
import com.brarenia.www.model.wallet.db.entity.Wallet;
import com.google.gson.Gson;

import org.json.JSONObject;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Base64;
import java.util.Collections;
import java.util.List;

import io.reactivex.Observable;
import okhttp3.mockwebserver.MockWebServer;

/**
 * A SOL multisig of two wallets as people use it, from the program's start: both wallets add SOL;
 * the initiator deploys the multisig the server has them agree on (the coral multisig program's
 * accounts, signed by the SOL page), proposes a payment from it, the other owner approves it and
 * the initiator executes it. Each signed transaction reaches the server and its signatures are
 * verified here for the owners' keys derived from their mnemonics.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SolMultisigTest {

    private static final String BOB = "legal winner thank year wave sausage worth useful legal winner thank yellow";
    private static final String BLOCKHASH = "EETubP5AKHgjPAhzPAFcb8BAY1hMH639CWCFTqi3hq1k";
    private static final String ACCOUNT_INFO = "POST /brarenia/sol/getAccountInfoForSend";
    private static final String SEND_MS = "POST /brarenia/multiSig/sol/sendMsTx";

    private static MockWebServer server;
    private static final ServerRoutes routes = new ServerRoutes();

    @BeforeClass
    public static void startServer() throws IOException {
        server = routes.serveAsBaseUrl();
    }

    @AfterClass
    public static void stopServer() throws IOException {
        System.clearProperty("brarenia.base_url");
        server.shutdown();
    }

    @After
    public void tearDown() {
        Screens.endProcess();
    }

    @Test
    public void createsTheMultisigThenProposesApprovesAndExecutesAPayment() throws Exception {
        routes.reset();
        Screens.launchApp();
        CoinModel coins = BrareniaApp.get().getComponent().getCoinModel();
        MultiSigModel multisigs = BrareniaApp.get().getComponent().getMultiSigModel();
        Coin sol = coins.getCoinRawByType(CoinType.SOL);
        Wallet alice = AccountChains.storeWallet("Alice", AccountChains.MNEMONIC);
        AccountChains.addCoin(routes, AccountChains.openAddAssets(alice, "solms-00-alice"), sol);
        Wallet bob = AccountChains.storeWallet("Bob", BOB);
        AccountChains.addCoin(routes, AccountChains.openAddAssets(bob, "solms-00-bob"), sol);
        byte[] aliceKey = AccountChains.ed25519PublicKey(AccountChains.MNEMONIC, 44, 501, 0, 0);
        byte[] bobKey = AccountChains.ed25519PublicKey(BOB, 44, 501, 0, 0);
        String aliceSol = coins.getCoinWalletRawByWalletIdAndCoinId(alice.getId(), sol.getId()).getPubAddress();
        String bobSol = coins.getCoinWalletRawByWalletIdAndCoinId(bob.getId(), sol.getId()).getPubAddress();

        // The multisig both agreed on, as the server lists it, waiting for the initiator to deploy it.
        String bean = "{\"msId\":41,\"alias\":\"Team\",\"coinType\":\"SOL\",\"initiator\":\"Alice\",\"ownerNum\":2,"
                + "\"requiredNum\":2,\"status\":1,\"timestamp\":1,\"version\":2,\"owners\":["
                + "{\"walletId\":\"Alice\",\"signOrder\":0,\"signWeight\":1,\"roles\":1,\"status\":1,\"ethAddress\":\"" + aliceSol + "\"},"
                + "{\"walletId\":\"Bob\",\"signOrder\":1,\"signWeight\":1,\"roles\":1,\"status\":1,\"ethAddress\":\"" + bobSol + "\"}]}";
        MultiSigEntity ms = store(multisigs, bean);

        // Deploy: the multisig account's creation, paid and signed by Alice and by the new account.
        routes.on(ACCOUNT_INFO, json("{\"status\":0,\"data\":{\"blockHash\":\"" + BLOCKHASH + "\",\"lastValidBlockHeight\":250000000,"
                + "\"solFee\":0,\"rentExemption400\":3674880,\"rentExemption800\":6459264,\"msSendAddressBalance\":50000000}}"));
        routes.on(SEND_MS, json("{\"status\":0,\"message\":\"\",\"data\":null}"));
        MsDetailActivity.start(Screens.caller(), alice, ms);
        Activity detail = Screens.next("solms-01-detail", 20000);
        Screens.settle(300);
        Screens.save(detail, "solms-01-detail");
        Screens.click(detail, R.id.btn_deploy);
        AccountChains.await(routes, ACCOUNT_INFO);
        password(detail, "solms-02-deploy-password");
        JSONObject deployed = AccountChains.awaitBody(routes, SEND_MS);
        assertEquals("ms", deployed.getString("sendType"));
        List<byte[]> keys = AccountChains.verifySolana(deployed.getString("hexTx"));
        assertArrayEquals("paid by Alice", aliceKey, keys.get(0));
        assertEquals(deployed.getString("multisig"), base58(keys.get(1)));
        byte[] create = Base64.getDecoder().decode(deployed.getString("hexTx"));
        assertTrue("the owners", AccountChains.indexOf(create, concat(aliceKey, bobKey)) > 0);
        Screens.save(detail, "solms-03-deployed");
        detail.finish();

        // The server records the deployed multisig: its funds at the multisig PDA, the multisig
        // account in its redeem script; the balance it reports for the PDA: 2 SOL.
        String pda = deployed.getString("multisigPda");
        String multisig = deployed.getString("multisig");
        ms = store(multisigs, bean.replace("\"status\":1", "\"status\":3,\"address\":\"" + pda
                + "\",\"redeemScript\":\"" + multisig + ":" + pda + "\""));
        ms.setBalance("2000000000");
        multisigs.updateMultiSigEntity(ms).blockingFirst();

        // Alice proposes paying 0.25 SOL from it: a new transaction account the program holds,
        // created by her (its proposer, so her approval is in it).
        String to = "FDwkzWGxx6LfCfzcmVVLEk3QUMxNhuFuKEMRwzR4Dtys";
        String txBean = "{\"msId\":41,\"msTxId\":7,\"address\":\"" + pda + "\",\"fromAccount\":\"" + pda + "\",\"toAccount\":\""
                + to + "\",\"amount\":\"250000000\",\"fee\":\"5000\",\"tokenMint\":\"\",\"transactionAccount\":\"%s\","
                + "\"status\":%d,\"timestamp\":2,\"createTime\":\"2026-01-02 03:04:05\",\"owners\":["
                + "{\"walletId\":\"Alice\",\"signOrder\":0,\"status\":1},{\"walletId\":\"Bob\",\"signOrder\":1,\"status\":%d}]}";
        routes.on("POST /brarenia/multiSig/sol/initiateMsTx", json("{\"status\":0,\"data\":"
                + String.format(txBean, "pending", 0, 0) + "}"));
        SendMsActivity.start(Screens.caller(), alice, ms);
        Activity proposal = Screens.next("solms-04-send", 20000);
        ((android.widget.EditText) proposal.findViewById(R.id.et_send_address)).setText(to);
        ((android.widget.EditText) proposal.findViewById(R.id.et_send_amount)).setText("0.25");
        Screens.save(proposal, "solms-04-send");
        Screens.click(proposal, R.id.btn_next);
        AccountChains.await(routes, ACCOUNT_INFO);
        password(proposal, "solms-05-send-password");
        JSONObject initiated = AccountChains.awaitBody(routes, "POST /brarenia/multiSig/sol/initiateMsTx");
        assertEquals(to, initiated.getString("destination"));
        assertEquals("250000000", initiated.getString("amount"));
        keys = AccountChains.verifySolana(initiated.getString("hexTx"));
        assertArrayEquals("proposed by Alice", aliceKey, keys.get(0));
        String txAccount = initiated.getString("transactionAccount");
        assertEquals(txAccount, base58(keys.get(1)));
        byte[] propose = Base64.getDecoder().decode(initiated.getString("hexTx"));
        assertTrue("a transfer of 250000000 lamports", AccountChains.indexOf(propose,
                new byte[]{12, 0, 0, 0, 2, 0, 0, 0, (byte) 0x80, (byte) 0xb2, (byte) 0xe6, 0x0e, 0, 0, 0, 0}) > 0);
        proposal.finish();

        // Bob approves it.
        routes.on("POST /brarenia/multiSig/sol/getMsTxInfo", json("{\"status\":0,\"data\":"
                + String.format(txBean, txAccount, 0, 0) + "}"));
        routes.on("POST /brarenia/multiSig/sol/confirmMsTx", json("{\"status\":0,\"data\":"
                + String.format(txBean, txAccount, 1, 1) + "}"));
        MsTxDetailActivity.start(Screens.caller(), bob, record(multisigs, ms.getId(), 0), null);
        Activity review = Screens.next("solms-06-review", 20000);
        Screens.settle(300);
        Screens.save(review, "solms-06-review");
        Screens.click(review, R.id.btn_to_sign);
        AccountChains.await(routes, ACCOUNT_INFO);
        password(review, "solms-07-approve-password");
        JSONObject approved = AccountChains.awaitBody(routes, "POST /brarenia/multiSig/sol/confirmMsTx");
        keys = AccountChains.verifySolana(approved.getString("hexTx"));
        assertArrayEquals("approved by Bob", bobKey, keys.get(0));
        assertTrue(AccountChains.indexOf(Base64.getDecoder().decode(approved.getString("hexTx")), decode58(txAccount)) > 0);
        review.finish();

        // Alice executes it: the program pays from the PDA.
        routes.on("POST /brarenia/multiSig/sol/getMsTxInfo", json("{\"status\":0,\"data\":"
                + String.format(txBean, txAccount, 1, 1) + "}"));
        routes.on(SEND_MS, json("{\"status\":0,\"data\":" + String.format(txBean, txAccount, 2, 1) + "}"));
        MsTxDetailActivity.start(Screens.caller(), alice, record(multisigs, ms.getId(), 1), null);
        Activity execute = Screens.next("solms-08-execute", 20000);
        Screens.settle(300);
        Screens.save(execute, "solms-08-execute");
        Screens.click(execute, R.id.btn_deploy);
        AccountChains.await(routes, ACCOUNT_INFO);
        password(execute, "solms-09-execute-password");
        JSONObject executed = AccountChains.awaitBody(routes, SEND_MS);
        assertEquals("tx", executed.getString("sendType"));
        keys = AccountChains.verifySolana(executed.getString("hexTx"));
        assertArrayEquals("executed by Alice", aliceKey, keys.get(0));
        byte[] run = Base64.getDecoder().decode(executed.getString("hexTx"));
        assertTrue(AccountChains.indexOf(run, decode58(pda)) > 0);
        assertTrue(AccountChains.indexOf(run, decode58(to)) > 0);
    }

    private static MultiSigEntity store(MultiSigModel multisigs, String json) {
        MultiSigBean bean = new Gson().fromJson(json, MultiSigBean.class);
        List<MultiSigEntity> entities = Observable.just(Collections.singletonList(bean))
                .compose(multisigs.msBeanListTransformer()).blockingFirst();
        multisigs.insertMultiSigEntitysRaw(entities);
        return multisigs.getMultiSigEntityRawByMsId(bean.getMsId());
    }

    /** The proposal as the app stored it from the server's answer, once it has the given status. */
    private static MsTxRecordItem record(MultiSigModel multisigs, long localMsId, int status) {
        AccountChains.waitLong(() -> {
            MsTxEntity e = multisigs.getMsTxEntityRawByKeys(localMsId, 7L, null);
            return e != null && e.getStatus() == status;
        });
        return Observable.just(multisigs.getMsTxEntityRawByKeys(localMsId, 7L, null)).compose(multisigs.msTxTransformer()).blockingFirst();
    }

    /** Enters the wallet's password in the dialog the screen (or one of its fragments) shows. */
    private static void password(Activity screen, String shot) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        Screens.settle(200);
        DialogFragment pwd = find(((FragmentActivity) screen).getSupportFragmentManager());
        assertNotNull("the password dialog", pwd);
        ((EditTextWapper) pwd.getDialog().findViewById(R.id.etw_confirm_pwd)).setText(AccountChains.PASSWORD);
        Screens.save(pwd, shot);
        pwd.getDialog().findViewById(R.id.dialog_btn_positive).performClick();
        Screens.settle(200);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
    }

    private static DialogFragment find(FragmentManager fm) {
        Fragment f = fm.findFragmentByTag("PwdDialogFragment");
        if (f instanceof DialogFragment && ((DialogFragment) f).getDialog() != null) return (DialogFragment) f;
        for (Fragment child : fm.getFragments()) {
            DialogFragment d = find(child.getChildFragmentManager());
            if (d != null) return d;
        }
        return null;
    }

    private static byte[] concat(byte[] a, byte[] b) {
        byte[] out = new byte[a.length + b.length];
        System.arraycopy(a, 0, out, 0, a.length);
        System.arraycopy(b, 0, out, a.length, b.length);
        return out;
    }

    private static byte[] decode58(String s) {
        String alphabet = "123456789ABCDEFGHJKLMNPQRSTUVWXYZabcdefghijkmnopqrstuvwxyz";
        java.math.BigInteger n = java.math.BigInteger.ZERO;
        for (char c : s.toCharArray()) n = n.multiply(java.math.BigInteger.valueOf(58)).add(java.math.BigInteger.valueOf(alphabet.indexOf(c)));
        byte[] b = n.toByteArray();
        byte[] out = new byte[32];
        System.arraycopy(b, Math.max(0, b.length - 32), out, Math.max(0, 32 - b.length), Math.min(32, b.length));
        return out;
    }

    private static String base58(byte[] bytes) {
        String alphabet = "123456789ABCDEFGHJKLMNPQRSTUVWXYZabcdefghijkmnopqrstuvwxyz";
        StringBuilder out = new StringBuilder();
        for (java.math.BigInteger n = new java.math.BigInteger(1, bytes); n.signum() > 0; n = n.divide(java.math.BigInteger.valueOf(58))) {
            out.append(alphabet.charAt(n.mod(java.math.BigInteger.valueOf(58)).intValue()));
        }
        for (int i = 0; i < bytes.length && bytes[i] == 0; i++) out.append('1');
        return out.reverse().toString();
    }
}
