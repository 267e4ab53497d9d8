/*
 * Dagger members injector for GuideActivity that holds one provider for each of the three injected
 * fields. injectMembers pulls one value from each provider and hands it to the matching static
 * inject method, which assigns it straight to the activity field. Because the fields are written
 * directly, they must be visible from this package. The static create method only wraps the
 * constructor, and the static inject methods can also be called alone to set a single field.
 */
package com.brarenia.www.ui.guide;

import com.brarenia.www.model.app.AppModel;
import com.brarenia.www.model.btc.BtcModel;
import com.brarenia.www.model.eth.EthModel;
import com.brarenia.www.presenter.UpdateMvpPresenter;
import com.brarenia.www.presenter.UpdateMvpView;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GuideActivity_MembersInjector implements MembersInjector<GuideActivity> {
    private final Provider<BtcModel> mBtcModelProvider;

    private final Provider<EthModel> mEthModelProvider;

    private final Provider<UpdateMvpPresenter<AppModel, UpdateMvpView>> mUpdateMvpPresenterProvider;

    /**
     * Stores the providers without calling them, so no dependency is built until injectMembers
     * runs.
     */
    public GuideActivity_MembersInjector(
            Provider<BtcModel> mBtcModelProvider,
            Provider<EthModel> mEthModelProvider,
            Provider<UpdateMvpPresenter<AppModel, UpdateMvpView>> mUpdateMvpPresenterProvider) {
        this.mBtcModelProvider = mBtcModelProvider;
        this.mEthModelProvider = mEthModelProvider;
        this.mUpdateMvpPresenterProvider = mUpdateMvpPresenterProvider;
    }

    public static MembersInjector<GuideActivity> create(
            Provider<BtcModel> mBtcModelProvider,
            Provider<EthModel> mEthModelProvider,
            Provider<UpdateMvpPresenter<AppModel, UpdateMvpView>> mUpdateMvpPresenterProvider) {
        return new GuideActivity_MembersInjector(
                mBtcModelProvider, mEthModelProvider, mUpdateMvpPresenterProvider);
    }

    /**
     * Fields are set in a fixed order: BTC model, ETH model, then presenter. Whether each get()
     * returns a new or a shared instance depends on how the provider is scoped.
     */
    @Override
    public void injectMembers(GuideActivity instance) {
        injectMBtcModel(instance, mBtcModelProvider.get());
        injectMEthModel(instance, mEthModelProvider.get());
        injectMUpdateMvpPresenter(instance, mUpdateMvpPresenterProvider.get());
    }

    public static void injectMBtcModel(GuideActivity instance, BtcModel mBtcModel) {
        instance.mBtcModel = mBtcModel;
    }

    public static void injectMEthModel(GuideActivity instance, EthModel mEthModel) {
        instance.mEthModel = mEthModel;
    }

    /**
     * The presenter is typed with AppModel and UpdateMvpView, so only a presenter with exactly
     * those type arguments can be injected.
     */
    public static void injectMUpdateMvpPresenter(
            GuideActivity instance, UpdateMvpPresenter<AppModel, UpdateMvpView> mUpdateMvpPresenter) {
        instance.mUpdateMvpPresenter = mUpdateMvpPresenter;
    }
}
