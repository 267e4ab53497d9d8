/*
 * Looks up the three child views of a CustomizeUTXOBottomLayout by id, stores them in its
 * package-visible fields, and clears them again on unbind. Each lookup is required, so
 * construction fails if the layout lacks one of the ids or holds a view of another type there.
 */
package com.brarenia.www.ui.widget;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brarenia.www.R;

public class CustomizeUTXOBottomLayout_ViewBinding implements Unbinder {
  private CustomizeUTXOBottomLayout target;

  /**
   * Uses the layout itself as the view tree to search.
   */
  public CustomizeUTXOBottomLayout_ViewBinding(CustomizeUTXOBottomLayout target) {
    this(target, target);
  }

  public CustomizeUTXOBottomLayout_ViewBinding(CustomizeUTXOBottomLayout target, View source) {
    this.target = target;

    target.mTVUtxoSelected = Utils.findRequiredViewAsType(source, R.id.tv_utxo_selected, "field 'mTVUtxoSelected'", TextView.class);
    target.mTvUtxoChange = Utils.findRequiredViewAsType(source, R.id.tv_utxo_change, "field 'mTvUtxoChange'", TextView.class);
    target.mBtnComplete = Utils.findRequiredViewAsType(source, R.id.btn_complete, "field 'mBtnComplete'", Button.class);
  }

  @Override
  public void unbind() {
    CustomizeUTXOBottomLayout target = this.target;
    // A second unbind throws, since the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTVUtxoSelected = null;
    target.mTvUtxoChange = null;
    target.mBtnComplete = null;
  }
}
