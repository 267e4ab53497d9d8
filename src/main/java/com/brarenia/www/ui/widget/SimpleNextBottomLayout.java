/*
 * Bottom bar holding a single "next" button. It reports its layout resource to CustomViewGroup and
 * exposes the button's click listener and enabled state.
 */
package com.brarenia.www.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;

import com.brarenia.www.R;
import com.brarenia.www.common.base.view.CustomViewGroup;

public class SimpleNextBottomLayout extends CustomViewGroup {
    @BindView(R.id.btn_next)
    Button mBtnNext;

    public SimpleNextBottomLayout(Context context) {
        super(context);
    }

    public SimpleNextBottomLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SimpleNextBottomLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public SimpleNextBottomLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * No setup or custom attributes are needed, so both hooks are empty.
     */
    @Override
    public void initView() {

    }

    @Override
    public int getLayoutViewId() {
        return R.layout.layout_simple_next_bottom;
    }

    @Override
    public void handleAttrs(AttributeSet attrs, int defStyleAttr, int defStyleRes) {

    }

    /**
     * mBtnNext must already be bound, or this throws a NullPointerException.
     */
    public void setOnNextBtnClickLisenter(View.OnClickListener onClickListener) {
        mBtnNext.setOnClickListener(onClickListener);
    }

    public void setonNextBtnEnabled(boolean enabled) {
        mBtnNext.setEnabled(enabled);
    }
}
