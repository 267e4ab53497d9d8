/*
 * Fills the header holder's six view fields from the inflated header layout by id, and nulls them
 * on unbind. The constructor writes straight into the target's fields, so the holder can be used
 * only after binding. Unbind may run once: a second call finds the target already cleared and
 * throws.
 */
package com.brarenia.www.ui.main.send;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brarenia.www.R;

import me.grantland.widget.AutofitTextView;

public class ZeroOneFragment$HeaderViewHolder_ViewBinding implements Unbinder {
  private ZeroOneFragment.HeaderViewHolder target;

  public ZeroOneFragment$HeaderViewHolder_ViewBinding(ZeroOneFragment.HeaderViewHolder target,
      View source) {
    this.target = target;

    target.mTvSendAmount = Utils.findRequiredViewAsType(source, R.id.tv_send_amount, "field 'mTvSendAmount'", AutofitTextView.class);
    target.mTvCoinSymbolTop = Utils.findRequiredViewAsType(source, R.id.tv_coin_symbol_top, "field 'mTvCoinSymbolTop'", TextView.class);
    // The amount area is bound as a plain View with no cast, because only its click listener is
    // used.
    target.mSendAmountLayout = Utils.findRequiredView(source, R.id.fl_send_amount, "field 'mSendAmountLayout'");
    target.mTvAdd = Utils.findRequiredViewAsType(source, R.id.tv_add, "field 'mTvAdd'", TextView.class);
    target.mIvAdd = Utils.findRequiredViewAsType(source, R.id.iv_add, "field 'mIvAdd'", ImageView.class);
    target.mLlAdd = Utils.findRequiredViewAsType(source, R.id.ll_add, "field 'mLlAdd'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ZeroOneFragment.HeaderViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target before nulling the fields makes any later unbind call fail at the null
    // check above.
    this.target = null;

    target.mTvSendAmount = null;
    target.mTvCoinSymbolTop = null;
    target.mSendAmountLayout = null;
    target.mTvAdd = null;
    target.mIvAdd = null;
    target.mLlAdd = null;
  }
}
