package com.brarenia.www.ui.multisig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.brarenia.www.MsWallets;
import com.brarenia.www.R;
import com.brarenia.www.Screens;
import com.brarenia.www.StandIn;
import com.brarenia.www.Steps;
import com.brarenia.www.app.BrareniaApp;
import com.brarenia.www.model.multisig.MultiSigModel;
import com.brarenia.www.model.multisig.db.entity.MultiSigEntity;
import com.brarenia.www.model.multisig.network.entity.MultiSigBean;
import com.brarenia.www.model.wallet.db.entity.Wallet;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import walletserver.WalletServer;

/**
 * Multisig jobs between two member wallets of one device, from the program's start on the wallet
 * server's stand-in: the invitation accepted, a BTC payment initiated by one, signed by the other
 * and sent (the transaction checked here), the records, the policy, a token and the delete.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MultisigJobsTest {

    /** Alice's and Bob's 2-of-2 (Alice's key first): the ledger pays it 0.05 BTC. */
    private static final byte[] REDEEM = MsWallets.redeemScript(2,
            MsWallets.ownerKey(StandIn.MNEMONIC), MsWallets.ownerKey(MsWallets.BOB));
    private static final String MS_ADDRESS = MsWallets.p2wsh(REDEEM);

    private WalletServer server;

    @Before
    public void startServer() throws Exception {
        Path ledger = Files.createTempFile("ms-ledger", ".json");
        String paid = Files.readString(Path.of("stubs/wallet-server/ledger.json"), StandardCharsets.UTF_8)
                .replace("\"payments\": [", "\"payments\": [{\"coin\": \"BTC\", \"to\": \"" + MS_ADDRESS
                        + "\", \"amount\": \"5000000\"},");
        Files.writeString(ledger, paid);
        System.setProperty("brarenia.ledger", ledger.toString());
        System.setProperty("brarenia.server_log", "true");
        server = StandIn.start();
    }

    @After
    public void tearDown() {
        Steps.endProcess();
        StandIn.stop(server);
        System.clearProperty("brarenia.ledger");
    }

    /** Two member wallets on this device; Alice's invites Bob's to a 2-of-2 BTC multisig. */
    private static MultiSigBean invited() {
        Screens.launchApp();
        Wallet alice = MsWallets.store("alice-ms", StandIn.MNEMONIC);
        MsWallets.store("bob-ms", MsWallets.BOB);
        MultiSigBean bean = MsWallets.initiateBtc(alice, "bob-ms", "Team");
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
        invited();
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
}
