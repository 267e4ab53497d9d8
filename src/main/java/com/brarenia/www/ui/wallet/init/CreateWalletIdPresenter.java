package com.brarenia.www.ui.wallet.init;

import com.androidnetworking.error.ANError;
import com.brarenia.www.R;
import com.brarenia.www.app.BrareniaApp;
import com.brarenia.www.common.base.model.network.api.ApiResponse;
import com.brarenia.www.common.base.presenter.ModelPresenter;
import com.brarenia.www.common.di.scope.PerActivity;
import com.brarenia.www.common.rx.BaseSubcriber;
import com.brarenia.www.common.rx.SchedulerProvider;
import com.brarenia.www.common.utils.StringUtils;
import com.brarenia.www.model.wallet.WalletModel;
import com.brarenia.www.model.wallet.network.entity.CheckWalletIdRequest;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

/**
 * Checks the wallet id the user typed: it must be given, and no local wallet may use it. A new
 * id (unique) is also checked with the server, which holds the ids of every wallet.
 */
@PerActivity
public class CreateWalletIdPresenter<M extends WalletModel, V extends CreateWalletIdMvpView>
        extends ModelPresenter<M, V> implements CreateWalletIdMvpPresenter<M, V> {

    @Inject
    WalletModel mWalletModel;

    @Inject
    public CreateWalletIdPresenter(M model, SchedulerProvider schedulerProvider,
                                   CompositeDisposable compositeDisposable) {
        super(model, schedulerProvider, compositeDisposable);
    }

    @Override
    public void checkWalletId(boolean unique) {
        if (!isViewAttached()) {
            return;
        }
        String walletId = getMvpView().getWalletId();
        if (StringUtils.isEmpty(walletId)) {
            getMvpView().checkWalletIdFail(getString(R.string.error_name_required));
            return;
        }
        if (mWalletModel.getWalletRawByName(walletId) != null) {
            getMvpView().walletIdExists();
            return;
        }
        // Offline, or for an id the server already gave the wallet, the local check is enough.
        if (!unique || !BrareniaApp.hasNetworkForApp()) {
            getMvpView().checkWalletIdSuccess();
            return;
        }

        getMvpView().showLoading();
        getCompositeDisposable().add(getModelManager()
                .checkWalletId(new CheckWalletIdRequest(walletId))
                .compose(applyScheduler())
                .subscribeWith(new BaseSubcriber<ApiResponse>() {
                    @Override
                    public void onNext(ApiResponse response) {
                        super.onNext(response);
                        if (handleApiResponse(response)) {
                            return;
                        }
                        getMvpView().hideLoading();
                        if (response.isSuccess()) {
                            getMvpView().checkWalletIdSuccess();
                        } else if (response.isWalletIdExsist()) {
                            getMvpView().walletIdExists();
                        } else {
                            getMvpView().checkWalletIdFail(response.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (!isViewAttached()) {
                            return;
                        }
                        getMvpView().hideLoading();
                        if (e instanceof ANError) {
                            getMvpView().checkWalletIdGeneralError(e.getMessage());
                        } else {
                            getMvpView().checkWalletIdGeneralError(null);
                        }
                    }
                }));
    }
}
