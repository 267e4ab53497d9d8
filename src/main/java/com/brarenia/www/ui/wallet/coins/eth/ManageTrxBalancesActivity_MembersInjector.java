package com.brarenia.www.ui.wallet.coins.eth;

import com.brarenia.www.model.coin.CoinModel;
import com.brarenia.www.model.eth.EthModel;
import com.brarenia.www.model.xrp.XrpModel;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class ManageTrxBalancesActivity_MembersInjector
        implements MembersInjector<ManageTrxBalancesActivity> {
    // The presenter, CoinModel and EthModel providers are stored in that order. Both the
    // constructor and create take them in the same order.
    private final Provider<ManageTrxBalancesMvpPresenter<XrpModel, ManageTrxBalanceseMvpView>> mManageBalancesPresenterProvider;
    private final Provider<CoinModel> mCoinModelProvider;
    private final Provider<EthModel> mEthModelProvider;

    public ManageTrxBalancesActivity_MembersInjector(
            Provider<ManageTrxBalancesMvpPresenter<XrpModel, ManageTrxBalanceseMvpView>> mManageBalancesPresenterProvider,
            Provider<CoinModel> mCoinModelProvider1, Provider<EthModel> mEthModelProvider) {
        this.mManageBalancesPresenterProvider = mManageBalancesPresenterProvider;
        this.mCoinModelProvider = mCoinModelProvider1;
        this.mEthModelProvider = mEthModelProvider;
    }

    public static MembersInjector<ManageTrxBalancesActivity> create(
            Provider<ManageTrxBalancesMvpPresenter<XrpModel, ManageTrxBalanceseMvpView>> mManageBalancesPresenterProvider,
            Provider<CoinModel> mCoinModelProvider1, Provider<EthModel> mEthModelProvider) {

        return new ManageTrxBalancesActivity_MembersInjector(mManageBalancesPresenterProvider,
                mCoinModelProvider1, mEthModelProvider);
    }

    @Override
    public void injectMembers(ManageTrxBalancesActivity instance) {
        injectMManageBalancesPresenter(instance, mManageBalancesPresenterProvider.get());
        injectMCoinModel(instance, mCoinModelProvider.get());
        injectMEthModel(instance, mEthModelProvider.get());
    }

    // Assigns the field directly, so the activity's @Inject fields must stay non-private.
    public static void injectMManageBalancesPresenter(ManageTrxBalancesActivity instance,
                                                      ManageTrxBalancesMvpPresenter<XrpModel, ManageTrxBalanceseMvpView> mManageBalancesPresenter) {
        instance.mManageBalancesPresenter = mManageBalancesPresenter;
    }

    public static void injectMCoinModel(ManageTrxBalancesActivity instance, CoinModel mCoinModel) {
        instance.mCoinModel = mCoinModel;
    }

    public static void injectMEthModel(ManageTrxBalancesActivity instance, EthModel mEthModel) {
        instance.mEthModel = mEthModel;
    }
}
