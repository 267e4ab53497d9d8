/*
 * Connects the two-input dialog's three view fields to views in the inflated layout and clears
 * them again on unbind, on top of the base dialog's binding.
 */
package com.brarenia.www.ui.widget.dialog.input;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.brarenia.www.R;
import com.brarenia.www.common.widget.EditTextWapper;
import com.brarenia.www.common.widget.dialog.confirm.NewConfirmDialog_ViewBinding;

public class GeneralTwoInputsDialogFragment_ViewBinding extends NewConfirmDialog_ViewBinding {
    private GeneralTwoInputsDialogFragment target;

    /**
     * The base binding runs first. Each lookup is required, so a layout without etw_input1,
     * etw_input2 or tv_error_msg fails here and no field is left null.
     */
    public GeneralTwoInputsDialogFragment_ViewBinding(GeneralTwoInputsDialogFragment target, View source) {
        super(target, source);

        this.target = target;

        target.etInput1 = Utils.findRequiredViewAsType(source, R.id.etw_input1, "field 'etInput1'", EditTextWapper.class);
        target.etInput2 = Utils.findRequiredViewAsType(source, R.id.etw_input2, "field 'etInput2'", EditTextWapper.class);
        target.mTvErrorMsg = Utils.findRequiredViewAsType(source, R.id.tv_error_msg, "field 'mTvErrorMsg'", TextView.class);
    }

    @Override
    public void unbind() {
        GeneralTwoInputsDialogFragment target = this.target;
        // A second unbind throws, since the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etInput1 = null;
        target.etInput2 = null;
        target.mTvErrorMsg = null;

        // This class's fields are nulled before the base class unbinds its own views.
        super.unbind();
    }
}
