/*
 * Finds the icon and text views of a HintView by id and nulls them on unbind. A missing or wrongly
 * typed view makes the constructor throw IllegalStateException.
 */
package com.brarenia.www.ui.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brarenia.www.R;

public class HintView_ViewBinding implements Unbinder {
  private HintView target;

  /**
   * Uses the view itself as the search root.
   */
  public HintView_ViewBinding(HintView target) {
    this(target, target);
  }

  public HintView_ViewBinding(HintView target, View source) {
    this.target = target;

    target.ivHintIcon = Utils.findRequiredViewAsType(source, R.id.iv_hint_icon, "field 'ivHintIcon'", ImageView.class);
    target.tvHintText = Utils.findRequiredViewAsType(source, R.id.tv_hint_text, "field 'tvHintText'", TextView.class);
  }

  @Override
  public void unbind() {
    // Clears target first so that a second unbind throws.
    HintView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHintIcon = null;
    target.tvHintText = null;
  }
}
