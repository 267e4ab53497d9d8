/*
 * Binds the search box, its icon and its text field from the fragment's inflated view into the
 * fragment's fields, and clears them again on unbind. Each lookup is required, so a layout without
 * any of these ids makes construction fail.
 */
package com.brarenia.www.ui.wallet.info;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brarenia.www.R;

public class AddAssetsFragment_ViewBinding implements Unbinder {
  private AddAssetsFragment target;

  public AddAssetsFragment_ViewBinding(AddAssetsFragment target, View source) {
    this.target = target;

    target.mSearchBox = Utils.findRequiredViewAsType(source, R.id.ll_search_box, "field 'mSearchBox'", LinearLayout.class);
    target.mSearchIcon = Utils.findRequiredViewAsType(source, R.id.iv_search_icon, "field 'mSearchIcon'", ImageView.class);
    target.mSearchView = Utils.findRequiredViewAsType(source, R.id.searchView, "field 'mSearchView'", EditText.class);
  }

  @Override
  public void unbind() {
    AddAssetsFragment target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSearchBox = null;
    target.mSearchIcon = null;
    target.mSearchView = null;
  }
}
