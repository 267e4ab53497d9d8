/*
 * Runs the remote existence check for an EOS account name and reports the result to the attached
 * view. checkEosAccount wraps the name in a CheckGeneralAddressRequest and sends it through the
 * model. It applies the shared scheduler transform and adds the subscription to the base
 * presenter's CompositeDisposable. Each answer maps to one of the three view callbacks.
 */
package com.brarenia.www.ui.wallet.coins.eos;

import com.androidnetworking.error.ANError;
import com.brarenia.www.common.base.model.network.api.ApiResponse;
import com.brarenia.www.common.base.presenter.ModelPresenter;
import com.brarenia.www.common.di.scope.PerActivity;
import com.brarenia.www.common.rx.BaseSubcriber;
import com.brarenia.www.common.rx.SchedulerProvider;
import com.brarenia.www.model.wallet.WalletModel;
import com.brarenia.www.model.wallet.network.entity.CheckGeneralAddressRequest;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

@PerActivity
public class CreateEosAccountPresenter<M extends WalletModel, V extends CheckEosAccountMvpView>
        extends ModelPresenter<M, V>
        implements CreateEosAccountMvpPresenter<M, V> {

    @Inject
    public CreateEosAccountPresenter(M model, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
        super(model, schedulerProvider, compositeDisposable);
    }

    @Override
    public void checkEosAccount(final String eosAccount) {
        // 检查eos账户是否存在
        getCompositeDisposable().add(getModelManager()
                .checkEosAccount(new CheckGeneralAddressRequest(eosAccount))
                .compose(this.applyScheduler())
                .subscribeWith(new BaseSubcriber<ApiResponse>(getMvpView()) {

                    @Override
                    public void onNext(ApiResponse response) {
                        super.onNext(response);

                        // The result can arrive after the activity has gone. Without this check,
                        // the callbacks below would target a view that is no longer attached.
                        if (!isViewAttached()) {
                            return;
                        }

                        if (null != response) {
                            // A success response means the name is still free, so the view moves
                            // on to the QR step. The wallet-id-exists flag means the name is
                            // taken. Any other response is a failure that carries the server
                            // message.
                            if (response.isSuccess()) {
                                getMvpView().eosAccountNotExists(eosAccount);
                            } else if (response.isWalletIdExsist()) {
                                getMvpView().eosAccountAlreadyExists(eosAccount);
                            } else {
                                getMvpView().checkEosAccountFail(response.getMessage());
                            }
                        } else {
                            // A null response counts as a failure with no message, and the
                            // activity shows its generic text instead.
                            getMvpView().checkEosAccountFail(null);
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);

                        if (!isViewAttached()) {
                            return;
                        }

                        // An ANError goes to the shared API error handling. Any other throwable
                        // becomes a generic check failure.
                        if (e instanceof ANError) {
                            handleApiError((ANError) e);
                        } else {
                            getMvpView().checkEosAccountFail(null);
                        }

                    }
                }));

    }

}
