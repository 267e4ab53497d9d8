/*
 * Contract for guide presenters: one getter and one setter for a single viewed flag.
 * BkGuidePresenter, CwGuidePresenter and MsGuidePresenter implement it.
 */
package com.brarenia.www.presenter.guide;

import com.brarenia.www.common.base.presenter.MvpPresenter;
import com.brarenia.www.model.app.AppModel;
import com.brarenia.www.ui.guide.GuideMvpView;

public interface GuideMvpPresenter<M extends AppModel, V extends GuideMvpView>
        extends MvpPresenter<V> {

    boolean getGuideViewed();

    void setGuideView(boolean isViewed);
}
