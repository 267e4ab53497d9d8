/*
 * Connects a BaseConfirmDialog to its inflated layout. The constructor finds each required view
 * under source and stores it in a field of the dialog. Taps on the negative and positive buttons
 * go through debouncing listeners to the dialog's onViewClicked. unbind clears those fields and
 * both listeners, and a second call to unbind throws.
 */
package com.brarenia.www.common.widget.dialog.base;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brarenia.www.R;

public class BaseConfirmDialog_ViewBinding implements Unbinder {
  /**
   * Holds the dialog only until unbind; once it is null, the binding counts as cleared.
   */
  private BaseConfirmDialog target;

  /**
   * Keeps the negative button so unbind can remove its listener.
   */
  private View view7f080140;

  /**
   * Keeps the positive button so unbind can remove its listener.
   */
  private View view7f080142;

  public BaseConfirmDialog_ViewBinding(BaseConfirmDialog target, View source) {
    this.target = target;

    View view;
    target.mDialogTitle = Utils.findRequiredViewAsType(source, R.id.dialog_title, "field 'mDialogTitle'", TextView.class);
    target.mDialogTitleSub = Utils.findRequiredViewAsType(source, R.id.dialog_title_sub, "field 'mDialogTitleSub'", TextView.class);
    target.mDialogContainer = Utils.findRequiredViewAsType(source, R.id.dialog_container, "field 'mDialogContainer'", FrameLayout.class);
    // The button is first looked up as a plain View, so the same reference can be cast into the
    // field and can also receive the listener.
    view = Utils.findRequiredView(source, R.id.dialog_btn_negative, "field 'mDialogBtnNegative' and method 'onViewClicked'");
    target.mDialogBtnNegative = Utils.castView(view, R.id.dialog_btn_negative, "field 'mDialogBtnNegative'", Button.class);
    view7f080140 = view;
    // The debouncing listener ignores a quick second tap until it re-enables itself on the main
    // thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_btn_positive, "field 'mDialogBtnPositive' and method 'onViewClicked'");
    target.mDialogBtnPositive = Utils.castView(view, R.id.dialog_btn_positive, "field 'mDialogBtnPositive'", Button.class);
    view7f080142 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mLineView = Utils.findRequiredView(source, R.id.v_line, "field 'mLineView'");
    target.mDialogBtnContainer = Utils.findRequiredViewAsType(source, R.id.dialog_btn_container, "field 'mDialogBtnContainer'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    BaseConfirmDialog target = this.target;
    // A second unbind fails at once rather than silently nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDialogTitle = null;
    target.mDialogTitleSub = null;
    target.mDialogContainer = null;
    target.mDialogBtnNegative = null;
    target.mDialogBtnPositive = null;
    target.mLineView = null;
    target.mDialogBtnContainer = null;

    // Removing the listeners stops the buttons from holding anonymous listeners that capture the
    // dialog.
    view7f080140.setOnClickListener(null);
    view7f080140 = null;
    view7f080142.setOnClickListener(null);
    view7f080142 = null;
  }
}
