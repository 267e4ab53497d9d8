/*
 * Binds the fragment's bottom hint view from an inflated layout and clears it again, following
 * Butter Knife's Unbinder contract of one unbind per binding.
 */
package com.brarenia.www.ui.multisig;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brarenia.www.R;
import com.brarenia.www.ui.widget.BottomHintLayout;

public class MsWalletInfoFragment_ViewBinding implements Unbinder {
  private MsWalletInfoFragment target;

  public MsWalletInfoFragment_ViewBinding(MsWalletInfoFragment target, View source) {
    this.target = target;

    // Throws an exception that names the field if the layout has no bhl_hint view or that view is
    // not a BottomHintLayout.
    target.mBottomHintLayout = Utils.findRequiredViewAsType(source, R.id.bhl_hint, "field 'mBottomHintLayout'", BottomHintLayout.class);
  }

  @Override
  public void unbind() {
    MsWalletInfoFragment target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBottomHintLayout = null;
  }
}
