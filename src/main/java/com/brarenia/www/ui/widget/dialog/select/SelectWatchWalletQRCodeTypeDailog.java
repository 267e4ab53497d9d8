/*
 * A dialog for choosing the coin type of a watch-wallet QR code. newInstance passes the selectable
 * types, the title and a default symbol. initData settles on one type: a preset from
 * setSelectedCoinType, else the first whose symbol matches the default ignoring case, else the
 * first item. It then flags that type and records its index. convert checks a row when its coin
 * type matches the selected one, using BTC-specific texts for BTC and symbol-formatted texts
 * otherwise. A click stores the type, notifies the listener and schedules dismissal after 100 ms.
 */
package com.brarenia.www.ui.widget.dialog.select;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.brarenia.www.R;
import com.brarenia.www.common.base.presenter.MvpPresenter;
import com.brarenia.www.common.utils.ListUtils;
import com.brarenia.www.common.widget.dialog.spring.SpringTitleListDialog;
import com.brarenia.www.model.coin.utils.CoinType;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class SelectWatchWalletQRCodeTypeDailog extends SpringTitleListDialog<SelectableCoinType, MvpPresenter> {
    public static final String TAG = "SelectWatchWalletQRCodeTypeDailog";

    private int mSelectedPos = -1;
    private SelectableCoinType mSelectedCoinType;
    /**
     * Replaced in onCreate by the argument whenever arguments exist, so it can become null when no
     * symbol was passed.
     */
    private String defaultSymbol = "BTC";

    public static SelectWatchWalletQRCodeTypeDailog newInstance(ArrayList<SelectableCoinType> seletableCoinTypelist,
                                                                String title,
                                                                String symbol) {
        Bundle args = new Bundle();
        args.putSerializable("arg_qrcode_type_list", seletableCoinTypelist);
        args.putString("arg_title", title);
        args.putString("arg_parameter_general_1",symbol);
        SelectWatchWalletQRCodeTypeDailog fragment = new SelectWatchWalletQRCodeTypeDailog();
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            if (ListUtils.isEmpty(mDatas)) {
                // Data present before onCreate is kept; the argument list is used only when mDatas
                // is empty.
                mDatas = (List<SelectableCoinType>) getArguments().getSerializable("arg_qrcode_type_list");
            }
            // Stored with putString; reading it back through getSerializable yields the same
            // String, or null if absent.
            defaultSymbol = (String) getArguments().getSerializable("arg_parameter_general_1");
        }
    }

    @Override
    public void injectComponent() {
    }

    @Override
    public void convert(ViewHolder holder, SelectableCoinType seletableCoinType, int position) {
        CoinType coinType = seletableCoinType.getCoinType();
        // Rows are checked by CoinType identity, and mSelectedCoinType is dereferenced, so
        // initData must have chosen a type before binding.
        holder.setChecked(R.id.rb_selector, mSelectedCoinType.getCoinType() == coinType);
        // BTC gets its own label and tip strings; other types format their symbol into a shared
        // template.
        holder.setText(R.id.tv_ms_label, coinType == CoinType.BTC
                ? getString(R.string.cold_wallet_qrcode_type_btc)
                : String.format(getString(R.string.cold_wallet_qrcode_type_others), coinType.getSymbol()));
        holder.setText(R.id.tv_ms_hint, coinType == CoinType.BTC
                ? getString(R.string.cold_wallet_qrcode_type_btc_tip)
                : String.format(getString(R.string.cold_wallet_qrcode_type_others_tip), coinType.getSymbol()));
    }

    @Override
    public void onListItemClick(SelectableCoinType seletableCoinType, int position) {
        if (mSelectedPos != position) {
            if (mSelectedPos != -1) {
                ViewHolder holder = (ViewHolder) getRecyclerView().findViewHolderForAdapterPosition(mSelectedPos);
                if (holder != null) {
                    holder.setChecked(R.id.rb_selector, false);
                } else {
                    notifyItemChanged(mSelectedPos);
                }
            }

            mSelectedPos = position;

            ViewHolder holder = (ViewHolder) getRecyclerView().findViewHolderForAdapterPosition(position);
            if (holder != null) {
                holder.setChecked(R.id.rb_selector, true);
            } else {
                notifyItemChanged(position);
            }
        }
        // Stored on every click, even when the row is already checked.
        mSelectedCoinType = seletableCoinType;
        if (mOnListItemClickListener != null) {
            mOnListItemClickListener.onListItemClick(seletableCoinType, position);
        }

        dismissDialogDelay(TAG, 100);
    }

    @Override
    public void initData() {
        initSelectedCoinType();
    }

    private void initSelectedCoinType() {
        // A preset type wins; otherwise the symbol is matched ignoring case, e.g. a default of
        // "btc" selects the BTC entry.
        if (defaultSymbol != null && mSelectedCoinType == null) {
            for (SelectableCoinType coinType : getDatas()) {
                if (coinType.getCoinType().getSymbol().equalsIgnoreCase(defaultSymbol)) {
                    mSelectedCoinType = coinType;
                    break;
                }
            }
        }
        // Falls back to the first entry; an empty list leaves the selection null.
        if (mSelectedCoinType == null) {
            for (SelectableCoinType coinType : getDatas()) {
                mSelectedCoinType = coinType;
                break;
            }
        }

        for (SelectableCoinType coinType : getDatas()) {
            // This match is case-sensitive and flags every entry sharing the symbol.
            if (mSelectedCoinType.getCoinType().getSymbol().equals(coinType.getCoinType().getSymbol())) {
                coinType.setSelected(true);
                // The position comes from the entry's own index rather than the loop counter, so
                // those indices must equal adapter positions for click unchecking to hit the right
                // row.
                mSelectedPos = coinType.getIndex();
            } else {
                coinType.setSelected(false);
            }
        }
        // Rebinds all rows so the resolved selection shows.
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_dialog_select_ms_mode;
    }

    public SelectableCoinType getSelectedCoinType() {
        return mSelectedCoinType;
    }

    /**
     * Returns this for chaining; a preset set before initData overrides the default symbol.
     */
    public SelectWatchWalletQRCodeTypeDailog setSelectedCoinType(SelectableCoinType selectedCoinType) {
        mSelectedCoinType = selectedCoinType;
        return this;
    }
}
