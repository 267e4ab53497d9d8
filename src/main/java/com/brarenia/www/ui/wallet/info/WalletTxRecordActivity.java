/*
 * Screen that shows a wallet's transaction records in one hosted fragment, optionally for a single
 * coin and with a preset text. The start methods put the wallet, coin and text into the Intent,
 * and handleIntent reads them back under the same keys. getFragment then builds the fragment from
 * those values only once. Tapping a record opens its transfer details, passing the preset text or,
 * when that is empty, the fragment's current search text.
 */
package com.brarenia.www.ui.wallet.info;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.brarenia.www.R;
import com.brarenia.www.common.base.view.BaseFragmentActivity;
import com.brarenia.www.common.utils.StringUtils;
import com.brarenia.www.model.coin.db.entity.Coin;
import com.brarenia.www.model.wallet.db.entity.Wallet;
import com.brarenia.www.ui.wallet.info.transfer.TransferDetailsActivity;

public class WalletTxRecordActivity extends BaseFragmentActivity implements OnTxRecordItemClickListener {

    private static final String TAG = "WalletTxRecordActivity";

    private Coin mCoin;
    private Wallet mWallet;
    private String coloredText;
    private WalletTxRecordFragment fragment;

    /**
     * Both overloads must use the same extra keys that handleIntent reads, or the fields there
     * come back null.
     */
    public static void start(Context context, Wallet wallet, Coin coin) {
        Intent starter = new Intent(context, WalletTxRecordActivity.class);
        starter.putExtra("extra_wallet", wallet);
        starter.putExtra("extra_tab_coin", coin);
        context.startActivity(starter);
    }
    public static void start(Context context, Wallet wallet, Coin coin, String coloredText) {
        Intent starter = new Intent(context, WalletTxRecordActivity.class);
        starter.putExtra("extra_wallet", wallet);
        starter.putExtra("extra_tab_coin", coin);
        starter.putExtra("arg_parameter_general_1",coloredText);
        context.startActivity(starter);
    }


    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);

        // A missing extra reads back as null; the shorter start overload never sets the text
        // extra, so coloredText stays null in that case.
        mWallet = (Wallet) intent.getSerializableExtra("extra_wallet");
        mCoin = (Coin) intent.getSerializableExtra("extra_tab_coin");
        coloredText = (String) intent.getSerializableExtra("arg_parameter_general_1");

    }

    @Override
    protected Fragment getFragment() {
        // Cached after the first call so the same instance is returned each time, and
        // OnTxRecordItemClick reads the search text from that instance.
        if(fragment ==null){
            fragment = WalletTxRecordFragment.newInstance(mWallet, mCoin,coloredText);
        }
        return fragment;
    }

    @Override
    protected int getToolbarTitle() {
        return R.string.title_tx_record;
    }

    @Override
    public void OnTxRecordItemClick(TxRecordItem item) {
        // A null or empty preset text falls back to the fragment's search text, so the details
        // screen always receives one of the two.
        TransferDetailsActivity.start(this, item, null, StringUtils.isEmpty(coloredText)?fragment.getSearchText():coloredText,TAG);
    }
}
