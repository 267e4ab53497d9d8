/*
 * Presenter for the EOS resource screen, built on the XRP send-confirm presenter. The balance
 * comes from the locally stored coin wallet. RAM price parameters and account availability come
 * from network calls whose subscriptions join the shared composite disposable and run through
 * applyScheduler. Each outcome goes to the view through a matching success or fail callback, while
 * ANError failures go to the inherited handleApiError instead. Balance and parameter lookups read
 * the wallet and coin from the view, so a view must be attached before those methods run.
 */
package com.brarenia.www.ui.wallet.coins.eos;

import com.androidnetworking.error.ANError;
import com.brarenia.www.common.base.model.network.api.ApiResponse;
import com.brarenia.www.common.rx.BaseSubcriber;
import com.brarenia.www.common.rx.SchedulerProvider;
import com.brarenia.www.common.utils.BalanceUtils;
import com.brarenia.www.common.utils.StringUtils;
import com.brarenia.www.model.coin.CoinModel;
import com.brarenia.www.model.coin.db.entity.CoinWallet;
import com.brarenia.www.model.coin.utils.CoinType;
import com.brarenia.www.model.crypto.EncryptUtils;
import com.brarenia.www.model.wallet.WalletModel;
import com.brarenia.www.model.wallet.db.entity.Wallet;
import com.brarenia.www.model.wallet.network.entity.CheckGeneralAddressRequest;
import com.brarenia.www.model.xrp.XrpModel;
import com.brarenia.www.model.xrp.network.entity.GetAccountInfoRequest;
import com.brarenia.www.model.xrp.network.entity.GetEosParamsResponse;
import com.brarenia.www.ui.main.send.account.xrp.XrpAccountSendConfirmPresenter;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

public class EosResourcePresenter<M extends XrpModel, V extends EosResourceMvpView> extends
        XrpAccountSendConfirmPresenter<M, V> implements EosResourceMvpPresenter<M, V> {

    @Inject
    CoinModel mCoinModel;
    @Inject
    WalletModel mWalletModel;

    @Inject
    public EosResourcePresenter(M model, SchedulerProvider schedulerProvider,
                                CompositeDisposable compositeDisposable) {
        super(model, schedulerProvider, compositeDisposable);
    }


    @Override
    public void getEosBalance() {
        // Reads the stored coin wallet for the view's current wallet and coin ids. No network call
        // is made, so the balance reported is the one held in that stored record.
        CoinWallet coinWallet = mCoinModel.getCoinWalletRawByWalletIdAndCoinId(
                getMvpView().getWallet().getId(),
                getMvpView().getCoin().getId());

        // Fails when no record exists or its public address is empty, since success reports that
        // address alongside the balance.
        if (coinWallet == null || !StringUtils.isNotEmpty(coinWallet.getPubAddress())) {
            getMvpView().getEosBalanceFail("CoinWallet null or pubAddress empty");
            return;
        }

        getMvpView().getEosBalanceSuccess(coinWallet.getPubAddress(),
                new BalanceUtils.EosBalance(coinWallet.getBalance()));
    }

    @Override
    protected void resetSendParams() {
    }

    @Override
    public void getEosParams() {
        // Returns with no view callback when the wallet check fails, so the view receives neither
        // success nor failure.
        if (!isValidWallet()) {
            return;
        }

        Wallet wallet = getMvpView().getWallet();
        // Both public keys go into the request only as MD5 digest strings, alongside the coin
        // wallet's address.
        String pub = EncryptUtils.encryptMD5ToString(wallet.getExtentedPublicKey());
        String btc = EncryptUtils.encryptMD5ToString(wallet.getBtcPublicKey());

        // For any coin type other than EOS nothing is requested and no callback fires.
        if (getMvpView().getCoin().getCoinType() == CoinType.EOS) {
            getCompositeDisposable().add(getCoinWalletObservable(wallet)
                    .flatMap(coinWallet -> getModelManager().getEosParams(new GetAccountInfoRequest(pub, btc, coinWallet.getPubAddress(), "")))
                    .compose(applyScheduler()).subscribeWith(new BaseSubcriber<ApiResponse<GetEosParamsResponse>>() {
                        @Override
                        public void onNext(ApiResponse<GetEosParamsResponse> response) {
                            super.onNext(response);
                            // A true result means the shared handler already dealt with this
                            // response, so no further callback is made.
                            if (handleApiResponse(response)) {
                                return;
                            }
                            GetEosParamsResponse responseData = response.getData();
                            if (response.isSuccess() && responseData != null) {
                                // The price defaults to 0 when the text cannot be parsed. For
                                // example, "0.05" gives 0.05, while null or "n/a" leaves 0 and
                                // still reports success.
                                double ramPrice = 0;
                                try {
                                    ramPrice = Double.parseDouble(responseData.getRamPrice());
                                } catch (Exception e) {
                                    // unparsable price falls back to 0
                                }
                                BalanceUtils.EosParams eosParams = new BalanceUtils.EosParams(ramPrice);
                                getMvpView().getEosParamsSuccess(eosParams);
                            } else {
                                // Covers both an unsuccessful response and a successful one with
                                // no data, passing the server message through.
                                getMvpView().getEosParamsFail(response.getMessage());
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            if (e instanceof ANError) {
                                handleApiError(((ANError) e));
                            } else {
                                // Errors other than network errors report failure with a null
                                // message.
                                getMvpView().getEosParamsFail(null);
                            }
                        }
                    }));
        }
    }

    @Override
    public void checkEosAccount(String account) {
        getCompositeDisposable().add(mWalletModel.checkEosAccount(new CheckGeneralAddressRequest(account))
                .compose(applyScheduler())
                .subscribeWith(new BaseSubcriber<ApiResponse>(getMvpView()) {
                    @Override
                    public void onNext(ApiResponse response) {
                        super.onNext(response);
                        // Results that arrive after the view detaches are dropped.
                        if (!isViewAttached()) {
                            return;
                        }
                        if (response != null) {
                            // A successful check means the account name is free, so success maps
                            // to the not-exists callback.
                            if (response.isSuccess()) {
                                getMvpView().eosAccountNotExists(account);
                            } else {
                                // A failed check flagged by isWalletIdExsist means the account is
                                // taken. Any other failure passes the server message on.
                                if (response.isWalletIdExsist()) {
                                    getMvpView().eosAccountAlreadyExists(account);
                                } else {
                                    getMvpView().checkEosAccountFail(response.getMessage());
                                }
                            }
                        } else {
                            // A null response reports failure with no message.
                            getMvpView().checkEosAccountFail(null);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (!isViewAttached()) {
                            return;
                        }
                        if (e instanceof ANError) {
                            handleApiError(((ANError) e));
                        } else {
                            getMvpView().checkEosAccountFail(null);
                        }
                    }
                }));
    }

    @Override
    public boolean isValidSend() {
        // Sending here depends only on the wallet check, and the nonce and destination address
        // checks below always pass.
        return isValidWallet();
    }

    @Override
    public boolean isValidNonce() {
        return true;
    }

    @Override
    public boolean isValidSendAddress() {
        return true;
    }

}
