/*
 * Assigns mTvName, mTvStatus and mIvRight of a TxOwnerView from its layout and nulls them on
 * unbind. A missing or mistyped id throws during construction. A second unbind throws
 * IllegalStateException because the target is cleared first.
 */
package com.brarenia.www.ui.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brarenia.www.R;

public class TxOwnerView_ViewBinding implements Unbinder {
  private TxOwnerView target;

  /**
   * The target view is its own search root.
   */
  public TxOwnerView_ViewBinding(TxOwnerView target) {
    this(target, target);
  }

  public TxOwnerView_ViewBinding(TxOwnerView target, View source) {
    this.target = target;

    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'mTvStatus'", TextView.class);
    target.mIvRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'mIvRight'", ImageView.class);
  }

  @Override
  public void unbind() {
    TxOwnerView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvName = null;
    target.mTvStatus = null;
    target.mIvRight = null;
  }
}
