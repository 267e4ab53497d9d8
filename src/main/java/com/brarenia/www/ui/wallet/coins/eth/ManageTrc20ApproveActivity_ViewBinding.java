/*
 * ButterKnife binding that looks up four views by id under a root view and stores them in the
 * activity's fields; unbind clears them again so the activity no longer holds the views.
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

public class ManageTrc20ApproveActivity_ViewBinding implements Unbinder {
  private ManageTrc20ApproveActivity target;

  public ManageTrc20ApproveActivity_ViewBinding(ManageTrc20ApproveActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be set
    // or the lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  public ManageTrc20ApproveActivity_ViewBinding(ManageTrc20ApproveActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is of another class; the
    // quoted field name appears in that error.
    target.btnNext = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'btnNext'", Button.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
    target.llDetailsContainer = Utils.findRequiredViewAsType(source, R.id.ll_details, "field 'llDetailsContainer'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ManageTrc20ApproveActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a second unbind hit the check above and throw
    // instead of silently passing.
    this.target = null;

    target.btnNext = null;
    target.tvTitle = null;
    target.ivLogo = null;
    target.llDetailsContainer = null;
  }
}
