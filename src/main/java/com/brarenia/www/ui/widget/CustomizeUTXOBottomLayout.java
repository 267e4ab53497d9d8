/*
 * Shows two text lines for the selected and change amounts above a completion button, and lets the
 * owner set both texts, the button's click listener and its enabled state.
 * CustomizeUTXOBottomLayout_ViewBinding fills the three view fields from the layout named in
 * getLayoutViewId. Every setter dereferences those fields, so setters work only while that binding
 * is in place. Each setter returns this, so calls can be chained.
 */
package com.brarenia.www.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.brarenia.www.R;
import com.brarenia.www.common.base.view.CustomViewGroup;

public class CustomizeUTXOBottomLayout extends CustomViewGroup {

  @BindView(R.id.tv_utxo_selected)
  TextView mTVUtxoSelected;
  @BindView(R.id.tv_utxo_change)
  TextView mTvUtxoChange;
  @BindView(R.id.btn_complete)
  Button mBtnComplete;

  public CustomizeUTXOBottomLayout(Context context) {
    super(context);
  }

  public CustomizeUTXOBottomLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public CustomizeUTXOBottomLayout(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  public CustomizeUTXOBottomLayout(Context context, AttributeSet attrs,
                                   int defStyleAttr,
                                   int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
  }

  /**
   * Replaces any listener set earlier; passing null removes click handling, as
   * View.setOnClickListener does.
   */
  public CustomizeUTXOBottomLayout setOnCompleteBtnClickLisenter(View.OnClickListener listener) {
    mBtnComplete.setOnClickListener(listener);
    return this;
  }

  public CustomizeUTXOBottomLayout setSelectedAndChange(String select, String change) {
    mTVUtxoSelected.setText(select);
    mTvUtxoChange.setText(change);
    return this;
  }

  public CustomizeUTXOBottomLayout setBtnEnabled(boolean enabled) {
    mBtnComplete.setEnabled(enabled);
    return this;
  }

  @Override
  public int getLayoutViewId() {
    return R.layout.layout_customize_utxo_bottom;
  }

  /**
   * Left empty, so XML attributes and style arguments are ignored.
   */
  @Override
  public void handleAttrs(AttributeSet attrs, int defStyleAttr, int defStyleRes) {

  }

  @Override
  public void initView() {

  }
}
