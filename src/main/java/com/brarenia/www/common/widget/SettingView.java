package com.brarenia.www.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brarenia.www.R;

/**
 * One settings row (the item_setting_view layout): name on the left, value or switch on the
 * right, an arrow and a divider.
 */
public class SettingView extends FrameLayout {

    TextView mTvLeft;
    TextView mTvTopTitle;
    TextView mTvRight;
    ImageView mIvRightArrow;
    Switch mSwitchRight;
    View mVLine;

    public SettingView(Context context) {
        this(context, null);
    }

    public SettingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SettingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View view = LayoutInflater.from(context).inflate(R.layout.item_setting_view, this);
        ButterKnife.bind(this, view);
    }
}
