/*
 * Supplies the network-speed-test presenter interface, typed over AppModel and
 * TestNetSpeedMvpView, for a Dagger graph. get() asks presenterProvider for a
 * TestNetSpeedPresenter, then gives it to ActivityModule.provideTestNetSpeedPresenter. The checked
 * return value of that method is what callers receive.
 */
package com.brarenia.www.di.module;

import com.brarenia.www.model.app.AppModel;
import com.brarenia.www.presenter.TestNetSpeedMvpPresenter;
import com.brarenia.www.presenter.TestNetSpeedMvpView;
import com.brarenia.www.presenter.TestNetSpeedPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ActivityModule_ProvideTestNetSpeedPresenterFactory
        implements Factory<TestNetSpeedMvpPresenter<AppModel, TestNetSpeedMvpView>> {
    private final ActivityModule module;

    /**
     * Not resolved at construction time; the first lookup happens on the first get() call.
     */
    private final Provider<TestNetSpeedPresenter<AppModel, TestNetSpeedMvpView>> presenterProvider;

    public ActivityModule_ProvideTestNetSpeedPresenterFactory(
            ActivityModule module,
            Provider<TestNetSpeedPresenter<AppModel, TestNetSpeedMvpView>> presenterProvider) {
        this.module = module;
        this.presenterProvider = presenterProvider;
    }

    @Override
    public TestNetSpeedMvpPresenter<AppModel, TestNetSpeedMvpView> get() {
        // Provider first, module second: the module method needs the built presenter as its
        // argument.
        return provideTestNetSpeedPresenter(module, presenterProvider.get());
    }

    public static ActivityModule_ProvideTestNetSpeedPresenterFactory create(
            ActivityModule module,
            Provider<TestNetSpeedPresenter<AppModel, TestNetSpeedMvpView>> presenterProvider) {
        return new ActivityModule_ProvideTestNetSpeedPresenterFactory(module, presenterProvider);
    }

    public static TestNetSpeedMvpPresenter<AppModel, TestNetSpeedMvpView> provideTestNetSpeedPresenter(
            ActivityModule instance,
            TestNetSpeedPresenter<AppModel, TestNetSpeedMvpView> presenter) {
        // Turns a null result from the module method into a NullPointerException.
        return Preconditions.checkNotNullFromProvides(
                instance.provideTestNetSpeedPresenter(presenter));
    }
}
