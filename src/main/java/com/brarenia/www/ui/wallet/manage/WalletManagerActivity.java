/*
 * Screen for the wallet list: start opens it from any context, and it supplies a fresh
 * WalletManagerFragment and the wallet-manage title resource to its base activity.
 */
package com.brarenia.www.ui.wallet.manage;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.brarenia.www.R;
import com.brarenia.www.common.base.view.BaseFragmentActivity;

/**
 * 钱包管理
 */
public class WalletManagerActivity extends BaseFragmentActivity {
    /**
     * The intent carries no extras; the fragment loads its own data.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, WalletManagerActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected Fragment getFragment() {
        return WalletManagerFragment.newInstance();
    }

    @Override
    protected int getToolbarTitle() {
        return R.string.title_wallet_manage;
    }
}
