/*
 * Fills the six view fields of a WcSignTxDetailView by id lookup in a source view, and nulls them
 * on unbind. The single-argument constructor treats the target as its own source. unbind clears
 * the stored target first, so any second call throws instead of touching the view again.
 */
package com.brarenia.www.ui.widget;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brarenia.www.R;

public class WcSignTxDetailView_ViewBinding implements Unbinder {
  private WcSignTxDetailView target;

  @UiThread
  public WcSignTxDetailView_ViewBinding(WcSignTxDetailView target) {
    this(target, target);
  }

  @UiThread
  public WcSignTxDetailView_ViewBinding(WcSignTxDetailView target, View source) {
    this.target = target;

    // Each lookup fails at once if the id is missing or the view has another type, so the layout
    // must contain all six views with these types.
    target.tvFrom = Utils.findRequiredViewAsType(source, R.id.tv_from, "field 'tvFrom'", TextView.class);
    target.tvTo = Utils.findRequiredViewAsType(source, R.id.tv_to, "field 'tvTo'", TextView.class);
    target.tvToName = Utils.findRequiredViewAsType(source, R.id.tv_to_name, "field 'tvToName'", TextView.class);
    target.llToName = Utils.findRequiredViewAsType(source, R.id.ll_to_name, "field 'llToName'", LinearLayout.class);
    target.tvMinerFee = Utils.findRequiredViewAsType(source, R.id.tv_miner_fee, "field 'tvMinerFee'", TextView.class);
    target.llSignWarning = Utils.findRequiredViewAsType(source, R.id.ll_sign_warning, "field 'llSignWarning'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WcSignTxDetailView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvFrom = null;
    target.tvTo = null;
    target.tvToName = null;
    target.llToName = null;
    target.tvMinerFee = null;
    target.llSignWarning = null;
  }
}
