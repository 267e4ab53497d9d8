/*
 * Connects SettingFragment.HeaderViewHolder to its header layout: the constructor finds the big
 * title TextView in the inflated view and stores it in the holder, and unbind clears that
 * reference again.
 */
package com.brarenia.www.ui.main.my;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brarenia.www.R;

public class SettingFragment$HeaderViewHolder_ViewBinding implements Unbinder {
  private SettingFragment.HeaderViewHolder target;

  public SettingFragment$HeaderViewHolder_ViewBinding(SettingFragment.HeaderViewHolder target,
      View source) {
    this.target = target;

    // Fails at bind time if the layout has no tv_big_title or it is not a TextView.
    target.mTvBigTitle = Utils.findRequiredViewAsType(source, R.id.tv_big_title, "field 'mTvBigTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    SettingFragment.HeaderViewHolder target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvBigTitle = null;
  }
}
