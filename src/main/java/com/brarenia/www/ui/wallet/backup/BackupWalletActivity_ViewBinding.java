/*
 * Binds views in a BackupWalletActivity layout to the activity's fields and routes the
 * written-mnemonic button's click to the activity. unbind undoes all of this. The one-argument
 * constructor searches the window's decor view, and the two-argument one searches a given root.
 * Every lookup is required, so a missing id or a wrong view type throws during binding instead of
 * leaving a null field. unbind may run only once; it clears each bound field and detaches the
 * click listener.
 */
package com.brarenia.www.ui.wallet.backup;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brarenia.www.R;
import com.brarenia.www.common.widget.SecretCoverView;
import com.brarenia.www.ui.widget.HintView;
import com.zhy.view.flowlayout.TagFlowLayout;

public class BackupWalletActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which also marks this binding as already cleared.
   */
  private BackupWalletActivity target;

  /**
   * Kept only so unbind can detach the click listener, since the activity has no field for this
   * button.
   */
  private View btnWirttenMnemonic;

  public BackupWalletActivity_ViewBinding(BackupWalletActivity target) {
    // Searches the decor view, so the activity's content view must be set before this runs, or the
    // required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public BackupWalletActivity_ViewBinding(final BackupWalletActivity target, View source) {
    this.target = target;

    View view;
    target.mFlMnemonic = Utils.findRequiredViewAsType(source, R.id.fl_mnemonic, "field 'mFlMnemonic'", TagFlowLayout.class);
    target.llMnemonicCards = Utils.findRequiredViewAsType(source, R.id.ll_mnemonic_cards, "field 'llMnemonicCards'", LinearLayout.class);
    target.btnMnemonicCards = Utils.findRequiredViewAsType(source, R.id.btn_mnemonic_cards, "field 'btnMnemonicCards'", Button.class);
    target.hintViewBackup = Utils.findRequiredViewAsType(source, R.id.hint_view_backup, "field 'hintViewBackup'", HintView.class);
    target.rgMnemonicMode = Utils.findRequiredViewAsType(source, R.id.rg_mnemonic_mode, "field 'rgMnemonicMode'", RadioGroup.class);
    target.rbtnMnemonicWords = Utils.findRequiredViewAsType(source, R.id.rbtn_mnemonic_words, "field 'rbtnMnemonicWords'", RadioButton.class);
    target.rbtnMnemonicQr = Utils.findRequiredViewAsType(source, R.id.rbtn_mnemonic_qr, "field 'rbtnMnemonicQr'", RadioButton.class);
    target.coverMnemonicWords = Utils.findRequiredViewAsType(source, R.id.cover_mnemonic_words, "field 'coverMnemonicWords'", SecretCoverView.class);
    target.llMnemonicQr = Utils.findRequiredViewAsType(source, R.id.ll_mnemonic_qr, "field 'llMnemonicQr'", LinearLayout.class);
    target.coverMnemonicQr = Utils.findRequiredViewAsType(source, R.id.cover_mnemonic_qr, "field 'coverMnemonicQr'", SecretCoverView.class);
    target.flMnemonicQrCard = Utils.findRequiredViewAsType(source, R.id.fl_mnemonic_qr_card, "field 'flMnemonicQrCard'", FrameLayout.class);
    target.ivMnemonicQr = Utils.findRequiredViewAsType(source, R.id.iv_mnemonic_qr, "field 'ivMnemonicQr'", ImageView.class);
    target.tvMnemonicQrWarning = Utils.findRequiredViewAsType(source, R.id.tv_mnemonic_qr_warning, "field 'tvMnemonicQrWarning'", TextView.class);
    // Looked up as a plain View because only its click is used. The description names the target
    // method for any lookup error.
    view = Utils.findRequiredView(source, R.id.btn_wirtten_mnemonic, "method 'wirttenMnemonicClick'");
    btnWirttenMnemonic = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so wirttenMnemonicClick runs once per
    // burst of taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.wirttenMnemonicClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    BackupWalletActivity target = this.target;
    // A second unbind throws here, because target was nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFlMnemonic = null;
    target.llMnemonicCards = null;
    target.btnMnemonicCards = null;
    target.hintViewBackup = null;
    target.rgMnemonicMode = null;
    target.rbtnMnemonicWords = null;
    target.rbtnMnemonicQr = null;
    target.coverMnemonicWords = null;
    target.llMnemonicQr = null;
    target.coverMnemonicQr = null;
    target.flMnemonicQrCard = null;
    target.ivMnemonicQr = null;
    target.tvMnemonicQrWarning = null;

    // Removing the listener drops the button's reference to the activity through the anonymous
    // class, which would otherwise keep the activity reachable.
    btnWirttenMnemonic.setOnClickListener(null);
    btnWirttenMnemonic = null;
  }
}
