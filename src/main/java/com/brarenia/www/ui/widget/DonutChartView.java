package com.brarenia.www.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.brarenia.www.R;
import com.brarenia.www.common.theme.helpers.MarioResourceHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Ring chart: a faint full-circle track with colored arcs whose sweeps are proportional to the
 * positive segment values.
 */
public class DonutChartView extends View {

  public static final class Segment {
    public final double value; // any unit, will be normalized
    public final int color;

    public Segment(int color, double value) {
      this.color = color;
      this.value = value;
    }
  }

  private final List<Segment> mSegments = new ArrayList<>();
  private final RectF mOval = new RectF();

  private Paint mArcPaint;      // draws colored segments
  private Paint mTrackPaint;    // draws the background ring
  private float mDensity;

  private float mThicknessDp = 12f; // ring thickness in dp
  private float mGapDeg = 3f;       // visual gap between segments in degrees
  private int mTrackColor = 0x22808080; // default; overridden by theme attr

  public DonutChartView(Context c) {
    super(c);
    init(c);
  }

  public DonutChartView(Context c, AttributeSet a) {
    super(c, a);
    init(c);
  }

  public DonutChartView(Context c, AttributeSet a, int s) {
    super(c, a, s);
    init(c);
  }

  /**
   * Called from every constructor, so the paints exist before the first draw.
   */
  private void init(Context c) {
    mDensity = c.getResources().getDisplayMetrics().density;

    // Resolve theme divider color with a fixed low alpha
    try {
      int divider = MarioResourceHelper.getInstance(c)
          .getColorByAttr(R.attr.custom_attr_dialog_list_div_color);
      // Keeps the divider's RGB and forces the alpha to 0x33; for example, 0xFF445566 becomes
      // 0x33445566. If the lookup throws, the default color stays.
      mTrackColor = (divider & 0x00FFFFFF) | 0x33000000; // ~20% alpha
    } catch (Exception ignored) { /* fallback to default */ }

    mArcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    mArcPaint.setStyle(Paint.Style.STROKE);
    mArcPaint.setStrokeCap(Paint.Cap.BUTT);

    mTrackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    mTrackPaint.setStyle(Paint.Style.STROKE);
    mTrackPaint.setColor(mTrackColor);
  }

  public void setThicknessDp(float dp) {
    mThicknessDp = dp;
    invalidate();
  }

  public void setGapDeg(float deg) {
    mGapDeg = deg;
    invalidate();
  }

  /**
   * Copies the entries, so later changes to the caller's list do not show until this is called
   * again. Passing null clears the chart.
   */
  public void setSegments(List<Segment> list) {
    mSegments.clear();
    if (list != null) mSegments.addAll(list);
    invalidate();
  }

  private float dp(float v) {
    return v * mDensity;
  }

  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);

    int w = getWidth() - getPaddingLeft() - getPaddingRight();
    int h = getHeight() - getPaddingTop() - getPaddingBottom();
    if (w <= 0 || h <= 0) return;

    float stroke = dp(mThicknessDp);
    // The stroke is centered on the circle, so half the stroke plus 1dp keeps it inside the
    // bounds. Example: at density 2, 12dp gives a 24px stroke and a 14px pad; in 200x200 the
    // radius is 86 and the outer edge sits 98px from the center.
    float pad = dp(1f) + stroke / 2f; // leave a tiny margin for non-zero thickness
    float size = Math.min(w, h) - 2f * pad;
    float r = size / 2f;
    if (r <= 0) return;

    float cx = getPaddingLeft() + w / 2f;
    float cy = getPaddingTop() + h / 2f;
    mOval.set(cx - r, cy - r, cx + r, cy + r);

    // Draw the background track ring
    mTrackPaint.setStrokeWidth(stroke);
    mTrackPaint.setColor(mTrackColor);
    canvas.drawCircle(cx, cy, r, mTrackPaint);

    // Compute total
    double total = 0d;
    // Zero and negative values are ignored here and in the loops below, so they neither take space
    // nor count toward gaps.
    for (Segment s : mSegments) if (s.value > 0) total += s.value;
    if (total <= 0) return; // no segments → only background ring

    // Draw segments with a small visual gap
    mArcPaint.setStrokeWidth(stroke);
    int segCount = 0;
    for (Segment s0 : mSegments) if (s0.value > 0) segCount++;
    float start = -90f; // start at 12 o'clock
    for (Segment s : mSegments) {
      if (s.value <= 0) continue;
      float sweep = (float) (s.value / total * 360.0);
      float drawSweep = sweep;
      // With a single segment there is no gap, so it closes into a full ring.
      float gap = segCount > 1 ? mGapDeg : 0f;
      // Shrink each segment a bit to create small gaps
      mArcPaint.setColor(s.color);
      drawSweep -= gap;
      // Half the gap goes on each side. Example: values 1 and 3 with a gap of 3 give sweeps of 90
      // and 270; the first arc draws 87 degrees starting at -88.5.
      float offset = start + gap / 2f;
      // Arcs too small to survive the gap are skipped, but start still advances below so later
      // segments stay in place.
      if (drawSweep > 0.1f) {
        canvas.drawArc(mOval, offset, drawSweep, false, mArcPaint);
      }
      start += sweep;
    }
  }
}
