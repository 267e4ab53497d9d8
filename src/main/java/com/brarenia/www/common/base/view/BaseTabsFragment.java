package com.brarenia.www.common.base.view;

import androidx.viewpager.widget.ViewPager;

import com.brarenia.www.common.base.presenter.MvpPresenter;
import com.google.android.material.tabs.TabLayout;

/**
 * A fragment whose layout holds a tab strip (R.id.tabs) over pages (R.id.viewPager); the strip
 * follows the pager once the subclass has set the pager's adapter in initView.
 */
public abstract class BaseTabsFragment<P extends MvpPresenter> extends BaseFragment<P> {

    TabLayout tabs;

    ViewPager viewPager;

    @Override
    public void initData() {
        tabs.setupWithViewPager(viewPager);
    }

}
