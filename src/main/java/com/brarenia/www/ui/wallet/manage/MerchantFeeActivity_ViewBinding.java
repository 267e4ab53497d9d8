/*
 * Binds the six @BindView fields of MerchantFeeActivity to views looked up by id, and sets them
 * back to null in unbind. The one-argument constructor searches the activity's decor view; the
 * two-argument one searches any root view it is given.
 */
package com.brarenia.www.ui.wallet.manage;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brarenia.www.R;
import com.brarenia.www.common.widget.EditTextWapper;
import com.brarenia.www.ui.widget.MerchantFeeDetailView;

public class MerchantFeeActivity_ViewBinding implements Unbinder {
  private MerchantFeeActivity target;

  public MerchantFeeActivity_ViewBinding(MerchantFeeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MerchantFeeActivity_ViewBinding(MerchantFeeActivity target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is not found or the view has a different type, and the message
    // names the field. The layout must therefore contain all six views.
    target.mDetail = Utils.findRequiredViewAsType(source, R.id.mtdv_detail, "field 'mDetail'", MerchantFeeDetailView.class);
    target.mTvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint_how, "field 'mTvHint'", TextView.class);
    target.tvFeeLeft = Utils.findRequiredViewAsType(source, R.id.tv_fee_left, "field 'tvFeeLeft'", TextView.class);
    target.mBtnNext = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'mBtnNext'", Button.class);
    target.tvRechargeDescription = Utils.findRequiredViewAsType(source, R.id.tv_recharge_description, "field 'tvRechargeDescription'", TextView.class);
    target.tvRechargeAmount = Utils.findRequiredViewAsType(source, R.id.tv_recharge_amount, "field 'tvRechargeAmount'", EditTextWapper.class);
  }

  @Override
  public void unbind() {
    MerchantFeeActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDetail = null;
    target.mTvHint = null;
    target.tvFeeLeft = null;
    target.mBtnNext = null;
    target.tvRechargeDescription = null;
    target.tvRechargeAmount = null;
  }
}
