/*
 * Draws a USD price series as a chart. initData turns a list of market items into screen points,
 * scaled between the lowest and highest valid price. onDraw then renders a dashed reference line
 * (one-day type only), a polyline, a gradient fill beneath it, right-aligned Y labels and bottom X
 * labels. calculateMarketItemBeans sets the price range and the Y label text, and handleType fills
 * the X labels according to mType. Layout sizes come from onSizeChanged, which replays the stored
 * list, so data may arrive before or after layout; setType and clearData wipe all derived state
 * and need a fresh initData.
 */
package com.brarenia.www.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import com.brarenia.www.R;
import com.brarenia.www.app.BrareniaApp;
import com.brarenia.www.common.theme.helpers.MarioResourceHelper;
import com.brarenia.www.common.utils.DateUtils;
import com.brarenia.www.common.utils.DecimalUtils;
import com.brarenia.www.common.utils.ListUtils;
import com.brarenia.www.common.utils.ScreenUtils;
import com.brarenia.www.common.utils.StringUtils;
import com.brarenia.www.model.app.network.entity.GetMarketResponse;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

/**
 * @Description 图表线
 *
 * 市场图表
 */
public class LineChartView extends View {

    private static final String TAG = "LineChartView";

    /**
     * Number of X label slots allocated for each chart type, used only when handleType has to
     * create the label array because it is null.
     */
    public static final int SIZE_DAY_X_LABEL = 12;
    public static final int SIZE_ONE_WEEK_X_LABEL = 7;
    public static final int SIZE_ONE_MOTH_X_LABEL = 6;
    public static final int SIZE_MULTI_MOTH_X_LABEL = 6;
    public static final int SIZE_MULTI_YEAR_X_LABEL = 6;
    /**
     * Item stride between X labels: handleType labels every Nth item and stores it in slot i / N,
     * so one-day item 30 goes to slot 3.
     */
    public static final int MARKET_SPACE_ONE_DAY = 10;
    public static final int MARKET_SPACE_ONE_WEEK = 20;
    public static final int MARKET_SPACE_ONE_MONTH = 20;
    public static final int MARKET_SPACE_MULTI_MONTH = 15;
    public static final int MARKET_MULTI_YEAR_SPACE = 20;

    /**
     * Chart type ids; the shown code only compares them, in drawDashLine's one-day check and in
     * handleType's switch, where three-month and six-month share one case and the four year types
     * share another.
     */
    public static final int ONE_DAY_TYPE = 678;
    public static final int ONE_WEEK_TYPE = 103;
    public static final int ONE_YEAR_TYPE = 175;
    public static final int SIX_MONTH_TYPE = 323;
    public static final int ONE_MONTH_TYPE = 481;
    public static final int THREE_MONTH_TYPE = 83;
    public static final int FIVE_YEAR_TYPE = 707;
    public static final int TWO_YEAR_TYPE = 563;
    public static final int TEN_YEAR_TYPE = 911;

    /**
     * Price marker for missing data; items priced at or below it are skipped both when finding the
     * range and when placing points.
     */
    public static final double INVALID_VALUE = -1;


    private int mCustomYAxisTextColor;
    private int mCustomXAxisTextColor;

    private List<GetMarketResponse.ToolCoinMarketItemsBean> mMarketItemsBeans;
    private String[] mYValueText;

    /**
     * Default hour labels, drawn until handleType writes its own; mXLabelText starts out referring
     * to this array.
     */
    public static final String[] DAY_X_LABELS = new String[]{"8", "10", "12", "14", "16", "18", "20", "22", "0", "2", "4", "6"};

    private String[] mXLabelText = DAY_X_LABELS;
    private int mViewWidth;
    private int mViewHeight;
    /**
     * Starting padding and X-axis band; initNeedDrawWidthAndHeight replaces both from the view
     * height before any point is built.
     */
    private float mLinePadding = 40;
    private float mXAxisHeight = 60;
    private float mNeedDrawHeight;
    private float mNeedDrawWidth;
    /**
     * -1 means no range has been computed; calculateMarketItemBeans sets real values and clearData
     * resets them.
     */
    private double mMaxVlaue = -1;
    private double mMinVlaue = -1;
    /**
     * Factors that widen a flat series: when every valid price is equal, max grows by 10% and min
     * shrinks by 10%, so a price of 10 gets a scale of about 9 to 11 and the divisor in initData
     * is non-zero.
     */
    public static final double MAX_RATE = 1.1;
    public static final double MIN_RATE = 0.9;

    //paint
    private Paint mYAxisTextPaint;
    private Paint mXAxisLinePaint;
    private Paint mBrokenLinePaint;
    private Paint mDashLinePaint;
    private Paint mBrokenGradientPaint;

    /**
     * One slot per market item, at the item's index; a slot stays null when its price is invalid,
     * and each draw step skips null slots.
     */
    private Point[] mPoints;
    private int mType = ONE_DAY_TYPE;
    /**
     * When true, onDraw draws nothing; setLoading does not invalidate, so the caller must trigger
     * a redraw itself.
     */
    private boolean isLoading;

    public LineChartView(Context context) {
        super(context);
        init(context, null, 0, 0);
    }


    public LineChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0, 0);
    }

    public LineChartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr, 0);
    }

    public LineChartView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Theme colors are read first because initPaint copies them into the two text paints.
     */
    private void init(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        initAllThemeAttrs();
        initPaint();
    }

    public void initAllThemeAttrs() {
        MarioResourceHelper resourceHelper = MarioResourceHelper.getInstance(getContext());
        mCustomYAxisTextColor = resourceHelper.getColorByAttr(R.attr.custom_attr_third_text_color);
        mCustomXAxisTextColor = resourceHelper.getColorByAttr(R.attr.custom_attr_fourth_text_color);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Recomputes the drawing area and rebuilds points from the stored list, so data passed to
        // initData before layout, when it returned early on zero sizes, is drawn once the size is
        // known.
        mViewHeight = getMeasuredHeight();
        mViewWidth = getMeasuredWidth();
        initNeedDrawWidthAndHeight();
        initData(mMarketItemsBeans);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing is drawn without points or while loading; labels come last so they sit above the
        // line and the fill.
        if (mPoints != null&&!isLoading) {
            drawDashLine(canvas);
            drawBrokenLine(canvas);
            drawGradientRect(canvas);
            drawBorderLineAndText(canvas);
        }

    }

    private void drawDashLine(Canvas canvas) {
        if (mPoints == null) {
            return;
        }
        // Only the one-day chart gets the dashed line, drawn horizontally from the first item's
        // point to the right edge with 10 px dashes and 15 px gaps.
        if (mType != LineChartView.ONE_DAY_TYPE) {
            return;
        }
        Path dashPath = new Path();
        float strokeWidth = 1;
        DashPathEffect dashPathEffect = new DashPathEffect(new float[]{10, 15}, strokeWidth);
        mDashLinePaint.setPathEffect(dashPathEffect);
        Point point = mPoints[0];
        if (point == null) {
            return;
        }
        dashPath.moveTo(point.x, point.y);
        dashPath.lineTo(mViewWidth, point.y);
        canvas.drawPath(dashPath, mDashLinePaint);

    }


    /**
     * Joins non-null points left to right: the first one found starts the path and later ones
     * extend it, so gaps from invalid items are bridged rather than splitting the line.
     */
    private void drawBrokenLine(Canvas canvas) {
        Path linePath = new Path();
        for (int i = 0; i < mPoints.length; i++) {
            Point point = mPoints[i];
            if (point == null) {
                continue;
            }
            if (linePath.isEmpty()) {
                linePath.moveTo(point.x, point.y);
            } else {
                linePath.lineTo(point.x, point.y);
            }
        }
        canvas.drawPath(linePath, mBrokenLinePaint);
    }

    private void drawGradientRect(Canvas canvas) {
        // A single point encloses no area, so nothing is filled.
        if (mPoints.length == 1) {
            return;
        }
        Path linePath = new Path();
        for (int i = 0; i < mPoints.length; i++) {
            Point point = mPoints[i];
            if (point == null) {
                continue;
            }
            if (linePath.isEmpty()) {
                linePath.moveTo(point.x, point.y);
            } else {
                linePath.lineTo(point.x, point.y);
            }
        }

        // Walks back from the last point, dropping a vertical to the bottom edge at each x, then
        // closes at (0, bottom); item 0 maps to x 0, so the shape is the area under the line.
        for (int i = mPoints.length - 1; i > 0; i--) {
            Point point = mPoints[i];
            if (point == null) {
                continue;
            }
            linePath.lineTo(point.x, mViewHeight);
        }

        linePath.lineTo(0, mViewHeight);
        linePath.close();

        // Vertical fade from the blue_20 color at the top padding to fully transparent (color 0)
        // at the bottom edge.
        LinearGradient linearGradient = new LinearGradient(0, getPaddingTop(), 0, mViewHeight, getResources().getColor(R.color.blue_20), 0, Shader.TileMode.CLAMP);
        mBrokenGradientPaint.setShader(linearGradient);
        canvas.drawPath(linePath, mBrokenGradientPaint);
    }

    /**
     * 画Y轴和X轴标记
     *
     * @param canvas
     */
    private void drawBorderLineAndText(Canvas canvas) {
        if (mYValueText == null || mYValueText.length == 0) {
            return;
        }
        //Y轴高度
        float yAxiseNeedDrawHeight = mNeedDrawHeight;
        //Y轴分割线间距
        float perYSplitHeight = yAxiseNeedDrawHeight / (mYValueText.length - 1);
        // In practice there are two Y labels, max at the top and min at the bottom. With view
        // height 500 (padding 50, draw height 300), label 0 has its baseline at 50, and label 1
        // starts at 300 + 98 = 398 with its baseline at 373, both right-aligned 28 px from the
        // right edge.
        float diffHeight = mLinePadding * 2 - 2;
        mYAxisTextPaint.setTextAlign(Paint.Align.RIGHT);
        for (int i = 0; i < mYValueText.length; i++) {
            float startY = i * perYSplitHeight;
            if (i > 0) {
                startY += diffHeight;
            }

            float dx = 28;
            float textDy = startY - mLinePadding / 2;
            if (i == 0) {
                textDy = startY + mLinePadding;
            }
            String yText = null;
            try {
                yText = mYValueText[i];
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (!StringUtils.isEmpty(yText)) {
                // The values are the raw double strings set in calculateMarketItemBeans, formatted
                // for display by the app's USD formatter.
                canvas.drawText(BrareniaApp.get().formatUsdPrice(yText), mViewWidth - dx, textDy, mYAxisTextPaint);
            }
        }

        if (mXLabelText == null || mXLabelText.length == 0) {
            return;
        }
        // X labels spread evenly over the full width with one slot each, so width 1200 with 12
        // labels gives a 100 px step; the baseline sits at the draw height plus 3.3 paddings, 465
        // for a 500 px view.
        float perXSplitWidth = mNeedDrawWidth / (mXLabelText.length);
        mXAxisLinePaint.setTextAlign(Paint.Align.LEFT);
        for (int i = 0; i < mXLabelText.length; i++) {
            float textDx = i * perXSplitWidth;
            float startY = mNeedDrawHeight + mLinePadding * 3.3f;
            String xText = null;
            try {
                xText = mXLabelText[i];
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Shorter text gets a larger left offset: 30 px for one character, 18 for two and 3
            // for anything longer, such as a month name.
            int diff = 18;
            if (!StringUtils.isEmpty(xText)) {
                if (xText.length() == 1) {
                    diff = 30;
                } else if (xText.length() > 2) {
                    diff = 3;
                }
                canvas.drawText(xText, textDx + diff, startY, mXAxisLinePaint);
            }
        }
    }

    private void initPaint() {
        if (mYAxisTextPaint == null) {
            mYAxisTextPaint = new Paint();
            mYAxisTextPaint.setAntiAlias(true);
            mYAxisTextPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
            mYAxisTextPaint.setColor(mCustomYAxisTextColor);
            mYAxisTextPaint.setTextSize(ScreenUtils.sp2px(getContext(), 11));

        }

        if (mXAxisLinePaint == null) {
            mXAxisLinePaint = new Paint();
            mXAxisLinePaint.setAntiAlias(true);
            mXAxisLinePaint.setFlags(Paint.ANTI_ALIAS_FLAG);
            mXAxisLinePaint.setColor(mCustomXAxisTextColor);
            mXAxisLinePaint.setTextSize(ScreenUtils.sp2px(getContext(), 11));
        }

        // Both line paints get stroke style and antialiasing from initPaint(Paint); the null
        // checks keep existing paints when this runs again.
        if (mDashLinePaint == null) {
            mDashLinePaint = new Paint();
            mDashLinePaint.setColor(getResources().getColor(R.color.blue));
        }
        initPaint(mDashLinePaint);

        if (mBrokenLinePaint == null) {
            mBrokenLinePaint = new Paint();
            mBrokenLinePaint.setColor(getResources().getColor(R.color.blue));
            mBrokenLinePaint.setStrokeWidth(3.0f);//设置画笔宽度
        }
        initPaint(mBrokenLinePaint);

        // Fill paint for the area under the line; drawGradientRect replaces its shader on every
        // call.
        if (mBrokenGradientPaint == null) {
            mBrokenGradientPaint = new Paint();
            mBrokenGradientPaint.setAntiAlias(true);
            mBrokenGradientPaint.setStyle(Paint.Style.FILL);
        }

    }

    private void initPaint(Paint paint) {
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
    }

    //初始化需要绘制的高度和宽度
    private void initNeedDrawWidthAndHeight() {
        // The height is divided as an int: 500 px gives padding 50, an X band of 100 and a draw
        // height of 500 - 100 - 100 = 300, so points span y 50 to 350.
        mLinePadding = mViewHeight / 10;
        mXAxisHeight = mLinePadding * 2;
        mNeedDrawWidth = mViewWidth;
        mNeedDrawHeight = mViewHeight - mLinePadding * 2 - mXAxisHeight;

    }


    /**
     * Stores the list even when it cannot be used yet, so onSizeChanged can replay it later.
     */
    public void initData(List<GetMarketResponse.ToolCoinMarketItemsBean> marketItemsBeans) {
        mMarketItemsBeans = marketItemsBeans;
        if (ListUtils.isEmpty(mMarketItemsBeans)) {
            return;
        }
        // Sizes stay zero until onSizeChanged has run.
        if (mNeedDrawHeight == 0 || mNeedDrawWidth == 0 || mNeedDrawHeight == 0 || mNeedDrawWidth == 0) {
            return;
        }
        calculateMarketItemBeans(mMarketItemsBeans);

        //数值有效
        if (mMinVlaue <= 0 || mMaxVlaue <= 0 || mMaxVlaue <= mMinVlaue) {
            // Points are built only for a positive range with max above min; otherwise mPoints is
            // not rebuilt here.
            return;
        }

        // The X step covers n - 1 gaps, so the first item sits at x 0 and the last at the full
        // width; 1200 px with 5 items gives 300 px.
        float perXSplitWidth = mNeedDrawWidth / (mMarketItemsBeans.size() - 1);
        mPoints = new Point[mMarketItemsBeans.size()];
        for (int i = 0; i < mMarketItemsBeans.size(); i++) {
            GetMarketResponse.ToolCoinMarketItemsBean itemsBean = mMarketItemsBeans.get(i);
            itemsBean.getCreatedTime();

            double value = itemsBean.getPriceUsd();

            // A skipped item leaves a null slot, which the draw methods pass over.
            if (value <= INVALID_VALUE) {
                continue;
            }

            double diffValue = mMaxVlaue - mMinVlaue;
            double perHeight = diffValue / mNeedDrawHeight;
            if (perHeight == 0) {
                return;
            }
            float padding = mLinePadding;
            // Maps price to y with the max at the top padding and the min at the draw height plus
            // padding: with draw height 300, padding 50 and range 100 to 200, price 150 gives 350
            // - 50 / (100 / 300) = 200.
            int yPointValue = (int) (mNeedDrawHeight + padding - (float) ((value - mMinVlaue) / perHeight));

            Point point = new Point((int) (i * perXSplitWidth), yPointValue);
            mPoints[i] = point;
        }
        invalidate();
    }


    /**
     * If no price is above -1, the range is reset to -1 and nothing else is computed.
     */
    private void calculateMarketItemBeans(List<GetMarketResponse.ToolCoinMarketItemsBean> originData) {
        //有效数据,剔除掉-1无效数据
        List<GetMarketResponse.ToolCoinMarketItemsBean> validDatas = new ArrayList<>();
        // Invalid prices are filtered out first so they can never become the minimum.
        for (GetMarketResponse.ToolCoinMarketItemsBean tcm : originData) {
            if (tcm.getPriceUsd() > INVALID_VALUE) {
                validDatas.add(tcm);
            }
        }

        if (validDatas.isEmpty()) {
            mMinVlaue = INVALID_VALUE;
            mMaxVlaue = INVALID_VALUE;
            return;
        }
        // Sorts the valid items with DecimalUtils.compare on the prices' string forms, then takes
        // the first as min and the last as max.
        Collections.sort(validDatas, (o1, o2) -> DecimalUtils.compare(String.valueOf(o1.getPriceUsd()), String.valueOf(o2.getPriceUsd())));
        mMinVlaue = validDatas.get(0).getPriceUsd();
        mMaxVlaue = validDatas.get(validDatas.size() - 1).getPriceUsd();
        // Y labels keep the unwidened values, max first, so a flat series at 10 shows 10.0 on both
        // labels while the scale uses about 9 to 11.
        mYValueText = new String[2];
        mYValueText[0] = "" + mMaxVlaue;
        mYValueText[1] = "" + mMinVlaue;
        if (mMaxVlaue == mMinVlaue) {
            mMaxVlaue = mMaxVlaue * MAX_RATE;
            mMinVlaue = mMinVlaue * MIN_RATE;
        }
        // X labels use the full list, invalid prices included, because point positions follow the
        // original indexes.
        handleType(originData);
    }

    /**
     * Created times are in seconds and are turned into milliseconds. A null item ends labelling
     * for the rest of the list. The label array is allocated only when null, and a write past its
     * end throws and is caught, so that label is dropped; one-day item 120, for example, would
     * need slot 12 of 12.
     */
    private synchronized void handleType(List<GetMarketResponse.ToolCoinMarketItemsBean> originData) {
        for (int i = 0; i < originData.size(); i++) {
            GetMarketResponse.ToolCoinMarketItemsBean itemsBean = originData.get(i);
            if (itemsBean == null) {
                return;
            }
            long timeStamp = itemsBean.getCreatedTime() * 1000L;
            Calendar itemCalendar = DateUtils.getCalendar(timeStamp);

            switch (mType) {
                case ONE_DAY_TYPE:
                    if (mXLabelText == null) {
                        mXLabelText = new String[SIZE_DAY_X_LABEL];
                    }
                    if (i % MARKET_SPACE_ONE_DAY == 0) {
                        String xLabel = String.valueOf(itemCalendar.get(Calendar.HOUR_OF_DAY));
                        try {
                            mXLabelText[i / MARKET_SPACE_ONE_DAY] = xLabel;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                case ONE_WEEK_TYPE:
                    if (mXLabelText == null) {
                        mXLabelText = new String[SIZE_ONE_WEEK_X_LABEL];
                    }
                    if (i % MARKET_SPACE_ONE_WEEK == 0) {
                        int day = itemCalendar.get(Calendar.DAY_OF_MONTH);
                        // On the first of a month, the short month name in the app's selected
                        // locale replaces the day number.
                        String xLabel = day == 1 ? String.valueOf(itemCalendar.getDisplayName(Calendar.MONTH, Calendar.SHORT, BrareniaApp.get().getSelectedLocale())) : String.valueOf(day);
                        try {
                            mXLabelText[i / MARKET_SPACE_ONE_WEEK] = xLabel;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                case ONE_MONTH_TYPE:
                    if (mXLabelText == null) {
                        mXLabelText = new String[SIZE_ONE_MOTH_X_LABEL];
                    }
                    if (i % MARKET_SPACE_ONE_MONTH == 0) {
                        int date = itemCalendar.get(Calendar.DATE);
                        int month = itemCalendar.get(Calendar.MONTH) + 1;
                        String xLabel = null;
                        // Past the first slot, the item is compared with the one a stride back: a
                        // change of month shows the short month name, otherwise the day of month.
                        if (i >= MARKET_SPACE_ONE_MONTH) {
                            Calendar lastDateCalendar = DateUtils.getCalendar(originData.get(i - MARKET_SPACE_ONE_MONTH).getCreatedTime() * 1000L);
                            int lastMonth = lastDateCalendar.get(Calendar.MONTH) + 1;
                            if (month != lastMonth) {
                                xLabel = String.valueOf(itemCalendar.getDisplayName(Calendar.MONTH, Calendar.SHORT, BrareniaApp.get().getSelectedLocale()));
                            } else {
                                xLabel = String.valueOf(date);
                            }
                        } else {
                            xLabel = String.valueOf(date);
                        }
                        try {
                            mXLabelText[i / MARKET_SPACE_ONE_MONTH] = xLabel;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                case SIX_MONTH_TYPE:
                case THREE_MONTH_TYPE:
                    if (mXLabelText == null) {
                        mXLabelText = new String[SIZE_MULTI_MOTH_X_LABEL];
                    }
                    if (i % MARKET_SPACE_MULTI_MONTH == 0) {
                        int date = itemCalendar.get(Calendar.DATE);
                        int month = itemCalendar.get(Calendar.MONTH) + 1;
                        String xLabel = null;
                        // Same month-change rule as the one-month case, on a stride of 15 items.
                        if (i >= MARKET_SPACE_MULTI_MONTH) {
                            Calendar lastDateCalendar = DateUtils.getCalendar(originData.get(i - MARKET_SPACE_MULTI_MONTH).getCreatedTime() * 1000L);
                            int lastMonth = lastDateCalendar.get(Calendar.MONTH) + 1;
                            if (month != lastMonth) {
                                xLabel = String.valueOf(itemCalendar.getDisplayName(Calendar.MONTH, Calendar.SHORT, BrareniaApp.get().getSelectedLocale()));
                            } else {
                                xLabel = String.valueOf(date);
                            }
                        } else {
                            xLabel = String.valueOf(date);
                        }
                        try {
                            mXLabelText[i / MARKET_SPACE_MULTI_MONTH] = xLabel;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    break;

                case ONE_YEAR_TYPE:
                case TWO_YEAR_TYPE:
                case FIVE_YEAR_TYPE:
                case TEN_YEAR_TYPE:
                    if (mXLabelText == null) {
                        mXLabelText = new String[SIZE_MULTI_YEAR_X_LABEL];
                    }
                    if (i % MARKET_MULTI_YEAR_SPACE == 0) {
                        itemCalendar.get(Calendar.MONTH);
                        int year = itemCalendar.get(Calendar.YEAR);
                        String xLabel = null;
                        // Year types label months by short name, switching to the year number when
                        // the item one stride back lies in a different year.
                        if (i >= MARKET_MULTI_YEAR_SPACE) {
                            Calendar lastDateCalendar = DateUtils.getCalendar(originData.get(i - MARKET_MULTI_YEAR_SPACE).getCreatedTime() * 1000L);
                            int lastYear = lastDateCalendar.get(Calendar.YEAR);
                            if (year != lastYear) {
                                xLabel = String.valueOf(year);
                            } else {
                                xLabel = String.valueOf(itemCalendar.getDisplayName(Calendar.MONTH, Calendar.SHORT, BrareniaApp.get().getSelectedLocale()));
                            }
                        } else {
                            xLabel = String.valueOf(itemCalendar.getDisplayName(Calendar.MONTH, Calendar.SHORT, BrareniaApp.get().getSelectedLocale()));
                        }
                        try {
                            mXLabelText[i / MARKET_MULTI_YEAR_SPACE] = xLabel;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    break;
            }
        }
    }

    /**
     * Does not redraw; afterwards onDraw draws nothing until initData builds new points, and
     * handleType allocates a fresh label array sized for the current type.
     */
    public void clearData() {
        mMarketItemsBeans = null;
        mYValueText = null;
        mXLabelText=null;
        mMaxVlaue = -1;
        mMinVlaue = -1;
        mPoints = null;
    }


    public int getType() {
        return mType;
    }

    /**
     * Changing type discards all derived data because label slots and strides differ per type; the
     * caller must supply data again through initData.
     */
    public void setType(int type) {
        mType = type;
        clearData();
        invalidate();
    }

    public void setLoading(boolean loading) {
        isLoading = loading;
    }
}
