/*
 * Binds EditContactActivity's views with ButterKnife. The constructor looks up the title, content,
 * name and remark widgets and the delete button in a source view, and routes button clicks to
 * onViewClicked. unbind() reverses this once, clearing those fields and the click listener so this
 * object no longer holds the activity's views.
 */
package com.brarenia.www.ui.main.contact;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brarenia.www.R;
import com.brarenia.www.common.widget.EditTextWapper;

public class EditContactActivity_ViewBinding implements Unbinder {
  private EditContactActivity target;

  private View view7f090082;

  public EditContactActivity_ViewBinding(EditContactActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's layout must already be
    // set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public EditContactActivity_ViewBinding(final EditContactActivity target, View source) {
    this.target = target;

    View view;
    target.tvTopTitle = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'tvTopTitle'", TextView.class);
    target.tvTopContent = Utils.findRequiredViewAsType(source, R.id.tv_top_content, "field 'tvTopContent'", TextView.class);
    target.etwContactName = Utils.findRequiredViewAsType(source, R.id.etw_contact_name, "field 'etwContactName'", EditTextWapper.class);
    target.etwContactRemark = Utils.findRequiredViewAsType(source, R.id.etw_contact_remark, "field 'etwContactRemark'", EditTextWapper.class);
    view = Utils.findRequiredView(source, R.id.btn_delete, "method 'onViewClicked'");
    // The button is kept in a field so unbind() can detach its listener.
    view7f090082 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    EditContactActivity target = this.target;
    // A second unbind() throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTopTitle = null;
    target.tvTopContent = null;
    target.etwContactName = null;
    target.etwContactRemark = null;

    view7f090082.setOnClickListener(null);
    view7f090082 = null;
  }
}
