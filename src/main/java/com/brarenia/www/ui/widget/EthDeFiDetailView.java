/*
 * A compound view with four text rows, for an available amount, an interest rate, and a token
 * amount and value, all filled in one setParams call. Its fields come from
 * EthDeFiDetailView_ViewBinding, which looks them up by id in the layout named by getLayoutViewId.
 */
package com.brarenia.www.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import butterknife.BindView;

import com.brarenia.www.R;
import com.brarenia.www.common.base.view.CustomViewGroup;

public class EthDeFiDetailView extends CustomViewGroup {
    @BindView(R.id.tv_available)
    TextView tvAvailable;
    @BindView(R.id.tv_interest)
    TextView tvInterestAPY;
    @BindView(R.id.tv_cToken_amount)
    TextView tvCTokenAmount;
    @BindView(R.id.tv_cToken_value)
    TextView tvCTokenValue;


    public EthDeFiDetailView(Context context) {
        super(context);
    }

    public EthDeFiDetailView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EthDeFiDetailView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public EthDeFiDetailView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * All four rows are overwritten on every call, in parameter order, without formatting. Since
     * every argument is a String, passing them in the wrong order silently puts values under the
     * wrong labels.
     */
    public void setParams(String available, String interestAPY, String cTokenAmount, String cTokenValue) {
        tvAvailable.setText(available);
        tvInterestAPY.setText(interestAPY);
        tvCTokenAmount.setText(cTokenAmount);
        tvCTokenValue.setText(cTokenValue);
    }

    /**
     * The layout that must hold the four ids bound above, or binding fails.
     */
    @Override
    public int getLayoutViewId() {
        return R.layout.layout_eth_defi_detail_view;
    }

    @Override
    public void initView() {

    }

    @Override
    public void handleAttrs(AttributeSet attrs, int defStyleAttr,
            int defStyleRes) {

    }

}
