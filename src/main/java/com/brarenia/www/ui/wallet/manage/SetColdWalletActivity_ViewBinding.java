/*
 * Connects SetColdWalletActivity to its layout. The constructor finds the two password fields, the
 * start button and the guide hint row by id and stores them in the activity. It also routes clicks
 * on the button and the row to onViewClicked. unbind undoes both steps, nulling the fields and
 * removing the two listeners.
 */
package com.brarenia.www.ui.wallet.manage;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brarenia.www.R;
import com.brarenia.www.common.widget.EditTextWapper;

public class SetColdWalletActivity_ViewBinding implements Unbinder {
  private SetColdWalletActivity target;

  /**
   * Kept only so that unbind can remove the click listener from this view.
   */
  private View llHintKnowColdWalletView;

  private View btnStartClickListenerView;

  public SetColdWalletActivity_ViewBinding(SetColdWalletActivity target) {
    // The single-argument form searches the whole window, so setContentView must have run first.
    this(target, target.getWindow().getDecorView());
  }

  public SetColdWalletActivity_ViewBinding(final SetColdWalletActivity target, View source) {
    this.target = target;

    View view;
    target.etwTradePwd = Utils.findRequiredViewAsType(source, R.id.etw_trade_pwd, "field 'etwTradePwd'", EditTextWapper.class);
    target.etwTradePwdConfirm = Utils.findRequiredViewAsType(source, R.id.etw_trade_pwd_confirm, "field 'etwTradePwdConfirm'", EditTextWapper.class);
    // The button is bound both as a field and as a click source, so it is looked up once and then
    // cast.
    view = Utils.findRequiredView(source, R.id.btn_start, "field 'btnStart' and method 'onViewClicked'");
    target.btnStart = Utils.castView(view, R.id.btn_start, "field 'btnStart'", Button.class);
    btnStartClickListenerView = view;
    // ButterKnife's debouncing listener ignores clicks that arrive in quick succession, so a
    // double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_hint_know_cold_wallet, "field 'mLlHintKnowColdWallet' and method 'onViewClicked'");
    target.mLlHintKnowColdWallet = Utils.castView(view, R.id.ll_hint_know_cold_wallet, "field 'mLlHintKnowColdWallet'", LinearLayout.class);
    llHintKnowColdWalletView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SetColdWalletActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etwTradePwd = null;
    target.etwTradePwdConfirm = null;
    target.btnStart = null;
    target.mLlHintKnowColdWallet = null;

    // Removing the listeners means the views no longer hold a reference to the released activity.
    btnStartClickListenerView.setOnClickListener(null);
    btnStartClickListenerView = null;
    llHintKnowColdWalletView.setOnClickListener(null);
    llHintKnowColdWalletView = null;
  }
}
