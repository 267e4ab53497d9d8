/*
 * Opens a block-information screen for a coin and hosts a BTCBlockInfoFragment for it. start folds
 * two token types onto their base chain and passes the type as an intent extra. handleIntent reads
 * it back into mCoinType, and both getFragment and getToolbarTitle depend on that field.
 */
package com.brarenia.www.ui.wallet.tools;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.brarenia.www.R;
import com.brarenia.www.common.base.view.BaseFragmentActivity;
import com.brarenia.www.model.coin.utils.CoinType;

public class BTCBlockInfoActivity extends BaseFragmentActivity {
    private CoinType mCoinType;

    public static void start(Context context, CoinType coinType) {
        // USDT is mapped to BTC and ERC20 to ETH, so for these two token types the fragment and
        // title see the base chain instead.
        if (coinType == CoinType.USDT) {
            coinType = CoinType.BTC;
        }
        if (coinType == CoinType.ERC20) {
            coinType = CoinType.ETH;
        }
        Intent starter = new Intent(context, BTCBlockInfoActivity.class);
        starter.putExtra("arg_parameter_general_1", coinType);
        context.startActivity(starter);
    }

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        mCoinType = (CoinType) getIntent().getSerializableExtra("arg_parameter_general_1");
    }

    @Override
    protected Fragment getFragment() {
        return BTCBlockInfoFragment.newInstance(mCoinType);
    }

    @Override
    protected int getToolbarTitle() {
        // Any type other than ETH, including null, gets the BTC title.
        if (mCoinType == CoinType.ETH) {
            return R.string.eth_block_information;
        }
        return R.string.btc_block_information;
    }

}
