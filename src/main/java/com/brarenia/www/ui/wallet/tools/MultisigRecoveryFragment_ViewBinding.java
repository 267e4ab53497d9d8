/*
 * Binds a multisig-recovery fragment's layout views to its fields, on top of the bindings its
 * parent class already makes. The constructor runs the parent binding first and then looks up each
 * view in the given root by id. `unbind` clears this class's fields before handing off to the
 * parent's `unbind`, so the two levels are set up and torn down in mirrored order. Input fields
 * are bound as `TextView`s, and each has an untyped underline view where the layout provides one.
 */
package com.brarenia.www.ui.wallet.tools;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.brarenia.www.R;
import com.brarenia.www.common.base.view.CoinTabsFragment_ViewBinding;
import com.brarenia.www.common.widget.EditTextWapper;

public class MultisigRecoveryFragment_ViewBinding extends CoinTabsFragment_ViewBinding {

    /**
     * Holds the fragment between construction and `unbind`; null means the bindings were already
     * cleared, which `unbind` checks.
     */
    private MultisigRecoveryFragment target;

    public MultisigRecoveryFragment_ViewBinding(MultisigRecoveryFragment target, View source) {
        // The parent constructor runs before any lookup here, so the fields it binds exist before
        // this class adds its own.
        super(target, source);
        this.target = target;

        // Each required lookup throws if the view id is absent from `source` or has the wrong
        // type, so the layout must contain every id listed here.
        target.mTvSignature = Utils.findRequiredViewAsType(source, R.id.tv_signature, "field 'mTvSignature'", TextView.class);
        target.mTvSignatureNote = Utils.findRequiredViewAsType(source, R.id.tv_signature_copynote, "field 'mTvSignatureNote'", TextView.class);

        target.etBtcJson = Utils.findRequiredViewAsType(source, R.id.et_input_btcJson, "field 'etBtcJson'", TextView.class);

        target.etPubkeys = Utils.findRequiredViewAsType(source, R.id.et_input_pubkeys, "field 'etPubkeys'", TextView.class);
        // The underline views are fetched with the untyped lookup, so any `View` subclass in the
        // layout satisfies them.
        target.etPubkeysLine = Utils.findRequiredView(source, R.id.et_input_pubkeys_line, "field 'etPubkeysLine'");
        target.etMinSigners = Utils.findRequiredViewAsType(source, R.id.et_input_minsigners, "field 'etMinSigners'", TextView.class);
        target.etMinSignersLine = Utils.findRequiredView(source, R.id.et_input_minsigners_line, "field 'etMinSignersLine'");
        target.etTrxTxJson = Utils.findRequiredViewAsType(source, R.id.et_input_trxTxJson, "field 'etTrxTxJson'", TextView.class);

        target.etMsAddress = Utils.findRequiredViewAsType(source, R.id.et_input_msAddress, "field 'etMsAddress'", TextView.class);
        target.etMsAddressLine = Utils.findRequiredView(source, R.id.et_input_msAddress_line, "field 'etMsAddressLine'");
        target.etDestinationAddress = Utils.findRequiredViewAsType(source, R.id.et_input_destinationAddress, "field 'etDestinationAddress'", TextView.class);
        target.etDestinationAddressLine = Utils.findRequiredView(source, R.id.et_input_destinationAddress_line, "field 'etDestinationAddressLine'");
        target.etErc20ContractAddress = Utils.findRequiredViewAsType(source, R.id.et_input_erc20ContractAddress, "field 'etErc20ContractAddress'", TextView.class);
        target.etErc20ContractAddressLine = Utils.findRequiredView(source, R.id.et_input_erc20ContractAddress_line, "field 'etErc20ContractAddressLine'");
        target.etDecimals = Utils.findRequiredViewAsType(source, R.id.et_input_decimals, "field 'etDecimals'", TextView.class);
        target.etDecimalsLine = Utils.findRequiredView(source, R.id.et_input_decimals_line, "field 'etDecimalsLine'");
        target.etAmount = Utils.findRequiredViewAsType(source, R.id.et_input_amount, "field 'etAmount'", TextView.class);
        target.etAmountLine = Utils.findRequiredView(source, R.id.et_input_amount_line, "field 'etAmountLine'");
        target.etSpendNonce = Utils.findRequiredViewAsType(source, R.id.et_input_spendNonce, "field 'etSpendNonce'", TextView.class);
        target.etSpendNonceLine = Utils.findRequiredView(source, R.id.et_input_spendNonce_line, "field 'etSpendNonceLine'");

        // Despite its prefix, this field must be an `EditTextWapper` in the layout, or the typed
        // lookup fails.
        target.tvSelectNetwork = Utils.findRequiredViewAsType(source, R.id.tv_select_network, "field 'tvSelectNetwork'", EditTextWapper.class);
        target.mBtnNext = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'mBtnNext'", Button.class);
    }

    @Override
    public void unbind() {
        MultisigRecoveryFragment target = this.target;
        // A second `unbind` call fails here instead of silently nulling fields on a fragment that
        // may have been rebound.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is cleared before the fields, so the binding no longer holds the fragment
        // even while its views are being released.
        this.target = null;

        target.mTvSignature = null;
        target.mTvSignatureNote = null;

        target.etBtcJson = null;

        target.etPubkeys = null;
        target.etPubkeysLine = null;
        target.etMinSigners = null;
        target.etMinSignersLine = null;
        target.etTrxTxJson = null;

        target.etMsAddress = null;
        target.etMsAddressLine = null;
        target.etDestinationAddress = null;
        target.etDestinationAddressLine = null;
        target.etErc20ContractAddress = null;
        target.etErc20ContractAddressLine = null;
        target.etDecimals = null;
        target.etDecimalsLine = null;
        target.etAmount = null;
        target.etAmountLine = null;
        target.etSpendNonce = null;
        target.etSpendNonceLine = null;

        target.tvSelectNetwork = null;
        target.mBtnNext = null;

        // The parent is unbound last, after this class's fields are released, which reverses the
        // order of the constructor.
        super.unbind();
    }
}
