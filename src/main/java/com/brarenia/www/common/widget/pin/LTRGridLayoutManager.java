/*
 * Grid layout manager that lays out spans left to right whatever the layout direction, by
 * reporting the layout as never right-to-left; its constructors pass straight through to
 * GridLayoutManager.
 */
package com.brarenia.www.common.widget.pin;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 强制从左向右布局
 */
public class LTRGridLayoutManager extends GridLayoutManager {

    public LTRGridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public LTRGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    public LTRGridLayoutManager(Context context, int spanCount, @RecyclerView.Orientation int orientation,
                                boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    @Override
    protected boolean isLayoutRTL() {
        // In a right-to-left locale the first span would otherwise sit at the right edge.
        return false;
    }

}
