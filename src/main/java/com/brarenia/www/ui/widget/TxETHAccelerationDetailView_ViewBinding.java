/*
 * Assigns the seven view fields of a TxETHAccelerationDetailView from its layout and nulls them
 * again on unbind. Each lookup throws when its id is absent or the view has another class. After
 * one unbind the target reference is gone, so a second call throws IllegalStateException.
 */
package com.brarenia.www.ui.widget;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brarenia.www.R;

public class TxETHAccelerationDetailView_ViewBinding implements Unbinder {
  private TxETHAccelerationDetailView target;

  /**
   * Uses the view itself as the root under which ids are searched.
   */
  public TxETHAccelerationDetailView_ViewBinding(TxETHAccelerationDetailView target) {
    this(target, target);
  }

  public TxETHAccelerationDetailView_ViewBinding(TxETHAccelerationDetailView target,
      View source) {
    // Both the note container and its text view are bound, because setLowerNonceNote toggles one
    // and writes the other.
    this.target = target;

    target.tvTxHash = Utils.findRequiredViewAsType(source, R.id.tv_txhash, "field 'tvTxHash'", TextView.class);
    target.tvRecipient = Utils.findRequiredViewAsType(source, R.id.tv_recipient, "field 'tvRecipient'", TextView.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
    target.tvNonce = Utils.findRequiredViewAsType(source, R.id.tv_nonce, "field 'tvNonce'", TextView.class);
    target.tvFee = Utils.findRequiredViewAsType(source, R.id.tv_fee, "field 'tvFee'", TextView.class);
    target.llLowerNonceNote = Utils.findRequiredViewAsType(source, R.id.ll_lowernonce_note, "field 'llLowerNonceNote'", LinearLayout.class);
    target.tvLowerNonceNote = Utils.findRequiredViewAsType(source, R.id.tv_lowernonce_note, "field 'tvLowerNonceNote'", TextView.class);
  }

  @Override
  public void unbind() {
    TxETHAccelerationDetailView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference first lets a repeated unbind be detected by the null check above.
    this.target = null;

    target.tvTxHash = null;
    target.tvRecipient = null;
    target.tvAmount = null;
    target.tvNonce = null;
    target.tvFee = null;
    target.llLowerNonceNote = null;
    target.tvLowerNonceNote = null;
  }
}
