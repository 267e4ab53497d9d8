/*
 * Base presenter for account-model transfers. It computes the fee before confirming and re-reports
 * it on refresh. It validates a send through a chain of checks that ends with the nonce. It
 * forwards the transaction outcome to the view. The class is abstract, so a concrete subclass is
 * always what runs.
 */
package com.brarenia.www.ui.main.send.account;

import com.brarenia.www.common.base.model.Model;
import com.brarenia.www.common.rx.SchedulerProvider;
import com.brarenia.www.common.utils.DecimalUtils;
import com.brarenia.www.ui.main.send.base.SendConfirmPresenter;

import io.reactivex.disposables.CompositeDisposable;

/**
 * 使用账户转账、查询手续费、交易记录
 *
 */
public abstract class AccountSendConfirmPresenter<M extends Model, V extends AccountSendConfirmMvpView>
        extends SendConfirmPresenter<M, V>
        implements AccountSendConfirmMvpPresenter<M, V> {

    public AccountSendConfirmPresenter(M model,
                                       SchedulerProvider schedulerProvider,
                                       CompositeDisposable compositeDisposable) {
        super(model, schedulerProvider, compositeDisposable);
    }

    @Override
    public void prepare() {
        // Computes the fee before reporting preparation as done, so the confirm step starts from a
        // computed fee.
        computeFee();
        prepareSuccess();
    }

    @Override
    public void refreshFee() {
        computeFee();
        // Recomputes, then sends the fee to the view as text via String.valueOf.
        getMvpView().refreshFeeSuccess(String.valueOf(getFee()));
    }

    @Override
    public boolean isValidSend() {
        // Checks run left to right and stop at the first one that fails, so later checks never run
        // after a failure. The nonce is checked last.
        return isValidWallet()
                && isValidCoinStrategy()
                && isValidAmount()
                && isValidSendBalance()
                && isValidSendAddress()
                && isValidNonce();
    }

    /**
     * 校验nonce
     */
    @Override
    public boolean isValidNonce() {
        // A null nonce, or one DecimalUtils.isNegative flags such as "-1", fails and notifies the
        // view. "0" passes.
        if (getNonce() == null || DecimalUtils.isNegative(getNonce())) {
            getMvpView().isInValidNonce();
            return false;
        }
        return true;
    }

    @Override
    public void sendTxSuccess(String txHash) {
        getMvpView().sendTransactionSuccess(txHash);
    }

    @Override
    public void sendTxFail(String errMsg) {
        getMvpView().sendTransactionFail(errMsg);
    }
}
