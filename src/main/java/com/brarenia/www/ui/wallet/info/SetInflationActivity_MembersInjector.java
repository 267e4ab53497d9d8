/*
 * Puts the presenter into SetInflationActivity's mSetInflationMvpPresenter field. injectMembers()
 * takes a value from the provider on each call and hands it to the static helper, which writes the
 * package-visible field directly. Other code can also call that helper to set a presenter without
 * a provider.
 */
package com.brarenia.www.ui.wallet.info;

import com.brarenia.www.model.xrp.XrpModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SetInflationActivity_MembersInjector implements MembersInjector<SetInflationActivity> {
  private final Provider<SetInflationMvpPresenter<XrpModel, SetInflationMvpView>> mSetInflationMvpPresenterProvider;

  public SetInflationActivity_MembersInjector(
      Provider<SetInflationMvpPresenter<XrpModel, SetInflationMvpView>> mSetInflationMvpPresenterProvider) {
    this.mSetInflationMvpPresenterProvider = mSetInflationMvpPresenterProvider;
  }

  public static MembersInjector<SetInflationActivity> create(
      Provider<SetInflationMvpPresenter<XrpModel, SetInflationMvpView>> mSetInflationMvpPresenterProvider) {
    return new SetInflationActivity_MembersInjector(mSetInflationMvpPresenterProvider);
  }

  @Override
  public void injectMembers(SetInflationActivity instance) {
    injectMSetInflationMvpPresenter(instance, mSetInflationMvpPresenterProvider.get());
  }

  /**
   * Plain field assignment with no checks, so a null presenter is stored as null.
   */
  public static void injectMSetInflationMvpPresenter(SetInflationActivity instance,
      SetInflationMvpPresenter<XrpModel, SetInflationMvpView> mSetInflationMvpPresenter) {
    instance.mSetInflationMvpPresenter = mSetInflationMvpPresenter;
  }
}
