/*
 * Connects the claimable TextView of a DelegationNeoDetailView to its view by id, and releases it
 * on unbind.
 */
package com.brarenia.www.ui.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brarenia.www.R;

public class DelegationNeoDetailView_ViewBinding implements Unbinder {
  private DelegationNeoDetailView target;

  public DelegationNeoDetailView_ViewBinding(DelegationNeoDetailView target) {
    this(target, target);
  }

  public DelegationNeoDetailView_ViewBinding(DelegationNeoDetailView target, View source) {
    this.target = target;

    // Throws if the id is missing or the view is not a TextView.
    target.tvClaimable = Utils.findRequiredViewAsType(source, R.id.tv_claimable, "field 'tvClaimable'", TextView.class);
  }

  @Override
  public void unbind() {
    DelegationNeoDetailView target = this.target;
    // A second unbind throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvClaimable = null;
  }
}
