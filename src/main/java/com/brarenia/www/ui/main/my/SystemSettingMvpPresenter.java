package com.brarenia.www.ui.main.my;

import com.brarenia.www.common.base.presenter.MvpPresenter;
import com.brarenia.www.model.app.AppModel;

import java.util.List;
import java.util.Locale;

/**
 * General settings: display language, fiat currency and sound.
 */
public interface SystemSettingMvpPresenter<M extends AppModel, V extends SystemSettingMvpView> extends MvpPresenter<V> {

    Locale getSelectedLocale();

    void setSelectedLocale(Locale locale);

    String getCurrencyType();

    /** Currency codes for which an exchange rate is known. */
    List<String> getCurrencyCodes();

    void setCurrency(String currencyType);

    boolean isSoundEnable();

    void setSoundEnabled(boolean enabled);
}
