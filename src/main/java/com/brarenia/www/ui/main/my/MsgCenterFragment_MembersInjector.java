/*
 * Fills the fragment's presenter field from a provider. create wraps the provider, and
 * injectMembers takes one presenter from it on each call and assigns it through the static helper,
 * which can also be called directly with a ready presenter.
 */
package com.brarenia.www.ui.main.my;

import com.brarenia.www.model.app.AppModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MsgCenterFragment_MembersInjector implements MembersInjector<MsgCenterFragment> {
  private final Provider<MsgCenterMvpPresenter<AppModel, MsgCenterMvpView>>
      mMsgCenterMvpPresenterProvider;

  public MsgCenterFragment_MembersInjector(
      Provider<MsgCenterMvpPresenter<AppModel, MsgCenterMvpView>> mMsgCenterMvpPresenterProvider) {
    this.mMsgCenterMvpPresenterProvider = mMsgCenterMvpPresenterProvider;
  }

  public static MembersInjector<MsgCenterFragment> create(
      Provider<MsgCenterMvpPresenter<AppModel, MsgCenterMvpView>> mMsgCenterMvpPresenterProvider) {
    return new MsgCenterFragment_MembersInjector(mMsgCenterMvpPresenterProvider);
  }

  @Override
  public void injectMembers(MsgCenterFragment instance) {
    // Each call asks the provider again, so whether instances are shared depends on the provider.
    injectMMsgCenterMvpPresenter(instance, mMsgCenterMvpPresenterProvider.get());
  }

  public static void injectMMsgCenterMvpPresenter(
      MsgCenterFragment instance,
      MsgCenterMvpPresenter<AppModel, MsgCenterMvpView> mMsgCenterMvpPresenter) {
    instance.mMsgCenterMvpPresenter = mMsgCenterMvpPresenter;
  }
}
