/*
 * Links each @BindView field of MsTxDetailView to its child view by id, and clears the links again
 * on unbind. The constructor looks up each id under the source view and casts it to the field's
 * type. findRequiredViewAsType fails when a required view is missing, and its description string
 * names the field in that error. unbind nulls every field and can run only once per binding.
 */
package com.brarenia.www.ui.widget;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brarenia.www.R;

public class MsTxDetailView_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private MsTxDetailView target;

  public MsTxDetailView_ViewBinding(MsTxDetailView target) {
    // With no separate source, the lookups search the target view's own hierarchy.
    this(target, target);
  }

  public MsTxDetailView_ViewBinding(MsTxDetailView target, View source) {
    this.target = target;

    target.tvMsMode = Utils.findRequiredViewAsType(source, R.id.tv_ms_mode, "field 'tvMsMode'", TextView.class);
    target.tvMsName = Utils.findRequiredViewAsType(source, R.id.tv_ms_name, "field 'tvMsName'", TextView.class);
    target.tvMsTxSend = Utils.findRequiredViewAsType(source, R.id.tv_ms_tx_send, "field 'tvMsTxSend'", TextView.class);
    target.tvMsTxReceive = Utils.findRequiredViewAsType(source, R.id.tv_ms_tx_receive, "field 'tvMsTxReceive'", TextView.class);
    target.tvMsTxRemark = Utils.findRequiredViewAsType(source, R.id.tv_ms_tx_remark, "field 'tvMsTxRemark'", TextView.class);
    target.tvMsTxDate = Utils.findRequiredViewAsType(source, R.id.tv_ms_tx_date, "field 'tvMsTxDate'", TextView.class);
    target.tvMsTxId = Utils.findRequiredViewAsType(source, R.id.tv_ms_tx_id, "field 'tvMsTxId'", TextView.class);
    target.tvPartiTitle = Utils.findRequiredViewAsType(source, R.id.tv_parti_title, "field 'tvPartiTitle'", TextView.class);
    target.llMsTxPartiContainer = Utils.findRequiredViewAsType(source, R.id.ll_ms_tx_parti_container, "field 'llMsTxPartiContainer'", LinearLayout.class);
    // The to-tag row field is matched to the id tv_ms_tx_ll_totag. The id and field name must stay
    // in step with the layout and with MsTxDetailView.
    target.llMsTxToTag = Utils.findRequiredViewAsType(source, R.id.tv_ms_tx_ll_totag, "field 'llMsTxToTag'", LinearLayout.class);
    target.tvMsTxToTag = Utils.findRequiredViewAsType(source, R.id.tv_ms_tx_totag, "field 'tvMsTxToTag'", TextView.class);
    target.tvMsTxReceiveTitle = Utils.findRequiredViewAsType(source, R.id.tv_ms_tx_receive_title, "field 'tvMsTxReceiveTitle'", TextView.class);
    target.llMsTxDappSummary = Utils.findRequiredViewAsType(source, R.id.ll_ms_tx_dapp_summary, "field 'llMsTxDappSummary'", LinearLayout.class);
    target.tvMsTxDappSummary = Utils.findRequiredViewAsType(source, R.id.tv_ms_tx_dapp_summary, "field 'tvMsTxDappSummary'", TextView.class);
    target.llMsTxDappCalldata = Utils.findRequiredViewAsType(source, R.id.ll_ms_tx_dapp_calldata, "field 'llMsTxDappCalldata'", LinearLayout.class);
    target.tvMsTxDappCalldata = Utils.findRequiredViewAsType(source, R.id.tv_ms_tx_dapp_calldata, "field 'tvMsTxDappCalldata'", TextView.class);
    target.llMsTxDappRisk = Utils.findRequiredViewAsType(source, R.id.ll_ms_tx_dapp_risk, "field 'llMsTxDappRisk'", LinearLayout.class);
    target.llMsTxBitTool = Utils.findRequiredViewAsType(source, R.id.ll_ms_tx_bittool, "field 'llMsTxBitTool'", LinearLayout.class);
    target.tvMsTxBitTool = Utils.findRequiredViewAsType(source, R.id.tv_ms_tx_bittool, "field 'tvMsTxBitTool'", TextView.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local variable before the field is cleared, so the view fields
    // below can still be nulled.
    MsTxDetailView target = this.target;
    // A second unbind throws here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these releases the binding's references to the child views. The host must not touch
    // them after unbind.
    target.tvMsMode = null;
    target.tvMsName = null;
    target.tvMsTxSend = null;
    target.tvMsTxReceive = null;
    target.tvMsTxRemark = null;
    target.tvMsTxDate = null;
    target.tvMsTxId = null;
    target.tvPartiTitle = null;
    target.llMsTxPartiContainer = null;
    target.llMsTxToTag = null;
    target.tvMsTxToTag = null;
    target.tvMsTxReceiveTitle = null;
    target.llMsTxDappSummary = null;
    target.tvMsTxDappSummary = null;
    target.llMsTxDappCalldata = null;
    target.tvMsTxDappCalldata = null;
    target.llMsTxDappRisk = null;
    target.llMsTxBitTool = null;
    target.tvMsTxBitTool = null;
  }
}
