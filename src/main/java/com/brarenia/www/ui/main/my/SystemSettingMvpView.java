package com.brarenia.www.ui.main.my;

import com.brarenia.www.common.base.view.MvpView;

/**
 * General settings screen.
 */
public interface SystemSettingMvpView extends MvpView {

    void setCurrencySuccess(String currencyType);

    void setCurrencyFail();
}
