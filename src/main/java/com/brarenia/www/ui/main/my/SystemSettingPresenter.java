package com.brarenia.www.ui.main.my;

import com.brarenia.www.common.base.presenter.ModelPresenter;
import com.brarenia.www.common.di.scope.PerActivity;
import com.brarenia.www.common.rx.SchedulerProvider;
import com.brarenia.www.common.utils.StringUtils;
import com.brarenia.www.model.app.AppModel;
import com.brarenia.www.model.eventbus.ExchangeRateRefreshedEvent;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

/**
 * Reads and stores the general settings in the app preferences.
 */
@PerActivity
public class SystemSettingPresenter<M extends AppModel, V extends SystemSettingMvpView> extends ModelPresenter<M, V>
        implements SystemSettingMvpPresenter<M, V> {

    @Inject
    public SystemSettingPresenter(M model, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
        super(model, schedulerProvider, compositeDisposable);
    }

    @Override
    public Locale getSelectedLocale() {
        return getApp().getSelectedLocale();
    }

    @Override
    public void setSelectedLocale(Locale locale) {
        getModelManager().setSelectedLocale(getApp().getHandledLocale(locale));
        getApp().updateLocale(getApp());
    }

    @Override
    public String getCurrencyType() {
        return getModelManager().getCurrencyType();
    }

    private Map<String, String> rateMap() {
        String rates = getModelManager().getFiatUsdRateNew();
        if (StringUtils.isEmpty(rates)) {
            rates = getModelManager().getFiatUsdRate();
        }
        return StringUtils.getRateMap(rates);
    }

    @Override
    public List<String> getCurrencyCodes() {
        return new ArrayList<>(rateMap().keySet());
    }

    /**
     * Stores the currency with its symbol and rate; a currency without a known rate is refused.
     */
    @Override
    public void setCurrency(String currencyType) {
        String value = rateMap().get(currencyType);
        if (StringUtils.isEmpty(value)) {
            getMvpView().setCurrencyFail();
            return;
        }
        getModelManager().setCurrencyType(currencyType);
        getModelManager().setCurrencySymbol(StringUtils.getCurrencySymbol(currencyType));
        getModelManager().setCurrencyValue(value);
        // Fiat values shown elsewhere are recomputed with the new rate.
        EventBus.getDefault().post(new ExchangeRateRefreshedEvent());
        getMvpView().setCurrencySuccess(currencyType);
    }

    @Override
    public boolean isSoundEnable() {
        return getModelManager().isSoundEnable();
    }

    @Override
    public void setSoundEnabled(boolean enabled) {
        getModelManager().setSoundEnabled(enabled);
    }
}
