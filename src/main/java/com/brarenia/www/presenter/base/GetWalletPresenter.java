/*
 * Base presenter that reads the wallet from its view and validates it, reporting failures back to
 * the view through getWalletFail. Subclasses can override getWallet and getWalletFail to change
 * where the wallet comes from or how failure is shown.
 */
package com.brarenia.www.presenter.base;

import com.brarenia.www.common.base.model.Model;
import com.brarenia.www.common.base.presenter.ModelPresenter;
import com.brarenia.www.common.rx.SchedulerProvider;
import com.brarenia.www.common.utils.StringUtils;
import com.brarenia.www.model.wallet.db.entity.Wallet;

import io.reactivex.disposables.CompositeDisposable;

public abstract class GetWalletPresenter<M extends Model, V extends GetWalletMvpView>
        extends ModelPresenter<M, V> implements GetWalletMvpPresenter<M, V> {

    public GetWalletPresenter(M model, SchedulerProvider schedulerProvider,
                              CompositeDisposable compositeDisposable) {
        super(model, schedulerProvider, compositeDisposable);
    }

    /**
     * Goes through the overridable getWallet and getWalletFail, so subclass overrides change this
     * check too.
     */
    @Override
    public boolean isValidWallet() {
        if (getWallet() == null) {
            getWalletFail();
            return false;
        }
        return true;
    }

    protected void getWalletFail() {
        getMvpView().getWalletFail();
    }

    protected Wallet getWallet() {
        return getMvpView().getWallet();
    }

    /**
     * getWallet is dereferenced here, so call this only after isValidWallet has passed. The check
     * fails only when both the extended and the BTC public key are empty per StringUtils.isEmpty,
     * so either key alone is enough.
     */
    protected boolean isValidPublicKey() {
        if (StringUtils.isEmpty(getWallet().getExtentedPublicKey())
                && StringUtils.isEmpty(getWallet().getBtcPublicKey())) {
            getWalletFail();
            return false;
        }
        return true;
    }
}
