/*
 * Shows the third fixed guide page, whose content comes entirely from its layout, so the setup
 * hooks do nothing and no presenter is returned.
 */
package com.brarenia.www.ui.widget.dialog.guide;

import android.os.Bundle;

import com.brarenia.www.R;
import com.brarenia.www.common.base.presenter.MvpPresenter;
import com.brarenia.www.ui.guide.BaseGuideFragment;

public class CwThirdGuideFragment extends BaseGuideFragment {
    @Override
    public void init(Bundle savedInstanceState) {

    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {

    }

    @Override
    public void injectComponent() {

    }

    @Override
    public MvpPresenter getMvpPresenter() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_cw_guide_third;
    }

    /**
     * The root id pairs with the layout returned above and differs for each page.
     */
    @Override
    public int getRootViewId() {
        return R.id.layout_guide_third;
    }

    /**
     * Reports guide_item and guide_hint, the same pair that every guide page in this package
     * returns to BaseGuideFragment.
     */
    @Override
    public int[] getChildViewIds() {
        return new int[]{R.id.guide_item, R.id.guide_hint};

    }
}
