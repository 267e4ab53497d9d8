/*
 * Displays the fixed layout returned by getLayoutViewId, with no bound views, setters or attribute
 * handling. All four constructors only pass their arguments through to CustomViewGroup.
 */
package com.brarenia.www.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.brarenia.www.R;
import com.brarenia.www.common.base.view.CustomViewGroup;

public class DonationPreDetailView extends CustomViewGroup {


  public DonationPreDetailView(Context context) {
    super(context);
  }

  public DonationPreDetailView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public DonationPreDetailView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  public DonationPreDetailView(Context context, AttributeSet attrs, int defStyleAttr,
                               int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
  }

  @Override
  public int getLayoutViewId() {
    return R.layout.layout_donation_pre_detail_view;
  }

  /**
   * Empty, as is initView, so the class adds no behavior of its own to the layout.
   */
  @Override
  public void handleAttrs(AttributeSet attrs, int defStyleAttr, int defStyleRes) {

  }

  @Override
  public void initView() {

  }
}
