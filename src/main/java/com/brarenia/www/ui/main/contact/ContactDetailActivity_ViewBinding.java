/*
 * Binds ContactDetailActivity's label, name, wallet and button fields to views found in a layout,
 * and clears them again on unbind. The one-argument constructor uses the activity window's decor
 * view as the search root. The two-argument constructor looks up each field by its resource id and
 * checks its type. unbind nulls the fields so that a released layout is not kept alive by the
 * activity.
 */
package com.brarenia.www.ui.main.contact;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brarenia.www.R;

public class ContactDetailActivity_ViewBinding implements Unbinder {
  private ContactDetailActivity target;

  public ContactDetailActivity_ViewBinding(ContactDetailActivity target) {
    // The decor view holds the content set by setContentView, so the layout must already be set
    // when this runs, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public ContactDetailActivity_ViewBinding(ContactDetailActivity target, View source) {
    this.target = target;

    // The quoted field name is used only in the error message when the id is missing or the view
    // has another type.
    target.mTvContactLabel = Utils.findRequiredViewAsType(source, R.id.tv_contact_label, "field 'mTvContactLabel'", TextView.class);
    target.mTvContactName = Utils.findRequiredViewAsType(source, R.id.tv_contact_name, "field 'mTvContactName'", TextView.class);
    target.mTvWalletId = Utils.findRequiredViewAsType(source, R.id.tv_wallet_id, "field 'mTvWalletId'", TextView.class);
    target.mTvWalletAddress = Utils.findRequiredViewAsType(source, R.id.tv_wallet_address, "field 'mTvWalletAddress'", TextView.class);
    target.mTvWalletRemark = Utils.findRequiredViewAsType(source, R.id.tv_wallet_remark, "field 'mTvWalletRemark'", TextView.class);
    target.mLLWalletId = Utils.findRequiredViewAsType(source, R.id.ll_wallet_id, "field 'mLLWalletId'", LinearLayout.class);
    target.mLLWalletAddress = Utils.findRequiredViewAsType(source, R.id.ll_wallet_address, "field 'mLLWalletAddress'", LinearLayout.class);
    target.mBtnSend = Utils.findRequiredViewAsType(source, R.id.btn_send, "field 'mBtnSend'", Button.class);
  }

  @Override
  public void unbind() {
    ContactDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a second unbind finds null and throws instead of
    // silently running twice.
    this.target = null;

    target.mTvContactLabel = null;
    target.mTvContactName = null;
    target.mTvWalletId = null;
    target.mTvWalletAddress = null;
    target.mTvWalletRemark = null;
    target.mLLWalletId = null;
    target.mLLWalletAddress = null;
    target.mBtnSend = null;
  }
}
