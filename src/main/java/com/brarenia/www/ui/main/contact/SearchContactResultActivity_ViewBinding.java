/*
 * Uses ButterKnife to look up the activity's two EditTextWapper inputs and its confirm button by
 * view ID, then clears those fields again in unbind. Each binding instance can be unbound only
 * once.
 */
package com.brarenia.www.ui.main.contact;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brarenia.www.R;
import com.brarenia.www.common.widget.EditTextWapper;

public class SearchContactResultActivity_ViewBinding implements Unbinder {
  private SearchContactResultActivity target;

  public SearchContactResultActivity_ViewBinding(SearchContactResultActivity target) {
    // With no explicit root, views are searched under the window's decor view, so the activity's
    // content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public SearchContactResultActivity_ViewBinding(SearchContactResultActivity target, View source) {
    this.target = target;

    // Each lookup throws if the ID is absent or the view has the wrong type; the quoted string
    // names the field in that error.
    target.mEtwContactName = Utils.findRequiredViewAsType(source, R.id.etw_contact_name, "field 'mEtwContactName'", EditTextWapper.class);
    target.mEtwContactRemark = Utils.findRequiredViewAsType(source, R.id.etw_contact_remark, "field 'mEtwContactRemark'", EditTextWapper.class);
    target.mConfirmBtn = Utils.findRequiredViewAsType(source, R.id.btn_confirm_add, "field 'mConfirmBtn'", Button.class);
  }

  @Override
  public void unbind() {
    SearchContactResultActivity target = this.target;
    // A second unbind throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtwContactName = null;
    target.mEtwContactRemark = null;
    target.mConfirmBtn = null;
  }
}
