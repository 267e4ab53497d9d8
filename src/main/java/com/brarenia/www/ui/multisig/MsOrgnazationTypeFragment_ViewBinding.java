/*
 * Uses ButterKnife to bind the fragment's "know more" row under the given root view, and clears it
 * on unbind. A missing or wrongly typed view throws at bind time, and a second unbind throws
 * because the target is cleared.
 */
package com.brarenia.www.ui.multisig;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brarenia.www.R;

public class MsOrgnazationTypeFragment_ViewBinding implements Unbinder {
  private MsOrgnazationTypeFragment target;

  public MsOrgnazationTypeFragment_ViewBinding(MsOrgnazationTypeFragment target, View source) {
    this.target = target;

    target.llHintKnowMore = Utils.findRequiredViewAsType(source, R.id.ll_hint_know_more, "field 'llHintKnowMore'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MsOrgnazationTypeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llHintKnowMore = null;
  }
}
