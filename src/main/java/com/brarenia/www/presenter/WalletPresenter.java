/*
 * Loads every stored wallet from the model and hands the list to the view. loadWallets subscribes
 * to the model's getAllWallets stream on the threads chosen by applyScheduler and keeps the
 * subscription in the shared composite disposable. It forwards each emitted list or error only
 * while a view is attached.
 */
package com.brarenia.www.presenter;

import com.androidnetworking.error.ANError;
import com.brarenia.www.common.base.presenter.ModelPresenter;
import com.brarenia.www.common.di.scope.PerActivity;
import com.brarenia.www.common.rx.BaseSubcriber;
import com.brarenia.www.common.rx.SchedulerProvider;
import com.brarenia.www.model.eth.EthModel;
import com.brarenia.www.model.wallet.WalletModel;
import com.brarenia.www.model.wallet.db.entity.Wallet;

import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

import javax.inject.Inject;

@PerActivity
public class WalletPresenter<M extends WalletModel, V extends WalletMvpView>
        extends ModelPresenter<M, V>
        implements WalletMvpPresenter<M, V> {

    @Inject
    EthModel mEthModel;

    @Inject
    public WalletPresenter(M model, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
        super(model, schedulerProvider, compositeDisposable);
    }

    @Override
    public void loadWallets() {
        // Adding the subscription to the composite disposable means disposing that container stops
        // any further callbacks.
        getCompositeDisposable().add(getModelManager().getAllWallets()
                .compose(applyScheduler())
                .subscribeWith(new BaseSubcriber<List<Wallet>>() {

                    @Override
                    protected void onStart() {
                        super.onStart();
                    }

                    // Every emission reaches the view, so a stream that emits more than once
                    // refreshes the list each time.
                    @Override
                    public void onNext(List<Wallet> wallets) {
                        super.onNext(wallets);
                        if (!isViewAttached()) {
                            return;
                        }
                        getMvpView().loadWalletsSuccess(wallets);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (!isViewAttached()) {
                            return;
                        }
                        // Network errors use the shared handleApiError path; any other throwable
                        // calls loadWalletsFail with no detail.
                        if (e instanceof ANError) {
                            ANError anError = (ANError) e;
                            handleApiError(anError);
                        } else {
                            getMvpView().loadWalletsFail();
                        }
                    }
                }));
    }

}
