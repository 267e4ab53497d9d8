/*
 * Binds the search field, the cancel text and a blank view of a SearchTokenFragment from a given
 * root view, and unbind clears them; a second unbind throws.
 */
package com.brarenia.www.ui.wallet.info;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brarenia.www.R;

public class SearchTokenFragment_ViewBinding implements Unbinder {
  private SearchTokenFragment target;

  /**
   * There is no decor-view constructor here, so the caller must supply the root view.
   */
  public SearchTokenFragment_ViewBinding(SearchTokenFragment target, View source) {
    this.target = target;

    target.mSearchView = Utils.findRequiredViewAsType(source, R.id.searchView, "field 'mSearchView'", EditText.class);
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.action_cancel, "field 'tvCancel'", TextView.class);
    // Bound as a plain View, so only the id is checked, not the type.
    target.vBlank = Utils.findRequiredView(source, R.id.v_blank, "field 'vBlank'");
  }

  @Override
  public void unbind() {
    SearchTokenFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mSearchView = null;
    target.tvCancel = null;
    target.vBlank = null;
  }
}
