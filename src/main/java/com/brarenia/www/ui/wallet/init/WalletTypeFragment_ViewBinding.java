/*
 * Butter Knife binding that finds the required btn_next Button in the source view when constructed
 * and clears it again on unbind.
 */
package com.brarenia.www.ui.wallet.init;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brarenia.www.R;

public class WalletTypeFragment_ViewBinding implements Unbinder {
  private WalletTypeFragment target;

  public WalletTypeFragment_ViewBinding(WalletTypeFragment target, View source) {
    this.target = target;

    target.mBtnNext = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'mBtnNext'", Button.class);
  }

  @Override
  public void unbind() {
    WalletTypeFragment target = this.target;
    // A second unbind call fails here, because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtnNext = null;
  }
}
