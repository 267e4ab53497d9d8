/*
 * Binds the keystore import screen's two input fields and Next button onto the activity, and
 * clears them again in unbind.
 */
package com.brarenia.www.ui.wallet.importing;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brarenia.www.R;

public class ImportWalletByKeystoreActivity_ViewBinding implements Unbinder {
  private ImportWalletByKeystoreActivity target;

  public ImportWalletByKeystoreActivity_ViewBinding(ImportWalletByKeystoreActivity target) {
    // When only the activity is given, views are looked up from its window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public ImportWalletByKeystoreActivity_ViewBinding(ImportWalletByKeystoreActivity target,
      View source) {
    this.target = target;

    // Each lookup fails with an error naming the field if the id is missing or the view has
    // another type.
    target.etInputKeyStore = Utils.findRequiredViewAsType(source, R.id.et_input_keystore, "field 'etInputKeyStore'", EditText.class);
    target.etKeystorePwd = Utils.findRequiredViewAsType(source, R.id.et_keystore_pwd, "field 'etKeystorePwd'", EditText.class);
    target.btnNext = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'btnNext'", Button.class);
  }

  @Override
  public void unbind() {
    ImportWalletByKeystoreActivity target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etInputKeyStore = null;
    target.etKeystorePwd = null;
    target.btnNext = null;
  }
}
