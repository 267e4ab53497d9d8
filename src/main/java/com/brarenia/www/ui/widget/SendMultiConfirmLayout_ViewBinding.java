/*
 * Wires SendMultiConfirmLayout's @BindView fields to views found by id under a source view, and
 * clears them again on unbind. Each field is looked up as a required view of the stated type. The
 * quoted field name identifies the field in the error raised when a view is missing or has the
 * wrong type. unbind may run only once; a second call throws.
 */
package com.brarenia.www.ui.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brarenia.www.R;

public class SendMultiConfirmLayout_ViewBinding implements Unbinder {
  private SendMultiConfirmLayout target;

  /**
   * Uses the layout itself as the search root, matching the views inflated into it.
   */
  public SendMultiConfirmLayout_ViewBinding(SendMultiConfirmLayout target) {
    this(target, target);
  }

  public SendMultiConfirmLayout_ViewBinding(SendMultiConfirmLayout target, View source) {
    this.target = target;

    target.mTvSendWallet = Utils.findRequiredViewAsType(source, R.id.tv_send_wallet, "field 'mTvSendWallet'", TextView.class);
    target.mTvSendNetwork = Utils.findRequiredViewAsType(source, R.id.tv_send_network, "field 'mTvSendNetwork'", TextView.class);
    target.mTvBitToolLink = Utils.findRequiredViewAsType(source, R.id.tv_bittool_link, "field 'mTvBitToolLink'", TextView.class);
    target.mTvSendAddress = Utils.findRequiredViewAsType(source, R.id.tv_send_address, "field 'mTvSendAddress'", TextView.class);
    target.mTvSendAmount = Utils.findRequiredViewAsType(source, R.id.tv_send_amount, "field 'mTvSendAmount'", TextView.class);
    target.mTvSendRemark = Utils.findRequiredViewAsType(source, R.id.tv_send_remark, "field 'mTvSendRemark'", TextView.class);
    target.mTvShowAll = Utils.findRequiredViewAsType(source, R.id.tv_show_all, "field 'mTvShowAll'", TextView.class);
    target.mLlSingleAddress = Utils.findRequiredViewAsType(source, R.id.ll_single_address, "field 'mLlSingleAddress'", LinearLayout.class);
    target.mLlMultiAddress = Utils.findRequiredViewAsType(source, R.id.ll_multi_address, "field 'mLlMultiAddress'", LinearLayout.class);
    target.mTvReceiverNumber = Utils.findRequiredViewAsType(source, R.id.tv_receiver_number, "field 'mTvReceiverNumber'", TextView.class);
    target.mTvSendValue = Utils.findRequiredViewAsType(source, R.id.tv_send_value, "field 'mTvSendValue'", TextView.class);
    target.mTvRemarkTitle = Utils.findRequiredViewAsType(source, R.id.tv_remark_title, "field 'mTvRemarkTitle'", TextView.class);
    target.llNthSend = Utils.findRequiredViewAsType(source, R.id.ll_nth_send, "field 'llNthSend'", LinearLayout.class);
    target.tvNthClock = Utils.findRequiredViewAsType(source, R.id.tv_nth_clock, "field 'tvNthClock'", ImageView.class);
    // tvNthClock is the one field bound as an ImageView; the rest are TextViews or LinearLayouts.
    target.tvNthText = Utils.findRequiredViewAsType(source, R.id.tv_nth_text, "field 'tvNthText'", TextView.class);
  }

  /**
   * Clears target first so a second call finds null and throws, then drops every view reference
   * the constructor set.
   */
  @Override
  public void unbind() {
    SendMultiConfirmLayout target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvSendWallet = null;
    target.mTvSendNetwork = null;
    target.mTvBitToolLink = null;
    target.mTvSendAddress = null;
    target.mTvSendAmount = null;
    target.mTvSendRemark = null;
    target.mTvShowAll = null;
    target.mLlSingleAddress = null;
    target.mLlMultiAddress = null;
    target.mTvReceiverNumber = null;
    target.mTvSendValue = null;
    target.mTvRemarkTitle = null;
    target.llNthSend = null;
    target.tvNthClock = null;
    target.tvNthText = null;
  }
}
