/*
 * Shows a read-only list of coins with their unconfirmed amount and its value, under a title.
 * newInstance stores the CoinItem list in the arguments, onBeforeSetContentLayout reads it back
 * and initData gives it to the list. convert then fills each row from the item's coin and
 * unconfirmed amount. No presenter or component injection is used.
 */
package com.brarenia.www.ui.widget.dialog;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import com.brarenia.www.R;
import com.brarenia.www.common.base.presenter.MvpPresenter;
import com.brarenia.www.common.widget.dialog.spring.SpringTitleListDialog;
import com.brarenia.www.model.coin.db.entity.Coin;
import com.brarenia.www.ui.wallet.info.CoinItem;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;

public class UnconfirmDialog extends SpringTitleListDialog<CoinItem, MvpPresenter> {

	public static final String TAG = "UnconfirmDialog";
	private ArrayList<CoinItem> mCoinItems;

	public static UnconfirmDialog newInstance(String title, ArrayList<CoinItem> coinItems) {
		Bundle args = new Bundle();
		args.putString("arg_title", title);
		args.putSerializable("arg_coin_list", coinItems);

		UnconfirmDialog fragment = new UnconfirmDialog();
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public int getItemViewLayoutId() {
		return R.layout.item_dialog_unconfrim;
	}

	@Override
	public void onBeforeSetContentLayout() {
		super.onBeforeSetContentLayout();
		mCoinItems = (ArrayList<CoinItem>) getArguments().getSerializable("arg_coin_list");
	}

	@Override
	public void convert(ViewHolder holder, CoinItem coinItem, final int position) {
		Coin coin = coinItem.getCoin();
		holder.setText(R.id.tv_coin_symbol, coin.getSymbol());
		// The name view is hidden, yet its text is still set on the next line, so it holds the
		// coin name while invisible.
		holder.setVisible(R.id.tv_coin_name, false);
		holder.setText(R.id.tv_coin_name, getApp().getCoinName(coin));
		// Both the amount and the value come from getUnconfirm() on the item, not from any balance
		// on the coin.
		holder.setText(R.id.tv_assets_amount, String.valueOf(getApp().getCoinAmountFormat(coin, coinItem.getUnconfirm())));
		holder.setText(R.id.tv_assets_value, getApp().getCoinValueString(coin, coinItem.getUnconfirm()));

	}

	@Override
	public void initData() {
		setDatas(mCoinItems);
	}

	@Override
	public void initView() {
		super.initView();
	}

	@Override
	public void injectComponent() {

	}

	public void show(FragmentManager fragmentManager) {
		show(fragmentManager, TAG);
	}

	@Override
	public MvpPresenter getMvpPresenter() {
		return null;
	}
}
