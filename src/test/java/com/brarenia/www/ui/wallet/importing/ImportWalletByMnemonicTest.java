package com.brarenia.www.ui.wallet.importing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.brarenia.www.R;
import com.brarenia.www.Screens;
import com.brarenia.www.app.BrareniaApp;
import com.brarenia.www.common.app.NoDoubleClickListener;
import com.brarenia.www.model.crypto.WalletEncryptUtils;
import com.brarenia.www.model.wallet.WalletModel;
import com.brarenia.www.model.wallet.db.entity.Wallet;
import com.brarenia.www.ui.wallet.init.InitWalletActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * Import by mnemonic: typing gives suggestions from the word list, and a mnemonic that is not one
 * is refused before any key derivation (which needs the coin scripts, not in the tree); the
 * mnemonic of a stored wallet leads to setting a new password on it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ImportWalletByMnemonicTest {

    private static final String MNEMONIC =
            "abandon abandon abandon abandon abandon abandon abandon abandon abandon abandon abandon about";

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

    private static List<String> shown(RecyclerView list) {
        List<String> words = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            words.add(((TextView) list.getChildAt(i)).getText().toString());
        }
        return words;
    }
}
