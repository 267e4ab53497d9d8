/*
 * Binds PopupMsgDialog's button and container fields to views found by id in the source view,
 * after the base binding has run, and clears them again on unbind. unbind may run only once: a
 * second call finds target already null and throws IllegalStateException before touching any
 * field.
 */
package com.brarenia.www.ui.widget.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import com.brarenia.www.R;
import com.brarenia.www.common.widget.dialog.list.ListDialog_ViewBinding;

public class PopupMsgDialog_ViewBinding extends ListDialog_ViewBinding {
	private PopupMsgDialog target;

	public PopupMsgDialog_ViewBinding(PopupMsgDialog target, View source) {
		super(target, source);

		this.target = target;

		target.mKnownButton = Utils.findRequiredViewAsType(source, R.id.dialog_btn_known, "field 'mKnownButton'", Button.class);
		target.mContainerLayout = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'mContainerLayout'", LinearLayout.class);
	}

	@Override
	public void unbind() {
		PopupMsgDialog target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mKnownButton = null;
		target.mContainerLayout = null;

		// This class's own fields are cleared first, then the base unbind releases the inherited
		// bindings.
		super.unbind();
	}
}
