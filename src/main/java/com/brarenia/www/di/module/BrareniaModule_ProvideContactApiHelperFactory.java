package com.brarenia.www.di.module;

import com.brarenia.www.model.contact.network.ContactApi;
import com.brarenia.www.model.contact.network.ContactApiHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BrareniaModule_ProvideContactApiHelperFactory implements Factory<ContactApi> {
  private final BrareniaModule module;

  private final Provider<ContactApiHelper> contactApiHelperProvider;

  public BrareniaModule_ProvideContactApiHelperFactory(BrareniaModule module,
      Provider<ContactApiHelper> contactApiHelperProvider) {
    this.module = module;
    this.contactApiHelperProvider = contactApiHelperProvider;
  }

  @Override
  public ContactApi get() {
    return provideContactApiHelper(module, contactApiHelperProvider.get());
  }

  public static BrareniaModule_ProvideContactApiHelperFactory create(BrareniaModule module,
      Provider<ContactApiHelper> contactApiHelperProvider) {
    return new BrareniaModule_ProvideContactApiHelperFactory(module, contactApiHelperProvider);
  }

  public static ContactApi provideContactApiHelper(BrareniaModule instance,
      ContactApiHelper contactApiHelper) {
    return Preconditions.checkNotNullFromProvides(instance.provideContactApiHelper(contactApiHelper));
  }
}
