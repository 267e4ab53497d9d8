/*
 * Sets the package-visible mContactModel field of TxStatsActivity from a Provider. injectMembers
 * takes one ContactModel from the provider on each call and passes it to the static
 * injectMContactModel, which can also be called directly with a ready instance.
 */
package com.brarenia.www.ui.wallet.stats;

import com.brarenia.www.model.contact.ContactModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TxStatsActivity_MembersInjector implements MembersInjector<TxStatsActivity> {
  /**
   * Kept and queried only when injectMembers runs, not at construction.
   */
  private final Provider<ContactModel> mContactModelProvider;

  public TxStatsActivity_MembersInjector(Provider<ContactModel> mContactModelProvider) {
    this.mContactModelProvider = mContactModelProvider;
  }

  public static MembersInjector<TxStatsActivity> create(
      Provider<ContactModel> mContactModelProvider) {
    return new TxStatsActivity_MembersInjector(mContactModelProvider);
  }

  @Override
  public void injectMembers(TxStatsActivity instance) {
    injectMContactModel(instance, mContactModelProvider.get());
  }

  /**
   * Injects the <code>com.brarenia.www.ui.wallet.stats.TxStatsActivity.mContactModel</code> field.
   */
  public static void injectMContactModel(TxStatsActivity instance, ContactModel mContactModel) {
    instance.mContactModel = mContactModel;
  }
}
