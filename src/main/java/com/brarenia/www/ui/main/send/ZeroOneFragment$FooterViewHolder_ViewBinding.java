/*
 * Connects the footer holder's fee-hint field to its TextView inside the inflated footer view, and
 * clears that link again on unbind.
 */
package com.brarenia.www.ui.main.send;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brarenia.www.R;

public class ZeroOneFragment$FooterViewHolder_ViewBinding implements Unbinder {
  private ZeroOneFragment.FooterViewHolder target;

  public ZeroOneFragment$FooterViewHolder_ViewBinding(ZeroOneFragment.FooterViewHolder target,
      View source) {
    this.target = target;

    // Finds R.id.tv_fee_hint under source and casts it to TextView; the required lookup fails at
    // once if the layout lacks that id.
    target.mTvFeeHint = Utils.findRequiredViewAsType(source, R.id.tv_fee_hint, "field 'mTvFeeHint'", TextView.class);
  }

  @Override
  public void unbind() {
    ZeroOneFragment.FooterViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvFeeHint = null;
  }
}
