/*
 * Binds the export fragment's private key text, copy note, QR code image and address selector to
 * their layout views by id, on top of the parent class's coin tab bindings, and clears them again
 * on unbind.
 */
package com.brarenia.www.ui.wallet.manage;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.brarenia.www.R;
import com.brarenia.www.common.base.view.CoinTabsFragment_ViewBinding;
import com.brarenia.www.common.widget.EditTextWapper;

public class ExportPrivatekeyFragment_ViewBinding extends CoinTabsFragment_ViewBinding {
  private ExportPrivatekeyFragment target;

  public ExportPrivatekeyFragment_ViewBinding(ExportPrivatekeyFragment target, View source) {
    super(target, source);
    this.target = target;

    // findRequiredViewAsType throws, naming the field, if the id is missing from the layout or the
    // view has a different type.
    target.mTvPrivatekey = Utils.findRequiredViewAsType(source, R.id.tv_privatekey, "field 'mTvPrivatekey'", TextView.class);
    target.mTvPrivatekeyNote = Utils.findRequiredViewAsType(source, R.id.tv_privatekey_copynote, "field 'mTvPrivatekeyNote'", TextView.class);
    target.mQRCode = Utils.findRequiredViewAsType(source, R.id.iv_qrcode, "field 'mQRCode'", ImageView.class);
    target.tvSelectAddress = Utils.findRequiredViewAsType(source, R.id.tv_select_address, "field 'tvSelectAddress'", EditTextWapper.class);
  }

  @Override
  public void unbind() {
    ExportPrivatekeyFragment target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvPrivatekey = null;
    target.mTvPrivatekeyNote = null;
    target.mQRCode = null;
    target.tvSelectAddress = null;

    // The parent's bindings are cleared only after this class's own four fields.
    super.unbind();
  }
}
