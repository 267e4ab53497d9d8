/*
 * Binds the claimable and granted TextViews of a DelegationOntDetailView by id, and nulls them on
 * unbind. After unbind, the view's setParams would dereference null.
 */
package com.brarenia.www.ui.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brarenia.www.R;

public class DelegationOntDetailView_ViewBinding implements Unbinder {
  private DelegationOntDetailView target;

  public DelegationOntDetailView_ViewBinding(DelegationOntDetailView target) {
    this(target, target);
  }

  public DelegationOntDetailView_ViewBinding(DelegationOntDetailView target, View source) {
    this.target = target;

    // Required lookups throw on a missing id or a view that is not a TextView. If the second
    // lookup fails, the first field stays assigned.
    target.tvClaimable = Utils.findRequiredViewAsType(source, R.id.tv_claimable, "field 'tvClaimable'", TextView.class);
    target.tvGranted = Utils.findRequiredViewAsType(source, R.id.tv_granted, "field 'tvGranted'", TextView.class);
  }

  @Override
  public void unbind() {
    DelegationOntDetailView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvClaimable = null;
    target.tvGranted = null;
  }
}
