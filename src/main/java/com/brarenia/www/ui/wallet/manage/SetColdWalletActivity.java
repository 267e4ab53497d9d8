/*
 * Screen that turns a wallet into a cold wallet protected by a new password. The user enters and
 * confirms the password, and either Done or the start button runs attemptSetColdWallet, which asks
 * the presenter to check the input. A passing check shows a rules dialog and then a password
 * dialog, whose confirmed password goes to the presenter's setColdWallet; success shows a
 * completion dialog that closes the screen. Results come back through the view methods below,
 * which share cancel and focusView with attemptSetColdWallet and, apart from getWalletFail and
 * setPwdStrongLevel, call hideLoading.
 */
package com.brarenia.www.ui.wallet.manage;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brarenia.www.R;
import com.brarenia.www.common.base.view.BaseToolbarActivity;
import com.brarenia.www.common.widget.EditTextWapper;
import com.brarenia.www.common.widget.dialog.CompleteDialog;
import com.brarenia.www.model.wallet.WalletModel;
import com.brarenia.www.model.wallet.db.entity.Wallet;
import com.brarenia.www.ui.widget.PwdStatusView;
import com.brarenia.www.ui.widget.dialog.RuleDialog;
import com.brarenia.www.ui.widget.dialog.guide.BaseGuideDailog;
import com.brarenia.www.ui.widget.dialog.guide.ColdWalletGuideDailog;
import com.brarenia.www.ui.widget.dialog.pwd.PwdDialogFragment;

import javax.inject.Inject;

public class SetColdWalletActivity extends
        BaseToolbarActivity<SetColdWalletMvpPresenter> implements SetColdWalletMvpView {
    @Inject
    SetColdWalletMvpPresenter<WalletModel, SetColdWalletMvpView> mSetColdWalletMvpPresenter;
    @BindView(R.id.etw_trade_pwd)
    EditTextWapper etwTradePwd;
    @BindView(R.id.etw_trade_pwd_confirm)
    EditTextWapper etwTradePwdConfirm;
    @BindView(R.id.btn_start)
    Button btnStart;
    @BindView(R.id.ll_hint_know_cold_wallet)
    LinearLayout mLlHintKnowColdWallet;

    /**
     * The field to focus after a failed check. Each error callback overwrites it, so it ends up
     * holding the last field flagged, not the first.
     */
    private EditTextWapper focusView;
    /**
     * Set by the error callbacks and read at the end of attemptSetColdWallet; it is reset to false
     * at the start of each attempt.
     */
    private boolean cancel;
    /**
     * The wallet being converted, taken from the launching intent; it is also given to the
     * presenter through getWallet.
     */
    private Wallet mWallet;
    private BaseGuideDailog mColdWalletGuideDailog;
    private PwdDialogFragment mPwdDialogFragment;
    private CompleteDialog mCompleteDialog;

    /**
     * The wallet travels as a serializable extra under "extra_wallet", the key that handleIntent
     * reads back.
     */
    public static void start(Context mContext, Wallet wallet) {
        Intent intent = new Intent(mContext, SetColdWalletActivity.class);
        intent.putExtra("extra_wallet", wallet);
        mContext.startActivity(intent);
    }


    @Override
    protected void handleIntent(Intent intent) {
        // mWallet must be set before initView runs, because initView dereferences it when it
        // builds the password dialog.
        mWallet = (Wallet) getIntent().getSerializableExtra("extra_wallet");
    }

    @Override
    public void initData() {

    }

    @Override
    public void init(Bundle savedInstanceState) {

    }

    @Override
    public void initView() {
        // 设置密码输入框为系统字体
        etwTradePwd.getEtText().setTypeface(Typeface.DEFAULT);
        etwTradePwdConfirm.getEtText().setTypeface(Typeface.DEFAULT);

        // The guide dialog is built once and reused by showGuideDialog. Cancelling it before the
        // guide has been marked as viewed closes the whole screen.
        mColdWalletGuideDailog =
                ColdWalletGuideDailog.newInstance().setOnGuideBtnClickLisenter(new BaseGuideDailog.OnGuideBtnClickLisenter() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onCancel() {
                        if (!getApp().isColdWalletGuideViewed()) {
                            finish();
                        }
                    }
                });

        // Opens the guide automatically for as long as it has not been marked as viewed.
        if (!getApp().isColdWalletGuideViewed()) {
            showGuideDialog();
        }

        // Done on the confirm field submits the form, like the start button. Returning true
        // consumes the action, so the keyboard's default handling does not also run.
        etwTradePwdConfirm.getEtText().setImeOptions(EditorInfo.IME_ACTION_DONE);
        etwTradePwdConfirm.getEtText()
                .setOnEditorActionListener((TextView textView, int id, KeyEvent keyEvent) -> {
                    if (id == EditorInfo.IME_ACTION_DONE) {

                        attemptSetColdWallet();
                        return true;
                    }
                    return false;
                });

        etwTradePwd.addInputTextWatcher(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable e) {
                // Every non-null edit re-rates the password; setPwdStrongLevel is where a level is
                // applied to the field.
                if (e == null) {
                    return;
                }
                getMvpPresenter().complutePwdStrongLevel(e.toString());

            }
        });


        // Built in advance with the wallet's name, so mWallet must not be null here.
        mPwdDialogFragment =
                PwdDialogFragment.newInstance(getString(R.string.dialog_title_set_cold_wallet),
                        mWallet.getName(), mWallet)
                        .setOnPwdValidatedListener(new PwdDialogFragment.OnPwdValidatedListener() {
                            @Override
                            public void onPwdConfirmed(String pwd) {
                                // The dialog stays open with a spinner while the presenter works;
                                // hideLoading dismisses it when a result arrives.
                                mPwdDialogFragment.setAutoDismiss(false);
                                mPwdDialogFragment.showLoading();
                                getMvpPresenter().setColdWallet(pwd);
                            }

                            @Override
                            public void onPwdFail() {

                            }

                            @Override
                            public void onDialogCanceled() {

                            }
                        });

        mCompleteDialog =
                CompleteDialog.newInstance(getString(R.string.success_set_cold_wallet))
                        .setCompleteListener(() -> {
                            finish();
                        });
    }

    private void showGuideDialog() {
        // The isShowing check stops a second tap on the hint row from opening another copy.
        if (!mColdWalletGuideDailog.isShowing()) {
            mColdWalletGuideDailog.show(getSupportFragmentManager());
        }
    }

    private void attemptSetColdWallet() {

        // Reset errors.
        etwTradePwd.removeError();
        etwTradePwdConfirm.removeError();

        // Clears the state from the previous attempt so that an old error does not move focus to a
        // field again.
        cancel = false;
        focusView = null;

        // False means the form failed the check. If an error callback runs during this call, it
        // sets cancel and focusView for the check below.
        if (getMvpPresenter().checkSetColdWallet()) {
            RuleDialog.newInstance(getString(R.string.title_dialog_please_confirm),
                    getResources().getStringArray(R.array.dialog_rule_cold_wallet))
                    .setOnCompleteClickListener((View v) -> {
                        // The password dialog opens 100 ms later, posted on the content view,
                        // instead of opening inside the rules dialog's click handler.
                        mContentView.postDelayed(() -> {
                            showPwdDialog();
                        }, 100L);

                    }).show(getSupportFragmentManager(), "RuleDialog");
        }

        // Runs whether or not the check passed; cancel is true only if an error callback fired
        // after the reset above.
        if (cancel) {
            // There was an error; focus the first form field with an error.
            focusView.requestFocus();
        }
    }

    @Override
    public void hideLoading() {
        // Besides the base behaviour, this closes the password dialog, which was told not to
        // dismiss itself after the password is confirmed.
        super.hideLoading();
        // 隐藏密码对话框
        if (mPwdDialogFragment != null && mPwdDialogFragment.isShowing()) {
            mPwdDialogFragment.dismissDialog("PwdDialogFragment");
        }

    }

    public void showPwdDialog() {
        if (mPwdDialogFragment.isShowing()) {
            return;
        }
        mPwdDialogFragment.show(getSupportFragmentManager());
    }

    @OnClick({R.id.btn_start, R.id.ll_hint_know_cold_wallet})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_start:
                attemptSetColdWallet();
                break;
            case R.id.ll_hint_know_cold_wallet:
                showGuideDialog();
                break;
        }
    }

    @Override
    public void setColdWalletSuccess() {
        // hideLoading first removes the password dialog, and then the completion dialog takes
        // over.
        hideLoading();
        mCompleteDialog.show(getSupportFragmentManager());
    }

    @Override
    public void sameColdHotPwd() {
        hideLoading();
        // Shows a message only; unlike the field errors, this marks no field and leaves cancel as
        // it is.
        onError(R.string.same_cold_hot_pwd);
    }

    @Override
    public void setColdWalletFail() {
        hideLoading();
        onError(R.string.fail_set_cold_wallet);
    }

    @Override
    public String getColdPwd() {
        return etwTradePwd.getText();
    }

    @Override
    public void requireColdPwd() {
        // The field errors all follow one pattern: dismiss the password dialog, mark the field,
        // record it for focusing and set cancel, so that attemptSetColdWallet moves the focus
        // there.
        hideLoading();
        etwTradePwd.setError(R.string.error_trade_pwd_required);
        focusView = etwTradePwd;
        cancel = true;
    }

    @Override
    public void invalidColdPwd() {
        hideLoading();
        etwTradePwd.setError(R.string.error_invalid_trade_pwd);
        focusView = etwTradePwd;
        cancel = true;
    }

    @Override
    public String getConfirmColdPwd() {
        return etwTradePwdConfirm.getText();
    }

    @Override
    public void requireTradeConfirmPwd() {
        hideLoading();
        etwTradePwdConfirm.setError(R.string.error_confirm_trade_pwd_required);
        focusView = etwTradePwdConfirm;
        cancel = true;
    }

    @Override
    public void isPwdInConsistent() {
        hideLoading();
        etwTradePwdConfirm.setError(R.string.error_trade_pwd_inconsistent);
        focusView = etwTradePwdConfirm;
        cancel = true;
    }

    @Override
    public Wallet getWallet() {
        return mWallet;
    }

    @Override
    public void getWalletFail() {
        // Unlike the other failure callbacks, this one leaves any loading state or password dialog
        // in place.
        onError(R.string.fail_get_wallet_info);
    }

    @Override
    public void setPwdStrongLevel(PwdStatusView.StrongLevel strongLevel) {
        // The field is null once the view binding has been cleared, so a late strength result is
        // ignored instead of crashing.
        if (etwTradePwd != null) {
            etwTradePwd.setStrongLevel(strongLevel);
        }
    }

    @Override
    public PwdStatusView.StrongLevel getColdPwdLevel() {
        return etwTradePwd.getStrongLevel();
    }

    @Override
    public void lowPwdStrongLevel() {
        hideLoading();
        etwTradePwd.setError(R.string.error_low_pwd_strong_level);
        focusView = etwTradePwd;
        cancel = true;
    }

    @Override
    public void pwdSimilar() {
        hideLoading();
        etwTradePwd.setError(R.string.error_pwd_similar);
        focusView = etwTradePwd;
        cancel = true;
    }

    @Override
    public SetColdWalletMvpPresenter getMvpPresenter() {
        return mSetColdWalletMvpPresenter;
    }

    @Override
    public void injectComponent() {
        // Fills mSetColdWalletMvpPresenter; getMvpPresenter returns null until this has run.
        getActivityComponent().inject(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_set_cold_wallet;
    }

    @Override
    protected int getToolbarTitle() {
        return R.string.dialog_title_set_cold_wallet;
    }
}
