/*
 * Binds the success screen's views to SendSuccessActivity fields and sends clicks back to it,
 * under ButterKnife's Unbinder contract. The one-argument constructor searches the activity's
 * window decor view. The two-argument constructor looks up each id in source and fails on a
 * missing or wrongly typed view. It also puts a debouncing click listener on the QR-code image and
 * the blockchain link, and both call onViewClicked. unbind clears the target and every bound field
 * and removes both listeners; a second call throws.
 */
package com.brarenia.www.ui.main.send;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brarenia.www.R;

public class SendSuccessActivity_ViewBinding implements Unbinder {
  private SendSuccessActivity target;

  /**
   * Kept so that unbind can take the click listener off the QR-code image.
   */
  private View view7f0901cc;

  /**
   * Kept so that unbind can take the click listener off the blockchain link view.
   */
  private View view7f0904d3;

  public SendSuccessActivity_ViewBinding(SendSuccessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SendSuccessActivity_ViewBinding(SendSuccessActivity target, View source) {
    this.target = target;

    View view;
    target.tvImage = Utils.findRequiredViewAsType(source, R.id.tv_image, "field 'tvImage'", ImageView.class);
    target.tvHintTitle = Utils.findRequiredViewAsType(source, R.id.tv_hint_title, "field 'tvHintTitle'", TextView.class);
    target.tvTxhash = Utils.findRequiredViewAsType(source, R.id.tv_txhash, "field 'tvTxhash'", TextView.class);
    // The amount field is looked up under the et_send_amount id, so the field name and the id
    // prefix differ.
    target.tvSendAmount = Utils.findRequiredViewAsType(source, R.id.et_send_amount, "field 'tvSendAmount'", TextView.class);
    target.btnCreateContact = Utils.findRequiredViewAsType(source, R.id.btn_create_contact, "field 'btnCreateContact'", Button.class);
    target.llAddContact = Utils.findRequiredViewAsType(source, R.id.ll_add_contact, "field 'llAddContact'", LinearLayout.class);
    // The untyped lookup is used here because the raw View is also needed for the listener field
    // and setOnClickListener. castView then checks the type.
    view = Utils.findRequiredView(source, R.id.iv_tx_hash_qrcode, "field 'ivTxHashQrcode' and method 'onViewClicked'");
    target.ivTxHashQrcode = Utils.castView(view, R.id.iv_tx_hash_qrcode, "field 'ivTxHashQrcode'", ImageView.class);
    view7f0901cc = view;
    // Clicks that come too close together are dropped. The clicked view is passed on so that
    // onViewClicked can tell the two sources apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tx_view_in_blockchain, "field 'mTxViewInBlockchain' and method 'onViewClicked'");
    target.mTxViewInBlockchain = Utils.castView(view, R.id.tx_view_in_blockchain, "field 'mTxViewInBlockchain'", TextView.class);
    view7f0904d3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mLlQrCodeBlock = Utils.findRequiredViewAsType(source, R.id.ll_qrcode_block, "field 'mLlQrCodeBlock'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SendSuccessActivity target = this.target;
    // Nulling target first means the binding no longer refers to the activity, and any later
    // unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvImage = null;
    target.tvHintTitle = null;
    target.tvTxhash = null;
    target.tvSendAmount = null;
    target.btnCreateContact = null;
    target.llAddContact = null;
    target.ivTxHashQrcode = null;
    target.mTxViewInBlockchain = null;
    target.mLlQrCodeBlock = null;

    // The anonymous listeners capture target, so they are removed to stop the views from keeping
    // the activity reachable.
    view7f0901cc.setOnClickListener(null);
    view7f0901cc = null;
    view7f0904d3.setOnClickListener(null);
    view7f0904d3 = null;
  }
}
