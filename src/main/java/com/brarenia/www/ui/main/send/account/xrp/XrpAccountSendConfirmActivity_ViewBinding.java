/*
 * Finds the switch row and the switch in an inflated layout and stores them on the XRP confirm
 * activity, on top of the base bindings the superclass sets up. unbind clears both fields again.
 */
package com.brarenia.www.ui.main.send.account.xrp;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.Switch;

import butterknife.internal.Utils;

import com.brarenia.www.R;
import com.brarenia.www.ui.main.send.base.SendConfirmActivity_ViewBinding;

public class XrpAccountSendConfirmActivity_ViewBinding extends SendConfirmActivity_ViewBinding {
    private XrpAccountSendConfirmActivity target;

    public XrpAccountSendConfirmActivity_ViewBinding(XrpAccountSendConfirmActivity target) {
        // When no root view is given, the activity window's decor view is searched, so the content
        // layout must already be set or the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    public XrpAccountSendConfirmActivity_ViewBinding(XrpAccountSendConfirmActivity target,
            View source) {
        super(target, source);

        this.target = target;

        target.llSwitch = Utils.findRequiredViewAsType(source, R.id.ll_switch, "field 'llSwitch'",
                LinearLayout.class);
        target.mSwitch = Utils.findRequiredViewAsType(source, R.id.switch_right, "field 'mSwitch'",
                Switch.class);
    }

    @Override
    public void unbind() {
        XrpAccountSendConfirmActivity target = this.target;
        // A second unbind throws here instead of clearing the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llSwitch = null;
        target.mSwitch = null;

        super.unbind();
    }
}
