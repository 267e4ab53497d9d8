/*
 * Butter Knife binding for the title-message dialog: the constructor looks up the title and
 * message TextViews in the inflated view and assigns them to the dialog, throwing if either id is
 * absent or of the wrong type; unbind releases both.
 */
package com.brarenia.www.common.widget.dialog.spring;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brarenia.www.R;

public class SpringTitleMsgDialog_ViewBinding implements Unbinder {
  private SpringTitleMsgDialog target;

  @UiThread
  public SpringTitleMsgDialog_ViewBinding(SpringTitleMsgDialog target, View source) {
    this.target = target;

    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.tv_dialog_title, "field 'mTitleView'", TextView.class);
    target.mMsgView = Utils.findRequiredViewAsType(source, R.id.tv_dialog_msg, "field 'mMsgView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SpringTitleMsgDialog target = this.target;
    // Unbinding twice throws because target is cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleView = null;
    target.mMsgView = null;
  }
}
