/*
 * Binds MembershipTransferActivity's QR ImageView and note TextView from a view tree onto its
 * fields, then clears them in unbind. The one-argument constructor searches the window's decor
 * view. unbind may run only once per binding, because a second call throws.
 */
package com.brarenia.www.ui.main.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brarenia.www.R;

public class MembershipTransferActivity_ViewBinding implements Unbinder {
  private MembershipTransferActivity target;

  public MembershipTransferActivity_ViewBinding(MembershipTransferActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MembershipTransferActivity_ViewBinding(MembershipTransferActivity target, View source) {
    this.target = target;

    target.mQRCode = Utils.findRequiredViewAsType(source, R.id.iv_qrcode, "field 'mQRCode'", ImageView.class);
    target.txtBottomNote = Utils.findRequiredViewAsType(source, R.id.txt_bottom_note, "field 'txtBottomNote'", TextView.class);
  }

  @Override
  public void unbind() {
    MembershipTransferActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any repeated unbind hit the exception above.
    this.target = null;

    target.mQRCode = null;
    target.txtBottomNote = null;
  }
}
