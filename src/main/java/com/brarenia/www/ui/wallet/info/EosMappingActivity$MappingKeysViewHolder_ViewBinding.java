/*
 * Connects the three view fields of EosMappingActivity.MappingKeysViewHolder to views under a
 * given root, and releases them on unbind. The constructor finds each view by id with
 * findRequiredViewAsType. That call throws, naming the quoted field, if the id is missing or the
 * view has another type. unbind nulls the same three fields.
 */
package com.brarenia.www.ui.wallet.info;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brarenia.www.R;

public class EosMappingActivity$MappingKeysViewHolder_ViewBinding implements Unbinder {
  private EosMappingActivity.MappingKeysViewHolder target;

  public EosMappingActivity$MappingKeysViewHolder_ViewBinding(
      EosMappingActivity.MappingKeysViewHolder target, View source) {
    this.target = target;

    target.mTvEosErc20AddressLoading = Utils.findRequiredViewAsType(source, R.id.tv_eos_erc20_address_loading, "field 'mTvEosErc20AddressLoading'", TextView.class);
    target.mTvEosMappingPubLoading = Utils.findRequiredViewAsType(source, R.id.tv_eos_mapping_pub_loading, "field 'mTvEosMappingPubLoading'", TextView.class);
    target.mLlLoadingBottom = Utils.findRequiredViewAsType(source, R.id.ll_loading_bottom, "field 'mLlLoadingBottom'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    EosMappingActivity.MappingKeysViewHolder target = this.target;
    // A second unbind finds target already null and throws, so the bindings can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvEosErc20AddressLoading = null;
    target.mTvEosMappingPubLoading = null;
    target.mLlLoadingBottom = null;
  }
}
