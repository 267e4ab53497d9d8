/*
 * Binds the four views of MnemonicOptionActivity by resource id and clears them again. The
 * one-argument constructor searches the activity's decor view. findRequiredViewAsType looks up
 * each id and casts the view to the given class, using the quoted field name in its error message.
 */
package com.brarenia.www.ui.wallet.init;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brarenia.www.R;
import com.brarenia.www.common.widget.EditTextWapper;

public class MnemonicOptionActivity_ViewBinding implements Unbinder {
  private MnemonicOptionActivity target;

  public MnemonicOptionActivity_ViewBinding(MnemonicOptionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MnemonicOptionActivity_ViewBinding(MnemonicOptionActivity target, View source) {
    this.target = target;

    target.mBtnNext = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'mBtnNext'", Button.class);
    target.labelMnemonicDesc = Utils.findRequiredViewAsType(source, R.id.label_mnemonic_desc, "field 'labelMnemonicDesc'", TextView.class);
    target.tvMnemonicLanguage = Utils.findRequiredViewAsType(source, R.id.tv_mnemonic_language, "field 'tvMnemonicLanguage'", EditTextWapper.class);
    target.tvNumberOfMnemonic = Utils.findRequiredViewAsType(source, R.id.tv_number_of_mnemonic, "field 'tvNumberOfMnemonic'", EditTextWapper.class);
  }

  @Override
  public void unbind() {
    MnemonicOptionActivity target = this.target;
    // The target is cleared before the fields, so a second unbind call throws instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtnNext = null;
    target.labelMnemonicDesc = null;
    target.tvMnemonicLanguage = null;
    target.tvNumberOfMnemonic = null;
  }
}
