/*
 * Shows one claimable value in the layout named by getLayoutViewId.
 * DelegationNeoDetailView_ViewBinding fills its only TextView, so setParams works only while that
 * binding is held. The string is shown as given, with no formatting.
 */
package com.brarenia.www.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import butterknife.BindView;

import com.brarenia.www.R;
import com.brarenia.www.common.base.view.CustomViewGroup;

public class DelegationNeoDetailView extends CustomViewGroup {

  @BindView(R.id.tv_claimable)
  TextView tvClaimable;


  public DelegationNeoDetailView(Context context) {
    super(context);
  }

  public DelegationNeoDetailView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public DelegationNeoDetailView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  public DelegationNeoDetailView(Context context, AttributeSet attrs, int defStyleAttr,
                                 int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
  }

  /**
   * Replaces the previous text on each call.
   */
  public void setParams(String claimable) {
    tvClaimable.setText(claimable);
  }

  @Override
  public int getLayoutViewId() {
    return R.layout.layout_delegation_neo_detail_view;
  }

  /**
   * Empty: XML attributes and style arguments are ignored here.
   */
  @Override
  public void handleAttrs(AttributeSet attrs, int defStyleAttr, int defStyleRes) {

  }

  @Override
  public void initView() {

  }
}
