/*
 * A single-choice list dialog over plain strings, with an optional subtitle for each row.
 * newInstance packs the strings, the subtitles, the preselected value and the title into fragment
 * arguments, and onCreate reads them back. initData then finds the row holding that value. convert
 * checks a row's radio button when its text equals the selected value. A click moves the check,
 * stores the value, passes it to the listener and schedules dismissal after 100 ms.
 */
package com.brarenia.www.ui.widget.dialog.select;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.brarenia.www.R;
import com.brarenia.www.common.base.presenter.MvpPresenter;
import com.brarenia.www.common.utils.ListUtils;
import com.brarenia.www.common.widget.dialog.spring.SpringTitleListDialog;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class SelectGeneralStringDailog extends SpringTitleListDialog<String, MvpPresenter> {

    public static final String TAG = "SelectGeneralStringDailog";

    /**
     * Adapter position of the checked row, or -1 when nothing is checked; onListItemClick uses it
     * to find the row to uncheck.
     */
    private int mSelectedPos = -1;
    /**
     * Selected string; rows are checked by equality with it, so every row holding an equal string
     * shows as checked.
     */
    private String mSelectedStringValue;
    /**
     * Subtitles matched to mDatas by position; a null or empty list hides the hint view.
     */
    private List<String> subTitleList;

    public static SelectGeneralStringDailog newInstance(ArrayList<String> mStringList,
                                                        ArrayList<String> mStringListSub,
                                                        String mSelectedSeed,
                                                        String title) {
        Bundle args = new Bundle();
        args.putSerializable("arg_parameter_general_1", mStringList);
        args.putSerializable("arg_parameter_general_2", mStringListSub);
        args.putSerializable("arg_parameter_general_3", mSelectedSeed);
        args.putString("arg_title", title);
        SelectGeneralStringDailog fragment = new SelectGeneralStringDailog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Data already present is kept; the argument list is only used when mDatas is empty.
            if (ListUtils.isEmpty(mDatas)) {
                mDatas = (List<String>) getArguments().getSerializable("arg_parameter_general_1");
            }
            subTitleList = (List<String>) getArguments().getSerializable("arg_parameter_general_2");
            // A value already held takes precedence over the seed passed to newInstance.
            if (mSelectedStringValue == null) {
                mSelectedStringValue = (String) getArguments().getSerializable("arg_parameter_general_3");
            }
        }
    }

    @Override
    public void injectComponent() {
    }

    @Override
    public void convert(ViewHolder holder, final String printerInfo, int position) {
        // The check comes from mSelectedStringValue rather than mSelectedPos, so a row rebound
        // after notifyItemChanged reflects the value stored in onListItemClick.
        holder.setChecked(R.id.rb_selector, printerInfo.equals(mSelectedStringValue));
        holder.setText(R.id.tv_ms_label, getItemText(position));
        if (subTitleList == null || subTitleList.size() == 0) {
            holder.setVisible(R.id.tv_ms_hint, false);
        } else {
            holder.setText(R.id.tv_ms_hint, getItemSubText(position));
        }

        // Holders are recycled, so full opacity and enabled state are restored on every bind.
        holder.itemView.setAlpha(1f);
        holder.itemView.setEnabled(true);
    }

    /**
     * Out-of-range positions yield an empty string; e.g. position 5 with three items gives "".
     */
    public String getItemText(int position) {
        String result = "";
        if (position > -1 && position < mDatas.size()) {
            result = mDatas.get(position);
        }
        return result;
    }

    public String getItemSubText(int position) {
        String result = "";
        // A subtitle list shorter than the data gives "" for the extra rows; e.g. two subtitles
        // and three items leave row 2 blank.
        if (position > -1 && position < subTitleList.size()) {
            result = subTitleList.get(position);
        }
        return result;
    }

    @Override
    public void onListItemClick(String model, int position) {
        // Tapping the row that is already checked skips the radio updates but still stores the
        // value, notifies the listener and dismisses.
        if (mSelectedPos != position) {
            if (mSelectedPos != -1) {
                // An on-screen old row is unchecked directly; an off-screen one is marked changed
                // so it rebinds unchecked when it scrolls back.
                ViewHolder holder1 = (ViewHolder) getRecyclerView().findViewHolderForAdapterPosition(mSelectedPos);
                if (holder1 != null) {
                    holder1.setChecked(R.id.rb_selector, false);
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
        // Stored on every click, including repeats of the same row.
        mSelectedStringValue = model;

        if (mOnListItemClickListener != null) {
            mOnListItemClickListener.onListItemClick(model, position);
        }

        // The listener has already run by the time dismissal is scheduled.
        dismissDialogDelay(TAG, 100);
    }

    @Override
    public void initData() {
        initSelectedValue();
    }

    private void initSelectedValue() {
        // The loop does not break, so the last match wins; e.g. ["A","B","A"] with seed "A" gives
        // position 2, and no match leaves -1.
        for (int i = 0; i < getDatas().size(); i++) {
            String info = getDatas().get(i);
            if (info.equals(mSelectedStringValue)) {
                mSelectedPos = i;
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_dialog_select_ms_mode;
    }

}
