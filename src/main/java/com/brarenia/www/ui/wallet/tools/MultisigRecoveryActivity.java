/*
 * Hosts a MultisigRecoveryFragment for one wallet. start passes the Wallet as a serializable
 * extra, handleIntent reads it into mWallet, and getFragment builds the fragment from that wallet
 * and keeps it in eFragment. getWallet exposes the same object. The title is set to the
 * sign_message string both before the layout is set and through getToolbarTitle.
 */
package com.brarenia.www.ui.wallet.tools;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.brarenia.www.R;
import com.brarenia.www.common.base.presenter.MvpPresenter;
import com.brarenia.www.common.base.view.BaseFragment;
import com.brarenia.www.common.base.view.BaseFragmentActivity;
import com.brarenia.www.model.wallet.db.entity.Wallet;

public class MultisigRecoveryActivity extends BaseFragmentActivity {
    private MultisigRecoveryFragment eFragment;
    private Wallet mWallet;

    public static void start(Context context, Wallet wallet) {
        Intent starter = new Intent(context, MultisigRecoveryActivity.class);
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
    public void initView() {
        super.initView();

    }

    @Override
    public void initData() {

    }

    @Override
    public void injectComponent() {

    }

    /**
     * Back ends the activity with finish instead of calling the inherited back handling.
     */
    @Override
    public void onBackPressed() {
        finish();
    }

    /**
     * No presenter is used here, and the lifecycle hooks above have empty bodies.
     */
    @Override
    public MvpPresenter getMvpPresenter() {
        return null;
    }

    public Wallet getWallet() {
        return mWallet;
    }

    @Override
    public void onBeforeSetContentLayout() {
        setTitle(R.string.sign_message);
    }

    @Override
    protected BaseFragment getFragment() {
        eFragment = MultisigRecoveryFragment.newInstance(mWallet);
        return eFragment;
    }

    @Override
    protected int getToolbarTitle() {
        return R.string.sign_message;
    }
}
