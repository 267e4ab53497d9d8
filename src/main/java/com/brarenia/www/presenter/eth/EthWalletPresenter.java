/*
 * Loads the Ethereum wallet record that matches the view's current wallet and passes it to the
 * view. The model lookup runs through the scheduler transformer, and its subscription is added to
 * the shared composite disposable, so it is cancelled along with the other work held there. Each
 * emitted wallet and any error is reported only while a view is attached.
 */
package com.brarenia.www.presenter.eth;

import com.brarenia.www.common.base.presenter.ModelPresenter;
import com.brarenia.www.common.di.scope.PerActivity;
import com.brarenia.www.common.rx.BaseSubcriber;
import com.brarenia.www.common.rx.SchedulerProvider;
import com.brarenia.www.model.eth.EthModel;
import com.brarenia.www.model.eth.db.entity.EthWallet;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

@PerActivity
public class EthWalletPresenter<M extends EthModel, V extends EthWalletMvpView> extends
        ModelPresenter<M, V> implements EthWalletMvpPresenter<M, V> {

    @Inject
    public EthWalletPresenter(M model, SchedulerProvider schedulerProvider,
            CompositeDisposable compositeDisposable) {
        super(model, schedulerProvider, compositeDisposable);
    }

    @Override
    public void loadEthWallet() {
        // The view must already return a non-null wallet, because its id is read as soon as this
        // method is called.
        getCompositeDisposable()
                .add(getModelManager()
                        .getEthWalletByWalletId(getMvpView().getWallet().getId())
                        .compose(applyScheduler())
                        .subscribeWith(new BaseSubcriber<EthWallet>() {
                            @Override
                            public void onNext(EthWallet ethWallet) {
                                super.onNext(ethWallet);
                                // Emissions that arrive after the view detaches are dropped
                                // instead of being delivered.
                                if (!isViewAttached()) {
                                    return;
                                }
                                getMvpView().loadEthWalletSuccess(ethWallet);
                            }

                            @Override
                            public void onError(Throwable t) {
                                // Any error from the lookup, whatever its type, becomes the single
                                // loadEthWalletFail callback.
                                super.onError(t);
                                if (!isViewAttached()) {
                                    return;
                                }
                                getMvpView().loadEthWalletFail();
                            }
                        }));
    }
}
