/*
 * Connects PinActivity's annotated view fields to the views in its layout and routes taps on the
 * reset text to onViewClicked. The constructor looks up each id under the given root and fails,
 * naming the quoted field, if a view is missing or has the wrong type. The one-argument form uses
 * the window's decor view as the root. unbind nulls the fields and removes the click listener, and
 * it may run only once.
 */
package com.brarenia.www.ui.pin;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brarenia.www.R;
import com.brarenia.www.common.widget.pin.IndicatorDots;
import com.brarenia.www.common.widget.pin.PinLockView;

public class PinActivity_ViewBinding implements Unbinder {
  private PinActivity target;

  /**
   * Kept only so unbind can remove the click listener set on it.
   */
  private View tvResetView;

  public PinActivity_ViewBinding(PinActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PinActivity_ViewBinding(final PinActivity target, View source) {
    this.target = target;

    View view;
    target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'mIvIcon'", ImageView.class);
    target.mTvPrompt = Utils.findRequiredViewAsType(source, R.id.tv_prompt, "field 'mTvPrompt'", TextView.class);
    target.mIndicatorDots = Utils.findRequiredViewAsType(source, R.id.indicator_dots, "field 'mIndicatorDots'", IndicatorDots.class);
    target.mPinLockView = Utils.findRequiredViewAsType(source, R.id.pin_lock_view, "field 'mPinLockView'", PinLockView.class);
    view = Utils.findRequiredView(source, R.id.tv_reset, "field 'mTvReset' and method 'onViewClicked'");
    target.mTvReset = Utils.castView(view, R.id.tv_reset, "field 'mTvReset'", TextView.class);
    tvResetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    PinActivity target = this.target;
    // A second unbind throws, because target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvIcon = null;
    target.mTvPrompt = null;
    target.mIndicatorDots = null;
    target.mPinLockView = null;
    target.mTvReset = null;

    tvResetView.setOnClickListener(null);
    tvResetView = null;
  }
}
