/*
 * Fills the injected fields of a MsDetailFragment from eight Dagger providers. The constructor, or
 * create, only stores one Provider per dependency. injectMembers then calls get() on each provider
 * in a fixed order and passes the result to a static inject method, which assigns it directly to
 * the matching fragment field. Because the fields are written directly from this class, the
 * fragment's fields must not be private.
 */
package com.brarenia.www.ui.multisig;

import com.brarenia.www.model.coin.CoinModel;
import com.brarenia.www.model.eth.EthModel;
import com.brarenia.www.model.multisig.MultiSigModel;
import com.brarenia.www.model.wallet.WalletModel;
import com.brarenia.www.model.xrp.XrpModel;
import com.brarenia.www.presenter.WalletMvpView;
import com.brarenia.www.presenter.WalletPresenter;
import com.brarenia.www.presenter.eth.EthGetGasPriceMvpPresenter;
import com.brarenia.www.presenter.eth.EthGetGasPriceMvpView;
import com.brarenia.www.ui.multisig.sol.MsDeploySolMvpPresenter;
import com.brarenia.www.ui.multisig.sol.MsDeploySolMvpView;
import com.brarenia.www.ui.multisig.trx.MsDeployTrxMvpPresenter;
import com.brarenia.www.ui.multisig.trx.MsDeployTrxMvpView;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MsDetailFragment_MembersInjector implements MembersInjector<MsDetailFragment> {

    /**
     * There is one provider per injected field. Whether get() returns a fresh or a shared instance
     * depends on the binding's scope in the Dagger graph, not on this class.
     */
    private final Provider<MsDetailMvpPresenter<MultiSigModel, MsDetailMvpView>> mMsDetailMvpPresenterProvider;
    private final Provider<MsDeployEthMvpPresenter<EthModel, MsDeployEthMvpView>> mMsDeployEthMvpPresenterProvider;
    private final Provider<MsDeployTrxMvpPresenter<XrpModel, MsDeployTrxMvpView>> mMsDeployTrxMvpPresenterProvider;
    /**
     * The Sol deploy presenter is parameterised with XrpModel, the same model type as the Trx
     * deploy presenter above.
     */
    private final Provider<MsDeploySolMvpPresenter<XrpModel, MsDeploySolMvpView>> mMsDeploySolMvpPresenterProvider;
    private final Provider<EthGetGasPriceMvpPresenter<EthModel, EthGetGasPriceMvpView>> mEthGetGasPriceMvpPresenterProvider;
    private final Provider<MsWalletInfoMvpPresenter<EthModel, MsWalletInfoMvpView>> mMsWalletInfoPresenterProvider;
    private final Provider<WalletPresenter<WalletModel, WalletMvpView>> mWalletPresenterProvider;
    private final Provider<CoinModel> mCoinModelProvider;

    /**
     * The providers are only stored here and nothing is resolved yet. A null provider is not
     * rejected here; it fails later with a NullPointerException when injectMembers calls get() on
     * it.
     */
    public MsDetailFragment_MembersInjector(
            Provider<MsDetailMvpPresenter<MultiSigModel, MsDetailMvpView>> mMsDetailMvpPresenterProvider,
            Provider<MsDeployEthMvpPresenter<EthModel, MsDeployEthMvpView>> mMsDeployEthMvpPresenterProvider,
            Provider<MsDeployTrxMvpPresenter<XrpModel, MsDeployTrxMvpView>> mMsDeployTrxMvpPresenterProvider,
            Provider<MsDeploySolMvpPresenter<XrpModel, MsDeploySolMvpView>> mMsDeploySolMvpPresenterProvider,
            Provider<EthGetGasPriceMvpPresenter<EthModel, EthGetGasPriceMvpView>> mEthGetGasPriceMvpPresenterProvider,
            Provider<MsWalletInfoMvpPresenter<EthModel, MsWalletInfoMvpView>> mMsWalletInfoPresenterProvider,
            Provider<WalletPresenter<WalletModel, WalletMvpView>> mWalletPresenterProvider,
            Provider<CoinModel> mCoinModelProvider) {
        this.mMsDetailMvpPresenterProvider = mMsDetailMvpPresenterProvider;
        this.mMsDeployEthMvpPresenterProvider = mMsDeployEthMvpPresenterProvider;
        this.mMsDeployTrxMvpPresenterProvider = mMsDeployTrxMvpPresenterProvider;
        this.mMsDeploySolMvpPresenterProvider = mMsDeploySolMvpPresenterProvider;
        this.mEthGetGasPriceMvpPresenterProvider = mEthGetGasPriceMvpPresenterProvider;
        this.mMsWalletInfoPresenterProvider = mMsWalletInfoPresenterProvider;
        this.mWalletPresenterProvider = mWalletPresenterProvider;
        this.mCoinModelProvider = mCoinModelProvider;
    }

    /**
     * Static factory that does the same as the constructor but returns the injector typed only as
     * MembersInjector, so callers see just injectMembers.
     */
    public static MembersInjector<MsDetailFragment> create(
            Provider<MsDetailMvpPresenter<MultiSigModel, MsDetailMvpView>> mMsDetailMvpPresenterProvider,
            Provider<MsDeployEthMvpPresenter<EthModel, MsDeployEthMvpView>> mMsDeployEthMvpPresenterProvider,
            Provider<MsDeployTrxMvpPresenter<XrpModel, MsDeployTrxMvpView>> mMsDeployTrxMvpPresenterProvider,
            Provider<MsDeploySolMvpPresenter<XrpModel, MsDeploySolMvpView>> mMsDeploySolMvpPresenterProvider,
            Provider<EthGetGasPriceMvpPresenter<EthModel, EthGetGasPriceMvpView>> mEthGetGasPriceMvpPresenterProvider,
            Provider<MsWalletInfoMvpPresenter<EthModel, MsWalletInfoMvpView>> mMsWalletInfoPresenterProvider,
            Provider<WalletPresenter<WalletModel, WalletMvpView>> mWalletPresenterProvider,
            Provider<CoinModel> mCoinModelProvider) {
        return new MsDetailFragment_MembersInjector(
                mMsDetailMvpPresenterProvider,
                mMsDeployEthMvpPresenterProvider,
                mMsDeployTrxMvpPresenterProvider,
                mMsDeploySolMvpPresenterProvider,
                mEthGetGasPriceMvpPresenterProvider,
                mMsWalletInfoPresenterProvider,
                mWalletPresenterProvider,
                mCoinModelProvider);
    }

    /**
     * Each call resolves all eight providers again and overwrites the fragment's fields, so
     * injecting the same fragment twice replaces the earlier objects. The assignments run one
     * after another, so if a get() throws, the fields after it stay unset.
     */
    @Override
    public void injectMembers(MsDetailFragment instance) {
        injectMMsDetailMvpPresenter(instance, mMsDetailMvpPresenterProvider.get());
        injectMMsDeployEthMvpPresenter(instance, mMsDeployEthMvpPresenterProvider.get());
        injectMMsDeployTrxMvpPresenter(instance, mMsDeployTrxMvpPresenterProvider.get());
        injectMMsDeploySolMvpPresenter(instance, mMsDeploySolMvpPresenterProvider.get());
        injectMEthGetGasPriceMvpPresenter(instance, mEthGetGasPriceMvpPresenterProvider.get());
        injectMMsWalletInfoPresenter(instance, mMsWalletInfoPresenterProvider.get());
        injectMWalletPresenter(instance, mWalletPresenterProvider.get());
        injectMCoinModel(instance, mCoinModelProvider.get());
    }

    /**
     * Each static inject method is a single field assignment with no null check, so passing null
     * simply clears that field.
     */
    public static void injectMMsDetailMvpPresenter(MsDetailFragment instance,
                                                   MsDetailMvpPresenter<MultiSigModel, MsDetailMvpView> mMsDetailMvpPresenter) {
        instance.mMsDetailMvpPresenter = mMsDetailMvpPresenter;
    }

    public static void injectMMsDeployEthMvpPresenter(MsDetailFragment instance,
                                                      MsDeployEthMvpPresenter<EthModel, MsDeployEthMvpView> mMsDeployEthMvpPresenter) {
        instance.mMsDeployEthMvpPresenter = mMsDeployEthMvpPresenter;
    }

    public static void injectMMsDeployTrxMvpPresenter(MsDetailFragment instance,
                                                      MsDeployTrxMvpPresenter<XrpModel, MsDeployTrxMvpView> mMsDeployTrxMvpPresenter) {
        instance.mMsDeployTrxMvpPresenter = mMsDeployTrxMvpPresenter;
    }

    public static void injectMMsDeploySolMvpPresenter(MsDetailFragment instance,
                                                      MsDeploySolMvpPresenter<XrpModel, MsDeploySolMvpView> mMsDeploySolMvpPresenter) {
        instance.mMsDeploySolMvpPresenter = mMsDeploySolMvpPresenter;
    }

    public static void injectMEthGetGasPriceMvpPresenter(MsDetailFragment instance,
                                                         EthGetGasPriceMvpPresenter<EthModel, EthGetGasPriceMvpView> mEthGetGasPriceMvpPresenter) {
        instance.mEthGetGasPriceMvpPresenter = mEthGetGasPriceMvpPresenter;
    }

    public static void injectMMsWalletInfoPresenter(MsDetailFragment instance,
                                                    MsWalletInfoMvpPresenter<EthModel, MsWalletInfoMvpView> mMsWalletInfoPresenter) {
        // The field name on the fragment is mMsWalletInfoPresenter, without the Mvp part used in
        // the method's parameter type.
        instance.mMsWalletInfoPresenter = mMsWalletInfoPresenter;
    }

    public static void injectMWalletPresenter(MsDetailFragment instance,
                                              WalletPresenter<WalletModel, WalletMvpView> mWalletPresenter) {
        instance.mWalletPresenter = mWalletPresenter;
    }

    /**
     * The CoinModel is injected directly rather than through a presenter, using the same provider
     * route as the presenters.
     */
    public static void injectMCoinModel(MsDetailFragment instance, CoinModel mCoinModel) {
        instance.mCoinModel = mCoinModel;
    }
}
