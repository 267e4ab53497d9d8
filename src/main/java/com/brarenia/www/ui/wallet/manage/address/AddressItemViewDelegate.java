/*
 * Binds one address row in the list adapter: its index, the address text and the balance formatted
 * with the coin's symbol. The coin is fixed at construction, so every row of one adapter is
 * formatted for the same coin.
 */
package com.brarenia.www.ui.wallet.manage.address;

import com.brarenia.www.R;
import com.brarenia.www.app.BrareniaApp;
import com.brarenia.www.common.base.model.entity.TitleItem;
import com.brarenia.www.common.utils.DecimalUtils;
import com.brarenia.www.model.coin.db.entity.Coin;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

public class AddressItemViewDelegate implements ItemViewDelegate<TitleItem> {

    private final Coin mCoin;

    public AddressItemViewDelegate(Coin coin) {
        mCoin = coin;
    }

    @Override
    public boolean isForViewType(TitleItem item, int position) {
        return item instanceof AddressItem;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_btc_address;
    }

    @Override
    public void convert(ViewHolder holder, TitleItem data, int position) {
        if (!(data instanceof AddressItem)) {
            return;
        }
        AddressItem address = (AddressItem) data;
        // A negative index falls back to the adapter position, so an item with index -1 at
        // position 7 shows "7".
        holder.setText(R.id.tv_index, address.getIndex() >= 0 ? (address.getIndex() + "") : (position + ""));
        holder.setText(R.id.tv_address, address.getAddress());
        String balance = address.getBalance();
        holder.setText(R.id.tv_amount, BrareniaApp.get().getCoinAmountWithSymbol(mCoin, balance));
        // A positive balance is drawn at 0.6 alpha; zero, negative or non-positive strings are
        // dimmed to 0.1.
        holder.setAlpha(R.id.tv_amount, DecimalUtils.isPositive(balance) ? 0.6f : 0.1f);
    }
}
