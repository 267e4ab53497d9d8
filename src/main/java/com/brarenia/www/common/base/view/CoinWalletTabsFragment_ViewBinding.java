/*
 * Binding for CoinWalletTabsFragment that first lets the parent binding fill mSelectCoinView and
 * then binds the required wv_select view. Its unbind clears its own field before calling the
 * parent's unbind, and it throws if called twice.
 */
package com.brarenia.www.common.base.view;

import android.view.View;

import butterknife.internal.Utils;

import com.brarenia.www.R;
import com.brarenia.www.ui.widget.SelectWalletView;

public class CoinWalletTabsFragment_ViewBinding extends CoinTabsFragment_ViewBinding {
  private CoinWalletTabsFragment target;

  public CoinWalletTabsFragment_ViewBinding(CoinWalletTabsFragment target, View source) {
    super(target, source);

    this.target = target;

    target.mSelectWalletView = Utils.findRequiredViewAsType(source, R.id.wv_select, "field 'mSelectWalletView'", SelectWalletView.class);
  }

  @Override
  public void unbind() {
    CoinWalletTabsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSelectWalletView = null;

    super.unbind();
  }
}
