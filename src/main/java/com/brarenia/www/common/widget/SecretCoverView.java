/*
 * A clickable, focusable card laid out as a centred vertical column, with an icon above a text
 * label on a rounded, bordered background. Its colours come from theme attributes read through
 * MarioResourceHelper. Sizes are given in dp and turned into pixels by dp. After construction only
 * the label text can change.
 */
package com.brarenia.www.common.widget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brarenia.www.R;
import com.brarenia.www.common.theme.helpers.MarioResourceHelper;

public class SecretCoverView extends LinearLayout {

    private final TextView mLabel;

    public SecretCoverView(Context context) {
        this(context, null);
    }

    public SecretCoverView(Context context, AttributeSet attrs) {
        super(context, attrs);
        MarioResourceHelper res = MarioResourceHelper.getInstance(context);

        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        // Clickable and focusable, so the card itself receives taps and focus.
        setClickable(true);
        setFocusable(true);
        int horizontalPadding = dp(24);
        int verticalPadding = dp(32);
        setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);

        // The background has a card-colour fill, 8 dp corners and a 1 dp border in the divider
        // colour.
        GradientDrawable background = new GradientDrawable();
        background.setColor(res.getColorByAttr(R.attr.custom_attr_card_bg));
        background.setCornerRadius(dp(8));
        background.setStroke(dp(1), res.getColorByAttr(R.attr.custom_attr_div_color));
        setBackground(background);

        ImageView iconView = new ImageView(context);
        iconView.setImageResource(R.drawable.ic_mnemonic_hidden);
        iconView.setColorFilter(res.getColorByAttr(R.attr.custom_attr_third_text_color));
        addView(iconView, new LayoutParams(dp(34), dp(34)));

        mLabel = new TextView(context);
        mLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        mLabel.setGravity(Gravity.CENTER);
        // The main text colour is passed as the second argument to the attribute lookup.
        mLabel.setTextColor(res.getColorByAttr(R.attr.custom_attr_btn_transparent_text_color, res.getColorByAttr(R.attr.custom_attr_main_text_color)));
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.topMargin = dp(10);
        addView(mLabel, params);
    }

    public void setLabel(CharSequence text) {
        mLabel.setText(text);
    }

    /**
     * Converts dp to pixels, rounding to nearest by adding 0.5 before truncating; e.g. 1 dp at
     * density 1.5 gives 1.5 + 0.5 = 2 px, and 24 dp at density 2 gives 48 px.
     */
    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }
}
