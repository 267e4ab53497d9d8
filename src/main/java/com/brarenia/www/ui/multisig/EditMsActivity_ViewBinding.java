/*
 * Binds EditMsActivity's name wrapper and description field by id from a source view, by default
 * the activity's decor view, and nulls both on unbind. Lookups are required and typed, so a
 * missing or mismatched view fails at bind time; unbind works once and throws
 * IllegalStateException if called again.
 */
package com.brarenia.www.ui.multisig;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brarenia.www.R;
import com.brarenia.www.common.widget.EditTextWapper;

public class EditMsActivity_ViewBinding implements Unbinder {
  private EditMsActivity target;

  public EditMsActivity_ViewBinding(EditMsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EditMsActivity_ViewBinding(EditMsActivity target, View source) {
    this.target = target;

    target.mEtwMsName = Utils.findRequiredViewAsType(source, R.id.etw_ms_name, "field 'mEtwMsName'", EditTextWapper.class);
    target.mEtMsDesc = Utils.findRequiredViewAsType(source, R.id.et_ms_desc, "field 'mEtMsDesc'", EditText.class);
  }

  @Override
  public void unbind() {
    EditMsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtwMsName = null;
    target.mEtMsDesc = null;
  }
}
