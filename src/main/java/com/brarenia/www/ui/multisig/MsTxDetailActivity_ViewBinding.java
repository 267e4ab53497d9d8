/*
 * Looks up the views of MsTxDetailActivity's layout, stores them in the activity's fields and
 * clears them again on unbind, following Butter Knife's Unbinder contract. One constructor
 * searches from the window's decor view and the other from any given root. Both resolve each id
 * with Utils.findRequiredViewAsType, which fails if the id is absent or the view has another
 * class. Binding must therefore happen after the layout is set, and unbind may run only once.
 */
package com.brarenia.www.ui.multisig;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brarenia.www.R;
import com.brarenia.www.ui.widget.MsTxDetailView;

import me.grantland.widget.AutofitTextView;

public class MsTxDetailActivity_ViewBinding implements Unbinder {
  /**
   * Kept so unbind can clear the activity's fields; it is set to null on unbind, which is how a
   * second call is detected.
   */
  private MsTxDetailActivity target;

  public MsTxDetailActivity_ViewBinding(MsTxDetailActivity target) {
    // Searches from the decor view, so setContentView must already have run or every lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The string passed to each lookup names the field in the error raised when a view is missing or
   * of the wrong class.
   */
  public MsTxDetailActivity_ViewBinding(MsTxDetailActivity target, View source) {
    this.target = target;

    target.mIvTransferStatus = Utils.findRequiredViewAsType(source, R.id.iv_transfer_status, "field 'mIvTransferStatus'", ImageView.class);
    target.mTvTransferStatus = Utils.findRequiredViewAsType(source, R.id.tv_transfer_status, "field 'mTvTransferStatus'", TextView.class);
    // The layout must declare an AutofitTextView at tv_transfer_amount, or the type check fails.
    target.mTvTransferAmount = Utils.findRequiredViewAsType(source, R.id.tv_transfer_amount, "field 'mTvTransferAmount'", AutofitTextView.class);
    target.mTvTransferLocalAmount = Utils.findRequiredViewAsType(source, R.id.tv_transfer_localamount, "field 'mTvTransferLocalAmount'", TextView.class);
    target.mMtdvDetail = Utils.findRequiredViewAsType(source, R.id.mtdv_detail, "field 'mMtdvDetail'", MsTxDetailView.class);
    target.mBtnToReject = Utils.findRequiredViewAsType(source, R.id.btn_to_reject, "field 'mBtnToReject'", Button.class);
    target.mBtnToSign = Utils.findRequiredViewAsType(source, R.id.btn_to_sign, "field 'mBtnToSign'", Button.class);
    target.mLlBottomRejectSign = Utils.findRequiredViewAsType(source, R.id.ll_bottom_reject_sign, "field 'mLlBottomRejectSign'", LinearLayout.class);
    target.mBtnRejected = Utils.findRequiredViewAsType(source, R.id.btn_rejected, "field 'mBtnRejected'", Button.class);
    target.mLlBottomRejected = Utils.findRequiredViewAsType(source, R.id.ll_bottom_rejected, "field 'mLlBottomRejected'", LinearLayout.class);
    target.mBtnViewTxDetail = Utils.findRequiredViewAsType(source, R.id.btn_view_tx_detail, "field 'mBtnViewTxDetail'", Button.class);
    target.mIvHint = Utils.findRequiredViewAsType(source, R.id.iv_hint, "field 'mIvHint'", ImageView.class);
    target.mTvHintSpendEth = Utils.findRequiredViewAsType(source, R.id.tv_hint_spend_eth, "field 'mTvHintSpendEth'", TextView.class);
    target.mLlHint = Utils.findRequiredViewAsType(source, R.id.ll_hint, "field 'mLlHint'", LinearLayout.class);
    target.mLlBottomNoRole = Utils.findRequiredViewAsType(source, R.id.ll_bottom_no_role, "field 'mLlBottomNoRole'", LinearLayout.class);
    // Only the ids matter for the lookup, so renaming a field means changing the activity and this
    // line together.
    target.mLlBitToolFixed = Utils.findRequiredViewAsType(source, R.id.ll_ms_tx_bittool_fixed, "field 'mLlBitToolFixed'", LinearLayout.class);
    target.mTvBitToolFixed = Utils.findRequiredViewAsType(source, R.id.tv_ms_tx_bittool_fixed, "field 'mTvBitToolFixed'", TextView.class);
    target.mTvNoRoleHint = Utils.findRequiredViewAsType(source, R.id.tv_no_role_hint, "field 'mTvNoRoleHint'", TextView.class);
    target.mBtnDeploy = Utils.findRequiredViewAsType(source, R.id.btn_deploy, "field 'mBtnDeploy'", Button.class);
    target.mLlBottomDeploy = Utils.findRequiredViewAsType(source, R.id.ll_bottom_deploy, "field 'mLlBottomDeploy'", LinearLayout.class);
    target.mBtnToCancel = Utils.findRequiredViewAsType(source, R.id.btn_to_cancel, "field 'mBtnToCancel'", Button.class);
    target.mLlBottomCancelSigned = Utils.findRequiredViewAsType(source, R.id.ll_bottom_cancel_signed, "field 'mLlBottomCancelSigned'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // Copies the target into a local before nulling the member, so the view fields can still be
    // cleared below.
    MsTxDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvTransferStatus = null;
    target.mTvTransferStatus = null;
    target.mTvTransferAmount = null;
    target.mTvTransferLocalAmount = null;
    target.mMtdvDetail = null;
    target.mBtnToReject = null;
    target.mBtnToSign = null;
    target.mLlBottomRejectSign = null;
    target.mBtnRejected = null;
    target.mLlBottomRejected = null;
    target.mBtnViewTxDetail = null;
    target.mIvHint = null;
    target.mTvHintSpendEth = null;
    target.mLlHint = null;
    target.mLlBottomNoRole = null;
    target.mLlBitToolFixed = null;
    target.mTvBitToolFixed = null;
    target.mTvNoRoleHint = null;
    target.mBtnDeploy = null;
    target.mLlBottomDeploy = null;
    target.mBtnToCancel = null;
    target.mLlBottomCancelSigned = null;
  }
}
