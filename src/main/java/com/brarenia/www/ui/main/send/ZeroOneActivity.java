/*
 * Screen that hosts a ZeroOneFragment for one coin, wallet and amount. start() packs the three
 * values into intent extras, handleIntent() unpacks them into fields, and getFragment() passes
 * them to the fragment.
 */
package com.brarenia.www.ui.main.send;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.brarenia.www.R;
import com.brarenia.www.common.base.view.BaseFragmentActivity;
import com.brarenia.www.model.coin.db.entity.Coin;
import com.brarenia.www.model.wallet.db.entity.Wallet;

public class ZeroOneActivity extends BaseFragmentActivity {

    private Coin mCoin;
    private Wallet mWallet;
    private String mCoinAmount;

    /**
     * The extra keys here must match those read in handleIntent(); Coin and Wallet travel as
     * serializable extras, so they are cast back on the other side.
     */
    public static void start(final Context context, final Coin coin, final Wallet wallet, final String coinAmount) {
        final Intent intent = new Intent(context, ZeroOneActivity.class);
        intent.putExtra("extra_tab_coin", coin);
        intent.putExtra("extra_wallet", wallet);
        intent.putExtra("coin_amount", coinAmount);
        context.startActivity(intent);
    }

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        mCoin = (Coin) intent.getSerializableExtra("extra_tab_coin");
        mWallet = (Wallet) intent.getSerializableExtra("extra_wallet");
        mCoinAmount = getIntent().getStringExtra("coin_amount");
    }

    /**
     * Reads the fields set in handleIntent(); if this ran first, the fragment would receive null
     * values.
     */
    @Override
    protected Fragment getFragment() {
        return ZeroOneFragment.newInstance(mCoin, mWallet, mCoinAmount);
    }

    @Override
    protected int getToolbarTitle() {
        return R.string.title_zero_one;
    }
}
