/*
 * Sets the EthModel field of a BaseParseTxPresenter. The constructor or create keeps an EthModel
 * provider, and injectMembers takes one value from it and assigns it through injectMEthModel.
 */
package com.brarenia.www.presenter.base;

import com.brarenia.www.common.base.model.Model;
import com.brarenia.www.common.base.view.MvpView;
import com.brarenia.www.model.eth.EthModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseParseTxPresenter_MembersInjector<M extends Model, V extends MvpView>
        implements MembersInjector<BaseParseTxPresenter<M, V>> {
    private final Provider<EthModel> mEthModelProvider;

    public BaseParseTxPresenter_MembersInjector(
            Provider<EthModel> mEthModelProvider) {
        this.mEthModelProvider = mEthModelProvider;
    }

    public static <M extends Model, V extends MvpView>
    MembersInjector<BaseParseTxPresenter<M, V>> create(
            Provider<EthModel> mEthModelProvider) {
        return new BaseParseTxPresenter_MembersInjector<M, V>(mEthModelProvider);
    }

    /**
     * Calls get() on every injection, so the provider's scope decides whether presenters share one
     * EthModel.
     */
    @Override
    public void injectMembers(BaseParseTxPresenter<M, V> instance) {
        injectMEthModel(instance, mEthModelProvider.get());
    }

    /**
     * Plain field assignment. It can be used alone to set the model without a provider.
     */
    public static <M extends Model, V extends MvpView> void injectMEthModel(
            BaseParseTxPresenter<M, V> instance, EthModel mEthModel) {
        instance.mEthModel = mEthModel;
    }
}
