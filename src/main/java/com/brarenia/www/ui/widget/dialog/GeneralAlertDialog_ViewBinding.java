/*
 * Connects GeneralAlertDialog's four view fields to the layout and sends both button clicks to its
 * onViewClicked. The constructor fills tvTitle, tvContent, btnConfirm and btnCancel from the
 * source view and fails on any missing or mistyped view. It keeps the two button views for unbind,
 * which clears the fields and listeners and may run only once.
 */
package com.brarenia.www.ui.widget.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brarenia.www.R;

public class GeneralAlertDialog_ViewBinding implements Unbinder {
  private GeneralAlertDialog target;

  private View view2131296381;

  private View view2131296378;

  public GeneralAlertDialog_ViewBinding(final GeneralAlertDialog target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.dialog_title, "field 'tvTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.dialog_content, "field 'tvContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onViewClicked'");
    // The button is looked up once as a plain View for the listener and then cast to TextView for
    // the field, so both use the same instance.
    target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", TextView.class);
    view2131296381 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'btnCancel' and method 'onViewClicked'");
    target.btnCancel = Utils.castView(view, R.id.btn_cancel, "field 'btnCancel'", TextView.class);
    view2131296378 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The local copy lets the field be nulled first, so a repeated call throws, while the old
    // target's fields can still be cleared below.
    GeneralAlertDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvContent = null;
    target.btnConfirm = null;
    target.btnCancel = null;

    view2131296381.setOnClickListener(null);
    view2131296381 = null;
    view2131296378.setOnClickListener(null);
    view2131296378 = null;
  }
}
