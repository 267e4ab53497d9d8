package com.brarenia.www.ui.wallet.manage.address;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.brarenia.www.R;
import com.brarenia.www.common.base.view.BaseFragmentActivity;
import com.brarenia.www.model.wallet.db.entity.Wallet;

/**
 * Hosts WalletAddressFragment for the wallet in the "extra_wallet" extra; opened from the wallet's
 * management page.
 */
public class WalletAddressActivity extends BaseFragmentActivity {

    private Wallet mWallet;

    public static void start(Context context, Wallet wallet) {
        Intent starter = new Intent(context, WalletAddressActivity.class);
        starter.putExtra("extra_wallet", wallet);
        context.startActivity(starter);
    }

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        mWallet = (Wallet) intent.getSerializableExtra("extra_wallet");
    }

    @Override
    protected Fragment getFragment() {
        return WalletAddressFragment.newInstance(mWallet);
    }

    @Override
    protected int getToolbarTitle() {
        return R.string.Address;
    }
}
