/*
 * Binds the confirm screen's layout views to fields of a BackupWalletConfirmActivity and sends
 * taps on the next button to its onViewClicked method. The one-argument constructor binds against
 * the window's decor view. unbind clears the fields and detaches the listener, and works only once
 * per binding.
 */
package com.brarenia.www.ui.wallet.backup;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brarenia.www.R;

public class BackupWalletConfirmActivity_ViewBinding implements Unbinder {
  private BackupWalletConfirmActivity target;

  /**
   * Keeps the next button so that unbind can remove its click listener after the target's field
   * has been cleared.
   */
  private View view7f09008d;

  public BackupWalletConfirmActivity_ViewBinding(BackupWalletConfirmActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BackupWalletConfirmActivity_ViewBinding(final BackupWalletConfirmActivity target,
      View source) {
    this.target = target;

    View view;
    target.llVerifyCard = Utils.findRequiredViewAsType(source, R.id.ll_verify_card, "field 'llVerifyCard'", LinearLayout.class);
    target.llChallengeContainer = Utils.findRequiredViewAsType(source, R.id.ll_challenge_container, "field 'llChallengeContainer'", LinearLayout.class);
    // The view is looked up once as a plain View because it serves both the btnNext field and the
    // click handler. A required lookup fails at bind time if the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onViewClicked'");
    target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", Button.class);
    view7f09008d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    BackupWalletConfirmActivity target = this.target;
    // A second call throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llVerifyCard = null;
    target.llChallengeContainer = null;
    target.btnNext = null;

    view7f09008d.setOnClickListener(null);
    view7f09008d = null;
  }
}
