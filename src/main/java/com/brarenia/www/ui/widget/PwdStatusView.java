package com.brarenia.www.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Password strength bar under a password field: five segments, of which as many are lit as the
 * level is strong, in the level's color. DEFAULT lights none.
 */
public class PwdStatusView extends View {

    /**
     * Ordered from weakest to strongest; the ordinal is the number of lit segments, and callers
     * compare ordinals, so the order is part of the contract.
     */
    public enum StrongLevel {
        DEFAULT(Color.TRANSPARENT),
        DANGEROUS(0xFFF5222D),
        WEAK(0xFFFA8C16),
        MEDIUM(0xFFFADB14),
        HEALTH(0xFF52C41A),
        STRONG(0xFF1890FF);

        private final int color;

        StrongLevel(int color) {
            this.color = color;
        }

        public int getColor() {
            return color;
        }
    }

    private static final int SEGMENTS = 5;
    private static final int EMPTY_COLOR = 0x1F888888;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private StrongLevel mStrongLevel = StrongLevel.DEFAULT;

    public PwdStatusView(Context context) {
        this(context, null);
    }

    public PwdStatusView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PwdStatusView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPaint.setStyle(Paint.Style.FILL);
    }

    public StrongLevel getStrongLevel() {
        return mStrongLevel;
    }

    /**
     * A null level is shown as DEFAULT.
     */
    public void setStrongLevel(StrongLevel strongLevel) {
        mStrongLevel = strongLevel == null ? StrongLevel.DEFAULT : strongLevel;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        if (width <= 0 || height <= 0) {
            return;
        }
        float gap = height;
        float segment = (width - gap * (SEGMENTS - 1)) / SEGMENTS;
        float radius = height / 2f;
        int lit = mStrongLevel.ordinal();
        float left = getPaddingLeft();
        float top = getPaddingTop();
        for (int i = 0; i < SEGMENTS; i++) {
            mPaint.setColor(i < lit ? mStrongLevel.getColor() : EMPTY_COLOR);
            canvas.drawRoundRect(left, top, left + segment, top + height, radius, radius, mPaint);
            left += segment + gap;
        }
    }
}
