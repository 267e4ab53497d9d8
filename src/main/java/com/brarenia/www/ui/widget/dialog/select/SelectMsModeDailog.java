/*
 * A single-choice dialog over MsMode entries, where each entry's own selected flag drives its
 * radio button. The list arrives through fragment arguments. A caller may preset a choice with
 * setSelectedMsMode, and initData turns it into flags and a row position. A click clears the old
 * entry's flag, sets the new one, updates visible rows or marks them changed, notifies the
 * listener and schedules dismissal after 100 ms.
 */
package com.brarenia.www.ui.widget.dialog.select;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.brarenia.www.R;
import com.brarenia.www.common.base.presenter.MvpPresenter;
import com.brarenia.www.common.utils.ListUtils;
import com.brarenia.www.common.widget.dialog.spring.SpringTitleListDialog;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.io.Serializable;
import java.util.List;

public class SelectMsModeDailog extends SpringTitleListDialog<MsMode, MvpPresenter> {
    public static final String TAG = "SelectMsModeDailog";

    /**
     * Position of the flagged entry, or -1 when none is flagged.
     */
    private int mSelectedPos = -1;
    /**
     * Preset or clicked entry; initData matches it against the list with equals.
     */
    private MsMode mSelectedMsMode;

    public static SelectMsModeDailog newInstance(List<MsMode> msModeList, String title) {
        Bundle args = new Bundle();
        args.putSerializable("arg_ms_mode_list", (Serializable) msModeList);
        args.putString("arg_title", title);
        SelectMsModeDailog fragment = new SelectMsModeDailog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Data set before onCreate is kept; the argument list fills mDatas only when it is
            // empty.
            if (ListUtils.isEmpty(mDatas)) {
                mDatas = (List<MsMode>) getArguments().getSerializable("arg_ms_mode_list");
            }
        }
    }

    @Override
    public void injectComponent() {
    }

    @Override
    public void convert(ViewHolder holder, MsMode msMode, int position) {
        // The radio state comes from the entry's flag, so onListItemClick and initSelectedCoin
        // must keep exactly the right entries flagged.
        holder.setChecked(R.id.rb_selector, msMode.isSelected());
        // The label joins the two counts with a dash, e.g. 2 required and 3 owners gives "2-3";
        // the hint formats the same two numbers into the string resource.
        holder.setText(R.id.tv_ms_label, msMode.getRequireNum() + "-" + msMode.getOwnerNum());
        holder.setText(R.id.tv_ms_hint, String.format(getString(R.string.hint_ms_mode_select),
                msMode.getRequireNum(), msMode.getOwnerNum()));
    }

    @Override
    public void onListItemClick(MsMode msMode, int position) {
        if (mSelectedPos != position) {
            if (mSelectedPos != -1) {
                ViewHolder holder1 = (ViewHolder) getRecyclerView().findViewHolderForAdapterPosition(mSelectedPos);
                if (holder1 != null) {
                    holder1.setChecked(R.id.rb_selector, false);
                } else {
                    notifyItemChanged(mSelectedPos);
                }
                // The old entry's flag is cleared as well, so a later rebind of that row shows it
                // unchecked.
                getDatas().get(mSelectedPos).setSelected(false);
            }

            mSelectedPos = position;
            getDatas().get(mSelectedPos).setSelected(true);

            ViewHolder holder = (ViewHolder) getRecyclerView().findViewHolderForAdapterPosition(position);
            if (holder != null) {
                holder.setChecked(R.id.rb_selector, true);
            } else {
                notifyItemChanged(position);
            }

            // Updated only when the position changes; clicking the current row leaves it as it
            // was.
            mSelectedMsMode = msMode;
        }

        if (mOnListItemClickListener != null) {
            mOnListItemClickListener.onListItemClick(msMode, position);
        }

        dismissDialogDelay(TAG, 100);
    }

    @Override
    public void initData() {
        initSelectedCoin();
    }

    private void initSelectedCoin() {
        if (mSelectedMsMode != null) {
            for (MsMode msMode : getDatas()) {
                // Entries equal to the preset are flagged and all others cleared, so stale flags
                // from an earlier showing are dropped.
                if (msMode.equals(mSelectedMsMode)) {
                    msMode.setSelected(true);
                    continue;
                } else {
                    msMode.setSelected(false);
                }
            }
            // The preset object itself is flagged too, since it may be an equal copy rather than
            // the list's own instance.
            mSelectedMsMode.setSelected(true);
            // indexOf also uses equals; a preset not found in the list leaves the position at -1.
            mSelectedPos = getDatas().indexOf(getSelectedMsMode());
        } else {
            // With no preset, every flag is cleared and mSelectedPos stays -1.
            for (MsMode msMode : getDatas()) {
                msMode.setSelected(false);
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_dialog_select_ms_mode;
    }

    public MsMode getSelectedMsMode() {
        return mSelectedMsMode;
    }

    /**
     * Returns this for chaining; the value is read by initSelectedCoin.
     */
    public SelectMsModeDailog setSelectedMsMode(MsMode selectedMsMode) {
        mSelectedMsMode = selectedMsMode;
        return this;
    }
}
