/*
 * Binds BackupDialog's two text views and wires both buttons to its onViewClicked. It keeps the
 * button views so their listeners can be removed later. Lookups fail during construction if an id
 * is missing or the view has the wrong type.
 */
package com.brarenia.www.ui.widget.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brarenia.www.R;

public class BackupDialog_ViewBinding implements Unbinder {
  private BackupDialog target;

  private View viewBackupNow;

  private View viewIgnore;

  @UiThread
  public BackupDialog_ViewBinding(BackupDialog target, View source) {
    this.target = target;

    View view;
    target.tvBackUpMsg = Utils.findRequiredViewAsType(source, R.id.tv_backup_msg, "field 'tvBackUpMsg'", TextView.class);
    target.tvBackUpTitle = Utils.findRequiredViewAsType(source, R.id.tv_backup_title, "field 'tvBackUpTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_backup_now, "method 'onViewClicked'");
    viewBackupNow = view;
    // ButterKnife's debouncing listener drops repeat clicks that arrive in quick succession, so a
    // double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_ignore, "method 'onViewClicked'");
    viewIgnore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BackupDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBackUpMsg = null;
    target.tvBackUpTitle = null;

    // Removing the click listeners drops their reference to the dialog. unbind can run only once,
    // because the cleared target makes a second call throw.
    viewBackupNow.setOnClickListener(null);
    viewBackupNow = null;
    viewIgnore.setOnClickListener(null);
    viewIgnore = null;
  }
}
