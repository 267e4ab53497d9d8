/*
 * Binds the activity's four layout views to its fields and clears them again. Construction looks
 * up each view id under a root view and assigns it to its field with a cast to the field's type.
 * unbind nulls the fields and the stored target.
 */
package com.brarenia.www.ui.wallet.importing;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brarenia.www.R;

public class ImportWalletByPrivateKeyActivity_ViewBinding implements Unbinder {
  private ImportWalletByPrivateKeyActivity target;

  public ImportWalletByPrivateKeyActivity_ViewBinding(ImportWalletByPrivateKeyActivity target) {
    // Without an explicit root the window's decor view is searched, so the content layout must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  public ImportWalletByPrivateKeyActivity_ViewBinding(ImportWalletByPrivateKeyActivity target, View source) {
    this.target = target;

    // A missing id, or a view of another type, makes the lookup throw, and the quoted field name
    // appears in the message.
    target.etInputPrivatekey = Utils.findRequiredViewAsType(source, R.id.et_input_privatekey, "field 'etInputPrivatekey'", EditText.class);
    target.btnNext = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'btnNext'", Button.class);
    target.llImportKeystore = Utils.findRequiredViewAsType(source, R.id.ll_import_keystore, "field 'llImportKeystore'", LinearLayout.class);
    target.btnImportKeystore = Utils.findRequiredViewAsType(source, R.id.btn_import_keystore, "field 'btnImportKeystore'", Button.class);
  }

  @Override
  public void unbind() {
    ImportWalletByPrivateKeyActivity target = this.target;
    // Clearing the target first makes a second unbind throw instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etInputPrivatekey = null;
    target.btnNext = null;
    target.llImportKeystore = null;
    target.btnImportKeystore = null;
  }
}
