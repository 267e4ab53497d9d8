/*
 * Looks up the six views of SetAddressStrategyActivity by resource id and stores them in its
 * fields: three radio buttons and three row layouts. unbind clears those fields again.
 */
package com.brarenia.www.ui.wallet.manage;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brarenia.www.R;

public class SetAddressStrategyActivity_ViewBinding implements Unbinder {
  private SetAddressStrategyActivity target;

  public SetAddressStrategyActivity_ViewBinding(SetAddressStrategyActivity target) {
    // With no explicit root view, the lookups search the whole window, so the activity's content
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public SetAddressStrategyActivity_ViewBinding(SetAddressStrategyActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has a different type; the quoted field
    // name appears in that error.
    target.mRbSelector1 = Utils.findRequiredViewAsType(source, R.id.rb_selector1, "field 'mRbSelector1'", RadioButton.class);
    target.mRbSelector2 = Utils.findRequiredViewAsType(source, R.id.rb_selector2, "field 'mRbSelector2'", RadioButton.class);
    target.mRbSelector3 = Utils.findRequiredViewAsType(source, R.id.rb_selector3, "field 'mRbSelector3'", RadioButton.class);
    target.ll_item1 = Utils.findRequiredViewAsType(source, R.id.ll_item1, "field 'll_item1'", LinearLayout.class);
    target.ll_item2 = Utils.findRequiredViewAsType(source, R.id.ll_item2, "field 'll_item2'", LinearLayout.class);
    target.ll_item3 = Utils.findRequiredViewAsType(source, R.id.ll_item3, "field 'll_item3'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SetAddressStrategyActivity target = this.target;
    // A second unbind fails at once instead of nulling the fields of an activity that has already
    // been released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRbSelector1 = null;
    target.mRbSelector2 = null;
    target.mRbSelector3 = null;
    target.ll_item1 = null;
    target.ll_item2 = null;
    target.ll_item3 = null;
  }
}
