/*
 * Binds the subtitle container and the three text views of a GeneralItemView by id, and releases
 * them on unbind. The constructor throws IllegalStateException if any of the four ids is missing
 * or holds a view of the wrong class.
 */
package com.brarenia.www.ui.widget;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brarenia.www.R;

public class GeneralItemView_ViewBinding implements Unbinder {
  private GeneralItemView target;

  /**
   * Uses the view as its own search root.
   */
  public GeneralItemView_ViewBinding(GeneralItemView target) {
    this(target, target);
  }

  public GeneralItemView_ViewBinding(GeneralItemView target, View source) {
    this.target = target;

    // This view must be a LinearLayout; any other view type under this id fails the type check.
    target.llGeneralItemSubtitle = Utils.findRequiredViewAsType(source, R.id.ll_general_item_subtitle, "field 'llGeneralItemSubtitle'", LinearLayout.class);
    target.tvGeneralItemTitle = Utils.findRequiredViewAsType(source, R.id.tv_general_item_title, "field 'tvGeneralItemTitle'", TextView.class);
    target.tvGeneralItemSubtitle = Utils.findRequiredViewAsType(source, R.id.tv_general_item_subtitle, "field 'tvGeneralItemSubtitle'", TextView.class);
    target.tvGeneralItemContent = Utils.findRequiredViewAsType(source, R.id.tv_general_item_content, "field 'tvGeneralItemContent'", TextView.class);
  }

  @Override
  public void unbind() {
    // Nulling target first makes a second unbind throw rather than repeat.
    GeneralItemView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llGeneralItemSubtitle = null;
    target.tvGeneralItemTitle = null;
    target.tvGeneralItemSubtitle = null;
    target.tvGeneralItemContent = null;
  }
}
