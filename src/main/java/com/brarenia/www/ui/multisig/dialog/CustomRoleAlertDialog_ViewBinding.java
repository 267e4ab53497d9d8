/*
 * Binds each view field of CustomRoleAlertDialog to its view in the inflated layout by id, and
 * clears those references on unbind. The constructor resolves every id against source before the
 * dialog uses any field, and fails if a view is missing or has the wrong type.
 */
package com.brarenia.www.ui.multisig.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brarenia.www.R;

public final class CustomRoleAlertDialog_ViewBinding implements Unbinder {
  private CustomRoleAlertDialog target;

  /**
   * The field name in each lookup ends up in the exception message, so a missing id points to the
   * field it was meant for. weightStepper uses the untyped lookup because it is declared as a
   * plain View.
   */
  public CustomRoleAlertDialog_ViewBinding(CustomRoleAlertDialog target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvSubTitle = Utils.findRequiredViewAsType(source, R.id.tv_subtitle, "field 'tvSubTitle'", TextView.class);
    target.tvWeightTitle = Utils.findRequiredViewAsType(source, R.id.tv_weight_title, "field 'tvWeightTitle'", TextView.class);
    target.weightStepper = Utils.findRequiredView(source, R.id.ll_weight_stepper, "field 'weightStepper'");
    target.tvWeightValue = Utils.findRequiredViewAsType(source, R.id.tv_weight_value, "field 'tvWeightValue'", TextView.class);
    target.btnWeightMinus = Utils.findRequiredViewAsType(source, R.id.btn_weight_minus, "field 'btnWeightMinus'", TextView.class);
    target.btnWeightPlus = Utils.findRequiredViewAsType(source, R.id.btn_weight_plus, "field 'btnWeightPlus'", TextView.class);
    target.weightTipLabel = Utils.findRequiredViewAsType(source, R.id.tv_weight_tip, "field 'weightTipLabel'", TextView.class);
    target.btnOwner = Utils.findRequiredViewAsType(source, R.id.btn_owner, "field 'btnOwner'", TextView.class);
    target.btnSigner = Utils.findRequiredViewAsType(source, R.id.btn_signer, "field 'btnSigner'", TextView.class);
    target.btnSecAdmin = Utils.findRequiredViewAsType(source, R.id.btn_security_admin, "field 'btnSecAdmin'", TextView.class);
    target.tvOwnerDesc = Utils.findRequiredViewAsType(source, R.id.tv_owner_desc, "field 'tvOwnerDesc'", TextView.class);
    target.tvSignerDesc = Utils.findRequiredViewAsType(source, R.id.tv_signer_desc, "field 'tvSignerDesc'", TextView.class);
    target.tvSecAdminDesc = Utils.findRequiredViewAsType(source, R.id.tv_sec_admin_desc, "field 'tvSecAdminDesc'", TextView.class);
    target.btnCancel = Utils.findRequiredViewAsType(source, R.id.btn_cancel, "field 'btnCancel'", Button.class);
    target.btnConfirm = Utils.findRequiredViewAsType(source, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    target.tvError = Utils.findRequiredViewAsType(source, R.id.tv_error, "field 'tvError'", TextView.class);
  }

  @Override
  public void unbind() {
    CustomRoleAlertDialog target = this.target;
    // target is cleared on the first call, so a second unbind throws instead of clearing twice.
    // Nulling the fields drops the dialog's references to the old views, and any later use of them
    // by the dialog hits null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvSubTitle = null;
    target.tvWeightTitle = null;
    target.weightStepper = null;
    target.tvWeightValue = null;
    target.btnWeightMinus = null;
    target.btnWeightPlus = null;
    target.weightTipLabel = null;
    target.btnOwner = null;
    target.btnSigner = null;
    target.btnSecAdmin = null;
    target.tvOwnerDesc = null;
    target.tvSignerDesc = null;
    target.tvSecAdminDesc = null;
    target.btnCancel = null;
    target.btnConfirm = null;
    target.tvError = null;
  }
}
