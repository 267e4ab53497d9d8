/*
 * Binds the twelve annotated view fields of MsWalletInfoActivity to views in its layout and later
 * clears them. The one-argument constructor searches the window's decor view. Each lookup uses
 * ButterKnife's findRequiredViewAsType, which throws if the id is missing or the view has the
 * wrong type, naming the quoted field in the message. unbind sets every field and the stored
 * target to null, and a second unbind throws IllegalStateException.
 */
package com.brarenia.www.ui.multisig;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brarenia.www.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class MsWalletInfoActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null, which is how a repeated unbind is detected.
   */
  private MsWalletInfoActivity target;

  public MsWalletInfoActivity_ViewBinding(MsWalletInfoActivity target) {
    // The activity's content view must already be set, or the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  public MsWalletInfoActivity_ViewBinding(MsWalletInfoActivity target, View source) {
    this.target = target;

    target.llMsWalletTopAssets = Utils.findRequiredViewAsType(source, R.id.ll_mswallet_top_assets, "field 'llMsWalletTopAssets'", LinearLayout.class);
    target.tvWalletAmount = Utils.findRequiredViewAsType(source, R.id.tv_wallet_amount, "field 'tvWalletAmount'", TextView.class);
    // The field tvBtcCny is bound to the view with id tv_btc_value; the names do not match.
    target.tvBtcCny = Utils.findRequiredViewAsType(source, R.id.tv_btc_value, "field 'tvBtcCny'", TextView.class);
    target.tvColdWalletTitle = Utils.findRequiredViewAsType(source, R.id.tv_cold_wallet_title, "field 'tvColdWalletTitle'", TextView.class);
    target.tvCoinSymbol = Utils.findRequiredViewAsType(source, R.id.tv_coin_symbol, "field 'tvCoinSymbol'", TextView.class);
    target.tvBtcUnconfirm = Utils.findRequiredViewAsType(source, R.id.tv_btc_unconfirm, "field 'tvBtcUnconfirm'", TextView.class);
    target.llTopAssets = Utils.findRequiredViewAsType(source, R.id.ll_top_assets, "field 'llTopAssets'", LinearLayout.class);
    target.llUnconfirm = Utils.findRequiredViewAsType(source, R.id.ll_unconfirm, "field 'llUnconfirm'", LinearLayout.class);
    target.ivWalletLock = Utils.findRequiredViewAsType(source, R.id.iv_wallet_lock, "field 'ivWalletLock'", ImageView.class);
    target.fabAdd = Utils.findRequiredViewAsType(source, R.id.fab_add, "field 'fabAdd'", FloatingActionButton.class);
    target.appBar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appBar'", AppBarLayout.class);
    target.llColdWalletOnlineWarning = Utils.findRequiredViewAsType(source, R.id.ll_cold_wallet_online_warning, "field 'llColdWalletOnlineWarning'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MsWalletInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once these are null, the activity's null checks on tvColdWalletTitle and fabAdd make late
    // calls return without touching views.
    target.llMsWalletTopAssets = null;
    target.tvWalletAmount = null;
    target.tvBtcCny = null;
    target.tvColdWalletTitle = null;
    target.tvCoinSymbol = null;
    target.tvBtcUnconfirm = null;
    target.llTopAssets = null;
    target.llUnconfirm = null;
    target.ivWalletLock = null;
    target.fabAdd = null;
    target.appBar = null;
    target.llColdWalletOnlineWarning = null;
  }
}
