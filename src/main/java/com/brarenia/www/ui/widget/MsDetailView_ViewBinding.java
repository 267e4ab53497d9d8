/*
 * Connects each @BindView field of MsDetailView to its view, found by id under a root view, and
 * releases the fields again in unbind. The constructor must run before the widget uses these
 * fields, and unbind may run only once per binding.
 */
package com.brarenia.www.ui.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brarenia.www.R;

public class MsDetailView_ViewBinding implements Unbinder {
  private MsDetailView target;

  /**
   * Uses the widget itself as the root to search for the views.
   */
  public MsDetailView_ViewBinding(MsDetailView target) {
    this(target, target);
  }

  public MsDetailView_ViewBinding(MsDetailView target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the id is missing from the hierarchy
    // or the view has the wrong type.
    target.mLLMsAddress = Utils.findRequiredViewAsType(source, R.id.ll_ms_address, "field 'mLLMsAddress'", LinearLayout.class);
    target.mTvMsAddress = Utils.findRequiredViewAsType(source, R.id.tv_ms_address, "field 'mTvMsAddress'", TextView.class);
    target.mLLTopHint = Utils.findRequiredViewAsType(source, R.id.ll_top_hint, "field 'mLLTopHint'", LinearLayout.class);
    target.mLLTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'mLLTop'", LinearLayout.class);
    target.mTvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'mTvHint'", TextView.class);
    // mVLine is declared as a plain View, so no type check is requested.
    target.mVLine = Utils.findRequiredView(source, R.id.v_line, "field 'mVLine'");
    target.mTvMsMode = Utils.findRequiredViewAsType(source, R.id.tv_ms_mode, "field 'mTvMsMode'", TextView.class);
    target.mTvMsName = Utils.findRequiredViewAsType(source, R.id.tv_ms_name, "field 'mTvMsName'", TextView.class);
    target.mTvMsVersion = Utils.findRequiredViewAsType(source, R.id.tv_ms_version, "field 'mTvMsVersion'", TextView.class);
    target.mTvMsDesc = Utils.findRequiredViewAsType(source, R.id.tv_ms_desc, "field 'mTvMsDesc'", TextView.class);
    target.mTvPartiTitle = Utils.findRequiredViewAsType(source, R.id.tv_parti_title, "field 'mTvPartiTitle'", TextView.class);
    target.mLlMsPartiContainer = Utils.findRequiredViewAsType(source, R.id.ll_ms_parti_container, "field 'mLlMsPartiContainer'", LinearLayout.class);
    target.mTvMsContractAddress = Utils.findRequiredViewAsType(source, R.id.tv_ms_contract_address, "field 'mTvMsContractAddress'", TextView.class);
    target.mLLMsContractAddress = Utils.findRequiredViewAsType(source, R.id.ll_ms_contract_address, "field 'mLLMsContractAddress'", LinearLayout.class);
    target.mIvArrow = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field 'mIvArrow'", ImageView.class);
  }

  @Override
  public void unbind() {
    MsDetailView target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every bound field so the widget no longer holds the views; after this, widget methods
    // that use them, such as show or setMsEntity, throw NullPointerException.
    target.mLLMsAddress = null;
    target.mTvMsAddress = null;
    target.mLLTopHint = null;
    target.mLLTop = null;
    target.mTvHint = null;
    target.mVLine = null;
    target.mTvMsMode = null;
    target.mTvMsName = null;
    target.mTvMsVersion = null;
    target.mTvMsDesc = null;
    target.mTvPartiTitle = null;
    target.mLlMsPartiContainer = null;
    target.mTvMsContractAddress = null;
    target.mLLMsContractAddress = null;
    target.mIvArrow = null;
  }
}
