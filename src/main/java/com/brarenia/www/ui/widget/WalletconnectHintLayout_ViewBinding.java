/*
 * Binds the sl_root child of a WalletconnectHintLayout into its mShadowLayout field, failing if
 * that child is absent or not a ShadowLayout, and clears the field on unbind.
 */
package com.brarenia.www.ui.widget;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brarenia.www.R;
import com.brarenia.www.common.widget.shadow.ShadowLayout;

public class WalletconnectHintLayout_ViewBinding implements Unbinder {
  private WalletconnectHintLayout target;

  public WalletconnectHintLayout_ViewBinding(WalletconnectHintLayout target) {
    this(target, target);
  }

  public WalletconnectHintLayout_ViewBinding(WalletconnectHintLayout target, View source) {
    this.target = target;

    target.mShadowLayout = Utils.findRequiredViewAsType(source, R.id.sl_root, "field 'mShadowLayout'", ShadowLayout.class);
  }

  @Override
  public void unbind() {
    WalletconnectHintLayout target = this.target;
    // Clearing the target before the field makes a second unbind throw rather than run again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mShadowLayout = null;
  }
}
