/*
 * Shows a wallet's private key export behind a password check. start puts the wallet into the
 * intent and handleIntent reads it back. getFragment creates the export fragment for that wallet,
 * and initView opens a password dialog whose result either unlocks the fragment or closes the
 * screen. The fragment stays marked as unconfirmed until the dialog reports success.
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

public class ExportPrivatekeyActivity extends BaseFragmentActivity {

    private Wallet mWallet;
    private BaseDialog pwdDialogFragment;
    private ExportPrivatekeyFragment eFragment;

    public static void start(Context context, Wallet wallet) {
        Intent intent = new Intent(context, ExportPrivatekeyActivity.class);
        intent.putExtra("extra_wallet", wallet);
        context.startActivity(intent);
    }

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        // Reads the same "extra_wallet" key that start writes. initView uses mWallet without a
        // null check, so the activity must be opened with an intent that carries this extra.
        mWallet = (Wallet) getIntent().getSerializableExtra("extra_wallet");
    }

    @Override
    public void injectComponent() {

    }

    @Override
    public void init(Bundle savedInstanceState) {

    }

    @Override
    public void initData() {

    }

    @Override 
    public void initView() {
        super.initView();
        // eFragment is assigned only in getFragment, so this line relies on getFragment having run
        // before initView; it blocks the fragment until a password is confirmed.
        eFragment.SetPwdDialogOk(false);
        // A locked wallet gets the double password dialog and any other wallet the single one;
        // both listeners respond the same way.
        if (mWallet.isLocked()) {
            pwdDialogFragment = DoublePwdDialogFragment.newInstance(getString(R.string.dialog_title_wallet_pwd), getWallet().getName(),
                    getWallet(), false)
                    .setOnPwdValidatedListener(new DoublePwdDialogFragment.OnDoublePwdValidatedListener() {
                        @Override
                        public void onPwdConfirmed(String pwdType, String pwd) {
                            // The flag is set before initDataWhenCoinChanged, so the fragment
                            // loads its data already marked as confirmed.
                            eFragment.SetPwdDialogOk(true);
                            eFragment.initDataWhenCoinChanged();
                        }

                        @Override
                        public void onDialogCanceled() {
                            // Cancelling leaves the screen through onBackPressed, which finishes
                            // the activity.
                            onBackPressed();
                        }

                        @Override
                        public void onPwdFail() {
                        }
                    });
        } else {
            pwdDialogFragment = PwdDialogFragment.newInstance(getString(R.string.dialog_title_wallet_pwd), getWallet().getName(),
                    getWallet())
                    .setOnPwdValidatedListener(new PwdDialogFragment.OnPwdValidatedListener() {
                        @Override
                        public void onPwdConfirmed(String pwd) {
                            eFragment.SetPwdDialogOk(true);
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
        // Both dialog types are shown under the same tag.
        pwdDialogFragment.show(getSupportFragmentManager(), "PwdDialogFragment");
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    public Wallet getWallet() {
        return mWallet;
    }

    @Override
    protected int getToolbarTitle() {
        return R.string.title_wallet_export_private_key;
    }

    @Override
    public MvpPresenter getMvpPresenter() {
        // The activity has no presenter of its own; the fragment holds the injected presenters.
        return null;
    }

    @Override
    public void onBeforeSetContentLayout() {
        setTitle(R.string.title_wallet_export_private_key);
    }

    @Override
    protected BaseFragment getFragment() {
        eFragment = ExportPrivatekeyFragment.newInstance(mWallet);
        return eFragment;
    }
}
