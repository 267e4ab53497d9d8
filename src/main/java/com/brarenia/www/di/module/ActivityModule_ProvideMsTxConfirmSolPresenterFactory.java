package com.brarenia.www.di.module;

import com.brarenia.www.model.multisig.MultiSigModel;
import com.brarenia.www.ui.multisig.sol.MsTxConfirmSolMvpPresenter;
import com.brarenia.www.ui.multisig.sol.MsTxConfirmSolMvpView;
import com.brarenia.www.ui.multisig.sol.MsTxConfirmSolPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Hands out MsTxConfirmSolPresenter as MsTxConfirmSolMvpPresenter through the module's provideMsTxConfirmSolPresenter.
 */
public final class ActivityModule_ProvideMsTxConfirmSolPresenterFactory
        implements Factory<MsTxConfirmSolMvpPresenter<MultiSigModel, MsTxConfirmSolMvpView>> {
    private final ActivityModule module;

    private final Provider<MsTxConfirmSolPresenter<MultiSigModel, MsTxConfirmSolMvpView>> presenterProvider;

    public ActivityModule_ProvideMsTxConfirmSolPresenterFactory(
            ActivityModule module,
            Provider<MsTxConfirmSolPresenter<MultiSigModel, MsTxConfirmSolMvpView>> presenterProvider) {
        this.module = module;
        this.presenterProvider = presenterProvider;
    }

    @Override
    public MsTxConfirmSolMvpPresenter<MultiSigModel, MsTxConfirmSolMvpView> get() {
        return provideMsTxConfirmSolPresenter(module, presenterProvider.get());
    }

    public static ActivityModule_ProvideMsTxConfirmSolPresenterFactory create(
            ActivityModule module,
            Provider<MsTxConfirmSolPresenter<MultiSigModel, MsTxConfirmSolMvpView>> presenterProvider) {
        return new ActivityModule_ProvideMsTxConfirmSolPresenterFactory(module, presenterProvider);
    }

    public static MsTxConfirmSolMvpPresenter<MultiSigModel, MsTxConfirmSolMvpView> provideMsTxConfirmSolPresenter(
            ActivityModule instance,
            MsTxConfirmSolPresenter<MultiSigModel, MsTxConfirmSolMvpView> presenter) {
        return Preconditions.checkNotNullFromProvides(instance.provideMsTxConfirmSolPresenter(presenter));
    }
}
