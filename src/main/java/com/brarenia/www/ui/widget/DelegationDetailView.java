/*
 * Displays a delegation summary of five text values: available, delegated, unbonding and rewards
 * amounts, plus a validator address. DelegationDetailView_ViewBinding fills the five TextView
 * fields from the layout given by getLayoutViewId. The two setters only copy strings into those
 * fields, so they must run after binding and before unbind. The values arrive already formatted;
 * nothing here parses or checks them.
 */
package com.brarenia.www.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import butterknife.BindView;

import com.brarenia.www.R;
import com.brarenia.www.common.base.view.CustomViewGroup;

public class DelegationDetailView extends CustomViewGroup {


  @BindView(R.id.tv_available)
  TextView tvAvailable;
  @BindView(R.id.tv_delegated)
  TextView tvDelegated;
  @BindView(R.id.tv_unbonding)
  TextView tvUnbonding;
  @BindView(R.id.tv_rewards)
  TextView tvRewards;
  @BindView(R.id.tv_validator)
  TextView tvValidator;

  public DelegationDetailView(Context context) {
    super(context);
  }

  public DelegationDetailView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public DelegationDetailView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  public DelegationDetailView(Context context, AttributeSet attrs, int defStyleAttr,
                              int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
  }

  /**
   * Writes four labels in one call. setValidator is separate, so the validator line keeps its old
   * text until that method is called.
   */
  public void setParams(String available, String delegated, String unbonding, String rewards) {
    tvAvailable.setText(available);
    tvDelegated.setText(delegated);
    tvUnbonding.setText(unbonding);
    tvRewards.setText(rewards);
  }

  public void setValidator(String validatorAddress) {
    tvValidator.setText(validatorAddress);
  }

  @Override
  public int getLayoutViewId() {
    return R.layout.layout_delegation_detail_view;
  }

  @Override
  public void handleAttrs(AttributeSet attrs, int defStyleAttr, int defStyleRes) {

  }

  @Override
  public void initView() {

  }
}
