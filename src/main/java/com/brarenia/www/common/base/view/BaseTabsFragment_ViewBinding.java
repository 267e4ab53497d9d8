/*
 * Butter Knife binding that fills a BaseTabsFragment's tabs and viewPager fields from the inflated
 * root view and nulls them again on unbind. A second unbind call throws IllegalStateException,
 * because target has already been cleared.
 */
package com.brarenia.www.common.base.view;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brarenia.www.R;
import com.google.android.material.tabs.TabLayout;

public class BaseTabsFragment_ViewBinding implements Unbinder {
  private BaseTabsFragment target;

  public BaseTabsFragment_ViewBinding(BaseTabsFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing or the view has another type, so the
    // layout must contain both ids.
    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    BaseTabsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabs = null;
    target.viewPager = null;
  }
}
