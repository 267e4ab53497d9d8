/*
 * Connects each widget field of an EosResourceDetailView to the child with the matching id, and
 * later releases them. The constructor looks up all nine views in source, and unbind nulls the
 * same fields so the view no longer holds its children. A binding can be unbound only once.
 */
package com.brarenia.www.ui.widget;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brarenia.www.R;

public class EosResourceDetailView_ViewBinding implements Unbinder {
  /**
   * Held only until unbind. A null value afterwards marks the binding as cleared.
   */
  private EosResourceDetailView target;

  /**
   * Uses the view itself as the search root, so the ids must lie inside its own inflated
   * hierarchy.
   */
  public EosResourceDetailView_ViewBinding(EosResourceDetailView target) {
    this(target, target);
  }

  /**
   * findRequiredViewAsType throws IllegalStateException when an id is missing or the found view is
   * not of the requested class. For example, a layout without ll_cpu_low fails here rather than
   * later in setCpuLowLevel.
   */
  public EosResourceDetailView_ViewBinding(EosResourceDetailView target, View source) {
    this.target = target;

    target.tvAvailable = Utils.findRequiredViewAsType(source, R.id.tv_available, "field 'tvAvailable'", TextView.class);
    target.tvReclaiming = Utils.findRequiredViewAsType(source, R.id.tv_reclaiming, "field 'tvReclaiming'", TextView.class);
    target.tvResourceStaked = Utils.findRequiredViewAsType(source, R.id.tv_resource_staked, "field 'tvResourceStaked'", TextView.class);
    target.tvResourceRam = Utils.findRequiredViewAsType(source, R.id.tv_resource_ram, "field 'tvResourceRam'", TextView.class);
    target.tvRamPrice = Utils.findRequiredViewAsType(source, R.id.tv_ram_price, "field 'tvRamPrice'", TextView.class);
    target.tvResourceNet = Utils.findRequiredViewAsType(source, R.id.tv_resource_net, "field 'tvResourceNet'", TextView.class);
    target.tvResourceCpu = Utils.findRequiredViewAsType(source, R.id.tv_resource_cpu, "field 'tvResourceCpu'", TextView.class);
    target.llCpuLow = Utils.findRequiredViewAsType(source, R.id.ll_cpu_low, "field 'llCpuLow'", LinearLayout.class);
    target.tvCpuLow = Utils.findRequiredViewAsType(source, R.id.tv_cpu_low, "field 'tvCpuLow'", TextView.class);
  }

  @Override
  public void unbind() {
    // this.target is cleared before the fields, so a second call sees null and throws instead of
    // running again.
    EosResourceDetailView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAvailable = null;
    target.tvReclaiming = null;
    target.tvResourceStaked = null;
    target.tvResourceRam = null;
    target.tvRamPrice = null;
    target.tvResourceNet = null;
    target.tvResourceCpu = null;
    target.llCpuLow = null;
    target.tvCpuLow = null;
  }
}
