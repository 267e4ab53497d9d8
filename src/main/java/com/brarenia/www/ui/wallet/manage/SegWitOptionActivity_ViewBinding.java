/*
 * Binds SegWitOptionActivity's three radio buttons and three row layouts by id, each through a
 * required lookup in the given root view. unbind nulls all six fields. No click handling is wired
 * here, because the activity sets its own listeners in initView. The binding can be cleared only
 * once, and a second unbind throws.
 */
package com.brarenia.www.ui.wallet.manage;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brarenia.www.R;

public class SegWitOptionActivity_ViewBinding implements Unbinder {
  private SegWitOptionActivity target;

  /**
   * The window's decor view is used as the root, so the activity's layout must already be set when
   * this runs.
   */
  public SegWitOptionActivity_ViewBinding(SegWitOptionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SegWitOptionActivity_ViewBinding(SegWitOptionActivity target, View source) {
    this.target = target;

    target.mRbSelector1 = Utils.findRequiredViewAsType(source, R.id.rb_selector1, "field 'mRbSelector1'", RadioButton.class);
    target.mRbSelector2 = Utils.findRequiredViewAsType(source, R.id.rb_selector2, "field 'mRbSelector2'", RadioButton.class);
    target.mRbSelector3 = Utils.findRequiredViewAsType(source, R.id.rb_selector3, "field 'mRbSelector3'", RadioButton.class);
    target.ll_item1 = Utils.findRequiredViewAsType(source, R.id.ll_item1, "field 'll_item1'", LinearLayout.class);
    target.ll_item2 = Utils.findRequiredViewAsType(source, R.id.ll_item2, "field 'll_item2'", LinearLayout.class);
    target.ll_item3 = Utils.findRequiredViewAsType(source, R.id.ll_item3, "field 'll_item3'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SegWitOptionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled before the fields so that a repeated unbind is caught by the check above.
    this.target = null;

    target.mRbSelector1 = null;
    target.mRbSelector2 = null;
    target.mRbSelector3 = null;
    target.ll_item1 = null;
    target.ll_item2 = null;
    target.ll_item3 = null;
  }
}
