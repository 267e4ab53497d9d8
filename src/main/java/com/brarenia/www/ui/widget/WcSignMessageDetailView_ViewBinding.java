/*
 * Binds a WcSignMessageDetailView's two text fields to views found by id in a source view, and
 * clears them again on unbind. The one-argument constructor uses the target itself as the source.
 * unbind can run only once: a second call finds the target already cleared and throws.
 */
package com.brarenia.www.ui.widget;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brarenia.www.R;

public class WcSignMessageDetailView_ViewBinding implements Unbinder {
  private WcSignMessageDetailView target;

  @UiThread
  public WcSignMessageDetailView_ViewBinding(WcSignMessageDetailView target) {
    this(target, target);
  }

  @UiThread
  public WcSignMessageDetailView_ViewBinding(WcSignMessageDetailView target, View source) {
    this.target = target;

    // Each lookup fails during construction if the layout lacks the id or the view found is not a
    // TextView.
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tvMessage'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WcSignMessageDetailView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAddress = null;
    target.tvMessage = null;
  }
}
