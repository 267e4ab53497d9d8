/*
 * Binds the hash text and bottom layout of EosMappingActivity.MappingTxHashViewHolder to views
 * under a given root, and clears them on unbind. A lookup throws, naming the field, if its id is
 * missing or the view has the wrong type.
 */
package com.brarenia.www.ui.wallet.info;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brarenia.www.R;

public class EosMappingActivity$MappingTxHashViewHolder_ViewBinding implements Unbinder {
  private EosMappingActivity.MappingTxHashViewHolder target;

  public EosMappingActivity$MappingTxHashViewHolder_ViewBinding(
      EosMappingActivity.MappingTxHashViewHolder target, View source) {
    this.target = target;

    target.mTvEosMappingHashLoading = Utils.findRequiredViewAsType(source, R.id.tv_eos_mapping_hash_loading, "field 'mTvEosMappingHashLoading'", TextView.class);
    target.mLlLoadingBottom = Utils.findRequiredViewAsType(source, R.id.ll_loading_bottom, "field 'mLlLoadingBottom'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    EosMappingActivity.MappingTxHashViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call fail with the exception above.
    this.target = null;

    target.mTvEosMappingHashLoading = null;
    target.mLlLoadingBottom = null;
  }
}
