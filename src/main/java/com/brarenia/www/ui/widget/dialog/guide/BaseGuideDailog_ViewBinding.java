package com.brarenia.www.ui.widget.dialog.guide;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brarenia.www.R;
import com.rd.PageIndicatorView;

/**
 * Binds the guide dialog's pager, page dots, label and buttons in its inflated layout by id; the
 * dialogs that extend BaseGuideDailog are bound through it.
 */
public class BaseGuideDailog_ViewBinding implements Unbinder {
  private BaseGuideDailog target;

  public BaseGuideDailog_ViewBinding(BaseGuideDailog target, View source) {
    this.target = target;

    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
    target.mPageIndicatorView = Utils.findRequiredViewAsType(source, R.id.pageIndicatorView, "field 'mPageIndicatorView'", PageIndicatorView.class);
    target.mTvGuideLabel = Utils.findRequiredViewAsType(source, R.id.guide_label, "field 'mTvGuideLabel'", TextView.class);
    target.mBtnStart = Utils.findRequiredViewAsType(source, R.id.btn_start, "field 'mBtnStart'", Button.class);
    target.mIvClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'mIvClose'", ImageView.class);
  }

  @Override
  public void unbind() {
    BaseGuideDailog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mPageIndicatorView = null;
    target.mTvGuideLabel = null;
    target.mBtnStart = null;
    target.mIvClose = null;
  }
}
