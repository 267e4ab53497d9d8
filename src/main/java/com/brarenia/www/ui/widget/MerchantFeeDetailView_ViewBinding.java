/*
 * Assigns the five @BindView fields of MerchantFeeDetailView by looking up each id under a source
 * view, and clears them again in unbind.
 */
package com.brarenia.www.ui.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brarenia.www.R;

public class MerchantFeeDetailView_ViewBinding implements Unbinder {
  private MerchantFeeDetailView target;

  public MerchantFeeDetailView_ViewBinding(MerchantFeeDetailView target) {
    // The view itself is the root searched for its child views.
    this(target, target);
  }

  public MerchantFeeDetailView_ViewBinding(MerchantFeeDetailView target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, when the id is absent under source or the view found
    // is not of the expected type.
    target.tvMerchantWalletStatus = Utils.findRequiredViewAsType(source, R.id.tv_merchant_wallet_status, "field 'tvMerchantWalletStatus'", ImageView.class);
    target.tvTotalVolume = Utils.findRequiredViewAsType(source, R.id.tv_total_volume, "field 'tvTotalVolume'", TextView.class);
    target.tvProcessedCount = Utils.findRequiredViewAsType(source, R.id.tv_processed_count, "field 'tvProcessedCount'", TextView.class);
    target.tvFeeTotal = Utils.findRequiredViewAsType(source, R.id.tv_fee_total, "field 'tvFeeTotal'", TextView.class);
    target.tvFeeLeft = Utils.findRequiredViewAsType(source, R.id.tv_fee_left, "field 'tvFeeLeft'", TextView.class);
  }

  @Override
  public void unbind() {
    MerchantFeeDetailView target = this.target;
    // Nulling target before clearing the fields makes a second unbind throw instead of silently
    // repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMerchantWalletStatus = null;
    target.tvTotalVolume = null;
    target.tvProcessedCount = null;
    target.tvFeeTotal = null;
    target.tvFeeLeft = null;
  }
}
