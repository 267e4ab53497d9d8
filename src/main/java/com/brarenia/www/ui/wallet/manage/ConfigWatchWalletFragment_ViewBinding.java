/*
 * Butter Knife binding for ConfigWatchWalletFragment that extends the parent tab-fragment binding.
 * It adds the QR image, hint view, hint row and type selector, all looked up as required views.
 */
package com.brarenia.www.ui.wallet.manage;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import com.brarenia.www.R;
import com.brarenia.www.common.base.view.CoinTabsFragment_ViewBinding;
import com.brarenia.www.common.widget.EditTextWapper;
import com.brarenia.www.ui.widget.HintView;

public class ConfigWatchWalletFragment_ViewBinding extends CoinTabsFragment_ViewBinding {
  private ConfigWatchWalletFragment target;

  public ConfigWatchWalletFragment_ViewBinding(ConfigWatchWalletFragment target, View source) {
    // The parent binding runs first, so inherited views are bound before these fields.
    super(target, source);
    this.target = target;

    target.mQRCode = Utils.findRequiredViewAsType(source, R.id.iv_qrcode, "field 'mQRCode'", ImageView.class);
    target.tvHintView = Utils.findRequiredViewAsType(source, R.id.tv_hint_view, "field 'tvHintView'", HintView.class);
    target.mHintWhatIsAWatchWallet = Utils.findRequiredViewAsType(source, R.id.hint_what_is_a_watch_wallet, "field 'mHintWhatIsAWatchWallet'", LinearLayout.class);
    target.tvSelectQRCodeType = Utils.findRequiredViewAsType(source, R.id.tv_qrcode_type, "field 'tvSelectQRCodeType'", EditTextWapper.class);
  }

  @Override
  public void unbind() {
    ConfigWatchWalletFragment target = this.target;
    // A repeated unbind fails here, because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mQRCode = null;
    target.tvHintView = null;
    target.mHintWhatIsAWatchWallet = null;
    target.tvSelectQRCodeType = null;

    // Subclass fields are cleared before the parent clears its own.
    super.unbind();
  }
}
