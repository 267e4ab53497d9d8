/*
 * Binds the confirm-password and cold-wallet-password fields of DoublePwdDialogFragment to their
 * views after the base binding. Binding fails if either required view is missing or has another
 * type.
 */
package com.brarenia.www.ui.widget.dialog.pwd;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.brarenia.www.R;
import com.brarenia.www.common.widget.EditTextWapper;
import com.brarenia.www.common.widget.dialog.confirm.NewConfirmDialog_ViewBinding;

public class DoublePwdDialogFragment_ViewBinding extends NewConfirmDialog_ViewBinding {
    private DoublePwdDialogFragment target;

    @UiThread
    public DoublePwdDialogFragment_ViewBinding(DoublePwdDialogFragment target, View source) {
        super(target, source);

        this.target = target;

        target.etwConfirmPwd = Utils.findRequiredViewAsType(source, R.id.etw_confirm_pwd, "field 'etwConfirmPwd'", EditTextWapper.class);
        target.etColdWalletPwd = Utils.findRequiredViewAsType(source, R.id.etw_cold_wallet_pwd, "field 'etColdWalletPwd'", EditTextWapper.class);
    }

    @Override
    public void unbind() {
        DoublePwdDialogFragment target = this.target;
        // Unbinding twice throws; otherwise both fields become null before the base unbind runs.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etwConfirmPwd = null;
        target.etColdWalletPwd = null;

        super.unbind();
    }
}
