/*
 * Shows a list of unspent outputs for one coin, each row giving the address, the coin's symbol and
 * the summed output amount passed through satoshi2btc. Unlike the other dialogs here,
 * onBeforeSetContentLayout writes the argument list straight into mDatas instead of calling
 * setDatas in initData. Tapping an address copies it and shows a message.
 */
package com.brarenia.www.ui.widget.dialog;

import android.os.Bundle;

import com.brarenia.www.R;
import com.brarenia.www.common.base.presenter.MvpPresenter;
import com.brarenia.www.common.base.view.BaseActivity;
import com.brarenia.www.common.utils.StringUtils;
import com.brarenia.www.common.utils.UIHelper;
import com.brarenia.www.common.widget.dialog.spring.SpringTitleListDialog;
import com.brarenia.www.model.btc.network.entity.GetTxElementResponse;
import com.brarenia.www.model.coin.db.entity.Coin;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class UtxoListDialog extends SpringTitleListDialog<GetTxElementResponse.UtxoBean, MvpPresenter> {

	public static final String TAG = "UtxoListDialog";
	private Coin mCoin;

	public static UtxoListDialog newInstance(String title, ArrayList<GetTxElementResponse.UtxoBean> utxoList, Coin coin) {
		Bundle args = new Bundle();
		args.putSerializable("arg_utxo_list", utxoList);
		args.putString("arg_title", title);
		args.putSerializable("arg_tab_coin", coin);

		UtxoListDialog fragment = new UtxoListDialog();
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public int getItemViewLayoutId() {
		return R.layout.item_utxo;
	}

	@Override
	public void onBeforeSetContentLayout() {
		super.onBeforeSetContentLayout();
		mDatas = (List<GetTxElementResponse.UtxoBean>) getArguments().getSerializable("arg_utxo_list");
		mCoin = (Coin) getArguments().getSerializable("arg_tab_coin");
	}

	@Override
	public void convert(ViewHolder holder, GetTxElementResponse.UtxoBean utxoBean, int position) {
		String addressText = utxoBean.getAddressTxt();
		holder.setText(R.id.tv_address, addressText);
		// A null coin leaves the symbol view untouched.
		if (null != mCoin)
			holder.setText(R.id.tv_coin_symbol, mCoin.getSymbol());

		holder.setOnClickListener(R.id.tv_address, v -> {

			// An empty address does nothing; otherwise it is copied and a confirmation message is
			// shown through the hosting context, which is cast to BaseActivity.
			if (StringUtils.isEmpty(addressText)) return;

			UIHelper.copy(getContext(), addressText);
			((BaseActivity) getContext()).showMessage(R.string.copy_address);
		});
		// getSumOutAmount is parsed as a long and given to satoshi2btc to produce the displayed
		// amount.
		holder.setText(R.id.tv_amount, StringUtils.satoshi2btc(Long.valueOf(utxoBean.getSumOutAmount())));
	}
}
