package com.brarenia.www.di.module;

import com.brarenia.www.model.app.AppModel;
import com.brarenia.www.ui.main.my.MsgCenterMvpPresenter;
import com.brarenia.www.ui.main.my.MsgCenterMvpView;
import com.brarenia.www.ui.main.my.MsgCenterPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Hands out MsgCenterPresenter as MsgCenterMvpPresenter through the module's provideMsgCenterPresenter.
 */
public final class ActivityModule_ProvideMsgCenterPresenterFactory
        implements Factory<MsgCenterMvpPresenter<AppModel, MsgCenterMvpView>> {
    private final ActivityModule module;

    private final Provider<MsgCenterPresenter<AppModel, MsgCenterMvpView>> presenterProvider;

    public ActivityModule_ProvideMsgCenterPresenterFactory(
            ActivityModule module,
            Provider<MsgCenterPresenter<AppModel, MsgCenterMvpView>> presenterProvider) {
        this.module = module;
        this.presenterProvider = presenterProvider;
    }

    @Override
    public MsgCenterMvpPresenter<AppModel, MsgCenterMvpView> get() {
        return provideMsgCenterPresenter(module, presenterProvider.get());
    }

    public static ActivityModule_ProvideMsgCenterPresenterFactory create(
            ActivityModule module,
            Provider<MsgCenterPresenter<AppModel, MsgCenterMvpView>> presenterProvider) {
        return new ActivityModule_ProvideMsgCenterPresenterFactory(module, presenterProvider);
    }

    public static MsgCenterMvpPresenter<AppModel, MsgCenterMvpView> provideMsgCenterPresenter(
            ActivityModule instance,
            MsgCenterPresenter<AppModel, MsgCenterMvpView> presenter) {
        return Preconditions.checkNotNullFromProvides(instance.provideMsgCenterPresenter(presenter));
    }
}
