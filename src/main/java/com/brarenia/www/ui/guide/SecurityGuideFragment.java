/*
 * Guide page that supplies its own layout, root view id and the shared item, hint and label child
 * ids. All setup hooks are empty and no presenter is returned.
 */
package com.brarenia.www.ui.guide;

import android.os.Bundle;

import com.brarenia.www.R;
import com.brarenia.www.common.base.presenter.MvpPresenter;

public class SecurityGuideFragment extends BaseGuideFragment {

    @Override
    public int getLayoutId() {

        return R.layout.fragment_guide_security;
    }

    @Override
    public int getRootViewId() {
        return R.id.layout_guide_security;
    }

    @Override
    public int[] getChildViewIds() {
        // Built anew on every call, so a caller changing the array cannot change what later
        // callers get.
        return new int[]{
                R.id.guide_item,
                R.id.guide_hint,
                R.id.guide_label,
        };
    }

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

    /**
     * Returns null because this page has no presenter.
     */
    @Override
    public MvpPresenter getMvpPresenter() {
        return null;
    }
}
