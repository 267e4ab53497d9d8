/*
 * Finds four views by id and stores them in ScanPayActivity's fields: the address text, the QR
 * code image, the receive amount and the receive symbol. unbind() clears those fields again.
 */
package com.brarenia.www.ui.main.receive;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brarenia.www.R;

public class ScanPayActivity_ViewBinding implements Unbinder {
  private ScanPayActivity target;

  public ScanPayActivity_ViewBinding(ScanPayActivity target) {
    // Searches from the window's decor view, so the views must already be in the activity's
    // content before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public ScanPayActivity_ViewBinding(ScanPayActivity target, View source) {
    this.target = target;

    // Butter Knife's findRequiredViewAsType throws if the id is absent or the view has a different
    // type. The quoted field name only appears in that error message.
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.ivQrcode = Utils.findRequiredViewAsType(source, R.id.iv_qrcode, "field 'ivQrcode'", ImageView.class);
    target.tvReceiveAmount = Utils.findRequiredViewAsType(source, R.id.tv_receive_amount, "field 'tvReceiveAmount'", TextView.class);
    target.tvReceiveSymbol = Utils.findRequiredViewAsType(source, R.id.tv_receive_symbol, "field 'tvReceiveSymbol'", TextView.class);
  }

  @Override
  public void unbind() {
    ScanPayActivity target = this.target;
    // Target is nulled on the first unbind, so calling it a second time throws instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAddress = null;
    target.ivQrcode = null;
    target.tvReceiveAmount = null;
    target.tvReceiveSymbol = null;
  }
}
