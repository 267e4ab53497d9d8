/*
 * Looks up the four views by id and stores them in SetInflationActivity's bound fields, then
 * clears those fields on unbind(). The one-argument constructor uses the activity window's decor
 * view as the search root. findRequiredViewAsType reports a missing view or a wrong type using the
 * field description passed in.
 */
package com.brarenia.www.ui.wallet.info;

import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brarenia.www.R;

public class SetInflationActivity_ViewBinding implements Unbinder {
  private SetInflationActivity target;

  public SetInflationActivity_ViewBinding(SetInflationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SetInflationActivity_ViewBinding(SetInflationActivity target, View source) {
    this.target = target;

    target.mRbSelector = Utils.findRequiredViewAsType(source, R.id.rb_selector, "field 'mRbSelector'", RadioButton.class);
    target.mBtnSetInflation = Utils.findRequiredViewAsType(source, R.id.btn_set_inflation, "field 'mBtnSetInflation'", Button.class);
    target.txDefaultDelegationName = Utils.findRequiredViewAsType(source, R.id.default_delegation_name, "field 'txDefaultDelegationName'", TextView.class);
    target.txDefaultDelegationAddress = Utils.findRequiredViewAsType(source, R.id.default_delegation_address, "field 'txDefaultDelegationAddress'", TextView.class);
  }

  @Override
  public void unbind() {
    SetInflationActivity target = this.target;
    // target is nulled at the first unbind(), so a second call throws IllegalStateException
    // instead of clearing anything twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRbSelector = null;
    target.mBtnSetInflation = null;
    target.txDefaultDelegationName = null;
    target.txDefaultDelegationAddress = null;
  }
}
