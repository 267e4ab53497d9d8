/*
 * Butter Knife binding that looks up SendFragment's views in the inflated layout and assigns them
 * to the fragment's fields. The parent binding for the tab fragment runs first and binds the
 * inherited views. unbind clears these fields, then lets the parent clear its own, and can succeed
 * only once per binding.
 */
package com.brarenia.www.ui.main.send;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.brarenia.www.R;
import com.brarenia.www.common.base.view.CoinWalletTabsFragment_ViewBinding;
import com.brarenia.www.common.widget.DrawableEditText;

public class SendFragment_ViewBinding extends CoinWalletTabsFragment_ViewBinding {
    /**
     * Held so unbind knows which fragment to clear; it is set to null on unbind to mark the
     * binding as used.
     */
    private SendFragment target;

    public SendFragment_ViewBinding(SendFragment target, View source) {
        super(target, source);

        this.target = target;

        // findRequiredViewAsType fails with an exception if the id is missing from the layout or
        // the view has the wrong class. A layout change therefore shows up when the binding is
        // created, not later.
        target.etSendAddress = Utils.findRequiredViewAsType(source, R.id.et_send_address, "field 'etSendAddress'", DrawableEditText.class);
        target.btnNext = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'btnNext'", Button.class);
        target.mTvSendMulti = Utils.findRequiredViewAsType(source, R.id.tv_send_multi, "field 'mTvSendMulti'", TextView.class);
        // Bound as a plain View with no type check, since only its presence is required.
        target.mTvZeroOneLine = Utils.findRequiredView(source, R.id.tv_zero_one_line, "field 'mTvZeroOneLine'");
        target.mLlSplitMergeOption = Utils.findRequiredViewAsType(source, R.id.ll_split_merge_option, "field 'mLlSplitMergeOption'", LinearLayout.class);
        target.ivCoinLogoBig = Utils.findRequiredViewAsType(source, R.id.iv_coin_logo_big, "field 'ivCoinLogoBig'", ImageView.class);
        target.tvCoinLabel = Utils.findRequiredViewAsType(source, R.id.tv_coin_label, "field 'tvCoinLabel'", TextView.class);
        target.llMempoolTip = Utils.findRequiredViewAsType(source, R.id.ll_mempool_tip, "field 'llMempoolTip'", LinearLayout.class);
        target.hintMempoolTip = Utils.findRequiredViewAsType(source, R.id.hint_mempool_tip, "field 'hintMempoolTip'", TextView.class);
    }

    @Override
    public void unbind() {
        SendFragment target = this.target;
        // A second unbind on the same binding throws here, because the target was already set to
        // null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etSendAddress = null;
        target.btnNext = null;
        target.mTvSendMulti = null;
        target.mTvZeroOneLine = null;
        target.mLlSplitMergeOption = null;
        target.ivCoinLogoBig = null;
        target.tvCoinLabel = null;
        target.llMempoolTip = null;
        target.hintMempoolTip = null;

        // The parent is cleared last, after this class has dropped its own view references.
        super.unbind();
    }
}
