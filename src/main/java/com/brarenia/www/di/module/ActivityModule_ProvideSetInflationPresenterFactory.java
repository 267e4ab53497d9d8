/*
 * Supplies a SetInflationMvpPresenter over XrpModel and SetInflationMvpView to a Dagger graph by
 * way of ActivityModule. get() first obtains a SetInflationPresenter from prestenterProvider, then
 * lets the module's provideSetInflationPresenter method turn it into the returned value.
 */
package com.brarenia.www.di.module;

import com.brarenia.www.model.xrp.XrpModel;
import com.brarenia.www.ui.wallet.info.SetInflationMvpPresenter;
import com.brarenia.www.ui.wallet.info.SetInflationMvpView;
import com.brarenia.www.ui.wallet.info.SetInflationPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ActivityModule_ProvideSetInflationPresenterFactory implements Factory<SetInflationMvpPresenter<XrpModel, SetInflationMvpView>> {
  private final ActivityModule module;

  /**
   * Holds no presenter itself; it is asked for one afresh on each get() call.
   */
  private final Provider<SetInflationPresenter<XrpModel, SetInflationMvpView>> prestenterProvider;

  public ActivityModule_ProvideSetInflationPresenterFactory(
      ActivityModule module,
      Provider<SetInflationPresenter<XrpModel, SetInflationMvpView>> prestenterProvider) {
    this.module = module;
    this.prestenterProvider = prestenterProvider;
  }

  @Override
  public SetInflationMvpPresenter<XrpModel, SetInflationMvpView> get() {
    return provideSetInflationPresenter(module, prestenterProvider.get());
  }

  public static ActivityModule_ProvideSetInflationPresenterFactory create(
      ActivityModule module,
      Provider<SetInflationPresenter<XrpModel, SetInflationMvpView>> prestenterProvider) {
    return new ActivityModule_ProvideSetInflationPresenterFactory(module, prestenterProvider);
  }

  /**
   * Static form of the provision step, usable with a presenter obtained elsewhere, without
   * building a factory.
   */
  public static SetInflationMvpPresenter<XrpModel, SetInflationMvpView> provideSetInflationPresenter(
      ActivityModule instance,
      SetInflationPresenter<XrpModel, SetInflationMvpView> prestenter) {
    // A null from the module method triggers a NullPointerException here rather than being
    // returned to the caller.
    return Preconditions.checkNotNullFromProvides(instance.provideSetInflationPresenter(prestenter));
  }
}
