/*
 * Binds the search input and error text of AddContactByIdActivity to their views, and sets them
 * back to null on unbind.
 */
package com.brarenia.www.ui.main.contact;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brarenia.www.R;
import com.brarenia.www.common.widget.DrawableEditText;

public class AddContactByIdActivity_ViewBinding implements Unbinder {
  private AddContactByIdActivity target;

  /**
   * Uses the window's decor view as the lookup root, so it must run after the activity's content
   * view is set, or the required lookups throw.
   */
  public AddContactByIdActivity_ViewBinding(AddContactByIdActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddContactByIdActivity_ViewBinding(AddContactByIdActivity target, View source) {
    this.target = target;

    target.etSearchId =
        Utils.findRequiredViewAsType(source, R.id.et_search_id, "field 'etSearchId'", DrawableEditText.class);
    target.tvErrorMsg = Utils.findRequiredViewAsType(source, R.id.tv_error_msg, "field 'tvErrorMsg'", TextView.class);
  }

  @Override
  public void unbind() {
    AddContactByIdActivity target = this.target;
    // Only the first unbind clears the fields; any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearchId = null;
    target.tvErrorMsg = null;
  }
}
