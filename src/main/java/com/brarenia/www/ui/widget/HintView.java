/*
 * An icon and a text line whose initial values come from the HintView styleable attributes and can
 * be replaced later through chained setters. Each constructor inflates the layout and binds the
 * two child views before reading attributes, because initView pushes the read values through the
 * setters, which write to those children. mHintText and mHintDrawable mirror what is displayed.
 */
package com.brarenia.www.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brarenia.www.R;

public class HintView extends FrameLayout {

    @BindView(R.id.iv_hint_icon)
    ImageView ivHintIcon;
    @BindView(R.id.tv_hint_text)
    TextView tvHintText;
    private String mHintText;
    private Drawable mHintDrawable;


    public HintView(Context context) {
        super(context);
        init(null, 0, 0);
    }

    public HintView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs, 0, 0);
    }

    public HintView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs, defStyleAttr, 0);
    }

    public HintView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(attrs, defStyleAttr, defStyleRes);
    }

    /**
     * attrs is null for the code-only constructor. The values then come only from defStyle and
     * defStyleRes, and with neither of those set, the text and drawable stay null.
     */
    private void init(AttributeSet attrs, int defStyle, int defStyleRes) {
        // This must run first: the setters called from initView write to the bound views and would
        // throw NullPointerException on null fields.
        bindView();

        // Load attributes
        final TypedArray a = getContext().obtainStyledAttributes(
                attrs, R.styleable.HintView, defStyle, defStyleRes);

        // Index 1 is read as the text and index 0 as the icon drawable. A missing text yields
        // null, which setText shows as empty.
        mHintText = a.getString(1);
        if (a.hasValue(0)) {
            mHintDrawable = a.getDrawable(0);
            // Lets the drawable request redraws through this view.
            mHintDrawable.setCallback(this);
        }

        // Returns the TypedArray to the shared pool, so it must not be read after this point.
        a.recycle();

        initView();
    }

    private void bindView(){
        inflate(getContext(), R.layout.layout_hint_view, this);
        // ButterKnife.bind uses HintView_ViewBinding to fill the two fields from the children that
        // were just inflated.
        ButterKnife.bind(this);
    }

    private void initView() {
        // Null values clear the text and the image rather than keeping whatever the layout set.
        setHintText(mHintText).setHintDrawable(mHintDrawable);
    }

    /**
     * Returns this so the text and icon can be set in one chain, as initView does.
     */
    public HintView setHintText(String hintText) {
        mHintText = hintText;
        tvHintText.setText(mHintText);
        return this;
    }

    public HintView setHintDrawable(Drawable hintDrawable) {
        mHintDrawable = hintDrawable;
        ivHintIcon.setImageDrawable(hintDrawable);
        return this;
    }
}
