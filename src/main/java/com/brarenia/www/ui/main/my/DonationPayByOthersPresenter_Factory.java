/*
 * Builds DonationPayByOthersPresenter instances for Dagger. get pulls a model, a SchedulerProvider
 * and a CompositeDisposable from the three providers and passes them to the @Inject constructor
 * through newInstance. create wraps the providers, and newInstance lets callers build a presenter
 * from values they already hold.
 */
package com.brarenia.www.ui.main.my;

import com.brarenia.www.common.rx.SchedulerProvider;
import com.brarenia.www.model.app.AppModel;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class DonationPayByOthersPresenter_Factory<M extends AppModel, V extends DonationPayByOthersMvpView>
        implements Factory<DonationPayByOthersPresenter<M, V>> {
    private final Provider<M> modelProvider;

    private final Provider<SchedulerProvider> schedulerProvider;

    private final Provider<CompositeDisposable> compositeDisposableProvider;

    public DonationPayByOthersPresenter_Factory(Provider<M> modelProvider, Provider<SchedulerProvider> schedulerProvider,
                                                Provider<CompositeDisposable> compositeDisposableProvider) {
        this.modelProvider = modelProvider;
        this.schedulerProvider = schedulerProvider;
        this.compositeDisposableProvider = compositeDisposableProvider;
    }

    @Override
    public DonationPayByOthersPresenter<M, V> get() {
        // Each get call builds a new presenter and reads every provider again, so reuse depends
        // only on how the component scopes this factory.
        return newInstance(modelProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get());
    }

    /**
     * create fixes M and V for each factory, and V appears in none of the arguments.
     */
    public static <M extends AppModel, V extends DonationPayByOthersMvpView> DonationPayByOthersPresenter_Factory<M, V> create(
            Provider<M> modelProvider,
            Provider<SchedulerProvider> schedulerProvider,
            Provider<CompositeDisposable> compositeDisposableProvider) {
        return new DonationPayByOthersPresenter_Factory<M, V>(modelProvider, schedulerProvider, compositeDisposableProvider);
    }

    public static <M extends AppModel, V extends DonationPayByOthersMvpView> DonationPayByOthersPresenter<M, V> newInstance(
            M model, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
        return new DonationPayByOthersPresenter<M, V>(model, schedulerProvider, compositeDisposable);
    }
}
