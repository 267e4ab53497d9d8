/*
 * Assigns the five view fields of a TxAccelerationDetailView from its layout and later nulls them.
 * Each lookup throws if its id is missing or the view is of another class. unbind clears the
 * target reference first, so a second call throws IllegalStateException.
 */
package com.brarenia.www.ui.widget;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brarenia.www.R;

public class TxAccelerationDetailView_ViewBinding implements Unbinder {
  private TxAccelerationDetailView target;

  /**
   * The target view serves as its own search root.
   */
  public TxAccelerationDetailView_ViewBinding(TxAccelerationDetailView target) {
    this(target, target);
  }

  public TxAccelerationDetailView_ViewBinding(TxAccelerationDetailView target, View source) {
    this.target = target;

    target.tvTxHash = Utils.findRequiredViewAsType(source, R.id.tv_txhash, "field 'tvTxHash'", TextView.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
    target.tvFee = Utils.findRequiredViewAsType(source, R.id.tv_fee, "field 'tvFee'", TextView.class);
    target.tvLevel = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'tvLevel'", TextView.class);
    target.llNotFulfulledNote = Utils.findRequiredViewAsType(source, R.id.ll_notfulfilled_note, "field 'llNotFulfulledNote'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    TxAccelerationDetailView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference before nulling the fields is what makes a repeated unbind hit the
    // check above.
    this.target = null;

    target.tvTxHash = null;
    target.tvAmount = null;
    target.tvFee = null;
    target.tvLevel = null;
    target.llNotFulfulledNote = null;
  }
}
