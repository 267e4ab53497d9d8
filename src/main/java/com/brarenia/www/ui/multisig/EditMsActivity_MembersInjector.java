/*
 * Dagger members injector for EditMsActivity: it keeps a provider for the presenter and, in
 * injectMembers, takes one instance from it and assigns it to the activity's mEditMsMvpPresenter
 * field. The static injectMEditMsMvpPresenter performs the assignment directly, so that field must
 * stay non-private and in this package.
 */
package com.brarenia.www.ui.multisig;

import com.brarenia.www.model.multisig.MultiSigModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EditMsActivity_MembersInjector implements MembersInjector<EditMsActivity> {
  private final Provider<EditMsMvpPresenter<MultiSigModel, EditMsMvpView>> mEditMsMvpPresenterProvider;

  public EditMsActivity_MembersInjector(
      Provider<EditMsMvpPresenter<MultiSigModel, EditMsMvpView>> mEditMsMvpPresenterProvider) {
    this.mEditMsMvpPresenterProvider = mEditMsMvpPresenterProvider;
  }

  public static MembersInjector<EditMsActivity> create(
      Provider<EditMsMvpPresenter<MultiSigModel, EditMsMvpView>> mEditMsMvpPresenterProvider) {
    return new EditMsActivity_MembersInjector(mEditMsMvpPresenterProvider);
  }

  @Override
  public void injectMembers(EditMsActivity instance) {
    // Provider.get runs on each injection, so whether activities share one presenter depends on
    // how the provider is scoped.
    injectMEditMsMvpPresenter(instance, mEditMsMvpPresenterProvider.get());
  }

  public static void injectMEditMsMvpPresenter(EditMsActivity instance,
      EditMsMvpPresenter<MultiSigModel, EditMsMvpView> mEditMsMvpPresenter) {
    instance.mEditMsMvpPresenter = mEditMsMvpPresenter;
  }
}
