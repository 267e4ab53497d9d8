/*
 * Guide page that returns its own layout, root view id and three child view ids; its setup hooks
 * from the base fragment are all left empty, and it exposes no presenter.
 */
package com.brarenia.www.ui.guide;

import android.os.Bundle;

import com.brarenia.www.R;
import com.brarenia.www.common.base.presenter.MvpPresenter;

public class ColdGuideFragment extends BaseGuideFragment {

    @Override
    public int getLayoutId() {

        return R.layout.fragment_guide_cold;
    }

    @Override
    public int getRootViewId() {
        return R.id.layout_guide_cold;
    }

    @Override
    public int[] getChildViewIds() {
        // A new array is built on each call, so a caller that changes it does not affect later
        // callers.
        return new int[]{
                R.id.guide_item,
                R.id.guide_hint,
                R.id.guide_label,
        };
    }

    /**
     * Empty because this page declares no fields that need injection.
     */
    @Override
    public void injectComponent() {

    }

    @Override
    public void init(Bundle savedInstanceState) {

    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {

    }

    @Override
    public MvpPresenter getMvpPresenter() {
        return null;
    }
}
