/*
 * Binds TrxPrepayDetailView's four TextViews by id under a source view and nulls them on unbind.
 * Each lookup is required and typed, and a second unbind throws.
 */
package com.brarenia.www.ui.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brarenia.www.R;

public class TrxPrepayDetailView_ViewBinding implements Unbinder {
  private TrxPrepayDetailView target;

  public TrxPrepayDetailView_ViewBinding(TrxPrepayDetailView target) {
    this(target, target);
  }

  public TrxPrepayDetailView_ViewBinding(TrxPrepayDetailView target, View source) {
    this.target = target;

    target.tvWalletId = Utils.findRequiredViewAsType(source, R.id.tv_wallet_id, "field 'tvWalletId'", TextView.class);
    target.tvTrxValue = Utils.findRequiredViewAsType(source, R.id.tv_trxvalue, "field 'tvTrxValue'", TextView.class);
    // The field name differs from its id here: tvPrepayDesc is bound to prepay_forenergy_desc.
    target.tvPrepayDesc = Utils.findRequiredViewAsType(source, R.id.prepay_forenergy_desc, "field 'tvPrepayDesc'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
  }

  /**
   * Clears target before nulling the fields, so a repeated call fails fast instead of running
   * twice.
   */
  @Override
  public void unbind() {
    TrxPrepayDetailView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvWalletId = null;
    target.tvTrxValue = null;
    target.tvPrepayDesc = null;
    target.tvCount = null;
  }
}
