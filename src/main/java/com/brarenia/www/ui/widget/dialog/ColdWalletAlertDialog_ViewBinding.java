/*
 * Binds the two buttons of a ColdWalletAlertDialog layout to the dialog's onViewClicked and
 * releases them on unbind. The constructor looks up btn_start_now and btn_cancel in the source
 * view and fails if either is missing. It keeps each button view so that unbind can clear its
 * listener.
 */
package com.brarenia.www.ui.widget.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brarenia.www.R;

public class ColdWalletAlertDialog_ViewBinding implements Unbinder {
  private ColdWalletAlertDialog target;

  private View view2131296410;

  private View view2131296378;

  public ColdWalletAlertDialog_ViewBinding(final ColdWalletAlertDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_start_now, "method 'onViewClicked'");
    view2131296410 = view;
    // Both buttons go to the same handler, which tells them apart by view id.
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
    // A second unbind throws here and does not touch listeners that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view2131296410.setOnClickListener(null);
    view2131296410 = null;
    view2131296378.setOnClickListener(null);
    view2131296378 = null;
  }
}
