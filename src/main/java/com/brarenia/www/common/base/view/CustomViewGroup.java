/*
 * FrameLayout base whose four constructors all pass into init. init inflates the subclass layout
 * into this view and binds its fields, then reads the XML attributes, and then sets up the views,
 * in that order.
 */
package com.brarenia.www.common.base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

public abstract class CustomViewGroup extends FrameLayout implements CustomViewControl {
    public CustomViewGroup(Context context) {
        super(context);
        // Built from code with no attribute set, so init gets null and zero style values.
        init(null, 0, 0);
    }

    public CustomViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs, 0, 0);
    }

    public CustomViewGroup(Context context, AttributeSet attrs, int
            defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs, defStyleAttr, 0);
    }

    public CustomViewGroup(Context context, AttributeSet attrs, int
            defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void init(AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        // Views are bound first so that handleAttrs and initView can use the bound fields.
        bindView();
        handleAttrs(attrs, defStyleAttr, defStyleRes);
        initView();
    }

    @Override
    public void bindView() {
        // A layout id of zero or less skips both inflation and Butter Knife binding.
        if (getLayoutViewId() > 0) {
            inflate(getContext(), getLayoutViewId(), this);
            ButterKnife.bind(this);
        }
    }
}
