package com.brarenia.www.di.module;

import com.brarenia.www.model.contact.db.ContactDb;
import com.brarenia.www.model.contact.db.ContactDbHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BrareniaModule_ProvideContactDbHelperFactory implements Factory<ContactDb> {
  private final BrareniaModule module;

  private final Provider<ContactDbHelper> contactDbHelperProvider;

  public BrareniaModule_ProvideContactDbHelperFactory(BrareniaModule module,
      Provider<ContactDbHelper> contactDbHelperProvider) {
    this.module = module;
    this.contactDbHelperProvider = contactDbHelperProvider;
  }

  @Override
  public ContactDb get() {
    return provideContactDbHelper(module, contactDbHelperProvider.get());
  }

  public static BrareniaModule_ProvideContactDbHelperFactory create(BrareniaModule module,
      Provider<ContactDbHelper> contactDbHelperProvider) {
    return new BrareniaModule_ProvideContactDbHelperFactory(module, contactDbHelperProvider);
  }

  public static ContactDb provideContactDbHelper(BrareniaModule instance,
      ContactDbHelper contactDbHelper) {
    return Preconditions.checkNotNullFromProvides(instance.provideContactDbHelper(contactDbHelper));
  }
}
