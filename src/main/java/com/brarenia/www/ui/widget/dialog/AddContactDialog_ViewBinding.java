/*
 * Extends the confirm dialog's binding with the contact name field: the parent binds its own views
 * first, then this binding finds the EditTextWapper by id. On unbind the name field is cleared
 * before the parent unbinds, and a second unbind throws because the stored target is already null.
 */
package com.brarenia.www.ui.widget.dialog;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.brarenia.www.R;
import com.brarenia.www.common.widget.EditTextWapper;
import com.brarenia.www.common.widget.dialog.confirm.NewConfirmDialog_ViewBinding;

public class AddContactDialog_ViewBinding extends NewConfirmDialog_ViewBinding {
  private AddContactDialog target;

  @UiThread
  public AddContactDialog_ViewBinding(AddContactDialog target, View source) {
    super(target, source);

    this.target = target;

    target.mEtwContactName = Utils.findRequiredViewAsType(source, R.id.etw_contact_name, "field 'mEtwContactName'", EditTextWapper.class);
  }

  @Override
  public void unbind() {
    AddContactDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtwContactName = null;

    super.unbind();
  }
}
