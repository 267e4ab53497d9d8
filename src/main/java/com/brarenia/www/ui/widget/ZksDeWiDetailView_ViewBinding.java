/*
 * Connects ZksDeWiDetailView's two balance text fields to views looked up by id in a source view,
 * and clears them on unbind. Construction fails if either id is absent or not a TextView. Calling
 * unbind a second time throws, because the target is nulled on the first call.
 */
package com.brarenia.www.ui.widget;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brarenia.www.R;

public class ZksDeWiDetailView_ViewBinding implements Unbinder {
  private ZksDeWiDetailView target;

  @UiThread
  public ZksDeWiDetailView_ViewBinding(ZksDeWiDetailView target) {
    this(target, target);
  }

  @UiThread
  public ZksDeWiDetailView_ViewBinding(ZksDeWiDetailView target, View source) {
    this.target = target;

    target.tvBalanceEth = Utils.findRequiredViewAsType(source, R.id.tv_balance_eth, "field 'tvBalanceEth'", TextView.class);
    target.tvBalanceZksync = Utils.findRequiredViewAsType(source, R.id.tv_balance_zksync, "field 'tvBalanceZksync'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZksDeWiDetailView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBalanceEth = null;
    target.tvBalanceZksync = null;
  }
}
