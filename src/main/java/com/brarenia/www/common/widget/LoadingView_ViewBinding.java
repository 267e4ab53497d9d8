/*
 * Fills LoadingView's annotated fields: the three child views by id, and the default text colour,
 * image size, drawables and strings from resources; unbind clears only the view fields.
 */
package com.brarenia.www.common.widget;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brarenia.www.R;

public class LoadingView_ViewBinding implements Unbinder {
  private LoadingView target;

  /**
   * Uses the target itself as the root to search, matching LoadingView binding itself after it
   * inflates its layout.
   */
  public LoadingView_ViewBinding(LoadingView target) {
    this(target, target);
  }

  public LoadingView_ViewBinding(LoadingView target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, when the id is absent or the view has another type.
    target.mIvLoading = Utils.findRequiredViewAsType(source, R.id.iv_loading, "field 'mIvLoading'", ImageView.class);
    target.mTvLoading = Utils.findRequiredViewAsType(source, R.id.tv_loading, "field 'mTvLoading'", TextView.class);
    target.mLlLoadingCenter = Utils.findRequiredViewAsType(source, R.id.ll_loading_center, "field 'mLlLoadingCenter'", LinearLayout.class);
    Context context = source.getContext();
    Resources res = context.getResources();
    // Resource defaults are read through the source view's context, so they follow that context's
    // theme and configuration.
    target.defaultTextColor = ContextCompat.getColor(context, R.color.black);
    target.mDefaultLoadingImgSize = res.getDimensionPixelSize(R.dimen.loading_img);
    target.mDefaultLoadingDrawable = ContextCompat.getDrawable(context, R.drawable.ic_loading);
    target.mDefaultLoadingSuccessDrawable = ContextCompat.getDrawable(context, R.drawable.ic_loading_success);
    target.mDefaultLoadingFailDrawable = ContextCompat.getDrawable(context, R.drawable.ic_loading_fail);
    target.mDefaultLoadingText = res.getString(R.string.loading);
    target.mDefaultLoadingFailText = res.getString(R.string.fail_loading);
    target.mDefaultLoadingSuccessText = res.getString(R.string.success_loading);
  }

  /**
   * Clears only the view references, leaving the default resources on the target; a second call
   * throws because target is already null.
   */
  @Override
  public void unbind() {
    LoadingView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvLoading = null;
    target.mTvLoading = null;
    target.mLlLoadingCenter = null;
  }
}
