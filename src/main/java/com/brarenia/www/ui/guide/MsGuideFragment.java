/*
 * Guide page whose layout, root id and child view ids are its own. The child ids have the same
 * three entries as the cold guide page. Every setup hook is empty and no presenter is returned.
 */
package com.brarenia.www.ui.guide;

import android.os.Bundle;

import com.brarenia.www.R;
import com.brarenia.www.common.base.presenter.MvpPresenter;

public class MsGuideFragment extends BaseGuideFragment {

    @Override
    public int getLayoutId() {

        return R.layout.fragment_guide_ms;
    }

    @Override
    public int getRootViewId() {
        return R.id.layout_guide_ms;
    }

    @Override
    public int[] getChildViewIds() {
        // A fresh array on every call; the order item, hint, label is the order callers receive.
        return new int[]{
                R.id.guide_item,
                R.id.guide_hint,
                R.id.guide_label,
        };
    }

    /**
     * Nothing to inject because this page has no fields.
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
