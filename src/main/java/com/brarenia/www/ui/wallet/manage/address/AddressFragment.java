/*
 * Shows a wallet's addresses for one coin as a list with section headers that stay pinned at the
 * top while scrolling. The wallet and coin are read from the fragment arguments before the layout
 * is set. setAdapter registers this fragment as the delegate for AddressTitleItem header rows and
 * an AddressItemViewDelegate for address rows, so a subclass only has to fill the list with both
 * kinds. Tapping an address row copies its text. scanAddress asks for confirmation before starting
 * an address refresh through the address presenter.
 */
package com.brarenia.www.ui.wallet.manage.address;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import com.brarenia.www.R;
import com.brarenia.www.common.base.model.entity.TitleItem;
import com.brarenia.www.common.base.presenter.MvpPresenter;
import com.brarenia.www.common.base.view.BaseListFragment;
import com.brarenia.www.common.utils.UIHelper;
import com.brarenia.www.common.widget.dialog.confirm.MessageConfirmDialog;
import com.brarenia.www.model.coin.db.entity.Coin;
import com.brarenia.www.model.wallet.db.entity.Wallet;
import com.oushangfeng.pinnedsectionitemdecoration.PinnedHeaderItemDecoration;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

public abstract class AddressFragment<E extends TitleItem, P extends MvpPresenter> extends BaseListFragment<E, P>
        implements AddressFragmentControl {

    protected Wallet mWallet;
    protected Coin mCoin;

    @Override
    public boolean isEnableRefresh() {
        // Pull-to-refresh is turned off; the list is refreshed through scanAddress instead.
        return false;
    }

    @Override
    public void onBeforeSetContentLayout() {
        super.onBeforeSetContentLayout();
        Bundle bundle = getArguments();
        // These keys must match the ones written by the subclass factory, such as
        // UtxoAddressFragment.newInstance.
        mWallet = (Wallet) bundle.getSerializable("arg_wallet");
        mCoin = (Coin) bundle.getSerializable("arg_tab_coin");
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_address_title;
    }

    @Override
    public void initRecyclerView() {
        super.initRecyclerView();
        // The decoration is built from the header layout id, so rows using that layout are the
        // ones pinned.
        getRecyclerView().addItemDecoration(new PinnedHeaderItemDecoration.Builder(getItemViewLayoutId()).create());
    }

    @Override
    public void setAdapter(RecyclerView.Adapter adapter) {
        // The cast requires the adapter to be a MultiItemTypeAdapter; any other adapter type
        // throws ClassCastException here.
        MultiItemTypeAdapter multiItemTypeAdapter = (MultiItemTypeAdapter) adapter;
        multiItemTypeAdapter.addItemViewDelegate(getItemViewLayoutId(), this);
        AddressItemViewDelegate addressItemViewDelegate = new AddressItemViewDelegate(getCoin());
        multiItemTypeAdapter.addItemViewDelegate(addressItemViewDelegate.getItemViewLayoutId(), addressItemViewDelegate);
        // Both delegates are added before the adapter is handed to the base class, so it already
        // knows how to bind every row type.
        super.setAdapter(multiItemTypeAdapter);
    }

    @Override
    public boolean isForViewType(TitleItem item, int position) {
        // Only AddressTitleItem rows are headers; AddressItem rows go to AddressItemViewDelegate.
        return item instanceof AddressTitleItem;
    }

    @Override
    public void onListItemClick(TitleItem data, int position) {
        // Header rows are also clickable, but this check makes them do nothing.
        if (data instanceof AddressItem) {
            AddressItem address = (AddressItem) data;
            UIHelper.copy(getBaseActivity(), address.getAddress());
            // 内容复制成功
            showMessage(R.string.copy_address);
        }
    }

    @Override
    public void convert(ViewHolder holder, TitleItem data, int position) {
        holder.setText(R.id.tv_address_title, data.getTitle());
    }

    public Wallet getWallet() {
        return mWallet;
    }

    public Coin getCoin() {
        return mCoin;
    }

    @Override
    public void scanAddress() {
        // Stops here when the fragment is not attached, before the dialog would need its child
        // fragment manager.
        if (!isAttatched()) return;
        MessageConfirmDialog
                .newInstance(getString(R.string.msg_dialg_refresh_all_address), false)
                .setConfirmDialogClickListener((dialog, whichButton) -> {
                    // Only the positive button starts a refresh; any other button just closes the
                    // dialog.
                    if (whichButton == R.id.dialog_btn_positive) {
                        showLoading();
                        if (getAddressMvpPresenter() != null) {
                            if (getCoin() == null) return;
                            getAddressMvpPresenter().refreshAddress(10, -1, false);
                        }
                    }
                })
                .show(getChildFragmentManager(), "MessageConfirmDialog");
    }

}
