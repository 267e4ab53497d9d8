/*
 * Assigns the five views of DonationActivity by id from the decor view or a given root, and unbind
 * sets them back to null.
 */
package com.brarenia.www.ui.main.my;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brarenia.www.R;
import com.brarenia.www.common.widget.EditTextWapper;
import com.brarenia.www.ui.widget.DonationDetailView;

public class DonationActivity_ViewBinding implements Unbinder {
  private DonationActivity target;

  public DonationActivity_ViewBinding(DonationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DonationActivity_ViewBinding(DonationActivity target, View source) {
    this.target = target;

    target.mDetail = Utils.findRequiredViewAsType(source, R.id.mtdv_detail, "field 'mDetail'", DonationDetailView.class);
    target.mTvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint_how, "field 'mTvHint'", TextView.class);
    target.mBtnNext = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'mBtnNext'", Button.class);
    target.mBtnMembershipDetails = Utils.findRequiredViewAsType(source, R.id.btn_membership_details, "field 'mBtnMembershipDetails'", Button.class);
    // tvDonationLevel is bound as an EditTextWapper, so the view at tv_donation_level must be of
    // that type or the lookup throws.
    target.tvDonationLevel = Utils.findRequiredViewAsType(source, R.id.tv_donation_level, "field 'tvDonationLevel'", EditTextWapper.class);
  }

  @Override
  public void unbind() {
    DonationActivity target = this.target;
    // A second unbind throws, because the target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDetail = null;
    target.mTvHint = null;
    target.mBtnNext = null;
    target.mBtnMembershipDetails = null;
    target.tvDonationLevel = null;
  }
}
