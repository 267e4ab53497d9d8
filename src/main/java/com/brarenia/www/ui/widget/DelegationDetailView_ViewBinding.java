/*
 * Binds the five TextView fields of a DelegationDetailView to the views with matching ids, and
 * nulls them all on unbind. The one-argument constructor searches the view itself; the
 * two-argument one lets a caller search any other view tree.
 */
package com.brarenia.www.ui.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brarenia.www.R;

public class DelegationDetailView_ViewBinding implements Unbinder {
  private DelegationDetailView target;

  public DelegationDetailView_ViewBinding(DelegationDetailView target) {
    this(target, target);
  }

  public DelegationDetailView_ViewBinding(DelegationDetailView target, View source) {
    this.target = target;

    // Each required lookup throws if its id is absent from source or the view is not a TextView.
    // Fields assigned before a failing lookup stay set.
    target.tvAvailable = Utils.findRequiredViewAsType(source, R.id.tv_available, "field 'tvAvailable'", TextView.class);
    target.tvDelegated = Utils.findRequiredViewAsType(source, R.id.tv_delegated, "field 'tvDelegated'", TextView.class);
    target.tvUnbonding = Utils.findRequiredViewAsType(source, R.id.tv_unbonding, "field 'tvUnbonding'", TextView.class);
    target.tvRewards = Utils.findRequiredViewAsType(source, R.id.tv_rewards, "field 'tvRewards'", TextView.class);
    target.tvValidator = Utils.findRequiredViewAsType(source, R.id.tv_validator, "field 'tvValidator'", TextView.class);
  }

  @Override
  public void unbind() {
    DelegationDetailView target = this.target;
    // Guards against a double unbind: target is cleared first, so a repeat call finds null and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAvailable = null;
    target.tvDelegated = null;
    target.tvUnbonding = null;
    target.tvRewards = null;
    target.tvValidator = null;
  }
}
