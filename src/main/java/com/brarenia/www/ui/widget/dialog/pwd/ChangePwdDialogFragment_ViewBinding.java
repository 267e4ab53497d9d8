/*
 * Wires the three password fields of ChangePwdDialogFragment to their layout views after the base
 * binding runs, and undoes this on unbind. Each lookup is a required, typed lookup, so a missing
 * or wrongly typed view fails during binding.
 */
package com.brarenia.www.ui.widget.dialog.pwd;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.brarenia.www.R;
import com.brarenia.www.common.widget.EditTextWapper;
import com.brarenia.www.common.widget.dialog.confirm.NewConfirmDialog_ViewBinding;

public class ChangePwdDialogFragment_ViewBinding extends NewConfirmDialog_ViewBinding {
    private ChangePwdDialogFragment target;

    @UiThread
    public ChangePwdDialogFragment_ViewBinding(ChangePwdDialogFragment target, View source) {
        super(target, source);

        this.target = target;

        target.etwCurrentPwd = Utils.findRequiredViewAsType(source, R.id.etw_current_pwd, "field 'etwCurrentPwd'", EditTextWapper.class);
        target.etwNewPwd = Utils.findRequiredViewAsType(source, R.id.etw_new_pwd, "field 'etwNewPwd'", EditTextWapper.class);
        target.etwConfirmNewPwd = Utils.findRequiredViewAsType(source, R.id.etw_confirm_new_pwd, "field 'etwConfirmNewPwd'", EditTextWapper.class);
    }

    @Override
    public void unbind() {
        ChangePwdDialogFragment target = this.target;
        // A second unbind throws; otherwise the fields are set to null, which is why the fragment
        // null-checks them before use.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etwCurrentPwd = null;
        target.etwNewPwd = null;
        target.etwConfirmNewPwd = null;

        super.unbind();
    }
}
