package com.brarenia.www.di.module;

import com.brarenia.www.model.multisig.MultiSigModel;
import com.brarenia.www.ui.multisig.sol.MsTxExecuteSolMvpPresenter;
import com.brarenia.www.ui.multisig.sol.MsTxExecuteSolMvpView;
import com.brarenia.www.ui.multisig.sol.MsTxExecuteSolPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Hands out MsTxExecuteSolPresenter as MsTxExecuteSolMvpPresenter through the module's provideMsTxExecuteSolPresenter.
 */
public final class ActivityModule_ProvideMsTxExecuteSolPresenterFactory
        implements Factory<MsTxExecuteSolMvpPresenter<MultiSigModel, MsTxExecuteSolMvpView>> {
    private final ActivityModule module;

    private final Provider<MsTxExecuteSolPresenter<MultiSigModel, MsTxExecuteSolMvpView>> presenterProvider;

    public ActivityModule_ProvideMsTxExecuteSolPresenterFactory(
            ActivityModule module,
            Provider<MsTxExecuteSolPresenter<MultiSigModel, MsTxExecuteSolMvpView>> presenterProvider) {
        this.module = module;
        this.presenterProvider = presenterProvider;
    }

    @Override
    public MsTxExecuteSolMvpPresenter<MultiSigModel, MsTxExecuteSolMvpView> get() {
        return provideMsTxExecuteSolPresenter(module, presenterProvider.get());
    }

    public static ActivityModule_ProvideMsTxExecuteSolPresenterFactory create(
            ActivityModule module,
            Provider<MsTxExecuteSolPresenter<MultiSigModel, MsTxExecuteSolMvpView>> presenterProvider) {
        return new ActivityModule_ProvideMsTxExecuteSolPresenterFactory(module, presenterProvider);
    }

    public static MsTxExecuteSolMvpPresenter<MultiSigModel, MsTxExecuteSolMvpView> provideMsTxExecuteSolPresenter(
            ActivityModule instance,
            MsTxExecuteSolPresenter<MultiSigModel, MsTxExecuteSolMvpView> presenter) {
        return Preconditions.checkNotNullFromProvides(instance.provideMsTxExecuteSolPresenter(presenter));
    }
}
