/*
 * Shows two values, claimable and granted, in the layout from getLayoutViewId.
 * DelegationOntDetailView_ViewBinding fills both TextView fields. setParams writes both of them
 * together, so it must be called while that binding is in place.
 */
package com.brarenia.www.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import butterknife.BindView;

import com.brarenia.www.R;
import com.brarenia.www.common.base.view.CustomViewGroup;

public class DelegationOntDetailView extends CustomViewGroup {

  @BindView(R.id.tv_claimable)
  TextView tvClaimable;
  @BindView(R.id.tv_granted)
  TextView tvGranted;


  public DelegationOntDetailView(Context context) {
    super(context);
  }

  public DelegationOntDetailView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public DelegationOntDetailView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  public DelegationOntDetailView(Context context, AttributeSet attrs, int defStyleAttr,
                                 int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
  }

  /**
   * Both labels are overwritten on every call; to keep one unchanged, pass its current text.
   */
  public void setParams(String claimable, String granted) {
    tvClaimable.setText(claimable);
    tvGranted.setText(granted);
  }

  @Override
  public int getLayoutViewId() {
    return R.layout.layout_delegation_ont_detail_view;
  }

  /**
   * Empty: no attributes are read.
   */
  @Override
  public void handleAttrs(AttributeSet attrs, int defStyleAttr, int defStyleRes) {

  }

  @Override
  public void initView() {

  }
}
