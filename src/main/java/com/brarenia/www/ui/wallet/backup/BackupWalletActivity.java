package com.brarenia.www.ui.wallet.backup;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brarenia.www.R;
import com.brarenia.www.common.app.NoDoubleClickListener;
import com.brarenia.www.common.base.view.ScreenShotObserverActivity;
import com.brarenia.www.common.utils.BarcodeEncoder;
import com.brarenia.www.common.utils.StringUtils;
import com.brarenia.www.common.widget.SecretCoverView;
import com.brarenia.www.common.widget.dialog.confirm.MessageConfirmDialog;
import com.brarenia.www.model.wallet.WalletModel;
import com.brarenia.www.model.wallet.db.entity.Wallet;
import com.brarenia.www.ui.widget.HintView;
import com.brarenia.www.ui.widget.dialog.guide.BackupGuideDailog;
import com.brarenia.www.ui.widget.dialog.pwd.PwdDialogFragment;
import com.google.zxing.BarcodeFormat;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.io.File;
import java.util.Arrays;

import javax.inject.Inject;

/**
 * Shows a wallet's mnemonic to be written down, as numbered words or as a QR code, each behind a
 * cover until the user confirms. Screenshots are warned against. "Written down" leads to the
 * check of a few words, which marks the wallet as backed up.
 */
public class BackupWalletActivity extends ScreenShotObserverActivity<BackupWalletPresenter>
        implements BackupWalletMvpView {

    public static final String TAG = "BackupWalletActivity";

    @Inject
    BackupWalletPresenter<WalletModel, BackupWalletMvpView> mBackupWaleltPresenter;

    @BindView(R.id.fl_mnemonic)
    TagFlowLayout mFlMnemonic;
    @BindView(R.id.ll_mnemonic_cards)
    LinearLayout llMnemonicCards;
    @BindView(R.id.btn_mnemonic_cards)
    Button btnMnemonicCards;
    @BindView(R.id.hint_view_backup)
    HintView hintViewBackup;
    @BindView(R.id.rg_mnemonic_mode)
    RadioGroup rgMnemonicMode;
    @BindView(R.id.rbtn_mnemonic_words)
    RadioButton rbtnMnemonicWords;
    @BindView(R.id.rbtn_mnemonic_qr)
    RadioButton rbtnMnemonicQr;
    @BindView(R.id.cover_mnemonic_words)
    SecretCoverView coverMnemonicWords;
    @BindView(R.id.ll_mnemonic_qr)
    LinearLayout llMnemonicQr;
    @BindView(R.id.cover_mnemonic_qr)
    SecretCoverView coverMnemonicQr;
    @BindView(R.id.fl_mnemonic_qr_card)
    FrameLayout flMnemonicQrCard;
    @BindView(R.id.iv_mnemonic_qr)
    ImageView ivMnemonicQr;
    @BindView(R.id.tv_mnemonic_qr_warning)
    TextView tvMnemonicQrWarning;

    private Wallet mWallet;
    /**
     * After the backup the home screen opens instead of going back.
     */
    private boolean isBackToMain;
    private String mMnemonic;
    private boolean mRevealed;

    public static void start(Context context, Wallet wallet, boolean isBackToMain) {
        Intent starter = new Intent(context, BackupWalletActivity.class);
        starter.putExtra("extra_wallet", wallet);
        starter.putExtra("arg_parameter_general_1", isBackToMain);
        context.startActivity(starter);
    }

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        mWallet = (Wallet) intent.getSerializableExtra("extra_wallet");
        isBackToMain = intent.getBooleanExtra("arg_parameter_general_1", false);
    }

    @Override
    public void injectComponent() {
        getActivityComponent().inject(this);
    }

    @Override
    public BackupWalletPresenter getMvpPresenter() {
        return mBackupWaleltPresenter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_backup_wallet;
    }

    @Override
    protected int getToolbarTitle() {
        return R.string.title_backup_wallet;
    }

    @Override
    public void initView() {
        hintViewBackup.setHintText(getApp().getScreenshotUnsafeTip());
        coverMnemonicWords.setLabel(getString(R.string.mnemonic_reveal_button));
        coverMnemonicQr.setLabel(getString(R.string.mnemonic_reveal_button));
        coverMnemonicWords.setOnClickListener(v -> confirmReveal());
        coverMnemonicQr.setOnClickListener(v -> confirmReveal());
        rgMnemonicMode.setOnCheckedChangeListener((group, checkedId) -> applyMode());
        rbtnMnemonicWords.setChecked(true);
        btnMnemonicCards.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (StringUtils.isNotEmpty(mMnemonic)) {
                    MnemonicCardsActivity.start(BackupWalletActivity.this, mMnemonic,
                            getApp().isMsWallet(mWallet));
                }
            }
        });
        applyRevealState();
    }

    @Override
    public void initData() {
        mBackupWaleltPresenter.loadMnemonic();
        // The guide is shown until it has been read once. It goes over the password dialog: a
        // dialog's dismissal pops the back stack down to its own entry, closing any shown after it.
        if (!getApp().isBkGuideViewed()) {
            BackupGuideDailog.newInstance().show(getSupportFragmentManager());
        }
    }

    /**
     * Words and QR code are alternatives; only the chosen one is on screen.
     */
    private void applyMode() {
        boolean qr = rbtnMnemonicQr.isChecked();
        llMnemonicQr.setVisibility(qr ? View.VISIBLE : View.GONE);
        mFlMnemonic.setVisibility(!qr && mRevealed ? View.VISIBLE : View.GONE);
        coverMnemonicWords.setVisibility(!qr && !mRevealed ? View.VISIBLE : View.GONE);
    }

    /**
     * The covers hide the words and the code until the reveal is confirmed.
     */
    private void applyRevealState() {
        coverMnemonicQr.setVisibility(mRevealed ? View.GONE : View.VISIBLE);
        flMnemonicQrCard.setVisibility(mRevealed ? View.VISIBLE : View.GONE);
        applyMode();
    }

    private void confirmReveal() {
        if (StringUtils.isEmpty(mMnemonic)) {
            return;
        }
        MessageConfirmDialog dialog = MessageConfirmDialog.newInstance(
                getString(R.string.mnemonic_reveal_warning_title),
                getString(getApp().isMsWallet(mWallet)
                        ? R.string.mnemonic_reveal_warning_msg_ms
                        : R.string.mnemonic_reveal_warning_msg),
                getString(R.string.mnemonic_qr_warning_confirm),
                getString(R.string.dialog_btn_cancel));
        dialog.setConfirmDialogClickListener((confirmDialog, whichButton) -> {
            if (whichButton != R.id.dialog_btn_positive || isFinishing()) {
                return;
            }
            mRevealed = true;
            applyRevealState();
        });
        dialog.show(getSupportFragmentManager(), "MessageConfirmDialog");
    }

    /**
     * Leaving the screen covers the mnemonic again.
     */
    @Override
    protected void onPause() {
        super.onPause();
        mRevealed = false;
        applyRevealState();
    }

    @Override
    public void onScreenShot(File file) {
        super.onScreenShot(file);
        MessageConfirmDialog.newInstance(getString(R.string.screenshot_warning_title),
                getApp().getScreenshotUnsafeTip(), true)
                .show(getSupportFragmentManager(), "MessageConfirmDialog");
    }

    @OnClick(R.id.btn_wirtten_mnemonic)
    public void wirttenMnemonicClick(View view) {
        if (StringUtils.isEmpty(mMnemonic)) {
            mBackupWaleltPresenter.loadMnemonic();
            return;
        }
        BackupWalletConfirmActivity.start(this, mWallet, mMnemonic, isBackToMain);
        finish();
    }

    /*************************************************
     * BackupWalletMvpView
     *************************************************/

    @Override
    public Wallet getWallet() {
        return mWallet;
    }

    @Override
    public void getWalletFail() {
        onError(R.string.fail_get_wallet_info);
        finish();
    }

    @Override
    public void loadMnemonicSuccess(String mnemonic) {
        mMnemonic = mnemonic;
        final String[] words = mnemonic.split(" ");
        mFlMnemonic.setAdapter(new TagAdapter<String>(Arrays.asList(words)) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView wordView = (TextView) getLayoutInflater().inflate(R.layout.item_backup_mnemonic_text,
                        mFlMnemonic, false);
                wordView.setText((position + 1) + ". " + s);
                wordView.setEnabled(false);
                return wordView;
            }
        });
        try {
            // The code fills the card's width; before layout a fixed size is used.
            int size = flMnemonicQrCard.getWidth() > 0 ? flMnemonicQrCard.getWidth() : 600;
            Bitmap qr = new BarcodeEncoder().encodeBitmap(mnemonic, BarcodeFormat.QR_CODE, size, size);
            ivMnemonicQr.setImageBitmap(qr);
        } catch (Exception e) {
            onError(R.string.fail_create_qrcode);
        }
        llMnemonicCards.setVisibility(View.VISIBLE);
        applyRevealState();
    }

    @Override
    public void loadMnemonicFail() {
        onError(R.string.msg_dialg_input_correct_pwd);
        finish();
    }

    /**
     * The mnemonic is not in memory: the password restores it. Cancelling leaves the screen.
     */
    @Override
    public void getConfirmPwdFail() {
        PwdDialogFragment dialog = PwdDialogFragment.newInstance(getString(R.string.title_backup_wallet),
                mWallet.getDisplayWalletId(), mWallet);
        dialog.setOnPwdValidatedListener(new PwdDialogFragment.OnPwdValidatedListener() {
            @Override
            public void onPwdConfirmed(String password) {
                mBackupWaleltPresenter.loadMnemonic();
            }

            @Override
            public void onDialogCanceled() {
                finish();
            }

            @Override
            public void onPwdFail() {
            }
        });
        dialog.show(getSupportFragmentManager(), PwdDialogFragment.TAG);
    }
}
