package com.brarenia.www.di.module;

import com.brarenia.www.model.multisig.MultiSigModel;
import com.brarenia.www.ui.multisig.sol.MsTxSendSolMvpPresenter;
import com.brarenia.www.ui.multisig.sol.MsTxSendSolMvpView;
import com.brarenia.www.ui.multisig.sol.MsTxSendSolPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Hands out MsTxSendSolPresenter as MsTxSendSolMvpPresenter through the module's provideMsTxSendSolPresenter.
 */
public final class ActivityModule_ProvideMsTxSendSolPresenterFactory
        implements Factory<MsTxSendSolMvpPresenter<MultiSigModel, MsTxSendSolMvpView>> {
    private final ActivityModule module;

    private final Provider<MsTxSendSolPresenter<MultiSigModel, MsTxSendSolMvpView>> presenterProvider;

    public ActivityModule_ProvideMsTxSendSolPresenterFactory(
            ActivityModule module,
            Provider<MsTxSendSolPresenter<MultiSigModel, MsTxSendSolMvpView>> presenterProvider) {
        this.module = module;
        this.presenterProvider = presenterProvider;
    }

    @Override
    public MsTxSendSolMvpPresenter<MultiSigModel, MsTxSendSolMvpView> get() {
        return provideMsTxSendSolPresenter(module, presenterProvider.get());
    }

    public static ActivityModule_ProvideMsTxSendSolPresenterFactory create(
            ActivityModule module,
            Provider<MsTxSendSolPresenter<MultiSigModel, MsTxSendSolMvpView>> presenterProvider) {
        return new ActivityModule_ProvideMsTxSendSolPresenterFactory(module, presenterProvider);
    }

    public static MsTxSendSolMvpPresenter<MultiSigModel, MsTxSendSolMvpView> provideMsTxSendSolPresenter(
            ActivityModule instance,
            MsTxSendSolPresenter<MultiSigModel, MsTxSendSolMvpView> presenter) {
        return Preconditions.checkNotNullFromProvides(instance.provideMsTxSendSolPresenter(presenter));
    }
}
