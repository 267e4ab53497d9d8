/*
 * Connects the backup and recover views of a BackupContactsActivity to its onViewClicked handler,
 * and later disconnects them. Construction finds both views under a source view, keeps references
 * to them, and installs debouncing click listeners that pass the clicked view to the activity.
 * unbind removes the listeners and drops every reference, and it may run only once.
 */
package com.brarenia.www.ui.main.my;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brarenia.www.R;

public class BackupContactsActivity_ViewBinding implements Unbinder {
  private BackupContactsActivity target;

  private View view7f09031f;

  private View view7f090326;

  public BackupContactsActivity_ViewBinding(BackupContactsActivity target) {
    // The default source is the window's decor view, so the activity's layout must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public BackupContactsActivity_ViewBinding(final BackupContactsActivity target, View source) {
    this.target = target;

    View view;
    // The description string is used only in the error raised if no view with this id exists under
    // the source.
    view = Utils.findRequiredView(source, R.id.sv_backup_contact, "method 'onViewClicked'");
    view7f09031f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sv_recover_contact, "method 'onViewClicked'");
    view7f090326 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind hits this check because target was nulled by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view7f09031f.setOnClickListener(null);
    view7f09031f = null;
    view7f090326.setOnClickListener(null);
    view7f090326 = null;
  }
}
