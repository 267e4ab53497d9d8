package com.brarenia.www.ui.multisig;

import static com.brarenia.www.ServerRoutes.json;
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
import com.brarenia.www.Evm;
import com.brarenia.www.R;
import com.brarenia.www.Screens;
import com.brarenia.www.ServerRoutes;
import com.brarenia.www.app.BrareniaApp;
import com.brarenia.www.common.widget.EditTextWapper;
import com.brarenia.www.model.multisig.MultiSigModel;
import com.brarenia.www.model.multisig.utils.EvmMsSpendSigner;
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
import org.web3j.utils.Numeric;

import java.io.IOException;
import java.math.BigInteger;
import java.time.Duration;
import java.util.Collections;
import java.util.List;

import io.reactivex.Observable;
import okhttp3.mockwebserver.MockWebServer;

/**
 * An ETH multisig of two wallets: the initiator deploys the contract the server has them agree on
 * (from the multisig's screen) and proposes a payment from it (the send screen); the other owner's
 * approval and the execute are made by the pages as the review screen's presenters call them. The
 * transactions run on a chain (Evm): the deploy creates the app's multisig contract, and the
 * execute passes its signature checks and pays.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class EvmMultisigTest {

    private static final String BOB = "legal winner thank year wave sausage worth useful legal winner thank yellow";
    private static final String TO = "0x7777777777777777777777777777777777777777";
    private static final String GAS = "POST /brarenia/v2/eth/wallet/getGasPrice";
    private static final String SEND_MS = "POST /brarenia/multiSig/eth/sendMsTx";
    private static final String ETHER = "1000000000000000000";
    private static final String ZERO = "0x0000000000000000000000000000000000000000";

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
    public void deploysTheContractThenProposesApprovesAndExecutesAPayment() throws Exception {
        routes.reset();
        Screens.launchApp();
        MultiSigModel multisigs = BrareniaApp.get().getComponent().getMultiSigModel();
        Wallet alice = AccountChains.storeWallet("Alice", AccountChains.MNEMONIC);
        Wallet bob = AccountChains.storeWallet("Bob", BOB);
        try (Evm chain = new Evm("target/assets/eth/eth.bundle.js", "target/assets/eth/ethext.bundle.js")) {
            String deployer = chain.eval("JSON.parse(seedHexToPubAddr('" + alice.getSeedHex() + "', 889)).data[2]").asString();
            chain.fund(deployer, new BigInteger(ETHER));
            chain.fund(alice.getEthAddress(), new BigInteger(ETHER));

            // The multisig both agreed on, as the server lists it, waiting for the initiator to deploy it.
            String bean = "{\"msId\":51,\"alias\":\"Team\",\"coinType\":\"ETH\",\"initiator\":\"Alice\",\"ownerNum\":2,"
                    + "\"requiredNum\":2,\"status\":1,\"timestamp\":1,\"version\":10,\"owners\":["
                    + "{\"walletId\":\"Alice\",\"signOrder\":0,\"signWeight\":1,\"roles\":1,\"status\":1,\"ethAddress\":\"" + alice.getEthAddress() + "\"},"
                    + "{\"walletId\":\"Bob\",\"signOrder\":1,\"signWeight\":1,\"roles\":1,\"status\":1,\"ethAddress\":\"" + bob.getEthAddress() + "\"}]}";
            MultiSigEntity ms = store(multisigs, bean);
            routes.on("POST /brarenia/multiSig/wallet/getMsInfo", json("{\"status\":0,\"data\":" + bean + "}"));
            gasPrice(0);
            routes.on(SEND_MS, json("{\"status\":0,\"message\":\"\",\"data\":null}"));
            MsDetailActivity.start(Screens.caller(), alice, ms);
            Activity detail = Screens.next("evmms-01-detail", 20000);
            Screens.settle(300);
            Screens.save(detail, "evmms-01-detail");
            Screens.click(detail, R.id.btn_deploy);
            password(detail, "evmms-02-deploy-password");
            JSONObject deployed = body(SEND_MS);
            assertEquals("ms", deployed.getString("sendType"));
            JSONObject created = chain.send(deployed.getString("hexTx"));
            assertTrue(created.toString(), created.getBoolean("ok"));
            String address = created.getString("created");
            assertEquals(deployer.toLowerCase(), deployed.getString("ethFrom").toLowerCase());
            Screens.save(detail, "evmms-03-deployed");
            detail.finish();

            // The server records the deployed contract; it holds 1 ETH.
            chain.fund(address, new BigInteger(ETHER));
            // (The entity the app loaded before, which screens may still be given, as well.)
            ms.setStatus(3);
            ms.setAddress(address);
            ms.setRedeemScript("");
            multisigs.updateMultiSigEntity(ms).blockingFirst();
            ms = store(multisigs, bean.replace("\"status\":1", "\"status\":3,\"redeemScript\":\"\",\"address\":\"" + address + "\""));
            ms.setBalance(ETHER);
            multisigs.updateMultiSigEntity(ms).blockingFirst();

            // Alice proposes paying 0.25 ETH from it, approving it at the contract's nonce 0 (a
            // proposal of today: the execute screen sends the ones of the last day).
            String now = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", java.util.Locale.US).format(new java.util.Date());
            String txBean = "{\"msId\":51,\"msTxId\":7,\"address\":\"" + address + "\",\"receiveAddress\":\"" + TO + "\","
                    + "\"amountHex\":\"0x3782dace9d90000\",\"nonce\":0,\"status\":%d,\"timestamp\":2,\"createTime\":\"" + now + "\","
                    + "\"owners\":[{\"walletId\":\"Alice\",\"signOrder\":0,\"status\":1%s},{\"walletId\":\"Bob\",\"signOrder\":1,\"status\":%d%s}]}";
            routes.on("POST /brarenia/multiSig/eth/getMsNonce", json("{\"status\":0,\"data\":{\"nonce\":0}}"));
            routes.on("POST /brarenia/multiSig/eth/initiateMsTx", json("{\"status\":0,\"data\":"
                    + String.format(txBean, 0, "", 0, "") + "}"));
            SendMsActivity.start(Screens.caller(), alice, ms);
            Activity proposal = Screens.next("evmms-04-send", 20000);
            ((android.widget.EditText) proposal.findViewById(R.id.et_send_address)).setText(TO);
            ((android.widget.EditText) proposal.findViewById(R.id.et_send_amount)).setText("0.25");
            Screens.save(proposal, "evmms-04-send");
            Screens.click(proposal, R.id.btn_next);
            password(proposal, "evmms-05-send-password");
            JSONObject initiated = body("POST /brarenia/multiSig/eth/initiateMsTx");
            assertEquals(TO, initiated.getString("destination"));
            proposal.finish();

            // Alice's approval is EvmMsSpendSigner's message of the contract's spend at nonce 0 on chain 1.
            assertEquals(alice.getEthAddress().toLowerCase(), EvmMsSpendSigner.recover(address, TO, "250000000000000000", "0x", 0, 1,
                    true, initiated.getInt("v"), initiated.getString("r"), initiated.getString("s")));
            proposal.finish();

            // Bob's approval and Alice's execute, as MsTxEthPresenter and MsTxDeployEthPresenter
            // have the pages make them: the contract checks both approvals and pays.
            String[] bobVote = page(chain, "generateMultiSigBySeedHexV4('" + address + "','" + ZERO + "',0,'" + TO
                    + "','250000000000000000',0,1,'" + bob.getSeedHex() + "')");
            chain.eval("globalThis.android = { jsSuccessHandler(k, d) { globalThis.sent = d; }, jsFailureHandler(k, m) { globalThis.sent = m; } }");
            chain.eval("buildCallMSContractMdTxBySeedHexV3_ethtxtype2('" + alice.getSeedHex() + "',0,'" + address + "','" + ZERO + "','" + TO
                    + "','250000000000000000',[" + initiated.getInt("v") + "," + bobVote[0] + "],['" + initiated.getString("r") + "','"
                    + bobVote[1] + "'],['" + initiated.getString("s") + "','" + bobVote[2] + "'],0,300000,20000000000,1500000000,1,"
                    + chain.nonce(alice.getEthAddress()) + ")");
            JSONObject paid = chain.send(chain.eval("globalThis.sent.split(':')[1]").asString());
            assertTrue(paid.toString(), paid.getBoolean("ok"));
            assertEquals(new BigInteger("250000000000000000"), chain.balance(TO));
        }
    }

    private static String[] page(Evm chain, String call) throws Exception {
        JSONObject answer = new JSONObject(chain.eval(call).asString());
        assertEquals(answer.optString("message"), 0, answer.getInt("status"));
        return new String[]{answer.getJSONArray("data").getString(0), answer.getJSONArray("data").getString(1),
                answer.getJSONArray("data").getString(2)};
    }

    /** The next request on the route, allowing the pages' interpreter (on a busy machine) up to 2 minutes. */
    private static JSONObject body(String route) throws Exception {
        for (int i = 0; ; i++) {
            try {
                return new JSONObject(routes.take(route).getBody().readUtf8());
            } catch (AssertionError e) {
                if (i == 24) throw e;
            }
        }
    }

    /**
     * The server's multisig now lists an owner this device has not stored (a member who joined):
     * the update stores that owner along with the multisig's new status.
     */
    @Test
    public void anUpdateStoresAnOwnerNotStoredYet() {
        Screens.launchApp();
        MultiSigModel multisigs = BrareniaApp.get().getComponent().getMultiSigModel();
        String bean = "{\"msId\":52,\"alias\":\"Team\",\"coinType\":\"ETH\",\"initiator\":\"Alice\",\"ownerNum\":2,"
                + "\"requiredNum\":2,\"status\":%d,\"timestamp\":1,\"version\":10,\"owners\":["
                + "{\"walletId\":\"Alice\",\"signOrder\":0,\"signWeight\":1,\"roles\":1,\"status\":1}%s]}";
        MultiSigEntity ms = store(multisigs, String.format(bean, 0, ""));
        MultiSigBean joined = new Gson().fromJson(String.format(bean, 1,
                ",{\"walletId\":\"Bob\",\"signOrder\":1,\"signWeight\":1,\"roles\":1,\"status\":1}"), MultiSigBean.class);
        multisigs.updateMultiSigEntity(Observable.just(joined).compose(multisigs.msBeanTransformer()).blockingFirst())
                .blockingFirst();
        assertEquals(1, (int) multisigs.getMultiSigEntityRawByMsId(52L).getStatus());
        assertEquals(2, multisigs.getOwnerEntitysRawByLocalMsId(ms.getId()).size());
    }

    private static void gasPrice(long nonce) {
        routes.on(GAS, json("{\"status\":0,\"data\":{\"nonce\":" + nonce + ",\"free\":["
                + "{\"fee\":20000000000,\"time\":3,\"priority\":1500000000,\"best\":true}]}}"));
    }

    private static MultiSigEntity store(MultiSigModel multisigs, String json) {
        MultiSigBean bean = new Gson().fromJson(json, MultiSigBean.class);
        List<MultiSigEntity> entities = Observable.just(Collections.singletonList(bean))
                .compose(multisigs.msBeanListTransformer()).blockingFirst();
        multisigs.insertMultiSigEntitysRaw(entities);
        return multisigs.getMultiSigEntityRawByMsId(bean.getMsId());
    }

    /** Enters the wallet's password in the dialog the screen (or one of its fragments) shows. */
    private static void password(Activity screen, String shot) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        Screens.settle(200);
        AccountChains.waitLong(() -> find(((FragmentActivity) screen).getSupportFragmentManager()) != null);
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
}
