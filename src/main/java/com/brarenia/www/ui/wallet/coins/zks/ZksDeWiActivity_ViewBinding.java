/*
 * Looks up four views of a ZksDeWiActivity by resource id, stores them in the activity's fields,
 * and clears those fields again in unbind. The one-argument constructor uses the window's decor
 * view as the root, so it has to run after the activity's content view is set. The two-argument
 * form accepts any root view whose hierarchy holds these ids.
 */
package com.brarenia.www.ui.wallet.coins.zks;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brarenia.www.R;
import com.brarenia.www.ui.widget.ZksDeWiDetailView;

public class ZksDeWiActivity_ViewBinding implements Unbinder {
  private ZksDeWiActivity target;

  public ZksDeWiActivity_ViewBinding(ZksDeWiActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ZksDeWiActivity_ViewBinding(ZksDeWiActivity target, View source) {
    this.target = target;

    // Each required lookup throws if its id is missing under the source view, or if the view found
    // is not of the requested class.
    target.btnNext = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'btnNext'", Button.class);
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
    // The field ivDetail is bound from R.id.tv_detail and typed as ZksDeWiDetailView. The layout
    // element with that id must be that class or a subclass of it.
    target.ivDetail = Utils.findRequiredViewAsType(source, R.id.tv_detail, "field 'ivDetail'", ZksDeWiDetailView.class);
    target.mTvHintWhy = Utils.findRequiredViewAsType(source, R.id.tv_hint_why, "field 'mTvHintWhy'", TextView.class);
  }

  @Override
  public void unbind() {
    ZksDeWiActivity target = this.target;
    // A second unbind throws instead of doing nothing, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnNext = null;
    target.ivLogo = null;
    target.ivDetail = null;
    target.mTvHintWhy = null;
  }
}
