/*
 * Binds the start-now and cancel buttons of a MembershipAlertDialog to its onViewClicked and
 * removes the listeners on unbind. Each button is required, so a layout without either id fails at
 * bind time. The views are kept so that unbind can reach their listeners.
 */
package com.brarenia.www.ui.widget.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brarenia.www.R;

public class MembershipAlertDialog_ViewBinding implements Unbinder {
  private MembershipAlertDialog target;

  private View view2131296410;

  private View view2131296378;

  public MembershipAlertDialog_ViewBinding(final MembershipAlertDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_start_now, "method 'onViewClicked'");
    view2131296410 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onViewClicked'");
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
    // Unbinding twice throws; this dialog has no bound fields, so only the two listeners need
    // clearing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view2131296410.setOnClickListener(null);
    view2131296410 = null;
    view2131296378.setOnClickListener(null);
    view2131296378 = null;
  }
}
