/*
 * Asks a contract for the allowance held by the view's current sender address, using an eth call
 * through WalletModel, and passes the raw hex result to the view. The rest of the send-confirm
 * behaviour comes from EthAccountSendConfirmPresenter. The request's subscription is added to the
 * presenter's composite disposable, so it is released along with the presenter's other
 * subscriptions.
 */
package com.brarenia.www.ui.wallet.coins.zks;

import com.brarenia.www.common.base.model.network.api.ApiResponse;
import com.brarenia.www.common.rx.BaseSubcriber;
import com.brarenia.www.common.rx.SchedulerProvider;
import com.brarenia.www.common.utils.StringUtils;
import com.brarenia.www.model.eth.EthModel;
import com.brarenia.www.model.wallet.WalletModel;
import com.brarenia.www.model.wallet.network.entity.EthCallDataRequest;
import com.brarenia.www.model.wallet.network.entity.GeneralStringResultResponse;
import com.brarenia.www.ui.main.send.account.eth.EthAccountSendConfirmPresenter;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

public class ZksDeWiPresenter<M extends EthModel, V extends ZksDeWiMvpView> extends
        EthAccountSendConfirmPresenter<M, V>
        implements ZksDeWiMvpPresenter<M, V> {
    /**
     * This field is set after construction by ZksDeWiPresenter_MembersInjector or
     * ZksDeWiPresenter_Factory. It is separate from the model passed to the constructor.
     */
    @Inject
    EthModel mEthModel;
    @Inject
    WalletModel mWalletModel;

    @Inject
    public ZksDeWiPresenter(M model,
                     SchedulerProvider schedulerProvider,
                     CompositeDisposable compositeDisposable) {
        super(model, schedulerProvider, compositeDisposable);
    }

    @Override
    public void getAllowanceForZksync(String contractAddress) {
        // getAddressFrom must return a non-null value. The 0x prefix is stripped so that the
        // padding below counts hex digits only.
        String currentAddress = getMvpView().getAddressFrom();
        if (currentAddress.startsWith("0x")){
            currentAddress = currentAddress.substring(2);
        }
        // The address is left-padded with zeros to 64 hex digits, one 32-byte ABI word. For
        // example, a 40-digit address gets 24 zeros in front. An address that already has 64 or
        // more digits is left as it is.
        while(currentAddress.length() < 64) {
            currentAddress = "0" + currentAddress;
        }
        // allowance(owner, spender) call data: selector, padded owner, padded spender
        String data = "0xdd62ed3e" + currentAddress + "000000000000000000000000abea9132b05a70803a4e85094fd0e1800777fbef";

        // The from field of the request uses getAddressFrom() as returned, still carrying its 0x
        // prefix, not the padded copy.
        getCompositeDisposable().add(mWalletModel.getEthCall(new EthCallDataRequest(getMvpView().getAddressFrom()
                ,contractAddress,data,""))
                .compose(applyScheduler())
                .subscribeWith(new BaseSubcriber<ApiResponse<GeneralStringResultResponse>>() {

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // The view gets the throwable's message, which may be null.
                        getMvpView().getZksyncAllowanceFail(e.getMessage());
                    }

                    @Override
                    public void onNext(ApiResponse<GeneralStringResultResponse> response) {
                        super.onNext(response);
                        if (response.isSuccess()){
                            String result = response.getData().getResult();
                            // A successful response with a null or empty result is reported to the
                            // view as a failure with a null message.
                            if (StringUtils.isNotEmpty(result))
                                getMvpView().getZksyncAllowanceSuccess(result);
                            else
                                getMvpView().getZksyncAllowanceFail(null);
                        }
                    }
                })
        );

    }

    @Override
    protected void resetSendParams() {
    }

    /**
     * Sending is allowed whenever the wallet is valid. This override checks nothing else.
     */
    @Override
    public boolean isValidSend() {
        return isValidWallet();
    }
}
