/*
 * Binds six views of the send-confirm layout (fee seek bar, fee and time hints, multi-recipient
 * layout, next button, scroll container) to SendConfirmActivity's fields, and clears them again.
 * The one-argument constructor searches the window's decor view, while the two-argument one
 * searches any given root. Each lookup throws through Utils.findRequiredViewAsType if the id is
 * missing or the view has another class, and names the field in the message. unbind nulls every
 * field and the stored target, so it works only once per binding.
 */
package com.brarenia.www.ui.main.send.base;

import android.view.View;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brarenia.www.R;
import com.brarenia.www.ui.widget.SendMultiConfirmLayout;

public class SendConfirmActivity_ViewBinding implements Unbinder {
  private SendConfirmActivity target;

  public SendConfirmActivity_ViewBinding(SendConfirmActivity target) {
    // Uses the activity's decor view as the search root, so the content view must already be set
    // or the first required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  public SendConfirmActivity_ViewBinding(SendConfirmActivity target, View source) {
    this.target = target;

    target.sbSendFee = Utils.findRequiredViewAsType(source, R.id.sb_send_fee, "field 'sbSendFee'", SeekBar.class);
    target.tvFeeHint = Utils.findRequiredViewAsType(source, R.id.tv_fee_hint, "field 'tvFeeHint'", TextView.class);
    target.tvTimeHint = Utils.findRequiredViewAsType(source, R.id.tv_time_hint, "field 'tvTimeHint'", TextView.class);
    target.mSendMultiConfirmLayout = Utils.findRequiredViewAsType(source, R.id.scl_send, "field 'mSendMultiConfirmLayout'", SendMultiConfirmLayout.class);
    target.btnNext = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'btnNext'", Button.class);
    target.mNestedScrollView = Utils.findRequiredViewAsType(source, R.id.sv_container, "field 'mNestedScrollView'", NestedScrollView.class);
  }

  @Override
  public void unbind() {
    SendConfirmActivity target = this.target;
    // A second unbind lands here because the first one nulled target just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sbSendFee = null;
    target.tvFeeHint = null;
    target.tvTimeHint = null;
    target.mSendMultiConfirmLayout = null;
    target.btnNext = null;
    target.mNestedScrollView = null;
  }
}
