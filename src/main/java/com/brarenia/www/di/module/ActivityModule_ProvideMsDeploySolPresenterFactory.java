package com.brarenia.www.di.module;

import com.brarenia.www.model.xrp.XrpModel;
import com.brarenia.www.ui.multisig.sol.MsDeploySolMvpPresenter;
import com.brarenia.www.ui.multisig.sol.MsDeploySolMvpView;
import com.brarenia.www.ui.multisig.sol.MsDeploySolPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Hands out MsDeploySolPresenter as MsDeploySolMvpPresenter through the module's provideMsDeploySolPresenter.
 */
public final class ActivityModule_ProvideMsDeploySolPresenterFactory
        implements Factory<MsDeploySolMvpPresenter<XrpModel, MsDeploySolMvpView>> {
    private final ActivityModule module;

    private final Provider<MsDeploySolPresenter<XrpModel, MsDeploySolMvpView>> presenterProvider;

    public ActivityModule_ProvideMsDeploySolPresenterFactory(
            ActivityModule module,
            Provider<MsDeploySolPresenter<XrpModel, MsDeploySolMvpView>> presenterProvider) {
        this.module = module;
        this.presenterProvider = presenterProvider;
    }

    @Override
    public MsDeploySolMvpPresenter<XrpModel, MsDeploySolMvpView> get() {
        return provideMsDeploySolPresenter(module, presenterProvider.get());
    }

    public static ActivityModule_ProvideMsDeploySolPresenterFactory create(
            ActivityModule module,
            Provider<MsDeploySolPresenter<XrpModel, MsDeploySolMvpView>> presenterProvider) {
        return new ActivityModule_ProvideMsDeploySolPresenterFactory(module, presenterProvider);
    }

    public static MsDeploySolMvpPresenter<XrpModel, MsDeploySolMvpView> provideMsDeploySolPresenter(
            ActivityModule instance,
            MsDeploySolPresenter<XrpModel, MsDeploySolMvpView> presenter) {
        return Preconditions.checkNotNullFromProvides(instance.provideMsDeploySolPresenter(presenter));
    }
}
