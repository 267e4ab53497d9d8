package com.brarenia.www.ui.main.receive;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.brarenia.www.R;
import com.brarenia.www.common.base.view.CoinWalletTabsFragment_ViewBinding;
import com.brarenia.www.ui.widget.SelectWalletView;

/**
 * Binds ReceiveFragment's own views. The superclass binds the views the fragment inherits; the
 * fragment declares its own wallet selector field as well, bound here to the same view.
 */
public class ReceiveFragment_ViewBinding extends CoinWalletTabsFragment_ViewBinding {
    private ReceiveFragment target;

    public ReceiveFragment_ViewBinding(ReceiveFragment target, View source) {
        super(target, source);

        this.target = target;

        target.mSelectWalletView = Utils.findRequiredViewAsType(source, R.id.wv_select, "field 'mSelectWalletView'", SelectWalletView.class);
        target.ivQrcode = Utils.findRequiredViewAsType(source, R.id.iv_qrcode, "field 'ivQrcode'", ImageView.class);
        target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
        target.tvReceiveAmount = Utils.findRequiredViewAsType(source, R.id.tv_receive_amount, "field 'tvReceiveAmount'", Button.class);
        target.mBackupHintLayout = Utils.findRequiredViewAsType(source, R.id.ll_hint_back_up, "field 'mBackupHintLayout'", LinearLayout.class);
        target.mNoWalletLayout = Utils.findRequiredViewAsType(source, R.id.ll_no_wallet, "field 'mNoWalletLayout'", LinearLayout.class);
        target.ivCoinLogoBig = Utils.findRequiredViewAsType(source, R.id.iv_coin_logo_big, "field 'ivCoinLogoBig'", ImageView.class);
        target.tvCoinLabel = Utils.findRequiredViewAsType(source, R.id.tv_coin_label, "field 'tvCoinLabel'", TextView.class);
        target.noSegWitForBCH = Utils.findRequiredViewAsType(source, R.id.no_segwit_for_bch, "field 'noSegWitForBCH'", TextView.class);
        target.icErc20CheckApprove = Utils.findRequiredViewAsType(source, R.id.ic_erc20_checkapprove, "field 'icErc20CheckApprove'", ImageView.class);
    }

    @Override
    public void unbind() {
        ReceiveFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSelectWalletView = null;
        target.ivQrcode = null;
        target.tvAddress = null;
        target.tvReceiveAmount = null;
        target.mBackupHintLayout = null;
        target.mNoWalletLayout = null;
        target.ivCoinLogoBig = null;
        target.tvCoinLabel = null;
        target.noSegWitForBCH = null;
        target.icErc20CheckApprove = null;

        super.unbind();
    }
}
