/*
 * Binds the transfer details screen's hash QR image and its view-in-blockchain text to fields of
 * the activity, and sends clicks on both to the activity's onViewClicked. The constructor finds,
 * casts, stores and wires each view. unbind later clears the fields and listeners, and it may run
 * only once per binding.
 */
package com.brarenia.www.ui.wallet.info.transfer;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brarenia.www.R;

public class TransferDetailsActivity_ViewBinding implements Unbinder {
  private TransferDetailsActivity target;

  private View ivTxHashQrcodeView;

  private View txViewInBlockchainView;

  /**
   * Uses the window's decor view as the root, so the activity's layout must already be set when
   * this runs.
   */
  public TransferDetailsActivity_ViewBinding(TransferDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TransferDetailsActivity_ViewBinding(final TransferDetailsActivity target, View source) {
    this.target = target;

    View view;
    // Fails if the id is absent from the source view; the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.iv_tx_hash_qrcode, "field 'ivTxHashQrcode' and method 'onViewClicked'");
    target.ivTxHashQrcode = Utils.castView(view, R.id.iv_tx_hash_qrcode, "field 'ivTxHashQrcode'", ImageView.class);
    // The raw view is kept so that unbind can detach its listener later.
    ivTxHashQrcodeView = view;
    // A debouncing listener suppresses rapid repeated clicks before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tx_view_in_blockchain, "field 'mTxViewInBlockchain' and method 'onViewClicked'");
    target.mTxViewInBlockchain = Utils.castView(view, R.id.tx_view_in_blockchain, "field 'mTxViewInBlockchain'", TextView.class);
    txViewInBlockchainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    TransferDetailsActivity target = this.target;
    // A second call finds target already null and throws, so the binding cannot be cleared twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTxHashQrcode = null;
    target.mTxViewInBlockchain = null;

    // Detaching the listeners drops their references to the activity.
    ivTxHashQrcodeView.setOnClickListener(null);
    ivTxHashQrcodeView = null;
    txViewInBlockchainView.setOnClickListener(null);
    txViewInBlockchainView = null;
  }
}
