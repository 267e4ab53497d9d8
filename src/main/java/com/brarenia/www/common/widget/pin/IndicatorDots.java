package com.brarenia.www.common.widget.pin;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

/**
 * A row of dots, one per PIN digit, filled as digits are typed on the attached PinLockView.
 */
public class IndicatorDots extends LinearLayout {

    private int mDotSize;
    private int mDotSpacing;

    public IndicatorDots(Context context) {
        this(context, null);
    }

    public IndicatorDots(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IndicatorDots(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        mDotSize = dp(12);
        mDotSpacing = dp(10);
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }

    /**
     * Builds one empty dot per digit.
     */
    void initDots(int pinLength) {
        removeAllViews();
        for (int i = 0; i < pinLength; i++) {
            View dot = new View(getContext());
            LayoutParams params = new LayoutParams(mDotSize, mDotSize);
            params.setMargins(mDotSpacing / 2, 0, mDotSpacing / 2, 0);
            dot.setLayoutParams(params);
            dot.setBackground(dotDrawable(false));
            addView(dot);
        }
    }

    /**
     * Fills the first length dots.
     */
    void updateDot(int length) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setBackground(dotDrawable(i < length));
        }
    }

    private GradientDrawable dotDrawable(boolean filled) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.OVAL);
        int color = Color.GRAY;
        drawable.setStroke(dp(1), color);
        drawable.setColor(filled ? color : Color.TRANSPARENT);
        return drawable;
    }
}
