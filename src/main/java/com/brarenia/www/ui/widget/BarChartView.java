/*
 * Draws a grouped bar chart of incoming and outgoing fiat flows, with one slot per entry of the
 * list given to setData. init resolves density and the theme-dependent text and grid colors, then
 * builds the paints. onDraw scales every bar against the largest single value and draws four
 * horizontal grid lines. For each entry it then draws two rounded-top bars through drawBar and a
 * period label underneath. setData and setColors only store state and invalidate, so the next
 * frame shows the latest values.
 */
package com.brarenia.www.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.brarenia.www.R;
import com.brarenia.www.app.BrareniaApp;
import com.brarenia.www.common.theme.helpers.MarioResourceHelper;
import com.brarenia.www.ui.wallet.stats.TxStatsCalculator;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class BarChartView extends View {
    /**
     * The view owns this copy of the caller's list; setData replaces its contents rather than
     * keeping the caller's reference.
     */
    private final List<TxStatsCalculator.MonthlyFlow> mData = new ArrayList<>();

    private int mInColor = 0xFF26A17B;
    private int mOutColor = 0xFF1A73E8;
    private int mTextColor = 0xFF8A8F98;
    private int mGridColor = 0x22808080;
    private Paint mBarPaint;
    private Paint mGridPaint;
    private Paint mTextPaint;
    private float mDensity;
    private final Path mPath = new Path();
    private final RectF mRect = new RectF();
    /**
     * The Calendar and the formatter are reused for every month label. "MMM" in the default locale
     * gives an abbreviated month name.
     */
    private final Calendar mCal = Calendar.getInstance();
    private final SimpleDateFormat mMonthFmt =
            new SimpleDateFormat("MMM", Locale.getDefault());

    public BarChartView(Context c) {
        super(c);
        init(c);
    }

    public BarChartView(Context c, AttributeSet a) {
        super(c, a);
        init(c);
    }

    public BarChartView(Context c, AttributeSet a, int d) {
        super(c, a, d);
        init(c);
    }

    private void init(Context ctx) {
        mDensity = ctx.getResources().getDisplayMetrics().density;
        // Theme lookups are best effort. If either throws, the color from the field initializer
        // stays in use.
        try {
            mTextColor = MarioResourceHelper.getInstance(ctx)
                    .getColorByAttr(R.attr.custom_attr_sub_text_color);
        } catch (Exception ignored) {
        }
        try {
            boolean isDark = BrareniaApp.get().isThemeNight();
            mGridColor = isDark ? 0x1AFFFFFF : 0x1A000000;
        } catch (Exception ignored) {
        }
        mBarPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mBarPaint.setStyle(Paint.Style.FILL);
        mGridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mGridPaint.setColor(mGridColor);
        mGridPaint.setStrokeWidth(dp(0.8f));
        mGridPaint.setStyle(Paint.Style.STROKE);
        mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mTextPaint.setColor(mTextColor);
        mTextPaint.setTextSize(dp(10));
        mTextPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setColors(int inc, int out) {
        mInColor = inc;
        mOutColor = out;
        invalidate();
    }

    public void setData(List<TxStatsCalculator.MonthlyFlow> data) {
        mData.clear();
        if (data != null) mData.addAll(data);
        invalidate();
    }

    private float dp(float v) {
        return v * mDensity;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = getWidth(), h = getHeight();
        // Nothing is drawn before layout or when there is no data. This check also guarantees that
        // n is non-zero for the slot division below.
        if (w == 0 || h == 0 || mData.isEmpty()) return;
        float padB = dp(18), padT = dp(6);
        float chartH = h - padB - padT;
        if (chartH <= 0) return;
        double maxV = 0;
        for (TxStatsCalculator.MonthlyFlow f : mData)
            maxV = Math.max(maxV, Math.max(f.inFiat, f.outFiat));
        // All-zero data would otherwise make the scale divide by zero. With 1, such bars get
        // height 0, and drawBar raises that to its minimum stub.
        if (maxV <= 0) maxV = 1;
        // Grid
        mGridPaint.setColor(mGridColor);
        // Four lines are drawn at 0, 1/3, 2/3 and the full chart height, offset by padT. For
        // example, h=120 at density 1 gives chartH=96 and lines at y=6, 38, 70 and 102.
        for (int i = 0; i <= 3; i++) {
            float y = padT + (i * chartH / 3f);
            canvas.drawLine(0, y, w, y, mGridPaint);
        }
        int n = mData.size();
        float slotW = w / (float) n;
        // More than eight entries switch to narrower bars and smaller label text so they still fit
        // in the thinner slots.
        float barW = dp(n > 8 ? 6.5f : 9f);
        float gap = dp(3f);
        float rad = dp(3f);
        mTextPaint.setTextSize(dp(n > 8 ? 8.5f : 10f));
        for (int i = 0; i < n; i++) {
            TxStatsCalculator.MonthlyFlow f = mData.get(i);
            // This is the slot centre. The incoming bar sits left of it and the outgoing bar right
            // of it, separated by gap. Example: w=300, n=6, density 1 gives slotW=50 and cx=25 for
            // i=0, so the incoming bar spans 14.5..23.5 and the outgoing bar 26.5..35.5.
            float cx = i * slotW + slotW / 2f;
            // Heights are proportional to maxV, so the largest value fills exactly chartH; for
            // example, maxV=500 and inFiat=250 fill half of it.
            float inH = (float) (f.inFiat / maxV * chartH);
            float outH = (float) (f.outFiat / maxV * chartH);
            float inL = cx - barW - gap / 2f, inR = inL + barW;
            float outL = cx + gap / 2f, outR = outL + barW;
            drawBar(canvas, inL, inR, h - padB, inH, rad, mInColor);
            drawBar(canvas, outL, outR, h - padB, outH, rad, mOutColor);
            mTextPaint.setColor(mTextColor);
            String label;
            // Granularity 1 gives quarter labels and 2 gives half-year labels, each with the year
            // taken modulo 100 and zero-padded, so a year ending in 5 shows as '05. Any other
            // granularity treats unit as a 1-based month.
            if (f.granularity == 1)
                label = "Q" + f.unit + " '" + String.format(Locale.US, "%02d", f.year % 100);
            else if (f.granularity == 2)
                label = "H" + f.unit + " '" + String.format(Locale.US, "%02d", f.year % 100);
            else {
                mCal.set(Calendar.YEAR, f.year);
                mCal.set(Calendar.MONTH, f.unit - 1);
                // The day is forced to 1 so that today's day, such as 31, cannot roll a shorter
                // month into the next one when getTime resolves the fields.
                mCal.set(Calendar.DAY_OF_MONTH, 1);
                label = mMonthFmt.format(mCal.getTime());
            }
            // Labels are centred on the slot, with the baseline 4dp above the bottom edge, inside
            // the 18dp bottom padding.
            canvas.drawText(label, cx, h - dp(4), mTextPaint);
        }
    }

    /**
     * Fills a bar from bot upward by bh, rounding only the two top corners. The radii array holds
     * x/y pairs for top-left, top-right, bottom-right and bottom-left.
     */
    private void drawBar(
            Canvas c, float l, float r, float bot, float bh, float rad, int color) {
        // Zero or tiny values still draw a 1.5dp stub so each slot stays visibly occupied.
        float top = bot - Math.max(bh, dp(1.5f));
        mRect.set(l, top, r, bot);
        mPath.reset();
        mPath.addRoundRect(
                mRect,
                new float[] {rad, rad, rad, rad, 0, 0, 0, 0},
                Path.Direction.CW);
        mBarPaint.setColor(color);
        c.drawPath(mPath, mBarPaint);
    }

    public int getInColor() {
        return mInColor;
    }

    public int getOutColor() {
        return mOutColor;
    }
}
