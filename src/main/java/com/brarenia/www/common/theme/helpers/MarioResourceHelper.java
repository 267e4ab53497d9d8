package com.brarenia.www.common.theme.helpers;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

/**
 * Resolves the theme's custom attributes (R.attr.custom_attr_*) of a context into colors,
 * color lists and drawables, so views follow the current day/night theme.
 */
public class MarioResourceHelper {

    private final Context mContext;

    private MarioResourceHelper(Context context) {
        mContext = context;
    }

    /**
     * A helper reading the given context's theme; the theme is read at each call, so a helper
     * kept across a theme change gives the new values.
     */
    public static MarioResourceHelper getInstance(Context context) {
        return new MarioResourceHelper(context);
    }

    /**
     * The resource id the theme attribute points to, or 0 when the theme does not set it.
     */
    public int getIdentifierByAttrId(int attrId) {
        if (mContext == null) {
            return 0;
        }
        TypedValue typedValue = new TypedValue();
        if (!mContext.getTheme().resolveAttribute(attrId, typedValue, true)) {
            return 0;
        }
        return typedValue.resourceId;
    }

    /**
     * The color the theme attribute points to (a color value or a color resource).
     */
    public int getColorByAttr(int attrId) {
        if (mContext == null) {
            return 0;
        }
        TypedArray typedArray = mContext.getTheme().obtainStyledAttributes(new int[]{attrId});
        try {
            return typedArray.getColor(0, 0);
        } finally {
            typedArray.recycle();
        }
    }

    /**
     * As getColorByAttr, with a fallback for a theme that does not set the attribute.
     */
    public int getColorByAttr(int attrId, int defaultColor) {
        if (mContext == null) {
            return defaultColor;
        }
        TypedArray typedArray = mContext.getTheme().obtainStyledAttributes(new int[]{attrId});
        try {
            return typedArray.getColor(0, defaultColor);
        } finally {
            typedArray.recycle();
        }
    }

    /**
     * Sets the view's background to the drawable the theme attribute points to.
     */
    public void setBackgroundResourceByAttr(View view, int attrId) {
        if (view == null) {
            return;
        }
        int resId = getIdentifierByAttrId(attrId);
        if (resId != 0) {
            view.setBackgroundResource(resId);
        } else {
            view.setBackground(getDrawableByAttr(attrId));
        }
    }

    /**
     * Sets the text color to the theme attribute's color.
     */
    public void setTextColorByAttr(TextView textView, int attrId) {
        if (textView == null) {
            return;
        }
        ColorStateList colors = getColorStateListByAttr(attrId);
        if (colors != null) {
            textView.setTextColor(colors);
        } else {
            textView.setTextColor(getColorByAttr(attrId));
        }
    }

    public ColorStateList getColorStateListByAttr(int attrId) {
        if (mContext == null) {
            return null;
        }
        TypedArray typedArray = mContext.getTheme().obtainStyledAttributes(new int[]{attrId});
        try {
            return typedArray.getColorStateList(0);
        } finally {
            typedArray.recycle();
        }
    }

    public Drawable getDrawableByAttr(int attrId) {
        if (mContext == null) {
            return null;
        }
        int resId = getIdentifierByAttrId(attrId);
        if (resId != 0) {
            return ContextCompat.getDrawable(mContext, resId);
        }
        TypedArray typedArray = mContext.getTheme().obtainStyledAttributes(new int[]{attrId});
        try {
            return typedArray.getDrawable(0);
        } finally {
            typedArray.recycle();
        }
    }

    /**
     * Shows the drawable in the image view, tinted with the given colors.
     */
    public void setTintImageDrawable(ImageView imageView, Drawable drawable, ColorStateList colors) {
        if (imageView == null || drawable == null) {
            return;
        }
        Drawable wrapped = DrawableCompat.wrap(drawable.mutate());
        DrawableCompat.setTintList(wrapped, colors);
        imageView.setImageDrawable(wrapped);
    }
}
