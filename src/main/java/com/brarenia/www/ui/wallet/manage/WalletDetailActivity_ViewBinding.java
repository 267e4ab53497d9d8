/*
 * Binds WalletDetailActivity's layout views into its fields and wires their click handling. The
 * constructor looks up each view by id and throws at once if one is missing or has the wrong type.
 * It attaches a debouncing listener to ten menu-item views, and each of them forwards to the
 * activity's single onViewClicked handler. The clickable views are also kept in fields of this
 * binding so that unbind can detach their listeners. unbind clears every activity field and every
 * listener, and it may be called only once.
 */
package com.brarenia.www.ui.wallet.manage;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brarenia.www.R;
import com.brarenia.www.common.widget.WalletManagerItemView;

/**
 * 钱包管理
 */

public class WalletDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity the bindings write into; unbind sets it to null, and that null also marks the
   * binding as already released.
   */
  private WalletDetailActivity target;

  /**
   * Each of the ten View fields that follow keeps one clickable item, so that unbind can remove
   * its listener after the activity's fields are cleared.
   */
  private View view7f0904f4;

  private View view7f0904f2;

  private View view7f0904f7;

  private View view7f0904f6;

  private View view7f0904f8;

  private View view7f0904f3;

  private View view7f0904f5;

  private View view7f0904fb;

  private View view7f0904fa;

  private View view7f0904f9;

  /**
   * Uses the window's decor view as the lookup root, so the activity's content view must already
   * be set when this runs; otherwise the required lookups throw.
   */
  public WalletDetailActivity_ViewBinding(WalletDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Accepts any root view, so the same binding also works on a hierarchy other than the window's.
   */
  public WalletDetailActivity_ViewBinding(final WalletDetailActivity target, View source) {
    this.target = target;

    View view;
    // Plain lookups for fields that only display data; the quoted string names the field in the
    // exception thrown when the id is absent or the view has another type.
    target.mTvWalletId = Utils.findRequiredViewAsType(source, R.id.tv_wallet_id, "field 'mTvWalletId'", TextView.class);
    target.mTvWalletType = Utils.findRequiredViewAsType(source, R.id.tv_wallet_type, "field 'mTvWalletType'", TextView.class);
    // Clickable items use a two-step lookup: findRequiredView fetches the view, castView converts
    // it to WalletManagerItemView for the field, and the untyped view is kept for the listener.
    view = Utils.findRequiredView(source, R.id.wmiv_wallet_backup, "field 'mWmivWalletBackup' and method 'onViewClicked'");
    target.mWmivWalletBackup = Utils.castView(view, R.id.wmiv_wallet_backup, "field 'mWmivWalletBackup'", WalletManagerItemView.class);
    view7f0904f4 = view;
    // DebouncingOnClickListener drops rapid repeat clicks; all ten items pass the clicked view on,
    // so onViewClicked must tell them apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.wmiv_wallet_address, "field 'mWmivWalletAddress' and method 'onViewClicked'");
    target.mWmivWalletAddress = Utils.castView(view, R.id.wmiv_wallet_address, "field 'mWmivWalletAddress'", WalletManagerItemView.class);
    view7f0904f2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.wmiv_wallet_export_privatekey, "field 'mWmivWalletExportPrivatekey' and method 'onViewClicked'");
    target.mWmivWalletExportPrivatekey = Utils.castView(view, R.id.wmiv_wallet_export_privatekey, "field 'mWmivWalletExportPrivatekey'", WalletManagerItemView.class);
    view7f0904f7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.wmiv_wallet_encrypt, "field 'mWmivWalletEncrypt' and method 'onViewClicked'");
    target.mWmivWalletEncrypt = Utils.castView(view, R.id.wmiv_wallet_encrypt, "field 'mWmivWalletEncrypt'", WalletManagerItemView.class);
    view7f0904f6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.wmiv_wallet_export_xpub, "field 'mWmivWalletExportXpub' and method 'onViewClicked'");
    target.mWmivWalletExportXpub = Utils.castView(view, R.id.wmiv_wallet_export_xpub, "field 'mWmivWalletExportXpub'", WalletManagerItemView.class);
    view7f0904f8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.wmiv_wallet_address_strategy, "field 'mWmivWalletAddressStrategy' and method 'onViewClicked'");
    target.mWmivWalletAddressStrategy = Utils.castView(view, R.id.wmiv_wallet_address_strategy, "field 'mWmivWalletAddressStrategy'", WalletManagerItemView.class);
    view7f0904f3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.wmiv_wallet_config_watch_wallet, "field 'mWmivWalletConfigWatchWallet' and method 'onViewClicked'");
    target.mWmivWalletConfigWatchWallet = Utils.castView(view, R.id.wmiv_wallet_config_watch_wallet, "field 'mWmivWalletConfigWatchWallet'", WalletManagerItemView.class);
    view7f0904f5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.wmiv_wallet_segwit_option, "field 'mWmivWalletSegWitOption' and method 'onViewClicked'");
    target.mWmivWalletSegWitOption = Utils.castView(view, R.id.wmiv_wallet_segwit_option, "field 'mWmivWalletSegWitOption'", WalletManagerItemView.class);
    view7f0904fb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Spacer and divider images get no listener and no retained view field, so unbind only sets
    // them to null.
    target.mIvSpaceLineExportPriKey = Utils.findRequiredViewAsType(source, R.id.iv_space_line_export_prikey, "field 'mIvSpaceLineExportPriKey'", ImageView.class);
    target.mIvSpaceLineExportXpub = Utils.findRequiredViewAsType(source, R.id.iv_space_line_export_xpub, "field 'mIvSpaceLineExportXpub'", ImageView.class);
    target.mIvSpaceLineAddress = Utils.findRequiredViewAsType(source, R.id.iv_space_line_address, "field 'mIvSpaceLineAddress'", ImageView.class);
    target.mIvSpaceLineSegwit = Utils.findRequiredViewAsType(source, R.id.iv_space_line_segwit, "field 'mIvSpaceLineSegwit'", ImageView.class);
    target.mIvSpace1 = Utils.findRequiredViewAsType(source, R.id.iv_space1, "field 'mIvSpace1'", ImageView.class);
    target.mIvSpace2 = Utils.findRequiredViewAsType(source, R.id.iv_space2, "field 'mIvSpace2'", ImageView.class);
    target.mIvSpace3 = Utils.findRequiredViewAsType(source, R.id.iv_space3, "field 'mIvSpace3'", ImageView.class);
    // The two merchant items are bound after the spacers, but they use the same field,
    // retained-view and forwarding-listener pattern as the earlier items.
    view = Utils.findRequiredView(source, R.id.wmiv_wallet_merchant_options, "field 'mWmivWalletMerchantOptions' and method 'onViewClicked'");
    target.mWmivWalletMerchantOptions = Utils.castView(view, R.id.wmiv_wallet_merchant_options, "field 'mWmivWalletMerchantOptions'", WalletManagerItemView.class);
    view7f0904fa = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.wmiv_wallet_merchant_fee, "field 'mWmivWalletMerchantFee' and method 'onViewClicked'");
    target.mWmivWalletMerchantFee = Utils.castView(view, R.id.wmiv_wallet_merchant_fee, "field 'mWmivWalletMerchantFee'", WalletManagerItemView.class);
    view7f0904f9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // If any required view is missing, the constructor throws partway through and the fields it
    // has already assigned stay set.
    target.mIvSpace4 = Utils.findRequiredViewAsType(source, R.id.iv_space4, "field 'mIvSpace4'", ImageView.class);
    target.mIvSpaceLineMerchant = Utils.findRequiredViewAsType(source, R.id.iv_space_line_merchant, "field 'mIvSpaceLineMerchant'", ImageView.class);
  }

  @Override
  public void unbind() {
    // Reads target into a local before clearing the field, so the nulling below still reaches the
    // activity while any later call sees null.
    WalletDetailActivity target = this.target;
    // A second unbind throws instead of continuing, because the retained view fields would already
    // be null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping every view reference lets the view hierarchy be collected even if the activity
    // object outlives it.
    target.mTvWalletId = null;
    target.mTvWalletType = null;
    target.mWmivWalletBackup = null;
    target.mWmivWalletAddress = null;
    target.mWmivWalletExportPrivatekey = null;
    target.mWmivWalletEncrypt = null;
    target.mWmivWalletExportXpub = null;
    target.mWmivWalletAddressStrategy = null;
    target.mWmivWalletConfigWatchWallet = null;
    target.mWmivWalletSegWitOption = null;
    target.mIvSpaceLineExportPriKey = null;
    target.mIvSpaceLineExportXpub = null;
    target.mIvSpaceLineAddress = null;
    target.mIvSpaceLineSegwit = null;
    target.mIvSpace1 = null;
    target.mIvSpace2 = null;
    target.mIvSpace3 = null;
    target.mWmivWalletMerchantOptions = null;
    target.mWmivWalletMerchantFee = null;
    target.mIvSpace4 = null;
    target.mIvSpaceLineMerchant = null;

    // Removing each listener breaks the link from the view back to the activity, which each
    // anonymous listener holds through the captured target.
    view7f0904f4.setOnClickListener(null);
    view7f0904f4 = null;
    view7f0904f2.setOnClickListener(null);
    view7f0904f2 = null;
    view7f0904f7.setOnClickListener(null);
    view7f0904f7 = null;
    view7f0904f6.setOnClickListener(null);
    view7f0904f6 = null;
    view7f0904f8.setOnClickListener(null);
    view7f0904f8 = null;
    view7f0904f3.setOnClickListener(null);
    view7f0904f3 = null;
    view7f0904f5.setOnClickListener(null);
    view7f0904f5 = null;
    view7f0904fb.setOnClickListener(null);
    view7f0904fb = null;
    view7f0904fa.setOnClickListener(null);
    view7f0904fa = null;
    view7f0904f9.setOnClickListener(null);
    view7f0904f9 = null;
  }
}
