/*
 * Displays two balance strings, one for ETH and one for zkSync, in the layout named by
 * getLayoutViewId. The values arrive already formatted through setParams, which writes them into
 * the bound text views as given. No attributes or click handling are set up, so handleAttrs and
 * initView stay empty.
 */
package com.brarenia.www.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import butterknife.BindView;

import com.brarenia.www.R;
import com.brarenia.www.common.base.view.CustomViewGroup;

public class ZksDeWiDetailView extends CustomViewGroup {

    @BindView(R.id.tv_balance_eth)
    TextView tvBalanceEth;

    @BindView(R.id.tv_balance_zksync)
    TextView tvBalanceZksync;


    public ZksDeWiDetailView(Context context) {
        super(context);
    }

    public ZksDeWiDetailView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ZksDeWiDetailView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ZksDeWiDetailView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Needs the text views bound first; the strings are shown unchanged, with no formatting or
     * null check here.
     */
    public void setParams(String balanceEth, String balanceZksync) {
        tvBalanceEth.setText(balanceEth);
        tvBalanceZksync.setText(balanceZksync);
    }

    @Override
    public void handleAttrs(AttributeSet attrs, int defStyleAttr, int defStyleRes) {

    }

    @Override
    public void initView() {

    }

    @Override
    public int getLayoutViewId() {
        return R.layout.layout_zks_dewi_detail_view;
    }
}
