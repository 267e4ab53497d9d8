/*
 * Binds the four views of the text-input screen to the activity's fields and releases them on
 * `unbind`. The one-argument constructor uses the window's decor view as the lookup root, so it
 * must run after the content view is set. `unbind` may be called only once.
 */
package com.brarenia.www.ui.wallet.tools;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brarenia.www.R;

public class QRCodeTextInputActivity_ViewBinding implements Unbinder {
  private QRCodeTextInputActivity target;

  public QRCodeTextInputActivity_ViewBinding(QRCodeTextInputActivity target) {
    // The decor view holds the whole window hierarchy, so every id in the activity's layout can be
    // found from it.
    this(target, target.getWindow().getDecorView());
  }

  public QRCodeTextInputActivity_ViewBinding(QRCodeTextInputActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has a different type.
    target.etInputText = Utils.findRequiredViewAsType(source, R.id.et_input_text, "field 'etInputText'", EditText.class);
    target.llHintQRCodeText = Utils.findRequiredViewAsType(source, R.id.ll_hint_qrcode_text, "field 'llHintQRCodeText'", LinearLayout.class);
    target.tipCurrentVersion = Utils.findRequiredViewAsType(source, R.id.tip_current_version, "field 'tipCurrentVersion'", TextView.class);
    target.btnNext = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'btnNext'", Button.class);
  }

  @Override
  public void unbind() {
    QRCodeTextInputActivity target = this.target;
    // A second call throws instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etInputText = null;
    target.llHintQRCodeText = null;
    target.tipCurrentVersion = null;
    target.btnNext = null;
  }
}
