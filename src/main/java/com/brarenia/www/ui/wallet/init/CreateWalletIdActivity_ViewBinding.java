/*
 * Looks up four views of the wallet-ID screen by resource id, stores them in the activity's
 * fields, and clears those fields again in unbind.
 */
package com.brarenia.www.ui.wallet.init;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brarenia.www.R;
import com.brarenia.www.common.widget.EditTextWapper;
import com.brarenia.www.ui.widget.HintView;

public class CreateWalletIdActivity_ViewBinding implements Unbinder {
  private CreateWalletIdActivity target;

  public CreateWalletIdActivity_ViewBinding(CreateWalletIdActivity target) {
    // Searches the window's decor view, so the content view must already be set;
    // findRequiredViewAsType throws if an id is missing or the view has the wrong type.
    this(target, target.getWindow().getDecorView());
  }

  public CreateWalletIdActivity_ViewBinding(CreateWalletIdActivity target, View source) {
    this.target = target;

    target.etwWalletName = Utils.findRequiredViewAsType(source, R.id.etw_wallet_name, "field 'etwWalletName'", EditTextWapper.class);
    target.btnNext = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'btnNext'", Button.class);
    target.btnDonate = Utils.findRequiredViewAsType(source, R.id.btn_donate, "field 'btnDonate'", Button.class);
    target.mHvDescription = Utils.findRequiredViewAsType(source, R.id.hv_description, "field 'mHvDescription'", HintView.class);
  }

  @Override
  public void unbind() {
    CreateWalletIdActivity target = this.target;
    // A second unbind fails here, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so a later unbind call reports "already cleared"
    // rather than running again.
    this.target = null;

    target.etwWalletName = null;
    target.btnNext = null;
    target.btnDonate = null;
    target.mHvDescription = null;
  }
}
