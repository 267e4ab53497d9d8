/*
 * Finds six views by resource id under a root view and stores them in fields of an
 * InitWalletActivity, then clears those fields on unbind. The one-argument constructor uses the
 * activity window's decor view as the root, so the layout must already be set when it runs. The
 * stored target also marks whether the bindings are live.
 */
package com.brarenia.www.ui.wallet.init;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brarenia.www.R;
import com.brarenia.www.common.widget.EditTextWapper;

public class InitWalletActivity_ViewBinding implements Unbinder {
  private InitWalletActivity target;

  public InitWalletActivity_ViewBinding(InitWalletActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public InitWalletActivity_ViewBinding(InitWalletActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type, and the
    // quoted field name goes into that error.
    target.etwTradePwd = Utils.findRequiredViewAsType(source, R.id.etw_trade_pwd, "field 'etwTradePwd'", EditTextWapper.class);
    target.etwTradePwdConfirm = Utils.findRequiredViewAsType(source, R.id.etw_trade_pwd_confirm, "field 'etwTradePwdConfirm'", EditTextWapper.class);
    target.btnStart = Utils.findRequiredViewAsType(source, R.id.btn_start, "field 'btnStart'", Button.class);
    target.initWalletForm = Utils.findRequiredViewAsType(source, R.id.init_wallet_form, "field 'initWalletForm'", LinearLayout.class);
    target.llServiceTerms = Utils.findRequiredViewAsType(source, R.id.ll_service_terms, "field 'llServiceTerms'", LinearLayout.class);
    target.tvServerRule = Utils.findRequiredViewAsType(source, R.id.tv_server_rule, "field 'tvServerRule'", TextView.class);
  }

  @Override
  public void unbind() {
    InitWalletActivity target = this.target;
    // A second unbind finds target already null from the step below and fails instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etwTradePwd = null;
    target.etwTradePwdConfirm = null;
    target.btnStart = null;
    target.initWalletForm = null;
    target.llServiceTerms = null;
    target.tvServerRule = null;
  }
}
