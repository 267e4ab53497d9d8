package com.brarenia.www.ui.widget.dialog.guide;

import android.os.Bundle;

import com.brarenia.www.R;
import com.brarenia.www.common.base.presenter.MvpPresenter;
import com.brarenia.www.model.app.AppModel;
import com.brarenia.www.presenter.guide.GuideMvpPresenter;
import com.brarenia.www.ui.guide.GuideMvpView;

import javax.inject.Inject;

/**
 * Three-page guide shown before a wallet is made cold. Its presenter keeps the cold wallet guide
 * flag, so starting marks that guide as viewed.
 */
public class ColdWalletGuideDailog extends BaseGuideDailog {

    @Inject
    GuideMvpPresenter<AppModel, GuideMvpView> mGuideMvpPresenter;

    public static ColdWalletGuideDailog newInstance() {
        Bundle args = new Bundle();
        ColdWalletGuideDailog fragment = new ColdWalletGuideDailog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onGuidePageSelected(int position) {
        // Positions follow the addGuide order in initGuideFragments.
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
        addGuide(new CwFirstGuideFragment());
        addGuide(new CwSecondGuideFragment());
        addGuide(new CwThirdGuideFragment());
    }

    @Override
    public MvpPresenter getMvpPresenter() {
        return mGuideMvpPresenter;
    }

    @Override
    public void injectComponent() {
        // With no activity component, injection is skipped and getMvpPresenter returns null.
        if (getActivityComponent() != null) {
            getActivityComponent().inject(this);
        }
    }
}
