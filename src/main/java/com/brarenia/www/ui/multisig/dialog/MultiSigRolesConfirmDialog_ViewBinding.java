/*
 * Connects the multisig roles confirmation dialog to its layout. The constructor looks up eight
 * views inside a given root view and stores them in the dialog's fields. unbind clears the same
 * eight fields so the dialog no longer holds them. The constructor must run after the layout
 * exists in source, and unbind may run only once per binding.
 */
package com.brarenia.www.ui.multisig.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brarenia.www.R;

public final class MultiSigRolesConfirmDialog_ViewBinding implements Unbinder {
    private MultiSigRolesConfirmDialog target;

    /**
     * Each lookup throws an exception naming the field if the id is absent from source or the view
     * has another type. A layout change that drops one of these ids therefore breaks the dialog
     * when it is bound.
     */
    public MultiSigRolesConfirmDialog_ViewBinding(MultiSigRolesConfirmDialog target, View source) {
        this.target = target;

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvSubtitle = Utils.findRequiredViewAsType(source, R.id.tv_subtitle, "field 'tvSubtitle'", TextView.class);
        target.ownerSection = Utils.findRequiredViewAsType(source, R.id.section_owner, "field 'ownerSection'", LinearLayout.class);
        target.signerSection = Utils.findRequiredViewAsType(source, R.id.section_signer, "field 'signerSection'", LinearLayout.class);
        target.secAdminSection = Utils.findRequiredViewAsType(source, R.id.section_secadmin, "field 'secAdminSection'", LinearLayout.class);
        target.tvError = Utils.findRequiredViewAsType(source, R.id.tv_error, "field 'tvError'", TextView.class);
        target.btnCancel = Utils.findRequiredViewAsType(source, R.id.btn_cancel, "field 'btnCancel'", Button.class);
        target.btnConfirm = Utils.findRequiredViewAsType(source, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    }

    @Override
    public void unbind() {
        MultiSigRolesConfirmDialog target = this.target;
        // target is cleared before the fields, so a second unbind call finds null here and throws
        // instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.tvSubtitle = null;
        target.ownerSection = null;
        target.signerSection = null;
        target.secAdminSection = null;
        target.tvError = null;
        target.btnCancel = null;
        target.btnConfirm = null;
    }
}
