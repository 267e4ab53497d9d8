/*
 * Read-only detail panel for a TRX prepayment. It names its layout for CustomViewGroup and fills
 * four text fields in one call.
 */
package com.brarenia.www.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import butterknife.BindView;

import com.brarenia.www.R;
import com.brarenia.www.common.base.view.CustomViewGroup;

public class TrxPrepayDetailView extends CustomViewGroup {
    @BindView(R.id.tv_wallet_id)
    TextView tvWalletId;
    @BindView(R.id.tv_trxvalue)
    TextView tvTrxValue;
    @BindView(R.id.prepay_forenergy_desc)
    TextView tvPrepayDesc;
    @BindView(R.id.tv_count)
    TextView tvCount;

    public TrxPrepayDetailView(Context context) {
        super(context);
    }

    public TrxPrepayDetailView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TrxPrepayDetailView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public TrxPrepayDetailView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void initView() {

    }

    @Override
    public void handleAttrs(AttributeSet attrs, int defStyleAttr, int defStyleRes) {

    }

    @Override
    public int getLayoutViewId() {
        return R.layout.layout_trx_energy_leasing_prepay_detail_view;
    }

    /**
     * Each string goes straight into its TextView in argument order: wallet, TRX value,
     * description, count. The views must be bound before this is called.
     */
    public void setParams(String wallet, String trxvalue, String desc, String count) {
        tvWalletId.setText(wallet);
        tvTrxValue.setText(trxvalue);
        tvPrepayDesc.setText(desc);
        tvCount.setText(count);
    }
}
