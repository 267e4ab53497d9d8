/*
 * Fetches the pay-by-others coin type, address and amount from the app model and hands them to the
 * view. getAddressAndAmount builds a request from a device-salted hash, the view's level and the
 * input invite code. It then subscribes through the shared CompositeDisposable with the
 * presenter's scheduler transform. A successful response with data goes to
 * getAddressAndAmountSuccess, and a server error or stream error goes to getAddressAndAmountFail.
 */
package com.brarenia.www.ui.main.my;

import com.brarenia.www.app.BrareniaApp;
import com.brarenia.www.common.base.model.network.api.ApiResponse;
import com.brarenia.www.common.base.presenter.ModelPresenter;
import com.brarenia.www.common.rx.BaseSubcriber;
import com.brarenia.www.common.rx.SchedulerProvider;
import com.brarenia.www.common.utils.StringUtils;
import com.brarenia.www.model.app.AppModel;
import com.brarenia.www.model.app.network.entity.PayByOthersRequest;
import com.brarenia.www.model.app.network.entity.PayByOthersResponse;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

public class DonationPayByOthersPresenter<M extends AppModel, V extends DonationPayByOthersMvpView>
        extends ModelPresenter<M, V>
        implements DonationPayByOthersMvpPresenter<M, V> {
    private static final String TAG = "DonationPayByOthersPresenter";

    @Inject
    public DonationPayByOthersPresenter(M model, SchedulerProvider schedulerProvider,
                                        CompositeDisposable compositeDisposable) {
        super(model, schedulerProvider, compositeDisposable);
    }

    @Override
    public void getAddressAndAmount() {
        // The wallet sign comes from StringUtils.deviceSaltedHash, not from a wallet passed in by
        // the caller.
        String walletSign = StringUtils.deviceSaltedHash();
        PayByOthersRequest request =
                new PayByOthersRequest(walletSign, getMvpView().getLevel(), BrareniaApp.get().getAppModel().getInputInviteCode());
        // The subscription is added to the composite disposable so it can be disposed together
        // with the other subscriptions in that container.
        getCompositeDisposable().add(getModelManager().payByOthers(request)
                .compose(applyScheduler())
                .subscribeWith(new BaseSubcriber<ApiResponse<PayByOthersResponse>>() {
                    @Override
                    public void onNext(ApiResponse<PayByOthersResponse> response) {
                        super.onNext(response);

                        if (response.isSuccess()) {
                            PayByOthersResponse data = response.getData();
                            // A successful response with null data updates nothing, so the view
                            // gets neither callback.
                            if (null != data) {
                                // refresh view
                                getMvpView().getAddressAndAmountSuccess(data.getCoinType(),data.getAddress(),data.getAmount());
                            }
                        } else {
                            // refresh view
                            getMvpView().getAddressAndAmountFail(response.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // A stream error is dropped once the view has detached, because there is
                        // no view left to update.
                        if (!isViewAttached()) {
                            return;
                        }

                        // refresh view
                        getMvpView().getAddressAndAmountFail(e.getMessage());
                    }
                }));
    }
}
