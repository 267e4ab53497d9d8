/*
 * Shows a list of addresses as radio rows in a titled list dialog and reports the tapped address
 * to the listener before dismissing. newInstance packs the list and title into the fragment
 * arguments, and onCreate unpacks the list. initData picks the starting selection, convert binds
 * each row against mSelectedAddress, and onListItemClick moves the check mark and records the new
 * choice. mSelectedAddress is dereferenced in convert, so it must be set, by initData or
 * setSelectedAddress, before any row binds.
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

public class SelectAddressDailog  extends SpringTitleListDialog<SelectableAddress, MvpPresenter> {

    public static final String TAG = "SelectAddresseDailog";

    private SelectableAddress mSelectedAddress;

    /**
     * -1 means no row is checked yet, so the first tap has no earlier row to uncheck.
     */
    private int mSelectedPos = -1;

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_dialog_select_coin;
    }

    @Override
    public void injectComponent() {
    }


    /**
     * The list is stored as a Serializable under "arg_address_list", so onCreate can rebuild it
     * whenever the fragment is recreated from its arguments.
     */
    public static SelectAddressDailog newInstance(ArrayList<SelectableAddress> addresses, String title) {
        Bundle args = new Bundle();
        args.putSerializable("arg_address_list", addresses);
        args.putString("arg_title", title);
        SelectAddressDailog fragment = new SelectAddressDailog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            // The arguments fill mDatas only while it is empty, so a list that is already present
            // is kept.
            if (ListUtils.isEmpty(mDatas)) {
                mDatas = (List<SelectableAddress>) getArguments().getSerializable("arg_address_list");
            }
        }
    }

    /**
     * A row is checked when its address name equals the selection's name, so two entries that
     * share a name would both show checked.
     */
    @Override
    public void convert(ViewHolder holder, SelectableAddress selectableAddress, int position) {
        holder.setChecked(R.id.rb_selector, mSelectedAddress.getAddress().getName().equals(selectableAddress.getAddress().getName()));
        String shortAddress = "";
        // An address with a negative id shows its full name; any other id is shortened through
        // shortAddress10.
        if (selectableAddress.getAddress().getId() < 0) {
            shortAddress = selectableAddress.getAddress().getName();
        } else {
            shortAddress = StringUtils.shortAddress10(selectableAddress.getAddress().getName());
        }
        // Only an index of exactly 889 adds the " (MS_DEPLOY_INDEX)" suffix; a null index or any
        // other value shows the plain text.
        Long index = selectableAddress.getAddress().getIndex();
        //部署合约地址使用特定索引值，标明是合约地址
        holder.setText(R.id.tv_coin_symbol, (index != null && index == 889L) ? shortAddress + " (MS_DEPLOY_INDEX)" : shortAddress);
    }

    @Override
    public void onListItemClick(SelectableAddress selectableAddress, int position) {
        if (mSelectedPos != position) {
            if (mSelectedPos != -1) {
                // A holder that is still on screen is unchecked at once. One that has scrolled
                // away comes back null, so notifyItemChanged rebinds it later through convert,
                // which reads mSelectedAddress.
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

        // The selection is recorded and the callback fires even when the same row is tapped twice.
        // The dialog then closes after a 100 ms delay.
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
     * The first loop adopts the first item only when no address was preset. The second loop lets
     * the last item flagged isSelected win and takes mSelectedPos from that item's getIndex, not
     * from its position in the loop.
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

    public SelectAddressDailog setSelectedAddress(SelectableAddress selectableAddress) {
        this.mSelectedAddress = selectableAddress;
        return this;
    }
}
