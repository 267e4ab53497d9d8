/*
 * Binds the four layout views to the activity's fields by id; findRequiredViewAsType fails at once
 * if a view is missing or has the wrong type. The one-argument constructor searches the window's
 * decor view. unbind clears the fields and the target, and a second unbind throws
 * IllegalStateException.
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

public class ManageErc20ApproveActivity_ViewBinding implements Unbinder {
  private ManageErc20ApproveActivity target;

  public ManageErc20ApproveActivity_ViewBinding(ManageErc20ApproveActivity target) {
    // Searches the whole window, so the content layout must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public ManageErc20ApproveActivity_ViewBinding(ManageErc20ApproveActivity target, View source) {
    this.target = target;

    target.btnNext = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'btnNext'", Button.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
    target.llDetailsContainer = Utils.findRequiredViewAsType(source, R.id.ll_details, "field 'llDetailsContainer'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ManageErc20ApproveActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnNext = null;
    target.tvTitle = null;
    target.ivLogo = null;
    target.llDetailsContainer = null;
  }
}
