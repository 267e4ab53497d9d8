/*
 * Binds seven views of the mnemonic import screen onto the activity: the mnemonic input, the
 * suggestions list, the Next button, and the derivation path label, tip, field and bottom tip.
 * unbind sets all seven back to null.
 */
package com.brarenia.www.ui.wallet.importing;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brarenia.www.R;

public class ImportWalletByMnemonicActivity_ViewBinding implements Unbinder {
  private ImportWalletByMnemonicActivity target;

  public ImportWalletByMnemonicActivity_ViewBinding(ImportWalletByMnemonicActivity target) {
    // When only the activity is given, views are looked up from its window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public ImportWalletByMnemonicActivity_ViewBinding(ImportWalletByMnemonicActivity target,
      View source) {
    this.target = target;

    // Lookups run in this order. The first missing or mistyped id stops binding with an error
    // naming that field, and the fields after it stay unset.
    target.etInputMnemonic = Utils.findRequiredViewAsType(source, R.id.et_input_mnemonic, "field 'etInputMnemonic'", EditText.class);
    target.rvSuggestionsView = Utils.findRequiredViewAsType(source, R.id.rvSuggestionsView, "field 'rvSuggestionsView'", RecyclerView.class);
    target.btnNext = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'btnNext'", Button.class);
    target.etDerivationPathLabel = Utils.findRequiredViewAsType(source, R.id.et_derivation_path_label, "field 'etDerivationPathLabel'", TextView.class);
    target.etDerivationPathTip = Utils.findRequiredViewAsType(source, R.id.et_derivation_path_tip, "field 'etDerivationPathTip'", TextView.class);
    target.etDerivationPath = Utils.findRequiredViewAsType(source, R.id.et_derivation_path, "field 'etDerivationPath'", EditText.class);
    target.etBottomTip = Utils.findRequiredViewAsType(source, R.id.et_bottom_tip, "field 'etBottomTip'", TextView.class);
  }

  @Override
  public void unbind() {
    ImportWalletByMnemonicActivity target = this.target;
    // A second unbind throws, because the first one sets target to null before the fields are
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etInputMnemonic = null;
    target.rvSuggestionsView = null;
    target.btnNext = null;
    target.etDerivationPathLabel = null;
    target.etDerivationPathTip = null;
    target.etDerivationPath = null;
    target.etBottomTip = null;
  }
}
