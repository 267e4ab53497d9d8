/*
 * Marker view type for the PIN screen, adding nothing to MvpView.
 */
package com.brarenia.www.ui.pin;

import com.brarenia.www.common.base.view.MvpView;

public interface PinMvpView extends MvpView {
}
