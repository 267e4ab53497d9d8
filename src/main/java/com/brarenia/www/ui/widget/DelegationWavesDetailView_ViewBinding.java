/*
 * Fills, and later clears, the leasing, validator and validator subtitle TextViews of a
 * DelegationWavesDetailView, matching each field to a layout id.
 */
package com.brarenia.www.ui.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brarenia.www.R;

public class DelegationWavesDetailView_ViewBinding implements Unbinder {
  private DelegationWavesDetailView target;

  /**
   * Searches the layout itself for the three ids.
   */
  public DelegationWavesDetailView_ViewBinding(DelegationWavesDetailView target) {
    this(target, target);
  }

  public DelegationWavesDetailView_ViewBinding(DelegationWavesDetailView target, View source) {
    this.target = target;

    target.tvLeasing = Utils.findRequiredViewAsType(source, R.id.tv_leasing, "field 'tvLeasing'", TextView.class);
    target.tvValidator = Utils.findRequiredViewAsType(source, R.id.tv_validator, "field 'tvValidator'", TextView.class);
    // Each lookup fails with an exception if its id is missing or the view there is not a
    // TextView.
    target.tvValidatorSubtitle = Utils.findRequiredViewAsType(source, R.id.tv_validator_subtitle, "field 'tvValidatorSubtitle'", TextView.class);
  }

  @Override
  public void unbind() {
    DelegationWavesDetailView target = this.target;
    // Unbinding twice throws, since the first call nulls target before clearing the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLeasing = null;
    target.tvValidator = null;
    target.tvValidatorSubtitle = null;
  }
}
