/*
 * Butter Knife binding that looks up the fragment's eight views by id in the inflated layout and
 * assigns them to the fragment's fields, then nulls them all again on unbind.
 */
package com.brarenia.www.ui.wallet.info;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brarenia.www.R;
import com.brarenia.www.ui.widget.LineChartView;

public class LineViewFragment_ViewBinding implements Unbinder {
  private LineViewFragment target;

  public LineViewFragment_ViewBinding(LineViewFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is absent or the view has a different type, so layout
    // and field declarations must stay in step.
    target.mTvValue = Utils.findRequiredViewAsType(source, R.id.tv_value, "field 'mTvValue'", TextView.class);
    target.mTvChangePercent = Utils.findRequiredViewAsType(source, R.id.tv_change_percent, "field 'mTvChangePercent'", TextView.class);
    target.mTvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'mTvNoData'", TextView.class);
    target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.rg_line, "field 'mRadioGroup'", RadioGroup.class);
    target.mLcvLine = Utils.findRequiredViewAsType(source, R.id.lcv_line, "field 'mLcvLine'", LineChartView.class);
    target.mIvArrow = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field 'mIvArrow'", ImageView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.pb_loading, "field 'mProgressBar'", ProgressBar.class);
    target.mLineTopLayout = Utils.findRequiredViewAsType(source, R.id.fl_line_top, "field 'mLineTopLayout'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    LineViewFragment target = this.target;
    // Unbinding twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvValue = null;
    target.mTvChangePercent = null;
    target.mTvNoData = null;
    target.mRadioGroup = null;
    target.mLcvLine = null;
    target.mIvArrow = null;
    target.mProgressBar = null;
    target.mLineTopLayout = null;
  }
}
