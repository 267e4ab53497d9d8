// Small stand-in replacement written for this project: a RecyclerView item decoration that keeps
// the section header row of the topmost visible rows drawn pinned at the top of the list. Header
// rows are those whose adapter view type is one of the types given to the Builder; the next
// header pushes the pinned one up as it arrives.
package com.oushangfeng.pinnedsectionitemdecoration;

import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public class PinnedHeaderItemDecoration extends RecyclerView.ItemDecoration {

    private final int[] mPinnedTypes;

    private RecyclerView.Adapter mAdapter;
    private RecyclerView.ViewHolder mHeaderHolder;
    private int mHeaderType = -1;
    private int mHeaderPosition = RecyclerView.NO_POSITION;
    private boolean mDataChanged;

    private final RecyclerView.AdapterDataObserver mObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            mDataChanged = true;
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            mDataChanged = true;
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            mDataChanged = true;
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            mDataChanged = true;
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            mDataChanged = true;
        }
    };

    private PinnedHeaderItemDecoration(Builder builder) {
        mPinnedTypes = builder.mPinnedTypes;
    }

    private boolean isPinnedType(int viewType) {
        for (int type : mPinnedTypes) {
            if (type == viewType) {
                return true;
            }
        }
        return false;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        RecyclerView.Adapter adapter = parent.getAdapter();
        if (adapter == null || parent.getChildCount() == 0) {
            return;
        }
        if (adapter != mAdapter) {
            if (mAdapter != null) {
                mAdapter.unregisterAdapterDataObserver(mObserver);
            }
            mAdapter = adapter;
            mAdapter.registerAdapterDataObserver(mObserver);
            mHeaderHolder = null;
            mHeaderType = -1;
            mHeaderPosition = RecyclerView.NO_POSITION;
        }
        int firstPosition = parent.getChildAdapterPosition(parent.getChildAt(0));
        if (firstPosition == RecyclerView.NO_POSITION || firstPosition >= adapter.getItemCount()) {
            return;
        }
        // The header of the first visible row is the nearest pinned-type row at or above it.
        int headerPosition = RecyclerView.NO_POSITION;
        for (int p = firstPosition; p >= 0; p--) {
            if (isPinnedType(adapter.getItemViewType(p))) {
                headerPosition = p;
                break;
            }
        }
        if (headerPosition == RecyclerView.NO_POSITION) {
            return;
        }
        int headerType = adapter.getItemViewType(headerPosition);
        if (mHeaderHolder == null || headerType != mHeaderType) {
            mHeaderHolder = adapter.createViewHolder(parent, headerType);
            mHeaderType = headerType;
            mHeaderPosition = RecyclerView.NO_POSITION;
        }
        if (headerPosition != mHeaderPosition || mDataChanged) {
            adapter.onBindViewHolder(mHeaderHolder, headerPosition);
            mHeaderPosition = headerPosition;
            mDataChanged = false;
        }
        View header = mHeaderHolder.itemView;
        measureAndLayout(parent, header);

        // The next header row below pushes the pinned one up once it reaches it.
        int offset = 0;
        for (int i = 1; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION || position <= headerPosition) {
                continue;
            }
            if (isPinnedType(adapter.getItemViewType(position))) {
                int top = child.getTop() - parent.getPaddingTop();
                if (top < header.getHeight()) {
                    offset = top - header.getHeight();
                }
                break;
            }
        }

        int save = c.save();
        c.clipRect(parent.getPaddingLeft(), parent.getPaddingTop(),
                parent.getWidth() - parent.getPaddingRight(), parent.getHeight() - parent.getPaddingBottom());
        c.translate(parent.getPaddingLeft(), parent.getPaddingTop() + offset);
        header.draw(c);
        c.restoreToCount(save);
    }

    private static void measureAndLayout(RecyclerView parent, View header) {
        int width = parent.getWidth() - parent.getPaddingLeft() - parent.getPaddingRight();
        ViewGroup.LayoutParams lp = header.getLayoutParams();
        int heightSpec;
        if (lp != null && lp.height > 0) {
            heightSpec = View.MeasureSpec.makeMeasureSpec(lp.height, View.MeasureSpec.EXACTLY);
        } else {
            heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        }
        header.measure(View.MeasureSpec.makeMeasureSpec(Math.max(width, 0), View.MeasureSpec.EXACTLY), heightSpec);
        header.layout(0, 0, header.getMeasuredWidth(), header.getMeasuredHeight());
    }

    public static class Builder {
        private final int[] mPinnedTypes;

        /** The adapter view types whose rows are section headers. */
        public Builder(int... pinnedTypes) {
            mPinnedTypes = pinnedTypes;
        }

        public PinnedHeaderItemDecoration create() {
            return new PinnedHeaderItemDecoration(this);
        }
    }
}
