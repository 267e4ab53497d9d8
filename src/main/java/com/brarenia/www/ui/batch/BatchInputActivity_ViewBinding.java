/*
 * Looks up the five views of BatchInputActivity by ID and assigns them to its fields, and unbind
 * clears them again. The one-argument constructor binds against the window's decor view, so the
 * content must already be set.
 */
package com.brarenia.www.ui.batch;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brarenia.www.R;

public class BatchInputActivity_ViewBinding implements Unbinder {
  private BatchInputActivity target;

  public BatchInputActivity_ViewBinding(BatchInputActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BatchInputActivity_ViewBinding(BatchInputActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an ID is absent or the view has a different class.
    // R.id.iv_batch_title must therefore be a TextView.
    target.etInput = Utils.findRequiredViewAsType(source, R.id.et_batch_input, "field 'etInput'", EditText.class);
    target.btnNext = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'btnNext'", Button.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_batch_desc, "field 'tvDesc'", TextView.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_batch_tips, "field 'tvTips'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.iv_batch_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    BatchInputActivity target = this.target;
    // A second unbind throws, because the first one sets target to null before clearing the view
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etInput = null;
    target.btnNext = null;
    target.tvDesc = null;
    target.tvTips = null;
    target.tvTitle = null;
  }
}
