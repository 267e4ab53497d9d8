/*
 * Looks up the ScanResultActivity's views by resource id and stores them in the activity's fields,
 * then clears those fields on unbind. Binding must happen after the layout holding these ids is
 * set, or a required lookup fails.
 */
package com.brarenia.www.ui.main.send;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brarenia.www.R;
import com.brarenia.www.common.widget.AmountEditText;

public class ScanResultActivity_ViewBinding implements Unbinder {
  private ScanResultActivity target;

  public ScanResultActivity_ViewBinding(ScanResultActivity target) {
    // Uses the window's decor view as the search root, which covers the whole content layout of
    // the activity.
    this(target, target.getWindow().getDecorView());
  }

  public ScanResultActivity_ViewBinding(ScanResultActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type. The quoted
    // field name only feeds that error message.
    target.etSendAmount = Utils.findRequiredViewAsType(source, R.id.et_send_amount, "field 'etSendAmount'", AmountEditText.class);
    target.mSendConfirmBtn = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'mSendConfirmBtn'", Button.class);
    target.tvBtcValue = Utils.findRequiredViewAsType(source, R.id.tv_btc_value, "field 'tvBtcValue'", TextView.class);
    target.mSendTokenView = Utils.findRequiredViewAsType(source, R.id.tv_send_token, "field 'mSendTokenView'", TextView.class);
    target.tvSendAddress = Utils.findRequiredViewAsType(source, R.id.tv_send_address, "field 'tvSendAddress'", TextView.class);
    target.llDonationTips = Utils.findRequiredViewAsType(source, R.id.ll_donation_tips, "field 'llDonationTips'", LinearLayout.class);
    target.llDonationTipsText = Utils.findRequiredViewAsType(source, R.id.ll_donation_tips_text, "field 'llDonationTipsText'", TextView.class);
  }

  @Override
  public void unbind() {
    ScanResultActivity target = this.target;
    // Because target is cleared before the fields, a second unbind throws instead of silently
    // repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSendAmount = null;
    target.mSendConfirmBtn = null;
    target.tvBtcValue = null;
    target.mSendTokenView = null;
    target.tvSendAddress = null;
    target.llDonationTips = null;
    target.llDonationTipsText = null;
  }
}
