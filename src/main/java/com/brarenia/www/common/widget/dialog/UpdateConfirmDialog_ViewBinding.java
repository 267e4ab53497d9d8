/*
 * Binds the dialog_message TextView into UpdateConfirmDialog.dialogMessage, on top of the views
 * bound by BaseConfirmDialog_ViewBinding. The constructor binds parent fields first, and unbind
 * clears its own field before the parent's.
 */
package com.brarenia.www.common.widget.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.internal.Utils;

import com.brarenia.www.R;
import com.brarenia.www.common.widget.dialog.base.BaseConfirmDialog_ViewBinding;

public class UpdateConfirmDialog_ViewBinding extends BaseConfirmDialog_ViewBinding {
    private UpdateConfirmDialog target;

    public UpdateConfirmDialog_ViewBinding(UpdateConfirmDialog target, View source) {
        super(target, source);

        this.target = target;

        target.dialogMessage = Utils.findRequiredViewAsType(source, R.id.dialog_message, "field 'dialogMessage'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        UpdateConfirmDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // After this, a repeated unbind throws instead of clearing the fields twice.
        this.target = null;

        target.dialogMessage = null;

        // Releases the parent's bindings last, after this class's field.
        super.unbind();
    }
}
