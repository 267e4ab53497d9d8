/*
 * Connects three hint layouts in an AssetsFragment to views found under a given root view, and
 * later clears them again. The constructor looks up each view by its resource id and casts it to
 * the hint layout type. unbind drops all three references and may run only once per binding.
 */
package com.brarenia.www.ui.main.asset;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brarenia.www.R;
import com.brarenia.www.ui.widget.BottomHintLayout;
import com.brarenia.www.ui.widget.WalletconnectHintLayout;

public class AssetsFragment_ViewBinding implements Unbinder {
  private AssetsFragment target;

  public AssetsFragment_ViewBinding(AssetsFragment target, View source) {
    this.target = target;

    // Each lookup throws, with the quoted field description in its message, when the id is missing
    // or the view has another type, so the layout must contain all three ids.
    target.mWalletconnectHint = Utils.findRequiredViewAsType(source, R.id.wc_hint, "field 'mWalletconnectHint'", WalletconnectHintLayout.class);
    target.mMembershipHint = Utils.findRequiredViewAsType(source, R.id.bhl_membership_hint, "field 'mMembershipHint'", BottomHintLayout.class);
    target.mColdOnlineHint = Utils.findRequiredViewAsType(source, R.id.bhl_cold_online_hint, "field 'mColdOnlineHint'", BottomHintLayout.class);
  }

  @Override
  public void unbind() {
    AssetsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields are, so a second unbind call hits the exception above
    // instead of running again.
    this.target = null;

    target.mWalletconnectHint = null;
    target.mMembershipHint = null;
    target.mColdOnlineHint = null;
  }
}
