/*
 * Hosts the xpub export fragment and puts it behind a wallet password dialog. The wallet arrives
 * as a serialized intent extra and is passed to the fragment when the base class asks for it. In
 * initView the wallet also decides which dialog is shown. The fragment is first told the password
 * is unchecked; only a confirmed password turns that on and starts loading the xpub, while
 * cancelling leaves the screen.
 */
package com.brarenia.www.ui.wallet.manage;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.brarenia.www.R;
import com.brarenia.www.common.base.presenter.MvpPresenter;
import com.brarenia.www.common.base.view.BaseFragment;
import com.brarenia.www.common.base.view.BaseFragmentActivity;
import com.brarenia.www.common.widget.dialog.base.BaseDialog;
import com.brarenia.www.model.wallet.db.entity.Wallet;
import com.brarenia.www.ui.widget.dialog.pwd.DoublePwdDialogFragment;
import com.brarenia.www.ui.widget.dialog.pwd.PwdDialogFragment;

public class ExportXpubActivity extends BaseFragmentActivity {

    private Wallet mWallet;
    private ExportXpubFragment eFragment;
    private BaseDialog pwdDialogFragment;

    /**
     * Puts the wallet under the extra_wallet key that handleIntent reads back, so both keys must
     * change together.
     */
    public static void start(Context context, Wallet wallet) {
        Intent starter = new Intent(context, ExportXpubActivity.class);
        starter.putExtra("extra_wallet", wallet);
        context.startActivity(starter);
    }

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        mWallet = (Wallet) getIntent().getSerializableExtra("extra_wallet");
    }

    @Override
    public void init(Bundle savedInstanceState) {
    }

    @Override
    public void onBeforeSetContentLayout() {
        setTitle(R.string.btn_wallet_export_xpub);
    }

    @Override
    public void injectComponent() {
    }

    @Override
    public void initView() {
        super.initView();

        // eFragment is assigned only in getFragment, so this line relies on that having run.
        // Resetting the flag makes the fragment ignore xpub results until a password is confirmed.
        eFragment.SetPwdDialogOk(false);

        // A locked wallet gets the two-password dialog and any other wallet gets the
        // single-password one; both react to confirmation the same way.
        if (mWallet.isLocked()) {
            pwdDialogFragment = DoublePwdDialogFragment
                    .newInstance(
                            getString(R.string.dialog_title_wallet_pwd),
                            getWallet().getName(), getWallet(),
                            false).setOnPwdValidatedListener(
                            new DoublePwdDialogFragment.OnDoublePwdValidatedListener() {

                                @Override
                                public void onPwdConfirmed(String pwd, String pwd2) {
                                    // Results are enabled before loading so that the xpub read
                                    // started on the next line is not dropped by the fragment.
                                    eFragment.SetPwdDialogOk(true);
                                    eFragment.initDataWhenCoinChanged();
                                }

                                @Override
                                public void onDialogCanceled() {
                                    // Cancelling the dialog closes the screen without loading
                                    // anything.
                                    onBackPressed();
                                }

                                @Override
                                public void onPwdFail() {
                                }
                            });
        } else {
            pwdDialogFragment = PwdDialogFragment
                    .newInstance(
                            getString(R.string.dialog_title_wallet_pwd),
                            getWallet().getName(), getWallet())
                    .setOnPwdValidatedListener(
                            new PwdDialogFragment.OnPwdValidatedListener() {

                                @Override
                                public void onPwdConfirmed(String pwd) {
                                    eFragment.SetPwdDialogOk(true);
                                    // 当检验了密码之后再初始化fragment中的数据，如xpub字串。
                                    eFragment.initDataWhenCoinChanged();
                                }

                                @Override
                                public void onDialogCanceled() {
                                    onBackPressed();
                                }

                                @Override
                                public void onPwdFail() {
                                }
                            });

        }
        // Shown on every initView, with a fixed tag in the support fragment manager.
        pwdDialogFragment.show(getSupportFragmentManager(), "PwdDialogFragment");
    }

    @Override
    public void initData() {
    }

    @Override
    public MvpPresenter getMvpPresenter() {
        // The activity has no presenter of its own; the fragment owns the presenters.
        return null;
    }

    @Override
    protected int getToolbarTitle() {
        return R.string.btn_wallet_export_xpub;
    }

    @Override
    public void onBackPressed() {
        // Finishes directly, so back always leaves the screen, including when the dialog callbacks
        // call it.
        finish();
    }

    public Wallet getWallet() {
        return mWallet;
    }

    @Override
    protected BaseFragment getFragment() {
        // Creates a new fragment on each call and keeps it in eFragment for the dialog callbacks.
        eFragment = ExportXpubFragment.newInstance(mWallet);
        return eFragment;
    }
}
