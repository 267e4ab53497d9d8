/*
 * Uses ButterKnife to bind the activity's view fields to views found by id under a root view, and
 * clears them again on unbind.
 */
package com.brarenia.www.ui.multisig;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brarenia.www.R;
import com.brarenia.www.common.widget.EditTextWapper;

public class MsModeActivity_ViewBinding implements Unbinder {
  private MsModeActivity target;

  public MsModeActivity_ViewBinding(MsModeActivity target) {
    // The one-argument form searches the window's decor view, so every id must exist in the
    // activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  public MsModeActivity_ViewBinding(MsModeActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, and names
    // the field in the message.
    target.mBtnNext = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'mBtnNext'", Button.class);
    target.mEtwSigMode = Utils.findRequiredViewAsType(source, R.id.etw_sig_mode, "field 'mEtwSigMode'", EditTextWapper.class);
    target.mLLHint = Utils.findRequiredViewAsType(source, R.id.ll_hint, "field 'mLLHint'", LinearLayout.class);
    target.mTvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'mTvHint'", TextView.class);
    target.mEtwOwnerSigMode = Utils.findRequiredViewAsType(source, R.id.etw_owner_sig_mode, "field 'mEtwOwnerSigMode'", EditTextWapper.class);
    target.mLLHintOwner = Utils.findRequiredViewAsType(source, R.id.ll_hint_owner, "field 'mLLHintOwner'", LinearLayout.class);
    target.mTvHintOwner = Utils.findRequiredViewAsType(source, R.id.tv_hint_owner, "field 'mTvHintOwner'", TextView.class);
    target.mTvHintERC20 = Utils.findRequiredViewAsType(source, R.id.tv_hint_erc20, "field 'mTvHintERC20'", TextView.class);
  }

  /**
   * Works only once: the target is cleared first, so a second call throws. It then nulls every
   * field so the activity no longer holds its views.
   */
  @Override
  public void unbind() {
    MsModeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtnNext = null;
    target.mEtwSigMode = null;
    target.mLLHint = null;
    target.mTvHint = null;
    target.mEtwOwnerSigMode = null;
    target.mLLHintOwner = null;
    target.mTvHintOwner = null;
    target.mTvHintERC20 = null;
  }
}
