/*
 * Marker view type with no callbacks. GetMsgPresenter reports new messages through EventBus
 * instead.
 */
package com.brarenia.www.presenter;

import com.brarenia.www.common.base.view.MvpView;

public interface GetMsgMvpView extends MvpView {
}
