/*
 * Guide page with its own layout and root id. Its first child id names a group, where the other
 * guide pages name a single item. It also keeps timing constants and a list of per-item view ids,
 * but its setup hooks are empty, it returns no presenter, and onViewCreated only defers to the
 * base fragment.
 */
package com.brarenia.www.ui.guide;

import android.os.Bundle;
import android.view.View;

import com.brarenia.www.R;
import com.brarenia.www.common.base.presenter.MvpPresenter;

public class MultiGuideFragment extends BaseGuideFragment {

    final long ANIMATION_DURATION = 500;
    final long ANIMATION_OFFSET = 200;

    /**
     * Six per-item view ids, one for each coin entry in the multi layout, kept separate from the
     * ids returned by getChildViewIds.
     */
    private int[] mAnimationViewIds = new int[]{
            R.id.guide_item_xrp,
            R.id.guide_item_ltc,
            R.id.guide_item_btc,
            R.id.guide_item_eth,
            R.id.guide_item_eos,
            R.id.guide_item_dcr,
    };

    public MultiGuideFragment() {
    }

    @Override
    public int getLayoutId() {

        return R.layout.fragment_guide_multi;
    }

    @Override
    public int getRootViewId() {
        return R.id.layout_guide_multi;
    }

    @Override
    public int[] getChildViewIds() {
        // guide_group takes the first slot, which the other guide pages fill with guide_item; hint
        // and label follow in the same order.
        return new int[]{
                R.id.guide_group,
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

    @Override
    public MvpPresenter getMvpPresenter() {
        return null;
    }

    /**
     * Calls only the base implementation, so view setup behaves exactly as in the inherited
     * onViewCreated.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

}
