/*
 * Butter Knife binding for CoinTabsFragment that looks up the required tv_select_coin TextView
 * into mSelectCoinView and nulls it on unbind. Subclass bindings extend this class and call its
 * unbind last.
 */
package com.brarenia.www.common.base.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brarenia.www.R;

public class CoinTabsFragment_ViewBinding implements Unbinder {
  private CoinTabsFragment target;

  public CoinTabsFragment_ViewBinding(CoinTabsFragment target, View source) {
    this.target = target;

    target.mSelectCoinView = Utils.findRequiredViewAsType(source, R.id.tv_select_coin, "field 'mSelectCoinView'", TextView.class);
  }

  @Override
  public void unbind() {
    CoinTabsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSelectCoinView = null;
  }
}
