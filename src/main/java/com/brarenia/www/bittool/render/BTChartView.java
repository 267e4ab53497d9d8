/*
 * Draws one of four chart kinds onto a Canvas from data handed in by the setters. Each setter
 * replaces the stored data, switches the kind, and asks for a new layout and a redraw. onMeasure
 * picks a height in dp from the kind and the size of the data, and onDraw hands off to one drawing
 * routine per kind. Each routine maps values into a plot rectangle inset from the view edges. The
 * paint and textPaint objects are shared and reconfigured before each use, so style, color and
 * alignment carry over between routines. Touch handling sets scrubbing and scrubX, which only the
 * line and price routines read to draw the crosshair and callout.
 */
package com.brarenia.www.bittool.render;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.view.MotionEvent;
import android.view.View;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Canvas-drawn chart view with line, bar, pie and price (candlestick) kinds.
 *
 * On line and price charts, holding a finger down for a short delay starts
 * scrubbing: the parent stops intercepting touches and a crosshair with a
 * value callout follows the finger until it is lifted.
 */
public final class BTChartView extends View {

    public enum Kind { LINE, BAR, PIE, PRICE }

    /**
     * Line charts read x as epoch milliseconds for axis labels and the callout date; bar charts
     * use only y, matched to categories by index; pie slices use y as the slice weight.
     */
    public static final class Point {
        public final double x;
        public final double y;
        public Point(double x, double y) { this.x = x; this.y = y; }
    }
    /**
     * The view keeps these Series objects themselves, so points added after a setter call appear
     * on the next redraw but do not trigger one. In the line callout, a non-null unit overrides
     * the chart-wide unit, and a non-empty name prefixes the value.
     */
    public static final class Series {
        public final String name;
        public final String unit;
        public final List<Point> points = new ArrayList<>();
        public Series(String name, String unit) { this.name = name; this.unit = unit; }
    }
    /**
     * time is epoch milliseconds, and a null volume means no volume bar for that candle; if any
     * candle has a volume, the view grows taller and reserves a volume strip.
     */
    public static final class Candle {
        public final long time;
        public final double open, high, low, close;
        public final Double volume;
        public Candle(long time, double open, double high, double low, double close, Double volume) {
            this.time = time;
            this.open = open;
            this.high = high;
            this.low = low;
            this.close = close;
            this.volume = volume;
        }
        /**
         * A candle whose close equals its open counts as up and gets the success color.
         */
        public boolean isUp() { return close >= open; }
    }

    /**
     * Colors the chart is drawn with, supplied by the caller.
     */
    public static final class Palette {
        public int border;
        public int borderStrong;
        public int text;
        public int text2;
        public int text3;
        public int surface;
        public int success;
        public int danger;
        public int accent;
        /**
         * Colors cycled by series or slice index; when null or empty, every series uses accent.
         */
        public int[] series;
    }

    /**
     * Pixels per dp; every size is multiplied by it, so the layout numbers below are in dp.
     */
    private final float density;

    private Kind kind = Kind.LINE;
    /**
     * Holds line and bar series; for pie charts, index 0 holds the single slice series.
     */
    private final List<Series> series = new ArrayList<>();
    /**
     * Bar category labels, also read as pie legend labels; setPie does not clear it, so labels
     * from an earlier bar chart stay until setPieLabels replaces them.
     */
    private final List<String> categories = new ArrayList<>();
    private final List<Candle> candles = new ArrayList<>();
    private boolean stacked;
    private boolean horizontal;
    /**
     * Fallback unit for axis labels and callouts; setPie leaves it unchanged.
     */
    private String unit;
    /**
     * A fresh Palette has every color at 0, which is fully transparent, so nothing visible is
     * drawn until setPalette supplies colors.
     */
    private Palette palette = new Palette();

    /**
     * Shared by all shapes; each routine sets style, width and color before drawing, and a
     * gradient shader is removed right after its fill.
     */
    private final android.graphics.Paint paint =
            new android.graphics.Paint(android.graphics.Paint.ANTI_ALIAS_FLAG);
    private final android.graphics.Paint textPaint =
            new android.graphics.Paint(android.graphics.Paint.ANTI_ALIAS_FLAG);

    /**
     * scrubbing turns true only after the press delay; scrubX is the last finger x in view pixels,
     * or -1 when no finger is down.
     */
    private boolean scrubbing;
    private float scrubX = -1f;

    public BTChartView(Context context) {
        super(context);
        density = context.getResources().getDisplayMetrics().density;
        textPaint.setTypeface(android.graphics.Typeface.MONOSPACE);
        textPaint.setTextSize(10f * density);
        setLongClickable(true);
    }

    public void setPalette(Palette palette) {
        this.palette = palette;
        invalidate();
    }

    public void setLine(List<Series> series, String unit) {
        this.kind = Kind.LINE;
        this.series.clear();
        this.series.addAll(series);
        this.unit = unit;
        // A layout request is needed because the measured height depends on the kind and the
        // amount of data.
        requestLayout();
        invalidate();
    }

    public void setBar(List<Series> series, List<String> categories,
                       boolean stacked, boolean horizontal, String unit) {
        this.kind = Kind.BAR;
        this.series.clear();
        this.series.addAll(series);
        this.categories.clear();
        this.categories.addAll(categories);
        this.stacked = stacked;
        this.horizontal = horizontal;
        this.unit = unit;
        requestLayout();
        invalidate();
    }

    public void setPie(Series slices) {
        this.kind = Kind.PIE;
        this.series.clear();
        this.series.add(slices);
        requestLayout();
        invalidate();
    }

    public void setPrice(List<Candle> candles, String unit) {
        this.kind = Kind.PRICE;
        this.candles.clear();
        this.candles.addAll(candles);
        this.unit = unit;
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = MeasureSpec.getSize(widthMeasureSpec);
        float h;
        switch (kind) {
            case PRICE:
                // Price charts are 200dp tall, or 250dp when any candle has a volume, to fit the
                // 40dp volume strip and its 6dp gap.
                h = (candles.isEmpty() ? 200 : (hasVolume() ? 250 : 200)) * density;
                break;
            case BAR:
                // Horizontal bars get 40dp plus 28dp per category, with a floor of 160dp; for
                // example, 5 categories give 180dp, and 3 give 124, raised to 160dp.
                h = (horizontal
                        ? Math.max(160, 40 + categories.size() * 28)
                        : 190) * density;
                break;
            case PIE:
                // Pie height fits a legend of at most 8 rows at 20dp plus 16dp, with a floor of
                // 156dp; for example, 8 slices give 176dp, and 5 give 116, raised to 156dp.
                h = Math.max(156, 16 + Math.min(
                        series.isEmpty() ? 0 : series.get(0).points.size(), 8) * 20) * density;
                break;
            case LINE:
            default:
                h = 190 * density;
                break;
        }
        // The width is whatever size the parent offers, whatever its mode.
        setMeasuredDimension(w, (int) h);
    }

    private boolean hasVolume() {
        for (Candle c : candles) if (c.volume != null) return true;
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Pie and bar charts use default View touch handling, so they never scrub.
        if (kind == Kind.PIE || kind == Kind.BAR) return super.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // The delayed check of isPressed keeps a tap that lifts within 150 ms, which
                // clears the pressed state, from starting a scrub.
                postDelayed(() -> {
                    if (isPressed()) {
                        scrubbing = true;
                        // Stops a scrolling parent from taking over the gesture while the finger
                        // scrubs.
                        getParent().requestDisallowInterceptTouchEvent(true);
                        invalidate();
                    }
                }, 150);
                setPressed(true);
                scrubX = event.getX();
                // Consuming the down event is what makes the view receive the later move and up
                // events.
                return true;
            case MotionEvent.ACTION_MOVE:
                scrubX = event.getX();
                // Moves before the scrub starts only record the position, so the first crosshair
                // frame already uses the latest x.
                if (scrubbing) invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                setPressed(false);
                scrubbing = false;
                // Resetting to -1 hides the crosshair, since both draw routines require scrubX >=
                // 0.
                scrubX = -1f;
                getParent().requestDisallowInterceptTouchEvent(false);
                invalidate();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        switch (kind) {
            case LINE: drawLine(canvas); break;
            case BAR: drawBar(canvas); break;
            case PIE: drawPie(canvas); break;
            case PRICE: drawPrice(canvas); break;
        }
    }

    /**
     * Pads a value range by 8% of its span on each side, so 100..200 becomes 92..208. A flat range
     * is widened by 1% of its magnitude, at least 1: 500..500 gives 495..505 and 0..0 gives -1..1.
     * This keeps later divisions by the span nonzero.
     */
    private double[] fittedDomain(double minV, double maxV) {
        if (maxV == minV) {
            double abs = Math.max(Math.abs(maxV) * 0.01, 1);
            return new double[]{minV - abs, maxV + abs};
        }
        double pad = (maxV - minV) * 0.08;
        return new double[]{minV - pad, maxV + pad};
    }

    /**
     * range is in milliseconds. Up to two days shows hours and minutes, up to 400 days shows month
     * and day, and longer ranges show month and two-digit year.
     */
    private String xLabel(long timestamp, long range) {
        SimpleDateFormat formatter;
        if (range <= 2 * 24 * 3600_000L) {
            formatter = new SimpleDateFormat("HH:mm", Locale.getDefault());
        } else if (range <= 400L * 24 * 3600_000L) {
            formatter = new SimpleDateFormat("MMM d", Locale.getDefault());
        } else {
            formatter = new SimpleDateFormat("MMM yy", Locale.getDefault());
        }
        return formatter.format(new Date(timestamp));
    }

    /**
     * The index wraps around the color list; with 3 colors, index 4 uses series[1].
     */
    private int color(int index) {
        if (palette.series == null || palette.series.length == 0) return palette.accent;
        return palette.series[index % palette.series.length];
    }

    /**
     * Draws four gridlines at min, one third, two thirds and max. Their labels go in the
     * right-hand margin, nudged 4dp down to sit near each line. Callers pass a range with max
     * greater than min.
     */
    private void drawYAxis(Canvas canvas, RectF plot, double min, double max, String unit) {
        paint.setStyle(android.graphics.Paint.Style.STROKE);
        paint.setStrokeWidth(Math.max(1f, 0.5f * density));
        for (int i = 0; i <= 3; i++) {
            double value = min + (max - min) * i / 3;
            float y = (float) (plot.bottom - (value - min) / (max - min) * plot.height());
            paint.setColor(palette.border);
            canvas.drawLine(plot.left, y, plot.right, y, paint);
            textPaint.setColor(palette.text3);
            textPaint.setTextAlign(android.graphics.Paint.Align.LEFT);
            canvas.drawText(BTValueFormatter.withUnit(value, unit),
                    plot.right + 4 * density, y + 4 * density, textPaint);
        }
    }

    private void drawLine(Canvas canvas) {
        // Pooling the points gives every series the same x and y scale.
        List<Point> all = new ArrayList<>();
        for (Series s : series) all.addAll(s.points);
        if (all.isEmpty()) return;
        double minX = Double.MAX_VALUE, maxX = -Double.MAX_VALUE;
        double minY = Double.MAX_VALUE, maxY = -Double.MAX_VALUE;
        for (Point p : all) {
            minX = Math.min(minX, p.x); maxX = Math.max(maxX, p.x);
            minY = Math.min(minY, p.y); maxY = Math.max(maxY, p.y);
        }
        // Only y is padded; on x, the first and last points land on the plot edges.
        double[] d = fittedDomain(minY, maxY);
        RectF plot = new RectF(10 * density, 8 * density,
                getWidth() - 56 * density, getHeight() - 18 * density);
        drawYAxis(canvas, plot, d[0], d[1], unit);
        // Holding the span at 1 or more avoids a divide by zero when all points share one x; they
        // then all map to plot.left.
        double xSpan = Math.max(1, maxX - minX);
        textPaint.setColor(palette.text3);
        // Three labels sit at the start, middle and end, aligned left, center and right so the
        // outer ones stay inside the view.
        for (int i = 0; i < 3; i++) {
            double xv = minX + (xSpan * i) / 2;
            float x = (float) (plot.left + (xv - minX) / xSpan * plot.width());
            textPaint.setTextAlign(
                    i == 0 ? android.graphics.Paint.Align.LEFT
                            : (i == 2 ? android.graphics.Paint.Align.RIGHT : android.graphics.Paint.Align.CENTER));
            canvas.drawText(xLabel((long) xv, (long) xSpan),
                    x, getHeight() - 4 * density, textPaint);
        }
        for (int si = 0; si < series.size(); si++) {
            Series s = series.get(si);
            if (s.points.isEmpty()) continue;
            Path line = new Path();
            Path fill = new Path();
            for (int i = 0; i < s.points.size(); i++) {
                Point p = s.points.get(i);
                float x = (float) (plot.left + (p.x - minX) / xSpan * plot.width());
                float y = (float) (plot.bottom - (p.y - d[0]) / (d[1] - d[0]) * plot.height());
                if (i == 0) {
                    line.moveTo(x, y);
                    // The fill path starts on the bottom edge under the first point, follows the
                    // curve, and drops back to the bottom under the last point before closing.
                    fill.moveTo(x, plot.bottom);
                    fill.lineTo(x, y);
                } else {
                    Point prev = s.points.get(i - 1);
                    float px = (float) (plot.left + (prev.x - minX) / xSpan * plot.width());
                    float py = (float) (plot.bottom - (prev.y - d[0]) / (d[1] - d[0]) * plot.height());
                    // Both control points sit at the midpoint x, one at the previous y and one at
                    // the current y. This makes the curve flat at each point and keeps it between
                    // the two y values, so it never overshoots.
                    float cx = (px + x) / 2f;
                    line.cubicTo(cx, py, cx, y, x, y);
                    fill.cubicTo(cx, py, cx, y, x, y);
                }
                if (i == s.points.size() - 1) {
                    fill.lineTo(x, plot.bottom);
                    fill.close();
                }
            }
            // The gradient fill is drawn only for a single series, using accent rather than the
            // series color, fading from alpha 0x2E at the top to 0 at the bottom.
            if (series.size() == 1) {
                paint.setStyle(android.graphics.Paint.Style.FILL);
                paint.setShader(new LinearGradient(0, plot.top, 0, plot.bottom,
                        (palette.accent & 0x00FFFFFF) | 0x2E000000,
                        palette.accent & 0x00FFFFFF, Shader.TileMode.CLAMP));
                canvas.drawPath(fill, paint);
                // Clearing the shader makes later draws with the shared paint use solid colors
                // again.
                paint.setShader(null);
            }
            paint.setStyle(android.graphics.Paint.Style.STROKE);
            paint.setStrokeWidth(2f * density);
            paint.setStrokeCap(android.graphics.Paint.Cap.ROUND);
            paint.setColor(color(si));
            canvas.drawPath(line, paint);
        }
        if (scrubbing && scrubX >= 0) {
            // Converts the finger pixel back to a data x and picks the nearest point across all
            // series; on a tie, the first one found is kept.
            double xv = minX + (scrubX - plot.left) / plot.width() * xSpan;
            Point nearest = null;
            for (Point p : all) {
                if (nearest == null || Math.abs(p.x - xv) < Math.abs(nearest.x - xv)) nearest = p;
            }
            if (nearest != null) {
                float x = (float) (plot.left + (nearest.x - minX) / xSpan * plot.width());
                paint.setStyle(android.graphics.Paint.Style.STROKE);
                paint.setStrokeWidth(density);
                paint.setColor(palette.borderStrong);
                canvas.drawLine(x, plot.top, x, plot.bottom, paint);
                List<String> lines = new ArrayList<>();
                for (int i = 0; i < series.size(); i++) {
                    for (Point p : series.get(i).points) {
                        // Only points whose x exactly equals the nearest one get a dot and a
                        // callout line, so series without that x are left out.
                        if (p.x != nearest.x) continue;
                        float y = (float) (plot.bottom - (p.y - d[0]) / (d[1] - d[0]) * plot.height());
                        paint.setStyle(android.graphics.Paint.Style.FILL);
                        paint.setColor(color(i));
                        canvas.drawCircle(x, y, 4 * density, paint);
                        String label = "";
                        String name = series.get(i).name;
                        if (name != null && !name.isEmpty()) label = name + " ";
                        label += BTValueFormatter.withUnit(p.y,
                                series.get(i).unit != null ? series.get(i).unit : unit);
                        lines.add(label);
                    }
                }
                drawCallout(canvas, plot, BTValueFormatter.date((long) nearest.x, false), lines);
            }
        }
    }

    /**
     * Places a box at the top left of the plot, as wide as the widest of the title and lines plus
     * 6dp padding on each side. Rows are 13dp apart with the title first, so 4 lines give a height
     * of 6 + 5 × 13 = 71dp.
     */
    private void drawCallout(Canvas canvas, RectF plot, String title, List<String> lines) {
        float pad = 6 * density;
        float width = textPaint.measureText(title);
        for (String l : lines) width = Math.max(width, textPaint.measureText(l));
        RectF rect = new RectF(plot.left + 4 * density, plot.top,
                plot.left + 4 * density + width + pad * 2,
                plot.top + pad + (lines.size() + 1) * 13 * density);
        paint.setStyle(android.graphics.Paint.Style.FILL);
        paint.setColor(palette.surface);
        canvas.drawRoundRect(rect, 6 * density, 6 * density, paint);
        paint.setStyle(android.graphics.Paint.Style.STROKE);
        paint.setStrokeWidth(Math.max(1f, 0.5f * density));
        paint.setColor(palette.border);
        canvas.drawRoundRect(rect, 6 * density, 6 * density, paint);
        textPaint.setTextAlign(android.graphics.Paint.Align.LEFT);
        textPaint.setColor(palette.text3);
        canvas.drawText(title, rect.left + pad, rect.top + 13 * density, textPaint);
        textPaint.setColor(palette.text);
        for (int i = 0; i < lines.size(); i++) {
            canvas.drawText(lines.get(i), rect.left + pad,
                    rect.top + (i + 2) * 13 * density, textPaint);
        }
    }

    private void drawBar(Canvas canvas) {
        if (series.isEmpty() || categories.isEmpty()) return;
        int n = categories.size();
        // The range starts at 0 on both ends, so the zero baseline is always inside it.
        double maxV = 0, minV = 0;
        for (int i = 0; i < n; i++) {
            double pos = 0, neg = 0;
            for (Series s : series) {
                double v = i < s.points.size() ? s.points.get(i).y : 0;
                // When stacked, positives and negatives in a category are summed separately;
                // values 3, -2 and 4 give a stack from -2 to 7. A series with fewer points than
                // categories counts as 0.
                if (stacked) {
                    if (v >= 0) pos += v; else neg += v;
                } else {
                    maxV = Math.max(maxV, v);
                    minV = Math.min(minV, v);
                }
            }
            if (stacked) {
                maxV = Math.max(maxV, pos);
                minV = Math.min(minV, neg);
            }
        }
        // All-zero data gives the range 0..1.
        if (maxV == minV) maxV = minV + 1;
        // Adds 2% below and 8% above, measured on the span from min(0, minV) to maxV, so 0..100
        // becomes -2..108.
        double lo = Math.min(0, minV) - (maxV - Math.min(0, minV)) * 0.02;
        double hi = maxV + (maxV - Math.min(0, minV)) * 0.08;
        // Horizontal charts reserve 80dp on the left for category labels and have no value axis on
        // the right.
        RectF plot = horizontal
                ? new RectF(80 * density, 8 * density,
                getWidth() - 16 * density, getHeight() - 18 * density)
                : new RectF(10 * density, 8 * density,
                getWidth() - 56 * density, getHeight() - 18 * density);
        if (!horizontal) drawYAxis(canvas, plot, lo, hi, unit);
        paint.setStyle(android.graphics.Paint.Style.FILL);
        textPaint.setColor(palette.text3);
        // Stacked bars share one slot per category, while grouped bars give each series its own
        // slot.
        int slots = stacked ? 1 : series.size();
        for (int i = 0; i < n; i++) {
            if (horizontal) {
                // Each category band is split into slots+1 parts, and bars start half a part down,
                // each filling 90% of a part. With 2 series and a 30px band, parts are 10px and
                // bars start at y+5 and y+15.
                float bandH = plot.height() / n;
                float y = plot.top + i * bandH;
                float barH = bandH / (slots + 1);
                double sumPos = 0, sumNeg = 0;
                for (int si = 0; si < series.size(); si++) {
                    double v = i < series.get(si).points.size() ? series.get(si).points.get(i).y : 0;
                    // Stacked segments start where the previous series of the same sign in the same
                    // category ended.
                    double base = stacked ? (v >= 0 ? sumPos : sumNeg) : 0;
                    double top = stacked ? base + v : v;
                    if (stacked) { if (v >= 0) sumPos += v; else sumNeg += v; }
                    // Taking min and max of the two ends lets negative bars extend left of the
                    // baseline.
                    float x0 = (float) (plot.left + (base - lo) / (hi - lo) * plot.width());
                    float x1 = (float) (plot.left + (top - lo) / (hi - lo) * plot.width());
                    float yy = stacked ? y + barH / 2 : y + barH / 2 + si * barH;
                    paint.setColor(color(si));
                    canvas.drawRoundRect(
                            new RectF(Math.min(x0, x1), yy, Math.max(x0, x1), yy + barH * 0.9f),
                            3 * density, 3 * density, paint);
                }
                textPaint.setTextAlign(android.graphics.Paint.Align.RIGHT);
                canvas.drawText(ellipsize(categories.get(i), 10), plot.left - 6 * density,
                        y + bandH / 2 + 4 * density, textPaint);
            } else {
                float bandW = plot.width() / n;
                float x = plot.left + i * bandW;
                // Bars fill 70% of the band starting 15% in, that width is split among the slots,
                // and each bar takes 95% of its slot.
                float barW = (bandW * 0.7f) / slots;
                double sumPos = 0, sumNeg = 0;
                for (int si = 0; si < series.size(); si++) {
                    double v = i < series.get(si).points.size() ? series.get(si).points.get(i).y : 0;
                    double base = stacked ? (v >= 0 ? sumPos : sumNeg) : 0;
                    double top = stacked ? base + v : v;
                    if (stacked) { if (v >= 0) sumPos += v; else sumNeg += v; }
                    float y0 = (float) (plot.bottom - (base - lo) / (hi - lo) * plot.height());
                    float y1 = (float) (plot.bottom - (top - lo) / (hi - lo) * plot.height());
                    float xx = stacked ? x + bandW * 0.15f : x + bandW * 0.15f + si * barW;
                    paint.setColor(color(si));
                    canvas.drawRoundRect(
                            new RectF(xx, Math.min(y0, y1), xx + barW * 0.95f, Math.max(y0, y1)),
                            3 * density, 3 * density, paint);
                }
                textPaint.setTextAlign(android.graphics.Paint.Align.CENTER);
                // All labels show when there are 8 categories or fewer; otherwise only every
                // (n/6)th does, so 20 categories label indices 0, 3, 6 and so on up to 18.
                if (n <= 8 || i % Math.max(1, n / 6) == 0) {
                    canvas.drawText(ellipsize(categories.get(i), 8), x + bandW / 2,
                            getHeight() - 4 * density, textPaint);
                }
            }
        }
    }

    /**
     * Keeps max-1 characters plus an ellipsis, so the result is max characters long; with max 8,
     * "Transactions" becomes "Transac…".
     */
    private static String ellipsize(String s, int max) {
        if (s == null) return "";
        return s.length() > max ? s.substring(0, max - 1) + "…" : s;
    }

    private void drawPie(Canvas canvas) {
        if (series.isEmpty() || series.get(0).points.isEmpty()) return;
        List<Point> slices = series.get(0).points;
        double total = 0;
        for (Point s : slices) total += s.y;
        // Slice sizes are each y divided by the total of all y; nothing is drawn when that total
        // is zero or below.
        if (total <= 0) return;
        // The diameter is the smaller of the height and half the width, minus 8dp, capped at
        // 140dp. The ring sits at the left, centered vertically, and the legend uses the space to
        // its right.
        float diameter = Math.min(Math.min(getHeight(), getWidth() / 2f) - 8 * density, 140 * density);
        RectF ring = new RectF(4 * density, (getHeight() - diameter) / 2,
                4 * density + diameter, (getHeight() + diameter) / 2);
        paint.setStyle(android.graphics.Paint.Style.STROKE);
        paint.setStrokeWidth(diameter * 0.2f);
        paint.setStrokeCap(android.graphics.Paint.Cap.BUTT);
        RectF inner = new RectF(ring);
        // Drawing the arc on a rect inset by half the stroke width keeps the thick stroke inside
        // the ring bounds.
        inner.inset(paint.getStrokeWidth() / 2, paint.getStrokeWidth() / 2);
        // Starts at 12 o'clock and runs clockwise.
        float angle = -90f;
        for (int i = 0; i < slices.size(); i++) {
            float sweep = (float) (slices.get(i).y / total * 360f);
            paint.setColor(color(i));
            // With more than one slice, a 1.5 degree gap is split across both ends of each arc; a
            // slice narrower than the gap draws nothing.
            float gap = slices.size() > 1 ? 1.5f : 0f;
            canvas.drawArc(inner, angle + gap / 2, Math.max(0, sweep - gap), false, paint);
            angle += sweep;
        }
        // The legend lists at most 8 slices; any further slices still appear in the ring.
        int rows = Math.min(slices.size(), 8);
        float swatch = 7 * density;
        float lx = ring.right + 16 * density;
        // The block of rows, 20dp each, is centered vertically, and the first text baseline sits
        // 14dp into it.
        float baseY = (getHeight() - rows * 20 * density) / 2 + 14 * density;
        textPaint.setTextAlign(android.graphics.Paint.Align.LEFT);
        paint.setStyle(android.graphics.Paint.Style.FILL);
        List<String> labels = categories;
        for (int i = 0; i < rows; i++) {
            paint.setColor(color(i));
            canvas.drawCircle(lx + swatch / 2, baseY - 4 * density, swatch / 2, paint);
            textPaint.setColor(palette.text2);
            String label = i < labels.size() ? labels.get(i) : "";
            // Shows one decimal in the default locale, so a slice of 25 out of 80 reads 31.3%.
            String pct = total > 0
                    ? String.format(Locale.getDefault(), "%.1f%%", slices.get(i).y / total * 100)
                    : "—";
            float pctW = textPaint.measureText(pct);
            // The label may use the width between its start and the right-aligned percentage,
            // minus 8dp gaps on each side.
            float avail = getWidth() - 8 * density - pctW - 8 * density - (lx + 13 * density);
            // Drops one character at a time until the label plus an ellipsis fits, keeping at
            // least one character; the next line adds the ellipsis only if something was cut.
            while (label.length() > 1 && textPaint.measureText(label + "…") > avail) {
                label = label.substring(0, label.length() - 1);
            }
            if (!label.equals(labels.size() > i ? labels.get(i) : "")) label += "…";
            canvas.drawText(label, lx + 13 * density, baseY, textPaint);
            textPaint.setColor(palette.text);
            textPaint.setTextAlign(android.graphics.Paint.Align.RIGHT);
            canvas.drawText(pct, getWidth() - 8 * density, baseY, textPaint);
            textPaint.setTextAlign(android.graphics.Paint.Align.LEFT);
            baseY += 20 * density;
        }
    }

    /** Sets the pie legend labels, matched to the slices by index; missing ones show empty. */
    public void setPieLabels(List<String> labels) {
        // Does not request a redraw, so call it before setPie, which invalidates; otherwise the
        // new labels appear only on the next redraw.
        categories.clear();
        categories.addAll(labels);
    }

    private void drawPrice(Canvas canvas) {
        if (candles.isEmpty()) return;
        double minV = Double.MAX_VALUE, maxV = -Double.MAX_VALUE, maxVol = 0;
        for (Candle c : candles) {
            minV = Math.min(minV, c.low);
            maxV = Math.max(maxV, c.high);
            if (c.volume != null) maxVol = Math.max(maxVol, c.volume);
        }
        // The y range spans the lowest low and the highest high.
        double[] d = fittedDomain(minV, maxV);
        boolean vol = hasVolume();
        // The volume strip is 40dp tall, sits just above the time labels, and is kept 6dp below
        // the price plot.
        float volHeight = vol ? 40 * density : 0f;
        RectF plot = new RectF(10 * density, 8 * density, getWidth() - 56 * density,
                getHeight() - 18 * density - volHeight - (vol ? 6 * density : 0));
        drawYAxis(canvas, plot, d[0], d[1], unit);
        long t0 = candles.get(0).time;
        long t1 = candles.get(candles.size() - 1).time;
        // x is placed by time rather than by index, so gaps in time show as gaps. Holding the span
        // at 1 or more avoids a divide by zero for a single candle.
        long span = Math.max(1, t1 - t0);
        // Bodies take 60% of the width per candle, but at least 1.5dp; for example, a 300px plot
        // with 100 candles gives 1.8px, raised to 3px at density 2.
        float candleW = Math.max(1.5f * density, plot.width() / candles.size() * 0.6f);
        for (Candle c : candles) {
            float x = (float) (plot.left + (double) (c.time - t0) / span * plot.width());
            int color = c.isUp() ? palette.success : palette.danger;
            paint.setColor(color);
            paint.setStyle(android.graphics.Paint.Style.STROKE);
            paint.setStrokeWidth(density);
            canvas.drawLine(x,
                    (float) (plot.bottom - (c.high - d[0]) / (d[1] - d[0]) * plot.height()),
                    x,
                    (float) (plot.bottom - (c.low - d[0]) / (d[1] - d[0]) * plot.height()),
                    paint);
            paint.setStyle(android.graphics.Paint.Style.FILL);
            float y1 = (float) (plot.bottom - (c.open - d[0]) / (d[1] - d[0]) * plot.height());
            float y2 = (float) (plot.bottom - (c.close - d[0]) / (d[1] - d[0]) * plot.height());
            // A body whose open and close are less than 1px apart gets an extra pixel so it stays
            // visible.
            canvas.drawRect(x - candleW / 2, Math.min(y1, y2),
                    x + candleW / 2, Math.max(y1, y2) + (Math.abs(y1 - y2) < 1 ? 1 : 0), paint);
            if (vol && c.volume != null && maxVol > 0) {
                // Volume bars are scaled to the largest volume and use the candle color at alpha
                // 0x73.
                double frac = c.volume / maxVol;
                paint.setColor((color & 0x00FFFFFF) | 0x73000000);
                canvas.drawRect(x - candleW / 2, getHeight() - 18 * density - (float) (frac * volHeight),
                        x + candleW / 2, getHeight() - 18 * density, paint);
            }
        }
        textPaint.setColor(palette.text3);
        for (int i = 0; i < 3; i++) {
            long t = t0 + (span * i) / 2;
            float x = (float) (plot.left + (double) (t - t0) / span * plot.width());
            textPaint.setTextAlign(i == 0
                    ? android.graphics.Paint.Align.LEFT
                    : (i == 2 ? android.graphics.Paint.Align.RIGHT : android.graphics.Paint.Align.CENTER));
            canvas.drawText(xLabel(t, span), x, getHeight() - 4 * density, textPaint);
        }
        if (scrubbing && scrubX >= 0) {
            // Converts the finger pixel to a time and picks the candle closest to it, keeping the
            // first on a tie.
            long target = t0 + (long) ((scrubX - plot.left) / plot.width() * span);
            Candle nearest = null;
            for (Candle c : candles) {
                if (nearest == null || Math.abs(c.time - target) < Math.abs(nearest.time - target)) {
                    nearest = c;
                }
            }
            if (nearest != null) {
                float x = (float) (plot.left + (double) (nearest.time - t0) / span * plot.width());
                paint.setStyle(android.graphics.Paint.Style.STROKE);
                paint.setStrokeWidth(density);
                paint.setColor(palette.borderStrong);
                canvas.drawLine(x, plot.top, x, plot.bottom, paint);
                List<String> lines = new ArrayList<>();
                // The callout lists open, high, low and close, all in the chart-wide unit.
                lines.add("O " + BTValueFormatter.withUnit(nearest.open, unit));
                lines.add("H " + BTValueFormatter.withUnit(nearest.high, unit));
                lines.add("L " + BTValueFormatter.withUnit(nearest.low, unit));
                lines.add("C " + BTValueFormatter.withUnit(nearest.close, unit));
                drawCallout(canvas, plot, BTValueFormatter.date(nearest.time, true), lines);
            }
        }
    }
}
