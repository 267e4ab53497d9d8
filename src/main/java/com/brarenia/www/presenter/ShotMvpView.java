/*
 * View callbacks reporting either a saved screenshot file or a failure.
 */
package com.brarenia.www.presenter;

import com.brarenia.www.common.base.view.MvpView;

import java.io.File;

public interface ShotMvpView extends MvpView {
    void getShotSuccess(File file);

    void getShotFail();
}
