/*
 * Connects the seven view fields of MultiSigPolicyDetailView to children of a source view by
 * resource id, and nulls them on unbind. The one-argument constructor searches the view itself.
 * findRequiredViewAsType throws when an id is missing or has the wrong type, naming the quoted
 * field, so the layout must contain all seven views with matching types.
 */
package com.brarenia.www.ui.widget;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brarenia.www.R;

public class MultiSigPolicyDetailView_ViewBinding implements Unbinder {
  private MultiSigPolicyDetailView target;

  public MultiSigPolicyDetailView_ViewBinding(MultiSigPolicyDetailView target) {
    this(target, target);
  }

  public MultiSigPolicyDetailView_ViewBinding(MultiSigPolicyDetailView target, View source) {
    this.target = target;

    target.tvMsAddress = Utils.findRequiredViewAsType(source, R.id.tv_ms_address, "field 'tvMsAddress'", TextView.class);
    target.tvDailyLimit = Utils.findRequiredViewAsType(source, R.id.tv_daily_limit, "field 'tvDailyLimit'", TextView.class);
    target.tvDailyUsed = Utils.findRequiredViewAsType(source, R.id.tv_daily_used, "field 'tvDailyUsed'", TextView.class);
    target.tvMonthlyLimit = Utils.findRequiredViewAsType(source, R.id.tv_monthly_limit, "field 'tvMonthlyLimit'", TextView.class);
    target.tvMonthlyUsed = Utils.findRequiredViewAsType(source, R.id.tv_monthly_used, "field 'tvMonthlyUsed'", TextView.class);
    target.tvWhitelistOn = Utils.findRequiredViewAsType(source, R.id.tv_whitelist_on, "field 'tvWhitelistOn'", TextView.class);
    target.llWhitelistAddrs = Utils.findRequiredViewAsType(source, R.id.ll_whitelist_addrs, "field 'llWhitelistAddrs'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MultiSigPolicyDetailView target = this.target;
    // Unbinding twice throws; target is cleared first so any later call sees null here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any method of the view that uses these fields meets null, so unbind only when
    // the view is no longer filled.
    target.tvMsAddress = null;
    target.tvDailyLimit = null;
    target.tvDailyUsed = null;
    target.tvMonthlyLimit = null;
    target.tvMonthlyUsed = null;
    target.tvWhitelistOn = null;
    target.llWhitelistAddrs = null;
  }
}
