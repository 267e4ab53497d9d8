/*
 * Binds the ShadowLayout container on top of the list and root fields bound by
 * ListDialog_ViewBinding, and clears it on unbind before the parent clears its own fields. It
 * keeps its own target reference, so a second unbind throws here before reaching the parent.
 */
package com.brarenia.www.common.widget.dialog.list;

import android.view.View;

import butterknife.internal.Utils;

import com.brarenia.www.R;
import com.brarenia.www.common.widget.shadow.ShadowLayout;

public class ListMenuDialog_ViewBinding extends ListDialog_ViewBinding {
  private ListMenuDialog target;

  public ListMenuDialog_ViewBinding(ListMenuDialog target, View source) {
    super(target, source);
    this.target = target;

    target.mShadowLayout = Utils.findRequiredViewAsType(source, R.id.sl_container, "field 'mShadowLayout'", ShadowLayout.class);
  }

  @Override
  public void unbind() {
    ListMenuDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mShadowLayout = null;

    super.unbind();
  }
}
