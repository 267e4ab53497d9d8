/*
 * Binds the fragment's bottom bar and empty layout by view id, and releases them on unbind. The
 * constructor uses the required-view lookups, which fail at once if either id is missing from the
 * layout. unbind can succeed only once per binding.
 */
package com.brarenia.www.ui.main.contact;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brarenia.www.R;
import com.brarenia.www.ui.widget.SimpleNextBottomLayout;

public class PhoneContactSelectFragment_ViewBinding implements Unbinder {
  private PhoneContactSelectFragment target;

  public PhoneContactSelectFragment_ViewBinding(PhoneContactSelectFragment target, View source) {
    this.target = target;

    target.mNextBottomlayout = Utils.findRequiredViewAsType(source, R.id.cmbl_bottom, "field 'mNextBottomlayout'", SimpleNextBottomLayout.class);
    target.mEmptyLayout = Utils.findRequiredView(source, R.id.layout_empty, "field 'mEmptyLayout'");
  }

  @Override
  public void unbind() {
    PhoneContactSelectFragment target = this.target;
    // A second unbind throws, because the target reference is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The view fields are nulled so the fragment no longer holds the destroyed views.
    target.mNextBottomlayout = null;
    target.mEmptyLayout = null;
  }
}
