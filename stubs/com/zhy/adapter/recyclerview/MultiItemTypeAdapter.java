// Small stand-in replacement written for this project: a RecyclerView adapter whose rows are
// drawn by ItemViewDelegates, one per view type, chosen per item by isForViewType.
package com.zhy.adapter.recyclerview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class MultiItemTypeAdapter<T> extends RecyclerView.Adapter<ViewHolder> {

    protected Context mContext;
    protected List<T> mDatas;

    /** Delegates by view type, in the order they were added; the first that accepts an item wins. */
    private final Map<Integer, ItemViewDelegate<T>> mDelegates = new LinkedHashMap<>();
    private OnItemClickListener mOnItemClickListener;
    /** Rows a wrapper shows above the data (its headers), learnt when rows are bound. */
    private int mPositionOffset;

    public MultiItemTypeAdapter(Context context, List<T> datas) {
        mContext = context;
        mDatas = datas;
    }

    /** Adds a delegate under the next free small view type. */
    public MultiItemTypeAdapter<T> addItemViewDelegate(ItemViewDelegate<T> delegate) {
        int viewType = mDelegates.size();
        while (mDelegates.containsKey(viewType)) {
            viewType++;
        }
        mDelegates.put(viewType, delegate);
        return this;
    }

    /** Adds a delegate under the given view type (the callers use its layout id). */
    public MultiItemTypeAdapter<T> addItemViewDelegate(int viewType, ItemViewDelegate<T> delegate) {
        mDelegates.put(viewType, delegate);
        return this;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemViewType(int position) {
        T item = mDatas.get(position);
        for (Map.Entry<Integer, ItemViewDelegate<T>> entry : mDelegates.entrySet()) {
            if (entry.getValue().isForViewType(item, position)) {
                return entry.getKey();
            }
        }
        throw new IllegalArgumentException("No ItemViewDelegate accepts the item at position " + position);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemViewDelegate<T> delegate = mDelegates.get(viewType);
        final ViewHolder holder = ViewHolder.createViewHolder(mContext, parent, delegate.getItemViewLayoutId());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(v, holder, dataPosition(holder));
                }
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return mOnItemClickListener != null
                        && mOnItemClickListener.onItemLongClick(v, holder, dataPosition(holder));
            }
        });
        return holder;
    }

    /**
     * Binds the item at the position (an index into the data list). The delegate is told the row's
     * position in the RecyclerView, which counts any header rows a wrapper adds above the data.
     */
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        T item = mDatas.get(position);
        ItemViewDelegate<T> delegate = mDelegates.get(holder.getItemViewType());
        if (delegate == null) {
            delegate = mDelegates.get(getItemViewType(position));
        }
        int rowPosition = holder.getAbsoluteAdapterPosition();
        if (rowPosition != RecyclerView.NO_POSITION) {
            mPositionOffset = rowPosition - position;
        }
        delegate.convert(holder, item, rowPosition == RecyclerView.NO_POSITION ? position : rowPosition);
    }

    /** The index in the data list of the item shown by the holder, NO_POSITION if none. */
    private int dataPosition(ViewHolder holder) {
        int rowPosition = holder.getAbsoluteAdapterPosition();
        return rowPosition == RecyclerView.NO_POSITION ? RecyclerView.NO_POSITION : rowPosition - mPositionOffset;
    }

    @Override
    public int getItemCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    public interface OnItemClickListener {
        /** position is the clicked item's index in the data list (header rows not counted). */
        void onItemClick(View view, RecyclerView.ViewHolder holder, int position);

        boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position);
    }
}
