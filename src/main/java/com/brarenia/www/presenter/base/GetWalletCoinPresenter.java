/*
 * Adds the coin check to the wallet-checking base presenter, for screens that validate both a
 * wallet and a coin.
 */
package com.brarenia.www.presenter.base;

import com.brarenia.www.common.base.model.Model;
import com.brarenia.www.common.rx.SchedulerProvider;

import io.reactivex.disposables.CompositeDisposable;

public abstract class GetWalletCoinPresenter<M extends Model, V extends GetWalletCoinMvpView>
        extends GetWalletPresenter<M, V> implements GetWalletCoinMvpPresenter<M, V> {


    public GetWalletCoinPresenter(M model, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
        super(model, schedulerProvider, compositeDisposable);
    }

    /**
     * Java allows one superclass, so this class extends GetWalletPresenter and carries the coin
     * check itself. A null coin from the view triggers getCoinFail and returns false.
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
