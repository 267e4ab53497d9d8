package com.brarenia.www.common.widget.recyclerview.layoutmanager;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A vertical list that grows with its items up to maxSize rows and scrolls beyond that, so a
 * dialog's list never pushes the dialog off screen.
 */
public class MaxSizeLinearLayoutManager extends LinearLayoutManager {

    public static final int DEFAULT_MAX_SIZE = 6;

    private int mMaxSize = DEFAULT_MAX_SIZE;

    public MaxSizeLinearLayoutManager(Context context) {
        super(context);
    }

    public MaxSizeLinearLayoutManager setMaxSize(int maxSize) {
        mMaxSize = maxSize;
        return this;
    }

    /**
     * Called with the bounds of the laid out rows; with more than maxSize items the height is
     * capped at maxSize rows.
     */
    @Override
    public void setMeasuredDimension(Rect childrenBounds, int widthSpec, int heightSpec) {
        if (getItemCount() > mMaxSize && getChildCount() > 0) {
            View first = getChildAt(0);
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) first.getLayoutParams();
            int rowHeight = getDecoratedMeasuredHeight(first) + lp.topMargin + lp.bottomMargin;
            int maxHeight = rowHeight * mMaxSize;
            if (childrenBounds.height() > maxHeight) {
                childrenBounds = new Rect(childrenBounds.left, childrenBounds.top,
                        childrenBounds.right, childrenBounds.top + maxHeight);
            }
        }
        super.setMeasuredDimension(childrenBounds, widthSpec, heightSpec);
    }
}
