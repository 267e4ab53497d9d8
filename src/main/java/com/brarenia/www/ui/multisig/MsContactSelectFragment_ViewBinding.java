/*
 * ButterKnife binding that assigns the fragment's bottom create layout and empty-state view from
 * the inflated root, and clears both on unbind.
 */
package com.brarenia.www.ui.multisig;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brarenia.www.R;
import com.brarenia.www.ui.widget.CreateMsBottomLayout;

public class MsContactSelectFragment_ViewBinding implements Unbinder {
  private MsContactSelectFragment target;

  public MsContactSelectFragment_ViewBinding(MsContactSelectFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails fast if the id is missing or of the wrong type, so a layout
    // change surfaces at bind time.
    target.mCreateMsBottomlayout = Utils.findRequiredViewAsType(source, R.id.cmbl_bottom, "field 'mCreateMsBottomlayout'", CreateMsBottomLayout.class);
    target.mEmptyLayout = Utils.findRequiredView(source, R.id.layout_empty, "field 'mEmptyLayout'");
  }

  @Override
  public void unbind() {
    MsContactSelectFragment target = this.target;
    // Guards against a second unbind: target is nulled below, so a repeat call throws instead of
    // silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCreateMsBottomlayout = null;
    target.mEmptyLayout = null;
  }
}
