/*
 * Wires LeftMessageConfirmDialog's dialogMessage field to the R.id.dialog_message view, on top of
 * the base confirm-dialog bindings, and clears it again on unbind.
 */
package com.brarenia.www.common.widget.dialog.confirm;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.brarenia.www.R;
import com.brarenia.www.common.widget.dialog.base.BaseConfirmDialog_ViewBinding;

public class LeftMessageConfirmDialog_ViewBinding extends BaseConfirmDialog_ViewBinding {
    private LeftMessageConfirmDialog target;

    public LeftMessageConfirmDialog_ViewBinding(LeftMessageConfirmDialog target, View source) {
        super(target, source);

        this.target = target;

        // Throws if the layout lacks a TextView with this id, so the dialog's layout must include
        // it.
        target.dialogMessage = Utils.findRequiredViewAsType(source, R.id.dialog_message, "field 'dialogMessage'", TextView.class);
    }

    @Override
    public void unbind() {
        LeftMessageConfirmDialog target = this.target;
        // A second unbind call fails here, because target was set to null on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.dialogMessage = null;

        super.unbind();
    }
}
