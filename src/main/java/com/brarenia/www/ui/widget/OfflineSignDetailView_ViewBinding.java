/*
 * Binds the child views of an OfflineSignDetailView to its fields and later clears them, following
 * the ButterKnife Unbinder pattern. The constructor looks up each id under a root view, casts it
 * to the declared widget type and stores it on the target. unbind drops every reference and may
 * run only once. The id list must match both the target's fields and the inflated layout, since
 * every lookup is required.
 */
package com.brarenia.www.ui.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brarenia.www.R;

public class OfflineSignDetailView_ViewBinding implements Unbinder {
    /**
     * Holds the bound view until unbind and is null afterwards, which is how a second unbind is
     * detected.
     */
    private OfflineSignDetailView target;

    /**
     * Uses the target itself as the search root, so its children must already be inflated when
     * this runs.
     */
    public OfflineSignDetailView_ViewBinding(OfflineSignDetailView target) {
        this(target, target);
    }

    /**
     * Each findRequiredViewAsType call throws IllegalStateException if the id is absent under
     * source or the view is not of the given class; the quoted text names the field in that
     * message.
     */
    public OfflineSignDetailView_ViewBinding(OfflineSignDetailView target, View source) {
        this.target = target;

        // Lookups run in field order, so the first missing id stops binding and leaves every later
        // field unset.
        target.llTo = Utils.findRequiredViewAsType(source, R.id.ll_to, "field 'llTo'", LinearLayout.class);
        target.tvTo = Utils.findRequiredViewAsType(source, R.id.tv_to, "field 'tvTo'", TextView.class);
        target.tvSendingWallet = Utils.findRequiredViewAsType(source, R.id.tv_sending_wallet, "field 'tvSendingWallet'", TextView.class);
        target.llNetwork = Utils.findRequiredViewAsType(source, R.id.ll_network, "field 'llNetwork'", LinearLayout.class);
        target.tvNetwork = Utils.findRequiredViewAsType(source, R.id.tv_network, "field 'tvNetwork'", TextView.class);
        target.tvNetworkName = Utils.findRequiredViewAsType(source, R.id.tv_network_name, "field 'tvNetworkName'", TextView.class);
        target.ivNetwork = Utils.findRequiredViewAsType(source, R.id.iv_network, "field 'ivNetwork'", ImageView.class);
        target.ivCopyTo = Utils.findRequiredViewAsType(source, R.id.iv_copy_to, "field 'ivCopyTo'", ImageView.class);
        target.tvToTag = Utils.findRequiredViewAsType(source, R.id.tv_to_tag, "field 'tvToTag'", TextView.class);
        target.tvToExtra = Utils.findRequiredViewAsType(source, R.id.tv_to_extra, "field 'tvToExtra'", TextView.class);
        target.llNonce = Utils.findRequiredViewAsType(source, R.id.ll_nonce, "field 'llNonce'", LinearLayout.class);
        target.tvNonce = Utils.findRequiredViewAsType(source, R.id.tv_nonce, "field 'tvNonce'", TextView.class);
        target.llLocktime = Utils.findRequiredViewAsType(source, R.id.ll_locktime, "field 'llLocktime'", LinearLayout.class);
        target.tvLocktime = Utils.findRequiredViewAsType(source, R.id.tv_locktime, "field 'tvLocktime'", TextView.class);
        target.llOpreturn = Utils.findRequiredViewAsType(source, R.id.ll_opreturn, "field 'llOpreturn'", LinearLayout.class);
        // The field name and the id differ here, so renaming one in the layout or in the view
        // class does not change the other.
        target.tvOperation = Utils.findRequiredViewAsType(source, R.id.tv_opreturn, "field 'tvOperation'", TextView.class);
        target.tvMemo = Utils.findRequiredViewAsType(source, R.id.tv_memo, "field 'tvMemo'", TextView.class);
        target.tvMemoTitle = Utils.findRequiredViewAsType(source, R.id.tv_memotitle, "field 'tvMemoTitle'", TextView.class);
        target.llTooManyUtxoWarning = Utils.findRequiredViewAsType(source, R.id.ll_toomanyutxo_warning, "field 'llTooManyUtxoWarning'", LinearLayout.class);
        target.llDappSummary = Utils.findRequiredViewAsType(source, R.id.ll_dapp_summary, "field 'llDappSummary'", LinearLayout.class);
        target.tvDappSummary = Utils.findRequiredViewAsType(source, R.id.tv_dapp_summary, "field 'tvDappSummary'", TextView.class);
        target.llDappCalldata = Utils.findRequiredViewAsType(source, R.id.ll_dapp_calldata, "field 'llDappCalldata'", LinearLayout.class);
        target.tvDappCalldata = Utils.findRequiredViewAsType(source, R.id.tv_dapp_calldata, "field 'tvDappCalldata'", TextView.class);
        target.llDappRisk = Utils.findRequiredViewAsType(source, R.id.ll_dapp_risk, "field 'llDappRisk'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        // The field is copied to a local and nulled first, so a repeated call throws instead of
        // touching the target again.
        OfflineSignDetailView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every field lets the target drop its child view references, and the target must
        // not use these fields after unbind.
        target.llTo = null;
        target.tvTo = null;
        target.tvSendingWallet = null;
        target.llNetwork = null;
        target.tvNetwork = null;
        target.tvNetworkName = null;
        target.ivNetwork = null;
        target.ivCopyTo = null;
        target.tvToTag = null;
        target.tvToExtra = null;
        target.llNonce = null;
        target.tvNonce = null;
        target.llLocktime = null;
        target.tvLocktime = null;
        target.llOpreturn = null;
        target.tvOperation = null;
        target.tvMemo = null;
        target.tvMemoTitle = null;
        target.llTooManyUtxoWarning = null;
        target.llDappSummary = null;
        target.tvDappSummary = null;
        target.llDappCalldata = null;
        target.tvDappCalldata = null;
        target.llDappRisk = null;
    }
}
