/*
 * Fetches a gas price for the view's current wallet and sends the result or the failure back to
 * the view. It first runs the base-class wallet and coin checks. It then loads the stored Ethereum
 * wallet by the view's wallet id and chains a gas-price request built from that wallet's address
 * and the view's fee coin. The subscription goes into the shared composite disposable, so
 * disposing that container cancels a lookup still in flight.
 */
package com.brarenia.www.presenter.eth;

import com.androidnetworking.error.ANError;
import com.brarenia.www.common.base.model.network.api.ApiResponse;
import com.brarenia.www.common.di.scope.PerActivity;
import com.brarenia.www.common.rx.BaseSubcriber;
import com.brarenia.www.common.rx.SchedulerProvider;
import com.brarenia.www.model.eth.EthModel;
import com.brarenia.www.model.eth.network.entity.GetGasPriceRequest;
import com.brarenia.www.model.eth.network.entity.GetGasPriceResponse;
import com.brarenia.www.presenter.base.GetWalletCoinPresenter;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

@PerActivity
public class EthGetGasPricePresenter<M extends EthModel, V extends EthGetGasPriceMvpView>
        extends GetWalletCoinPresenter<M, V>
        implements EthGetGasPriceMvpPresenter<M, V> {

    @Inject
    public EthGetGasPricePresenter(M model, SchedulerProvider schedulerProvider,
            CompositeDisposable compositeDisposable) {
        super(model, schedulerProvider, compositeDisposable);
    }

    @Override
    public void getGasPrice() {
        // Returns before any request is made when either base-class check fails; those checks are
        // inherited and handle their own reporting.
        if (!isValidWallet() || !isValidCoin()) {
            return;
        }

        // concatMap turns each emitted EthWallet into one gas-price request and keeps requests in
        // order, so a second wallet emission waits for the first request to finish. The fee coin
        // is read from the view at the moment each request is built.
        getCompositeDisposable().add(
                getModelManager().getEthWalletByWalletId(getMvpView().getWallet().getId())
                        .concatMap(ethWallet ->
                                getModelManager().getGasPrice(
                                        new GetGasPriceRequest(ethWallet.getAddress()),
                                        getMvpView().getFeeCoin()))
                        .compose(applyScheduler())
                        .subscribeWith(new BaseSubcriber<ApiResponse<GetGasPriceResponse>>() {

                            @Override
                            public void onNext(ApiResponse<GetGasPriceResponse> response) {
                                super.onNext(response);
                                // When the base handler reports that it dealt with the response by
                                // returning true, the view gets no success callback; only a
                                // response it passes on reaches getGasPriceSuccess.
                                if (handleApiResponse(response)) {
                                    return;
                                }

                                getMvpView().getGasPriceSuccess(response.getData());
                            }

                            @Override
                            public void onError(Throwable t) {
                                super.onError(t);
                                // Skips all reporting once the view is detached, so an error that
                                // arrives late does not touch a view that is gone.
                                if (!isViewAttached()) {
                                    return;
                                }
                                // Networking-library errors go to the shared API error handler.
                                // Any other throwable, such as a database failure from the wallet
                                // lookup, becomes the generic getGasPriceFail callback.
                                if (t instanceof ANError) {
                                    handleApiError((ANError) t);
                                } else {
                                    getMvpView().getGasPriceFail();
                                }

                            }
                        }));
    }

}
