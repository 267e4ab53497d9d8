/*
 * Assigns the name, wallet id and address text views of a WcInfoDetailView from its layout,
 * failing on a missing id or a view that is not a TextView. unbind nulls all three, and a second
 * unbind throws because the target is cleared first.
 */
package com.brarenia.www.ui.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brarenia.www.R;

public class WcInfoDetailView_ViewBinding implements Unbinder {
  private WcInfoDetailView target;

  /**
   * Uses the view itself as the search root.
   */
  public WcInfoDetailView_ViewBinding(WcInfoDetailView target) {
    this(target, target);
  }

  public WcInfoDetailView_ViewBinding(WcInfoDetailView target, View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvWalletId = Utils.findRequiredViewAsType(source, R.id.tv_wallet_id, "field 'tvWalletId'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
  }

  @Override
  public void unbind() {
    WcInfoDetailView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvWalletId = null;
    target.tvAddress = null;
  }
}
