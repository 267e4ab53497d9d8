/*
 * Binds the activity's account input and next button by view id, and clears them again on unbind.
 * The one-argument constructor searches the window's decor view, so the content layout must
 * already be set.
 */
package com.brarenia.www.ui.wallet.coins.eos;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brarenia.www.R;
import com.brarenia.www.common.widget.EditTextWapper;

/**
 * 创建EOS账户
 */

public class CreateEosAccountActivity_ViewBinding implements Unbinder {
    private CreateEosAccountActivity target;

    public CreateEosAccountActivity_ViewBinding(CreateEosAccountActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public CreateEosAccountActivity_ViewBinding(CreateEosAccountActivity target, View source) {
        this.target = target;

        target.etwEosAccount = Utils.findRequiredViewAsType(source, R.id.etw_eos_account, "field 'etwEosAccount'", EditTextWapper.class);
        target.btnNext = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'btnNext'", Button.class);
    }

    /**
     * A second unbind throws, because target is set to null before the fields are cleared and the
     * next call sees it as already cleared.
     */
    @Override
    public void unbind() {
        CreateEosAccountActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.etwEosAccount = null;
        target.btnNext = null;
    }
}
