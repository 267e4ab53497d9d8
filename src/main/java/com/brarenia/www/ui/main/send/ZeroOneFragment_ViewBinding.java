/*
 * Looks up two views under the fragment's root and stores them in its fields, then clears them in
 * unbind(); a missing id or a view of the wrong class makes the lookup fail at bind time.
 */
package com.brarenia.www.ui.main.send;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brarenia.www.R;

public class ZeroOneFragment_ViewBinding implements Unbinder {
  private ZeroOneFragment target;

  public ZeroOneFragment_ViewBinding(ZeroOneFragment target, View source) {
    this.target = target;

    target.mTvHintZeroOne = Utils.findRequiredViewAsType(source, R.id.tv_hint_zero_one, "field 'mTvHintZeroOne'", TextView.class);
    target.mBtnNext = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'mBtnNext'", Button.class);
  }

  @Override
  public void unbind() {
    ZeroOneFragment target = this.target;
    // The target is nulled below, so a second unbind() call throws instead of clearing the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvHintZeroOne = null;
    target.mBtnNext = null;
  }
}
