package com.brarenia.www.ui.wallet.importing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.brarenia.www.R;
import com.brarenia.www.Screens;
import com.brarenia.www.ServerRoutes;
import com.brarenia.www.StandIn;
import com.brarenia.www.app.BrareniaApp;
import com.brarenia.www.common.app.NoDoubleClickListener;
import com.brarenia.www.common.widget.EditTextWapper;
import com.brarenia.www.model.crypto.WalletEncryptUtils;
import com.brarenia.www.model.wallet.WalletModel;
import com.brarenia.www.model.wallet.db.entity.Wallet;
import com.brarenia.www.ui.wallet.init.InitWalletActivity;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import walletserver.WalletServer;

/**
 * Import by mnemonic: typing gives suggestions from the word list, and a mnemonic that is not one
 * is refused before any key derivation; a new mnemonic becomes a stored wallet, through the coin
 * script pages and the wallet id check with the server (the wallet server's stand-in on loopback); the mnemonic of a stored wallet leads to setting a new
 * password on it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ImportWalletByMnemonicTest {

    /**
     * The seed of the BIP39 test mnemonic and the xpub of its receive chain m/44'/0'/0'/0, which the
     * wallet keeps (the page's layout: [2] receive chain); the account above it is
     * xpub6BosfCnifzxcFwrSzQiqu2DBVTshkCXacvNsWGYJVVhhawA7d4R5WSWGFNbi8Aw6ZRc1brxMyWMzG3DSSSSoekkudhUd9yLb6qx39T9nMdj.
     */
    private static final String RECEIVE_XPUB = "xpub6ELHKXNimKbxMCytPh7EdC2QXx46T9qLDJWGnTraz1H9kMMFdcduoU69wh9cxP12wDxqAAfbaESWGYt5rREsX1J8iR2TEunvzvddduAPYcY";
    private static final String SEED_HEX = "5eb00bbddcf069084889a8ab9155568165f5c453ccb85e70811aaed6f6da5fc1"
            + "9a5ac40b389cd370d086206dec8aa6c43daea6690f20ad3d8d48b2d2ce9e38e4";

    private static final String MNEMONIC =
            "abandon abandon abandon abandon abandon abandon abandon abandon abandon abandon abandon about";

    private static WalletServer server;

    @BeforeClass
    public static void startServer() {
        server = StandIn.start();
    }

    @AfterClass
    public static void stopServer() {
        StandIn.stop(server);
    }

    @After
    public void tearDown() {
        Screens.endProcess();
    }

    @Test
    public void typingSuggestsWordsAndBadMnemonicsAreRefused() {
        Screens.launchApp();
        ImportWalletByMnemonicActivity.start(Screens.caller(), "GuideActivity");
        Activity screen = Screens.next("import-01-mnemonic", 3000);
        EditText input = screen.findViewById(R.id.et_input_mnemonic);
        RecyclerView suggestions = screen.findViewById(R.id.rvSuggestionsView);

        input.setText("abandon ab");
        Screens.settle(100);
        Screens.save(screen, "import-02-suggestions");
        assertEquals(View.VISIBLE, suggestions.getVisibility());
        // Eight words from the list, the first ones on screen.
        assertEquals(8, suggestions.getAdapter().getItemCount());
        assertEquals(List.of("abandon", "ability", "able", "about", "above", "absent", "absorb", "abstract")
                .subList(0, suggestions.getChildCount()), shown(suggestions));
        // A tap completes the word being typed.
        suggestions.getChildAt(3).performClick();
        assertEquals("abandon about ", input.getText().toString());
        assertEquals(View.GONE, suggestions.getVisibility());

        // A word outside the list is named.
        input.setText("abandon abandon abandon abandon abandon abandon abandon abandon abandon abandon abandon bitcoinz");
        Screens.click(screen, R.id.btn_next);
        assertEquals(screen.getString(R.string.fail_import_wallet) + ": bitcoinz", ShadowToast.getTextOfLatestToast());

        // Eleven words are not a mnemonic (the button takes no second tap within a second).
        Screens.settle(NoDoubleClickListener.MIN_CLICK_DELAY_TIME + 50);
        input.setText("abandon abandon abandon abandon abandon abandon abandon abandon abandon abandon abandon");
        Screens.click(screen, R.id.btn_next);
        Screens.save(screen, "import-03-refused");
        assertEquals(screen.getString(R.string.number_of_mnemonic) + ": 11", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(Screens.app()).peekNextStartedActivity());
    }

    @Test
    public void aStoredWalletsMnemonicLeadsToANewPassword() throws Exception {
        Screens.launchApp();
        // A wallet stored as InitWalletPresenter stores an imported one.
        Wallet stored = new Wallet();
        stored.setName("Savings");
        stored.setWalletType("cm");
        stored.setMnemonic(MNEMONIC);
        assertTrue(WalletEncryptUtils.encryptWallet("Passw0rd!", stored));
        Field field = BrareniaApp.class.getDeclaredField("mWalletModel");
        field.setAccessible(true);
        long id = ((WalletModel) field.get(BrareniaApp.get())).insertCmWalletAndInitMainnetCoin(stored).blockingFirst();

        ImportWalletByMnemonicActivity.start(Screens.caller(), "GuideActivity");
        Activity screen = Screens.next("import-04-known", 3000);
        // Typed with other spacing and case, as a person may.
        ((EditText) screen.findViewById(R.id.et_input_mnemonic)).setText("  " + MNEMONIC.toUpperCase().replace(" ", "  ") + "\n");
        Screens.click(screen, R.id.btn_next);
        DialogFragment dialog = null;
        for (Fragment fragment : ((FragmentActivity) screen).getSupportFragmentManager().getFragments()) {
            if (fragment instanceof DialogFragment) {
                dialog = (DialogFragment) fragment;
            }
        }
        assertNotNull("the wallet-exists question", dialog);
        dialog.getDialog().findViewById(R.id.dialog_btn_positive).performClick();
        Screens.settle(100);
        Intent next = shadowOf(Screens.app()).getNextStartedActivity();
        assertEquals(InitWalletActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("is_reset_pwd", false));
        Wallet handed = (Wallet) next.getSerializableExtra("extra_wallet");
        assertEquals(Long.valueOf(id), handed.getId());
        assertEquals(MNEMONIC, handed.getMnemonic());
        assertTrue(screen.isFinishing());
    }

    /**
     * The whole import as a person does it: the BTC page checks the words and derives the keys,
     * the server knows no id for them, the user names it, sets a password (the server registers it)
     * (the ETH page derives the ETH keys), takes the coins offered, and the home screen lists it.
     */
    @Test
    public void aMnemonicImportsAWalletTheHomeScreenLists() throws Exception {
        Screens.launchApp();
        ImportWalletByMnemonicActivity.start(Screens.caller(), "GuideActivity");
        Activity screen = Screens.next("import-10-mnemonic", 3000);
        ((EditText) screen.findViewById(R.id.et_input_mnemonic)).setText(MNEMONIC);
        Screens.click(screen, R.id.btn_next);

        // New to the server: its name.
        Activity named = Screens.next("import-12-wallet-id", 20000);
        Wallet handed = (Wallet) named.getIntent().getSerializableExtra("extra_wallet");
        assertEquals(SEED_HEX, handed.getSeedHex());
        ((EditTextWapper) named.findViewById(R.id.etw_wallet_name)).setText("alice-wallet");
        Screens.click(named, R.id.btn_next);

        Activity password = Screens.next("import-13-password", 3000);
        ((EditTextWapper) password.findViewById(R.id.etw_trade_pwd)).setText("Passw0rd!xyz");
        ((EditTextWapper) password.findViewById(R.id.etw_trade_pwd_confirm)).setText("Passw0rd!xyz");
        Screens.click(password, R.id.btn_start);
        Activity coins = Screens.next("import-14-coins", 20000);
        Wallet stored = BrareniaApp.get().getWallets().get(0);
        assertEquals("alice-wallet", stored.getName());
        assertEquals(RECEIVE_XPUB, stored.getExtentedPublicKey());
        assertEquals("1LqBGSKuX5yYUonjxT5qGfpUsXKYYWeabA", stored.getLastAddress());

        shadowOf(coins).clickMenuItem(R.id.action_complete);
        Activity done = Screens.next("import-15-imported", 3000);
        shadowOf(done).clickMenuItem(R.id.action_complete);
        Activity home = Screens.next("import-16-home", 3000);
        assertEquals("com.brarenia.www.ui.main.MainActivity", home.getClass().getName());
        ServerRoutes.waitFor(() -> find(home.getWindow().getDecorView(), v -> v instanceof TextView
                && v.isShown() && "alice-wallet".contentEquals(((TextView) v).getText())) != null);
        Screens.save(home, "import-17-home-lists-it");
    }

    private static View find(View root, Predicate<View> wanted) {
        if (wanted.test(root)) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), wanted);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static List<String> shown(RecyclerView list) {
        List<String> words = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            words.add(((TextView) list.getChildAt(i)).getText().toString());
        }
        return words;
    }
}
