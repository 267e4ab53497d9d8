/*
 * Sets the fields that a WalletTxRecordFragment expects to receive by injection: the wallet record
 * presenter, the all-records presenter and the app model. The three providers are kept from
 * construction. injectMembers draws one value from each and hands it to the matching static
 * setter, which writes the package-visible field directly. Both presenters are typed with BtcModel
 * as the model and a record view interface as the view, so the bindings must supply presenters of
 * exactly those generic types.
 */
package com.brarenia.www.ui.wallet.info;

import com.brarenia.www.model.app.AppModel;
import com.brarenia.www.model.btc.BtcModel;
import com.brarenia.www.ui.main.asset.AllTxRecordMvpPresenter;
import com.brarenia.www.ui.main.asset.RecentTxRecordMvpView;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WalletTxRecordFragment_MembersInjector
        implements MembersInjector<WalletTxRecordFragment> {
    /**
     * Supplies the presenter that loads, pages and filters this fragment's wallet records.
     */
    private final Provider<WalletTxRecordMvpPresenter<BtcModel, WalletTxRecordMvpView>>
            mWalletTxRecordMvpPresenterProvider;

    /**
     * Supplies the presenter typed against RecentTxRecordMvpView; it is injected alongside the
     * wallet presenter, not in place of it.
     */
    private final Provider<AllTxRecordMvpPresenter<BtcModel, RecentTxRecordMvpView>>
            mAllTxRecordMvpPresenterProvider;

    private final Provider<AppModel> mAppModelProvider;

    public WalletTxRecordFragment_MembersInjector(
            Provider<WalletTxRecordMvpPresenter<BtcModel, WalletTxRecordMvpView>> mWalletTxRecordMvpPresenterProvider,
            Provider<AllTxRecordMvpPresenter<BtcModel, RecentTxRecordMvpView>>
                    mAllTxRecordMvpPresenterProvider,
            Provider<AppModel> mAppModelProvider) {
        this.mWalletTxRecordMvpPresenterProvider = mWalletTxRecordMvpPresenterProvider;
        this.mAllTxRecordMvpPresenterProvider = mAllTxRecordMvpPresenterProvider;
        this.mAppModelProvider = mAppModelProvider;
    }

    /**
     * Takes the providers in the same order as the constructor and wraps them without calling
     * them.
     */
    public static MembersInjector<WalletTxRecordFragment> create(
            Provider<WalletTxRecordMvpPresenter<BtcModel, WalletTxRecordMvpView>>
                    mWalletTxRecordMvpPresenterProvider,
            Provider<AllTxRecordMvpPresenter<BtcModel, RecentTxRecordMvpView>>
                    mAllTxRecordMvpPresenterProvider,
            Provider<AppModel> mAppModelProvider) {
        return new WalletTxRecordFragment_MembersInjector(
                mWalletTxRecordMvpPresenterProvider,
                mAllTxRecordMvpPresenterProvider,
                mAppModelProvider);
    }

    @Override
    public void injectMembers(WalletTxRecordFragment instance) {
        // Fields are set in declaration order; no setter reads another field, so the order does
        // not affect the result.
        injectMWalletTxRecordMvpPresenter(instance, mWalletTxRecordMvpPresenterProvider.get());
        injectMAllTxRecordMvpPresenter(instance, mAllTxRecordMvpPresenterProvider.get());
        injectMAppModel(instance, mAppModelProvider.get());
    }

    public static void injectMWalletTxRecordMvpPresenter(
            WalletTxRecordFragment instance,
            WalletTxRecordMvpPresenter<BtcModel, WalletTxRecordMvpView>
                    mWalletTxRecordMvpPresenter) {
        instance.mWalletTxRecordMvpPresenter = mWalletTxRecordMvpPresenter;
    }

    public static void injectMAllTxRecordMvpPresenter(
            WalletTxRecordFragment instance,
            AllTxRecordMvpPresenter<BtcModel, RecentTxRecordMvpView> mAllTxRecordMvpPresenter) {
        instance.mAllTxRecordMvpPresenter = mAllTxRecordMvpPresenter;
    }

    public static void injectMAppModel(WalletTxRecordFragment instance, AppModel mAppModel) {
        instance.mAppModel = mAppModel;
    }
}
