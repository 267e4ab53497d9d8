/*
 * Binds CreateMsActivity's annotated view fields to views found by id in a source view and clears
 * them on unbind. The one-argument constructor uses the activity window's decor view as that
 * source. Each lookup is required and most are typed, so a missing id or wrong view class fails at
 * bind time rather than leaving a null field. unbind nulls target first, so a second call throws
 * IllegalStateException.
 */
package com.brarenia.www.ui.multisig;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brarenia.www.R;
import com.brarenia.www.common.widget.EditTextWapper;

public class CreateMsActivity_ViewBinding implements Unbinder {
  private CreateMsActivity target;

  public CreateMsActivity_ViewBinding(CreateMsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CreateMsActivity_ViewBinding(CreateMsActivity target, View source) {
    this.target = target;

    target.mEtwMsName = Utils.findRequiredViewAsType(source, R.id.etw_ms_name, "field 'mEtwMsName'", EditTextWapper.class);
    target.mEtMsDesc = Utils.findRequiredViewAsType(source, R.id.et_ms_desc, "field 'mEtMsDesc'", EditText.class);
    target.mTvInputTitle = Utils.findRequiredViewAsType(source, R.id.tv_input_title, "field 'mTvInputTitle'", TextView.class);
    target.mTvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'mTvHint'", TextView.class);
    // mLlHint is bound as a plain View, so no class check is made for it.
    target.mLlHint = Utils.findRequiredView(source, R.id.ll_hint, "field 'mLlHint'");
    target.mBtnNext = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'mBtnNext'", Button.class);
  }

  @Override
  public void unbind() {
    CreateMsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtwMsName = null;
    target.mEtMsDesc = null;
    target.mTvInputTitle = null;
    target.mTvHint = null;
    target.mLlHint = null;
    target.mBtnNext = null;
  }
}
