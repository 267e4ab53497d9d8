/*
 * Scales view sizes, margins, paddings and text sizes from a fixed design resolution to the real
 * screen. initLayout must run first: it reads the screen size from ScreenUtil and stores the width
 * and height ratios in static fields that every later call shares. reLayout throws while those
 * ratios are still zero. Otherwise it reads the design values from a PositionBean, picks ratios by
 * Type, and writes them onto the view's padding, text size and LayoutParams, using
 * creatLayoutParams when margins are needed.
 */
package com.brarenia.www.common.utils.screen;

import android.content.Context;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * <p>根据不同的出厂尺寸进行布局兼容</p>
 */
public class ViewLayoutUtil {

    private static final String TAG = "ViewLayoutUtil";

    /**
     * Chooses the ratios that reLayout and the getters use: NORMAL scales each axis by its own
     * ratio, WIDTH uses the width ratio for both axes and HEIGTH the height ratio for both, which
     * keeps the aspect ratio.
     */
    public enum Type {
        NORMAL,
        WIDTH,
        HEIGTH;
    }

    /**
     * Screen-to-design ratios set by initLayout; they stay zero until then, which checkScale
     * treats as uninitialised.
     */
    private static float scaleWidth;
    private static float scaleHeight;

    public static void initLayout(Context context, int designWidth, int designHeight) {
        checkDesignSize(designWidth, designHeight);
        Log.d(TAG, "initLayout : designWidth = " + designWidth + " ;; designHeight = " + designHeight);
        ScreenUtil.initScreen(context.getApplicationContext());//初始化配置
        int width = ScreenUtil.getWidth();
        int height = ScreenUtil.getHeight();
        Log.d(TAG, "initLayout : width = " + width + " ;; height = " + height);
        // A zero design dimension makes that axis follow the other: with a 1080x1920 screen and a
        // design of 720x0, scaleWidth is 1080/720 = 1.5 and scaleHeight is also 1.5.
        if (designWidth == 0) {
            scaleHeight = 1.0f * height / designHeight;
            scaleWidth = scaleHeight;
        } else if (designHeight == 0) {
            scaleWidth = 1.0f * width / designWidth;
            scaleHeight = scaleWidth;
        } else {
            scaleWidth = 1.0f * width / designWidth;
            scaleHeight = 1.0f * height / designHeight;
        }
        Log.d(TAG, "initLayout : scaleWidth = " + scaleWidth + " ;; scaleHeight = " + scaleHeight);
    }

    public static void reLayout(View view, PositionBean positionBean) {
        reLayout(view, positionBean, Type.NORMAL);
    }

    public static void reLayout(View view, PositionBean positionBean, Type type) {
        Log.d(TAG, "reLayout : " + positionBean.toString());

        // Fails fast with IllegalArgumentException when initLayout has not yet run.
        checkScale(scaleWidth, scaleHeight);

        float rateWidth = 0.0f;
        float rateHeight = 0.0f;
        switch (type) {
            case NORMAL:
                rateWidth = scaleWidth;
                rateHeight = scaleHeight;
                break;
            case WIDTH:
                rateWidth = scaleWidth;
                rateHeight = rateWidth;
                break;
            case HEIGTH:
                rateHeight = scaleHeight;
                rateWidth = rateHeight;
                break;
            default:
                break;
        }

        int width = positionBean.getWidth();
        int heigth = positionBean.getHeight();

        int marginLeft = positionBean.getMarginLeft();
        int marginTop = positionBean.getMarginTop();
        int marginRight = positionBean.getMarginRight();
        int marginBottom = positionBean.getMarginBottom();

        // Padding is always rewritten, so a zero in the bean clears existing padding; the int
        // casts truncate, so a padding of 25 at rate 1.5 becomes 37.
        int paddingLeft = positionBean.getPaddingLeft();
        int paddingTop = positionBean.getPaddingTop();
        int paddingRight = positionBean.getPaddingRight();
        int paddingBottom = positionBean.getPaddingBottom();

        // Text size is scaled by the width ratio only and applied in pixels, and only when it is
        // positive, so a zero keeps the TextView's size.
        int textSize = positionBean.getTextSize();


        //设置padding
        view.setPadding((int) (paddingLeft * rateWidth), (int) (paddingTop * rateHeight), (int) (paddingRight * rateWidth), (int) (paddingBottom * rateHeight));

        //设置文字尺寸
        if (view instanceof TextView && textSize > 0) {
            ((TextView) view).setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize * rateWidth);
        }

        // With all margins zero the view's current LayoutParams are edited in place and its
        // existing margins are kept; otherwise margin-capable params are required.
        if (marginLeft == 0 && marginTop == 0 && marginRight == 0 && marginBottom == 0) {
            //如果没有设置margin，则控件为简单控件(不在TableLayout或GridLayout中)，直接使用GroupParams
            ViewGroup.LayoutParams param = view.getLayoutParams();
            // A width or height of zero or less keeps the current value, such as MATCH_PARENT or
            // WRAP_CONTENT.
            if (width > 0) {
                param.width = (int) (width * rateWidth);
            }
            if (heigth > 0) {
                param.height = (int) (heigth * rateHeight);
            }
            view.setLayoutParams(param);
        } else {
            //如果设置了margin，则控件可能为简单控件也可能在TableLayout或GridLayout中
            ViewGroup.MarginLayoutParams param = creatLayoutParams(view);
            // A parent other than the four handled types gives null; padding and text size are
            // already applied by then, but size and margins are skipped.
            if (param == null) {
                Log.d(TAG, "reLayout : 请扩展方法：creatLayoutParams");
                return;
            }
            if (positionBean.getWidth() > 0) {
                param.width = (int) (width * rateWidth);
            }
            if (positionBean.getHeight() > 0) {
                param.height = (int) (heigth * rateHeight);
            }

            //设置margin
            param.leftMargin = (int) (marginLeft * rateWidth);
            param.topMargin = (int) (marginTop * rateHeight);
            param.rightMargin = (int) (marginRight * rateWidth);
            param.bottomMargin = (int) (marginBottom * rateHeight);

            view.setLayoutParams(param);
        }
    }

    public static float getScaleX() {
        return getScaleX(Type.NORMAL);
    }

    /**
     * Matches the rate choice in reLayout: only HEIGTH makes the horizontal factor the height
     * ratio.
     */
    public static float getScaleX(Type type) {
        return type == Type.HEIGTH ? scaleHeight : scaleWidth;
    }

    public static float getScaleY() {
        return getScaleY(Type.NORMAL);
    }

    /**
     * Only WIDTH makes the vertical factor the width ratio.
     */
    public static float getScaleY(Type type) {
        return type != Type.WIDTH ? scaleHeight : scaleWidth;
    }

    /**
     * 根据原来的布局类型创建对应的LayoutParams
     * 唯一缺陷：需要手动进行扩展
     */
    private static ViewGroup.MarginLayoutParams creatLayoutParams(View view) {
        // Casts the view's existing params by parent type, so the returned object is the same one
        // the view holds.
        ViewParent viewParent = view.getParent();
        ViewGroup.MarginLayoutParams marginLayoutParams = null;
        if (viewParent instanceof LinearLayout) {
            marginLayoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
        } else if (viewParent instanceof RelativeLayout) {
            marginLayoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
        } else if (viewParent instanceof FrameLayout) {
            marginLayoutParams = (FrameLayout.LayoutParams) view.getLayoutParams();
        } else if (viewParent instanceof RecyclerView) {
            marginLayoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
        }
        return marginLayoutParams;
    }

    private static void checkScale(float scaleWidth, float scaleHeight) {
        if (scaleWidth == 0 || scaleHeight == 0) {
            throw new IllegalArgumentException("请先调用initLayout方法进行初始化");
        }
    }

    /**
     * Requires non-negative sizes with at least one non-zero; a zero marks the axis that follows
     * the other in initLayout.
     */
    private static void checkDesignSize(int designWidth, int designHeight) {
        if (designWidth < 0 || designHeight < 0 || designWidth + designHeight == 0) {
            throw new IllegalArgumentException("传入的设计尺寸不对");
        }
    }
}
