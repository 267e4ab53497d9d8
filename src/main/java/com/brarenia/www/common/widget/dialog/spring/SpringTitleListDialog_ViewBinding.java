/*
 * Butter Knife binding for the list dialog's title: the parent binding handles the list dialog's
 * own views first, then this one finds the title TextView, throwing if the id is absent or of the
 * wrong type; unbind clears the title field and then defers to the parent.
 */
package com.brarenia.www.common.widget.dialog.spring;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.brarenia.www.R;
import com.brarenia.www.common.widget.dialog.list.ListDialog_ViewBinding;

public class SpringTitleListDialog_ViewBinding extends ListDialog_ViewBinding {
  private SpringTitleListDialog target;

  @UiThread
  public SpringTitleListDialog_ViewBinding(SpringTitleListDialog target, View source) {
    super(target, source);

    this.target = target;

    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.tv_dialog_title, "field 'mTitleView'", TextView.class);
  }

  @Override
  public void unbind() {
    SpringTitleListDialog target = this.target;
    // A second unbind throws, since target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleView = null;

    super.unbind();
  }
}
