package com.brarenia.www.common.base.view;

import android.view.View;
import android.view.ViewParent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.brarenia.www.R;
import com.brarenia.www.common.base.presenter.MvpPresenter;
import com.brarenia.www.common.utils.ListUtils;
import com.brarenia.www.common.widget.recyclerview.decoration.DividerDecoration;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A fragment showing mDatas in the RecyclerView R.id.list of its layout. The fragment is the
 * adapter's item delegate (getItemViewLayoutId / isForViewType / convert); subclasses that show
 * more row types add their delegates in setAdapter. When the list sits in a SwipeRefreshLayout and
 * isEnableRefresh() is true, pulling calls onLayoutRefresh(). As a tab page it loads lazily:
 * lazyData() runs when it is first shown (by default it does nothing).
 */
public abstract class BaseListFragment<E, P extends MvpPresenter> extends BaseLazyFragment<P>
        implements BaseListControl<E> {

    /**
     * The adapter is built on this list object, so setDatas and clearData change it in place.
     */
    protected List<E> mDatas = new ArrayList<>();

    protected RecyclerView.Adapter mAdapter;

    protected RecyclerView mRecyclerView;

    protected SwipeRefreshLayout mRefreshLayout;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_base_list;
    }

    @Override
    public void initView() {
        mRecyclerView = mView.findViewById(R.id.list);
        // Set before initRecyclerView: a subclass may inflate views against the list there first.
        if (getLayoutManager() != null) {
            mRecyclerView.setLayoutManager(getLayoutManager());
        }
        initRefreshLayout();
        initRecyclerView();
    }

    @Override
    public void lazyData() {
    }

    @Override
    public RecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    @Override
    public void initRefreshLayout() {
        ViewParent parent = mRecyclerView != null ? mRecyclerView.getParent() : null;
        if (!(parent instanceof SwipeRefreshLayout)) {
            return;
        }
        mRefreshLayout = (SwipeRefreshLayout) parent;
        mRefreshLayout.setEnabled(isEnableRefresh());
        if (getRefreshSchemeColor() != 0) {
            mRefreshLayout.setColorSchemeResources(getRefreshSchemeColor());
        }
        mRefreshLayout.setOnRefreshListener(() -> {
            onLayoutRefresh();
            setRefresh(false);
        });
    }

    @Override
    public void initRecyclerView() {
        RecyclerView.ItemDecoration decoration = getDecoration();
        if (decoration != null) {
            mRecyclerView.addItemDecoration(decoration);
        }
        MultiItemTypeAdapter<E> adapter = new MultiItemTypeAdapter<>(getContext(), mDatas);
        adapter.addItemViewDelegate(this);
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // A click may arrive for a row that is gone after a data change.
                if (ListUtils.isEmpty(mDatas) || position < 0 || position >= mDatas.size()) {
                    return;
                }
                onListItemClick(mDatas.get(position), position);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        setAdapter(adapter);
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(getContext());
    }

    /**
     * A one-pixel divider between rows.
     */
    @Override
    public RecyclerView.ItemDecoration getDecoration() {
        return new DividerDecoration(getContext(), 1);
    }

    @Override
    public RecyclerView.Adapter getAdapter() {
        return mAdapter;
    }

    @Override
    public void setAdapter(RecyclerView.Adapter adapter) {
        mAdapter = adapter;
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public List<E> getDatas() {
        return mDatas;
    }

    @Override
    public void setDatas(List<E> datas) {
        if (mDatas == null) {
            mDatas = new ArrayList<>();
        }
        if (datas == mDatas) {
            notifyDataSetChanged();
            return;
        }
        mDatas.clear();
        if (ListUtils.isNotEmpty(datas)) {
            mDatas.addAll(datas);
        }
        notifyDataSetChanged();
    }

    @Override
    public E getItem(int position) {
        if (isDataEmpty() || position < 0 || position >= mDatas.size()) {
            return null;
        }
        return mDatas.get(position);
    }

    protected boolean isDataEmpty() {
        return ListUtils.isEmpty(mDatas);
    }

    /**
     * Whether the position is the last row of the data.
     */
    protected boolean isLastPosition(int position) {
        return mDatas != null && position == mDatas.size() - 1;
    }

    @Override
    public void clearData() {
        if (mDatas == null) {
            mDatas = new ArrayList<>();
        }
        mDatas.clear();
        notifyDataSetChanged();
    }

    @Override
    public void notifyDataSetChanged() {
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void notifyItemChanged(int position) {
        if (mAdapter != null) {
            mAdapter.notifyItemChanged(position);
        }
    }

    /**
     * Removes the row from the data and the list; the rows after it are rebound so they see
     * their new positions.
     */
    protected void notifyItemRemoved(int position) {
        mDatas.remove(position);
        if (mAdapter != null) {
            mAdapter.notifyItemRemoved(position);
            mAdapter.notifyItemRangeChanged(position, mAdapter.getItemCount());
        }
    }

    @Override
    public boolean isForViewType(E item, int position) {
        return true;
    }

    @Override
    public void onListItemClick(E data, int position) {
    }

    /* ***************************** pull to refresh ***************************** */

    @Override
    public void setRefresh(boolean refresh) {
        if (mRefreshLayout != null) {
            mRefreshLayout.setRefreshing(refresh);
        }
    }

    @Override
    public boolean isEnableRefresh() {
        return false;
    }

    @Override
    public int getRefreshSchemeColor() {
        return 0;
    }

    @Override
    public void onLayoutRefresh() {
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
        setRefresh(false);
    }
}
