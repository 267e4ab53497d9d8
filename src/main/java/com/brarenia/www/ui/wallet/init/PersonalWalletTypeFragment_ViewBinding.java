/*
 * Looks up the fragment's two bound views in the given root view and assigns them to its
 * package-private fields; findRequiredViewAsType fails if an id is missing or has the wrong type.
 * unbind nulls both fields and the stored target, and throws IllegalStateException on a second
 * call.
 */
package com.brarenia.www.ui.wallet.init;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brarenia.www.R;

public class PersonalWalletTypeFragment_ViewBinding implements Unbinder {
  private PersonalWalletTypeFragment target;

  public PersonalWalletTypeFragment_ViewBinding(PersonalWalletTypeFragment target, View source) {
    this.target = target;

    target.laOfflineNote = Utils.findRequiredViewAsType(source, R.id.la_offline_note, "field 'laOfflineNote'", TextView.class);
    target.llHintColdWallet = Utils.findRequiredViewAsType(source, R.id.ll_hint_cold_wallet, "field 'llHintColdWallet'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    PersonalWalletTypeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.laOfflineNote = null;
    target.llHintColdWallet = null;
  }
}
