/*
 * Adds OverrideEthTxDialog's top title layout to the base list-dialog binding. The superclass
 * binds the inherited fields first. unbind nulls mTopTitleLayout before delegating, and throws if
 * called twice.
 */
package com.brarenia.www.ui.widget.dialog;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import com.brarenia.www.R;
import com.brarenia.www.common.widget.dialog.spring.SpringTitleListDialog_ViewBinding;

public class OverrideEthTxDialog_ViewBinding extends SpringTitleListDialog_ViewBinding {
  private OverrideEthTxDialog target;

  public OverrideEthTxDialog_ViewBinding(OverrideEthTxDialog target, View source) {
    super(target, source);

    this.target = target;

    target.mTopTitleLayout = Utils.findRequiredViewAsType(source, R.id.ll_top_title, "field 'mTopTitleLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    OverrideEthTxDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopTitleLayout = null;

    // Delegating last releases the inherited bindings after this class's own field.
    super.unbind();
  }
}
