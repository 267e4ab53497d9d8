/*
 * Hosts the all-transaction-record fragment and turns taps on its items into detail screens,
 * passing along the fragment's current search text.
 */
package com.brarenia.www.ui.main.asset;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.brarenia.www.R;
import com.brarenia.www.common.base.view.BaseFragmentActivity;
import com.brarenia.www.ui.multisig.MsTxDetailActivity;
import com.brarenia.www.ui.multisig.MsTxRecordItem;
import com.brarenia.www.ui.wallet.info.OnTxRecordItemClickListener;
import com.brarenia.www.ui.wallet.info.TxRecordItem;
import com.brarenia.www.ui.wallet.info.transfer.TransferDetailsActivity;

public class AllTxRecordActivity extends BaseFragmentActivity
		implements OnTxRecordItemClickListener {

	private static final String TAG = "AllTxRecordActivity";
	private AllTxRecordFragment fragment;

	public static void start(Context context) {
		Intent intent = new Intent(context, AllTxRecordActivity.class);
		context.startActivity(intent);
	}

	@Override
	protected void handleIntent(Intent intent) {
		super.handleIntent(intent);

	}

	@Override
	protected Fragment getFragment() {
		// Created once and cached, so the click handler below reads the search text from the same
		// instance returned here.
		if (fragment == null) {
			fragment = AllTxRecordFragment.newInstance();
		}
		return fragment;
	}

	@Override
	public void OnTxRecordItemClick(TxRecordItem item) {
		// Multisig items carry their own wallet and open the multisig detail screen; any other
		// item opens transfer details with a null second argument and this class's TAG as the
		// caller.
		if (item instanceof MsTxRecordItem) {
			MsTxRecordItem msTxRecordItem = (MsTxRecordItem) item;
			MsTxDetailActivity.start(this, msTxRecordItem.getWallet(), msTxRecordItem,
					fragment.getSearchText());
		} else {
			TransferDetailsActivity.start(this, item, null,
					fragment.getSearchText(), TAG);
		}
	}

	@Override
	protected int getToolbarTitle() {
		return R.string.title_tx_record;
	}

}
