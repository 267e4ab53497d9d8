package com.brarenia.www.ui.widget.dialog.select;

import android.os.Bundle;

import com.brarenia.www.R;
import com.brarenia.www.common.base.presenter.MvpPresenter;
import com.brarenia.www.common.utils.ListUtils;
import com.brarenia.www.common.widget.dialog.spring.SpringTitleListDialog;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Picker for the derivation path whose xpub is exported. The first path flagged selected is the
 * initial choice, or the first path when none is flagged.
 */
public class SelectXpubPathDailog extends SpringTitleListDialog<XpubPath, MvpPresenter> {

    public static final String TAG = "SelectXpubPathDailog";

    private XpubPath mSelectedPath;

    private int mSelectedPos = -1;

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_dialog_select_coin;
    }

    @Override
    public void injectComponent() {
    }

    /**
     * The list and title go into the arguments bundle, so every entry must be Serializable.
     */
    public static SelectXpubPathDailog newInstance(ArrayList<XpubPath> paths, String title) {
        Bundle args = new Bundle();
        args.putSerializable("arg_xpub_path_list", paths);
        args.putString("arg_title", title);
        SelectXpubPathDailog fragment = new SelectXpubPathDailog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            if (ListUtils.isEmpty(mDatas)) {
                mDatas = (List<XpubPath>) getArguments().getSerializable("arg_xpub_path_list");
            }
        }
    }

    @Override
    public void convert(ViewHolder holder, XpubPath xpubPath, int position) {
        holder.setChecked(R.id.rb_selector, xpubPath == mSelectedPath);
        holder.setText(R.id.tv_coin_symbol, xpubPath.toString());
    }

    @Override
    public void onListItemClick(XpubPath xpubPath, int position) {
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

        mSelectedPath = xpubPath;
        // callback
        if (mOnListItemClickListener != null) {
            mOnListItemClickListener.onListItemClick(mSelectedPath, position);
        }

        dismissDialogDelay(TAG, 100);
    }

    @Override
    public void initData() {
        initSelectedPath();
    }

    private void initSelectedPath() {
        if (mSelectedPath == null) {
            List<XpubPath> datas = getDatas();
            for (int i = 0; i < datas.size(); i++) {
                if (datas.get(i).isSelected()) {
                    mSelectedPath = datas.get(i);
                    mSelectedPos = i;
                    break;
                }
            }
            if (mSelectedPath == null && !ListUtils.isEmpty(datas)) {
                mSelectedPath = datas.get(0);
                mSelectedPos = 0;
            }
        } else {
            mSelectedPos = getDatas().indexOf(mSelectedPath);
        }
        mAdapter.notifyDataSetChanged();
    }

    public XpubPath getSelectedPath() {
        return mSelectedPath;
    }
}
