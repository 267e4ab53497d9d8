package com.brarenia.www.di.module;

import com.brarenia.www.model.contact.ContactModel;
import com.brarenia.www.model.contact.ContactModelManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BrareniaModule_ProvideContactModuleManagerFactory implements Factory<ContactModel> {
  private final BrareniaModule module;

  private final Provider<ContactModelManager> contactModuleManagerProvider;

  public BrareniaModule_ProvideContactModuleManagerFactory(BrareniaModule module,
      Provider<ContactModelManager> contactModuleManagerProvider) {
    this.module = module;
    this.contactModuleManagerProvider = contactModuleManagerProvider;
  }

  @Override
  public ContactModel get() {
    return provideContactModuleManager(module, contactModuleManagerProvider.get());
  }

  public static BrareniaModule_ProvideContactModuleManagerFactory create(BrareniaModule module,
      Provider<ContactModelManager> contactModuleManagerProvider) {
    return new BrareniaModule_ProvideContactModuleManagerFactory(module, contactModuleManagerProvider);
  }

  public static ContactModel provideContactModuleManager(BrareniaModule instance,
      ContactModelManager contactModuleManager) {
    return Preconditions.checkNotNullFromProvides(instance.provideContactModuleManager(contactModuleManager));
  }
}
