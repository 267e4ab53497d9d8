/*
 * Points MainActivity's tab bar, its three tabs and its ViewPager at views found by id under a
 * root view, and clears those fields again on unbind. The one-argument constructor uses the
 * window's decor view as the root. It must therefore run after the activity's content view is set,
 * or the lookups fail.
 */
package com.brarenia.www.ui.main;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brarenia.www.R;
import com.isanwenyu.tabview.TabGroup;
import com.isanwenyu.tabview.TabView;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is of another class, and the quoted
    // field name goes into that error.
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'mTabLayout'", TabGroup.class);
    target.mTabAsset = Utils.findRequiredViewAsType(source, R.id.tab_asset, "field 'mTabAsset'", TabView.class);
    target.mTabContact = Utils.findRequiredViewAsType(source, R.id.tab_contact, "field 'mTabContact'", TabView.class);
    target.mTabSetting = Utils.findRequiredViewAsType(source, R.id.tab_setting, "field 'mTabSetting'", TabView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
  }

  /**
   * Works once: the first call clears target and the five fields. A second call finds target null
   * and throws IllegalStateException.
   */
  @Override
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mTabAsset = null;
    target.mTabContact = null;
    target.mTabSetting = null;
    target.mViewPager = null;
  }
}
