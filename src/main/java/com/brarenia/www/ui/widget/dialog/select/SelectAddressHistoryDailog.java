/*
 * Lists past addresses as radio rows, each showing a shortened address with a used or unused hint,
 * and passes the tapped one to the listener before closing. The flow matches the address selection
 * dialog: newInstance stores the list and title, onCreate restores the list, and initData sets the
 * first selection. convert then draws rows from mSelectedAddress, and onListItemClick moves the
 * check and reports the choice. convert reads mSelectedAddress, so it must be non-null before rows
 * bind.
 */
package com.brarenia.www.ui.widget.dialog.select;

import android.os.Bundle;

import com.brarenia.www.R;
import com.brarenia.www.common.base.presenter.MvpPresenter;
import com.brarenia.www.common.utils.ListUtils;
import com.brarenia.www.common.utils.StringUtils;
import com.brarenia.www.common.widget.dialog.spring.SpringTitleListDialog;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class SelectAddressHistoryDailog  extends SpringTitleListDialog<SelectableAddress, MvpPresenter> {

    public static final String TAG = "SelectAddressHistoryDailog";

    private SelectableAddress mSelectedAddress;

    private int mSelectedPos = -1;

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_dialog_select_ms_mode;
    }

    @Override
    public void injectComponent() {
    }


    public static SelectAddressHistoryDailog newInstance(ArrayList<SelectableAddress> addresses, String title) {
        Bundle args = new Bundle();
        // The list uses its own key, "arg_address_history_list"; onCreate reads it back under the
        // same string, so the two must stay equal.
        args.putSerializable("arg_address_history_list", addresses);
        args.putString("arg_title", title);
        SelectAddressHistoryDailog fragment = new SelectAddressHistoryDailog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The list is restored only while mDatas is empty, so data already attached is not
        // overwritten.
        if (getArguments() != null) {
            if (ListUtils.isEmpty(mDatas)) {
                mDatas = (List<SelectableAddress>) getArguments().getSerializable("arg_address_history_list");
            }
        }
    }

    @Override
    public void convert(ViewHolder holder, SelectableAddress selectableAddress, int position) {
        // A row is checked by comparing address names rather than object identity, so any entry
        // with the selected name shows checked.
        holder.setChecked(R.id.rb_selector, mSelectedAddress.getAddress().getName().equals(selectableAddress.getAddress().getName()));

        holder.setText(R.id.tv_ms_label, StringUtils.shortAddress10(selectableAddress.getAddress().getName()));

        // The hint shows the used string when getIsUsed is true and the unused string otherwise.
        holder.setText(R.id.tv_ms_hint, selectableAddress.getAddress().getIsUsed() ? getString(R.string.used) : getString(R.string.unused));
    }

    @Override
    public void onListItemClick(SelectableAddress selectableAddress, int position) {
        // Rows are repainted only when the tap lands on a new position. An unchecked holder that
        // has scrolled off is refreshed with notifyItemChanged instead.
        if (mSelectedPos != position) {
            if (mSelectedPos != -1) {
                ViewHolder holder = (ViewHolder) getRecyclerView().findViewHolderForAdapterPosition(mSelectedPos);
                if (holder != null) {
                    holder.setChecked(R.id.rb_selector, false);
                } else {
                    //holder has scroll out
                    notifyItemChanged(mSelectedPos);
                }
            }

            mSelectedPos = position;
            ViewHolder holder = (ViewHolder) getRecyclerView().findViewHolderForAdapterPosition(mSelectedPos);
            if (holder != null) {
                holder.setChecked(R.id.rb_selector, true);
            } else {
                //holder has scroll out
                notifyItemChanged(mSelectedPos);
            }
        }

        // The choice is recorded and reported even when the same row is tapped again, then the
        // dialog closes after 100 ms.
        mSelectedAddress = selectableAddress;
        // callback
        if (mOnListItemClickListener != null) {
            mOnListItemClickListener.onListItemClick(mSelectedAddress, position);
        }

        dismissDialogDelay(TAG, 100);
    }

    @Override
    public void initData() {
        initSelectedAddress();
    }

    /**
     * The first item is the fallback only when nothing was preset. Any item flagged isSelected
     * then overrides it, with the last such item winning and mSelectedPos taken from its getIndex.
     */
    private void initSelectedAddress() {
        // 初始化默认选中
        for (SelectableAddress address : getDatas()) {
            if (mSelectedAddress == null) {
                mSelectedAddress = address;
                break;
            }
        }

        for (SelectableAddress address : getDatas()) {
           if (address.isSelected()) {
               mSelectedPos = address.getIndex();
               mSelectedAddress = address;
           }
        }
        mAdapter.notifyDataSetChanged();
    }

    public SelectableAddress getSelectedAddress() {
        return mSelectedAddress;
    }

    public SelectAddressHistoryDailog setSelectedAddress(SelectableAddress selectableAddress) {
        this.mSelectedAddress = selectableAddress;
        return this;
    }
}
