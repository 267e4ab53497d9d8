/*
 * Binds RuleDialog's complete button by id after the base title-list binding, and on unbind nulls
 * it before calling the base unbind; a second unbind throws IllegalStateException because target
 * was already cleared.
 */
package com.brarenia.www.ui.widget.dialog;

import android.view.View;
import android.widget.Button;

import butterknife.internal.Utils;

import com.brarenia.www.R;
import com.brarenia.www.common.widget.dialog.spring.SpringTitleListDialog_ViewBinding;

public class RuleDialog_ViewBinding extends SpringTitleListDialog_ViewBinding {
	private RuleDialog target;

	public RuleDialog_ViewBinding(RuleDialog target, View source) {
		super(target, source);

		this.target = target;

		target.mBtnComplete = Utils.findRequiredViewAsType(source, R.id.btn_complete, "field 'mBtnComplete'", Button.class);
	}

	@Override
	public void unbind() {
		RuleDialog target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mBtnComplete = null;

		super.unbind();
	}
}
