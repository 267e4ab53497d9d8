/*
 * Binds DonationPayByOthersActivity's five view fields by ButterKnife lookups and clears them
 * again on unbind.
 */
package com.brarenia.www.ui.main.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brarenia.www.R;

public class DonationPayByOthersActivity_ViewBinding implements Unbinder {
  private DonationPayByOthersActivity target;

  public DonationPayByOthersActivity_ViewBinding(DonationPayByOthersActivity target) {
    // The one-argument form searches the whole window's decor view, so it must run after the
    // activity's content view has been set.
    this(target, target.getWindow().getDecorView());
  }

  public DonationPayByOthersActivity_ViewBinding(DonationPayByOthersActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the source view or the view is not of the given
    // class, and the quoted field name appears in that error.
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvSubtitle = Utils.findRequiredViewAsType(source, R.id.tv_paybyothers_note, "field 'tvSubtitle'", TextView.class);
    target.ivQrcode = Utils.findRequiredViewAsType(source, R.id.iv_qrcode, "field 'ivQrcode'", ImageView.class);
    target.tvReceiveAmount = Utils.findRequiredViewAsType(source, R.id.tv_receive_amount, "field 'tvReceiveAmount'", TextView.class);
    target.tvReceiveSymbol = Utils.findRequiredViewAsType(source, R.id.tv_receive_symbol, "field 'tvReceiveSymbol'", TextView.class);
  }

  @Override
  public void unbind() {
    DonationPayByOthersActivity target = this.target;
    // A second unbind fails here because the first call nulls target before it clears the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAddress = null;
    target.tvSubtitle = null;
    target.ivQrcode = null;
    target.tvReceiveAmount = null;
    target.tvReceiveSymbol = null;
  }
}
