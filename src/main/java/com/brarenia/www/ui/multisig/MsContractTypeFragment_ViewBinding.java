/*
 * Binds the fragment's help-link layout by view id when constructed and clears it on unbind. A
 * missing or mistyped view makes the constructor throw, and a second unbind throws
 * IllegalStateException.
 */
package com.brarenia.www.ui.multisig;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brarenia.www.R;

public class MsContractTypeFragment_ViewBinding implements Unbinder {
  private MsContractTypeFragment target;

  public MsContractTypeFragment_ViewBinding(MsContractTypeFragment target, View source) {
    this.target = target;

    target.llHintKnowMore = Utils.findRequiredViewAsType(source, R.id.ll_hint_know_more, "field 'llHintKnowMore'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MsContractTypeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llHintKnowMore = null;
  }
}
