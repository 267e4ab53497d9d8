/*
 * A ScrollView that can cap its own height. The constructors read a pixel limit from the styled
 * attributes once. Each measure pass then turns that limit into an AT_MOST height spec, so the
 * view grows with its content up to the cap and scrolls beyond it.
 */
package com.brarenia.www.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ScrollView;

import com.brarenia.www.R;

public class AutoFitScrollView extends ScrollView {
    private int maxHeight;

    public AutoFitScrollView(Context context) {
        this(context, null);
    }

    public AutoFitScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AutoFitScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.AutoFitScrollView);
        try {
            // Index 0 of the AutoFitScrollView styleable is the cap. A missing attribute yields 0,
            // which disables the cap in onMeasure.
            maxHeight = a.getDimensionPixelSize(0, 0);
        } finally {
            a.recycle();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (maxHeight > 0) {
            // This replaces the parent's spec entirely, so even an EXACTLY or UNSPECIFIED height
            // from the parent becomes at most maxHeight.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
