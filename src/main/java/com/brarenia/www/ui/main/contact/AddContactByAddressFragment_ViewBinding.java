/*
 * Binds the three EditTextWapper fields of AddContactByAddressFragment to views found by id under
 * a given root view, and sets them back to null on unbind.
 */
package com.brarenia.www.ui.main.contact;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brarenia.www.R;
import com.brarenia.www.common.widget.EditTextWapper;

public class AddContactByAddressFragment_ViewBinding implements Unbinder {
  private AddContactByAddressFragment target;

  /**
   * Each lookup throws if the id is missing or the view is not an EditTextWapper, so the layout
   * must contain all three.
   */
  public AddContactByAddressFragment_ViewBinding(AddContactByAddressFragment target, View source) {
    this.target = target;

    target.mEtwContactName = Utils.findRequiredViewAsType(source, R.id.etw_contact_name, "field 'mEtwContactName'", EditTextWapper.class);
    target.mEtwContactAddress = Utils.findRequiredViewAsType(source, R.id.etw_contact_address, "field 'mEtwContactAddress'", EditTextWapper.class);
    target.mEtwContactRemark = Utils.findRequiredViewAsType(source, R.id.etw_contact_remark, "field 'mEtwContactRemark'", EditTextWapper.class);
  }

  @Override
  public void unbind() {
    AddContactByAddressFragment target = this.target;
    // A second call to unbind throws instead of passing silently, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtwContactName = null;
    target.mEtwContactAddress = null;
    target.mEtwContactRemark = null;
  }
}
