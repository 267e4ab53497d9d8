/*
 * Wires the coin detail fragment's views. It looks up labels, layouts, a logo and three buttons in
 * the fragment's inflated view and stores them in the fragment's fields. The receive, send and
 * btn_zksync buttons all send their clicks to the fragment's one onViewClicked handler, which has
 * to tell them apart by the view passed in. unbind reverses construction: it nulls every bound
 * field and detaches the three click listeners so the buttons stop calling into the fragment.
 */
package com.brarenia.www.ui.wallet.info;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brarenia.www.R;

public class CoinDetailFragment_ViewBinding implements Unbinder {
  private CoinDetailFragment target;

  /**
   * Each of these three fields keeps a clicked button, so unbind can still remove its listener
   * after the fragment's own fields are nulled.
   */
  private View view7f09008f;

  private View view7f090094;

  private View view7f0900a6;

  public CoinDetailFragment_ViewBinding(final CoinDetailFragment target, View source) {
    this.target = target;

    // Reused for the three clickable buttons; each is first found as a plain View so one reference
    // can be cast into a field and also given a listener.
    View view;
    // Every lookup is required, so a layout missing any of these ids fails here instead of leaving
    // a field null.
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
    target.tvBtcCny = Utils.findRequiredViewAsType(source, R.id.tv_btc_value, "field 'tvBtcCny'", TextView.class);
    target.tvLabelHint = Utils.findRequiredViewAsType(source, R.id.tv_label_hint, "field 'tvLabelHint'", TextView.class);
    target.llTopAssets = Utils.findRequiredViewAsType(source, R.id.ll_top_assets, "field 'llTopAssets'", LinearLayout.class);
    target.llCoinUnconfirm = Utils.findRequiredViewAsType(source, R.id.ll_unconfirm, "field 'llCoinUnconfirm'", LinearLayout.class);
    target.tvCoinUnconfirm = Utils.findRequiredViewAsType(source, R.id.tv_coin_unconfirm, "field 'tvCoinUnconfirm'", TextView.class);
    target.ivCoinLogoBig = Utils.findRequiredViewAsType(source, R.id.iv_coin_logo_big, "field 'ivCoinLogoBig'", ImageView.class);
    target.tvCoinLabel = Utils.findRequiredViewAsType(source, R.id.tv_coin_label, "field 'tvCoinLabel'", TextView.class);
    target.tvCoinSymbol = Utils.findRequiredViewAsType(source, R.id.tv_coin_symbol, "field 'tvCoinSymbol'", TextView.class);
    target.titleTxRecord = Utils.findRequiredViewAsType(source, R.id.title_tx_record, "field 'titleTxRecord'", TextView.class);
    target.llConfigHint = Utils.findRequiredViewAsType(source, R.id.ll_config_hint, "field 'llConfigHint'", LinearLayout.class);
    // Bound as a TextView despite the ll prefix; the cast follows the class passed in, so the view
    // in the layout must be a TextView.
    target.llConfigHintContent = Utils.findRequiredViewAsType(source, R.id.ll_config_hint_content, "field 'llConfigHintContent'", TextView.class);
    target.llConfigHintGray = Utils.findRequiredViewAsType(source, R.id.ll_config_hint_gray, "field 'llConfigHintGray'", LinearLayout.class);
    // Same as llConfigHintContent: the layout view with this id must be a TextView.
    target.llConfigHintGrayContent = Utils.findRequiredViewAsType(source, R.id.ll_config_hint_gray_content, "field 'llConfigHintGrayContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_receive, "field 'btnReceive' and method 'onViewClicked'");
    target.btnReceive = Utils.castView(view, R.id.btn_receive, "field 'btnReceive'", Button.class);
    view7f09008f = view;
    // Debouncing listener, so a tap that follows another too closely is dropped before reaching
    // doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view on so the shared handler can branch on its id; receive, send and
        // btn_zksync all end up here.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_send, "field 'btnSend' and method 'onViewClicked'");
    target.btnSend = Utils.castView(view, R.id.btn_send, "field 'btnSend'", Button.class);
    view7f090094 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_zksync, "field 'btnZksync' and method 'onViewClicked'");
    target.btnZksync = Utils.castView(view, R.id.btn_zksync, "field 'btnZksync'", Button.class);
    view7f0900a6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLlBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'mLlBottom'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CoinDetailFragment target = this.target;
    // A second unbind throws, since the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAmount = null;
    target.tvBtcCny = null;
    target.tvLabelHint = null;
    target.llTopAssets = null;
    target.llCoinUnconfirm = null;
    target.tvCoinUnconfirm = null;
    target.ivCoinLogoBig = null;
    target.tvCoinLabel = null;
    target.tvCoinSymbol = null;
    target.titleTxRecord = null;
    target.llConfigHint = null;
    target.llConfigHintContent = null;
    target.llConfigHintGray = null;
    target.llConfigHintGrayContent = null;
    target.btnReceive = null;
    target.btnSend = null;
    target.btnZksync = null;
    target.mLlBottom = null;

    // Listeners are detached through the saved views because the matching fragment fields were
    // nulled just above; each saved view is then dropped too.
    view7f09008f.setOnClickListener(null);
    view7f09008f = null;
    view7f090094.setOnClickListener(null);
    view7f090094 = null;
    view7f0900a6.setOnClickListener(null);
    view7f0900a6 = null;
  }
}
