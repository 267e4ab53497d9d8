/*
 * Drives the staking screen on top of XrpAccountSendConfirmPresenter and relaxes its checks. The
 * send address and nonce always count as valid, and a send needs only a valid wallet.
 * getDelegations() MD5-hashes the wallet's extended public key and BTC public key and resolves the
 * coin wallet. It then asks the model for delegations for that address, but only for XTZ coins,
 * and reports the result to the view. For any other coin type, or an invalid wallet, no request is
 * made and neither delegation callback runs.
 */
package com.brarenia.www.ui.wallet.info;

import com.androidnetworking.error.ANError;
import com.brarenia.www.common.base.model.network.api.ApiResponse;
import com.brarenia.www.common.rx.BaseSubcriber;
import com.brarenia.www.common.rx.SchedulerProvider;
import com.brarenia.www.model.coin.utils.CoinType;
import com.brarenia.www.model.crypto.EncryptUtils;
import com.brarenia.www.model.strategy.base.account.AccountTxOperationType;
import com.brarenia.www.model.wallet.db.entity.Wallet;
import com.brarenia.www.model.xrp.XrpModel;
import com.brarenia.www.model.xrp.network.entity.GetAccountInfoRequest;
import com.brarenia.www.model.xrp.network.entity.GetDelegationsResponse;
import com.brarenia.www.ui.main.send.account.xrp.XrpAccountSendConfirmPresenter;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

public class SetInflationPresenter<M extends XrpModel, V extends SetInflationMvpView>
        extends XrpAccountSendConfirmPresenter<M, V> implements SetInflationMvpPresenter<M, V> {

    @Inject
    public SetInflationPresenter(M mvpModel, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
        super(mvpModel, schedulerProvider, compositeDisposable);
    }

    @Override
    protected void resetSendParams(){
        // Uses PAYMENT only when no operation type has been set yet; an existing type is kept.
        if (mAccountTxOperationType == null) {
            mAccountTxOperationType = AccountTxOperationType.PAYMENT;
        }
    }

    @Override
    public boolean isValidSendAddress() {
        return true;
    }

    @Override
    public boolean isValidSend() {
        if (!isValidWallet()) {
            return false;
        }
        return true;
    }

    @Override
    public boolean isValidNonce() {
        return true;
    }

    @Override
    public void getDelegations() {

        // Returns without calling the view when the wallet check fails.
        if (!isValidWallet()) {
            return;
        }

        Wallet wallet = getMvpView().getWallet();

        // The request carries MD5 hashes of the two wallet keys, the coin wallet's public address,
        // and an empty string as its last argument.
        String extendedPublicKeyMD5 =
                EncryptUtils.encryptMD5ToString(wallet.getExtentedPublicKey());
        String btcPublicKeyMD5 = EncryptUtils.encryptMD5ToString(wallet.getBtcPublicKey());

        if (getMvpView().getCoin().getCoinType() == CoinType.XTZ) {
            getCompositeDisposable().add(getCoinWalletObservable(wallet).flatMap(coinWallet ->
                    getModelManager().getDelegations(new GetAccountInfoRequest(extendedPublicKeyMD5, btcPublicKeyMD5, coinWallet.getPubAddress(), ""),
                            getMvpView().getCoin()))
                    .compose(applyScheduler())
                    .subscribeWith(new BaseSubcriber<ApiResponse<GetDelegationsResponse>>() {
                        @Override
                        public void onNext(ApiResponse<GetDelegationsResponse> response) {

                            super.onNext(response);
                            // When handleApiResponse() returns true, the response counts as
                            // handled and no delegation callback runs.
                            if (handleApiResponse(response)) {
                                return;
                            }

                            GetDelegationsResponse data = response.getData();
                            // Success needs both the success flag and non-null data. Otherwise the
                            // server message goes to getDelegationFail(), and it may be null or
                            // empty.
                            if (response.isSuccess() && null != data) {
                                getMvpView().getDelegationSuccess(data.getDelegation(), data.getDefaultValidatorName(), data.getDefaultValidatorAddress());
                            } else {
                                getMvpView().getDelegationFail(response.getMessage());
                            }
                        }

                        @Override
                        public void onError(Throwable t) {
                            super.onError(t);
                            // Network errors go to handleApiError(). Any other error reaches the
                            // view as getDelegationFail(null), which the activity turns into its
                            // default error text.
                            if (t instanceof ANError) {
                                handleApiError((ANError) t);
                            } else {
                                getMvpView().getDelegationFail(null);
                            }
                        }
                    }));
        }
    }

}
