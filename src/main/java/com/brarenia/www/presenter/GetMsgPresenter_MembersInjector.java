/*
 * Performs field injection of mWalletModel into GetMsgPresenter, either through injectMembers with
 * the stored provider or through the static injectMWalletModel that GetMsgPresenter_Factory calls
 * after construction.
 */
package com.brarenia.www.presenter;

import com.brarenia.www.model.app.AppModel;
import com.brarenia.www.model.wallet.WalletModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GetMsgPresenter_MembersInjector<M extends AppModel, V extends GetMsgMvpView>
        implements MembersInjector<GetMsgPresenter<M, V>> {
    private final Provider<WalletModel> mWalletModelProvider;

    public GetMsgPresenter_MembersInjector(Provider<WalletModel> mWalletModelProvider) {
        this.mWalletModelProvider = mWalletModelProvider;
    }

    public static <M extends AppModel, V extends GetMsgMvpView>
    MembersInjector<GetMsgPresenter<M, V>> create(Provider<WalletModel> mWalletModelProvider) {
        return new GetMsgPresenter_MembersInjector<M, V>(mWalletModelProvider);
    }

    @Override
    public void injectMembers(GetMsgPresenter<M, V> instance) {
        // A value is requested from the provider on every injection, so sharing across presenters
        // depends on that provider's scope.
        injectMWalletModel(instance, mWalletModelProvider.get());
    }

    public static <M extends AppModel, V extends GetMsgMvpView>
    void injectMWalletModel(GetMsgPresenter<M, V> instance, WalletModel mWalletModel) {
        // The field is assigned directly, so mWalletModel must remain visible within this package
        // and cannot be private.
        instance.mWalletModel = mWalletModel;
    }
}
