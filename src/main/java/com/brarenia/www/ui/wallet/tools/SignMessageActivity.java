package com.brarenia.www.ui.wallet.tools;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.brarenia.www.R;
import com.brarenia.www.common.base.presenter.MvpPresenter;
import com.brarenia.www.common.base.view.BaseFragment;
import com.brarenia.www.common.base.view.BaseFragmentActivity;
import com.brarenia.www.model.wallet.db.entity.Wallet;

/**
 * Hosts `SignMessageFragment` for one wallet, without injection or a presenter. `start` puts the
 * wallet in an extra, and `handleIntent` reads it into `mWallet`. `getFragment` then builds the
 * fragment from that wallet, and `getWallet` exposes the same object.
 */
public class SignMessageActivity extends BaseFragmentActivity {

    private Wallet mWallet;
    private SignMessageFragment eFragment;

    public static void start(Context context, Wallet wallet) {
        Intent starter = new Intent(context, SignMessageActivity.class);
        starter.putExtra("extra_wallet", wallet);
        context.startActivity(starter);
    }

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        // Read from `getIntent()`; the cast expects the object `start` stored under
        // `extra_wallet`.
        mWallet = (Wallet) getIntent().getSerializableExtra("extra_wallet");
    }

    @Override
    public void injectComponent() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void init(Bundle savedInstanceState) {

    }

    @Override
    public void initView() {
        super.initView();
    }

    @Override
    public MvpPresenter getMvpPresenter() {
        return null;
    }

    @Override
    protected int getToolbarTitle() {
        return R.string.sign_message;
    }

    /**
     * Finishes without calling `super`, so Back closes the screen at once and skips the default
     * back handling.
     */
    @Override
    public void onBackPressed() {
        finish();
    }

    public Wallet getWallet() {
        return mWallet;
    }

    @Override
    public void onBeforeSetContentLayout() {
        setTitle(R.string.sign_message);
    }

    /**
     * Uses `mWallet`, so the fragment gets a null wallet if this runs before `handleIntent`. The
     * created fragment is kept in `eFragment`.
     */
    @Override
    protected BaseFragment getFragment() {
        eFragment = SignMessageFragment.newInstance(mWallet);
        return eFragment;
    }
}
