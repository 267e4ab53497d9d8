/*
 * Supplies a MoreDetailActivity with four collaborators: the multisig detail presenter, the
 * balances presenter, the Ethereum wallet presenter and the coin model. The injector holds one
 * Provider per dependency. injectMembers pulls a value from each Provider and hands it to a static
 * setter that writes the activity field directly. Because each setter takes the instance as a
 * parameter, it can also be called on its own. The activity fields must stay non-private and
 * visible from this package for these assignments to compile.
 */
package com.brarenia.www.ui.multisig.moredetail;

import com.brarenia.www.model.coin.CoinModel;
import com.brarenia.www.model.eth.EthModel;
import com.brarenia.www.model.multisig.MultiSigModel;
import com.brarenia.www.presenter.eth.EthWalletMvpPresenter;
import com.brarenia.www.presenter.eth.EthWalletMvpView;
import com.brarenia.www.ui.wallet.coins.eth.ManageBalancesMvpPresenter;
import com.brarenia.www.ui.wallet.coins.eth.ManageBalanceseMvpView;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MoreDetailActivity_MembersInjector implements MembersInjector<MoreDetailActivity> {
    private final Provider<MoreDetailMvpPresenter<MultiSigModel, MoreDetailMvpView>>
            mMoreDetailMvpPresenterProvider;

    /**
     * Presenter typed to the Ethereum model and the balances view interface; it is stored in the
     * activity field mManageBalancesPresenter by the matching setter below.
     */
    private final Provider<ManageBalancesMvpPresenter<EthModel, ManageBalanceseMvpView>>
            mManageBalancesPresenterProvider;

    private final Provider<EthWalletMvpPresenter<EthModel, EthWalletMvpView>>
            mEthWalletMvpPresenterProvider;

    private final Provider<CoinModel> mCoinModelProvider;

    public MoreDetailActivity_MembersInjector(Provider<MoreDetailMvpPresenter<MultiSigModel, MoreDetailMvpView>> mMoreDetailMvpPresenterProvider,
            Provider<ManageBalancesMvpPresenter<EthModel, ManageBalanceseMvpView>> mManageBalancesPresenterProvider,
            Provider<EthWalletMvpPresenter<EthModel, EthWalletMvpView>> mEthWalletMvpPresenterProvider,
            Provider<CoinModel> mCoinModelProvider) {
        this.mMoreDetailMvpPresenterProvider = mMoreDetailMvpPresenterProvider;
        this.mManageBalancesPresenterProvider = mManageBalancesPresenterProvider;
        this.mEthWalletMvpPresenterProvider = mEthWalletMvpPresenterProvider;
        this.mCoinModelProvider = mCoinModelProvider;
    }

    /**
     * Only stores the providers, so no dependency is created until injectMembers runs.
     */
    public static MembersInjector<MoreDetailActivity> create(Provider<MoreDetailMvpPresenter<MultiSigModel, MoreDetailMvpView>> mMoreDetailMvpPresenterProvider, Provider<ManageBalancesMvpPresenter<EthModel, ManageBalanceseMvpView>> mManageBalancesPresenterProvider, Provider<EthWalletMvpPresenter<EthModel, EthWalletMvpView>> mEthWalletMvpPresenterProvider, Provider<CoinModel> mCoinModelProvider) {
        return new MoreDetailActivity_MembersInjector(mMoreDetailMvpPresenterProvider, mManageBalancesPresenterProvider, mEthWalletMvpPresenterProvider, mCoinModelProvider);
    }

    /**
     * Every call asks every provider for a value. Injecting the same activity twice therefore
     * replaces all four fields with whatever the providers return at that time. The assignments
     * run in this order and none is checked for null.
     */
    @Override
    public void injectMembers(MoreDetailActivity instance) {
        injectMMoreDetailMvpPresenter(instance, mMoreDetailMvpPresenterProvider.get());
        injectMManageBalancesPresenter(instance, mManageBalancesPresenterProvider.get());
        injectMEthWalletMvpPresenter(instance, mEthWalletMvpPresenterProvider.get());
        injectMCoinModel(instance, mCoinModelProvider.get());
    }

    public static void injectMMoreDetailMvpPresenter(MoreDetailActivity instance,
            MoreDetailMvpPresenter<MultiSigModel, MoreDetailMvpView> mMoreDetailMvpPresenter) {
        instance.mMoreDetailMvpPresenter = mMoreDetailMvpPresenter;
    }

    public static void injectMManageBalancesPresenter(MoreDetailActivity instance,
            ManageBalancesMvpPresenter<EthModel, ManageBalanceseMvpView> mManageBalancesPresenter) {
        instance.mManageBalancesPresenter = mManageBalancesPresenter;
    }

    public static void injectMEthWalletMvpPresenter(MoreDetailActivity instance,
            EthWalletMvpPresenter<EthModel, EthWalletMvpView> mEthWalletMvpPresenter) {
        instance.mEthWalletMvpPresenter = mEthWalletMvpPresenter;
    }

    public static void injectMCoinModel(MoreDetailActivity instance, CoinModel mCoinModel) {
        instance.mCoinModel = mCoinModel;
    }
}
