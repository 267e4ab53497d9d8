/*
 * Uses ButterKnife to bind eleven views of a TxETHAccelerationActivity to its fields: header icon
 * and texts, an acceleration detail view, four detail views for signing, approval, message signing
 * and connection info, a bottom hint row and a next button. All of them are looked up as required,
 * so the layout must contain every one of these ids with the matching view type, or construction
 * throws. unbind then nulls each of the eleven fields.
 */
package com.brarenia.www.ui.main.send;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brarenia.www.R;
import com.brarenia.www.ui.widget.TxETHAccelerationDetailView;
import com.brarenia.www.ui.widget.WcApproveTxDetailView;
import com.brarenia.www.ui.widget.WcInfoDetailView;
import com.brarenia.www.ui.widget.WcSignMessageDetailView;
import com.brarenia.www.ui.widget.WcSignTxDetailView;

public class TxETHAccelerationActivity_ViewBinding implements Unbinder {
    private TxETHAccelerationActivity target;

    public TxETHAccelerationActivity_ViewBinding(TxETHAccelerationActivity target) {
        // The decor view is the search root, so the activity's content view must be set before
        // this constructor is called.
        this(target, target.getWindow().getDecorView());
    }

    public TxETHAccelerationActivity_ViewBinding(TxETHAccelerationActivity target, View source) {
        this.target = target;

        target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
        target.ivTitle = Utils.findRequiredViewAsType(source, R.id.iv_title, "field 'ivTitle'", TextView.class);
        target.ivSubtitle = Utils.findRequiredViewAsType(source, R.id.iv_subtitle, "field 'ivSubtitle'", TextView.class);
        target.mAccelerateDetail = Utils.findRequiredViewAsType(source, R.id.iv_accelerate_detail, "field 'mAccelerateDetail'", TxETHAccelerationDetailView.class);
        // The layout must hold these four detail views at the same time, because each of them is
        // bound as required.
        target.mSignTxDetail = Utils.findRequiredViewAsType(source, R.id.iv_sign_tx_detail, "field 'mSignTxDetail'", WcSignTxDetailView.class);
        target.mApproveTxDetail = Utils.findRequiredViewAsType(source, R.id.iv_approve_tx_detail, "field 'mApproveTxDetail'", WcApproveTxDetailView.class);
        target.mSignMessageDetail = Utils.findRequiredViewAsType(source, R.id.iv_sign_message_detail, "field 'mSignMessageDetail'", WcSignMessageDetailView.class);
        target.mWcInfoDetail = Utils.findRequiredViewAsType(source, R.id.iv_wc_info_detail, "field 'mWcInfoDetail'", WcInfoDetailView.class);
        target.llBottomHint = Utils.findRequiredViewAsType(source, R.id.ll_bottom_hint, "field 'llBottomHint'", LinearLayout.class);
        // Bound as a TextView; the view with this id in the layout must be a TextView, or the
        // typed lookup throws.
        target.ivBottomHint = Utils.findRequiredViewAsType(source, R.id.iv_bottom_hint, "field 'ivBottomHint'", TextView.class);
        target.mBtnNext = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'mBtnNext'", Button.class);
    }

    @Override
    public void unbind() {
        TxETHAccelerationActivity target = this.target;
        // Only one unbind is allowed; a repeated call throws rather than clearing the fields a
        // second time.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target is released before the fields are cleared, so any later unbind hits the null
        // check.
        this.target = null;

        target.ivIcon = null;
        target.ivTitle = null;
        target.ivSubtitle = null;
        target.mAccelerateDetail = null;
        target.mSignTxDetail = null;
        target.mApproveTxDetail = null;
        target.mSignMessageDetail = null;
        target.mWcInfoDetail = null;
        target.llBottomHint = null;
        target.ivBottomHint = null;
        target.mBtnNext = null;
    }
}
