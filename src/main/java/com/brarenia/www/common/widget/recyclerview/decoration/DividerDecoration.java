package com.brarenia.www.common.widget.recyclerview.decoration;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A divider between the rows of a vertical list (orientation LinearLayoutManager.VERTICAL = 1) or
 * the columns of a horizontal one, with optional side paddings. The divider defaults to the
 * theme's android:listDivider; none is drawn after the last item.
 */
public class DividerDecoration extends RecyclerView.ItemDecoration {

    private final int mOrientation;
    private Drawable mDivider;
    private int mDividerSize = -1;
    private int mLeftPadding;
    private int mRightPadding;

    public DividerDecoration(Context context, int orientation) {
        mOrientation = orientation;
        TypedArray ta = context.obtainStyledAttributes(new int[]{android.R.attr.listDivider});
        mDivider = ta.getDrawable(0);
        ta.recycle();
    }

    public DividerDecoration setDivider(Drawable divider) {
        mDivider = divider;
        return this;
    }

    /**
     * The divider drawn with the given thickness in pixels.
     */
    public DividerDecoration setDivider(Drawable divider, int size) {
        mDivider = divider;
        mDividerSize = size;
        return this;
    }

    public DividerDecoration setDividerLeftPadding(int padding) {
        mLeftPadding = padding;
        return this;
    }

    public DividerDecoration setDividerRightPadding(int padding) {
        mRightPadding = padding;
        return this;
    }

    private int size() {
        if (mDividerSize >= 0) {
            return mDividerSize;
        }
        if (mDivider == null) {
            return 0;
        }
        int intrinsic = mOrientation == LinearLayoutManager.VERTICAL
                ? mDivider.getIntrinsicHeight() : mDivider.getIntrinsicWidth();
        return intrinsic > 0 ? intrinsic : 1;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (mDivider == null || position == RecyclerView.NO_POSITION || position == state.getItemCount() - 1) {
            outRect.set(0, 0, 0, 0);
            return;
        }
        if (mOrientation == LinearLayoutManager.VERTICAL) {
            outRect.set(0, 0, 0, size());
        } else {
            outRect.set(0, 0, size(), 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (mDivider == null) {
            return;
        }
        int size = size();
        int count = parent.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION || position == state.getItemCount() - 1) {
                continue;
            }
            if (mOrientation == LinearLayoutManager.VERTICAL) {
                int top = child.getBottom() + Math.round(child.getTranslationY());
                mDivider.setBounds(parent.getPaddingLeft() + mLeftPadding, top,
                        parent.getWidth() - parent.getPaddingRight() - mRightPadding, top + size);
            } else {
                int left = child.getRight() + Math.round(child.getTranslationX());
                mDivider.setBounds(left, parent.getPaddingTop() + mLeftPadding, left + size,
                        parent.getHeight() - parent.getPaddingBottom() - mRightPadding);
            }
            mDivider.draw(c);
        }
    }
}
