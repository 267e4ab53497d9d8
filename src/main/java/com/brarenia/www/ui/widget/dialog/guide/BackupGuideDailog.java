package com.brarenia.www.ui.widget.dialog.guide;

import android.os.Bundle;

import com.brarenia.www.R;
import com.brarenia.www.common.base.presenter.MvpPresenter;
import com.brarenia.www.model.app.AppModel;
import com.brarenia.www.presenter.guide.GuideMvpPresenter;
import com.brarenia.www.ui.guide.GuideMvpView;

import javax.inject.Inject;

/**
 * Three-page guide shown before the mnemonic is revealed for backup: write it on paper, never
 * screenshot it, keep it offline. Its presenter keeps the backup guide flag.
 */
public class BackupGuideDailog extends BaseGuideDailog {

    @Inject
    GuideMvpPresenter<AppModel, GuideMvpView> mGuideMvpPresenter;

    public static BackupGuideDailog newInstance() {
        Bundle args = new Bundle();
        BackupGuideDailog fragment = new BackupGuideDailog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onGuidePageSelected(int position) {
        // Positions follow the addGuide order in initGuideFragments.
        switch (position) {
            case 0:
                setGuideLabelRes(R.string.backup_guide_title1);
                break;
            case 1:
                setGuideLabelRes(R.string.backup_guide_title2);
                break;
            case 2:
                setGuideLabelRes(R.string.backup_guide_title3);
                break;
        }
    }

    @Override
    public int getDefaultGuideLabelRes() {
        return R.string.backup_guide_title1;
    }

    @Override
    public void initGuideFragments() {
        addGuide(CommonGuideFragment.newInstance(R.string.backup_guide_description1,
                R.drawable.ic_guide_backup_paper));
        addGuide(CommonGuideFragment.newInstance(R.string.backup_guide_description2,
                R.drawable.ic_guide_backup_screenshot));
        addGuide(CommonGuideFragment.newInstance(R.string.backup_guide_description3,
                R.drawable.ic_guide_backup_offline));
    }

    @Override
    public MvpPresenter getMvpPresenter() {
        return mGuideMvpPresenter;
    }

    @Override
    public void injectComponent() {
        if (getActivityComponent() != null) {
            getActivityComponent().inject(this);
        }
    }
}
