/*
 * Looks up the four views of AssetsCoinsLayout by id and assigns them to its fields; unbind clears
 * those fields again.
 */
package com.brarenia.www.ui.main.asset;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brarenia.www.R;

public class AssetsCoinsLayout_ViewBinding implements Unbinder {
  private AssetsCoinsLayout target;

  public AssetsCoinsLayout_ViewBinding(AssetsCoinsLayout target) {
    // The layout is itself a View, so it serves as the root to search.
    this(target, target);
  }

  public AssetsCoinsLayout_ViewBinding(AssetsCoinsLayout target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, and the error message
    // names the field.
    target.mCoinLayout = Utils.findRequiredViewAsType(source, R.id.fl_coin_layout, "field 'mCoinLayout'", FrameLayout.class);
    target.mCoinMenuImageView = Utils.findRequiredViewAsType(source, R.id.iv_coin_menu, "field 'mCoinMenuImageView'", ImageView.class);
    target.mCoinMenuLayout = Utils.findRequiredViewAsType(source, R.id.fl_coin_menu, "field 'mCoinMenuLayout'", FrameLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.hrv, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    AssetsCoinsLayout target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCoinLayout = null;
    target.mCoinMenuImageView = null;
    target.mCoinMenuLayout = null;
    target.mRecyclerView = null;
  }
}
