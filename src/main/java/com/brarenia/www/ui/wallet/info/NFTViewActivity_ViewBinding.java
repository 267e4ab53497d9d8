/*
 * Looks up five views of an NFT detail screen by resource id and stores them in the activity's
 * fields, and unbind clears those fields again. The fields stay set until unbind is called, and a
 * second unbind throws.
 */
package com.brarenia.www.ui.wallet.info;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brarenia.www.R;
import com.brarenia.www.ui.widget.NFTDetailView;

public class NFTViewActivity_ViewBinding implements Unbinder {
  private NFTViewActivity target;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set when this runs.
   */
  public NFTViewActivity_ViewBinding(NFTViewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NFTViewActivity_ViewBinding(NFTViewActivity target, View source) {
    this.target = target;

    // Each lookup fails at once if the id is missing or the view has another type, naming the
    // field in the message.
    target.ivCoinLogo = Utils.findRequiredViewAsType(source, R.id.iv_coin_logo, "field 'ivCoinLogo'", ImageView.class);
    target.ivCoinSymbol = Utils.findRequiredViewAsType(source, R.id.iv_coin_symbol, "field 'ivCoinSymbol'", TextView.class);
    target.ivCoinDescription =
        Utils.findRequiredViewAsType(source, R.id.iv_coin_description, "field 'ivCoinDescription'", TextView.class);
    target.mDetail =
        Utils.findRequiredViewAsType(source, R.id.tv_detail, "field 'mDetail'", NFTDetailView.class);
    target.mBtnGoView =
        Utils.findRequiredViewAsType(source, R.id.btn_goto_view, "field 'mBtnGoView'", Button.class);
  }

  @Override
  public void unbind() {
    NFTViewActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.ivCoinLogo = null;
    target.ivCoinSymbol = null;
    target.ivCoinDescription = null;
    target.mDetail = null;
    target.mBtnGoView = null;
  }
}
