/*
 * Fills and clears the three view fields of an OwnerView for ButterKnife: the constructor looks up
 * each id under source, throwing if one is missing or of the wrong type, and unbind nulls them.
 */
package com.brarenia.www.ui.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brarenia.www.R;

public class OwnerView_ViewBinding implements Unbinder {
    private OwnerView target;

    public OwnerView_ViewBinding(OwnerView target) {
        this(target, target);
    }

    public OwnerView_ViewBinding(OwnerView target, View source) {
        this.target = target;

        target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
        target.mTvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'mTvStatus'", TextView.class);
        target.mIvRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'mIvRight'", ImageView.class);
    }

    @Override
    public void unbind() {
        OwnerView target = this.target;
        // A second unbind throws, since the first call already cleared the target reference.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvName = null;
        target.mTvStatus = null;
        target.mIvRight = null;
    }
}
