/*
 * Shows a leasing amount together with a validator title and subtitle, in the layout from
 * getLayoutViewId. DelegationWavesDetailView_ViewBinding fills the three TextView fields.
 * setParams then writes all three strings at once, and must run only while that binding holds.
 */
package com.brarenia.www.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import butterknife.BindView;

import com.brarenia.www.R;
import com.brarenia.www.common.base.view.CustomViewGroup;

public class DelegationWavesDetailView extends CustomViewGroup {

  @BindView(R.id.tv_leasing)
  TextView tvLeasing;
  @BindView(R.id.tv_validator)
  TextView tvValidator;
  @BindView(R.id.tv_validator_subtitle)
  TextView tvValidatorSubtitle;


  public DelegationWavesDetailView(Context context) {
    super(context);
  }

  public DelegationWavesDetailView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public DelegationWavesDetailView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  public DelegationWavesDetailView(Context context, AttributeSet attrs, int defStyleAttr,
                                   int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
  }

  /**
   * Arguments map to labels in parameter order, so swapping validator and validatorSub swaps what
   * the user sees.
   */
  public void setParams(String leasing, String validator, String validatorSub) {
    tvLeasing.setText(leasing);
    tvValidator.setText(validator);
    tvValidatorSubtitle.setText(validatorSub);
  }

  @Override
  public int getLayoutViewId() {
    return R.layout.layout_delegation_waves_detail_view;
  }

  /**
   * Empty: attributes are not read.
   */
  @Override
  public void handleAttrs(AttributeSet attrs, int defStyleAttr, int defStyleRes) {

  }

  @Override
  public void initView() {

  }
}
