/*
 * Dagger members injector that fills the injected fields of SendFragment: seven presenters, each
 * typed with its model and view, and three models. The constructor and create only store
 * Providers. Nothing is resolved until injectMembers, which gets each Provider once and writes the
 * result into the matching fragment field through a static helper. The helpers write
 * package-visible fields directly, so they depend on SendFragment keeping those field names and
 * types in this package.
 */
package com.brarenia.www.ui.main.send;

import com.brarenia.www.model.app.AppModel;
import com.brarenia.www.model.btc.BtcModel;
import com.brarenia.www.model.coin.CoinModel;
import com.brarenia.www.model.contact.ContactModel;
import com.brarenia.www.model.eth.EthModel;
import com.brarenia.www.presenter.AddressMvpPresenter;
import com.brarenia.www.presenter.AddressMvpView;
import com.brarenia.www.presenter.ValidateAddressMvpPresenter;
import com.brarenia.www.presenter.ValidateAddressMvpView;
import com.brarenia.www.presenter.coin.CoinsMvpPresenter;
import com.brarenia.www.presenter.coin.CoinsMvpView;
import com.brarenia.www.presenter.eth.EthWalletMvpPresenter;
import com.brarenia.www.presenter.eth.EthWalletMvpView;
import com.brarenia.www.ui.main.receive.ReceiveMvpPresenter;
import com.brarenia.www.ui.main.receive.ReceiveMvpView;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SendFragment_MembersInjector implements MembersInjector<SendFragment> {
    /**
     * The presenter Providers carry their full generic types. The value each one yields must match
     * the declared type of the fragment field it fills.
     */
    private final Provider<SendMvpPresenter<ContactModel, SendMvpView>> mSendMvpPresenterProvider;
    private final Provider<ValidateAddressMvpPresenter<BtcModel, ValidateAddressMvpView>> mValidateAddressMvpPresenterProvider;
    private final Provider<CoinsMvpPresenter<CoinModel, CoinsMvpView>> mCoinsMvpPresenterProvider;
    private final Provider<WalletCoinBalanceMvpPresenter<EthModel, WalletCoinBalanceMvpView>> mWalletCoinBalanceMvpPresenterProvider;
    private final Provider<AddressMvpPresenter<CoinModel, AddressMvpView>> mAddressMvpPresenterProvider;
    private final Provider<EthWalletMvpPresenter<EthModel, EthWalletMvpView>> mEthWalletMvpPresenterProvider;
    private final Provider<ReceiveMvpPresenter<AppModel, ReceiveMvpView>> mReceiveMvpPresenterProvider;
    /**
     * The three raw model Providers are kept apart from the presenter Providers and are injected
     * after all seven presenters.
     */
    private final Provider<BtcModel> mBtcModelProvider;
    private final Provider<EthModel> mEthModelProvider;
    private final Provider<CoinModel> mCoinModelProvider;

    /**
     * Stores the ten Providers in the same order as the parameters. The order matters only for
     * positional callers such as create.
     */
    public SendFragment_MembersInjector(
            Provider<SendMvpPresenter<ContactModel, SendMvpView>> mSendMvpPresenterProvider,
            Provider<ValidateAddressMvpPresenter<BtcModel, ValidateAddressMvpView>> mValidateAddressMvpPresenterProvider,
            Provider<CoinsMvpPresenter<CoinModel, CoinsMvpView>> mCoinsMvpPresenterProvider,
            Provider<WalletCoinBalanceMvpPresenter<EthModel, WalletCoinBalanceMvpView>> mWalletCoinBalanceMvpPresenterProvider,
            Provider<AddressMvpPresenter<CoinModel, AddressMvpView>> mAddressMvpPresenterProvider,
            Provider<EthWalletMvpPresenter<EthModel, EthWalletMvpView>> mEthWalletMvpPresenterProvider,
            Provider<ReceiveMvpPresenter<AppModel, ReceiveMvpView>> mReceiveMvpPresenterProvider,
            Provider<BtcModel> mBtcModelProvider,
            Provider<EthModel> mEthModelProvider,
            Provider<CoinModel> mCoinModelProvider) {
        this.mSendMvpPresenterProvider = mSendMvpPresenterProvider;
        this.mValidateAddressMvpPresenterProvider = mValidateAddressMvpPresenterProvider;
        this.mCoinsMvpPresenterProvider = mCoinsMvpPresenterProvider;
        this.mWalletCoinBalanceMvpPresenterProvider = mWalletCoinBalanceMvpPresenterProvider;
        this.mAddressMvpPresenterProvider = mAddressMvpPresenterProvider;
        this.mEthWalletMvpPresenterProvider = mEthWalletMvpPresenterProvider;
        this.mReceiveMvpPresenterProvider = mReceiveMvpPresenterProvider;
        this.mBtcModelProvider = mBtcModelProvider;
        this.mEthModelProvider = mEthModelProvider;
        this.mCoinModelProvider = mCoinModelProvider;
    }

    /**
     * Static factory for generated components; it passes its arguments through in the
     * constructor's order.
     */
    public static MembersInjector<SendFragment> create(
            Provider<SendMvpPresenter<ContactModel, SendMvpView>> mSendMvpPresenterProvider,
            Provider<ValidateAddressMvpPresenter<BtcModel, ValidateAddressMvpView>> mValidateAddressMvpPresenterProvider,
            Provider<CoinsMvpPresenter<CoinModel, CoinsMvpView>> mCoinsMvpPresenterProvider,
            Provider<WalletCoinBalanceMvpPresenter<EthModel, WalletCoinBalanceMvpView>> mWalletCoinBalanceMvpPresenterProvider,
            Provider<AddressMvpPresenter<CoinModel, AddressMvpView>> mAddressMvpPresenterProvider,
            Provider<EthWalletMvpPresenter<EthModel, EthWalletMvpView>> mEthWalletMvpPresenterProvider,
            Provider<ReceiveMvpPresenter<AppModel, ReceiveMvpView>> mReceiveMvpPresenterProvider,
            Provider<BtcModel> mBtcModelProvider,
            Provider<EthModel> mEthModelProvider,
            Provider<CoinModel> mCoinModelProvider) {
        return new SendFragment_MembersInjector(mSendMvpPresenterProvider, mValidateAddressMvpPresenterProvider,
                mCoinsMvpPresenterProvider, mWalletCoinBalanceMvpPresenterProvider, mAddressMvpPresenterProvider,
                mEthWalletMvpPresenterProvider, mReceiveMvpPresenterProvider, mBtcModelProvider, mEthModelProvider,
                mCoinModelProvider);
    }

    /**
     * Calls every Provider's get exactly once per injection, presenters first and models last. A
     * Provider that creates new objects therefore gives each injected fragment its own instances.
     */
    @Override
    public void injectMembers(SendFragment instance) {
        injectMSendMvpPresenter(instance, mSendMvpPresenterProvider.get());
        injectMValidateAddressMvpPresenter(instance, mValidateAddressMvpPresenterProvider.get());
        injectMCoinsMvpPresenter(instance, mCoinsMvpPresenterProvider.get());
        injectMWalletCoinBalanceMvpPresenter(instance, mWalletCoinBalanceMvpPresenterProvider.get());
        injectMAddressMvpPresenter(instance, mAddressMvpPresenterProvider.get());
        injectMEthWalletMvpPresenter(instance, mEthWalletMvpPresenterProvider.get());
        injectMReceiveMvpPresenter(instance, mReceiveMvpPresenterProvider.get());
        injectMBtcModel(instance, mBtcModelProvider.get());
        injectMEthModel(instance, mEthModelProvider.get());
        injectMCoinModel(instance, mCoinModelProvider.get());
    }

    /**
     * Field setter that injectMembers uses. Because it is static, it can also be called with an
     * already-resolved value, without an injector instance.
     */
    public static void injectMSendMvpPresenter(SendFragment instance,
                                               SendMvpPresenter<ContactModel, SendMvpView> mSendMvpPresenter) {
        instance.mSendMvpPresenter = mSendMvpPresenter;
    }

    /**
     * Same pattern as the other setters: it overwrites the field even if the fragment already
     * holds a value.
     */
    public static void injectMValidateAddressMvpPresenter(SendFragment instance,
                                                          ValidateAddressMvpPresenter<BtcModel, ValidateAddressMvpView> mValidateAddressMvpPresenter) {
        instance.mValidateAddressMvpPresenter = mValidateAddressMvpPresenter;
    }

    /**
     * Assigns the coins presenter; no checks are made on the value.
     */
    public static void injectMCoinsMvpPresenter(SendFragment instance,
                                                CoinsMvpPresenter<CoinModel, CoinsMvpView> mCoinsMvpPresenter) {
        instance.mCoinsMvpPresenter = mCoinsMvpPresenter;
    }

    /**
     * Assigns the wallet coin balance presenter, which is typed with EthModel.
     */
    public static void injectMWalletCoinBalanceMvpPresenter(SendFragment instance,
                                                            WalletCoinBalanceMvpPresenter<EthModel, WalletCoinBalanceMvpView> mWalletCoinBalanceMvpPresenter) {
        instance.mWalletCoinBalanceMvpPresenter = mWalletCoinBalanceMvpPresenter;
    }

    /**
     * Assigns the address presenter, which is typed with CoinModel.
     */
    public static void injectMAddressMvpPresenter(SendFragment instance,
                                                  AddressMvpPresenter<CoinModel, AddressMvpView> mAddressMvpPresenter) {
        instance.mAddressMvpPresenter = mAddressMvpPresenter;
    }

    /**
     * Assigns the EthWallet presenter.
     */
    public static void injectMEthWalletMvpPresenter(SendFragment instance,
                                                    EthWalletMvpPresenter<EthModel, EthWalletMvpView> mEthWalletMvpPresenter) {
        instance.mEthWalletMvpPresenter = mEthWalletMvpPresenter;
    }

    /**
     * Assigns the receive presenter from the receive package, which is typed with AppModel.
     */
    public static void injectMReceiveMvpPresenter(SendFragment instance,
                                                  ReceiveMvpPresenter<AppModel, ReceiveMvpView> mReceiveMvpPresenter) {
        instance.mReceiveMvpPresenter = mReceiveMvpPresenter;
    }

    /**
     * Model setters follow; these three fields are filled after all presenters in injectMembers.
     */
    public static void injectMBtcModel(SendFragment instance, BtcModel mBtcModel) {
        instance.mBtcModel = mBtcModel;
    }

    /**
     * Assigns the EthModel field of the fragment.
     */
    public static void injectMEthModel(SendFragment instance, EthModel mEthModel) {
        instance.mEthModel = mEthModel;
    }

    /**
     * Assigns the CoinModel field; it is the last field that injectMembers fills.
     */
    public static void injectMCoinModel(SendFragment instance, CoinModel mCoinModel) {
        instance.mCoinModel = mCoinModel;
    }
}
