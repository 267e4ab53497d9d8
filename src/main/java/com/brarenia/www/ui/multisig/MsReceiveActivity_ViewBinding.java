/*
 * Looks up each view of the receive screen in an inflated hierarchy, stores it on the activity's
 * fields, and clears those fields again on unbind. All binding happens once, in the constructor.
 * unbind may run only once: a second call finds the target already cleared and throws.
 */
package com.brarenia.www.ui.multisig;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brarenia.www.R;
import com.brarenia.www.ui.widget.SelectWalletView;

public class MsReceiveActivity_ViewBinding implements Unbinder {
  private MsReceiveActivity target;

  /**
   * Searches the window's decor view, so the activity's content must already be set when this
   * runs, or the required lookups below will fail.
   */
  public MsReceiveActivity_ViewBinding(MsReceiveActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MsReceiveActivity_ViewBinding(MsReceiveActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the source hierarchy or the view is not of the
    // given class; the quoted field name only feeds that error message.
    target.tvSelectCoin = Utils.findRequiredViewAsType(source, R.id.tv_select_coin, "field 'tvSelectCoin'", TextView.class);
    target.tvMsLabel = Utils.findRequiredViewAsType(source, R.id.tv_ms_label, "field 'tvMsLabel'", TextView.class);
    target.wvSelect = Utils.findRequiredViewAsType(source, R.id.wv_select, "field 'wvSelect'", SelectWalletView.class);
    target.tvHintImg = Utils.findRequiredViewAsType(source, R.id.tv_hintImg, "field 'tvHintImg'", ImageView.class);
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.ivQrcode = Utils.findRequiredViewAsType(source, R.id.iv_qrcode, "field 'ivQrcode'", ImageView.class);
    target.ivCoinLogoBig = Utils.findRequiredViewAsType(source, R.id.iv_coin_logo_big, "field 'ivCoinLogoBig'", ImageView.class);
    target.tvCoinLabel = Utils.findRequiredViewAsType(source, R.id.tv_coin_label, "field 'tvCoinLabel'", TextView.class);
    target.tvHintDeposit = Utils.findRequiredViewAsType(source, R.id.tv_hint_deposit, "field 'tvHintDeposit'", TextView.class);
    target.msAddressNote = Utils.findRequiredViewAsType(source, R.id.ms_address_note, "field 'msAddressNote'", TextView.class);
    target.icErc20CheckApprove = Utils.findRequiredViewAsType(source, R.id.ic_erc20_checkapprove, "field 'icErc20CheckApprove'", ImageView.class);
  }

  @Override
  public void unbind() {
    // The target is copied and then nulled before the fields are cleared, so a repeated unbind
    // fails fast instead of clearing a stale activity.
    MsReceiveActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references lets the views be collected once the activity's hierarchy is gone.
    target.tvSelectCoin = null;
    target.tvMsLabel = null;
    target.wvSelect = null;
    target.tvHintImg = null;
    target.tvHint = null;
    target.tvAddress = null;
    target.ivQrcode = null;
    target.ivCoinLogoBig = null;
    target.tvCoinLabel = null;
    target.tvHintDeposit = null;
    target.msAddressNote = null;
    target.icErc20CheckApprove = null;
  }
}
