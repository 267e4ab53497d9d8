package com.brarenia.www.ui.main.contact;

import com.brarenia.www.common.base.model.network.api.ApiResponse;
import com.brarenia.www.common.base.presenter.ModelPresenter;
import com.brarenia.www.common.di.scope.PerActivity;
import com.brarenia.www.common.rx.BaseSubcriber;
import com.brarenia.www.common.rx.SchedulerProvider;
import com.brarenia.www.model.contact.ContactModel;
import com.brarenia.www.model.contact.db.entity.Contact;
import com.brarenia.www.model.crypto.EncryptUtils;
import com.brarenia.www.model.multisig.MultiSigModel;
import com.brarenia.www.model.multisig.db.entity.MultiSigEntity;
import com.brarenia.www.model.multisig.network.entity.GetMsInfoRequest;
import com.brarenia.www.model.multisig.network.entity.MultiSigBean;
import com.brarenia.www.model.wallet.db.entity.Wallet;

import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

import javax.inject.Inject;

/**
 * Reads contacts from the local address book, and a multisig policy's whitelist from the server.
 */
@PerActivity
public class ContactPresenter<M extends ContactModel, V extends ContactMvpView> extends ModelPresenter<M, V>
        implements ContactMvpPresenter<M, V> {

    @Inject
    MultiSigModel mMultiSigModel;

    @Inject
    public ContactPresenter(M model, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
        super(model, schedulerProvider, compositeDisposable);
    }

    @Override
    public void loadContacts() {
        // Anything but "ms" selects the ordinary contacts, those with no wallet type included.
        loadContactByWalletType(null);
    }

    @Override
    public void loadContactByWalletType(String walletType) {
        getCompositeDisposable().add(getModelManager().getContactsByWalletType(walletType)
                .compose(applyScheduler())
                .subscribeWith(new BaseSubcriber<List<Contact>>(getMvpView()) {
                    @Override
                    public void onNext(List<Contact> contacts) {
                        super.onNext(contacts);
                        if (!isViewAttached()) {
                            return;
                        }
                        getMvpView().loadContactSuccess(contacts);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (!isViewAttached()) {
                            return;
                        }
                        getMvpView().loadContactFail();
                    }
                }));
    }

    /**
     * The policy's whitelist as the multisig's detail carries it ("|"-separated "address:name"
     * entries) and whether the policy has it on ("ON").
     */
    @Override
    public void getMultiSigWhitelistAddrs(Wallet wallet, MultiSigEntity multiSigEntity) {
        String keyHash = EncryptUtils.encryptMD5ToString(wallet.getExtentedPublicKey());
        getCompositeDisposable().add(mMultiSigModel.getMsInfo(new GetMsInfoRequest(keyHash, multiSigEntity.getMsId(), false))
                .compose(applyScheduler())
                .subscribeWith(new BaseSubcriber<ApiResponse<MultiSigBean>>() {
                    @Override
                    public void onNext(ApiResponse<MultiSigBean> response) {
                        super.onNext(response);
                        if (!isViewAttached()) {
                            return;
                        }
                        MultiSigBean bean = response.getData();
                        if (bean == null) {
                            getMvpView().getMultiSigWhitelistAddrsFail(response.getMessage());
                            return;
                        }
                        getMvpView().getMultiSigWhitelistAddrsSuccess(bean.getPolicyWhitelistAddrs(),
                                "ON".equals(bean.getPolicyWhitelistOn()));
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (!isViewAttached()) {
                            return;
                        }
                        getMvpView().getMultiSigWhitelistAddrsFail(null);
                    }
                }));
    }
}
