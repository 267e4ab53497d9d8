/*
 * Builds a three-page guide dialog from CommonGuideFragment pages and changes the dialog title as
 * the user moves between pages. initGuideFragments adds the pages in order, which fixes the
 * positions that onGuidePageSelected maps to titles. getDefaultGuideLabelRes gives the title that
 * matches page 0, and the presenter is supplied by injection through the activity component.
 */
package com.brarenia.www.ui.widget.dialog.guide;

import android.os.Bundle;

import com.brarenia.www.R;
import com.brarenia.www.common.base.presenter.MvpPresenter;
import com.brarenia.www.di.qualifier.MultiSigInfo;
import com.brarenia.www.model.app.AppModel;
import com.brarenia.www.presenter.guide.GuideMvpPresenter;
import com.brarenia.www.ui.guide.GuideMvpView;

import javax.inject.Inject;

public class MsGuideDialog extends BaseGuideDailog {

    @Inject
    @MultiSigInfo
    GuideMvpPresenter<AppModel, GuideMvpView> mGuideMvpPresenter;

    public static MsGuideDialog newInstance() {
        Bundle args = new Bundle();
        MsGuideDialog fragment = new MsGuideDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onGuidePageSelected(int position) {
        // Positions other than 0, 1 and 2 match no case, so the title is left as it was.
        switch (position) {
            case 0:
                setGuideLabelRes(R.string.ms_guide_title_multi);
                break;
            case 1:
                setGuideLabelRes(R.string.ms_guide_title_support);
                break;
            case 2:
                setGuideLabelRes(R.string.ms_guide_title_security);
                break;
        }
    }

    @Override
    public int getDefaultGuideLabelRes() {
        return R.string.ms_guide_title_multi;
    }

    @Override
    public void initGuideFragments() {
        addGuide(CommonGuideFragment.newInstance(R.string.ms_guide_hint_multi,
                R.drawable.ic_guide_ms_multi));
        addGuide(CommonGuideFragment.newInstance(R.string.ms_guide_hint_support,
                R.drawable.ic_guide_ms_support));
        addGuide(CommonGuideFragment.newInstance(R.string.ms_guide_hint_security,
                R.drawable.ic_guide_ms_security));
    }

    @Override
    public MvpPresenter getMvpPresenter() {
        return mGuideMvpPresenter;
    }

    @Override
    public void injectComponent() {
        // With no activity component nothing is injected, and getMvpPresenter then returns null.
        if (getActivityComponent() != null) {
            getActivityComponent().inject(this);
        }
    }
}
