/*
 * Looks up SettingView's left text, title, right text, arrow image, switch and divider line by id
 * and stores them in its fields, then clears them on unbind.
 */
package com.brarenia.www.common.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brarenia.www.R;

public class SettingView_ViewBinding implements Unbinder {
  private SettingView target;

  /**
   * Searches within the target itself when no other root view is given.
   */
  public SettingView_ViewBinding(SettingView target) {
    this(target, target);
  }

  public SettingView_ViewBinding(SettingView target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, when the id is absent or the view is not of the
    // requested type.
    target.mTvLeft = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'mTvLeft'", TextView.class);
    target.mTvTopTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTopTitle'", TextView.class);
    target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'mTvRight'", TextView.class);
    target.mIvRightArrow = Utils.findRequiredViewAsType(source, R.id.iv_right_arrow, "field 'mIvRightArrow'", ImageView.class);
    target.mSwitchRight = Utils.findRequiredViewAsType(source, R.id.switch_right, "field 'mSwitchRight'", Switch.class);
    // The divider is fetched as a plain View, so a view of any type with that id fits.
    target.mVLine = Utils.findRequiredView(source, R.id.v_line, "field 'mVLine'");
  }

  /**
   * Nulls each view field; a second call throws because the target reference is already cleared.
   */
  @Override
  public void unbind() {
    SettingView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvLeft = null;
    target.mTvTopTitle = null;
    target.mTvRight = null;
    target.mIvRightArrow = null;
    target.mSwitchRight = null;
    target.mVLine = null;
  }
}
