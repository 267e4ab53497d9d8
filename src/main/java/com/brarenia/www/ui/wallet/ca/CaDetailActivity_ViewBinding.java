/*
 * Looks up the CaDetailActivity's logo image, details container and next button by layout id,
 * stores them in the activity's fields, and nulls them again on unbind. Lookup starts at the
 * window's decor view, so the content view must be set before binding.
 */
package com.brarenia.www.ui.wallet.ca;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brarenia.www.R;

public class CaDetailActivity_ViewBinding implements Unbinder {
  private CaDetailActivity target;

  public CaDetailActivity_ViewBinding(CaDetailActivity target) {
    // With no explicit root view, the search starts at the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public CaDetailActivity_ViewBinding(CaDetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is absent or the view has another class. The quoted
    // field name identifies the field in that error.
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
    target.llDetailsContainer = Utils.findRequiredViewAsType(source, R.id.ll_details, "field 'llDetailsContainer'", LinearLayout.class);
    target.btnNext = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'btnNext'", Button.class);
  }

  @Override
  public void unbind() {
    CaDetailActivity target = this.target;
    // target is nulled by the first unbind, so a second call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLogo = null;
    target.llDetailsContainer = null;
    target.btnNext = null;
  }
}
