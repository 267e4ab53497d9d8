/*
 * Uses ButterKnife to bind six views of a TxAccelerationActivity's layout to its fields, and
 * clears them again on unbind. Every lookup is required, so a missing id or a view of another type
 * fails with an exception while the binding is being built.
 */
package com.brarenia.www.ui.main.send;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brarenia.www.R;
import com.brarenia.www.ui.widget.TxAccelerationDetailView;

public class TxAccelerationActivity_ViewBinding implements Unbinder {
    private TxAccelerationActivity target;

    public TxAccelerationActivity_ViewBinding(TxAccelerationActivity target) {
        // Searches from the window's decor view, so the activity's content view must already be
        // set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    public TxAccelerationActivity_ViewBinding(TxAccelerationActivity target, View source) {
        this.target = target;

        target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
        target.ivTitle = Utils.findRequiredViewAsType(source, R.id.iv_title, "field 'ivTitle'", TextView.class);
        target.ivSubtitle = Utils.findRequiredViewAsType(source, R.id.iv_subtitle, "field 'ivSubtitle'", TextView.class);
        target.mDetail = Utils.findRequiredViewAsType(source, R.id.mtdv_detail, "field 'mDetail'", TxAccelerationDetailView.class);
        target.mTvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint_tx_acceleration, "field 'mTvHint'", TextView.class);
        target.mBtnNext = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'mBtnNext'", Button.class);
    }

    @Override
    public void unbind() {
        TxAccelerationActivity target = this.target;
        // unbind works once only; a second call throws instead of silently nulling the fields
        // again.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Dropping the stored target first means any later unbind call sees null and throws.
        this.target = null;

        target.ivIcon = null;
        target.ivTitle = null;
        target.ivSubtitle = null;
        target.mDetail = null;
        target.mTvHint = null;
        target.mBtnNext = null;
    }
}
