/*
 * Loads a wallet's mainnet coins and checks invite codes for the donation screen. Coin loading
 * goes through the model passed to the constructor, while invite checks go through the
 * field-injected AppModel. Both constructor injection and field injection must therefore have run
 * before checkInviteCode is called. Each request is added to the shared CompositeDisposable, runs
 * through the presenter's scheduler transform, and reports to the view only while the view is
 * still attached.
 */
package com.brarenia.www.ui.main.my;

import com.brarenia.www.common.base.model.network.api.ApiResponse;
import com.brarenia.www.common.base.presenter.ModelPresenter;
import com.brarenia.www.common.rx.BaseSubcriber;
import com.brarenia.www.common.rx.SchedulerProvider;
import com.brarenia.www.model.app.AppModel;
import com.brarenia.www.model.app.network.entity.CheckInviteCodeRequest;
import com.brarenia.www.model.app.network.entity.CheckInviteCodeResponse;
import com.brarenia.www.model.coin.CoinModel;
import com.brarenia.www.model.coin.db.entity.Coin;
import com.brarenia.www.model.wallet.db.entity.Wallet;

import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

import javax.inject.Inject;

public class DonationPresenter<M extends CoinModel, V extends DonationMvpView>
        extends ModelPresenter<M, V>
        implements DonationMvpPresenter<M, V> {

    @Inject
    CoinModel mCoinModel;
    /**
     * Set by field injection after the constructor returns, so it is still null inside the
     * constructor.
     */
    @Inject
    AppModel mAppModel;

    @Inject
    public DonationPresenter(M model,
                             SchedulerProvider schedulerProvider,
                             CompositeDisposable compositeDisposable) {
        super(model, schedulerProvider, compositeDisposable);
    }

    @Override
    public void loadMainnetCoinsByWallet(Wallet wallet) {
        getCompositeDisposable().add(getModelManager().getMainnetCoinsByWallet(wallet)
                .compose(applyScheduler())
                .subscribeWith(new BaseSubcriber<List<Coin>>() {
                    @Override
                    public void onNext(List<Coin> coinList) {
                        super.onNext(coinList);
                        // Results that arrive after the view detaches are discarded rather than
                        // delivered.
                        if (!isViewAttached()) {
                            return;
                        }

                        // loading current coins of the wallet
                        getMvpView().loadCoinsSuccess(coinList);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (!isViewAttached()) {
                            return;
                        }
                        // The view gets no error details here; only the base subscriber's onError
                        // receives the throwable.
                        getMvpView().loadCoinsFail();
                    }
                }));
    }

    @Override
    public void checkInviteCode(String inviteCode) {
        getCompositeDisposable().add(mAppModel.checkInviteCode(new CheckInviteCodeRequest(inviteCode))
                .compose(applyScheduler())
                .subscribeWith(new BaseSubcriber<ApiResponse<CheckInviteCodeResponse>>() {
                    @Override
                    public void onNext(ApiResponse<CheckInviteCodeResponse> response) {
                        super.onNext(response);
                        if (!isViewAttached()) {
                            return;
                        }

                        // A server-side failure passes the response message to the view, and a
                        // success with null data triggers neither callback.
                        if (response.isSuccess()) {
                            CheckInviteCodeResponse data = response.getData();
                            // The exists flag is compared to "yes" ignoring case, so "YES" or
                            // "Yes" counts as found and any other value, such as "no", counts as
                            // not found. The checked code is passed back to the view along with
                            // the result.
                            if (null != data) {
                                // refresh view
                                getMvpView().checkInviteCodeSuccess(inviteCode,
                                        data.getExists().equalsIgnoreCase("yes"));
                            }
                        } else {
                            // refresh view
                            getMvpView().checkInviteCodeFailed(response.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (! isViewAttached()) {
                            return;
                        }

                        // refresh view
                        getMvpView().checkInviteCodeFailed(e.getMessage());
                    }
                }));
    }
}
