/*
 * Connects the single-input dialog's three view fields to views in the inflated layout and clears
 * them again on unbind, on top of the base dialog's binding.
 */
package com.brarenia.www.ui.widget.dialog.input;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.brarenia.www.R;
import com.brarenia.www.common.widget.EditTextWapper;
import com.brarenia.www.common.widget.dialog.confirm.NewConfirmDialog_ViewBinding;

public class GeneralOneInputDialogFragment_ViewBinding extends NewConfirmDialog_ViewBinding {
    private GeneralOneInputDialogFragment target;

    /**
     * The base binding runs first. Each lookup is required, so a layout without etw_input_one,
     * tv_error_msg or tv_body_link fails here and no field is left null.
     */
    public GeneralOneInputDialogFragment_ViewBinding(GeneralOneInputDialogFragment target, View source) {
        super(target, source);

        this.target = target;

        target.etInputOne = Utils.findRequiredViewAsType(source, R.id.etw_input_one, "field 'etInputOne'", EditTextWapper.class);
        target.mTvErrorMsg = Utils.findRequiredViewAsType(source, R.id.tv_error_msg, "field 'mTvErrorMsg'", TextView.class);
        target.mTvBodyLink = Utils.findRequiredViewAsType(source, R.id.tv_body_link, "field 'mTvBodyLink'", TextView.class);
    }

    @Override
    public void unbind() {
        GeneralOneInputDialogFragment target = this.target;
        // A second unbind throws, since the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etInputOne = null;
        target.mTvErrorMsg = null;
        target.mTvBodyLink = null;

        // This class's fields are nulled before the base class unbinds its own views.
        super.unbind();
    }
}
