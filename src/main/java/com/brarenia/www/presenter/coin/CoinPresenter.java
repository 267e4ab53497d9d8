/*
 * Loads one coin by its type from the injected model and hands it to the attached view.
 * loadCoinByType asks the model for an observable and applies the presenter's scheduler
 * transformer. It subscribes with a BaseSubcriber and keeps the subscription in the shared
 * CompositeDisposable, so it can be released together with the presenter's other work. A null type
 * fails at once without touching the model. Async results reach the view only while it is still
 * attached.
 */
package com.brarenia.www.presenter.coin;

import com.brarenia.www.common.base.presenter.ModelPresenter;
import com.brarenia.www.common.di.scope.PerActivity;
import com.brarenia.www.common.rx.BaseSubcriber;
import com.brarenia.www.common.rx.SchedulerProvider;
import com.brarenia.www.model.coin.CoinModel;
import com.brarenia.www.model.coin.db.entity.Coin;
import com.brarenia.www.model.coin.utils.CoinType;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

@PerActivity
public class CoinPresenter<M extends CoinModel, V extends CoinMvpView> extends ModelPresenter<M, V>
        implements CoinMvpPresenter<M, V> {

    @Inject
    public CoinPresenter(M model, SchedulerProvider schedulerProvider,
                         CompositeDisposable compositeDisposable) {
        super(model, schedulerProvider, compositeDisposable);
    }

    @Override
    public void loadCoinByType(CoinType coinType) {
        // A null type is reported as a failure right away, and no subscription is created.
        if (coinType == null) {
            getMvpView().loadCoinFail();
            return;
        }

        // Adding the subscription to the composite lets it be disposed with the presenter, so no
        // work outlives the screen.
        getCompositeDisposable().add(
                getModelManager().getCoinByType(coinType)
                        .compose(applyScheduler())
                        .subscribeWith(new BaseSubcriber<Coin>() {
                            @Override
                            public void onNext(Coin coin) {
                                super.onNext(coin);
                                // The result arrives asynchronously, so the view may already be
                                // detached; callbacks are skipped in that case.
                                if (!isViewAttached()) {
                                    return;
                                }
                                getMvpView().loadCoinSuccess(coin);
                            }

                            @Override
                            public void onError(Throwable e) {
                                // The base subscriber's handling runs first, then the view is told
                                // about the failure if it is still attached.
                                super.onError(e);
                                if (!isViewAttached()) {
                                    return;
                                }

                                getMvpView().loadCoinFail();
                            }
                        }));
    }

}
