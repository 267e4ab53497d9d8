package com.brarenia.www.ui.wallet.backup;

import android.content.Context;
import android.content.Intent;
import android.text.InputType;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.brarenia.www.R;
import com.brarenia.www.common.base.view.BaseToolbarActivity;
import com.brarenia.www.common.utils.StringUtils;
import com.brarenia.www.model.eventbus.BackupWalletEvent;
import com.brarenia.www.model.wallet.WalletModel;
import com.brarenia.www.model.wallet.db.entity.Wallet;
import com.brarenia.www.ui.main.MainActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Random;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

/**
 * Checks that the mnemonic was written down: the user types the words at a few randomly chosen
 * positions. When they all match, the wallet is marked as backed up.
 */
public class BackupWalletConfirmActivity extends BaseToolbarActivity<BackupWalletConfirmMvpPresenter>
        implements BackupWalletConfirmMvpView {

    public static final String TAG = "BackupWalletConfirmActivity";

    /**
     * How many words are asked for.
     */
    private static final int CHALLENGE_COUNT = 3;

    @Inject
    BackupWalletConfirmMvpPresenter<WalletModel, BackupWalletConfirmMvpView> mBackupWalletConfrimMvpPresenter;

    @BindView(R.id.ll_verify_card)
    LinearLayout llVerifyCard;
    @BindView(R.id.ll_challenge_container)
    LinearLayout llChallengeContainer;
    @BindView(R.id.btn_next)
    Button btnNext;

    private Wallet mWallet;
    private String mOrigMnemonic;
    private boolean isBackToMain;

    private String[] mOrigWords;
    /**
     * The word positions asked for, in ascending order.
     */
    private final List<Integer> mChallengeIndexes = new ArrayList<>();
    private final List<EditText> mChallengeInputs = new ArrayList<>();

    public static void start(Context context, Wallet wallet, String mnemonic, boolean isBackToMain) {
        Intent starter = new Intent(context, BackupWalletConfirmActivity.class);
        starter.putExtra("extra_wallet", wallet);
        starter.putExtra("etra_mnemonic", mnemonic);
        starter.putExtra("arg_parameter_general_1", isBackToMain);
        context.startActivity(starter);
    }

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        mWallet = (Wallet) intent.getSerializableExtra("extra_wallet");
        mOrigMnemonic = intent.getStringExtra("etra_mnemonic");
        isBackToMain = intent.getBooleanExtra("arg_parameter_general_1", false);
    }

    @Override
    public void injectComponent() {
        getActivityComponent().inject(this);
    }

    @Override
    public BackupWalletConfirmMvpPresenter getMvpPresenter() {
        return mBackupWalletConfrimMvpPresenter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_backup_wallet_confirm;
    }

    @Override
    protected int getToolbarTitle() {
        return R.string.title_backup_wallet;
    }

    @Override
    public void initView() {
        if (StringUtils.isEmpty(mOrigMnemonic)) {
            finish();
            return;
        }
        mOrigWords = mOrigMnemonic.trim().split("\\s+");
        List<Integer> positions = new ArrayList<>();
        for (int i = 0; i < mOrigWords.length; i++) {
            positions.add(i);
        }
        Collections.shuffle(positions, new Random());
        for (int i = 0; i < Math.min(CHALLENGE_COUNT, positions.size()); i++) {
            mChallengeIndexes.add(positions.get(i));
        }
        Collections.sort(mChallengeIndexes);

        for (Integer index : mChallengeIndexes) {
            EditText input = new EditText(this);
            input.setSingleLine(true);
            input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                    | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
            input.setHint((index + 1) + ".");
            llChallengeContainer.addView(input, new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            mChallengeInputs.add(input);
        }
    }

    /**
     * Empty answers are reported by count; wrong ones are listed; all right marks the backup.
     */
    @OnClick(R.id.btn_next)
    public void onViewClicked() {
        List<String> typed = getTypedWords();
        int filled = 0;
        for (String word : typed) {
            if (StringUtils.isNotEmpty(word)) {
                filled++;
            }
        }
        if (filled < mChallengeIndexes.size()) {
            checkMnemonicCountFail(filled);
            return;
        }
        List<String> wrong = new ArrayList<>();
        for (int i = 0; i < mChallengeIndexes.size(); i++) {
            if (!mOrigWords[mChallengeIndexes.get(i)].equals(typed.get(i))) {
                wrong.add((mChallengeIndexes.get(i) + 1) + ". " + typed.get(i));
            }
        }
        if (!wrong.isEmpty()) {
            checkMnemonicFail(wrong);
            return;
        }
        showLoading();
        btnNext.setEnabled(false);
        mBackupWalletConfrimMvpPresenter.checkBackup();
    }

    private List<String> getTypedWords() {
        List<String> words = new ArrayList<>();
        for (EditText input : mChallengeInputs) {
            words.add(input.getText().toString().trim().toLowerCase(Locale.ROOT));
        }
        return words;
    }

    /*************************************************
     * BackupWalletConfirmMvpView
     *************************************************/

    @Override
    public Wallet getWallet() {
        return mWallet;
    }

    @Override
    public String getOrigMnemonic() {
        return mOrigMnemonic;
    }

    /**
     * The words typed, in the order asked.
     */
    @Override
    public String getMnemonic() {
        return TextUtils.join(" ", getTypedWords());
    }

    @Override
    public void backupSuccess() {
        hideLoading();
        EventBus.getDefault().post(new BackupWalletEvent(mWallet));
        if (isBackToMain) {
            MainActivity.start(this);
        }
        finish();
    }

    @Override
    public void backupFail() {
        hideLoading();
        btnNext.setEnabled(true);
        onError(R.string.fail_backup_wallet);
    }

    @Override
    public void checkMnemonicCountFail(int cnt) {
        onError(R.string.error_backup_words_required);
    }

    @Override
    public void inputMnemonicError() {
        onError(R.string.error_backup_words_wrong);
    }

    @Override
    public void checkMnemonicFail(List<String> mnemonicList) {
        onError(getString(R.string.error_backup_words_wrong) + "\n" + TextUtils.join("\n", mnemonicList));
    }
}
