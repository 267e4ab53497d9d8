/*
 * Connects the six child views of a CreateMsBottomLayout to its fields by id and clears them
 * again. The constructor resolves and casts each id under source, failing at once if one is
 * missing or of another type. unbind nulls every field and forgets the target, so calling it twice
 * throws. The layout's setters dereference these fields, so they may only be used between binding
 * and unbind.
 */
package com.brarenia.www.ui.widget;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brarenia.www.R;

import me.grantland.widget.AutofitTextView;

public class CreateMsBottomLayout_ViewBinding implements Unbinder {
    private CreateMsBottomLayout target;

    public CreateMsBottomLayout_ViewBinding(CreateMsBottomLayout target) {
        // The single-argument form searches the layout's own children.
        this(target, target);
    }

    public CreateMsBottomLayout_ViewBinding(CreateMsBottomLayout target, View source) {
        this.target = target;

        // This field is bound as an AutofitTextView, so the view with this id has to be of that
        // class, not a plain TextView.
        target.mTvMsCoinMode = Utils.findRequiredViewAsType(source, R.id.tv_ms_coin_mode,
                "field 'mTvMsCoinMode'", AutofitTextView.class);
        target.mTvMsContractType = Utils.findRequiredViewAsType(source, R.id.tv_ms_contract_type
                , "field 'mTvMsContractType'", TextView.class);
        target.mTvCoinNetwork = Utils.findRequiredViewAsType(source, R.id.tv_coin_network,
                "field 'mTvCoinNetwork'", TextView.class);
        target.mTvSelectedCount = Utils.findRequiredViewAsType(source, R.id.tv_selected_count,
                "field 'mTvSelectedCount'", TextView.class);
        target.mTvOrgnizationMode = Utils.findRequiredViewAsType(source, R.id.tv_orgnization_mode,
                "field 'mTvOrgnizationMode'", TextView.class);
        target.mBtnComplete = Utils.findRequiredViewAsType(source, R.id.btn_complete,
                "field 'mBtnComplete'", Button.class);
    }

    @Override
    public void unbind() {
        CreateMsBottomLayout target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the target first makes any later unbind hit the check above instead of nulling
        // the fields again.
        this.target = null;

        target.mTvMsCoinMode = null;
        target.mTvMsContractType = null;
        target.mTvCoinNetwork = null;
        target.mTvSelectedCount = null;
        target.mTvOrgnizationMode = null;
        target.mBtnComplete = null;
    }
}
