/*
 * Connects WalletInfoActivity's annotated fields to views in its layout and wires the add button's
 * click to onViewClicked. The one-argument constructor uses the window's decor view as the lookup
 * root. Every lookup is required, so a missing id or a view of the wrong type throws at bind time
 * instead of leaving a null field. unbind clears the fields and the click listener, and a second
 * call throws.
 */
package com.brarenia.www.ui.wallet.info;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brarenia.www.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class WalletInfoActivity_ViewBinding implements Unbinder {
  private WalletInfoActivity target;

  /**
   * Keeps the add button so unbind can remove the listener attached to it.
   */
  private View view37;

  public WalletInfoActivity_ViewBinding(WalletInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WalletInfoActivity_ViewBinding(final WalletInfoActivity target, View source) {
    this.target = target;

    View view;
    target.tvWalletAmount = Utils.findRequiredViewAsType(source, R.id.tv_wallet_amount, "field 'tvWalletAmount'", TextView.class);
    target.tvCoinSymbol = Utils.findRequiredViewAsType(source, R.id.tv_coin_symbol, "field 'tvCoinSymbol'", TextView.class);
    target.tvBtcCny = Utils.findRequiredViewAsType(source, R.id.tv_btc_value, "field 'tvBtcCny'", TextView.class);
    target.tvColdWalletTitle = Utils.findRequiredViewAsType(source, R.id.tv_cold_wallet_title, "field 'tvColdWalletTitle'", TextView.class);
    target.tvBtcUnconfirm = Utils.findRequiredViewAsType(source, R.id.tv_btc_unconfirm, "field 'tvBtcUnconfirm'", TextView.class);
    target.llTopAssets = Utils.findRequiredViewAsType(source, R.id.ll_top_assets, "field 'llTopAssets'", LinearLayout.class);
    target.llUnconfirm = Utils.findRequiredViewAsType(source, R.id.ll_unconfirm, "field 'llUnconfirm'", LinearLayout.class);
    target.ivWalletLock = Utils.findRequiredViewAsType(source, R.id.iv_wallet_lock, "field 'ivWalletLock'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.fab_add, "field 'fabAdd' and method 'onViewClicked'");
    target.fabAdd = Utils.castView(view, R.id.fab_add, "field 'fabAdd'", FloatingActionButton.class);
    view37 = view;
    // The debouncing listener drops repeat clicks that arrive too quickly after the first.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.appBar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appBar'", AppBarLayout.class);
    target.configWatchWalletButton = Utils.findRequiredViewAsType(source, R.id.btn_config_watch_wallet, "field 'configWatchWalletButton'", Button.class);
    target.llColdWalletOnlineWarning = Utils.findRequiredViewAsType(source, R.id.ll_cold_wallet_online_warning, "field 'llColdWalletOnlineWarning'", LinearLayout.class);
    target.llWalletTopAssets = Utils.findRequiredViewAsType(source, R.id.ll_wallet_top_assets, "field 'llWalletTopAssets'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    WalletInfoActivity target = this.target;
    // A second unbind is rejected, because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvWalletAmount = null;
    target.tvCoinSymbol = null;
    target.tvBtcCny = null;
    target.tvColdWalletTitle = null;
    target.tvBtcUnconfirm = null;
    target.llTopAssets = null;
    target.llUnconfirm = null;
    target.ivWalletLock = null;
    target.fabAdd = null;
    target.appBar = null;
    target.configWatchWalletButton = null;
    target.llColdWalletOnlineWarning = null;
    target.llWalletTopAssets = null;

    view37.setOnClickListener(null);
    view37 = null;
  }
}
