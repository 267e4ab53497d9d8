/*
 * Binds MoreDetailActivity to four views of its layout: the title text, logo image, details
 * container and next button. unbind releases them again. Binding and unbinding work as one pair
 * per instance, and after unbind the binding cannot be reused.
 */
package com.brarenia.www.ui.multisig.moredetail;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brarenia.www.R;

public class MoreDetailActivity_ViewBinding implements Unbinder {
    private MoreDetailActivity target;

    /**
     * Searches the window's decor view, so the activity's content view must already be set;
     * otherwise the required lookups below throw.
     */
    public MoreDetailActivity_ViewBinding(MoreDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public MoreDetailActivity_ViewBinding(MoreDetailActivity target, View source) {
        this.target = target;
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
        target.llDetailsContainer = Utils.findRequiredViewAsType(source, R.id.ll_details, "field 'llDetailsContainer'", LinearLayout.class);
        target.btnNext = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'btnNext'", Button.class);
    }

    @Override
    public void unbind() {
        MoreDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.ivLogo = null;
        target.llDetailsContainer = null;
        target.btnNext = null;
    }
}
