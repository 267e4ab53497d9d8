/*
 * Base for dialogs that show a single list. It binds a RecyclerView and a root layout and builds a
 * MultiItemTypeAdapter over mDatas, with the dialog itself as the only item delegate. Row clicks
 * go to onListItemClick and then to an optional listener. Subclasses supply the row layout and
 * convert, and may swap in their own data list before the views are set up. mDatas is shared
 * state: the adapter keeps the same list object, so the data methods change it in place and then
 * notify. Theme colors are read in initAllThemeAttrs and applied to the list background and
 * divider.
 */
package com.brarenia.www.common.widget.dialog.list;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.brarenia.www.R;
import com.brarenia.www.common.base.presenter.MvpPresenter;
import com.brarenia.www.common.base.view.BaseListControl;
import com.brarenia.www.common.theme.helpers.MarioResourceHelper;
import com.brarenia.www.common.utils.ListUtils;
import com.brarenia.www.common.utils.StringUtils;
import com.brarenia.www.common.widget.dialog.base.BaseDialog;
import com.brarenia.www.common.widget.recyclerview.decoration.DividerDecoration;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public abstract class ListDialog<E extends Serializable,P extends MvpPresenter> extends BaseDialog<P>
        implements BaseListControl<E> {
    public static final String TAG = "ListMenuDialog";

    @BindView(R.id.list)
    RecyclerView mRecycleView;
    @BindView(R.id.layout_root)
    ViewGroup mRootLayout;

    protected ColorStateList mCustomDialogBgColorStateList;
    protected Drawable mCustomDialogListDivColor;

    /**
     * The adapter created in initRecyclerView wraps this exact list object, so assigning a new
     * list to the field afterwards would leave the adapter showing the old one.
     */
    protected List<E> mDatas = new ArrayList<>();
    protected RecyclerView.Adapter mAdapter;

    protected ListDialog.OnListItemClickListener<E> mOnListItemClickListener;

    @Override
    public int getLayoutId() {
        return R.layout.dialog_base_list;
    }

    @Override
    public void init(Bundle savedInstanceState) {

    }

    @Override
    public void initData() {
    }

    @Override
    public void initView() {
        // A click that reaches the root layout closes the dialog through onRootLayoutClick, which
        // subclasses can override.
        mRootLayout.setOnClickListener(v -> onRootLayoutClick());
        initRefreshLayout();
        initRecyclerView();
    }

    protected void onRootLayoutClick() {
        dismissDialog(TAG);
    }

    @Override
    public void initRefreshLayout(){
    }

    @Override
    public RecyclerView getRecyclerView(){
        return mRecycleView;
    }

    @Override
    public void injectComponent() {
    }

    @Override
    public P getMvpPresenter(){
        return null;
    }

    @Override
    public void initRecyclerView() {
        if (getLayoutManager() == null || getItemViewLayoutId() == 0) {
            new RuntimeException("must implement getLayoutManager or getItemViewLayoutId");
        }
        // getLayoutManager is called again here, and it builds a fresh manager on each call; the
        // default is a vertical LinearLayoutManager.
        if (getLayoutManager() != null) {
            mRecycleView.setLayoutManager(getLayoutManager());
        }
        // getDecoration also builds a new decoration on each call, and addItemDecoration adds to
        // any already present, so running initRecyclerView twice would stack dividers.
        if (getDecoration() != null) {
            mRecycleView.addItemDecoration(getDecoration());
        }
        // The dialog registers itself as the one delegate, so every row uses getItemViewLayoutId
        // and convert, and isForViewType returning true accepts all items.
        MultiItemTypeAdapter adapter = new MultiItemTypeAdapter<>(getBaseActivity(), mDatas);
        adapter.addItemViewDelegate(this);
        MultiItemTypeAdapter.OnItemClickListener onItemClickListener = new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Positions outside 0..size-1, such as -1, are dropped rather than passed on to
                // onListItemClick.
                if (ListUtils.isEmpty(mDatas)) return;
                if (position < 0 || position > mDatas.size() - 1) return;
                onListItemClick(mDatas.get(position), position);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Returning false leaves long presses unhandled.
                return false;
            }
        };
        adapter.setOnItemClickListener(onItemClickListener);
        setAdapter(adapter);

        // The background uses mCustomDialogBgColorStateList, which stays null until
        // initAllThemeAttrs has run.
        setRVBackground();
    }

    @Override
    public RecyclerView.Adapter getAdapter() {
        return mAdapter;
    }

    @Override
    public void setAdapter(RecyclerView.Adapter adapter) {
        mAdapter = adapter;
        mRecycleView.setAdapter(mAdapter);
    }

    @Override
    public List<E> getDatas() {
        return mDatas;
    }

    @Override
    public void setDatas(List<E> datas) {
        // Clears and refills the list the adapter already holds instead of assigning a new one.
        // When StringUtils.isEmpty reports the input empty, the list is only cleared; for example,
        // three items given to a five-row list leave three rows after the notify.
        if (mDatas == null) {
            mDatas = new ArrayList<>();
        }
        mDatas.clear();
        if (!StringUtils.isEmpty(datas)) {
            mDatas.addAll(datas);
        }
        notifyDataSetChanged();
    }

    @Override
    public E getItem(int position) {
        // Returns null instead of throwing for an empty list or for a position outside
        // 0..getItemCount()-1; the upper bound comes from the adapter's count.
        if (isDataEmpty()) return null;
        if (position >= 0 && position < getItemCount()) {
            return getDatas().get(position);
        } else {
            return null;
        }
    }

    protected boolean isDataEmpty() {
        return StringUtils.isEmpty(mDatas);
    }

    @Override
    public void notifyDataSetChanged() {
        // mAdapter is set in initRecyclerView, so this and the other notify methods need that call
        // to have run first.
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void notifyItemChanged(int position) {
        mAdapter.notifyItemChanged(position);
    }

    protected void notifyItemRemoved(int position){
        // Removes the row from the shared list before telling the adapter. getItemCount is read
        // after the removal, so with five rows, removing position 1 passes (1, 4) to the range
        // change.
        mDatas.remove(position);
        mAdapter.notifyItemRemoved(position);
        mAdapter.notifyItemRangeChanged(position, getItemCount());
    }

    private int getItemCount(){
        return mAdapter.getItemCount();
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(getContext());
    }

    /**
     * 初始化默认的Divider
     */
    @Override
    public RecyclerView.ItemDecoration getDecoration() {
        // The left and right padding share one dimension. The divider drawable comes from the
        // theme and is null until initAllThemeAttrs runs.
        int dividerPadding = getResources().getDimensionPixelOffset(R.dimen.dp_25);
        return new DividerDecoration(getBaseActivity(), 1)
                .setDivider(mCustomDialogListDivColor)
                .setDividerLeftPadding(dividerPadding)
                .setDividerRightPadding(dividerPadding);
    }

    /***************************** item相关 ****************************/
    @Override
    public boolean isForViewType(E item, int position) {
        // There is a single row type, so this delegate accepts every item.
        return true;
    }

    /***************************** 数据操作 *****************************/
    @Override
    public void clearData() {
        // Like setDatas, this empties the shared list in place so the adapter sees the change.
        if (mDatas == null) {
            mDatas = new ArrayList<>();
        }
        mDatas.clear();
        notifyDataSetChanged();
    }
    /***************************** Item Click *****************************/

    @Override
    public void onListItemClick(E data, int position) {
        // With no listener set, a click does nothing here; subclasses may still act after calling
        // super.
        if (mOnListItemClickListener != null) {
            mOnListItemClickListener.onListItemClick(data, position);
        }
    }

    /**
     * Returns the dialog so the call can be chained after newInstance.
     */
    public ListDialog setOnListItemClickListener(OnListItemClickListener<E> l) {
        mOnListItemClickListener = l;
        return this;
    }

    public interface OnListItemClickListener<E> {
        void onListItemClick(E data, int position);
    }

    /**
     * ********************** 下拉刷新 **********************************
     */
    @Override
    public void setRefresh(boolean refresh) {
    }

    @Override
    public boolean isEnableRefresh() {
        // Pull-to-refresh is off for list dialogs, so the refresh methods around this do nothing.
        return false;
    }

    @Override
    public int getRefreshSchemeColor(){return 0;}

    @Override
    public void onLayoutRefresh() {

    }

    @Override
    public boolean isCancelable() {
        return true;
    }

    @Override
    public void initAllThemeAttrs() {
        // Reads the dialog background tint and the divider drawable from the current theme; these
        // feed setRVBackground and getDecoration.
        MarioResourceHelper marioResourceHelper = MarioResourceHelper.getInstance(getContext());
        mCustomDialogBgColorStateList = marioResourceHelper.getColorStateListByAttr(R.attr.custom_attr_dialog_bg_color);
        mCustomDialogListDivColor = marioResourceHelper.getDrawableByAttr(R.attr.custom_attr_dialog_list_div_color);
    }

    @Override
    public void notifyByThemeChanged() {
        // Colors are reloaded before the background is reapplied and the rows are rebound, so both
        // pick up the new theme. The divider decoration added in initRecyclerView keeps the
        // drawable it was given.
        super.notifyByThemeChanged();
        initAllThemeAttrs();
        setRVBackground();
        notifyDataSetChanged();
    }

    protected void setRVBackground() {
        // The corner shape is set first and then tinted, so it keeps its outline while taking the
        // theme color.
        getRecyclerView().setBackgroundResource(R.drawable.bg_dialog_corner);
        getRecyclerView().setBackgroundTintList(mCustomDialogBgColorStateList);
    }
}
