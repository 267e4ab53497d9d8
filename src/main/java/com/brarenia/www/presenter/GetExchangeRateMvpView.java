/*
 * Callback invoked once freshly fetched coin prices have been saved.
 */
package com.brarenia.www.presenter;

import com.brarenia.www.common.base.view.MvpView;

public interface GetExchangeRateMvpView extends MvpView {
    void getExchangeRateSuccess();
}
