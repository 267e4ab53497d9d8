/*
 * Assigns the four views of CurrencySelectActivity by id, searching the window's decor view unless
 * another root is given, and unbind sets them back to null.
 */
package com.brarenia.www.ui.main.my;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brarenia.www.R;
import com.mcxtzhang.indexlib.IndexBar.widget.IndexBar;

public class CurrencySelectActivity_ViewBinding implements Unbinder {
  private CurrencySelectActivity target;

  public CurrencySelectActivity_ViewBinding(CurrencySelectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CurrencySelectActivity_ViewBinding(CurrencySelectActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has a different type, naming the field
    // in the message.
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEtSearch'", EditText.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_currency, "field 'mRecyclerView'", RecyclerView.class);
    target.mIndexBar = Utils.findRequiredViewAsType(source, R.id.index_bar, "field 'mIndexBar'", IndexBar.class);
    target.mTvIndexHint = Utils.findRequiredViewAsType(source, R.id.tv_index_hint, "field 'mTvIndexHint'", TextView.class);
  }

  @Override
  public void unbind() {
    CurrencySelectActivity target = this.target;
    // A second unbind throws, since the first call already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtSearch = null;
    target.mRecyclerView = null;
    target.mIndexBar = null;
    target.mTvIndexHint = null;
  }
}
