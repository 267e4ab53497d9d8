/*
 * Binds the Ethereum-specific views of the send-confirm screen to fields of
 * EthAccountSendConfirmActivity and clears them again on unbind. Binding runs the base binding
 * first, then looks up the gas limit, gas price and hex data inputs, their containers and the
 * switch. unbind reverses this: it nulls the fields of this class and then lets the base unbind.
 */
package com.brarenia.www.ui.main.send.account.eth;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Switch;

import butterknife.internal.Utils;

import com.brarenia.www.R;
import com.brarenia.www.ui.main.send.base.SendConfirmActivity_ViewBinding;

public class EthAccountSendConfirmActivity_ViewBinding extends SendConfirmActivity_ViewBinding {
  private EthAccountSendConfirmActivity target;

  public EthAccountSendConfirmActivity_ViewBinding(EthAccountSendConfirmActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  public EthAccountSendConfirmActivity_ViewBinding(EthAccountSendConfirmActivity target,
      View source) {
    super(target, source);

    this.target = target;

    // Every lookup is required, so Butter Knife throws if the id is missing from the layout and
    // names the field in its message.
    target.etSendGasLimit = Utils.findRequiredViewAsType(source, R.id.et_send_gas_limit, "field 'etSendGasLimit'", EditText.class);
    target.etSendGasPrice = Utils.findRequiredViewAsType(source, R.id.et_send_gas_price, "field 'etSendGasPrice'", EditText.class);
    target.etSendHexData = Utils.findRequiredViewAsType(source, R.id.et_send_hex_data, "field 'etSendHexData'", EditText.class);
    target.llGasLimit = Utils.findRequiredViewAsType(source, R.id.ll_gas_limit, "field 'llGasLimit'", LinearLayout.class);
    target.llHexData = Utils.findRequiredViewAsType(source, R.id.ll_hex_data, "field 'llHexData'", LinearLayout.class);
    target.llSwitch = Utils.findRequiredViewAsType(source, R.id.ll_switch, "field 'llSwitch'", LinearLayout.class);
    target.mSwitch = Utils.findRequiredViewAsType(source, R.id.switch_right, "field 'mSwitch'", Switch.class);
  }

  @Override
  public void unbind() {
    EthAccountSendConfirmActivity target = this.target;
    // A second unbind call fails here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSendGasLimit = null;
    target.etSendGasPrice = null;
    target.etSendHexData = null;
    target.llGasLimit = null;
    target.llHexData = null;
    target.llSwitch = null;
    target.mSwitch = null;

    // The base fields are cleared last, after this class has dropped its own references.
    super.unbind();
  }
}
