/*
 * Provides the transfer-detail presenter interface, typed over BtcModel and TransferDetailMvpView,
 * through ActivityModule. create stores a module and a presenter provider. Each later get()
 * obtains a TransferDetailPresenter from that provider and returns the module's
 * provideTransferDetailPresenter result for it, after a null check.
 */
package com.brarenia.www.di.module;

import com.brarenia.www.model.btc.BtcModel;
import com.brarenia.www.ui.wallet.info.transfer.TransferDetailMvpPresenter;
import com.brarenia.www.ui.wallet.info.transfer.TransferDetailMvpView;
import com.brarenia.www.ui.wallet.info.transfer.TransferDetailPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ActivityModule_ProvideTransferDetailPresenterFactory
        implements Factory<TransferDetailMvpPresenter<BtcModel, TransferDetailMvpView>> {
    private final ActivityModule module;

    /**
     * Looked up on every get(), so any reuse of presenters comes from this provider and not from
     * the factory.
     */
    private final Provider<TransferDetailPresenter<BtcModel, TransferDetailMvpView>> presenterProvider;

    public ActivityModule_ProvideTransferDetailPresenterFactory(
            ActivityModule module,
            Provider<TransferDetailPresenter<BtcModel, TransferDetailMvpView>> presenterProvider) {
        this.module = module;
        this.presenterProvider = presenterProvider;
    }

    @Override
    public TransferDetailMvpPresenter<BtcModel, TransferDetailMvpView> get() {
        return provideTransferDetailPresenter(module, presenterProvider.get());
    }

    public static ActivityModule_ProvideTransferDetailPresenterFactory create(
            ActivityModule module,
            Provider<TransferDetailPresenter<BtcModel, TransferDetailMvpView>> presenterProvider) {
        return new ActivityModule_ProvideTransferDetailPresenterFactory(module, presenterProvider);
    }

    /**
     * Also callable on its own with a module and an already built presenter.
     */
    public static TransferDetailMvpPresenter<BtcModel, TransferDetailMvpView> provideTransferDetailPresenter(
            ActivityModule instance,
            TransferDetailPresenter<BtcModel, TransferDetailMvpView> presenter) {
        // Throws a NullPointerException if the module method returns null.
        return Preconditions.checkNotNullFromProvides(
                instance.provideTransferDetailPresenter(presenter));
    }
}
