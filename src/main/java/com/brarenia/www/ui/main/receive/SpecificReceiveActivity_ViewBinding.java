/*
 * Binds seven views from SpecificReceiveActivity's layout to the activity's fields with
 * ButterKnife and clears them again on unbind. The one-argument constructor looks them up under
 * the window's decor view. Each lookup is required, so a missing id or a view of the wrong type
 * fails at bind time with the quoted field name in the message.
 */
package com.brarenia.www.ui.main.receive;

import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brarenia.www.R;
import com.brarenia.www.common.widget.AmountEditText;

public class SpecificReceiveActivity_ViewBinding implements Unbinder {
	private SpecificReceiveActivity target;

	public SpecificReceiveActivity_ViewBinding(SpecificReceiveActivity target) {
		this(target, target.getWindow().getDecorView());
	}

	public SpecificReceiveActivity_ViewBinding(SpecificReceiveActivity target, View source) {
		this.target = target;

		target.etInputAmount = Utils.findRequiredViewAsType(source, R.id.et_input_amount,
				"field 'etInputAmount'", AmountEditText.class);
		target.tvFiatValue = Utils.findRequiredViewAsType(source, R.id.tv_fiat_value,
				"field 'tvFiatValue'", TextView.class);
		target.rBtnCoinSymbol = Utils.findRequiredViewAsType(source, R.id.rbtn_coin_symbol,
				"field 'rBtnCoinSymbol'", RadioButton.class);
		target.rBtnFiatSymbol = Utils.findRequiredViewAsType(source, R.id.rbtn_fiat_symbol,
				"field 'rBtnFiatSymbol'", RadioButton.class);
		target.rgSwitch = Utils.findRequiredViewAsType(source, R.id.rg_switch, "field 'rgSwitch'",
				RadioGroup.class);
		// vLine is kept as a plain View, so no type check is made for it.
		target.vLine = Utils.findRequiredView(source, R.id.v_line, "field 'vLine'");
		target.btnNext = Utils
				.findRequiredViewAsType(source, R.id.btn_next, "field 'btnNext'", Button.class);
	}

	@Override
	public void unbind() {
		SpecificReceiveActivity target = this.target;
		// A second unbind throws because the first one nulled target; nulling each field
		// afterwards drops the activity's references to the views.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.etInputAmount = null;
		target.tvFiatValue = null;
		target.rBtnCoinSymbol = null;
		target.rBtnFiatSymbol = null;
		target.rgSwitch = null;
		target.vLine = null;
		target.btnNext = null;
	}
}
