/*
 * Binds the three card layouts of MnemonicCardsActivity. The constructors look up fl_mnemonic1 to
 * fl_mnemonic3 under a given root view, by default the window's decor view, store them in the
 * activity's fields, and fail if a view is missing or has another type. unbind nulls those fields
 * and the stored target, so a second unbind throws IllegalStateException.
 */
package com.brarenia.www.ui.wallet.backup;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brarenia.www.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class MnemonicCardsActivity_ViewBinding implements Unbinder {

    private MnemonicCardsActivity target;

    public MnemonicCardsActivity_ViewBinding(MnemonicCardsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public MnemonicCardsActivity_ViewBinding(MnemonicCardsActivity target, View source) {
        this.target = target;

        target.mFlMnemonic1 = Utils.findRequiredViewAsType(source, R.id.fl_mnemonic1, "field 'mFlMnemonic1'", TagFlowLayout.class);
        target.mFlMnemonic2 = Utils.findRequiredViewAsType(source, R.id.fl_mnemonic2, "field 'mFlMnemonic2'", TagFlowLayout.class);
        target.mFlMnemonic3 = Utils.findRequiredViewAsType(source, R.id.fl_mnemonic3, "field 'mFlMnemonic3'", TagFlowLayout.class);
    }

    @Override
    public void unbind() {
        MnemonicCardsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mFlMnemonic1 = null;
        target.mFlMnemonic2 = null;
        target.mFlMnemonic3 = null;
    }
}
