/*
 * Wires the eight shared shell views of NewConfirmDialog (title, subtitle, loading view, content
 * frame, both buttons, error text and button row) to its fields by id. unbind nulls them all
 * again, and only one unbind is allowed per binding.
 */
package com.brarenia.www.common.widget.dialog.confirm;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brarenia.www.R;
import com.brarenia.www.common.widget.LoadingView;

public class NewConfirmDialog_ViewBinding implements Unbinder {
  private NewConfirmDialog target;

  /**
   * Every id must exist in the given view, meaning the shell plus any added content, or
   * construction throws.
   */
  public NewConfirmDialog_ViewBinding(NewConfirmDialog target, View source) {
    this.target = target;

    target.mDialogTitle = Utils.findRequiredViewAsType(source, R.id.dialog_title, "field 'mDialogTitle'", TextView.class);
    target.mDialogLoadingView = Utils.findRequiredViewAsType(source, R.id.lv_loading, "field 'mDialogLoadingView'", LoadingView.class);
    target.mDialogTitleSub = Utils.findRequiredViewAsType(source, R.id.dialog_title_sub, "field 'mDialogTitleSub'", TextView.class);
    target.mDialogContainer = Utils.findRequiredViewAsType(source, R.id.dialog_container, "field 'mDialogContainer'", FrameLayout.class);
    target.mDialogBtnNegative = Utils.findRequiredViewAsType(source, R.id.dialog_btn_negative, "field 'mDialogBtnNegative'", Button.class);
    target.mDialogBtnPositive = Utils.findRequiredViewAsType(source, R.id.dialog_btn_positive, "field 'mDialogBtnPositive'", Button.class);
    target.mDialogError = Utils.findRequiredViewAsType(source, R.id.dialog_error, "field 'mDialogError'", TextView.class);
    target.mDialogBtnContainer = Utils.findRequiredViewAsType(source, R.id.dialog_btn_container, "field 'mDialogBtnContainer'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    NewConfirmDialog target = this.target;
    // A second unbind call throws, because target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once these fields are null, dialog methods that touch views, such as showLoading, throw a
    // NullPointerException.
    target.mDialogTitle = null;
    target.mDialogLoadingView = null;
    target.mDialogTitleSub = null;
    target.mDialogContainer = null;
    target.mDialogBtnNegative = null;
    target.mDialogBtnPositive = null;
    target.mDialogError = null;
    target.mDialogBtnContainer = null;
  }
}
