/*
 * Binds WalletInfoFragment's bottom hint layout to the bhl_hint view under the given root, and
 * clears it on unbind. A missing or wrongly typed view throws at bind time.
 */
package com.brarenia.www.ui.wallet.info;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brarenia.www.R;
import com.brarenia.www.ui.widget.BottomHintLayout;

public class WalletInfoFragment_ViewBinding implements Unbinder {
  private WalletInfoFragment target;

  public WalletInfoFragment_ViewBinding(WalletInfoFragment target, View source) {
    this.target = target;

    target.mBottomHintLayout = Utils.findRequiredViewAsType(source, R.id.bhl_hint, "field 'mBottomHintLayout'", BottomHintLayout.class);
  }

  @Override
  public void unbind() {
    WalletInfoFragment target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBottomHintLayout = null;
  }
}
