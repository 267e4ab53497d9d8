/*
 * Lists pending Ethereum transactions in a list dialog and lets the user pick one to override or
 * choose to create a new one. newInstance stores the title, the item list and the gas price.
 * initData clears each item's selected flag, then setDatas copies the list behind an empty
 * placeholder at index 0. convert draws the placeholder as the new-transaction row and the other
 * rows with hash, amount, wait time and nonce. onListItemClick reports the pick and marks the row.
 */
package com.brarenia.www.ui.widget.dialog;

import android.os.Bundle;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentManager;

import butterknife.BindView;

import com.brarenia.www.R;
import com.brarenia.www.common.base.presenter.MvpPresenter;
import com.brarenia.www.common.utils.ListUtils;
import com.brarenia.www.common.utils.StringUtils;
import com.brarenia.www.common.widget.dialog.list.ListDialog;
import com.brarenia.www.common.widget.dialog.spring.SpringTitleListDialog;
import com.brarenia.www.model.eth.db.entity.ETHTransaction;
import com.brarenia.www.ui.wallet.info.EthTxRecordItem;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class OverrideEthTxDialog extends SpringTitleListDialog<EthTxRecordItem, MvpPresenter> {
    public static final String TAG = "OverrideEthTxDialog";
    @BindView(R.id.ll_top_title)
    LinearLayout mTopTitleLayout;
    private long mGasPrice;

    public static OverrideEthTxDialog newInstance(String title, ArrayList<EthTxRecordItem> list, Long gasPrice) {
        Bundle bundle = new Bundle();
        OverrideEthTxDialog fragment = new OverrideEthTxDialog();
        bundle.putString("arg_title", title);
        bundle.putSerializable("arg_eth_tx_item_list", list);
        // putLong unboxes gasPrice, so a null value throws here.
        bundle.putLong("arg_gas_price", gasPrice);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onBeforeSetContentLayout() {
        super.onBeforeSetContentLayout();
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_override_eth_tx;
    }

    @Override
    public void initView() {
        super.initView();
        // The title listener is attached only if it was set before initView runs; setting it later
        // does not reach mTopTitleLayout.
        if (mOnTitleClickLisenter != null) {
            this.mTopTitleLayout.setOnClickListener(mOnTitleClickLisenter);
        }
    }

    @Override
    public void initData() {
        List<EthTxRecordItem> mList = (List<EthTxRecordItem>)getArguments().getSerializable("arg_eth_tx_item_list");
        mGasPrice = getArguments().getLong("arg_gas_price");
        // Flags are cleared before display so that no row starts checked, even if the list objects
        // carry flags from an earlier pick.
        initSelected(mList);
        setDatas(mList);
    }

    @Override
    public void setDatas(List<EthTxRecordItem> datas) {
        if (mDatas == null) {
            mDatas = new ArrayList<>();
        }
        // mDatas is reused across calls, so it is cleared before refilling; a null or empty list
        // still gives one row, the placeholder.
        mDatas.clear();
        if (!StringUtils.isEmpty(datas)) {
            mDatas.addAll(datas);
        }
        // first row stands for creating a new transaction
        mDatas.add(0, new EthTxRecordItem());
        // For example, with two pending items mDatas ends as placeholder, item A, item B, so real
        // transactions start at position 1.
        notifyDataSetChanged();
    }

    private void initSelected(List<EthTxRecordItem> list) {
        if (ListUtils.isEmpty(list)) {
            return;
        }
        //init Selected status
        for (int i = 0; i < list.size(); i++) {
            list.get(i).setSelected(false);
        }
    }

    public void show(FragmentManager manager) {
        show(manager, TAG);
    }

    @Override
    public void convert(ViewHolder holder, EthTxRecordItem item, int position) {
        holder.setChecked(R.id.rb_selector, item.isSelected());
        // A row with no transaction hash is treated as the placeholder; every override view is
        // hidden and only the new-transaction title shows.
        if (StringUtils.isEmpty(item.getTxHex())) {
            holder.setVisible(R.id.tv_override_title, false);
            holder.setVisible(R.id.tv_override_gas_low, false);
            holder.setVisible(R.id.tv_override_nonce, false);
            holder.setVisible(R.id.tv_new_tx_title, true);
            holder.setText(R.id.tv_new_tx_title, getString(R.string.title_dialog_create_new_tx));
            holder.setVisible(R.id.tv_override_txhash, false);
            holder.setVisible(R.id.tv_override_amount, false);
            holder.setVisible(R.id.tv_override_time, false);
        } else {
            holder.setVisible(R.id.tv_override_txhash, true);
            holder.setVisible(R.id.tv_override_amount, true);
            holder.setVisible(R.id.tv_new_tx_title, false);
            holder.setVisible(R.id.tv_override_title, true);
            ETHTransaction transaction = item.getEthTransaction();
            // Without a transaction the row keeps the visibility set above, but its texts are not
            // refreshed.
            if (transaction == null) {
                return;
            }

            // The low-gas hint appears only at position 1, the first row after the placeholder.
            holder.setVisible(R.id.tv_override_gas_low, (position == 1));

            holder.setText(R.id.tv_override_title, getString(R.string.title_dialog_override));
            holder.setText(R.id.tv_override_txhash, item.getTxHex());
            holder.setText(R.id.tv_override_amount, "-" + getApp().getCoinAmount(item.getCoin(), item.getSumAmount()) + " " + item.getSymbol());
            // Wait time is the current time minus the creation time in milliseconds. For example,
            // a transaction created 90000 ms ago gives 90000, which is passed to formatTime. A
            // zero or negative value hides the label, though its text is still set.
            long elapsedTime = System.currentTimeMillis() - transaction.getCreatedTime().getTime();
            holder.setVisible(R.id.tv_override_time, elapsedTime > 0);
            holder.setText(R.id.tv_override_time, String.format(getString(R.string.hint_tx_wait), getApp().formatTime(elapsedTime)));
            holder.setText(R.id.tv_override_nonce, "Nonce: " + transaction.getNonce());
        }
    }

    @Override
    public void onListItemClick(EthTxRecordItem item, int position) {
        if (mOnListItemClickListener != null) {
            mOnListItemClickListener.onListItemClick(item, position);
        }
        // The listener is told first; the row is then marked in mDatas, the same list that convert
        // reads.
        mDatas.get(position).setSelected(true);
        ViewHolder viewHolder = (ViewHolder) getRecyclerView()
                .findViewHolderForAdapterPosition(position);
        // If the row is on screen, its radio button is checked directly and the dialog closes
        // after 100 ms, so the check is visible. An off-screen row is only rebound, and the dialog
        // stays open.
        if (viewHolder != null) {
            viewHolder.setChecked(R.id.rb_selector, true);
          getRecyclerView().postDelayed(() -> dismissDialog(TAG), 100);
        } else {
            notifyItemChanged(position);
        }
    }

    @Override
    public OverrideEthTxDialog setOnListItemClickListener(ListDialog.OnListItemClickListener<EthTxRecordItem> listener) {
        this.mOnListItemClickListener = listener;
        return this;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_dialog_override_eth_tx;
    }
}
