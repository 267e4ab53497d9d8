/*
 * Base presenter that implements the coin check by asking its view for the coin.
 */
package com.brarenia.www.presenter.base;

import com.brarenia.www.common.base.model.Model;
import com.brarenia.www.common.base.presenter.ModelPresenter;
import com.brarenia.www.common.rx.SchedulerProvider;

import io.reactivex.disposables.CompositeDisposable;

public abstract class GetCoinPresenter<M extends Model, V extends GetCoinMvpView>
        extends ModelPresenter<M, V> implements GetCoinMvpPresenter<M, V> {

    public GetCoinPresenter(M model, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
        super(model, schedulerProvider, compositeDisposable);
    }

    /**
     * getCoin is asked once. When it returns null, the view's getCoinFail is called before false
     * is returned, so callers only need to stop on false.
     */
    @Override
    public boolean isValidCoin() {
        if (getMvpView().getCoin() == null) {
            getMvpView().getCoinFail();
            return false;
        }
        return true;
    }
}
