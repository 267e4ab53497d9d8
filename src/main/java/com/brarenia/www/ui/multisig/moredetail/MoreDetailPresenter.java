/*
 * Fetches a multisig contract's owners, signers and signer weights and reports them to the view.
 * Both public methods follow the same path: check the wallet, build a request holding only the
 * contract address, and query the model with the coin type of the view's coin. They then apply the
 * base class scheduler transformer and deliver the result to getMSContractOwnersSuccess or
 * getMSContractOwnersFail. Each subscription joins the shared CompositeDisposable.
 */
package com.brarenia.www.ui.multisig.moredetail;

import com.androidnetworking.error.ANError;
import com.brarenia.www.common.base.model.network.api.ApiResponse;
import com.brarenia.www.common.rx.BaseSubcriber;
import com.brarenia.www.common.rx.SchedulerProvider;
import com.brarenia.www.model.multisig.MultiSigModel;
import com.brarenia.www.model.multisig.network.entity.GetMsContractOwnersResponse;
import com.brarenia.www.model.wallet.network.entity.EthCallDataRequest;
import com.brarenia.www.ui.multisig.MsDetailPresenter;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

public class MoreDetailPresenter<M extends MultiSigModel, V extends MoreDetailMvpView> extends MsDetailPresenter<M, V> implements MoreDetailMvpPresenter<M, V> {


    @Inject
    public MoreDetailPresenter(M ethModel, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
        super(ethModel, schedulerProvider, compositeDisposable);
    }

    @Override
    public void getMSContractOwners(String msAddress) {
        // When the wallet check fails the method returns with no request and no callback, so the
        // view gets no answer at all.
        if (!isValidWallet()) {
            return;
        }

        // getMvpView() must return a non-null view here, because getCoin is called on it before
        // the request starts.
        getCompositeDisposable().add(getModelManager().getMSContractOwners(new EthCallDataRequest(null, msAddress, null, null),getMvpView().getCoin().getCoinType())
                .compose(this.applyScheduler())
                .subscribeWith(new BaseSubcriber<ApiResponse<GetMsContractOwnersResponse>>() {

                    @Override
                    public void onNext(ApiResponse<GetMsContractOwnersResponse> response) {
                        super.onNext(response);
                        // A response without data counts as a failure and passes the server
                        // message on. A response with data passes its three strings unchanged.
                        if (response.getData() != null) {
                            GetMsContractOwnersResponse result = response.getData();
                                 getMvpView().getMSContractOwnersSuccess(result.getOwners(),result.getSigners(),result.getSignerWeights());
                        } else {
                            getMvpView().getMSContractOwnersFail(response.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Network library errors go to the base class handler and reach neither
                        // view callback. Any other error reaches getMSContractOwnersFail with a
                        // null message.
                        if (e instanceof ANError) {
                            handleApiError((ANError) e);
                        } else {
                            getMvpView().getMSContractOwnersFail(null);
                        }

                    }
                }));

    }

    @Override
    public void getMSContractOwnerBlocks(String msAddress) {
        if (!isValidWallet()) {
            return;
        }

        // Uses the owner-blocks model call but the same response type and the same view callbacks
        // as getMSContractOwners, so the callback alone does not show which request answered.
        getCompositeDisposable().add(getModelManager().getMSContractOwnerBlocks(new EthCallDataRequest(null, msAddress, null, null),getMvpView().getCoin().getCoinType())
                .compose(this.applyScheduler())
                .subscribeWith(new BaseSubcriber<ApiResponse<GetMsContractOwnersResponse>>() {

                    @Override
                    public void onNext(ApiResponse<GetMsContractOwnersResponse> response) {
                        super.onNext(response);
                        if (response.getData() != null) {
                            GetMsContractOwnersResponse result = response.getData();
                            getMvpView().getMSContractOwnersSuccess(result.getOwners(),result.getSigners(),result.getSignerWeights());
                        } else {
                            getMvpView().getMSContractOwnersFail(response.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (e instanceof ANError) {
                            handleApiError((ANError) e);
                        } else {
                            getMvpView().getMSContractOwnersFail(null);
                        }

                    }
                }));

    }
}
