/*
 * Shows one guide page whose hint text and picture are chosen by the caller. newInstance packs a
 * string resource id and a drawable resource id into the arguments Bundle, and
 * onBeforeSetContentLayout copies them into fields. initView then applies them to the two views
 * bound from the page layout, so the arguments have to be read into the fields before initView
 * runs.
 */
package com.brarenia.www.ui.widget.dialog.guide;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.brarenia.www.R;
import com.brarenia.www.common.base.presenter.MvpPresenter;
import com.brarenia.www.ui.guide.BaseGuideFragment;

public class CommonGuideFragment extends BaseGuideFragment {

    /**
     * Bundle keys shared by newInstance and onBeforeSetContentLayout; a value only round-trips if
     * both sides use the same key.
     */
    private static final String HINT_TEXT_RESID = "hint_text_resid";
    private static final String ITEM_DRAWABLERES = "item_drawable_res";
    private int mHintTextRes;
    private int mItemDrawableRes;
    @BindView(R.id.guide_hint)
    TextView mGuideHint;
    @BindView(R.id.guide_item)
    ImageView mGuideItem;

    public static CommonGuideFragment newInstance(int hintTextRes,
                                                  int itemDrawableRes) {
        Bundle args = new Bundle();
        args.putInt(HINT_TEXT_RESID, hintTextRes);
        args.putInt(ITEM_DRAWABLERES, itemDrawableRes);
        CommonGuideFragment fragment = new CommonGuideFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onBeforeSetContentLayout() {
        super.onBeforeSetContentLayout();
        // Without arguments both fields keep their default of 0, and a key absent from the Bundle
        // also reads back as 0.
        if (getArguments() != null) {
            mItemDrawableRes = getArguments().getInt(ITEM_DRAWABLERES);
            mHintTextRes = getArguments().getInt(HINT_TEXT_RESID);
        }
    }

    @Override
    public int[] getChildViewIds() {
        return new int[]{R.id.guide_item, R.id.guide_hint};
    }

    @Override
    public void initView() {
        mGuideHint.setText(mHintTextRes);
        mGuideItem.setImageResource(mItemDrawableRes);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_common_guide;
    }

    /**
     * No presenter backs this page, and the empty hooks below leave nothing else to set up or
     * inject.
     */
    @Override
    public MvpPresenter getMvpPresenter() {
        return null;
    }

    @Override
    public void init(Bundle savedInstanceState) {

    }

    @Override
    public void initData() {

    }

    @Override
    public void injectComponent() {

    }

    @Override
    public int getRootViewId() {
        return R.id.layout_common_guide;
    }
}
