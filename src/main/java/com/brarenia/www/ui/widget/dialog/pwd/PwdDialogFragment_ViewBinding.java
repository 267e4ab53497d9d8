/*
 * Binds the password field and error text by id into PwdDialogFragment through ButterKnife, after
 * the base dialog's bindings; unbind clears them and then the base ones, and a second unbind
 * throws IllegalStateException.
 */
package com.brarenia.www.ui.widget.dialog.pwd;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.brarenia.www.R;
import com.brarenia.www.common.widget.EditTextWapper;
import com.brarenia.www.common.widget.dialog.confirm.NewConfirmDialog_ViewBinding;

public class PwdDialogFragment_ViewBinding extends NewConfirmDialog_ViewBinding {
  private PwdDialogFragment target;

  public PwdDialogFragment_ViewBinding(PwdDialogFragment target, View source) {
    super(target, source);
    this.target = target;

    // findRequiredViewAsType fails if either view is missing from the layout or has another type.
    target.etConfirmPwd = Utils.findRequiredViewAsType(source, R.id.etw_confirm_pwd, "field 'etConfirmPwd'", EditTextWapper.class);
    target.mTvErrorMsg = Utils.findRequiredViewAsType(source, R.id.tv_error_msg, "field 'mTvErrorMsg'", TextView.class);
  }

  @Override
  public void unbind() {
    PwdDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etConfirmPwd = null;
    target.mTvErrorMsg = null;

    super.unbind();
  }
}
