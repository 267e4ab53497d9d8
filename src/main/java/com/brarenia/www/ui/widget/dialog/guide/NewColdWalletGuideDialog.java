/*
 * Builds a three-page guide dialog from CommonGuideFragment pages, each pairing a description
 * string with a picture, and switches the dialog title when a page is selected. The order of the
 * addGuide calls fixes page positions 0 to 2, which onGuidePageSelected maps to titles. The
 * default title is the one for page 0, and the presenter comes from the activity component through
 * injection.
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

public class NewColdWalletGuideDialog extends BaseGuideDailog {
    @Inject
    @MultiSigInfo
    GuideMvpPresenter<AppModel, GuideMvpView> mGuideMvpPresenter;

    public static NewColdWalletGuideDialog newInstance() {
        Bundle args = new Bundle();
        NewColdWalletGuideDialog fragment = new NewColdWalletGuideDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onGuidePageSelected(int position) {
        // A position outside 0 to 2 matches no case and leaves the title unchanged.
        switch (position) {
            case 0:
                setGuideLabelRes(R.string.cold_wallet_guide_title1);
                break;
            case 1:
                setGuideLabelRes(R.string.cold_wallet_guide_title2);
                break;
            case 2:
                setGuideLabelRes(R.string.cold_wallet_guide_title3);
                break;
        }
    }


    @Override
    public int getDefaultGuideLabelRes() {
        return R.string.cold_wallet_guide_title1;
    }

    @Override
    public void initGuideFragments() {
        addGuide(CommonGuideFragment.newInstance(R.string.cold_wallet_guide_description1,
                R.drawable.ic_cold_snow));
        addGuide(CommonGuideFragment.newInstance(R.string.cold_wallet_guide_description2,
                R.drawable.ic_cold_watchphone));
        addGuide(CommonGuideFragment.newInstance(R.string.cold_wallet_guide_description3,
                R.drawable.ic_cold_scan));

        // Assigned 3, which matches the three addGuide calls above.
        totalPages = 3;
    }

    @Override
    public MvpPresenter getMvpPresenter() {
        return mGuideMvpPresenter;
    }

    @Override
    public void injectComponent() {
        // Without an activity component the presenter field stays null.
        if (getActivityComponent() != null) {
            getActivityComponent().inject(this);
        }
    }
}
