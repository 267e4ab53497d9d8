/*
 * Binds the Next button and hint text of DonationPreActivity from its layout and nulls them on
 * unbind.
 */
package com.brarenia.www.ui.main.my;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brarenia.www.R;

public class DonationPreActivity_ViewBinding implements Unbinder {
  private DonationPreActivity target;

  public DonationPreActivity_ViewBinding(DonationPreActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DonationPreActivity_ViewBinding(DonationPreActivity target, View source) {
    this.target = target;

    // Both lookups fail at once, with an error naming the field, if btn_next or tv_hint_how is
    // missing or of another type.
    target.mBtnNext = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'mBtnNext'", Button.class);
    target.mTvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint_how, "field 'mTvHint'", TextView.class);
  }

  @Override
  public void unbind() {
    DonationPreActivity target = this.target;
    // A second unbind throws because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtnNext = null;
    target.mTvHint = null;
  }
}
