/*
 * Loads pending Ethereum-family transactions for a wallet and hands them to the view as display
 * items. The query runs on the constructor-supplied model, is turned into EthTxRecordItem lists by
 * the inherited ethTxTransformer, and is then moved onto the schedulers. The base transformer gets
 * its models through the overridden getters. Only the Ethereum model and the field-injected coin
 * model are supplied, and the others are null.
 */
package com.brarenia.www.presenter.eth;

import com.brarenia.www.common.di.scope.PerActivity;
import com.brarenia.www.common.rx.BaseSubcriber;
import com.brarenia.www.common.rx.SchedulerProvider;
import com.brarenia.www.model.btc.BtcModel;
import com.brarenia.www.model.coin.CoinModel;
import com.brarenia.www.model.coin.utils.CoinType;
import com.brarenia.www.model.eth.EthModel;
import com.brarenia.www.model.wallet.WalletModel;
import com.brarenia.www.model.wallet.db.entity.Wallet;
import com.brarenia.www.model.xrp.XrpModel;
import com.brarenia.www.presenter.base.BaseTxTransformPresenter;
import com.brarenia.www.ui.wallet.info.EthTxRecordItem;

import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

import javax.inject.Inject;

@PerActivity
public class EthTxPresenter<M extends EthModel, V extends EthTxMvpView> extends
        BaseTxTransformPresenter<M, V> implements EthTxMvpPresenter<M, V> {

    /**
     * Set by field injection after the constructor has run, so it is still null inside the
     * constructor.
     */
    @Inject
    CoinModel mCoinModel;

    @Override
    protected EthModel getEthModel() {
        return getModelManager();
    }

    @Override
    protected BtcModel getBtcModel() {
        return null;
    }

    @Override
    protected WalletModel getWalletModel() {
        return null;
    }

    @Override
    protected XrpModel getXrpModel() {
        return null;
    }

    @Override
    protected CoinModel getCoinModel() {
        return mCoinModel;
    }

    @Inject
    public EthTxPresenter(M model, SchedulerProvider schedulerProvider,
            CompositeDisposable compositeDisposable) {
        super(model, schedulerProvider, compositeDisposable);
    }

    @Override
    public void loadOverrideEthTxs() {
        // Delegates with the view's current wallet, so a null wallet reaches the null check below.
        loadOverrideEthTxsByWallet(getMvpView().getWallet());
    }

    @Override
    public void loadOverrideEthTxsByWallet(Wallet wallet) {
        // A missing wallet is reported through getWalletFail and no query is started.
        if (wallet == null) {
            getMvpView().getWalletFail();
            return;
        }

        // Queries by wallet id across every coin type in the Ethereum family. The list is
        // converted to an array for the model call. Transformation runs before the scheduler
        // switch, so parsing happens on whatever thread applyScheduler assigns to the upstream
        // chain.
        getCompositeDisposable().add(getModelManager().getOverrideEthTxsByWalletIdAndCoinTypes(
                wallet.getId(),
                CoinType.getEthFamilyCoins().toArray(new CoinType[0]))
                .compose(ethTxTransformer())
                .compose(applyScheduler()).subscribeWith(new BaseSubcriber<List<EthTxRecordItem>>() {
                    @Override
                    public void onNext(List<EthTxRecordItem> items) {
                        super.onNext(items);
                        // A result that arrives after the view detaches is dropped.
                        if (!isViewAttached()) {
                            return;
                        }
                        getMvpView().loadOverrideEthTxs(items);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        if (!isViewAttached()) {
                            return;
                        }
                        getMvpView().loadUnconfirmEthTxFail();
                    }
                }));
    }

    /**
     * Same null rule as loadOverrideEthTxsByWallet: it reports getWalletFail and returns false
     * when the view holds no wallet.
     */
    public boolean isValidWallet() {
        if (getMvpView().getWallet() == null) {
            getMvpView().getWalletFail();
            return false;
        }

        return true;
    }

}
