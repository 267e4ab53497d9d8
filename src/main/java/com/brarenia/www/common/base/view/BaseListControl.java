package com.brarenia.www.common.base.view;

import androidx.recyclerview.widget.RecyclerView;

import com.zhy.adapter.recyclerview.base.ItemViewDelegate;

import java.util.List;

/**
 * A view that shows a list of E in a RecyclerView and draws its rows itself (it is the adapter's
 * item delegate), with optional pull-to-refresh.
 */
public interface BaseListControl<E> extends ItemViewDelegate<E> {

    RecyclerView getRecyclerView();

    void initRecyclerView();

    RecyclerView.LayoutManager getLayoutManager();

    RecyclerView.ItemDecoration getDecoration();

    RecyclerView.Adapter getAdapter();

    void setAdapter(RecyclerView.Adapter adapter);

    List<E> getDatas();

    void setDatas(List<E> datas);

    E getItem(int position);

    void clearData();

    void notifyDataSetChanged();

    void notifyItemChanged(int position);

    void onListItemClick(E data, int position);

    /* pull to refresh */

    void initRefreshLayout();

    void setRefresh(boolean refresh);

    boolean isEnableRefresh();

    /**
     * Color resource of the refresh spinner, or 0 for the default.
     */
    int getRefreshSchemeColor();

    void onLayoutRefresh();
}
