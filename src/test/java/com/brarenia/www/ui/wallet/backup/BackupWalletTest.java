package com.brarenia.www.ui.wallet.backup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.database.Cursor;
import android.os.Looper;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.brarenia.www.R;
import com.brarenia.www.Screens;
import com.brarenia.www.app.BrareniaApp;
import com.brarenia.www.common.widget.EditTextWapper;
import com.brarenia.www.model.crypto.WalletEncryptUtils;
import com.brarenia.www.model.wallet.WalletModel;
import com.brarenia.www.model.wallet.db.entity.Wallet;
import com.brarenia.www.ui.wallet.manage.WalletDetailActivity;
import com.brarenia.www.ui.widget.dialog.guide.BaseGuideDailog;
import com.brarenia.www.ui.widget.dialog.pwd.PwdDialogFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/**
 * Backing up a wallet's mnemonic as a person does: from the wallet detail screen's backup row, the
 * password restores the mnemonic, the words are shown (and as cards), and the confirm screen asks
 * for a few of them; a wrong word is refused, the right ones mark the wallet as backed up.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class BackupWalletTest {

    /** The BIP39 test mnemonic and its seed (no passphrase). */
    private static final String MNEMONIC =
            "abandon abandon abandon abandon abandon abandon abandon abandon abandon abandon abandon about";
    private static final String SEED_HEX = "5eb00bbddcf069084889a8ab9155568165f5c453ccb85e70811aaed6f6da5fc1"
            + "9a5ac40b389cd370d086206dec8aa6c43daea6690f20ad3d8d48b2d2ce9e38e4";
    private static final String PASSWORD = "Passw0rd!xyz";

    @After
    public void tearDown() {
        Screens.endProcess();
    }

    @Test
    public void theMnemonicIsWrittenDownCheckedAndTheWalletMarkedBackedUp() {
        Screens.launchApp();
        WalletModel wallets = BrareniaApp.get().getComponent().getWalletModel();
        // A new wallet as InitWalletPresenter stores it: secrets encrypted with the password, not
        // backed up; as on a later start of the app, no plain secret is left in memory.
        Wallet created = new Wallet();
        created.setName("Savings");
        created.setWalletType("cm");
        created.setMnemonic(MNEMONIC);
        created.setSeedHex(SEED_HEX);
        assertTrue(WalletEncryptUtils.encryptWallet(PASSWORD, created));
        created.setIsBackuped(false);
        wallets.insertCmWalletAndInitMainnetCoin(created).blockingFirst();
        WalletEncryptUtils.wipeTransientSecrets(created);
        Wallet stored = wallets.getWalletRawByName("Savings");

        // The wallet detail screen's backup row.
        WalletDetailActivity.start(Screens.caller(), stored);
        Activity detail = Screens.next("backup-01-wallet-detail", 3000);
        Screens.click(detail, R.id.wmiv_wallet_backup);
        Activity backup = Screens.next("backup-02-backup", 3000);
        assertEquals(BackupWalletActivity.class, backup.getClass());

        // The guide is read first; then the password is asked, the mnemonic not being in memory.
        DialogFragment guide = dialog(backup, BaseGuideDailog.TAG);
        Screens.save(guide, "backup-03-guide");
        guide.getDialog().findViewById(R.id.btn_start).performClick();
        Screens.settle(100);
        assertTrue(BrareniaApp.get().isBkGuideViewed());
        DialogFragment pwd = dialog(backup, PwdDialogFragment.TAG);
        EditTextWapper field = pwd.getDialog().findViewById(R.id.etw_confirm_pwd);
        assertTrue("a password field", field.getEtText().getTransformationMethod() instanceof PasswordTransformationMethod);
        field.setText(PASSWORD);
        Screens.save(pwd, "backup-04-password");
        pwd.getDialog().findViewById(R.id.dialog_btn_positive).performClick();
        Screens.settle(100);

        // The words stay covered until the warning is confirmed.
        Screens.click(backup, R.id.cover_mnemonic_words);
        dialog(backup, "MessageConfirmDialog").getDialog().findViewById(R.id.dialog_btn_positive).performClick();
        Screens.settle(100);
        Screens.save(backup, "backup-05-words");
        assertTrue(shows(backup.getWindow().getDecorView(), "12. about"));

        // The cards screen, then written down: the confirm screen asks for three words.
        Screens.click(backup, R.id.btn_mnemonic_cards);
        Activity cards = Screens.next("backup-06-cards", 3000);
        assertEquals(MnemonicCardsActivity.class, cards.getClass());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the cards are dealt after a second
        Screens.click(cards, R.id.cover_mnemonic_cards);
        dialog(cards, "MessageConfirmDialog").getDialog().findViewById(R.id.dialog_btn_positive).performClick();
        Screens.settle(100);
        Screens.save(cards, "backup-07-cards-shown");
        String[] words = MNEMONIC.split(" ");
        for (int i = 0; i < words.length; i++) {
            assertTrue("a card shows word " + (i + 1), shows(cards.getWindow().getDecorView(), (i + 1) + ". " + words[i]));
        }
        Screens.click(backup, R.id.btn_wirtten_mnemonic);
        Activity confirm = Screens.next("backup-08-confirm", 3000);
        assertEquals(BackupWalletConfirmActivity.class, confirm.getClass());
        ViewGroup asked = confirm.findViewById(R.id.ll_challenge_container);
        assertEquals(3, asked.getChildCount());

        // A wrong word is refused with the app's message.
        for (int i = 0; i < asked.getChildCount(); i++) {
            ((EditText) asked.getChildAt(i)).setText(i == 0 ? "zoo" : word(asked.getChildAt(i)));
        }
        Screens.click(confirm, R.id.btn_next);
        Screens.save(confirm, "backup-09-wrong");
        String position = ((EditText) asked.getChildAt(0)).getHint().toString();
        assertEquals(confirm.getString(R.string.error_backup_words_wrong) + "\n" + position + " zoo",
                ShadowToast.getTextOfLatestToast());
        assertFalse(storedAsBackedUp());

        // The right words: the wallet is stored as backed up and the screen closes, back to the
        // wallet's detail (no other screen is started).
        ((EditText) asked.getChildAt(0)).setText(word(asked.getChildAt(0)));
        Screens.click(confirm, R.id.btn_next);
        Screens.settle(300);
        assertTrue(storedAsBackedUp());
        assertTrue(confirm.isFinishing());
        assertNull(shadowOf(Screens.app()).getNextStartedActivity());
    }

    /** The wallet's row as stored, read past the DAO's cache of entities. */
    private static boolean storedAsBackedUp() {
        try (Cursor row = BrareniaApp.get().getDaoSession().getDatabase()
                .rawQuery("SELECT is_backuped FROM wallet WHERE name = ?", new String[]{"Savings"})) {
            assertTrue(row.moveToFirst());
            return row.getInt(0) == 1;
        }
    }

    /** The word the confirm screen asks for at this field, read from its hint ("5."). */
    private static String word(View field) {
        int position = Integer.parseInt(((EditText) field).getHint().toString().replace(".", ""));
        return MNEMONIC.split(" ")[position - 1];
    }

    private static DialogFragment dialog(Activity activity, String tag) {
        DialogFragment dialog = (DialogFragment) ((FragmentActivity) activity).getSupportFragmentManager()
                .findFragmentByTag(tag);
        assertNotNull("no dialog " + tag, dialog);
        return dialog;
    }

    private static boolean shows(View view, String text) {
        if (view instanceof TextView && view.isShown() && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
