/*
 * Looks up the three child views of a MsTxOwnerView by resource id and stores them in its fields,
 * then clears those fields on unbind. Each lookup uses findRequiredViewAsType, which throws when
 * the id is absent or the view has another type, and the quoted field name goes into that message.
 */
package com.brarenia.www.ui.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brarenia.www.R;

public class MsTxOwnerView_ViewBinding implements Unbinder {
  private MsTxOwnerView target;

  public MsTxOwnerView_ViewBinding(MsTxOwnerView target) {
    // The view itself is the search root, so its layout must already be inflated when this runs.
    this(target, target);
  }

  public MsTxOwnerView_ViewBinding(MsTxOwnerView target, View source) {
    this.target = target;

    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'mTvStatus'", TextView.class);
    target.mIvRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'mIvRight'", ImageView.class);
  }

  @Override
  public void unbind() {
    MsTxOwnerView target = this.target;
    // A second unbind throws instead of being ignored; target is nulled before the fields, so any
    // repeat call hits this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvName = null;
    target.mTvStatus = null;
    target.mIvRight = null;
  }
}
