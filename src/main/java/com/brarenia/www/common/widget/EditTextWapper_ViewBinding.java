/*
 * Wires the child views of an EditTextWapper into its fields and clears them again. A constructor
 * looks up each required view by ID inside a source view and assigns it to the target. unbind()
 * nulls the same six fields and forgets the target, so bind and unbind pair once; a second unbind
 * throws.
 */
package com.brarenia.www.common.widget;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brarenia.www.R;
import com.brarenia.www.ui.widget.PwdStatusView;

public class EditTextWapper_ViewBinding implements Unbinder {
  private EditTextWapper target;

  /**
   * Uses the target itself as the search root, so the target must already hold its child views
   * when this runs.
   */
  public EditTextWapper_ViewBinding(EditTextWapper target) {
    this(target, target);
  }

  public EditTextWapper_ViewBinding(EditTextWapper target,
      View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.etText = Utils.findRequiredViewAsType(source, R.id.et_text, "field 'etText'", EditText.class);
    target.psvStatus = Utils.findRequiredViewAsType(source, R.id.psv_status, "field 'psvStatus'", PwdStatusView.class);
    target.bottomHintTextView = Utils.findRequiredViewAsType(source, R.id.tv_etw_bottom_hint, "field 'bottomHintTextView'", TextView.class);
    // Unlike the other lookups, this one is not cast to a specific view class.
    target.lineView = Utils.findRequiredView(source, R.id.et_line, "field 'lineView'");
    target.mIvRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'mIvRight'", ImageView.class);
  }

  @Override
  public void unbind() {
    EditTextWapper target = this.target;
    // The target is cleared right after this check, so any later call to unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.etText = null;
    target.psvStatus = null;
    target.bottomHintTextView = null;
    target.lineView = null;
    target.mIvRight = null;
  }
}
