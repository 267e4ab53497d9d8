/*
 * Hosts the multisig transaction record screen and chooses which fragment variant it shows. The
 * start methods put a wallet, an optional multisig entity, a batch-sign flag and either a
 * highlight text or web batch ids and an action into the intent. handleIntent reads these back,
 * and getFragment builds the web batch fragment when web ids are present and the regular fragment
 * otherwise. Tapping a record opens MsTxDetailActivity with a search text taken from the highlight
 * text or from the fragment.
 */
package com.brarenia.www.ui.multisig;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.brarenia.www.R;
import com.brarenia.www.app.BrareniaApp;
import com.brarenia.www.common.base.view.BaseFragmentActivity;
import com.brarenia.www.common.utils.StringUtils;
import com.brarenia.www.model.multisig.db.entity.MultiSigEntity;
import com.brarenia.www.model.wallet.db.entity.Wallet;
import com.brarenia.www.ui.wallet.info.OnTxRecordItemClickListener;
import com.brarenia.www.ui.wallet.info.TxRecordItem;

public class MsWalletTxRecordActivity extends BaseFragmentActivity implements OnTxRecordItemClickListener {
    private static final String TAG = MsWalletTxRecordActivity.class.getSimpleName();
    private MsWalletTxRecordFragment fragment;
    private Wallet mWallet;
    private MultiSigEntity mMultiSigEntity;
    private String coloredText;
    private boolean forBatchSign = false;
    /**
     * The other extras use literal keys; every key written by a start method must match the key
     * that handleIntent reads.
     */
    private static final String EXTRA_WEB_TX_IDS = "extra_web_tx_ids";
    private static final String EXTRA_WEB_ACTION = "extra_web_action";
    private String webTxIds;
    private int webAction;

    public static void start(Context from, Wallet wallet, MultiSigEntity multiSigEntity,
                             boolean forBatchSign) {
        Intent intent = new Intent(from, MsWalletTxRecordActivity.class);
        intent.putExtra("extra_wallet", wallet);
        intent.putExtra("extra_multi_sig", multiSigEntity);
        intent.putExtra("arg_parameter_general_1", forBatchSign);
        from.startActivity(intent);
    }

    public static void start(Context context, Wallet wallet, MultiSigEntity multiSigEntity,
                             boolean forBatchSign, String coloredText) {
        Intent intent = new Intent(context, MsWalletTxRecordActivity.class);
        intent.putExtra("extra_wallet", wallet);
        intent.putExtra("extra_multi_sig", multiSigEntity);
        intent.putExtra("arg_parameter_general_1", forBatchSign);
        intent.putExtra("arg_parameter_general_2", coloredText);
        context.startActivity(intent);
    }

    public static void startWebBatch(Context context, Wallet wallet, String webTxIds, int webAction) {
        boolean forBatchSign = true;
        Intent intent = new Intent(context, MsWalletTxRecordActivity.class);
        intent.putExtra("extra_wallet", wallet);
        // The cast selects the Serializable overload of putExtra, because a bare null would match
        // several overloads and not compile.
        intent.putExtra("extra_multi_sig", (MultiSigEntity) null);
        // startWebBatch always sets the batch flag to true.
        intent.putExtra("arg_parameter_general_1", forBatchSign);
        intent.putExtra(EXTRA_WEB_TX_IDS, webTxIds);
        intent.putExtra(EXTRA_WEB_ACTION, webAction);
        context.startActivity(intent);
    }

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        mWallet = (Wallet) intent.getSerializableExtra("extra_wallet");
        mMultiSigEntity = (MultiSigEntity) intent.getSerializableExtra("extra_multi_sig");
        // Unboxing throws NullPointerException if this extra is missing; all three start methods
        // put it.
        forBatchSign = (Boolean) intent.getSerializableExtra("arg_parameter_general_1");
        // Null when the activity was started through the four-argument start or through
        // startWebBatch, since neither puts this extra.
        coloredText = (String) intent.getSerializableExtra("arg_parameter_general_2");
        webTxIds = intent.getStringExtra(EXTRA_WEB_TX_IDS);
        // Defaults to 0 when the intent carries no web action.
        webAction = intent.getIntExtra(EXTRA_WEB_ACTION, 0);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // Stores this activity in a static field of BrareniaApp so that other code can reach it.
        BrareniaApp.baseActivityForAsyncJs = this;
    }

    @Override
    public Fragment getFragment() {
        // Built once and then reused; the choice depends on fields set in handleIntent.
        if (null == fragment) {
            // A non-empty webTxIds selects the web batch variant, which is not given
            // mMultiSigEntity, forBatchSign or coloredText.
            if (StringUtils.isNotEmpty(webTxIds)) {
                fragment = MsWalletTxRecordFragment.newInstanceWebBatch(mWallet, webTxIds, webAction);
            } else {
                fragment = MsWalletTxRecordFragment.newInstance(mWallet, mMultiSigEntity, forBatchSign, coloredText);
            }
        }

        return fragment;
    }

    @Override
    protected int getToolbarTitle() {
        return R.string.title_tx_record;
    }

    @Override
    public void OnTxRecordItemClick(TxRecordItem txRecordItem) {
        // A non-empty coloredText from the intent takes precedence over the fragment's current
        // search text; fragment is non-null only after getFragment has run.
        String txSearch = StringUtils.isEmpty(coloredText)
                ? fragment.getSearchText() : coloredText;
        // The cast throws ClassCastException for any TxRecordItem that is not an MsTxRecordItem.
        MsTxDetailActivity.start(this, mWallet, (MsTxRecordItem) txRecordItem, txSearch);
    }
}
