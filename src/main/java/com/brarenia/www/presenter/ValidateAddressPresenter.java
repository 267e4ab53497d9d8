/*
 * Checks the address typed into the view and reports whether it is valid, choosing the check by
 * the coin type of the current coin strategy. XMR addresses are decoded through the XMR strategy
 * manager, and EOS and EOS20 names are looked up with a wallet model network call. Every other
 * coin goes through the strategy's isAddress. The two JS callbacks and the Rx subscriber each
 * return early if the view has detached by the time the answer arrives. validateAddress needs an
 * attached view, since it first reads the address from it.
 */
package com.brarenia.www.presenter;

import com.androidnetworking.error.ANError;
import com.brarenia.www.common.base.model.js.JsWrapperHelper;
import com.brarenia.www.common.base.model.network.api.ApiResponse;
import com.brarenia.www.common.rx.BaseSubcriber;
import com.brarenia.www.common.rx.SchedulerProvider;
import com.brarenia.www.common.utils.StringUtils;
import com.brarenia.www.model.btc.BtcModel;
import com.brarenia.www.model.coin.utils.CoinType;
import com.brarenia.www.model.eth.EthModel;
import com.brarenia.www.model.strategy.base.presenter.CoinStrategyPresenter;
import com.brarenia.www.model.strategy.xmr.XmrStrategyManager;
import com.brarenia.www.model.wallet.WalletModel;
import com.brarenia.www.model.wallet.network.entity.CheckGeneralAddressRequest;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

public class ValidateAddressPresenter<M extends BtcModel, V extends ValidateAddressMvpView>
        extends CoinStrategyPresenter<M, V>
        implements ValidateAddressMvpPresenter<M, V> {

    @Inject
    EthModel mEthModel;

    /**
     * Set by field injection after the constructor runs, so it is null during construction; in
     * this class it is used only for the EOS account check.
     */
    @Inject
    WalletModel mWalletModel;

    @Inject
    public ValidateAddressPresenter(M model, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
        super(model, schedulerProvider, compositeDisposable);
    }

    @Override
    public void validateAddress() {
        // isValidAddress runs first, so an empty address is reported to the view even when the
        // strategy is also invalid; because of short-circuiting, isValidCoinStrategy is then not
        // evaluated.
        if (!isValidAddress() || !isValidCoinStrategy()) {
            return;
        }
        if (getCoinStrategy().getCoin().getCoinType() == CoinType.XMR) {// XMR
            // The cast assumes an XMR coin type is always served by an XmrStrategyManager; any
            // other strategy here throws ClassCastException.
            XmrStrategyManager xmrStrategyManager = (XmrStrategyManager) getCoinStrategy();
            // 验证 XMR Address
            xmrStrategyManager.decodeXmrAddress(getMvpView().getAddress(), mValidateAddressCallBackForXMR);
        } else if (getCoinStrategy().getCoin().getCoinType() == CoinType.EOS
                || getCoinStrategy().getCoin().getCoinType() == CoinType.EOS20) {// EOS & EOS20
            // EOS names are checked for account existence on the server rather than by format, and
            // the answer goes to the CheckEosAccountMvpView callbacks.
            checkEosAccount(getMvpView().getAddress());
        } else {
            // 其它币种
            getCoinStrategy().isAddress(getMvpView().getAddress(), mValidateAddressCallBack);
        }
    }

    /**
     * Returns false and prompts the view when the address is empty; StringUtils.isEmpty decides
     * what counts as empty.
     */
    public boolean isValidAddress() {
        if (StringUtils.isEmpty(getMvpView().getAddress())) {
            getMvpView().requireAddress();
            return false;
        }
        return true;
    }

    /**
     * Result of the generic address check: the address is valid only when status is 0 and the
     * first data element is exactly "true". A null result, a non-zero status, null data or any
     * other first element all report false.
     */
    private JsWrapperHelper.Callback mValidateAddressCallBack = (taskId, result) -> {
        if (!isViewAttached()) {// 未绑定View
            return;
        }
        getMvpView().hideLoading();
        if (result == null) {
            getMvpView().validateAddress(false);
            return;
        }
        if (result.status == 0) {// 请求成功
            // 解析data
            String[] data = result.getData();
            if (data != null && "true".equals(data[0])) {
                getMvpView().validateAddress(true);
            } else {// false
                getMvpView().validateAddress(false);
            }
        } else {
            getMvpView().validateAddress(false);
        }

    };

    /**
     * Result of the XMR check: valid only when status is 0, data has at least two elements and the
     * first equals "true" ignoring case; the second element is passed on as the address string.
     * For example, data {"TRUE", s} gives validateAddressForXMR(true, s). Every other case reports
     * false with a null string.
     */
    private JsWrapperHelper.Callback mValidateAddressCallBackForXMR = (taskId, result) -> {
        if (!isViewAttached()) {// 未绑定View
            return;
        }
        getMvpView().hideLoading();
        if (result == null) {
            getMvpView().validateAddressForXMR(false, null);
            return;
        }
        if (result.status == 0) {// 请求成功
            // 解析data
            String[] data = result.getData();
            if (data != null && data.length >= 2) {
                getMvpView().validateAddressForXMR(data[0].equalsIgnoreCase("true"), data[1]);
                return;
            }
        }
        getMvpView().validateAddressForXMR(false, null);
    };

    /**
     * The subscription is added to the presenter's composite disposable, so disposing that
     * composite stops the request from reaching the view; applyScheduler picks the threads.
     */
    private void checkEosAccount(String address) {
        getCompositeDisposable()
                .add(mWalletModel.checkEosAccount(new CheckGeneralAddressRequest(address))
                        .compose(applyScheduler())
                        .subscribeWith(new BaseSubcriber<ApiResponse>(getMvpView()) {
                            @Override
                            public void onNext(ApiResponse response) {
                                super.onNext(response);
                                if (!isViewAttached()) {
                                    return;
                                }
                                if (response != null) {
                                    // A successful response means the account does not exist yet,
                                    // and the wallet-id-exists flag means it is taken. Any other
                                    // response passes the server message on as a failure.
                                    if (response.isSuccess()) {
                                        getMvpView().eosAccountNotExists(address);
                                    } else if (response.isWalletIdExsist()) {
                                        getMvpView().eosAccountAlreadyExists(address);
                                    } else {
                                        getMvpView().checkEosAccountFail(response.getMessage());
                                    }
                                } else {
                                    getMvpView().checkEosAccountFail(null);
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                if (!isViewAttached()) {
                                    return;
                                }
                                // Network errors go through the shared handleApiError. Any other
                                // throwable becomes a failure with no message.
                                if (e instanceof ANError) {
                                    ANError anError = (ANError) e;
                                    handleApiError(anError);
                                } else {
                                    getMvpView().checkEosAccountFail(null);
                                }
                            }
                        })
                );
    }

}
