/*
 * Marker view type that declares no callbacks beyond those of MvpView.
 */
package com.brarenia.www.presenter;

import com.brarenia.www.common.base.view.MvpView;

public interface EmptyMvpView extends MvpView {

}
