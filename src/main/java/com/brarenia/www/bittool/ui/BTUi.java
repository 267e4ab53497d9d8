package com.brarenia.www.bittool.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/** Code-built view kit for the BitTool screens: text styles, containers, shapes and layout params. */
public final class BTUi {

    private BTUi() {
    }

    // ---- Units ----

    public static int dp(Context context, float value) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                context.getResources().getDisplayMetrics()));
    }

    /** One physical pixel line width, in px (at least 0.5 dp on low densities). */
    public static float hairline(Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        return density >= 2f ? 1f : Math.max(1f, density * 0.5f);
    }

    // ---- Layout params ----

    public static LinearLayout.LayoutParams match() {
        return new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public static LinearLayout.LayoutParams wrap() {
        return new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /** Zero width with a weight, for children of a row. */
    public static LinearLayout.LayoutParams weight(float weight) {
        return new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, weight);
    }

    /** Sets margins in dp on a view that already has (or gets) margin layout params. */
    public static void margins(View view, Context context, int left, int top, int right, int bottom) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        ViewGroup.MarginLayoutParams mlp;
        if (lp instanceof ViewGroup.MarginLayoutParams) {
            mlp = (ViewGroup.MarginLayoutParams) lp;
        } else if (lp != null) {
            mlp = new ViewGroup.MarginLayoutParams(lp);
        } else {
            mlp = match();
        }
        mlp.setMargins(dp(context, left), dp(context, top), dp(context, right), dp(context, bottom));
        view.setLayoutParams(mlp);
    }

    // ---- Containers ----

    public static LinearLayout column(Context context) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        return layout;
    }

    public static LinearLayout row(Context context) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER_VERTICAL);
        return layout;
    }

    /** Rounded surface card with a hairline border and inner padding. */
    public static LinearLayout card(Context context, BTTheme theme) {
        LinearLayout card = column(context);
        card.setBackground(shape(context, theme.surface, theme.border, 14));
        int p = dp(context, 14);
        card.setPadding(p, p, p, p);
        return card;
    }

    /** Smaller filled block, e.g. one KPI; a hero tile is larger and accent-tinted. */
    public static LinearLayout tile(Context context, BTTheme theme, boolean hero) {
        LinearLayout tile = column(context);
        tile.setBackground(shape(context, hero ? theme.accentSoft : theme.surface2, 0, 12));
        int h = dp(context, hero ? 14 : 10);
        int v = dp(context, hero ? 12 : 8);
        tile.setPadding(h, v, h, v);
        return tile;
    }

    /** Fixed vertical gap. */
    public static View space(Context context, float heightDp) {
        View view = new View(context);
        view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                dp(context, heightDp)));
        return view;
    }

    /** Flexible filler that takes the remaining width of a row. */
    public static View spacer(Context context) {
        View view = new View(context);
        view.setLayoutParams(new LinearLayout.LayoutParams(0, 1, 1f));
        return view;
    }

    /** Hairline separator that spans the parent's width. */
    public static View divider(Context context, BTTheme theme) {
        View view = new View(context);
        view.setBackgroundColor(theme.border);
        view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                Math.max(1, Math.round(hairline(context)))));
        return view;
    }

    // ---- Drawables ----

    /** Rounded rectangle; a stroke color of 0 draws no border. */
    public static GradientDrawable shape(Context context, int fill, int stroke, float radiusDp) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(fill);
        drawable.setCornerRadius(dp(context, radiusDp));
        if (stroke != 0) {
            drawable.setStroke(Math.max(1, Math.round(hairline(context))), stroke);
        }
        return drawable;
    }

    // ---- Text ----

    public static TextView text(Context context, CharSequence value, float sizeSp, int color) {
        TextView view = new TextView(context);
        view.setText(value);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        view.setTextColor(color);
        view.setIncludeFontPadding(false);
        view.setLineSpacing(0, 1.2f);
        return view;
    }

    public static TextView title(Context context, CharSequence value, float sizeSp, int color) {
        TextView view = text(context, value, sizeSp, color);
        view.setTypeface(Typeface.DEFAULT_BOLD);
        return view;
    }

    public static TextView body(Context context, CharSequence value, int color) {
        return text(context, value, 15, color);
    }

    public static TextView bodySecondary(Context context, CharSequence value, int color) {
        return text(context, value, 14, color);
    }

    public static TextView caption(Context context, CharSequence value, int color) {
        return text(context, value, 13, color);
    }

    public static TextView micro(Context context, CharSequence value, int color) {
        TextView view = text(context, value, 11, color);
        view.setLetterSpacing(0.04f);
        return view;
    }

    public static TextView mono(Context context, CharSequence value, float sizeSp, int color) {
        TextView view = text(context, value, sizeSp, color);
        view.setTypeface(Typeface.MONOSPACE);
        return view;
    }

    /** Digits of equal width, so columns of figures line up. */
    public static TextView numeric(Context context, CharSequence value, float sizeSp, int color) {
        TextView view = text(context, value, sizeSp, color);
        view.setFontFeatureSettings("tnum");
        return view;
    }

    /** Small pill label with its own colors. */
    public static TextView badge(Context context, BTTheme theme, CharSequence value, int fg, int bg) {
        TextView view = text(context, value, 11, fg);
        view.setTypeface(Typeface.DEFAULT_BOLD);
        view.setSingleLine(true);
        view.setEllipsize(TextUtils.TruncateAt.END);
        view.setGravity(Gravity.CENTER);
        view.setBackground(shape(context, bg, 0, 9));
        view.setPadding(dp(context, 8), dp(context, 3), dp(context, 8), dp(context, 3));
        return view;
    }

    /** Outlined tappable pill; a selected chip is filled with the accent tint. */
    public static TextView chip(Context context, BTTheme theme, CharSequence value, boolean selected) {
        TextView view = text(context, value, 13, selected ? theme.accentText : theme.text);
        view.setSingleLine(true);
        view.setEllipsize(TextUtils.TruncateAt.END);
        view.setGravity(Gravity.CENTER);
        view.setBackground(shape(context, selected ? theme.accentSoft : theme.surface2,
                selected ? theme.accent : theme.border, 14));
        view.setPadding(dp(context, 12), dp(context, 6), dp(context, 12), dp(context, 6));
        return view;
    }

    public static TextView primaryButton(Context context, BTTheme theme, CharSequence value) {
        TextView view = title(context, value, 15, Color.WHITE);
        view.setGravity(Gravity.CENTER);
        view.setMinHeight(dp(context, 48));
        view.setBackground(shape(context, theme.accent, 0, 12));
        view.setPadding(dp(context, 16), dp(context, 12), dp(context, 16), dp(context, 12));
        return view;
    }

    public static TextView secondaryButton(Context context, BTTheme theme, CharSequence value) {
        TextView view = title(context, value, 14, theme.accentText);
        view.setGravity(Gravity.CENTER);
        view.setMinHeight(dp(context, 40));
        view.setBackground(shape(context, theme.surface2, theme.border, 10));
        view.setPadding(dp(context, 14), dp(context, 8), dp(context, 14), dp(context, 8));
        return view;
    }

    // ---- Icons ----

    public static ImageView icon(Context context, int drawableRes, int tint, float sizeDp) {
        ImageView view = new ImageView(context);
        view.setImageResource(drawableRes);
        view.setColorFilter(tint);
        view.setScaleType(ImageView.ScaleType.FIT_CENTER);
        int size = dp(context, sizeDp);
        view.setLayoutParams(new LinearLayout.LayoutParams(size, size));
        return view;
    }

    /**
     * Square touch target of {@code boxDp} with a centered icon of {@code iconDp}; a background of
     * 0 leaves it transparent. A null listener leaves it not clickable.
     */
    public static FrameLayout iconButton(Context context, int drawableRes, int tint, float iconDp,
                                         float boxDp, int background, View.OnClickListener listener) {
        FrameLayout box = new FrameLayout(context);
        if (background != 0) {
            box.setBackground(shape(context, background, 0, boxDp / 2f));
        }
        ImageView image = new ImageView(context);
        image.setImageResource(drawableRes);
        image.setColorFilter(tint);
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        int size = dp(context, iconDp);
        box.addView(image, new FrameLayout.LayoutParams(size, size, Gravity.CENTER));
        int boxSize = dp(context, boxDp);
        box.setMinimumWidth(boxSize);
        box.setMinimumHeight(boxSize);
        box.setLayoutParams(new LinearLayout.LayoutParams(boxSize, boxSize));
        if (listener != null) {
            box.setOnClickListener(listener);
        }
        return box;
    }
}
