/*
 * Connects SignMessageFragment's view fields to views in the inflated layout, and disconnects
 * them. The constructor lets the parent binding run first, then looks up each id in source,
 * requiring the view to exist with the given type. unbind nulls the fields before the parent
 * unbinds. A second unbind throws, because target is already null.
 */
package com.brarenia.www.ui.wallet.tools;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.brarenia.www.R;
import com.brarenia.www.common.base.view.CoinTabsFragment_ViewBinding;
import com.brarenia.www.common.widget.EditTextWapper;

public class SignMessageFragment_ViewBinding extends CoinTabsFragment_ViewBinding {
  private SignMessageFragment target;

  public SignMessageFragment_ViewBinding(SignMessageFragment target, View source) {
    super(target, source);
    this.target = target;

    target.mTvSignature = Utils.findRequiredViewAsType(source, R.id.tv_signature, "field 'mTvSignature'", TextView.class);
    target.mTvSignatureNote = Utils.findRequiredViewAsType(source, R.id.tv_signature_copynote, "field 'mTvSignatureNote'", TextView.class);
    // The message input is looked up as a TextView, matching the field's declared type.
    target.etMessage = Utils.findRequiredViewAsType(source, R.id.et_input_message, "field 'etMessage'", TextView.class);
    target.tvSelectAddress = Utils.findRequiredViewAsType(source, R.id.tv_select_address, "field 'tvSelectAddress'", EditTextWapper.class);
    target.mBtnNext = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'mBtnNext'", Button.class);
  }

  @Override
  public void unbind() {
    SignMessageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvSignature = null;
    target.mTvSignatureNote = null;
    target.etMessage = null;
    target.tvSelectAddress = null;
    target.mBtnNext = null;

    super.unbind();
  }
}
