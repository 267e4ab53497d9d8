/*
 * Hosts the coin detail screen for one wallet and one coin item, both read from the launch intent
 * and handed to the fragment it creates. Each resume replaces the toolbar title resource with the
 * coin's transaction symbol. A tapped transaction record opens its transfer details, with this
 * activity's tag passed as the origin.
 */
package com.brarenia.www.ui.wallet.info;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.brarenia.www.R;
import com.brarenia.www.common.base.view.BaseFragmentActivity;
import com.brarenia.www.model.wallet.db.entity.Wallet;
import com.brarenia.www.ui.wallet.info.transfer.TransferDetailsActivity;

public class CoinDetailActivity extends BaseFragmentActivity implements OnTxRecordItemClickListener {

    private static final String TAG = "CoinDetailActivity";

    private Wallet mWallet;
    private CoinItem mCoinItem;

    /**
     * activity跳转
     */
    public static void start(Context context, Wallet wallet, CoinItem coinItem) {
        Intent intent = new Intent(context, CoinDetailActivity.class);
        intent.putExtra("extra_wallet", wallet);
        intent.putExtra("extra_coin_item", coinItem);

        context.startActivity(intent);
    }

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);

        // Reads from getIntent() rather than the intent parameter, so if the two differ the
        // activity's stored intent wins.
        mWallet = (Wallet) getIntent().getSerializableExtra("extra_wallet");
        mCoinItem = (CoinItem) getIntent().getSerializableExtra("extra_coin_item");
    }

    @Override
    protected Fragment getFragment() {
        return CoinDetailFragment.newInstance(mWallet, mCoinItem);
    }

    @Override
    protected int getToolbarTitle() {
        return R.string.title_send;
    }

    @Override
    public void initData() {
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume after the base setup, so the symbol replaces the title resource;
        // mCoinItem and its coin must be non-null by this point.
        setTitle(mCoinItem.getCoin().getTransactionSymbol());
    }


    @Override
    public void OnTxRecordItemClick(TxRecordItem txRecordItem) {
        // Both middle arguments are null, and TAG tells the details screen where it was opened
        // from.
        TransferDetailsActivity.start(this, txRecordItem, null, null, TAG);
    }
}
