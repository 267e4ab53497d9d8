/*
 * Fills three fields of a TxAccelerationActivity from Dagger providers: a UTXO send-confirm
 * presenter, an export-private-key presenter and a CoinModel. The constructor, or the static
 * create factory, stores the providers. Each injectMembers call asks every provider for a value
 * and passes it to a static setter that writes the activity's field directly. The static setters
 * can also be called on their own to assign a single field without going through the providers.
 */
package com.brarenia.www.ui.main.send;

import com.brarenia.www.model.btc.BtcModel;
import com.brarenia.www.model.coin.CoinModel;
import com.brarenia.www.ui.main.send.utxo.UtxoSendConfirmMvpPresenter;
import com.brarenia.www.ui.main.send.utxo.UtxoSendConfirmMvpView;
import com.brarenia.www.ui.wallet.manage.ExportPrivatekeyMvpPresenter;
import com.brarenia.www.ui.wallet.manage.ExportPrivatekeyMvpView;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TxAccelerationActivity_MembersInjector implements MembersInjector<TxAccelerationActivity> {
    /**
     * Supplies the presenter bound to BtcModel and UtxoSendConfirmMvpView that ends up in the
     * activity's mSendConfirmMvpPresenter.
     */
    private final Provider<UtxoSendConfirmMvpPresenter<BtcModel, UtxoSendConfirmMvpView>> mSendConfirmMvpPresenterProvider;

    private final Provider<ExportPrivatekeyMvpPresenter<BtcModel, ExportPrivatekeyMvpView>> mExportPrivatekeyMvpPresenterProvider;

    private final Provider<CoinModel> mCoinModelProvider;

    public TxAccelerationActivity_MembersInjector(
            Provider<UtxoSendConfirmMvpPresenter<BtcModel, UtxoSendConfirmMvpView>> mSendConfirmMvpPresenterProvider,
            Provider<ExportPrivatekeyMvpPresenter<BtcModel, ExportPrivatekeyMvpView>> mExportPrivatekeyMvpPresenterProvider,
            Provider<CoinModel> mCoinModelProvider) {
        this.mSendConfirmMvpPresenterProvider = mSendConfirmMvpPresenterProvider;
        this.mExportPrivatekeyMvpPresenterProvider = mExportPrivatekeyMvpPresenterProvider;
        this.mCoinModelProvider = mCoinModelProvider;
    }

    public static MembersInjector<TxAccelerationActivity> create(
            Provider<UtxoSendConfirmMvpPresenter<BtcModel, UtxoSendConfirmMvpView>> mSendConfirmMvpPresenterProvider,
            Provider<ExportPrivatekeyMvpPresenter<BtcModel, ExportPrivatekeyMvpView>> mExportPrivatekeyMvpPresenterProvider,
            Provider<CoinModel> mCoinModelProvider) {
        // Only wraps the providers; no provider is asked for a value until injectMembers runs.
        return new TxAccelerationActivity_MembersInjector(mSendConfirmMvpPresenterProvider, mExportPrivatekeyMvpPresenterProvider,
                mCoinModelProvider);
    }

    @Override
    public void injectMembers(TxAccelerationActivity instance) {
        // Providers are read at injection time, in the order send-confirm presenter, export
        // presenter, coin model, and nothing checks the values for null before they are assigned.
        injectMSendConfirmMvpPresenter(instance, mSendConfirmMvpPresenterProvider.get());
        injectMExportPrivatekeyMvpPresenter(instance, mExportPrivatekeyMvpPresenterProvider.get());
        injectMCoinModel(instance, mCoinModelProvider.get());
    }

    public static void injectMSendConfirmMvpPresenter(TxAccelerationActivity instance,
                                                      UtxoSendConfirmMvpPresenter<BtcModel, UtxoSendConfirmMvpView> mSendConfirmMvpPresenter) {
        // Assigns the field without a setter, so the field must be visible from this package,
        // where TxAccelerationActivity also lives.
        instance.mSendConfirmMvpPresenter = mSendConfirmMvpPresenter;
    }

    public static void injectMExportPrivatekeyMvpPresenter(TxAccelerationActivity instance,
                                                           ExportPrivatekeyMvpPresenter<BtcModel, ExportPrivatekeyMvpView> mExportPrivatekeyMvpPresenter) {
        instance.mExportPrivatekeyMvpPresenter = mExportPrivatekeyMvpPresenter;
    }

    public static void injectMCoinModel(TxAccelerationActivity instance, CoinModel mCoinModel) {
        instance.mCoinModel = mCoinModel;
    }
}
