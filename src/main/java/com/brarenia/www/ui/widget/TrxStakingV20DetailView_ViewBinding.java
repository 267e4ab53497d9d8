/*
 * Connects the fields of a TrxStakingV20DetailView to views found by id and later releases them.
 * Construction looks up all twelve views at once. unbind nulls every one of those fields and drops
 * the target, so each step happens once, in that order.
 */
package com.brarenia.www.ui.widget;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brarenia.www.R;

public class TrxStakingV20DetailView_ViewBinding implements Unbinder {
  private TrxStakingV20DetailView target;

  /**
   * Uses the target view as its own search root.
   */
  public TrxStakingV20DetailView_ViewBinding(TrxStakingV20DetailView target) {
    this(target, target);
  }

  /**
   * Each Utils.findRequiredViewAsType call throws if its id is absent under source or the view
   * found is not of the given class; the quoted field name goes into that error. A layout lacking
   * tv_inlock, for instance, fails here rather than later inside setParams.
   */
  public TrxStakingV20DetailView_ViewBinding(TrxStakingV20DetailView target, View source) {
    this.target = target;

    target.tvAvailable = Utils.findRequiredViewAsType(source, R.id.tv_available, "field 'tvAvailable'", TextView.class);
    target.tvBandwidth = Utils.findRequiredViewAsType(source, R.id.tv_bandwidth, "field 'tvBandwidth'", TextView.class);
    target.tvEnergy = Utils.findRequiredViewAsType(source, R.id.tv_energy, "field 'tvEnergy'", TextView.class);
    target.tvInstakeEnergy = Utils.findRequiredViewAsType(source, R.id.tv_instake_energy, "field 'tvInstakeEnergy'", TextView.class);
    target.tvInstakeBandwidth = Utils.findRequiredViewAsType(source, R.id.tv_instake_bandwidth, "field 'tvInstakeBandwidth'", TextView.class);
    target.laInstakeEnergy = Utils.findRequiredViewAsType(source, R.id.la_instake_energy, "field 'laInstakeEnergy'", TextView.class);
    target.laInstakeBandwidth = Utils.findRequiredViewAsType(source, R.id.la_instake_bandwidth, "field 'laInstakeBandwidth'", TextView.class);
    target.tvInstakeEnergySub = Utils.findRequiredViewAsType(source, R.id.tv_instake_energy_sub, "field 'tvInstakeEnergySub'", TextView.class);
    target.tvInstakeBandwidthSub = Utils.findRequiredViewAsType(source, R.id.tv_instake_bandwidth_sub, "field 'tvInstakeBandwidthSub'", TextView.class);
    target.tvInLock = Utils.findRequiredViewAsType(source, R.id.tv_inlock, "field 'tvInLock'", TextView.class);
    target.tvCanWithdraw = Utils.findRequiredViewAsType(source, R.id.tv_can_withdraw, "field 'tvCanWithdraw'", TextView.class);
    target.llDelegationsContainer = Utils.findRequiredViewAsType(source, R.id.ll_delegations, "field 'llDelegationsContainer'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // The target is read and this.target cleared before the fields are nulled, so a second call
    // finds null and throws IllegalStateException instead of repeating. After this returns, the
    // view's setters would dereference null fields.
    TrxStakingV20DetailView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAvailable = null;
    target.tvBandwidth = null;
    target.tvEnergy = null;
    target.tvInstakeEnergy = null;
    target.tvInstakeBandwidth = null;
    target.laInstakeEnergy = null;
    target.laInstakeBandwidth = null;
    target.tvInstakeEnergySub = null;
    target.tvInstakeBandwidthSub = null;
    target.tvInLock = null;
    target.tvCanWithdraw = null;
    target.llDelegationsContainer = null;
  }
}
