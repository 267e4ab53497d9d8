package com.brarenia.www.ui.wallet.coins.eth;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brarenia.www.R;

public class ManageTrxBalancesActivity_ViewBinding implements Unbinder {
    private ManageTrxBalancesActivity target;

    public ManageTrxBalancesActivity_ViewBinding(ManageTrxBalancesActivity target) {
        // Uses the window's decor view as the root to search.
        this(target, target.getWindow().getDecorView());
    }

    public ManageTrxBalancesActivity_ViewBinding(ManageTrxBalancesActivity target, View source) {
        this.target = target;

        target.btnNext = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'btnNext'", Button.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
        target.llDetailsContainer = Utils.findRequiredViewAsType(source, R.id.ll_details, "field 'llDetailsContainer'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        ManageTrxBalancesActivity target = this.target;
        // A second unbind throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btnNext = null;
        target.tvTitle = null;
        target.ivLogo = null;
        target.llDetailsContainer = null;
    }
}
