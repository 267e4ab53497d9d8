/*
 * Supplies MnemonicCardsActivity with its presenter. create wraps a Provider, and injectMembers
 * fetches one presenter from it per call and writes it into the activity's mEmptyPresenter field
 * through the static injectMEmptyPresenter helper. The field is package-private, so this injector
 * must stay in the activity's package.
 */
package com.brarenia.www.ui.wallet.backup;

import com.brarenia.www.model.app.AppModel;
import com.brarenia.www.presenter.EmptyMvpPresenter;
import com.brarenia.www.presenter.EmptyMvpView;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MnemonicCardsActivity_MembersInjector implements MembersInjector<MnemonicCardsActivity> {
    private final Provider<EmptyMvpPresenter<AppModel, EmptyMvpView>> mEmptyPresenterProvider;

  public MnemonicCardsActivity_MembersInjector(
      Provider<EmptyMvpPresenter<AppModel, EmptyMvpView>> mEmptyPresenterProvider) {
    this.mEmptyPresenterProvider = mEmptyPresenterProvider;
  }

  public static MembersInjector<MnemonicCardsActivity> create(
      Provider<EmptyMvpPresenter<AppModel, EmptyMvpView>> mEmptyPresenterProvider) {
    return new MnemonicCardsActivity_MembersInjector(mEmptyPresenterProvider);
  }

  @Override
  public void injectMembers(MnemonicCardsActivity instance) {
    // get is called on every injection, so whether instances are shared depends on how the
    // Provider is bound.
    injectMEmptyPresenter(instance, mEmptyPresenterProvider.get());
  }

  public static void injectMEmptyPresenter(MnemonicCardsActivity instance,
      EmptyMvpPresenter<AppModel, EmptyMvpView> mEmptyPresenter) {
    instance.mEmptyPresenter = mEmptyPresenter;
  }
}
