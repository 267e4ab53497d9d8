/*
 * Connects the fragment's banner fields to the views with ids fl_top and tv_new_msg_hint inside
 * the given source view, and sets them back to null on unbind.
 */
package com.brarenia.www.ui.main.my;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brarenia.www.R;

public class MsgCenterFragment_ViewBinding implements Unbinder {
	private MsgCenterFragment target;
	
	public MsgCenterFragment_ViewBinding(MsgCenterFragment target, View source) {
		this.target = target;
		
		target.mTopLayout = Utils.findRequiredViewAsType(source, R.id.fl_top, "field 'mTopLayout'", FrameLayout.class);
		target.mTopNewMsgHintView = Utils.findRequiredViewAsType(source, R.id.tv_new_msg_hint, "field 'mTopNewMsgHintView'", TextView.class);
		
	}

	@Override
	public void unbind() {
		MsgCenterFragment target = this.target;
		// A second unbind throws, because the first one sets the target to null.
		if(target == null) {
			throw new IllegalStateException("Bindings already cleared.");
		}
		this.target = null;
		
		target.mTopLayout = null;
		target.mTopNewMsgHintView = null;
		
	}
}
