/*
 * Shows a merchant fee summary as a compound view: getLayoutViewId names the layout, the @BindView
 * fields hold its image and text views, and setParams fills them in. The fields must already be
 * bound, which MerchantFeeDetailView_ViewBinding does, before setParams is called.
 */
package com.brarenia.www.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.brarenia.www.R;
import com.brarenia.www.common.base.view.CustomViewGroup;

public class MerchantFeeDetailView extends CustomViewGroup {
    @BindView(R.id.tv_merchant_wallet_status)
    ImageView tvMerchantWalletStatus;
    @BindView(R.id.tv_total_volume)
    TextView tvTotalVolume;
    @BindView(R.id.tv_processed_count)
    TextView tvProcessedCount;
    @BindView(R.id.tv_fee_total)
    TextView tvFeeTotal;
    @BindView(R.id.tv_fee_left)
    TextView tvFeeLeft;

    public MerchantFeeDetailView(Context context) {
        super(context);
    }

    public MerchantFeeDetailView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MerchantFeeDetailView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public MerchantFeeDetailView(Context context, AttributeSet attrs, int defStyleAttrs, int defStyleRes) {
        super(context, attrs, defStyleAttrs, defStyleRes);
    }

    @Override
    public void initView() {

    }

    @Override
    public int getLayoutViewId() {
        return R.layout.layout_merchant_fee_detail_view;
    }

    @Override
    public void handleAttrs(AttributeSet attrs, int defStyleAttr, int defStyleAttrs) {
    }


    /**
     * Appends a USD suffix to the three amounts (a null amount shows as null USD) and picks the
     * status icon from feeLeft. With no minus sign, such as 12.5, it shows ic_owner_added, while
     * -3 gives ic_owner_to_join; a null feeLeft throws NullPointerException. Returns this so calls
     * can be chained.
     */
    public MerchantFeeDetailView setParams(String totalVolume,
                                           int processedCount,
                                           String feeTotal,
                                           String feeLeft) {
        tvTotalVolume.setText(totalVolume + " USD");
        tvFeeTotal.setText(feeTotal + " USD");
        tvFeeLeft.setText(feeLeft + " USD");
        tvProcessedCount.setText("" + processedCount);
        tvMerchantWalletStatus.setImageDrawable(feeLeft.indexOf("-") == -1 ? getResources().getDrawable(R.drawable.ic_owner_added) : getResources().getDrawable(R.drawable.ic_owner_to_join));

        return this;
    }

}
