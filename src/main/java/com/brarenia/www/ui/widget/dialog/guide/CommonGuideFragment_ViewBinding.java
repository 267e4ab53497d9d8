/*
 * Connects CommonGuideFragment's two view fields to views found by id in an inflated layout, and
 * later disconnects them.
 */
package com.brarenia.www.ui.widget.dialog.guide;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brarenia.www.R;

public class CommonGuideFragment_ViewBinding implements Unbinder {
  private CommonGuideFragment target;

  public CommonGuideFragment_ViewBinding(CommonGuideFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view found is not of the stated
    // type.
    target.mGuideHint = Utils.findRequiredViewAsType(source, R.id.guide_hint, "field 'mGuideHint'", TextView.class);
    target.mGuideItem = Utils.findRequiredViewAsType(source, R.id.guide_item, "field 'mGuideItem'", ImageView.class);
  }

  @Override
  public void unbind() {
    CommonGuideFragment target = this.target;
    // Clearing target first makes a second unbind call throw instead of repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGuideHint = null;
    target.mGuideItem = null;
  }
}
