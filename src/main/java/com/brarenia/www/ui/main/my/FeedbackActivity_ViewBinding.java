/*
 * Binds FeedbackActivity's content EditText and contact EditTextWapper from a view tree onto its
 * fields, then clears them in unbind. The one-argument constructor searches the window's decor
 * view. unbind may run only once per binding, because a second call throws.
 */
package com.brarenia.www.ui.main.my;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brarenia.www.R;
import com.brarenia.www.common.widget.EditTextWapper;

public class FeedbackActivity_ViewBinding implements Unbinder {
  private FeedbackActivity target;

  public FeedbackActivity_ViewBinding(FeedbackActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FeedbackActivity_ViewBinding(FeedbackActivity target, View source) {
    this.target = target;

    target.etFeebackContent = Utils.findRequiredViewAsType(source, R.id.et_feeback_content, "field 'etFeebackContent'", EditText.class);
    target.etwFeebackContact = Utils.findRequiredViewAsType(source, R.id.etw_feeback_contact, "field 'etwFeebackContact'", EditTextWapper.class);
  }

  @Override
  public void unbind() {
    FeedbackActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any repeated unbind hit the exception above instead
    // of nulling the fields again.
    this.target = null;

    target.etFeebackContent = null;
    target.etwFeebackContact = null;
  }
}
