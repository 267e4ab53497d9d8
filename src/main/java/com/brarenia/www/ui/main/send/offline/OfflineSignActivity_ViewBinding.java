/*
 * Looks up seven views of the offline-signing screen and stores them in OfflineSignActivity's
 * fields. They are the status icon, the sign button, the auto-fitting amount text, a network pill
 * made of a layout, an icon and a label, and a detail view. Each lookup throws if the id is
 * missing or the view has another class, naming the field in the message. unbind clears every
 * field and the target, so a second call throws IllegalStateException.
 */
package com.brarenia.www.ui.main.send.offline;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brarenia.www.R;
import com.brarenia.www.ui.widget.OfflineSignDetailView;

import me.grantland.widget.AutofitTextView;

public class OfflineSignActivity_ViewBinding implements Unbinder {
  private OfflineSignActivity target;

  public OfflineSignActivity_ViewBinding(OfflineSignActivity target) {
    // Uses the decor view as the search root, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public OfflineSignActivity_ViewBinding(OfflineSignActivity target, View source) {
    this.target = target;

    // Lookups run in order, so if one throws, the constructor stops and the fields bound before it
    // stay set.
    target.mIvTransferStatus = Utils.findRequiredViewAsType(source, R.id.iv_transfer_status, "field 'mIvTransferStatus'", ImageView.class);
    target.btnSign = Utils.findRequiredViewAsType(source, R.id.btn_sign, "field 'btnSign'", Button.class);
    target.mTvTransferAmount = Utils.findRequiredViewAsType(source, R.id.tv_transfer_amount, "field 'mTvTransferAmount'", AutofitTextView.class);
    target.mLlNetworkPill = Utils.findRequiredViewAsType(source, R.id.ll_network_pill, "field 'mLlNetworkPill'", LinearLayout.class);
    target.mIvNetworkPill = Utils.findRequiredViewAsType(source, R.id.iv_network_pill, "field 'mIvNetworkPill'", ImageView.class);
    target.mTvNetworkPill = Utils.findRequiredViewAsType(source, R.id.tv_network_pill, "field 'mTvNetworkPill'", TextView.class);
    target.mDetail = Utils.findRequiredViewAsType(source, R.id.tv_detail, "field 'mDetail'", OfflineSignDetailView.class);
  }

  @Override
  public void unbind() {
    OfflineSignActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvTransferStatus = null;
    target.btnSign = null;
    target.mTvTransferAmount = null;
    target.mLlNetworkPill = null;
    target.mIvNetworkPill = null;
    target.mTvNetworkPill = null;
    target.mDetail = null;
  }
}
