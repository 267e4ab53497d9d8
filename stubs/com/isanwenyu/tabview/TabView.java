// Small stand-in replacement written for this project: one tab of a TabGroup. It is a radio
// button without the radio mark (icon via android:drawableTop, label via android:text), and can
// draw a red badge with a count at its top right.
package com.isanwenyu.tabview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatRadioButton;

public class TabView extends AppCompatRadioButton {

    private final Paint mBadgePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mBadgeTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mBadgeCount;

    public TabView(Context context) {
        this(context, null);
    }

    public TabView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.radioButtonStyle);
    }

    public TabView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setButtonDrawable(null);
        setGravity(Gravity.CENTER);
        mBadgePaint.setColor(Color.RED);
        mBadgeTextPaint.setColor(Color.WHITE);
        mBadgeTextPaint.setTextAlign(Paint.Align.CENTER);
        mBadgeTextPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 9,
                getResources().getDisplayMetrics()));
    }

    /** Shows a badge with the count (99+ above 99); 0 or less hides it. */
    public TabView setBadgeCount(int count) {
        mBadgeCount = count;
        invalidate();
        return this;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mBadgeCount <= 0) {
            return;
        }
        String text = mBadgeCount > 99 ? "99+" : String.valueOf(mBadgeCount);
        Paint.FontMetrics fm = mBadgeTextPaint.getFontMetrics();
        float radius = Math.max((fm.descent - fm.ascent) / 2f + 2, mBadgeTextPaint.measureText(text) / 2f + 4);
        float cx = getWidth() / 2f + getWidth() / 6f + radius;
        cx = Math.min(cx, getWidth() - radius);
        float cy = getPaddingTop() + radius;
        canvas.drawCircle(cx, cy, radius, mBadgePaint);
        canvas.drawText(text, cx, cy - (fm.ascent + fm.descent) / 2f, mBadgeTextPaint);
    }
}
