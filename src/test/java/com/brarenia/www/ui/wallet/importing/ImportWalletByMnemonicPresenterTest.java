package com.brarenia.www.ui.wallet.importing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;

import com.brarenia.www.R;
import com.brarenia.www.Screens;
import com.brarenia.www.app.BrareniaApp;
import com.brarenia.www.common.bip39.Bip39Assets;
import com.brarenia.www.common.bip39.Bip39Validator;
import com.brarenia.www.common.bip39.Bip39Wordlist;
import com.brarenia.www.model.crypto.WalletEncryptUtils;
import com.brarenia.www.model.wallet.db.entity.Wallet;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.text.Normalizer;
import java.util.Collections;

/**
 * The mnemonic word lists (assets bitcoin/mnemonic_words.txt) as the import screen's presenter scans
 * them and as common/bip39 reads them. (Refused words and counts: ImportWalletByMnemonicTest.)
 */
@RunWith(RobolectricTestRunner.class)
public class ImportWalletByMnemonicPresenterTest {

    private static final String PHRASE = String.join(" ", Collections.nCopies(11, "abandon")) + " about";

    @After
    public void dropEventBus() {
        Screens.dropEventBus();
    }

    private static ImportWalletByMnemonicActivity openImport() {
        ImportWalletByMnemonicActivity.start(Screens.caller(), "GuideActivity");
        return Screens.next("import-mnemonic", 3000);
    }

    private static boolean scan(ImportWalletByMnemonicActivity activity, String typed) {
        ((EditText) activity.findViewById(R.id.et_input_mnemonic)).setText(typed);
        return ((ImportWalletByMnemonicPresenter<?, ?>) activity.getMvpPresenter()).isValidMnemonic();
    }

    /** A phrase typed untidily passes the scan and is found as the stored wallet it belongs to. */
    @Test
    public void typedMnemonicOfAStoredWalletIsFound() {
        Wallet stored = new Wallet();
        stored.setName("W1");
        stored.setMnemonicHash(WalletEncryptUtils.getSHA256Hex(PHRASE));
        BrareniaApp.get().getComponent().getWalletModel().insertMsWallet(stored).blockingFirst();

        ImportWalletByMnemonicActivity activity = openImport();
        ((EditText) activity.findViewById(R.id.et_input_mnemonic))
                .setText("  Abandon abandon abandon abandon abandon\nabandon abandon abandon abandon abandon abandon ABOUT ");
        Screens.click(activity, R.id.btn_next);
        Screens.settle(300);

        assertNull(ShadowToast.getTextOfLatestToast());
        assertNotNull("the wallet-exists dialog is shown",
                ((FragmentActivity) activity).getSupportFragmentManager().findFragmentByTag("MessageConfirmDialog"));
    }

    /**
     * The eight lists in the order MnemonicOptionActivity.getLanguage names them, each a whole list
     * (its zero-entropy phrase checksums), and each typed as a keyboard types it passes the scan.
     */
    @Test
    public void everyLanguageLoadsInOptionOrderAndPassesTheScan() {
        Bip39Wordlist wordlist = Bip39Assets.get();
        assertNotNull(wordlist);
        String[] first = {"abandon", "的", "的", "あいこくしん", "abaisser", "abaco", "가격", "ábaco"};
        ImportWalletByMnemonicActivity activity = openImport();
        for (int language = 0; language < first.length; language++) {
            assertEquals(first[language], Normalizer.normalize(wordlist.wordAt(language, 0), Normalizer.Form.NFC));
            String phrase = String.join(" ", Collections.nCopies(11, wordlist.wordAt(language, 0)))
                    + " " + wordlist.wordAt(language, 3);
            assertTrue(language + "", Bip39Validator.check(phrase, wordlist).languages.contains(language));
            assertTrue(language + ": " + phrase, scan(activity, Normalizer.normalize(phrase, Normalizer.Form.NFC)));
        }
    }
}
