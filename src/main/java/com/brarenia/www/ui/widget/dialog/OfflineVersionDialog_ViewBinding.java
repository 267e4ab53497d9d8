/*
 * Wires OfflineVersionDialog's title and message TextViews and its two buttons to the layout. The
 * text fields are assigned directly on the target. The backup-now and ignore buttons are kept only
 * as views here, because the dialog has no fields for them, and both forward to onViewClicked.
 * unbind clears the text fields and the listeners, and throws if called again.
 */
package com.brarenia.www.ui.widget.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brarenia.www.R;

public class OfflineVersionDialog_ViewBinding implements Unbinder {
  private OfflineVersionDialog target;

  private View view2131296375;

  private View view2131296391;

  public OfflineVersionDialog_ViewBinding(final OfflineVersionDialog target, View source) {
    this.target = target;

    View view;
    target.tvBackUpMsg = Utils.findRequiredViewAsType(source, R.id.tv_backup_msg, "field 'tvBackUpMsg'", TextView.class);
    target.tvBackUpTitle = Utils.findRequiredViewAsType(source, R.id.tv_backup_title, "field 'tvBackUpTitle'", TextView.class);
    // A missing id raises an error at bind time that names the field or method from the
    // description string.
    view = Utils.findRequiredView(source, R.id.btn_backup_now, "method 'onViewClicked'");
    view2131296375 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_ignore, "method 'onViewClicked'");
    view2131296391 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    OfflineVersionDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBackUpMsg = null;
    target.tvBackUpTitle = null;

    view2131296375.setOnClickListener(null);
    view2131296375 = null;
    view2131296391.setOnClickListener(null);
    view2131296391 = null;
  }
}
