/*
 * Binds the six view fields of NFTDetailView to children of a source view by resource id, and
 * nulls them on unbind. The one-argument constructor searches the view itself. A missing id or a
 * view of the wrong type makes findRequiredViewAsType throw with the quoted field name.
 */
package com.brarenia.www.ui.widget;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brarenia.www.R;

public class NFTDetailView_ViewBinding implements Unbinder {
  private NFTDetailView target;

  public NFTDetailView_ViewBinding(NFTDetailView target) {
    this(target, target);
  }

  public NFTDetailView_ViewBinding(NFTDetailView target, View source) {
    this.target = target;

    target.tvCoinName = Utils.findRequiredViewAsType(source, R.id.tv_coin_name, "field 'tvCoinName'", TextView.class);
    target.tvCoinType = Utils.findRequiredViewAsType(source, R.id.tv_coin_type, "field 'tvCoinType'", TextView.class);
    target.tvCoinContractAddress = Utils.findRequiredViewAsType(source, R.id.tv_coin_contractAddress, "field 'tvCoinContractAddress'", TextView.class);
    target.tvCaTitle = Utils.findRequiredViewAsType(source, R.id.tv_ca_title, "field 'tvCaTitle'", TextView.class);
    target.llCoinTokenId = Utils.findRequiredViewAsType(source, R.id.ll_coin_tokenId, "field 'llCoinTokenId'", LinearLayout.class);
    target.tvCoinTokenId = Utils.findRequiredViewAsType(source, R.id.tv_coin_tokenId, "field 'tvCoinTokenId'", TextView.class);
  }

  @Override
  public void unbind() {
    NFTDetailView target = this.target;
    // A second unbind throws; target is nulled before the fields so repeat calls reach this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the view's setters meet null fields, so unbind only once the view is no longer
    // updated.
    target.tvCoinName = null;
    target.tvCoinType = null;
    target.tvCoinContractAddress = null;
    target.tvCaTitle = null;
    target.llCoinTokenId = null;
    target.tvCoinTokenId = null;
  }
}
