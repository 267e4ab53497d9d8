/*
 * Looks up the four EthDeFiDetailView text fields by id when the binding is built, and nulls them
 * again on unbind. Any missing id or wrongly typed view makes the constructor throw
 * IllegalStateException.
 */
package com.brarenia.www.ui.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brarenia.www.R;

public class EthDeFiDetailView_ViewBinding implements Unbinder {
  private EthDeFiDetailView target;

  /**
   * Searches only the view's own children.
   */
  public EthDeFiDetailView_ViewBinding(EthDeFiDetailView target) {
    this(target, target);
  }

  public EthDeFiDetailView_ViewBinding(EthDeFiDetailView target, View source) {
    this.target = target;

    target.tvAvailable = Utils.findRequiredViewAsType(source, R.id.tv_available, "field 'tvAvailable'", TextView.class);
    target.tvInterestAPY = Utils.findRequiredViewAsType(source, R.id.tv_interest, "field 'tvInterestAPY'", TextView.class);
    target.tvCTokenAmount = Utils.findRequiredViewAsType(source, R.id.tv_cToken_amount, "field 'tvCTokenAmount'", TextView.class);
    target.tvCTokenValue = Utils.findRequiredViewAsType(source, R.id.tv_cToken_value, "field 'tvCTokenValue'", TextView.class);
  }

  @Override
  public void unbind() {
    // Target is cleared first, so a repeat call throws "Bindings already cleared." instead of
    // nulling the fields again.
    EthDeFiDetailView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAvailable = null;
    target.tvInterestAPY = null;
    target.tvCTokenAmount = null;
    target.tvCTokenValue = null;
  }
}
