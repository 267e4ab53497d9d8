/*
 * Binds four views of the ManageBalancesActivity layout to its fields with ButterKnife and nulls
 * them on unbind. Lookup starts at the window's decor view unless a root view is passed in.
 */
package com.brarenia.www.ui.wallet.coins.eth;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brarenia.www.R;

public class ManageBalancesActivity_ViewBinding implements Unbinder {
  private ManageBalancesActivity target;

  public ManageBalancesActivity_ViewBinding(ManageBalancesActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ManageBalancesActivity_ViewBinding(ManageBalancesActivity target, View source) {
    this.target = target;

    // Throws if an id is missing from the layout or resolves to a view of a different type.
    target.btnNext = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'btnNext'", Button.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
    target.llDetailsContainer = Utils.findRequiredViewAsType(source, R.id.ll_details, "field 'llDetailsContainer'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ManageBalancesActivity target = this.target;
    // Unbinding twice throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnNext = null;
    target.tvTitle = null;
    target.ivLogo = null;
    target.llDetailsContainer = null;
  }
}
