/*
 * Wires six view fields of a SelectWalletView to child views looked up by resource id in a source
 * view, and later clears them. Each binding object can be unbound only once: unbind drops its
 * stored target, so a second call throws.
 */
package com.brarenia.www.ui.widget;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brarenia.www.R;

public class SelectWalletView_ViewBinding implements Unbinder {
  private SelectWalletView target;

  public SelectWalletView_ViewBinding(SelectWalletView target) {
    // Uses the target itself as the view tree to search, so its children must already be inflated.
    this(target, target);
  }

  public SelectWalletView_ViewBinding(SelectWalletView target, View source) {
    this.target = target;

    // A missing id or a view of another type makes this throw; the quoted text names the field in
    // that error.
    target.cvSelectWallet = Utils.findRequiredViewAsType(source, R.id.cv_select_wallet, "field 'cvSelectWallet'", FrameLayout.class);
    target.tvWalletLabel = Utils.findRequiredViewAsType(source, R.id.tv_wallet_label, "field 'tvWalletLabel'", TextView.class);
    target.tvWalletName = Utils.findRequiredViewAsType(source, R.id.tv_wallet_name, "field 'tvWalletName'", TextView.class);
    target.tvWalletAddress = Utils.findRequiredViewAsType(source, R.id.tv_wallet_address, "field 'tvWalletAddress'", TextView.class);
    target.ivRightArrow = Utils.findRequiredViewAsType(source, R.id.iv_right_arrow, "field 'ivRightArrow'", ImageView.class);
    target.ivWalletLock = Utils.findRequiredViewAsType(source, R.id.iv_wallet_lock, "field 'ivWalletLock'", ImageView.class);
  }

  @Override
  public void unbind() {
    SelectWalletView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so a repeated unbind hits the exception above.
    this.target = null;

    target.cvSelectWallet = null;
    target.tvWalletLabel = null;
    target.tvWalletName = null;
    target.tvWalletAddress = null;
    target.ivRightArrow = null;
    target.ivWalletLock = null;
  }
}
