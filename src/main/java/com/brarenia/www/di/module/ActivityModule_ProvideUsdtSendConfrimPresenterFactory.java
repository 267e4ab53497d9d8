/*
 * Wires the USDT send-confirmation presenter interface, typed over BtcModel and
 * UsdtSendConfirmMvpView, into a Dagger graph via ActivityModule. get() fetches a
 * UsdtSendConfirmPresenter from presenterProvider and passes it to the module's
 * provideUsdtSendConfrimPresenter method. It returns that method's result once checked for null.
 */
package com.brarenia.www.di.module;

import com.brarenia.www.model.btc.BtcModel;
import com.brarenia.www.ui.main.send.usdt.UsdtSendConfirmMvpPresenter;
import com.brarenia.www.ui.main.send.usdt.UsdtSendConfirmMvpView;
import com.brarenia.www.ui.main.send.usdt.UsdtSendConfirmPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ActivityModule_ProvideUsdtSendConfrimPresenterFactory
        implements Factory<UsdtSendConfirmMvpPresenter<BtcModel, UsdtSendConfirmMvpView>> {
    private final ActivityModule module;

    /**
     * Asked for a presenter on every get(), since the factory stores no result.
     */
    private final Provider<UsdtSendConfirmPresenter<BtcModel, UsdtSendConfirmMvpView>> presenterProvider;

    public ActivityModule_ProvideUsdtSendConfrimPresenterFactory(
            ActivityModule module,
            Provider<UsdtSendConfirmPresenter<BtcModel, UsdtSendConfirmMvpView>> presenterProvider) {
        this.module = module;
        this.presenterProvider = presenterProvider;
    }

    @Override
    public UsdtSendConfirmMvpPresenter<BtcModel, UsdtSendConfirmMvpView> get() {
        return provideUsdtSendConfrimPresenter(module, presenterProvider.get());
    }

    public static ActivityModule_ProvideUsdtSendConfrimPresenterFactory create(
            ActivityModule module,
            Provider<UsdtSendConfirmPresenter<BtcModel, UsdtSendConfirmMvpView>> presenterProvider) {
        // Only stores the arguments; no presenter is built until get() runs.
        return new ActivityModule_ProvideUsdtSendConfrimPresenterFactory(
                module,
                presenterProvider);
    }

    public static UsdtSendConfirmMvpPresenter<BtcModel, UsdtSendConfirmMvpView> provideUsdtSendConfrimPresenter(
            ActivityModule instance,
            UsdtSendConfirmPresenter<BtcModel, UsdtSendConfirmMvpView> presenter) {
        // checkNotNullFromProvides throws a NullPointerException if the module method returns
        // null, so no null reaches the caller.
        return Preconditions.checkNotNullFromProvides(
                instance.provideUsdtSendConfrimPresenter(presenter));
    }
}
