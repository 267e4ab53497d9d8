/*
 * Saves a wallet's chosen address strategy. updateWalletType reads the wallet from the attached
 * view and hands it, with its type, to the model. It then rewrites the app-wide
 * addressStrategyLocalConfig string so that this wallet has one "id-n" entry. A view must be
 * attached, and its wallet and wallet type must be non-null, when the method runs.
 */
package com.brarenia.www.ui.wallet.manage;

import com.brarenia.www.app.BrareniaApp;
import com.brarenia.www.common.base.presenter.ModelPresenter;
import com.brarenia.www.common.rx.SchedulerProvider;
import com.brarenia.www.model.coin.CoinModel;
import com.brarenia.www.model.wallet.WalletModel;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

public class SetAddressStrategyPresenter<M extends WalletModel, V extends SetAddressStrategyMvpView>
    extends ModelPresenter<M, V>
    implements SetAddressStrategyMvpPresenter<M, V> {


    @Inject
    CoinModel mCoinModel;

    @Inject
    public SetAddressStrategyPresenter(M modelManager, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
        super(modelManager, schedulerProvider, compositeDisposable);
    }

    @Override
    public void updateWalletType() {
        getModelManager().updateWalletType(getMvpView().getWallet(),getMvpView().getWallet().getWalletType());

        // Drop any previous "|<id>-<n>|" entry for this wallet, then append the current one
        BrareniaApp.addressStrategyLocalConfig=BrareniaApp.addressStrategyLocalConfig.replace("|"+getMvpView().getWallet().getId()+"-1|","|");
        BrareniaApp.addressStrategyLocalConfig=BrareniaApp.addressStrategyLocalConfig.replace("|"+getMvpView().getWallet().getId()+"-2|","|");
        BrareniaApp.addressStrategyLocalConfig=BrareniaApp.addressStrategyLocalConfig.replace("|"+getMvpView().getWallet().getId()+"-3|","|");
        // Example: the config is "|4-2|7-1|" and wallet 7 has type "cm-3". The first replace turns
        // the config into "|4-2|", and this line appends "7-3|", which gives "|4-2|7-3|".
        BrareniaApp.addressStrategyLocalConfig=BrareniaApp.addressStrategyLocalConfig+getMvpView().getWallet().getId()+"-"+getMvpView().getWallet().getWalletType().replace("cm-","")+"|";
    }
}
