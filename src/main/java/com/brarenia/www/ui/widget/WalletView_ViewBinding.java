/*
 * Wires a WalletView to the views of its layout. The constructor looks up three text views and the
 * backup button by id and stores them in the target's fields. It also routes the button's clicks
 * to the target's onViewClicked. unbind undoes all of this; a second call throws, because the
 * target reference is cleared first.
 */
package com.brarenia.www.ui.widget;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brarenia.www.R;

public class WalletView_ViewBinding implements Unbinder {
  private WalletView target;

  /**
   * Kept apart from the target's field so unbind can still reach the button and remove its click
   * listener after the target fields are nulled.
   */
  private View btnBackupNowView;

  /**
   * Binds against the target itself, for when the WalletView is the root of the views to search.
   */
  public WalletView_ViewBinding(WalletView target) {
    this(target, target);
  }

  public WalletView_ViewBinding(final WalletView target, View source) {
    this.target = target;

    View view;
    target.tvWalletLabel = Utils.findRequiredViewAsType(source, R.id.tv_wallet_label, "field 'tvWalletLabel'", TextView.class);
    target.tvWalletName = Utils.findRequiredViewAsType(source, R.id.tv_wallet_name, "field 'tvWalletName'", TextView.class);
    target.tvWalletAmount = Utils.findRequiredViewAsType(source, R.id.tv_wallet_amount, "field 'tvWalletAmount'", TextView.class);
    // One lookup serves both the field and the click handler, so the description names both in any
    // missing-view error.
    view = Utils.findRequiredView(source, R.id.btn_backup_now, "field 'btnBackupNow' and method 'onViewClicked'");
    target.btnBackupNow = Utils.castView(view, R.id.btn_backup_now, "field 'btnBackupNow'", Button.class);
    btnBackupNowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    WalletView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvWalletLabel = null;
    target.tvWalletName = null;
    target.tvWalletAmount = null;
    target.btnBackupNow = null;

    btnBackupNowView.setOnClickListener(null);
    btnBackupNowView = null;
  }
}
