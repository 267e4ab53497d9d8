package com.brarenia.www.ui.main.contact;

import com.androidnetworking.error.ANError;
import com.brarenia.www.app.BrareniaApp;
import com.brarenia.www.common.base.model.network.api.ApiResponse;
import com.brarenia.www.common.base.presenter.ModelPresenter;
import com.brarenia.www.common.di.scope.PerActivity;
import com.brarenia.www.common.rx.BaseSubcriber;
import com.brarenia.www.common.rx.SchedulerProvider;
import com.brarenia.www.common.utils.StringUtils;
import com.brarenia.www.model.contact.ContactModel;
import com.brarenia.www.model.wallet.db.entity.Wallet;
import com.brarenia.www.model.wallet.network.entity.GeneralMapResultResponse;
import com.brarenia.www.model.wallet.network.entity.SearchWalletIdRequest;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;

import java.util.Map;

import javax.inject.Inject;

/**
 * 通过钱包编号添加联系人: checks the typed wallet id (or ENS name), then asks the server for the
 * wallet behind it.
 */
@PerActivity
public class AddContactByIdPresenter<M extends ContactModel, V extends AddContactByIdMvpView>
        extends ModelPresenter<M, V> implements AddContactByIdMvpPresenter<M, V> {

    @Inject
    public AddContactByIdPresenter(M model, SchedulerProvider schedulerProvider,
                                   CompositeDisposable compositeDisposable) {
        super(model, schedulerProvider, compositeDisposable);
    }

    @Override
    public void checkWalletId() {
        String walletId = getMvpView().getWalletId();
        if (StringUtils.isEmpty(walletId)) {
            getMvpView().requireWalletId();
            return;
        }
        final String id = walletId.trim();
        if (getMvpView().isSearchEns()) {
            searchWalletId();
            return;
        }
        // A multisig participant must be another device: this device's own wallet ids are refused.
        if (getMvpView().isMsSelect()) {
            for (Wallet wallet : BrareniaApp.get().getWallets()) {
                if (id.equals(wallet.getWalletId())) {
                    getMvpView().searchNotMsId();
                    return;
                }
            }
        }
        getCompositeDisposable().add(Observable.fromCallable(
                        () -> getModelManager().getContactRawByWalletId(id) != null)
                .compose(applyScheduler())
                .subscribeWith(new BaseSubcriber<Boolean>(getMvpView()) {
                    @Override
                    public void onNext(Boolean exists) {
                        super.onNext(exists);
                        if (!isViewAttached()) {
                            return;
                        }
                        if (exists) {
                            getMvpView().contactExsist();
                        } else {
                            searchWalletId();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (!isViewAttached()) {
                            return;
                        }
                        getMvpView().searchWalletIdFail();
                    }
                }));
    }

    @Override
    public void searchWalletId() {
        final boolean ens = getMvpView().isSearchEns();
        final String query = getMvpView().getWalletId().trim();
        getMvpView().showLoading();
        getCompositeDisposable().add(getModelManager().searchWalletId(new SearchWalletIdRequest(query))
                .compose(applyScheduler())
                .subscribeWith(new BaseSubcriber<ApiResponse<GeneralMapResultResponse>>(getMvpView()) {
                    @Override
                    public void onNext(ApiResponse<GeneralMapResultResponse> response) {
                        super.onNext(response);
                        if (!isViewAttached()) {
                            return;
                        }
                        getMvpView().hideLoading();
                        if (handleApiResponse(response)) {
                            return;
                        }
                        Map<String, Object> result = response.isSuccess() && response.getData() != null
                                ? response.getData().getResult() : null;
                        String walletId = result != null && result.get("walletId") != null
                                ? String.valueOf(result.get("walletId")) : null;
                        String ethAddress = result != null && result.get("ethAddress") != null
                                ? String.valueOf(result.get("ethAddress")) : null;
                        String walletType = result != null && result.get("walletType") != null
                                ? String.valueOf(result.get("walletType")) : null;
                        if (ens) {
                            if (StringUtils.isNotEmpty(ethAddress)) {
                                getMvpView().searchEnsNameSuccess(ethAddress);
                            } else {
                                getMvpView().searchEnsNameFail(response.getMessage());
                            }
                        } else if (StringUtils.isNotEmpty(walletId)) {
                            getMvpView().searchWalletIdSuccess(walletId, ethAddress, walletType);
                        } else {
                            getMvpView().searchWalletIdFail();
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
                            handleApiError((ANError) e);
                        }
                        if (ens) {
                            getMvpView().searchEnsNameFail(null);
                        } else {
                            getMvpView().searchWalletIdFail();
                        }
                    }
                }));
    }
}
