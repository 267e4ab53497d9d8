/*
 * Adds the et_confirm_input field, of type EditTextWapper, on top of the views bound by
 * NewConfirmDialog_ViewBinding. The constructor binds the parent's fields first, and unbind
 * releases them in reverse order.
 */
package com.brarenia.www.common.widget.dialog;

import android.view.View;

import androidx.annotation.CallSuper;

import butterknife.internal.Utils;

import com.brarenia.www.R;
import com.brarenia.www.common.widget.EditTextWapper;
import com.brarenia.www.common.widget.dialog.confirm.NewConfirmDialog_ViewBinding;

public class InputDialogFragment_ViewBinding extends NewConfirmDialog_ViewBinding {
    private InputDialogFragment target;

    public InputDialogFragment_ViewBinding(InputDialogFragment target, View source) {
        super(target, source);

        this.target = target;

        target.etConfirmPwd = Utils.findRequiredViewAsType(source, R.id.et_confirm_input, "field 'etConfirmPwd'", EditTextWapper.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        InputDialogFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes any second unbind throw before it touches a field.
        this.target = null;

        target.etConfirmPwd = null;

        // The parent's fields are released only after this class's own field.
        super.unbind();
    }
}
