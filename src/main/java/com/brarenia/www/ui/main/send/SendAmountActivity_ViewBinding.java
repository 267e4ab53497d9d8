/*
 * Binds the SendAmountActivity's views to its fields by resource id and clears them on unbind.
 * Fifteen fields are set, and each lookup is required. The layout in place at bind time must
 * contain every id, and each typed lookup must match the declared widget class. After unbind the
 * fields are null, so code that touches them later will fail.
 */
package com.brarenia.www.ui.main.send;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brarenia.www.R;
import com.brarenia.www.common.widget.AmountEditText;

public class SendAmountActivity_ViewBinding implements Unbinder {
  private SendAmountActivity target;

  public SendAmountActivity_ViewBinding(SendAmountActivity target) {
    // The decor view is the root of the window's view tree, so the lookups search the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public SendAmountActivity_ViewBinding(SendAmountActivity target, View source) {
    this.target = target;

    // A missing id or a view of another class throws IllegalStateException. The quoted text names
    // the field in that message.
    target.etSendAmount = Utils.findRequiredViewAsType(source, R.id.et_send_amount, "field 'etSendAmount'", AmountEditText.class);
    target.btnNext = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'btnNext'", Button.class);
    target.tvFiatValue = Utils.findRequiredViewAsType(source, R.id.tv_fiat_value, "field 'tvFiatValue'", TextView.class);
    target.rBtnCoinSymbol = Utils.findRequiredViewAsType(source, R.id.rbtn_coin_symbol, "field 'rBtnCoinSymbol'", RadioButton.class);
    target.rBtnFiatSymbol = Utils.findRequiredViewAsType(source, R.id.rbtn_fiat_symbol, "field 'rBtnFiatSymbol'", RadioButton.class);
    target.rgSwitch = Utils.findRequiredViewAsType(source, R.id.rg_switch, "field 'rgSwitch'", RadioGroup.class);
    // findRequiredView returns a plain View without checking its class, so vLine needs no widget
    // type.
    target.vLine = Utils.findRequiredView(source, R.id.v_line, "field 'vLine'");
    target.tvAllAmount = Utils.findRequiredViewAsType(source, R.id.tv_all_amount, "field 'tvAllAmount'", TextView.class);
    target.etSendMark = Utils.findRequiredViewAsType(source, R.id.et_send_mark, "field 'etSendMark'", EditText.class);
    target.llWellKnownHint = Utils.findRequiredViewAsType(source, R.id.ll_wellknown_hint, "field 'llWellKnownHint'", LinearLayout.class);
    // The field name and the id differ here (tvWellKnownHint from tv_hint), so renaming either one
    // must keep this pairing.
    target.tvWellKnownHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvWellKnownHint'", TextView.class);
    target.vUnconfirmedLine = Utils.findRequiredView(source, R.id.id_unconfirmed_line, "field 'vUnconfirmedLine'");
    target.lUnconfirmedView = Utils.findRequiredViewAsType(source, R.id.id_unconfirmed_view, "field 'lUnconfirmedView'", LinearLayout.class);
    target.tvUnconfirmedTitle = Utils.findRequiredViewAsType(source, R.id.id_unconfirmed_title, "field 'tvUnconfirmedTitle'", TextView.class);
    target.rbUnconfirmedRB = Utils.findRequiredViewAsType(source, R.id.id_unconfirmed_rb, "field 'rbUnconfirmedRB'", RadioButton.class);
  }

  @Override
  public void unbind() {
    SendAmountActivity target = this.target;
    // Guards against a second unbind. target is nulled first, so any repeat call lands here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSendAmount = null;
    target.btnNext = null;
    target.tvFiatValue = null;
    target.rBtnCoinSymbol = null;
    target.rBtnFiatSymbol = null;
    target.rgSwitch = null;
    target.vLine = null;
    target.tvAllAmount = null;
    target.etSendMark = null;
    target.llWellKnownHint = null;
    target.tvWellKnownHint = null;
    target.vUnconfirmedLine = null;
    target.lUnconfirmedView = null;
    target.tvUnconfirmedTitle = null;
    target.rbUnconfirmedRB = null;
  }
}
