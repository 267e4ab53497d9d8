/*
 * Marker view for the speed test; it adds no callbacks beyond MvpView.
 */
package com.brarenia.www.presenter;

import com.brarenia.www.common.base.view.MvpView;

public interface TestNetSpeedMvpView extends MvpView {
}
