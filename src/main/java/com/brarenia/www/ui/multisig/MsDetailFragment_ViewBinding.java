/*
 * Binds the view fields of MsDetailFragment to the views of an inflated layout, and clears them
 * again. The constructor looks up each id under source with ButterKnife's findRequiredViewAsType
 * and assigns the result to the fragment. That call throws if a view is missing or of an
 * incompatible class. unbind sets every one of those fields back to null and drops the target, so
 * one instance covers a single bind and unbind cycle.
 */
package com.brarenia.www.ui.multisig;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brarenia.www.R;
import com.brarenia.www.ui.widget.MsDetailView;

public class MsDetailFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind runs and is null afterwards; unbind uses that null to detect a
   * repeated call.
   */
  private MsDetailFragment target;

  /**
   * The ids are searched under source, the root view passed in. Each description string only feeds
   * the exception message when its lookup fails.
   */
  public MsDetailFragment_ViewBinding(MsDetailFragment target, View source) {
    this.target = target;

    target.llTopSuccess = Utils.findRequiredViewAsType(source, R.id.ll_top_success, "field 'llTopSuccess'", LinearLayout.class);
    target.llTopAssetsSuccess = Utils.findRequiredViewAsType(source, R.id.ll_top_assets_success, "field 'llTopAssetsSuccess'", LinearLayout.class);
    target.llTopAssets = Utils.findRequiredViewAsType(source, R.id.ll_top_assets, "field 'llTopAssets'", LinearLayout.class);
    target.tvAmountSuccess = Utils.findRequiredViewAsType(source, R.id.tv_amount_success, "field 'tvAmountSuccess'", TextView.class);
    target.tvBtcCnySuccess = Utils.findRequiredViewAsType(source, R.id.tv_btc_value_success, "field 'tvBtcCnySuccess'", TextView.class);
    target.tvCoinSymbolSuccess = Utils.findRequiredViewAsType(source, R.id.tv_coin_symbol_success, "field 'tvCoinSymbolSuccess'", TextView.class);
    target.tvMsLabel = Utils.findRequiredViewAsType(source, R.id.tv_ms_label, "field 'tvMsLabel'", TextView.class);
    target.ivCoinLogo = Utils.findRequiredViewAsType(source, R.id.iv_coin_logo, "field 'ivCoinLogo'", ImageView.class);
    target.llCoinUnconfirm = Utils.findRequiredViewAsType(source, R.id.ll_unconfirm, "field 'llCoinUnconfirm'", LinearLayout.class);
    target.tvCoinUnconfirm = Utils.findRequiredViewAsType(source, R.id.tv_coin_unconfirm, "field 'tvCoinUnconfirm'", TextView.class);
    target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", LinearLayout.class);
    target.tvCoinSymbol = Utils.findRequiredViewAsType(source, R.id.tv_coin_symbol, "field 'tvCoinSymbol'", TextView.class);
    target.tvBtcCny = Utils.findRequiredViewAsType(source, R.id.tv_btc_value, "field 'tvBtcCny'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvListTitle = Utils.findRequiredViewAsType(source, R.id.tv_list_title, "field 'tvListTitle'", TextView.class);
    // The layout must use the app's MsDetailView class, or a subclass of it, at this id.
    target.msvDetail = Utils.findRequiredViewAsType(source, R.id.msv_detail, "field 'msvDetail'", MsDetailView.class);
    target.mLlBottomSuccess = Utils.findRequiredViewAsType(source, R.id.ll_bottom_success, "field 'mLlBottomSuccess'", LinearLayout.class);
    target.btnAdvanced = Utils.findRequiredViewAsType(source, R.id.btn_advanced, "field 'btnAdvanced'", Button.class);
    target.btnReceive = Utils.findRequiredViewAsType(source, R.id.btn_receive, "field 'btnReceive'", Button.class);
    target.btnSend = Utils.findRequiredViewAsType(source, R.id.btn_send, "field 'btnSend'", Button.class);
    target.mLlBottomToJoin = Utils.findRequiredViewAsType(source, R.id.ll_bottom_to_join, "field 'mLlBottomToJoin'", LinearLayout.class);
    target.btnToJoin = Utils.findRequiredViewAsType(source, R.id.btn_to_join, "field 'btnToJoin'", Button.class);
    target.btnToReject = Utils.findRequiredViewAsType(source, R.id.btn_to_reject, "field 'btnToReject'", Button.class);
    target.mLlBottomUnenable = Utils.findRequiredViewAsType(source, R.id.ll_bottom_unenable, "field 'mLlBottomUnenable'", LinearLayout.class);
    target.btnUnenable = Utils.findRequiredViewAsType(source, R.id.btn_unenable, "field 'btnUnenable'", Button.class);
    target.mLlBottomDeploy = Utils.findRequiredViewAsType(source, R.id.ll_bottom_deploy, "field 'mLlBottomDeploy'", LinearLayout.class);
    target.btnDeploy = Utils.findRequiredViewAsType(source, R.id.btn_deploy, "field 'btnDeploy'", Button.class);
    target.tvHintSpendEth = Utils.findRequiredViewAsType(source, R.id.tv_hint_spend_eth, "field 'tvHintSpendEth'", TextView.class);
    target.llHint = Utils.findRequiredViewAsType(source, R.id.ll_hint, "field 'llHint'", LinearLayout.class);
    target.flBottom = Utils.findRequiredViewAsType(source, R.id.fl_bottom, "field 'flBottom'", FrameLayout.class);
    target.llConfigHint = Utils.findRequiredViewAsType(source, R.id.ll_config_hint, "field 'llConfigHint'", LinearLayout.class);
    // This id is checked against TextView, so the layout must hold a TextView or a subclass at
    // ll_config_hint_content.
    target.llConfigHintContent = Utils.findRequiredViewAsType(source, R.id.ll_config_hint_content, "field 'llConfigHintContent'", TextView.class);
  }

  /**
   * Any view field added to the constructor needs a matching null assignment here, or the fragment
   * keeps a reference to views from a destroyed layout.
   */
  @Override
  public void unbind() {
    // The target is copied to a local before the field is cleared, so the views can still be
    // nulled after this.target is reset.
    MsDetailFragment target = this.target;
    // A second unbind throws IllegalStateException instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llTopSuccess = null;
    target.llTopAssetsSuccess = null;
    target.llTopAssets = null;
    target.tvAmountSuccess = null;
    target.tvBtcCnySuccess = null;
    target.tvCoinSymbolSuccess = null;
    target.tvMsLabel = null;
    target.ivCoinLogo = null;
    target.llCoinUnconfirm = null;
    target.tvCoinUnconfirm = null;
    target.llTop = null;
    target.tvCoinSymbol = null;
    target.tvBtcCny = null;
    target.tvStatus = null;
    target.tvListTitle = null;
    target.msvDetail = null;
    target.mLlBottomSuccess = null;
    target.btnAdvanced = null;
    target.btnReceive = null;
    target.btnSend = null;
    target.mLlBottomToJoin = null;
    target.btnToJoin = null;
    target.btnToReject = null;
    target.mLlBottomUnenable = null;
    target.btnUnenable = null;
    target.mLlBottomDeploy = null;
    target.btnDeploy = null;
    target.tvHintSpendEth = null;
    target.llHint = null;
    target.flBottom = null;
    target.llConfigHint = null;
    target.llConfigHintContent = null;
  }
}
