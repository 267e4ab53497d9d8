/*
 * Binds SimpleNextBottomLayout's one button, found by id under a source view, and clears the
 * reference on unbind. A missing or mistyped button raises an error naming mBtnNext.
 */
package com.brarenia.www.ui.widget;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brarenia.www.R;

public class SimpleNextBottomLayout_ViewBinding implements Unbinder {
  private SimpleNextBottomLayout target;

  public SimpleNextBottomLayout_ViewBinding(SimpleNextBottomLayout target) {
    this(target, target);
  }

  public SimpleNextBottomLayout_ViewBinding(SimpleNextBottomLayout target, View source) {
    this.target = target;

    target.mBtnNext = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'mBtnNext'", Button.class);
  }

  /**
   * A second call throws, because target is cleared on the first.
   */
  @Override
  public void unbind() {
    SimpleNextBottomLayout target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtnNext = null;
  }
}
