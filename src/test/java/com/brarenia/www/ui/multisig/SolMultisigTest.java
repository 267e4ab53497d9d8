package com.brarenia.www.ui.multisig;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brarenia.www.AccountChains;
import com.brarenia.www.MsWallets;
import com.brarenia.www.R;
import com.brarenia.www.Screens;
import com.brarenia.www.StandIn;
import com.brarenia.www.Steps;
import com.brarenia.www.app.BrareniaApp;
import com.brarenia.www.common.widget.EditTextWapper;
import com.brarenia.www.model.multisig.MultiSigModel;
import com.brarenia.www.model.multisig.db.entity.MsTxEntity;
import com.brarenia.www.model.multisig.db.entity.MultiSigEntity;
import com.brarenia.www.model.wallet.db.entity.Wallet;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.math.BigInteger;
import java.time.Duration;
import java.util.Base64;
import java.util.List;
import java.util.stream.Collectors;

import io.reactivex.Observable;
import walletserver.Accounts;
import walletserver.WalletServer;

/**
 * A SOL multisig of two member wallets of one device, both made on the screens, from the
 * program's start on the wallet server's stand-in: Alice's wallet creates it on the create-multisig screens with Bob as its other
 * member, Bob's joins, Alice's deploys it (the multisig program's accounts, signed by the SOL page),
 * proposes a payment from it, Bob's approves and Alice's executes it. Each signed transaction
 * reaches the stand-in's SOL chain; its signatures are verified here for the members' keys derived
 * from their mnemonics.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SolMultisigTest {

    /** The SOL key the coin pages' ledger pays 2 SOL (the test mnemonic's): another wallet, which funds the members. */
    private static final byte[] FUNDER = AccountChains.ed25519PublicKey(StandIn.MNEMONIC, 44, 501, 0, 0);
    /** The stand-in's first multisig payment. */
    private static final long FIRST_PAYMENT = 500L;

    private WalletServer server;

    @Before
    public void startServer() {
        server = StandIn.start("src/test/resources/ledger-coins.json");
    }

    @After
    public void tearDown() {
        Steps.endProcess();
        StandIn.stop(server);
        System.clearProperty("brarenia.ledger");
    }

    @Test
    public void createsTheMultisigThenProposesApprovesAndExecutesAPayment() throws Exception {
        // Two member wallets made on the screens, and Bob's as Alice's contact.
        Activity home = MsWallets.createFirst("alice-ms", "solms-00-alice");
        home = MsWallets.createMore(home, "bob-ms", "solms-00-bob");
        Wallet alice = BrareniaApp.get().getComponent().getWalletModel().getWalletRawByName("alice-ms");
        Wallet bob = BrareniaApp.get().getComponent().getWalletModel().getWalletRawByName("bob-ms");
        byte[] aliceKey = AccountChains.ed25519PublicKey(MsWallets.mnemonic("alice-ms"), 44, 501, 0, 0);
        byte[] bobKey = AccountChains.ed25519PublicKey(MsWallets.mnemonic("bob-ms"), 44, 501, 0, 0);
        // Another wallet pays Alice's SOL address 0.5 SOL for the fees and rents, Bob's 0.01 for his approval's fee.
        pay(base58(aliceKey), 500000000L, "fees-alice");
        pay(base58(bobKey), 10000000L, "fees-bob");
        MsWallets.addContact(home, "bob-ms", "Bob");

        // Alice's wallet creates a 2-of-2 SOL multisig with Bob on the create-multisig screens.
        MultiSigModel multisigs = BrareniaApp.get().getComponent().getMultiSigModel();
        MultiSigEntity ms = MsWallets.createMultisig(home, "alice-ms", "SOL / SPL", "Bob", "solms-01");
        assertEquals("SOL", ms.getCoinType());

        // Bob's wallet joins it (with his SOL address): it waits for its deploy.
        MsWallets.joinTeam(home, "bob-ms", "solms-02");
        long msId = ms.getMsId();
        Steps.await(() -> multisigs.getMultiSigEntityRawByMsId(msId).getStatus() == 1);

        // Alice's wallet deploys it: the multisig account's creation, paid and signed by her and by the new account.
        Accounts.AccountChain sol = server.ledger.account.get("SOL");
        Activity detail = detail(alice, multisigs.getMultiSigEntityRawByMsId(msId), "solms-03-deploy");
        Screens.click(detail, R.id.btn_deploy);
        password(detail, "solms-03-deploy-password");
        Steps.await(() -> multisigs.getMultiSigEntityRawByMsId(msId).getStatus() == 3);
        List<Accounts.Tx> sent = multisigTxs(sol);
        List<byte[]> keys = AccountChains.verifySolana(sent.get(0).payload);
        assertArrayEquals("paid by Alice", aliceKey, keys.get(0));
        assertTrue("the owners", AccountChains.indexOf(Base64.getDecoder().decode(sent.get(0).payload), concat(aliceKey, bobKey)) > 0);
        ms = multisigs.getMultiSigEntityRawByMsId(msId);
        String pda = ms.getAddress();
        assertEquals(base58(keys.get(1)) + ":" + pda, ms.getRedeemScript());
        detail.finish();

        // 1 SOL is paid into the multisig (a send of another wallet's on the chain): the app shows its balance.
        pay(pda, 1000000000L, "deposit");
        Steps.await(() -> "1000000000".equals(multisigs.getMultiSigEntityRawByMsId(msId).getBalance()));
        ms = multisigs.getMultiSigEntityRawByMsId(msId);

        // Alice proposes paying 0.25 SOL from it: a new transaction account the program holds.
        String to = "FDwkzWGxx6LfCfzcmVVLEk3QUMxNhuFuKEMRwzR4Dtys";
        SendMsActivity.start(Screens.caller(), alice, ms);
        Activity proposal = Screens.next("solms-04-send", 20000);
        ((android.widget.EditText) proposal.findViewById(R.id.et_send_address)).setText(to);
        ((android.widget.EditText) proposal.findViewById(R.id.et_send_amount)).setText("0.25");
        Screens.save(proposal, "solms-04-send");
        Screens.click(proposal, R.id.btn_next);
        password(proposal, "solms-04-send-password");
        Steps.await(() -> multisigTxs(sol).size() == 2);
        Accounts.Tx proposed = multisigTxs(sol).get(1);
        keys = AccountChains.verifySolana(proposed.payload);
        assertArrayEquals("proposed by Alice", aliceKey, keys.get(0));
        byte[] txAccount = keys.get(1);
        assertTrue("a transfer of 250000000 lamports", AccountChains.indexOf(Base64.getDecoder().decode(proposed.payload),
                new byte[]{12, 0, 0, 0, 2, 0, 0, 0, (byte) 0x80, (byte) 0xb2, (byte) 0xe6, 0x0e, 0, 0, 0, 0}) > 0);
        proposal.finish();

        // Bob's wallet approves it.
        long bobsMs = multisigs.getMultiSigEntitysRawByWalletName("bob-ms").get(0).getId();
        MsTxDetailActivity.start(Screens.caller(), bob, record(multisigs, bobsMs, 0), null);
        Activity review = Screens.next("solms-05-review", 20000);
        Screens.settle(300);
        Screens.save(review, "solms-05-review");
        Screens.click(review, R.id.btn_to_sign);
        password(review, "solms-05-approve-password");
        Steps.await(() -> multisigTxs(sol).size() == 3);
        Accounts.Tx approved = multisigTxs(sol).get(2);
        keys = AccountChains.verifySolana(approved.payload);
        assertArrayEquals("approved by Bob", bobKey, keys.get(0));
        assertTrue(AccountChains.indexOf(Base64.getDecoder().decode(approved.payload), txAccount) > 0);
        review.finish();

        // Alice's wallet executes it: the program pays from the PDA; the stand-in's chain takes it.
        MsTxDetailActivity.start(Screens.caller(), alice, record(multisigs, ms.getId(), 1), null);
        Activity execute = Screens.next("solms-06-execute", 20000);
        Screens.settle(300);
        Screens.save(execute, "solms-06-execute");
        Screens.click(execute, R.id.btn_deploy);
        password(execute, "solms-06-execute-password");
        Steps.await(() -> multisigTxs(sol).size() == 4);
        Accounts.Tx executed = multisigTxs(sol).get(3);
        keys = AccountChains.verifySolana(executed.payload);
        assertArrayEquals("executed by Alice", aliceKey, keys.get(0));
        byte[] run = Base64.getDecoder().decode(executed.payload);
        assertTrue(AccountChains.indexOf(run, decode58(pda)) > 0);
        assertTrue(AccountChains.indexOf(run, txAccount) > 0);
        assertEquals(to, executed.to);
        assertEquals("250000000", executed.amount.toString());
        // The app records it sent (2) and, once the stand-in's next block (a second later) holds it, done (3).
        record(multisigs, ms.getId(), 3);
        assertEquals("750000000", sol.balance(pda).toString());
    }

    /** A payment of the SOL address the coin pages' ledger funds (the test mnemonic's) on the stand-in's chain. */
    private void pay(String to, long lamports, String hash) throws Exception {
        Accounts.Tx payment = new Accounts.Tx();
        payment.from = base58(FUNDER);
        payment.to = to;
        payment.amount = BigInteger.valueOf(lamports);
        payment.fee = BigInteger.valueOf(5000);
        payment.hash = hash;
        server.ledger.sendAccount("SOL", payment);
    }

    private static Activity detail(Wallet wallet, MultiSigEntity ms, String shot) {
        MsDetailActivity.start(Screens.caller(), wallet, ms);
        Activity detail = Screens.next(shot, 20000);
        Screens.settle(300);
        Screens.save(detail, shot);
        return detail;
    }

    /** The multisig program's transactions the stand-in's SOL chain took, in order. */
    private List<Accounts.Tx> multisigTxs(Accounts.AccountChain sol) {
        synchronized (server.ledger) {
            return sol.txs.stream().filter(t -> t.type.equals("multisig")).collect(Collectors.toList());
        }
    }

    /** The proposal as the app stored it from the server's answer, once it has the given status. */
    private static MsTxRecordItem record(MultiSigModel multisigs, long localMsId, int status) {
        Steps.await(() -> {
            MsTxEntity e = multisigs.getMsTxEntityRawByKeys(localMsId, FIRST_PAYMENT, null);
            return e != null && e.getStatus() == status;
        });
        return Observable.just(multisigs.getMsTxEntityRawByKeys(localMsId, FIRST_PAYMENT, null))
                .compose(multisigs.msTxTransformer()).blockingFirst();
    }

    /** Enters the wallet's password in the dialog the screen (or one of its fragments) shows. */
    private static void password(Activity screen, String shot) {
        Steps.await(() -> find(((FragmentActivity) screen).getSupportFragmentManager()) != null);
        DialogFragment pwd = find(((FragmentActivity) screen).getSupportFragmentManager());
        ((EditTextWapper) pwd.getDialog().findViewById(R.id.etw_confirm_pwd)).setText(MsWallets.PASSWORD);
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
        BigInteger n = BigInteger.ZERO;
        for (char c : s.toCharArray()) n = n.multiply(BigInteger.valueOf(58)).add(BigInteger.valueOf(alphabet.indexOf(c)));
        byte[] b = n.toByteArray();
        byte[] out = new byte[32];
        System.arraycopy(b, Math.max(0, b.length - 32), out, Math.max(0, 32 - b.length), Math.min(32, b.length));
        return out;
    }

    private static String base58(byte[] bytes) {
        String alphabet = "123456789ABCDEFGHJKLMNPQRSTUVWXYZabcdefghijkmnopqrstuvwxyz";
        StringBuilder out = new StringBuilder();
        for (BigInteger n = new BigInteger(1, bytes); n.signum() > 0; n = n.divide(BigInteger.valueOf(58))) {
            out.append(alphabet.charAt(n.mod(BigInteger.valueOf(58)).intValue()));
        }
        for (int i = 0; i < bytes.length && bytes[i] == 0; i++) out.append('1');
        return out.reverse().toString();
    }
}
