/*
 * Binds the verification fragment's address, message and signature fields and its next button by
 * view id, after the superclass binds its own views. unbind clears them again and then lets the
 * superclass clear its share.
 */
package com.brarenia.www.ui.wallet.tools;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.brarenia.www.R;
import com.brarenia.www.common.base.view.CoinTabsFragment_ViewBinding;

public class VerifySignMessageFragment_ViewBinding extends CoinTabsFragment_ViewBinding {
  private VerifySignMessageFragment target;

  public VerifySignMessageFragment_ViewBinding(VerifySignMessageFragment target, View source) {
    // The superclass constructor runs first so CoinTabsFragment's views are bound before this
    // class's.
    super(target, source);
    this.target = target;

    // findRequiredViewAsType throws, naming the field, if the view is absent or of a different
    // type.
    target.etAddress = Utils.findRequiredViewAsType(source, R.id.et_input_address, "field 'etAddress'", TextView.class);
    target.etMessage = Utils.findRequiredViewAsType(source, R.id.et_input_message, "field 'etMessage'", TextView.class);
    target.etSignature = Utils.findRequiredViewAsType(source, R.id.et_input_signature, "field 'etSignature'", TextView.class);
    target.mBtnNext = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'mBtnNext'", Button.class);
  }

  @Override
  public void unbind() {
    VerifySignMessageFragment target = this.target;
    // A second unbind throws, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etAddress = null;
    target.etMessage = null;
    target.etSignature = null;
    target.mBtnNext = null;

    // This class's fields are cleared before super.unbind releases the inherited bindings.
    super.unbind();
  }
}
