/*
 * Shows a list of recipient rows, each with an address or contact label, an optional coin symbol
 * and an amount. Tapping the address copies the underlying address to the clipboard and shows a
 * message. Callers pass the list through setDatas(list, coin), which records the coin before
 * handing the rows to the base list. There is no presenter, decoration or initial load, and a tap
 * on a whole row does nothing.
 */
package com.brarenia.www.ui.main.send;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import com.brarenia.www.R;
import com.brarenia.www.common.base.presenter.MvpPresenter;
import com.brarenia.www.common.base.view.BaseActivity;
import com.brarenia.www.common.base.view.BaseListFragment;
import com.brarenia.www.common.utils.StringUtils;
import com.brarenia.www.common.utils.UIHelper;
import com.brarenia.www.model.coin.db.entity.Coin;
import com.brarenia.www.model.contact.db.entity.Contact;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class ReceiveAddressListFragment extends BaseListFragment<SendMultiItem, MvpPresenter> {

	/**
	 * Set only by setDatas(list, coin); while it is null, rows leave the symbol view as the layout
	 * sets it.
	 */
	private Coin mCoin;

	public static ReceiveAddressListFragment newInstance() {
		Bundle args = new Bundle();
		ReceiveAddressListFragment fragment = new ReceiveAddressListFragment();
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public int getLayoutId() {
		return R.layout.fragment_multi_receive_address;
	}

	@Override
	public void onBeforeSetContentLayout() {
		super.onBeforeSetContentLayout();

	}

	@Override
	public int getItemViewLayoutId() {
		return R.layout.item_receive_address;
	}

	@Override
	public void convert(ViewHolder holder, final SendMultiItem item, int position) {
		if (item == null) {
			return;
		}

		final Contact sendContact = item.getSendContact();

		// A row with a contact shows the label built from it; a row without one shows its raw send
		// address.
		holder.setText(R.id.tv_address, sendContact != null ? StringUtils.buildAddressContact(sendContact) : item.getSendAddress());
		if (mCoin != null) {
			holder.setText(R.id.tv_coin_symbol, mCoin.getSymbol());
		}
		holder.setOnClickListener(R.id.tv_address, v -> {

			// The copied value is the contact's plain address, not the label shown on screen.
			String address = sendContact != null ? sendContact.getAddress() : item.getSendAddress();

			// With an empty address nothing is copied and no message appears.
			if (StringUtils.isEmpty(address)) {
				return;
			}
			UIHelper.copy(getContext(), address);
			((BaseActivity) getContext()).showMessage(R.string.copy_address);
		});
		holder.setText(R.id.tv_amount, item.getSendAmount());
	}

	@Override
	public void injectComponent() {

	}

	@Override
	public MvpPresenter getMvpPresenter() {
		return null;
	}

	@Override
	public RecyclerView.ItemDecoration getDecoration() {
		return null;
	}

	@Override
	public void initData() {

	}

	@Override
	public void onListItemClick(SendMultiItem contact, int position) {

	}

	public void setDatas(List<SendMultiItem> receiveAddressCoins, Coin coin) {
		// Stored before the list is passed on, so any row bound from this list reads this coin's
		// symbol.
		mCoin = coin;
		setDatas(receiveAddressCoins);
	}

}
