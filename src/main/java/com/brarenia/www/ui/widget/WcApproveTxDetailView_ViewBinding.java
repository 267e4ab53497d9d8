/*
 * Looks up the ten child views of a WcApproveTxDetailView by id and assigns them to its
 * package-private fields, then sets every one back to null on unbind. Each lookup requires the
 * view to exist and checks its type. A layout that lacks an id or uses a different widget class
 * therefore fails in the constructor, with the quoted field name in the message. No click
 * listeners are attached here; the view's own initView adds them.
 */
package com.brarenia.www.ui.widget;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brarenia.www.R;

public class WcApproveTxDetailView_ViewBinding implements Unbinder {
  private WcApproveTxDetailView target;

  /**
   * Uses the view itself as the root for the id searches.
   */
  public WcApproveTxDetailView_ViewBinding(WcApproveTxDetailView target) {
    this(target, target);
  }

  public WcApproveTxDetailView_ViewBinding(WcApproveTxDetailView target, View source) {
    this.target = target;

    target.tvFrom = Utils.findRequiredViewAsType(source, R.id.tv_from, "field 'tvFrom'", TextView.class);
    target.tvContract = Utils.findRequiredViewAsType(source, R.id.tv_contract, "field 'tvContract'", TextView.class);
    target.tvContractSymbol = Utils.findRequiredViewAsType(source, R.id.tv_contract_symbol, "field 'tvContractSymbol'", TextView.class);
    target.tvApproveTo = Utils.findRequiredViewAsType(source, R.id.tv_approve_to, "field 'tvApproveTo'", TextView.class);
    target.tvApproveToName = Utils.findRequiredViewAsType(source, R.id.tv_approve_to_name, "field 'tvApproveToName'", TextView.class);
    target.llApproveToName = Utils.findRequiredViewAsType(source, R.id.ll_approve_to_name, "field 'llApproveToName'", LinearLayout.class);
    target.tvApproveAmount = Utils.findRequiredViewAsType(source, R.id.tv_approve_amount, "field 'tvApproveAmount'", TextView.class);
    target.llAmountHint = Utils.findRequiredViewAsType(source, R.id.ll_amount_hint, "field 'llAmountHint'", LinearLayout.class);
    target.tvAmountHint = Utils.findRequiredViewAsType(source, R.id.tv_amount_hint, "field 'tvAmountHint'", TextView.class);
    target.tvMinerFee = Utils.findRequiredViewAsType(source, R.id.tv_miner_fee, "field 'tvMinerFee'", TextView.class);
  }

  @Override
  public void unbind() {
    WcApproveTxDetailView target = this.target;
    // The target is cleared before the fields, so a repeated unbind throws instead of quietly
    // nulling fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvFrom = null;
    target.tvContract = null;
    target.tvContractSymbol = null;
    target.tvApproveTo = null;
    target.tvApproveToName = null;
    target.llApproveToName = null;
    target.tvApproveAmount = null;
    target.llAmountHint = null;
    target.tvAmountHint = null;
    target.tvMinerFee = null;
  }
}
