/*
 * Loads and saves a wallet's merchant settings through the wallet model. Both methods read the
 * view's wallet, hash its extended public key with MD5 and send the hash with the wallet id. Each
 * call runs on the schedulers from applyScheduler and adds its subscription to the shared
 * CompositeDisposable. Results go back to the view through its success or fail callbacks, while
 * ANError failures go to handleApiError instead. A view with a wallet must be attached when either
 * method is called, because both read it before the request exists.
 */
package com.brarenia.www.ui.wallet.manage;

import com.androidnetworking.error.ANError;
import com.brarenia.www.common.base.model.network.api.ApiResponse;
import com.brarenia.www.common.base.presenter.ModelPresenter;
import com.brarenia.www.common.di.scope.PerActivity;
import com.brarenia.www.common.rx.BaseSubcriber;
import com.brarenia.www.common.rx.SchedulerProvider;
import com.brarenia.www.model.crypto.EncryptUtils;
import com.brarenia.www.model.wallet.WalletModel;
import com.brarenia.www.model.wallet.network.entity.GetMerchantOptionsRequest;
import com.brarenia.www.model.wallet.network.entity.GetMerchantOptionsResponse;
import com.brarenia.www.model.wallet.network.entity.SetMerchantOptionsRequest;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

@PerActivity
public class MerchantOptionsPresenter<M extends WalletModel, V extends MerchantOptionsMvpView> extends ModelPresenter<M, V>
        implements MerchantOptionsMvpPresenter<M, V> {
    @Inject
    public MerchantOptionsPresenter(M apiIHelper,
                                    SchedulerProvider schedulerProvider,
                                    CompositeDisposable compositeDisposable) {
        super(apiIHelper, schedulerProvider, compositeDisposable);
    }

    @Override
    public void getMerchantOptions() {
        // The view and its wallet are read synchronously here, before the request is built, so
        // both must be available at call time.
        String base58HashMD5 = EncryptUtils.encryptMD5ToString(getMvpView().getWallet().getExtentedPublicKey());
        // The subscription is added to the composite disposable so it can be disposed together
        // with the presenter's other subscriptions.
        getCompositeDisposable().add(getModelManager().getMerchantOptions(new GetMerchantOptionsRequest(getMvpView().getWallet().getWalletId(),
                base58HashMD5))
                .compose(applyScheduler())
                .subscribeWith(new BaseSubcriber<ApiResponse<GetMerchantOptionsResponse>>() {
                    @Override
                    public void onNext(ApiResponse<GetMerchantOptionsResponse> value) {
                        super.onNext(value);

                        // A response that is not successful, or one that is successful but has
                        // null data, triggers no view callback at all, so the screen is left as it
                        // was.
                        if (value.isSuccess()) {
                            GetMerchantOptionsResponse getMerchantOptionsResponse = value.getData();
                            if (getMerchantOptionsResponse != null) {
                                // The seven values are passed in this order: name, website,
                                // callback URL, total volume, fee total, fee left and processed
                                // count. They fill the view's tvVolume, tvServiceCharge,
                                // tvServiceRemain and tvPayCount parameters in that sequence.
                                getMvpView().getMerchantOptionsSuccess(getMerchantOptionsResponse.getMerchantName(),
                                        getMerchantOptionsResponse.getMerchantWebsite(),
                                        getMerchantOptionsResponse.getCallbackUrl(),
                                        getMerchantOptionsResponse.getTotalVolume(),
                                        getMerchantOptionsResponse.getFeeTotal(),
                                        getMerchantOptionsResponse.getFeeLeft(),
                                        getMerchantOptionsResponse.getProcessedCount());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // If the view detached while the request was in flight, the error is
                        // dropped so that no callback reaches a missing view.
                        if (!isViewAttached()) {
                            return;
                        }

                        // ANError, the networking library's error type, is passed to the shared
                        // handleApiError, so getMerchantOptionsFail is reached only for other
                        // exceptions.
                        if (e instanceof ANError) {
                            ANError error = (ANError) e;
                            handleApiError(error);
                        } else {
                            getMvpView().getMerchantOptionsFail();
                        }
                    }
                }));
    }

    @Override
    public void setMerchantOptions(String name, String website, String callback) {
        // The same wallet id and MD5 key hash as the load request identify the wallet, and the
        // three edited strings are sent exactly as given.
        String base58HashMD5 = EncryptUtils.encryptMD5ToString(getMvpView().getWallet().getExtentedPublicKey());
        getCompositeDisposable().add(getModelManager().setMerchantOptions(new SetMerchantOptionsRequest(getMvpView().getWallet().getWalletId(),
                base58HashMD5,
                name,
                website,
                callback))
                .compose(applyScheduler())
                .subscribeWith(new BaseSubcriber<ApiResponse>(getMvpView()) {
                    // Unlike the load call, this subscriber is given the view. Only a successful
                    // response counts as saved.
                    @Override
                    public void onNext(ApiResponse value) {
                        super.onNext(value);
                        // A response with isSuccess false becomes setMerchantOptionsFail(null),
                        // where the null means no error text is shown for the field.
                        if (value.isSuccess()) {
                            getMvpView().setMerchantOptionsSuccess();
                        } else {
                            getMvpView().setMerchantOptionsFail(null);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (!isViewAttached()) {
                            return;
                        }

                        // As in the load path, ANError goes to handleApiError, and
                        // setMerchantOptionsFail(null) is reached only for other errors.
                        if (e instanceof ANError) {
                            ANError error = (ANError) e;
                            handleApiError(error);
                        } else {
                            getMvpView().setMerchantOptionsFail(null);
                        }
                    }
                }));
    }
}
