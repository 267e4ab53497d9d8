package com.brarenia.www.common.widget.shadow;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.FrameLayout;

/**
 * A container with a rounded card background raised by an elevation shadow. Its background
 * color is set as a color list so it can follow the theme.
 */
public class ShadowLayout extends FrameLayout {

    private final GradientDrawable mBackground = new GradientDrawable();

    public ShadowLayout(Context context) {
        this(context, null);
    }

    public ShadowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShadowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float radius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8,
                getResources().getDisplayMetrics());
        mBackground.setCornerRadius(radius);
        mBackground.setColor(Color.WHITE);
        setBackground(mBackground);
        setElevation(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4,
                getResources().getDisplayMetrics()));
        setClipToPadding(false);
    }

    /**
     * Colors the card background; null keeps the current color.
     */
    public void setBackgroundColor(ColorStateList color) {
        if (color == null) {
            return;
        }
        mBackground.setColor(color);
        invalidate();
    }
}
