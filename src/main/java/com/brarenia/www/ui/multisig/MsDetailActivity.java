/*
 * Opens a detail screen for one multi-signature entity of a wallet. start packs the wallet and
 * entity into the intent, and handleIntent reads them back and builds the MsDetailFragment that
 * getFragment hands to the base activity. getFragment and initData both depend on fields that
 * handleIntent sets, so handleIntent must run first. The activity then routes transaction-record
 * clicks to the transaction detail screen and relays deploy, async-transaction and Sol creation
 * results to that fragment.
 */
package com.brarenia.www.ui.multisig;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.brarenia.www.app.BrareniaApp;
import com.brarenia.www.common.base.view.BaseFragmentActivity;
import com.brarenia.www.model.multisig.db.entity.MultiSigEntity;
import com.brarenia.www.model.wallet.db.entity.Wallet;
import com.brarenia.www.ui.wallet.info.OnTxRecordItemClickListener;
import com.brarenia.www.ui.wallet.info.TxRecordItem;

public class MsDetailActivity extends BaseFragmentActivity implements OnTxRecordItemClickListener {

    private static final String TAG = "MsDetailActivity";
    private Wallet mWallet;
    private MultiSigEntity mMultiSigEntity;
    private MsDetailFragment fragment;

    /**
     * handleIntent reads both extras with getSerializableExtra under these same keys, so the keys
     * must stay in step and both objects must be Serializable.
     */
    public static void start(Context context, Wallet wallet, MultiSigEntity multiSigEntity) {
        Intent starter = new Intent(context, MsDetailActivity.class);
        starter.putExtra("extra_wallet", wallet);
        starter.putExtra("extra_multi_sig", multiSigEntity);
        context.startActivity(starter);
    }

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        mWallet = (Wallet) getIntent().getSerializableExtra("extra_wallet");
        mMultiSigEntity = (MultiSigEntity) getIntent().getSerializableExtra("extra_multi_sig");
        // The fragment is created once here from the values just read, and it is the instance
        // every relay method below forwards to.
        fragment = MsDetailFragment.newInstance(mWallet, mMultiSigEntity);
    }

    @Override
    public Fragment getFragment() {
        return fragment;
    }

    @Override
    protected int getToolbarTitle() {
        // The visible title is set from the entity alias in initData rather than from this
        // resource id.
        return 0;
    }

    @Override
    public void initData() {
        //设置标题
        setTitle(mMultiSigEntity.getAlias());
        // Stores this activity in a static field on BrareniaApp; it stays referenced there until
        // something else overwrites it.
        BrareniaApp.baseActivityForAsyncJs = this;
    }

    public Wallet getWallet() {
        return mWallet;
    }

    /**
     * The cast assumes every record shown on this screen is an MsTxRecordItem; any other
     * TxRecordItem subtype would throw ClassCastException. The last argument is passed as null.
     */
    @Override
    public void OnTxRecordItemClick(TxRecordItem txRecordItem) {
        //跳转至交易历史详情页
        MsTxDetailActivity.start(this, getWallet(), (MsTxRecordItem) txRecordItem, null);
    }

    /**
     * This and the next two methods pass their arguments unchanged to the fragment; calling them
     * before handleIntent would hit a null fragment.
     */
    public void txJsonForMsDeployReturned(String txJson) {
        fragment.txJsonForMsDeployReturned(txJson);
    }

    public void sendAsyncJsTx(String txJson, String id) {
        fragment.sendAsyncJsTx(txJson, id);
    }

    public void createMultiSigReturnedForSol(String pubKey, String txId, String txJson, String accountId) {
        fragment.createMultiSigReturnedForSol(pubKey, txId, txJson, accountId);
    }
}
