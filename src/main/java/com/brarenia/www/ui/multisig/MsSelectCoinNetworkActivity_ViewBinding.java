/*
 * Looks up the activity's recycler list and next button in a view tree and assigns them to the
 * activity's fields, then nulls those fields on unbind. The one-argument constructor uses the
 * window's decor view as that tree, so the content view must already be set.
 */
package com.brarenia.www.ui.multisig;

import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brarenia.www.R;

public class MsSelectCoinNetworkActivity_ViewBinding implements Unbinder {
    private MsSelectCoinNetworkActivity target;

    public MsSelectCoinNetworkActivity_ViewBinding(MsSelectCoinNetworkActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public MsSelectCoinNetworkActivity_ViewBinding(MsSelectCoinNetworkActivity target, android.view.View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.list, "field 'mRecyclerView'", RecyclerView.class);
        target.mBtnNext = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'mBtnNext'", Button.class);
    }

    @Override
    public void unbind() {
        MsSelectCoinNetworkActivity target = this.target;
        // A second unbind finds the target already cleared and throws rather than silently doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.mBtnNext = null;
    }
}
