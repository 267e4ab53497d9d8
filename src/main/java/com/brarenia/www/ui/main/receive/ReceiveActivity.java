package com.brarenia.www.ui.main.receive;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.brarenia.www.R;
import com.brarenia.www.common.base.view.BaseFragmentActivity;
import com.brarenia.www.model.coin.db.entity.Coin;
import com.brarenia.www.model.wallet.db.entity.Wallet;

/**
 * Hosts a ReceiveFragment for the coin, and the wallet when one is chosen, taken from the intent.
 */
public class ReceiveActivity extends BaseFragmentActivity {

    private Coin mCoin;
    private Wallet mWallet;

    /**
     * A null wallet lets the fragment pick the wallet itself.
     */
    public static void start(Context context, Coin coin, Wallet wallet) {
        Intent intent = new Intent(context, ReceiveActivity.class);
        intent.putExtra("extra_tab_coin", coin);
        intent.putExtra("extra_wallet", wallet);
        context.startActivity(intent);
    }

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        mCoin = (Coin) intent.getSerializableExtra("extra_tab_coin");
        mWallet = (Wallet) intent.getSerializableExtra("extra_wallet");
    }

    @Override
    protected Fragment getFragment() {
        return ReceiveFragment.newInstance(mCoin, mWallet);
    }

    @Override
    protected int getToolbarTitle() {
        return R.string.title_receive;
    }
}
