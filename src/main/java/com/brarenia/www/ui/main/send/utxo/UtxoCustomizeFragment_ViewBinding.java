/*
 * Binds the bottom card view from the inflated layout into UtxoCustomizeFragment and clears it
 * again on unbind. A missing view makes the constructor throw through findRequiredViewAsType.
 */
package com.brarenia.www.ui.main.send.utxo;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brarenia.www.R;
import com.brarenia.www.ui.widget.CustomizeUTXOBottomLayout;

public class UtxoCustomizeFragment_ViewBinding implements Unbinder {

    private UtxoCustomizeFragment target;

    public UtxoCustomizeFragment_ViewBinding(UtxoCustomizeFragment target, View source) {
        this.target = target;

        target.mUtxoBottomlayout = Utils.findRequiredViewAsType(source, R.id.cmbl_bottom, "field 'mUtxoBottomlayout'", CustomizeUTXOBottomLayout.class);

    }

    @Override
    public void unbind() {
        UtxoCustomizeFragment target = this.target;
        // Unbinding twice throws, because the first call nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mUtxoBottomlayout = null;
    }
}
