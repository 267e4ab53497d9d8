/*
 * Presenter that fetches market data for the fragment's coin and chosen period and reports it back
 * through the view. getMarket sends one request and raises isRequestMarket until that request
 * completes or fails; refreshMarket starts an interval stream that skips ticks while that flag is
 * set, so a manual reload and a poll do not overlap. Both routes share the same response handling:
 * handled responses stop early, success with data goes to getMarketSuccess, and the rest goes to
 * getMarketFail. Each subscription is added to the composite disposable, and the panel's open
 * state is stored through the model.
 */
package com.brarenia.www.ui.wallet.info;

import com.androidnetworking.error.ANError;
import com.brarenia.www.app.BrareniaApp;
import com.brarenia.www.common.base.model.network.api.ApiResponse;
import com.brarenia.www.common.base.presenter.ModelPresenter;
import com.brarenia.www.common.di.scope.PerActivity;
import com.brarenia.www.common.rx.BaseSubcriber;
import com.brarenia.www.common.rx.SchedulerProvider;
import com.brarenia.www.common.utils.StringUtils;
import com.brarenia.www.model.app.AppModel;
import com.brarenia.www.model.app.network.entity.GetMarketRequest;
import com.brarenia.www.model.app.network.entity.GetMarketResponse;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

@PerActivity
public class LineViewPresenter<M extends AppModel, V extends LineViewMvpView> extends ModelPresenter<M, V> implements LineViewMvpPresenter<M, V> {
    /**
     * Volatile because it is written in the subscriber callbacks and read in the interval filter,
     * which may run on different threads.
     */
    private volatile boolean isRequestMarket;

    @Inject
    public LineViewPresenter(M model, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
        super(model, schedulerProvider, compositeDisposable);
    }

    @Override
    public void getMarket() {
        // In the offline build no request is made and the view gets no callback, so a loading
        // indicator already shown stays visible.
        if (BrareniaApp.isOfflineVersion()) {
            return;
        }
        // Set before subscribing so a polling tick arriving meanwhile is filtered out.
        isRequestMarket = true;
        getCompositeDisposable().add(getModelManager()
                .getMarket(new GetMarketRequest(getMvpView().getCoinItem().getTransactionSymbol(), getMvpView().getMaskType()))
                .compose(applyScheduler())
                .subscribeWith(new BaseSubcriber<ApiResponse<GetMarketResponse>>() {

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        isRequestMarket = false;
                    }

                    @Override
                    public void onNext(ApiResponse<GetMarketResponse> response) {
                        super.onNext(response);
                        // When handleApiResponse returns true the response counts as handled and
                        // no view callback is made.
                        if (handleApiResponse(response)) return;
                        if (response.isSuccess() && null != response.getData()) {
                            getMvpView().getMarketSuccess(response.getData());
                        } else {
                            getMvpView().getMarketFail(response.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Cleared on error as well as on completion, otherwise polling would skip
                        // every tick from then on.
                        isRequestMarket = false;
                        // The flag is reset before this check so it never stays stuck when the
                        // view has gone.
                        if (!isViewAttached()) {
                            return;
                        }

                        if (e instanceof ANError) {
                            handleApiError((ANError) e);
                        } else {
                            getMvpView().getMarketFail(null);
                        }
                    }
                }));
    }

    /**
     * 后台轮询行情数据（两分钟一次）
     */
    @Override
    public void refreshMarket() {
        // Without network no polling is started; the view is told of the failure at once.
        if (!BrareniaApp.hasNetworkForApp()) {
            getMvpView().getMarketFail(null);
            return;
        }
        // The first tick fires immediately, then every 120 seconds; ticks that arrive while a
        // getMarket request is in flight are dropped, not queued. Coin and mask type are read on
        // each tick, so a changed period applies to the next poll.
        getCompositeDisposable().add(Observable.interval(0, 120, TimeUnit.SECONDS)
                .filter(aLong -> !isRequestMarket)
                .flatMap(aLong -> getModelManager().getMarket(new GetMarketRequest(getMvpView().getCoinItem().getTransactionSymbol(), getMvpView().getMaskType())))
                .compose(applyScheduler())
                .subscribeWith(new BaseSubcriber<ApiResponse<GetMarketResponse>>() {

                    @Override
                    public void onNext(ApiResponse<GetMarketResponse> response) {
                        super.onNext(response);
                        if (handleApiResponse(response)) return;
                        if (response.isSuccess() && null != response.getData()) {
                            getMvpView().getMarketSuccess(response.getData());
                        } else {
                            getMvpView().getMarketFail(response.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // In RxJava an error terminates the stream, so after any error this
                        // polling stops until refreshMarket is called again.
                        super.onError(e);
                        if (!isViewAttached()) {
                            return;
                        }

                        if (e instanceof ANError) {
                            handleApiError((ANError) e);
                        } else {
                            getMvpView().getMarketFail(null);
                        }
                    }
                }));
    }

    @Override
    public void setLineViewOpened(boolean isLineViewOpened) {
        // The open state lives in the model, so it outlives this presenter and the fragment.
        getModelManager().setLineViewOpened(isLineViewOpened);
    }

    @Override
    public boolean isLineViewOpened() {
        return getModelManager().isLineViewOpened();
    }

    /**
     * Reports a missing coin to the view and returns false; returns true otherwise.
     */
    public boolean isValidCoin() {
        if (null == getMvpView().getCoinItem()) {
            getMvpView().getCoinFail();
            return false;
        }
        return true;
    }

    /**
     * Reports a null or empty mask type through getMaskTypeFail and returns false.
     */
    public boolean isValidMaskType() {
        if (StringUtils.isEmpty(getMvpView().getMaskType())) {
            getMvpView().getMaskTypeFail();
            return false;
        }
        return true;
    }
}
