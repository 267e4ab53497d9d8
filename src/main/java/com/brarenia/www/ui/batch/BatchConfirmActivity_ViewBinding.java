/*
 * Binds the ten views of activity_batch_confirm to the activity's @BindView fields by id, and
 * unbind sets them all back to null. The one-argument constructor uses the window's decor view as
 * the search root. Each findRequired call fails with its field description if the layout lacks
 * that id. unbind clears target before the fields, so a second call throws IllegalStateException.
 */
package com.brarenia.www.ui.batch;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brarenia.www.R;

public class BatchConfirmActivity_ViewBinding implements Unbinder {
  private BatchConfirmActivity target;

  public BatchConfirmActivity_ViewBinding(BatchConfirmActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Looks each view up under source; llPrepay and llMsName are bound as plain View, and the others
   * are cast to their field types.
   */
  public BatchConfirmActivity_ViewBinding(BatchConfirmActivity target, View source) {
    this.target = target;

    target.rvBatch = Utils.findRequiredViewAsType(source, R.id.rv_batch, "field 'rvBatch'", RecyclerView.class);
    target.tvWalletId = Utils.findRequiredViewAsType(source, R.id.tv_wallet_id, "field 'tvWalletId'", TextView.class);
    target.llPrepay = Utils.findRequiredView(source, R.id.ll_prepay, "field 'llPrepay'");
    target.tvPrepayValue = Utils.findRequiredViewAsType(source, R.id.tv_prepay_value, "field 'tvPrepayValue'", TextView.class);
    target.llMsName = Utils.findRequiredView(source, R.id.ll_ms_name, "field 'llMsName'");
    target.tvMsName = Utils.findRequiredViewAsType(source, R.id.tv_ms_name, "field 'tvMsName'", TextView.class);
    target.tvTotalAmount = Utils.findRequiredViewAsType(source, R.id.tv_total_amount, "field 'tvTotalAmount'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.tvExtraFee = Utils.findRequiredViewAsType(source, R.id.tv_batch_extra_fee, "field 'tvExtraFee'", TextView.class);
    target.btnConfirm = Utils.findRequiredViewAsType(source, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
  }

  @Override
  public void unbind() {
    BatchConfirmActivity target = this.target;
    // A null target means unbind has already run once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvBatch = null;
    target.tvWalletId = null;
    target.llPrepay = null;
    target.tvPrepayValue = null;
    target.llMsName = null;
    target.tvMsName = null;
    target.tvTotalAmount = null;
    target.tvCount = null;
    target.tvExtraFee = null;
    target.btnConfirm = null;
  }
}
