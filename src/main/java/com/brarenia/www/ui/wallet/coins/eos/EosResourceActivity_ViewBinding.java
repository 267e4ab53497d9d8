/*
 * Binds three views of an EosResourceActivity layout into the activity's fields and releases them
 * again. The constructor looks each view up by id under a root view, and unbind clears the fields
 * and can succeed only once.
 */
package com.brarenia.www.ui.wallet.coins.eos;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brarenia.www.R;
import com.brarenia.www.ui.widget.EosResourceDetailView;

public class EosResourceActivity_ViewBinding implements Unbinder {
    private EosResourceActivity target;

    public EosResourceActivity_ViewBinding(EosResourceActivity target) {
        // With no root view given, the lookups search the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    public EosResourceActivity_ViewBinding(EosResourceActivity target, View source) {
        this.target = target;

        target.ivCpuLogo = Utils.findRequiredViewAsType(source, R.id.iv_cpu_logo, "field 'ivCpuLogo'", ImageView.class);
        target.btnNext = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'btnNext'", Button.class);
        target.mDetail = Utils.findRequiredViewAsType(source, R.id.tv_detail, "field 'mDetail'", EosResourceDetailView.class);
    }

    @Override
    public void unbind() {
        EosResourceActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the target first makes any second unbind throw instead of clearing the fields
        // twice.
        this.target = null;

        target.ivCpuLogo = null;
        target.btnNext = null;
        target.mDetail = null;
    }
}
