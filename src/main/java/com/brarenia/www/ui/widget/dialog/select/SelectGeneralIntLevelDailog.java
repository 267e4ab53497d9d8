/*
 * Lets the user pick one integer level from a titled list. Row text comes from parallel title and
 * subtitle lists indexed by row position. newInstance stores the levels, both string lists and the
 * initial level, and onCreate restores them. initData then flags the level whose value matches and
 * records its index as mSelectedPos. convert checks rows by level value and disables negative
 * levels, and onListItemClick moves the check, records the chosen level and reports it before
 * closing.
 */
package com.brarenia.www.ui.widget.dialog.select;

import android.os.Bundle;

import com.brarenia.www.R;
import com.brarenia.www.common.base.presenter.MvpPresenter;
import com.brarenia.www.common.utils.ListUtils;
import com.brarenia.www.common.widget.dialog.spring.SpringTitleListDialog;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.io.Serializable;
import java.util.List;

public class SelectGeneralIntLevelDailog extends SpringTitleListDialog<GeneralIntLevel, MvpPresenter> {

    public static final String TAG = "SelectGeneralIntLevelDailog";

    private GeneralIntLevel mSelectedIntLevel;
    private int mSelectedPos = -1;
    /**
     * The position-indexed labels for each row. Missing or extra entries are allowed, because
     * getItemText returns "" for any position outside the list.
     */
    private List<String> titleList;
    private List<String> subTitleList;

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_dialog_select_ms_mode;
    }

    @Override
    public void injectComponent() {
    }


    /**
     * @param titleList 标题
     * @param subTitleList 子标题
     */
    public static SelectGeneralIntLevelDailog newInstance(List<GeneralIntLevel> intLevels, List<String> titleList, List<String> subTitleList, GeneralIntLevel intLevel, String title) {
        Bundle args = new Bundle();
        // These casts mean the lists and the level must be Serializable at run time, or
        // newInstance throws ClassCastException.
        args.putSerializable("arg_miner_int_level_list", (Serializable) intLevels);
        args.putSerializable("arg_parameter_general_1", (Serializable) titleList);
        args.putSerializable("arg_parameter_general_2", (Serializable) subTitleList);
        args.putSerializable("arg_parameter_general_3", intLevel);
        args.putString("arg_title", title);
        SelectGeneralIntLevelDailog fragment = new SelectGeneralIntLevelDailog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            if (ListUtils.isEmpty(mDatas)) {
                mDatas = (List<GeneralIntLevel>) getArguments().getSerializable("arg_miner_int_level_list");
            }
            titleList = (List<String>) getArguments().getSerializable("arg_parameter_general_1");
            subTitleList = (List<String>) getArguments().getSerializable("arg_parameter_general_2");
            // The level from the arguments is used only if setSelectedMinerFeeLevel has not
            // already set one.
            if (mSelectedIntLevel == null) {
                mSelectedIntLevel = (GeneralIntLevel) getArguments().getSerializable("arg_parameter_general_3");
            }
        }
    }

    @Override
    public void convert(ViewHolder holder, GeneralIntLevel level, int position) {
        // Rows are matched by level value, not by object, so a copy of the chosen level still
        // checks its row.
        holder.setChecked(R.id.rb_selector, level.getLevel() == mSelectedIntLevel.getLevel());

        holder.setText(R.id.tv_ms_label, getItemText(position));

        // With a null or empty subtitle list the hint view is hidden. Otherwise each row shows its
        // subtitle, or "" when the list is shorter than the data.
        if (subTitleList == null || subTitleList.size() == 0) {// 如果没有副标题，隐藏副标题布局
            holder.setVisible(R.id.tv_ms_hint, false);
        } else {
            holder.setText(R.id.tv_ms_hint, getItemSubText(position));
        }

        // A negative level marks an unavailable option: the row is dimmed to 0.3 alpha and
        // disabled. Both settings are reset for other levels, because holders are reused.
        if (level.getLevel() < 0) {
            holder.itemView.setAlpha(0.3f);
            holder.itemView.setEnabled(false);
        } else {
            holder.itemView.setAlpha(1f);
            holder.itemView.setEnabled(true);
        }
    }

    /**
     * titleList must be non-null here. A position of -1 or one past the end returns "" instead of
     * throwing.
     */
    public String getItemText(int position) {
        if (position > -1 && position < titleList.size()) {
            return titleList.get(position);
        }

        return "";
    }

    public String getItemSubText(int position) {
        if (position > -1 && position < subTitleList.size()) {
            return subTitleList.get(position);
        }

        return "";
    }

    @Override
    public void onListItemClick(GeneralIntLevel minerIntLevel, int position) {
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

        mSelectedIntLevel = minerIntLevel;
        // callback
        if (mOnListItemClickListener != null) {
            mOnListItemClickListener.onListItemClick(minerIntLevel, position);
        }

        dismissDialogDelay(TAG, 100);
    }

    @Override
    public void initData() {
        initSelectedFeeLevel();
    }

    /**
     * With no preset, the item whose index is 0 becomes the choice. Every item whose level equals
     * the choice is then flagged, and mSelectedPos takes the index of the last such item.
     */
    private void initSelectedFeeLevel() {
        // 初始化默认选中
        for (GeneralIntLevel intLevel : getDatas()) {
            if (mSelectedIntLevel == null && intLevel.getIndex() == 0) {
                mSelectedIntLevel = intLevel;
                break;
            }
        }

        for (GeneralIntLevel intLevel : getDatas()) {
           if (mSelectedIntLevel.getLevel() == intLevel.getLevel()) {
              intLevel.setSelected(true);
              mSelectedPos = intLevel.getIndex();
            } else {
                intLevel.setSelected(false);
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    public GeneralIntLevel getmSelectedIntLevel() {
        return mSelectedIntLevel;
    }

    public SelectGeneralIntLevelDailog setSelectedMinerFeeLevel(GeneralIntLevel selectedIntLevel) {
        this.mSelectedIntLevel = selectedIntLevel;
        return this;
    }
}
