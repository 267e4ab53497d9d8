/*
 * Dagger members injector that fills the field-injected dependencies of an already built
 * CaDeployEthPresenter. EthAccountSendConfirmPresenter's injector sets the CoinModel and EthModel
 * fields first, then the presenter's own mEthModel is set. injectMEthModel is static, so the
 * factory reuses it after construction.
 */
package com.brarenia.www.ui.main.send.account.ca;

import com.brarenia.www.model.coin.CoinModel;
import com.brarenia.www.model.eth.EthModel;
import com.brarenia.www.ui.main.send.account.eth.EthAccountSendConfirmPresenter_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CaDeployEthPresenter_MembersInjector<M extends EthModel, V extends CaDeployEthMvpView> implements MembersInjector<CaDeployEthPresenter<M, V>> {

    private final Provider<CoinModel> mCoinModelProvider;

    private final Provider<EthModel> mEthModelProvider;

    /**
     * Supplies the subclass's mEthModel. The other EthModel provider serves the base class field.
     */
    private final Provider<EthModel> mEthModelProvider2;

    public CaDeployEthPresenter_MembersInjector(Provider<CoinModel> mCoinModelProvider,
                                                Provider<EthModel> mEthModelProvider,
                                                Provider<EthModel> mEthModelProvider2
    ) {
        this.mCoinModelProvider = mCoinModelProvider;
        this.mEthModelProvider = mEthModelProvider;
        this.mEthModelProvider2 = mEthModelProvider2;
    }

    public static <M extends EthModel, V extends CaDeployEthMvpView>
    MembersInjector<CaDeployEthPresenter<M, V>>
    create(Provider<CoinModel> mCoinModelProvider,
           Provider<EthModel> mEthModelProvider,
           Provider<EthModel> mEthModelProvider2
    ) {
        return new CaDeployEthPresenter_MembersInjector<>(
                mCoinModelProvider, mEthModelProvider, mEthModelProvider2);
    }

    @Override
    public void injectMembers(CaDeployEthPresenter<M, V> instance) {
        EthAccountSendConfirmPresenter_MembersInjector.injectMCoinModel(instance, mCoinModelProvider.get());
        EthAccountSendConfirmPresenter_MembersInjector.injectMEthModel(instance, mEthModelProvider.get());
        // Same order as the factory's get().
        injectMEthModel(instance, mEthModelProvider2.get());
    }

    public static <M extends EthModel, V extends CaDeployEthMvpView>
    void injectMEthModel(CaDeployEthPresenter<M, V> instance, EthModel mEthModel) {
        // Direct assignment works because mEthModel has package access and this class is in the
        // same package.
        instance.mEthModel = mEthModel;
    }
}
