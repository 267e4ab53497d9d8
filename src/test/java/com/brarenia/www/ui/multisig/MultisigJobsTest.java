package com.brarenia.www.ui.multisig;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.brarenia.www.Evm;
import com.brarenia.www.MsWallets;
import com.brarenia.www.R;
import com.brarenia.www.Screens;
import com.brarenia.www.StandIn;
import com.brarenia.www.Steps;
import com.brarenia.www.app.BrareniaApp;
import com.brarenia.www.model.multisig.MultiSigModel;
import com.brarenia.www.model.multisig.db.entity.MultiSigEntity;
import com.brarenia.www.common.utils.StringUtils;
import com.brarenia.www.model.coin.db.entity.Coin;
import com.brarenia.www.model.coin.utils.CoinType;
import com.brarenia.www.model.crypto.EncryptUtils;
import com.brarenia.www.ui.main.my.DonationActivity;
import com.brarenia.www.ui.main.send.SendActivity;
import com.brarenia.www.model.multisig.network.entity.GetAllMsListRequest;
import com.brarenia.www.model.multisig.network.entity.GetMsInfoRequest;
import com.brarenia.www.model.multisig.network.entity.GetMsTxInfoRequest;
import com.brarenia.www.model.multisig.network.entity.InitiateMsRequest;
import com.brarenia.www.model.multisig.network.entity.MultiSigBean;
import com.brarenia.www.model.wallet.db.entity.Wallet;

import org.junit.After;
import org.web3j.crypto.Bip32ECKeyPair;
import org.web3j.crypto.Hash;
import org.web3j.utils.Numeric;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import walletserver.Ledger;
import walletserver.ScannedCodeSection;
import walletserver.WalletServer;

/**
 * Multisig jobs between two member wallets of one device, from the program's start on the wallet
 * server's stand-in: the invitation accepted, a BTC payment initiated by one, signed by the other
 * and sent (the transaction checked here), an ETH one deployed, signed and executed (run on the
 * tests' EVM), the records, the policy, a token and the delete; and inheritance accounts on BTC and on ETH
 * (the ETH one's deploy and send run on the EVM).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MultisigJobsTest {

    /** Alice's and Bob's 2-of-2 (Alice's key first): the ledger pays it 0.05 BTC. */
    private static final byte[] REDEEM = MsWallets.redeemScript(2,
            MsWallets.ownerKey(StandIn.MNEMONIC), MsWallets.ownerKey(MsWallets.BOB));
    private static final String MS_ADDRESS = MsWallets.p2wsh(REDEEM);
    /**
     * Savings' inheritance account on BTC, Heir its inheritor: its owner's keys 0 and 1 spend it,
     * or its inheritor's keys 0 and 1913907875 (the ledger pays it 0.02 BTC).
     */
    private static final byte[] CA_SCRIPT = concat(new byte[] {0x63}, MsWallets.redeemScript(2,
            MsWallets.ownerKey(StandIn.MNEMONIC, 0), MsWallets.ownerKey(StandIn.MNEMONIC, 1)), new byte[] {0x67},
            MsWallets.redeemScript(2, MsWallets.ownerKey(MsWallets.BOB, 0), MsWallets.ownerKey(MsWallets.BOB, 1913907875)),
            new byte[] {0x68});
    private static final String CA_ADDRESS = MsWallets.p2wsh(CA_SCRIPT);
    /**
     * The address Alice's wallet deploys EVM multisigs from (its ETH key 889, as
     * MsDeployEthPresenter has the page derive it) and the contract its first deploy makes; the
     * ledger pays each 1 ETH.
     */
    private static final String DEPLOYER = "0x" + org.web3j.crypto.Keys.getAddress(
            com.brarenia.www.TestWallets.key(60, 889).getPublicKey());
    private static final String CONTRACT = org.web3j.crypto.ContractUtils.generateContractAddress(DEPLOYER, BigInteger.ZERO);
    private static final String PAYEE = "0x7777777777777777777777777777777777777777";
    /**
     * Savings' ETH inheritance contract: deployed from its ETH key 888 (CaDeployEthPresenter's), held
     * by its ETH address 0, which the stand-in's ledger pays 1 ETH; the ledger pays both of the others 1 ETH.
     */
    private static final String CA_DEPLOYER = "0x" + org.web3j.crypto.Keys.getAddress(
            com.brarenia.www.TestWallets.key(60, 888).getPublicKey());
    private static final String CA_CONTRACT = org.web3j.crypto.ContractUtils.generateContractAddress(CA_DEPLOYER, BigInteger.ZERO);
    private static final String HOLDER = "0x" + org.web3j.crypto.Keys.getAddress(com.brarenia.www.TestWallets.key(60, 0).getPublicKey());
    /** A personal wallet of the device, which pays the execute's gas (its ETH address 0 holds 1 ETH). */
    private static final String FEES = "zoo zoo zoo zoo zoo zoo zoo zoo zoo zoo zoo wrong";
    private static final String FEE_PAYER = "0x" + org.web3j.crypto.Keys.getAddress(org.web3j.crypto.Bip32ECKeyPair.deriveKeyPair(
            org.web3j.crypto.Bip32ECKeyPair.generateKeyPair(org.web3j.crypto.MnemonicUtils.generateSeed(FEES, "")),
            new int[] {44 | 0x80000000, 60 | 0x80000000, 0x80000000, 0, 0}).getPublicKey());
    /** A third member wallet of the device, of a 2-of-3. */
    private static final String CAROL = "letter advice cage absurd amount doctor acoustic avoid letter advice cage above";

    /** Another wallet's TRX address, which the ledger pays 300 TRX, and a payee of the TRX multisig. */
    private static final String TRX_FUNDER = "TUEZSdKsoDHQMeZwihtdoBiN46zxhGWYdH";
    private static final String TRX_PAYEE = "TAt2XwJ7FEQNKGhTtxRitfmsMsymJU5Fim";

    private static final org.bouncycastle.crypto.params.ECDomainParameters CURVE;

    static {
        org.bouncycastle.asn1.x9.X9ECParameters p = org.bouncycastle.asn1.sec.SECNamedCurves.getByName("secp256k1");
        CURVE = new org.bouncycastle.crypto.params.ECDomainParameters(p.getCurve(), p.getG(), p.getN(), p.getH());
    }

    private WalletServer server;

    @Before
    public void startServer() throws Exception {
        Path ledger = Files.createTempFile("ms-ledger", ".json");
        String paid = Files.readString(Path.of("stubs/wallet-server/ledger.json"), StandardCharsets.UTF_8)
                .replace("\"payments\": [", "\"payments\": [{\"coin\": \"BTC\", \"to\": \"" + MS_ADDRESS
                        + "\", \"amount\": \"5000000\"}, {\"coin\": \"BTC\", \"to\": \"" + CA_ADDRESS
                        + "\", \"amount\": \"2000000\"}, {\"coin\": \"ETH\", \"to\": \"" + DEPLOYER
                        + "\", \"amount\": \"1000000000000000000\"}, {\"coin\": \"ETH\", \"to\": \"" + CONTRACT
                        + "\", \"amount\": \"1000000000000000000\"}, {\"coin\": \"ETH\", \"to\": \"" + FEE_PAYER
                        + "\", \"amount\": \"1000000000000000000\"}, {\"coin\": \"ETH\", \"to\": \"" + CA_DEPLOYER
                        + "\", \"amount\": \"1000000000000000000\"}, {\"coin\": \"ETH\", \"to\": \"" + CA_CONTRACT
                        + "\", \"amount\": \"1000000000000000000\"}, {\"coin\": \"TRX\", \"to\": \"" + TRX_FUNDER
                        + "\", \"amount\": \"300000000\"},");
        Files.writeString(ledger, paid);
        System.setProperty("brarenia.ledger", ledger.toString());
        server = StandIn.start();
    }

    @After
    public void tearDown() {
        Steps.endProcess();
        StandIn.stop(server);
        System.clearProperty("brarenia.ledger");
    }

    /** Two member wallets on this device; Alice's invites Bob's to a 2-of-2 BTC multisig (and he joins). */
    private static MultiSigBean invited(boolean joined) {
        return invited(joined, "BTC", false);
    }

    private static MultiSigBean invited(boolean joined, String coin, boolean enterprise) {
        Screens.launchApp();
        Wallet alice = MsWallets.store("alice-ms", StandIn.MNEMONIC);
        MsWallets.store("bob-ms", MsWallets.BOB);
        MultiSigBean bean = MsWallets.initiate(alice, "bob-ms", "Team", coin, enterprise);
        if (joined) {
            bean = MsWallets.join(MsWallets.keys("bob-ms", MsWallets.BOB), bean.getMsId());
        }
        Screens.endProcess();
        return bean;
    }

    private static Activity start(String shot) {
        Intent launch = Screens.app().getPackageManager().getLaunchIntentForPackage(Screens.app().getPackageName());
        Screens.start(launch, shot + "-splash");
        return Screens.next(shot + "-home", 10000);
    }

    /** From the home screen: the member wallet's screen, then the multisig's detail. */
    private static Activity openMultisig(Activity home, String wallet, String shot) {
        MultiSigModel multisigs = BrareniaApp.get().getComponent().getMultiSigModel();
        Steps.await(() -> !multisigs.getMultiSigEntitysRawByWalletName(wallet).isEmpty());
        Steps.row(home, R.id.tv_wallet_name, wallet).performClick();
        Activity screen = Screens.next(shot + "-wallet", 10000);
        Steps.await(() -> Steps.find(screen.getWindow().getDecorView(), androidx.recyclerview.widget.RecyclerView.class)
                .getAdapter().getItemCount() > 0);
        Steps.row(screen, R.id.tv_ms_symbol, "Team").performClick();
        Activity detail = Screens.next(shot + "-detail", 10000);
        Screens.settle(500);
        return detail;
    }

    @Test
    public void theInvitedMemberJoinsAndTheMultisigGetsItsAddress() {
        invited(false);
        Activity home = start("msj-01");
        Activity detail = openMultisig(home, "bob-ms", "msj-02");
        Screens.save(detail, "msj-02-invitation");
        Screens.click(detail, R.id.btn_to_join);
        // Two signatures will be needed: the security notice is acknowledged.
        androidx.fragment.app.DialogFragment notice = Steps.dialog(detail, "MessageConfirmDialog");
        Screens.save(notice, "msj-02-notice");
        notice.getDialog().findViewById(R.id.dialog_btn_positive).performClick();
        MultiSigModel multisigs = BrareniaApp.get().getComponent().getMultiSigModel();
        Steps.await(() -> {
            MultiSigEntity ms = multisigs.getMultiSigEntitysRawByWalletName("bob-ms").get(0);
            return ms.getStatus() == 3;
        });
        Screens.settle(500);
        Screens.save(detail, "msj-03-joined");
        MultiSigEntity ms = multisigs.getMultiSigEntitysRawByWalletName("bob-ms").get(0);
        assertEquals(MS_ADDRESS, ms.getAddress());
        assertEquals(org.web3j.utils.Numeric.toHexStringNoPrefix(REDEEM), ms.getRedeemScript());
        // Alice's wallet, on the same device, learns of it too.
        Steps.await(() -> MS_ADDRESS.equals(multisigs.getMultiSigEntitysRawByWalletName("alice-ms").get(0).getAddress()));
    }

    /**
     * A BTC 2-of-2 of member wallets made on the screens, paid 0.03 BTC on the ledger after it is
     * made: its detail and send screens show the balance; a payment of it is initiated by one,
     * signed by the other and sent (the transaction checked here).
     */
    @Test
    public void aBtcPaymentIsInitiatedSignedByBothAndSent() throws Exception {
        Activity home = MsWallets.createFirst("alice-ms", "msp-00-alice");
        home = MsWallets.createMore(home, "bob-ms", "msp-00-bob");
        MsWallets.addContact(home, "bob-ms", "Bob");
        long msId = MsWallets.createMultisig(home, "alice-ms", "BTC", "Bob", "msp-01").getMsId();
        MsWallets.joinTeam(home, "bob-ms", "msp-02");
        MultiSigModel multisigs = BrareniaApp.get().getComponent().getMultiSigModel();
        Bip32ECKeyPair[] keys = {MsWallets.ownerKey(MsWallets.mnemonic("alice-ms")), MsWallets.ownerKey(MsWallets.mnemonic("bob-ms"))};
        byte[] redeem = MsWallets.redeemScript(2, keys);
        Steps.await(() -> MsWallets.p2wsh(redeem).equals(multisigs.getMultiSigEntityRawByMsId(msId).getAddress()));
        // Another wallet pays it 0.03 BTC (the ledger's output of the test mnemonic's address 1).
        Ledger.Output paying = server.ledger.utxo.get("BTC").outputs.values().stream()
                .filter(o -> o.spentBy == null && o.address.equals("1Ak8PffB2meyfYnbXZR9EGfLfFZVpzJvQP")).findFirst().orElseThrow();
        java.nio.ByteBuffer funding = java.nio.ByteBuffer.allocate(100).order(java.nio.ByteOrder.LITTLE_ENDIAN);
        funding.putInt(1).put((byte) 1).put(Numeric.hexStringToByteArray(reversed(paying.txid))).putInt(paying.vout).put((byte) 0).putInt(-1)
                .put((byte) 1).putLong(3000000L).put((byte) 34).put(new byte[] {0, 32}).put(Hash.sha256(redeem)).putInt(0);
        server.ledger.sendUtxo("BTC", Numeric.toHexStringNoPrefix(java.util.Arrays.copyOf(funding.array(), funding.position())), new Ledger.Note());

        // Alice's wallet shows it on the multisig's detail and send screens, and initiates paying 0.01 BTC.
        Activity detail = openMultisig(home, "alice-ms", "msp-03");
        Steps.await(() -> "0.03".contentEquals(((android.widget.TextView) detail.findViewById(R.id.tv_amount_success)).getText()));
        Screens.save(detail, "msp-03-funded");
        Screens.click(detail, R.id.btn_send);
        Activity send = Screens.next("msp-04-send", 10000);
        assertTrue("the balance", shows(send.getWindow().getDecorView(), "Balance: 0.03 BTC"));
        ((android.widget.EditText) send.findViewById(R.id.et_send_address)).setText("1LqBGSKuX5yYUonjxT5qGfpUsXKYYWeabA");
        ((android.widget.EditText) send.findViewById(R.id.et_send_amount)).setText("0.01");
        Screens.save(send, "msp-04-send");
        Screens.click(send, R.id.btn_next);
        Steps.password(send, MsWallets.PASSWORD);
        long localMsId = multisigs.getMultiSigEntitysRawByWalletName("bob-ms").get(0).getId();
        Screens.save(send, "msp-05-initiated");
        send.finish();
        detail.finish();

        // Bob's wallet learns of it (the server's push) and signs it.
        Steps.await(() -> !multisigs.getMsTxEntityByLocalMsId(localMsId).blockingFirst().isEmpty());
        Screens.click(home, R.id.tab_asset);
        Steps.row(home, R.id.tv_wallet_name, "bob-ms").performClick();
        Activity bobs = Screens.next("msp-06-bob", 10000);
        Steps.await(() -> Steps.find(bobs.getWindow().getDecorView(), androidx.recyclerview.widget.RecyclerView.class)
                .getAdapter().getItemCount() > 1);
        Steps.row(bobs, R.id.tv_status, bobs.getString(R.string.status_ms_to_signed)).performClick();
        Activity review = Screens.next("msp-07-review", 10000);
        Screens.settle(500);
        Screens.save(review, "msp-07-review");
        Screens.click(review, R.id.btn_to_sign);
        Steps.password(review, MsWallets.PASSWORD);
        // Both signed: the server put the signatures in the transaction and sent it.
        Steps.await(() -> server.ledger.utxo.get("BTC").txs.stream().anyMatch(t -> t.outputs.size() == 2));
        Ledger.UtxoTx sent = server.ledger.utxo.get("BTC").txs.get(server.ledger.utxo.get("BTC").txs.size() - 1);
        Screens.save(review, "msp-08-signed");
        verifyTwoOfTwo(sent.hex, 3000000L, redeem, false, keys);
        assertEquals("1LqBGSKuX5yYUonjxT5qGfpUsXKYYWeabA", sent.outputs.get(0).getAsJsonObject().get("address").getAsString());
        assertEquals(1000000L, sent.outputs.get(0).getAsJsonObject().get("value").getAsLong());
        review.finish();

        // The records show it, in a block, to each member.
        Steps.await(() -> multisigs.getMsTxEntityByLocalMsId(localMsId).blockingFirst().get(0).getStatus() == 3);
        assertEquals(sent.txid, multisigs.getMsTxEntityByLocalMsId(localMsId).blockingFirst().get(0).getTxHash());
        shadowOf(bobs).clickMenuItem(R.id.action_wallet_transaction);
        Activity records = Screens.next("msp-09-records", 10000);
        Steps.await(() -> Steps.find(records.getWindow().getDecorView(), androidx.recyclerview.widget.RecyclerView.class)
                .getAdapter().getItemCount() > 1);
        Screens.save(records, "msp-09-records");
        assertTrue("the payment in the records", shows(records.getWindow().getDecorView(), "-0.01 BTC"));
    }

    /** The signed transaction the stand-in's ETH chain got from the address. */
    private String sentFrom(String from) {
        return server.ledger.evm.get("ETH").txs.stream().filter(t -> from.equalsIgnoreCase(t.from))
                .reduce((a, b) -> b).orElseThrow().hex;
    }

    /** Whether a shown text view of the tree has exactly this text. */
    private static boolean shows(android.view.View view, String text) {
        if (view instanceof android.widget.TextView && view.isShown()
                && text.contentEquals(((android.widget.TextView) view).getText())) {
            return true;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                if (shows(((android.view.ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void anEvmPaymentIsDeployedInitiatedSignedByBothAndSent() {
        invited(true, "ETH", false);
        Screens.launchApp();
        MsWallets.personal("Fees", FEES);
        Screens.endProcess();
        Activity home = start("mse-01");
        Activity detail = openMultisig(home, "alice-ms", "mse-02");
        // Alice deploys the contract (from her deploy address).
        Screens.click(detail, R.id.btn_deploy);
        Steps.password(detail, MsWallets.PASSWORD);
        MultiSigModel multisigs = BrareniaApp.get().getComponent().getMultiSigModel();
        Steps.await(() -> CONTRACT.equalsIgnoreCase(multisigs.getMultiSigEntitysRawByWalletName("alice-ms").get(0).getAddress())
                && multisigs.getMultiSigEntitysRawByWalletName("alice-ms").get(0).getStatus() == 3);
        Screens.save(detail, "mse-03-deployed");
        detail.finish();
        // The deploy the server got, run on an EVM, creates the contract there.
        Evm chain = new Evm();
        chain.fund(DEPLOYER, new BigInteger("1000000000000000000"));
        org.json.JSONObject created = chain.send(sentFrom(DEPLOYER));
        assertEquals(created.toString(), CONTRACT.toLowerCase(), created.optString("created").toLowerCase());

        // She proposes paying 0.25 ETH from it.
        detail = openMultisig(home, "alice-ms", "mse-04");
        Screens.click(detail, R.id.btn_send);
        Activity send = Screens.next("mse-05-send", 10000);
        ((android.widget.EditText) send.findViewById(R.id.et_send_address)).setText(PAYEE);
        ((android.widget.EditText) send.findViewById(R.id.et_send_amount)).setText("0.25");
        Screens.click(send, R.id.btn_next);
        Steps.password(send, MsWallets.PASSWORD);
        long localMsId = multisigs.getMultiSigEntitysRawByWalletName("bob-ms").get(0).getId();
        Steps.await(() -> !multisigs.getMsTxEntityByLocalMsId(localMsId).blockingFirst().isEmpty());
        Screens.save(send, "mse-06-initiated");
        send.finish();
        detail.finish();

        // Bob signs it on his wallet's screen.
        Steps.row(home, R.id.tv_wallet_name, "bob-ms").performClick();
        Activity bobs = Screens.next("mse-07-bob", 10000);
        Steps.await(() -> Steps.find(bobs.getWindow().getDecorView(), androidx.recyclerview.widget.RecyclerView.class)
                .getAdapter().getItemCount() > 1);
        Steps.row(bobs, R.id.tv_status, bobs.getString(R.string.status_ms_to_signed)).performClick();
        Activity review = Screens.next("mse-08-review", 10000);
        Screens.settle(500);
        Screens.click(review, R.id.btn_to_sign);
        Steps.password(review, MsWallets.PASSWORD);
        Steps.await(() -> multisigs.getMsTxEntityByLocalMsId(localMsId).blockingFirst().get(0).getStatus() == 1);
        Screens.save(review, "mse-09-signed");
        review.finish();
        bobs.finish();

        // Alice sends it: the contract pays.
        Steps.row(home, R.id.tv_wallet_name, "alice-ms").performClick();
        Activity alices = Screens.next("mse-10-alice", 10000);
        Steps.await(() -> Steps.find(alices.getWindow().getDecorView(), androidx.recyclerview.widget.RecyclerView.class)
                .getAdapter().getItemCount() > 1);
        Steps.row(alices, R.id.tv_status, alices.getString(R.string.status_ms_to_send)).performClick();
        Activity execute = Screens.next("mse-11-execute", 10000);
        Screens.settle(500);
        Screens.save(execute, "mse-11-execute");
        Screens.click(execute, R.id.btn_deploy);
        later();
        // The gas comes from a personal wallet with ETH: Fees.
        androidx.fragment.app.DialogFragment payer = Steps.dialog(execute, "SelectWalletDailog");
        Screens.save(payer, "mse-12-fee-wallet");
        androidx.recyclerview.widget.RecyclerView wallets = Steps.find(payer.getDialog().getWindow().getDecorView(),
                androidx.recyclerview.widget.RecyclerView.class);
        wallets.findViewHolderForAdapterPosition(0).itemView.performClick();
        later();
        Steps.password(execute, MsWallets.PASSWORD);
        Steps.await(() -> new BigInteger("250000000000000000").equals(server.ledger.evm.get("ETH").balance(PAYEE)));
        Steps.await(() -> multisigs.getMsTxEntityByLocalMsId(localMsId).blockingFirst().get(0).getStatus() == 3);
        Screens.save(execute, "mse-13-sent");
        // The execute the server got passes the contract's signature checks on the EVM and pays.
        chain.fund(CONTRACT, new BigInteger("1000000000000000000"));
        chain.fund(FEE_PAYER, new BigInteger("1000000000000000000"));
        org.json.JSONObject paidOut = chain.send(sentFrom(FEE_PAYER));
        assertTrue(paidOut.toString(), paidOut.optBoolean("ok"));
        assertEquals(new BigInteger("250000000000000000"), chain.balance(PAYEE));
        chain.close();
        // The members' approvals the server gave the execute: each recovers to its member's address
        // for this contract's spend at nonce 0 on chain 1.
        com.brarenia.www.model.multisig.network.entity.EthMsTxBean paid = multisigs.getEthMsTxInfo(new GetMsTxInfoRequest(
                500L, 100L, EncryptUtils.encryptMD5ToString(MsWallets.keys("alice-ms", StandIn.MNEMONIC).getExtentedPublicKey())),
                BrareniaApp.get().getComponent().getCoinModel().getCoinRawByType(CoinType.ETH)).blockingFirst().getData();
        assertEquals(2, paid.getOwners().size());
        for (com.brarenia.www.model.multisig.network.entity.OwnersBean member : paid.getOwners()) {
            assertEquals(member.getWalletId(), member.getEthAddress().toLowerCase(),
                    com.brarenia.www.model.multisig.utils.EvmMsSpendSigner.recover(CONTRACT, PAYEE, "250000000000000000", "0x",
                            0, 1, true, Integer.parseInt(member.getV()), member.getR(), member.getS()));
        }
    }

    /** A 2-of-3 ETH multisig pays out on two members' approvals while the third has not answered. */
    @Test
    public void anEvmTwoOfThreePaysOutWithoutTheThirdMembersAnswer() {
        Screens.launchApp();
        Wallet alice = MsWallets.store("alice-ms", StandIn.MNEMONIC);
        MsWallets.store("bob-ms", MsWallets.BOB);
        MsWallets.store("carol-ms", CAROL);
        MultiSigBean bean = BrareniaApp.get().getComponent().getMultiSigModel().initiateMs(new InitiateMsRequest(
                EncryptUtils.encryptMD5ToString(alice.getExtentedPublicKey()), "ETH", "", "Team", "", 2, 3,
                new String[] {"alice-ms", "bob-ms", "carol-ms"}, null, null, null, 0, 0, 0,
                alice.getExtentedPublicKey(), alice.getEthAddress(), null, 10)).blockingFirst().getData();
        MsWallets.join(MsWallets.keys("bob-ms", MsWallets.BOB), bean.getMsId());
        MsWallets.join(MsWallets.keys("carol-ms", CAROL), bean.getMsId());
        MsWallets.personal("Fees", FEES);
        Screens.endProcess();
        Activity home = start("ms3-01");
        Activity detail = openMultisig(home, "alice-ms", "ms3-02");
        Screens.click(detail, R.id.btn_deploy);
        Steps.password(detail, MsWallets.PASSWORD);
        MultiSigModel multisigs = BrareniaApp.get().getComponent().getMultiSigModel();
        Steps.await(() -> multisigs.getMultiSigEntitysRawByWalletName("alice-ms").get(0).getStatus() == 3);
        detail.finish();

        // Alice proposes paying 0.25 ETH from it and Bob's wallet signs; Carol's does nothing.
        detail = openMultisig(home, "alice-ms", "ms3-03");
        Screens.click(detail, R.id.btn_send);
        Activity send = Screens.next("ms3-04-send", 10000);
        ((android.widget.EditText) send.findViewById(R.id.et_send_address)).setText(PAYEE);
        ((android.widget.EditText) send.findViewById(R.id.et_send_amount)).setText("0.25");
        Screens.click(send, R.id.btn_next);
        Steps.password(send, MsWallets.PASSWORD);
        long localMsId = multisigs.getMultiSigEntitysRawByWalletName("bob-ms").get(0).getId();
        Steps.await(() -> !multisigs.getMsTxEntityByLocalMsId(localMsId).blockingFirst().isEmpty());
        send.finish();
        detail.finish();
        Steps.row(home, R.id.tv_wallet_name, "bob-ms").performClick();
        Activity bobs = Screens.next("ms3-05-bob", 10000);
        Steps.await(() -> Steps.find(bobs.getWindow().getDecorView(), androidx.recyclerview.widget.RecyclerView.class)
                .getAdapter().getItemCount() > 1);
        Steps.row(bobs, R.id.tv_status, bobs.getString(R.string.status_ms_to_signed)).performClick();
        Activity review = Screens.next("ms3-06-review", 10000);
        Screens.settle(500);
        Screens.click(review, R.id.btn_to_sign);
        Steps.password(review, MsWallets.PASSWORD);
        Steps.await(() -> multisigs.getMsTxEntityByLocalMsId(localMsId).blockingFirst().get(0).getStatus() == 1);
        review.finish();
        bobs.finish();

        // Alice sends it, the gas paid by Fees: the contract takes the two approvals and pays.
        Steps.row(home, R.id.tv_wallet_name, "alice-ms").performClick();
        Activity alices = Screens.next("ms3-07-alice", 10000);
        Steps.await(() -> Steps.find(alices.getWindow().getDecorView(), androidx.recyclerview.widget.RecyclerView.class)
                .getAdapter().getItemCount() > 1);
        Steps.row(alices, R.id.tv_status, alices.getString(R.string.status_ms_to_send)).performClick();
        Activity execute = Screens.next("ms3-08-execute", 10000);
        Screens.settle(500);
        Screens.click(execute, R.id.btn_deploy);
        later();
        androidx.fragment.app.DialogFragment payer = Steps.dialog(execute, "SelectWalletDailog");
        Steps.find(payer.getDialog().getWindow().getDecorView(), androidx.recyclerview.widget.RecyclerView.class)
                .findViewHolderForAdapterPosition(0).itemView.performClick();
        later();
        Steps.password(execute, MsWallets.PASSWORD);
        Steps.await(() -> new BigInteger("250000000000000000").equals(server.ledger.evm.get("ETH").balance(PAYEE)));
        Screens.save(execute, "ms3-09-sent");
    }

    /**
     * A TRX multisig of member wallets made on the screens: its account (the initiator's ETH key at
     * the redeem script's index) is funded, deployed by its permission update, and pays 10 TRX
     * once both members signed.
     */
    @Test
    public void aTrxMultisigIsDeployedAndPaysOutOnceBothSigned() throws Exception {
        Activity home = MsWallets.createFirst("alice-ms", "mst-00-alice");
        home = MsWallets.createMore(home, "bob-ms", "mst-00-bob");
        MsWallets.addContact(home, "bob-ms", "Bob");
        long msId = MsWallets.createMultisig(home, "alice-ms", "TRX / TRC20", "Bob", "mst-01").getMsId();
        MsWallets.joinTeam(home, "bob-ms", "mst-02");
        MultiSigModel multisigs = BrareniaApp.get().getComponent().getMultiSigModel();
        Steps.await(() -> multisigs.getMultiSigEntityRawByMsId(msId).getStatus() == 1);
        String[] account = multisigs.getMultiSigEntityRawByMsId(msId).getRedeemScript().split(":");
        assertEquals(account[0], multisigs.getMultiSigEntityRawByMsId(msId).getAddress());
        String alice = MsWallets.mnemonic("alice-ms");
        String bob = MsWallets.mnemonic("bob-ms");
        walletserver.Accounts.Tx funding = new walletserver.Accounts.Tx();
        funding.from = TRX_FUNDER;
        funding.to = account[0];
        funding.amount = BigInteger.valueOf(200000000L);
        funding.hash = "funding";
        server.ledger.sendAccount("TRX", funding);
        walletserver.Accounts.AccountChain trx = server.ledger.account.get("TRX");

        // Alice's wallet deploys it: the account's permission update, signed by the account's key,
        // names both members' keys.
        Activity detail = openMultisig(home, "alice-ms", "mst-03");
        Screens.click(detail, R.id.btn_deploy);
        Steps.password(detail, MsWallets.PASSWORD);
        Steps.await(() -> multisigs.getMultiSigEntityRawByMsId(msId).getStatus() == 3);
        Screens.save(detail, "mst-03-deployed");
        detail.finish();
        org.json.JSONObject update = new org.json.JSONObject(trx.txs.stream()
                .filter(t -> t.type.equals("AccountPermissionUpdateContract")).findFirst().orElseThrow().payload);
        assertEquals(ethAddress(alice, Integer.parseInt(account[1])), signer(update, 0));
        String keys = update.getString("raw_data_hex");
        assertTrue("the members' keys", keys.contains(ethAddress(alice, 0).substring(2)) && keys.contains(ethAddress(bob, 0).substring(2)));

        // She proposes paying 10 TRX from it, and Bob's wallet signs it: the chain takes it.
        detail = openMultisig(home, "alice-ms", "mst-04");
        Screens.click(detail, R.id.btn_send);
        Activity send = Screens.next("mst-05-send", 10000);
        ((android.widget.EditText) send.findViewById(R.id.et_send_address)).setText(TRX_PAYEE);
        ((android.widget.EditText) send.findViewById(R.id.et_send_amount)).setText("10");
        Screens.click(send, R.id.btn_next);
        Steps.password(send, MsWallets.PASSWORD);
        long localMsId = multisigs.getMultiSigEntitysRawByWalletName("bob-ms").get(0).getId();
        Steps.await(() -> !multisigs.getMsTxEntityByLocalMsId(localMsId).blockingFirst().isEmpty());
        send.finish();
        detail.finish();
        Steps.row(home, R.id.tv_wallet_name, "bob-ms").performClick();
        Activity bobs = Screens.next("mst-06-bob", 10000);
        Steps.await(() -> Steps.find(bobs.getWindow().getDecorView(), androidx.recyclerview.widget.RecyclerView.class)
                .getAdapter().getItemCount() > 1);
        Steps.row(bobs, R.id.tv_status, bobs.getString(R.string.status_ms_to_signed)).performClick();
        Activity review = Screens.next("mst-07-review", 10000);
        Screens.settle(500);
        Screens.click(review, R.id.btn_to_sign);
        Steps.password(review, MsWallets.PASSWORD);
        Steps.await(() -> BigInteger.valueOf(10000000L).equals(trx.balance(TRX_PAYEE)));
        Steps.await(() -> multisigs.getMsTxEntityByLocalMsId(localMsId).blockingFirst().get(0).getStatus() == 3);
        Screens.save(review, "mst-08-paid");
        org.json.JSONObject paid = new org.json.JSONObject(trx.txs.get(trx.txs.size() - 1).payload);
        assertEquals(ethAddress(alice, 0), signer(paid, 0));
        assertEquals(ethAddress(bob, 0), signer(paid, 1));
        assertEquals(BigInteger.valueOf(90000000L), trx.balance(account[0]));
    }

    /** The ETH address of the mnemonic's key m/44'/60'/0'/0/index (a TRX key of the app's). */
    private static String ethAddress(String mnemonic, int index) {
        return "0x" + org.web3j.crypto.Keys.getAddress(Bip32ECKeyPair.deriveKeyPair(
                Bip32ECKeyPair.generateKeyPair(org.web3j.crypto.MnemonicUtils.generateSeed(mnemonic, "")),
                new int[] {44 | 0x80000000, 60 | 0x80000000, 0x80000000, 0, index}).getPublicKey());
    }

    /** The ETH address of the key that made a Tron transaction's signature i (of its txID). */
    private static String signer(org.json.JSONObject tx, int i) throws Exception {
        byte[] sig = Numeric.hexStringToByteArray(tx.getJSONArray("signature").getString(i));
        byte[] id = Hash.sha256(Numeric.hexStringToByteArray(tx.getString("raw_data_hex")));
        return "0x" + org.web3j.crypto.Keys.getAddress(org.web3j.crypto.Sign.signedMessageHashToKey(id, new org.web3j.crypto.Sign.SignatureData(
                sig[64], java.util.Arrays.copyOfRange(sig, 0, 32), java.util.Arrays.copyOfRange(sig, 32, 64))));
    }

    @Test
    public void anEthMultisigsDetailsListItsContractsOwners() {
        invited(true, "ETH", false);
        Activity home = start("msd-01");
        Activity detail = openMultisig(home, "alice-ms", "msd-02");
        Screens.click(detail, R.id.btn_deploy);
        Steps.password(detail, MsWallets.PASSWORD);
        MultiSigModel multisigs = BrareniaApp.get().getComponent().getMultiSigModel();
        Steps.await(() -> multisigs.getMultiSigEntitysRawByWalletName("alice-ms").get(0).getStatus() == 3);
        detail.finish();

        // The deployed contract's details: its owners, as the server reads them from it, match the multisig's.
        Activity deployed = openMultisig(home, "alice-ms", "msd-03");
        shadowOf(deployed).clickMenuItem(R.id.action_more);
        pick(deployed, 1, "msd-04-more");
        Activity details = Screens.next("msd-05-details", 10000);
        Steps.await(() -> shows(details.getWindow().getDecorView(), "OK"));
        Screens.save(details, "msd-05-details");
        for (String member : new String[] {"alice-ms", "bob-ms"}) {
            assertTrue(member, shows(details.getWindow().getDecorView(), server.wallets.get(member).ethAddress));
        }
    }

    @Test
    public void aTimeLockMultisigIsCreatedWithTheOfficialCoSignerJoinedAndKeptActive() {
        Screens.launchApp();
        MsWallets.store("alice-ms", StandIn.MNEMONIC);
        MsWallets.store("bob-ms", MsWallets.BOB);
        BrareniaApp.get().getComponent().getContactModel().insertContact(
                new com.brarenia.www.model.contact.db.entity.Contact(null, "bob-ms", null, "", "Bob", null, "ms")).blockingFirst();
        Screens.endProcess();
        Activity home = start("msk-01");

        // The 2-2 time-lock preset on BTC: created as 2-3, the app's official co-signer added to the members.
        Steps.row(home, R.id.tv_wallet_name, "alice-ms").performClick();
        Activity wallet = Screens.next("msk-02-ms-wallet", 10000);
        Screens.click(wallet, R.id.fab_add);
        Activity create = Screens.next("msk-03-create", 5000);
        ((com.brarenia.www.common.widget.EditTextWapper) create.findViewById(R.id.etw_ms_name)).setText("Team");
        Screens.click(create, R.id.btn_next);
        androidx.recyclerview.widget.RecyclerView presets = Steps.dialog(create, "MsScenarioBottomDialog")
                .getDialog().findViewById(R.id.rv_scenario);
        MsWallets.tap(presets, presets.findViewHolderForAdapterPosition(3).itemView);
        Activity coin = Screens.next("msk-04-coin", 5000);
        Steps.row(coin, R.id.tv_coin_symbol, "BTC").performClick();
        Screens.click(coin, R.id.btn_next);
        androidx.fragment.app.DialogFragment asTwoOfThree = Steps.dialog(coin, "MessageConfirmDialog");
        Screens.save(asTwoOfThree, "msk-05-two-of-three");
        asTwoOfThree.getDialog().findViewById(R.id.dialog_btn_positive).performClick();
        Activity members = Screens.next("msk-06-members", 10000);
        Steps.row(members, R.id.tv_contact_name, "Bob").performClick();
        Screens.settle(com.brarenia.www.common.app.NoDoubleClickListener.MIN_CLICK_DELAY_TIME + 50);
        Screens.save(members, "msk-06-members");
        Screens.click(members, R.id.btn_complete);
        Steps.dialog(members, "MultiSigRolesConfirmDialog").getDialog().findViewById(R.id.btn_confirm).performClick();
        Steps.await(members::isFinishing);

        // Bob joins on his device; the co-signer joined at once: the 2-of-3 gets its address.
        MultiSigModel multisigs = BrareniaApp.get().getComponent().getMultiSigModel();
        MsWallets.join(MsWallets.keys("bob-ms", MsWallets.BOB), multisigs.getMultiSigEntitysRawByWalletName("alice-ms").get(0).getMsId());
        Steps.await(() -> multisigs.getMultiSigEntitysRawByWalletName("alice-ms").get(0).getStatus() == 3);
        MultiSigEntity ms = multisigs.getMultiSigEntitysRawByWalletName("alice-ms").get(0);
        assertEquals(8, ms.getVersion().intValue());
        assertTrue(ms.getRedeemScript(), ms.getRedeemScript().startsWith("52") && ms.getRedeemScript().endsWith("53ae"));
        GetMsInfoRequest asked = new GetMsInfoRequest(EncryptUtils.encryptMD5ToString(
                MsWallets.keys("alice-ms", StandIn.MNEMONIC).getExtentedPublicKey()), ms.getMsId(), false);
        assertTrue(multisigs.getMsInfo(asked).blockingFirst().getData().getOwners().stream().anyMatch(o -> o.getStatus() == 1
                && MsContactSelectFragment.OWNBIT_OFFICIAL.equals(o.getWalletId())));
        wallet.finish();

        // Alice keeps herself active (Advanced, Keep active): the server records it.
        Activity detail = openMultisig(home, "alice-ms", "msk-07");
        long joined = lastActive(multisigs, asked);
        Screens.click(detail, R.id.btn_advanced);
        pick(detail, 0, "msk-08-advanced");
        Activity keep = Screens.next("msk-09-keep-active", 10000);
        // Each member's last activity, read by its BTC key.
        Steps.await(() -> shows(keep.getWindow().getDecorView(), "alice-ms(" + keep.getString(R.string.me) + ", Signer, "
                + keep.getString(R.string.the_weight) + ": 1), " + keep.getString(R.string.last_active) + " " + keep.getString(R.string.today)));
        Screens.save(keep, "msk-09-keep-active");
        Screens.click(keep, R.id.btn_next);
        Steps.await(() -> lastActive(multisigs, asked) > joined);
        Screens.settle(500);
        Screens.save(keep, "msk-10-kept-active");
    }

    /** Alice's last activity in the multisig, as the server gives it. */
    private static long lastActive(MultiSigModel multisigs, GetMsInfoRequest asked) {
        return Long.parseLong(multisigs.getMsInfo(asked).blockingFirst().getData().getOwners().stream()
                .filter(o -> o.getWalletId().equals("alice-ms")).findFirst().orElseThrow().getUpdateTime());
    }

    /**
     * An ETH time-lock multisig (version 11, as the app sends a time-lock on ETH): deployed, its
     * details list the owners' last activity from the contract, and Alice keeps herself active with
     * the contract call her ETH address sends; the contract records it at its block's time.
     */
    @Test
    public void anEthTimeLockMultisigsOwnerKeepsItselfActive() {
        Screens.launchApp();
        Wallet alice = MsWallets.store("alice-ms", StandIn.MNEMONIC);
        MsWallets.store("bob-ms", MsWallets.BOB);
        MultiSigBean bean = BrareniaApp.get().getComponent().getMultiSigModel().initiateMs(new com.brarenia.www.model.multisig.network.entity.InitiateMsRequest(
                EncryptUtils.encryptMD5ToString(alice.getExtentedPublicKey()), "ETH", "", "Team", "", 2, 2, new String[] {"alice-ms", "bob-ms"},
                null, null, null, 0, 0, 0, alice.getExtentedPublicKey(), alice.getEthAddress(), null, 11)).blockingFirst().getData();
        MsWallets.join(MsWallets.keys("bob-ms", MsWallets.BOB), bean.getMsId());
        Screens.endProcess();
        Activity home = start("msl-01");
        Activity detail = openMultisig(home, "alice-ms", "msl-02");
        Screens.click(detail, R.id.btn_deploy);
        Steps.password(detail, MsWallets.PASSWORD);
        MultiSigModel multisigs = BrareniaApp.get().getComponent().getMultiSigModel();
        Steps.await(() -> multisigs.getMultiSigEntitysRawByWalletName("alice-ms").get(0).getStatus() == 3);
        detail.finish();

        Activity deployed = openMultisig(home, "alice-ms", "msl-03");
        Screens.click(deployed, R.id.btn_advanced);
        Screens.settle(200);
        pick(deployed, listDialog(((androidx.fragment.app.FragmentActivity) deployed).getSupportFragmentManager().getFragments())
                .getRecyclerView().getAdapter().getItemCount() - 1, "msl-04-advanced");
        Activity keep = Screens.next("msl-05-keep-active", 10000);
        Steps.await(() -> shows(keep.getWindow().getDecorView(), "OK"));
        Screens.save(keep, "msl-05-keep-active");
        Screens.click(keep, R.id.btn_next);
        later();
        Steps.password(keep, MsWallets.PASSWORD);
        Steps.await(() -> server.ledger.evm.get("ETH").txs.stream().anyMatch(t -> t.block > 0
                && CONTRACT.equalsIgnoreCase(t.to) && t.input.startsWith("02fb0c5e")));
        Ledger.EvmTx kept = server.ledger.evm.get("ETH").txs.stream().filter(t -> t.input.startsWith("02fb0c5e")).findFirst().orElseThrow();
        assertEquals(alice.getEthAddress().toLowerCase(), kept.from.toLowerCase());
        com.brarenia.www.model.wallet.network.entity.EthCallDataRequest contract =
                new com.brarenia.www.model.wallet.network.entity.EthCallDataRequest(null, CONTRACT, null, null);
        Steps.await(() -> multisigs.getMSContractOwnerBlocks(contract, CoinType.ETH).blockingFirst().getData().getOwners()
                .toLowerCase().contains(alice.getEthAddress().toLowerCase() + "_" + kept.stamp / 1000));
        Steps.await(() -> ((androidx.fragment.app.FragmentActivity) keep).getSupportFragmentManager()
                .findFragmentByTag(com.brarenia.www.common.widget.dialog.CompleteDialog.TAG) != null);
        Screens.save(Steps.dialog(keep, com.brarenia.www.common.widget.dialog.CompleteDialog.TAG), "msl-06-kept-active");
    }


    @Test
    public void theSecurityAdminSetsThePolicyAndReadsItBack() {
        invited(true, "BTC", true);
        Activity home = start("msa-01");
        Activity detail = openMultisig(home, "alice-ms", "msa-02");
        Screens.click(detail, R.id.btn_advanced);
        pick(detail, 0, "msa-03-advanced");
        Activity policy = Screens.next("msa-04-policy", 10000);
        Screens.settle(500);
        Screens.click(policy, R.id.btn_next);
        Screens.settle(200);
        pick(policy, 0, "msa-05-operations");
        later();
        androidx.fragment.app.DialogFragment limit = Steps.dialog(policy, "GeneralOneInputDialogFragment");
        ((com.brarenia.www.common.widget.EditTextWapper) limit.getDialog().findViewById(R.id.etw_input_one)).setText("5");
        Screens.save(limit, "msa-06-daily-limit");
        later();
        limit.getDialog().findViewById(R.id.dialog_btn_positive).performClick();
        // Read back: the screen shows it again from the server, and Bob's device reads it too.
        Steps.await(() -> shows(policy.getWindow().getDecorView(), "5 USD"));
        Screens.save(policy, "msa-07-set");
        MultiSigBean read = BrareniaApp.get().getComponent().getMultiSigModel().getMsInfo(new GetMsInfoRequest(
                EncryptUtils.encryptMD5ToString(MsWallets.keys("bob-ms", MsWallets.BOB).getExtentedPublicKey()), 100L, false))
                .blockingFirst().getData();
        assertEquals("5", read.getPolicyDailyLimit());
    }

    @Test
    public void anUnknownTokenIsRefusedAKnownOneAddedAndTheMultisigDeleted() {
        invited(true, "ETH", false);
        Activity home = start("mst-01");
        Activity detail = openMultisig(home, "alice-ms", "mst-02");
        shadowOf(detail).clickMenuItem(R.id.action_more);
        pick(detail, 2, "mst-03-more");
        later();
        androidx.fragment.app.DialogFragment token = Steps.dialog(detail, "GeneralOneInputDialogFragment");
        com.brarenia.www.common.widget.EditTextWapper contract = token.getDialog().findViewById(R.id.etw_input_one);
        // A contract the server doesn't know: refused, the dialog says so.
        contract.setText("0x12345");
        token.getDialog().findViewById(R.id.dialog_btn_positive).performClick();
        Steps.await(() -> token.getDialog().findViewById(R.id.tv_error_msg).isShown());
        Screens.save(token, "mst-04-unknown");
        assertEquals("unknown token contract 0x12345",
                ((android.widget.TextView) token.getDialog().findViewById(R.id.tv_error_msg)).getText().toString());
        contract.setText("0xdAC17F958D2ee523a2206206994597C13D831ec7");
        Screens.save(token, "mst-04-token");
        Screens.settle(com.brarenia.www.common.app.NoDoubleClickListener.MIN_CLICK_DELAY_TIME + 50);
        token.getDialog().findViewById(R.id.dialog_btn_positive).performClick();
        // The token's row of the multisig reaches the wallet (USDT, which the app knows): its list keeps updating.
        MultiSigModel multisigs = BrareniaApp.get().getComponent().getMultiSigModel();
        Steps.await(() -> multisigs.getMultiSigEntitysRawByWalletName("alice-ms").size() == 2);
        Screens.save(detail, "mst-05-added");

        shadowOf(detail).clickMenuItem(R.id.action_more);
        pick(detail, 4, "mst-06-more");
        later();
        Steps.dialog(detail, "MessageConfirmDialog").getDialog().findViewById(R.id.dialog_btn_positive).performClick();
        later();
        Steps.dialog(detail, "MessageConfirmDialog").getDialog().findViewById(R.id.dialog_btn_positive).performClick();
        Screens.settle(1000);
        Screens.save(detail, "mst-07-deleted");
        // Alice's wallet no longer lists it; the server no longer sends it to her.
        Steps.await(() -> multisigs.getMultiSigEntitysRawByWalletName("alice-ms").stream().noneMatch(m -> m.getMsId() == 100L));
        assertTrue(BrareniaApp.get().getComponent().getMultiSigModel().getAllMsList(new GetAllMsListRequest(0,
                EncryptUtils.encryptMD5ToString(MsWallets.keys("alice-ms", StandIn.MNEMONIC).getExtentedPublicKey())))
                .blockingFirst().getData().getMsList().stream().noneMatch(m -> m.getMsId() == 100L));
    }

    @Test
    public void anInheritanceAccountIsSetUpdatedAndItsSendRecorded() {
        Activity home = heirAccepts(CoinType.BTC, "ca");

        // Savings keeps it active (an update) and switches its BTC to the account's address.
        Activity owner = openCa(home, "Savings", "ca-08");
        Activity ownerScreen = owner;
        Steps.await(() -> shows(ownerScreen.getWindow().getDecorView(), CA_ADDRESS));
        operation(owner, 1, "ca-09-operations");
        done(owner);
        operation(owner, 0, "ca-10-operations");
        later();
        Screens.save(owner, "ca-11-switched");
        owner.finish();

        // A send from it: both of the owner's keys sign, the server puts them in the witness.
        Coin btc = BrareniaApp.get().getComponent().getCoinModel().getCoinRawByType(CoinType.BTC);
        Wallet savings = BrareniaApp.get().getComponent().getWalletModel().getWalletRawByName("Savings");
        SendActivity.start(home, null, null, btc, savings);
        Activity send = Screens.next("ca-12-send", 20000);
        ((android.widget.EditText) send.findViewById(R.id.et_send_address)).setText("1BvBMSEYstWetqTFn5Au4m4GFg7xJaNVN2");
        Screens.click(send, R.id.btn_next);
        Activity amount = Screens.next("ca-13-amount", 20000);
        ((android.widget.EditText) amount.findViewById(R.id.et_send_amount)).setText("0.01");
        Screens.click(amount, R.id.btn_next);
        Activity confirm = Screens.next("ca-14-confirm", 20000);
        Steps.await(() -> ((android.widget.TextView) confirm.findViewById(R.id.tv_fee_hint)).getText().length() > 0);
        Screens.click(confirm, R.id.btn_next);
        Steps.password(confirm, MsWallets.PASSWORD);
        Steps.await(() -> server.ledger.utxo.get("BTC").txs.stream().anyMatch(t -> t.inputs.size() > 0
                && CA_ADDRESS.equals(t.inputs.get(0).getAsJsonObject().get("address").getAsString())));
        Ledger.UtxoTx sent = server.ledger.utxo.get("BTC").txs.get(server.ledger.utxo.get("BTC").txs.size() - 1);
        verifyTwoOfTwo(sent.hex, 2000000L, CA_SCRIPT, true,
                MsWallets.ownerKey(StandIn.MNEMONIC, 0), MsWallets.ownerKey(StandIn.MNEMONIC, 1));
        assertEquals("1BvBMSEYstWetqTFn5Au4m4GFg7xJaNVN2", sent.outputs.get(0).getAsJsonObject().get("address").getAsString());
        // The app records the send: its success screen names the transaction.
        Activity success = Screens.next("ca-15-sent", 30000);
        Screens.settle(300);
        Screens.save(success, "ca-15-sent");
        assertTrue(shows(success.getWindow().getDecorView(), sent.txid));
    }


    /**
     * From the start, a member device (level 3, the test's own call) with the wallets Savings and
     * Heir: on the coin's inheritance screen Savings names Heir its inheritor, and Heir accepts.
     */
    private Activity heirAccepts(CoinType coin, String shot) {
        Screens.launchApp();
        MsWallets.personal("Savings", StandIn.MNEMONIC);
        MsWallets.personal("Heir", MsWallets.BOB);
        ScannedCodeSection.grantMembership(server, StringUtils.deviceSaltedHash(),
                server.ledger.utxo.get("BTC").height + 52560, 3);
        Screens.endProcess();
        Activity home = start(shot + "-01");
        Steps.await(DonationActivity::isMember);
        Activity owner = openCa(home, "Savings", coin, shot + "-02");
        operation(owner, 0, shot + "-03-operations");
        androidx.fragment.app.DialogFragment heir = Steps.dialog(owner, "GeneralOneInputDialogFragment");
        ((com.brarenia.www.common.widget.EditTextWapper) heir.getDialog().findViewById(R.id.etw_input_one)).setText("Heir");
        Screens.save(heir, shot + "-04-inheritor");
        later();
        heir.getDialog().findViewById(R.id.dialog_btn_positive).performClick();
        later();
        Screens.save(owner, shot + "-05-set");
        owner.finish();
        Activity inheritor = openCa(home, "Heir", coin, shot + "-06");
        later();
        androidx.fragment.app.DialogFragment ask = Steps.dialog(inheritor, "MessageConfirmDialog");
        Screens.save(ask, shot + "-07-accept");
        ask.getDialog().findViewById(R.id.dialog_btn_positive).performClick();
        later();
        inheritor.finish();
        return home;
    }

    /**
     * Savings' inheritance account on ETH: Savings deploys the contract from its ETH key 888 and,
     * its ETH switched to the contract, sends 0.25 ETH from it (a call its address 0 signs). Both
     * transactions the server got run on the EVM: the deploy creates the contract, and the call
     * passes its holder check and pays the payee.
     */
    @Test
    public void anEthInheritanceAccountIsDeployedAndSendsFromItsContract() {
        Activity home = heirAccepts(CoinType.ETH, "cae");
        Activity owner = openCa(home, "Savings", CoinType.ETH, "cae-08");
        operation(owner, 0, "cae-09-operations");
        Steps.await(() -> ((androidx.fragment.app.FragmentActivity) owner).getSupportFragmentManager()
                .findFragmentByTag(com.brarenia.www.ui.widget.dialog.select.SingleWalletDailog.TAG) != null);
        later();
        com.brarenia.www.common.widget.dialog.list.ListDialog<?, ?> deployers = (com.brarenia.www.common.widget.dialog.list.ListDialog<?, ?>)
                Steps.dialog(owner, com.brarenia.www.ui.widget.dialog.select.SingleWalletDailog.TAG);
        Screens.save(deployers, "cae-10-deployer");
        Steps.row(deployers.getDialog().getWindow().getDecorView(), R.id.tv_wallet_name, "Savings").performClick();
        Steps.await(() -> ((androidx.fragment.app.FragmentActivity) owner).getSupportFragmentManager()
                .findFragmentByTag("PwdDialogFragment") != null);
        Steps.password(owner, MsWallets.PASSWORD);
        Coin eth = BrareniaApp.get().getComponent().getCoinModel().getCoinRawByType(CoinType.ETH);
        Wallet savings = BrareniaApp.get().getComponent().getWalletModel().getWalletRawByName("Savings");
        com.brarenia.www.model.eth.network.entity.GetCaInfoRequest asked = new com.brarenia.www.model.eth.network.entity.GetCaInfoRequest(
                EncryptUtils.encryptMD5ToString(savings.getExtentedPublicKey()));
        Steps.await(() -> BrareniaApp.get().getComponent().getEthModel().getCaInfo(asked, eth).blockingFirst().getData().getStatus() == 3);
        owner.finish();

        // Its screen again: the account's address is generated, and Savings switches its ETH to it.
        Activity switched = openCa(home, "Savings", CoinType.ETH, "cae-11");
        later();
        Steps.dialog(switched, "MessageConfirmDialog").getDialog().findViewById(R.id.dialog_btn_positive).performClick();
        done(switched);
        Screens.save(switched, "cae-12-switched");
        assertEquals(CA_CONTRACT.toLowerCase(), BrareniaApp.get().getComponent().getEthModel()
                .getEthWalletRawByWalletId(savings.getId()).getCaAddressETH().toLowerCase());
        switched.finish();

        SendActivity.start(home, null, null, eth, savings);
        Activity send = Screens.next("cae-13-send", 20000);
        ((android.widget.EditText) send.findViewById(R.id.et_send_address)).setText(PAYEE);
        Screens.click(send, R.id.btn_next);
        Activity amount = Screens.next("cae-14-amount", 20000);
        ((android.widget.EditText) amount.findViewById(R.id.et_send_amount)).setText("0.25");
        Screens.click(amount, R.id.btn_next);
        Activity confirm = Screens.next("cae-15-confirm", 20000);
        Steps.await(() -> ((android.widget.TextView) confirm.findViewById(R.id.tv_fee_hint)).getText().length() > 0);
        Screens.click(confirm, R.id.btn_next);
        Steps.password(confirm, MsWallets.PASSWORD);
        Steps.await(() -> server.ledger.evm.get("ETH").txs.stream().anyMatch(t -> HOLDER.equalsIgnoreCase(t.from)));
        Activity success = Screens.next("cae-16-sent", 30000);
        Screens.save(success, "cae-16-sent");

        Evm chain = new Evm();
        chain.fund(CA_DEPLOYER, new BigInteger("1000000000000000000"));
        org.json.JSONObject created = chain.send(sentFrom(CA_DEPLOYER));
        assertEquals(created.toString(), CA_CONTRACT.toLowerCase(), created.optString("created").toLowerCase());
        chain.fund(CA_CONTRACT, new BigInteger("1000000000000000000"));
        chain.fund(HOLDER, new BigInteger("1000000000000000000"));
        org.json.JSONObject paid = chain.send(sentFrom(HOLDER));
        assertTrue(paid.toString(), paid.optBoolean("ok"));
        assertEquals(new BigInteger("250000000000000000"), chain.balance(PAYEE));
        chain.close();
    }

    /**
     * The wallet's inheritance account on the coin. Its screen is opened directly: the coin screen's
     * button to it stays hidden, as the first commit's CoinDetailFragment.canHaveCa() answers false.
     */
    private static Activity openCa(Activity home, String wallet, String shot) {
        return openCa(home, wallet, CoinType.BTC, shot);
    }

    private static Activity openCa(Activity home, String wallet, CoinType coin, String shot) {
        Wallet w = BrareniaApp.get().getComponent().getWalletModel().getWalletRawByName(wallet);
        com.brarenia.www.ui.wallet.ca.CaDetailActivity.start(home, w,
                BrareniaApp.get().getComponent().getCoinModel().getCoinRawByType(coin));
        Activity ca = Screens.next(shot + "-ca", 10000);
        Steps.await(() -> shows(ca.getWindow().getDecorView(), wallet) || shows(ca.getWindow().getDecorView(), wallet + " (" + ca.getString(R.string.me) + ")"));
        Screens.save(ca, shot + "-ca");
        return ca;
    }

    /** The screen's "done" notice closes itself (after 2 s) and the screen reloads. */
    private static void done(Activity screen) {
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(2500));
        Screens.settle(500);
    }

    /** The inheritance screen's operations: the one at the position. */
    private static void operation(Activity ca, int position, String shot) {
        Screens.click(ca, R.id.btn_next);
        later();
        pick(ca, position, shot);
        later();
    }

    /** Lets the screen's delayed posts (its dialogs open a moment after a tap) run. */
    private static void later() {
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
        Screens.settle(200);
    }

    /** Taps a row of the list dialog the screen (or one of its parts) shows. */
    private static void pick(Activity activity, int position, String shot) {
        Screens.settle(200);
        com.brarenia.www.common.widget.dialog.list.ListDialog<?, ?> dialog = listDialog(
                ((androidx.fragment.app.FragmentActivity) activity).getSupportFragmentManager().getFragments());
        org.junit.Assert.assertNotNull("no list dialog", dialog);
        Screens.save(dialog, shot);
        dialog.getRecyclerView().findViewHolderForAdapterPosition(position).itemView.performClick();
        Screens.settle(300);
    }

    private static com.brarenia.www.common.widget.dialog.list.ListDialog<?, ?> listDialog(
            java.util.List<androidx.fragment.app.Fragment> fragments) {
        for (androidx.fragment.app.Fragment fragment : fragments) {
            if (fragment instanceof com.brarenia.www.common.widget.dialog.list.ListDialog) {
                return (com.brarenia.www.common.widget.dialog.list.ListDialog<?, ?>) fragment;
            }
            com.brarenia.www.common.widget.dialog.list.ListDialog<?, ?> child = listDialog(fragment.getChildFragmentManager().getFragments());
            if (child != null) {
                return child;
            }
        }
        return null;
    }

    /**
     * The transaction spends the 2-of-2's output with a witness of both members' signatures (in
     * their keys' order) and the redeem script, each signature valid for its key over the BIP143
     * digest of the input.
     */
    private static void verifyTwoOfTwo(String hex, long amount, byte[] redeem, boolean ifBranch, Bip32ECKeyPair... keys) {
        java.nio.ByteBuffer b = java.nio.ByteBuffer.wrap(Numeric.hexStringToByteArray(hex)).order(java.nio.ByteOrder.LITTLE_ENDIAN);
        byte[] version = new byte[4];
        b.get(version);
        assertEquals("segwit marker", 0x0001, Short.toUnsignedInt(Short.reverseBytes(b.getShort())));
        assertEquals(1, b.get());
        byte[] outpoint = new byte[36];
        b.get(outpoint);
        assertEquals("no script sig", 0, b.get());
        byte[] sequence = new byte[4];
        b.get(sequence);
        int outputsStart = b.position();
        int outs = b.get();
        for (int i = 0; i < outs; i++) {
            b.getLong();
            int length = b.get();
            b.position(b.position() + length);
        }
        byte[] outputs = java.util.Arrays.copyOfRange(b.array(), outputsStart + 1, b.position());
        assertEquals("empty, two signatures, (the branch,) the script", ifBranch ? 5 : 4, b.get());
        assertEquals(0, b.get());
        byte[][] sigs = new byte[2][];
        for (int i = 0; i < 2; i++) {
            sigs[i] = new byte[b.get()];
            b.get(sigs[i]);
        }
        if (ifBranch) {
            assertEquals("the owner's branch", 1, b.get());
            assertEquals(1, b.get());
        }
        byte[] script = new byte[b.get() & 0xff];
        b.get(script);
        assertArrayEquals(redeem, script);
        byte[] locktime = new byte[4];
        b.get(locktime);
        byte[] digest = Hash.sha256(Hash.sha256(concat(version, Hash.sha256(Hash.sha256(outpoint)),
                Hash.sha256(Hash.sha256(sequence)), outpoint, new byte[] {(byte) script.length}, script,
                java.nio.ByteBuffer.allocate(8).order(java.nio.ByteOrder.LITTLE_ENDIAN).putLong(amount).array(),
                sequence, Hash.sha256(Hash.sha256(outputs)), locktime, new byte[] {1, 0, 0, 0})));
        for (int i = 0; i < 2; i++) {
            assertEquals("SIGHASH_ALL", 1, sigs[i][sigs[i].length - 1]);
            org.bouncycastle.asn1.ASN1Sequence der = org.bouncycastle.asn1.ASN1Sequence.getInstance(
                    java.util.Arrays.copyOf(sigs[i], sigs[i].length - 1));
            org.bouncycastle.crypto.signers.ECDSASigner verifier = new org.bouncycastle.crypto.signers.ECDSASigner();
            verifier.init(false, new org.bouncycastle.crypto.params.ECPublicKeyParameters(keys[i].getPublicKeyPoint(), CURVE));
            assertTrue("member " + i + "'s signature", verifier.verifySignature(digest,
                    ((org.bouncycastle.asn1.ASN1Integer) der.getObjectAt(0)).getValue(),
                    ((org.bouncycastle.asn1.ASN1Integer) der.getObjectAt(1)).getValue()));
        }
    }

    private static String reversed(String hex) {
        StringBuilder out = new StringBuilder();
        for (int i = hex.length() - 2; i >= 0; i -= 2) {
            out.append(hex, i, i + 2);
        }
        return out.toString();
    }

    static byte[] concat(byte[]... parts) {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        for (byte[] part : parts) {
            out.writeBytes(part);
        }
        return out.toByteArray();
    }
}
