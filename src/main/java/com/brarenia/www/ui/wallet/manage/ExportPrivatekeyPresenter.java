/*
 * Loads every address a wallet holds for a UTXO coin and hands the list to the view. The wallet
 * comes from the view and is checked first. BCH and BSV are mapped to the BTC coin id before the
 * model query, and that mapping needs the injected CoinModel to be set. The query runs
 * asynchronously, and its result or error is passed back only while a view is still attached.
 */
package com.brarenia.www.ui.wallet.manage;

import com.brarenia.www.common.base.presenter.ModelPresenter;
import com.brarenia.www.common.rx.BaseSubcriber;
import com.brarenia.www.common.rx.SchedulerProvider;
import com.brarenia.www.model.btc.BtcModel;
import com.brarenia.www.model.btc.db.entity.Address;
import com.brarenia.www.model.coin.CoinModel;
import com.brarenia.www.model.coin.db.entity.Coin;
import com.brarenia.www.model.coin.utils.CoinType;

import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

import javax.inject.Inject;

public class ExportPrivatekeyPresenter<M extends BtcModel, V extends ExportPrivatekeyMvpView>
        extends ModelPresenter<M, V> implements ExportPrivatekeyMvpPresenter<M, V> {

    @Inject
    CoinModel mCoinModel;

    @Inject
    public ExportPrivatekeyPresenter(M model, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
        super(model, schedulerProvider, compositeDisposable);
    }

    @Override
    public void loadAllAddressesForUTXOCoin(Coin coin) {
        // A null wallet triggers getWalletFail on the view, and no query is made.
        if (!isValidWallet()) return;
        long walletId = getMvpView().getWallet().getId();
        long coinId = coin.getId();
        long coinIdForAddress;
        // BCH and BSV addresses are stored under the BTC coin
        if (coin.getCoinType() == CoinType.BCH || coin.getCoinType() == CoinType.BSV) {
            coinIdForAddress = mCoinModel.getCoinRawByType(CoinType.BTC).getId();
        } else {
            coinIdForAddress = coinId;
        }

        // Adding the subscription to the composite disposable passed in at construction lets it be
        // cancelled along with that composite.
        getCompositeDisposable()
                .add(getModelManager().getAddressListByWalletIdCoinId(walletId, coinIdForAddress).compose(applyScheduler())
                        .subscribeWith(new BaseSubcriber<List<Address>>() {
                            @Override
                            public void onNext(List<Address> addressList) {
                                super.onNext(addressList);
                                // The result arrives later, so the view may have gone by then; the
                                // callback is skipped in that case.
                                if (!isViewAttached()) {
                                    return;
                                }
                                getMvpView().loadAllAddressesSuccess(addressList);
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                if (!isViewAttached()) {
                                    return;
                                }
                                getMvpView().loadAllAddressesFail();
                            }
                        }));
    }

    private boolean isValidWallet() {
        if (getMvpView().getWallet() == null) {
            getMvpView().getWalletFail();
            return false;
        }
        return true;
    }

    private boolean isValidCoin() {
        if (getMvpView().getCoin() == null) {
            getMvpView().getCoinFail();
            return false;
        }
        return true;
    }
}
