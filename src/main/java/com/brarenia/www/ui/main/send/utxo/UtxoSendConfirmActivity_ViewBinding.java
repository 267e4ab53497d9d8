/*
 * Binds the UTXO-specific view fields of UtxoSendConfirmActivity by resource id, after
 * SendConfirmActivity_ViewBinding has bound the base fields. The same fields are nulled again in
 * unbind. Every lookup uses ButterKnife's required-and-typed helper, so a missing id or a view of
 * the wrong class makes the constructor throw. unbind works once per binding object, and a second
 * call throws.
 */
package com.brarenia.www.ui.main.send.utxo;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.brarenia.www.R;
import com.brarenia.www.ui.main.send.base.SendConfirmActivity_ViewBinding;

public class UtxoSendConfirmActivity_ViewBinding extends SendConfirmActivity_ViewBinding {
    private UtxoSendConfirmActivity target;

    public UtxoSendConfirmActivity_ViewBinding(UtxoSendConfirmActivity target) {
        // Uses the window's decor view as the search root, so the views are found only if the
        // activity's content layout has been set before this runs.
        this(target, target.getWindow().getDecorView());
    }

    public UtxoSendConfirmActivity_ViewBinding(UtxoSendConfirmActivity target, View source) {
        // The parent constructor binds the base fields first, so the whole activity is bound when
        // this constructor returns.
        super(target, source);

        this.target = target;

        target.llHintZeroOne = Utils.findRequiredViewAsType(source, R.id.ll_hint_zero_one, "field 'llHintZeroOne'", LinearLayout.class);
        target.tvHintZeroOne = Utils.findRequiredViewAsType(source, R.id.tv_hint_zero_one, "field 'tvHintZeroOne'", TextView.class);

        target.etBtcFeeRate = Utils.findRequiredViewAsType(source, R.id.et_btc_feerate, "field 'etBtcFeeRate'", EditText.class);
        target.etBtcLocktime = Utils.findRequiredViewAsType(source, R.id.et_btc_locktime, "field 'etBtcLocktime'", EditText.class);
        target.tvBtcLocktimeCurrentHeight = Utils.findRequiredViewAsType(source, R.id.et_btc_locktime_currentheight, "field 'tvBtcLocktimeCurrentHeight'", TextView.class);

        target.etSendHexData = Utils.findRequiredViewAsType(source, R.id.et_send_hex_data, "field 'etSendHexData'", EditText.class);

        target.llAdvancedOptions = Utils.findRequiredViewAsType(source, R.id.ll_advanced_options, "field 'llAdvancedOptions'", LinearLayout.class);
        target.llSwitch = Utils.findRequiredViewAsType(source, R.id.ll_switch, "field 'llSwitch'", LinearLayout.class);
        target.mSwitch = Utils.findRequiredViewAsType(source, R.id.switch_right, "field 'mSwitch'", Switch.class);
    }

    @Override
    public void unbind() {
        // Reads target into a local variable before clearing the field; a null target means unbind
        // already ran, so the method throws instead of silently doing nothing.
        UtxoSendConfirmActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.llHintZeroOne = null;
        target.tvHintZeroOne = null;

        target.etBtcFeeRate = null;
        target.etBtcLocktime = null;
        target.tvBtcLocktimeCurrentHeight = null;

        target.etSendHexData = null;

        target.llAdvancedOptions = null;
        target.llSwitch = null;
        target.mSwitch = null;

        // This class's own fields are released before the base binding clears the inherited ones.
        super.unbind();
    }
}
