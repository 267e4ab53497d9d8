/*
 * Setup steps a custom view implements; CustomViewGroup.init runs them in the order bind,
 * attributes, view.
 */
package com.brarenia.www.common.base.view;

import android.util.AttributeSet;

public interface CustomViewControl {
    void init(AttributeSet attrs, int defStyleAttr, int defStyleRes);

    int getLayoutViewId();

    void bindView();

    void handleAttrs(AttributeSet attrs, int defStyleAttr, int defStyleRes);

    void initView();
}
