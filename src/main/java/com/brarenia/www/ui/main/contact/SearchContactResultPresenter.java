package com.brarenia.www.ui.main.contact;

import com.brarenia.www.common.base.presenter.ModelPresenter;
import com.brarenia.www.common.di.scope.PerActivity;
import com.brarenia.www.common.rx.BaseSubcriber;
import com.brarenia.www.common.rx.SchedulerProvider;
import com.brarenia.www.common.utils.StringUtils;
import com.brarenia.www.model.contact.ContactModel;
import com.brarenia.www.model.contact.db.entity.Contact;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

/**
 * Saves a wallet found by id (or an address found by ENS name) as a contact.
 */
@PerActivity
public class SearchContactResultPresenter<M extends ContactModel, V extends SearchContactResultMvpView>
        extends ModelPresenter<M, V> implements SearchContactResultMvpPresenter<M, V> {

    @Inject
    public SearchContactResultPresenter(M model, SchedulerProvider schedulerProvider,
                                        CompositeDisposable compositeDisposable) {
        super(model, schedulerProvider, compositeDisposable);
    }

    @Override
    public void checkContact() {
        if (StringUtils.isEmpty(getMvpView().getContactName())) {
            getMvpView().requireContactName();
            return;
        }
        final boolean ens = getMvpView().isSearchEns();
        final String key = ens ? getMvpView().getAddress() : getMvpView().getWalletId();
        if (StringUtils.isEmpty(key)) {
            getMvpView().requireWalletId();
            return;
        }
        getCompositeDisposable().add(Observable.fromCallable(() -> (ens
                        ? getModelManager().getContactRawByAddress(key)
                        : getModelManager().getContactRawByWalletId(key)) != null)
                .compose(applyScheduler())
                .subscribeWith(new BaseSubcriber<Boolean>(getMvpView()) {
                    @Override
                    public void onNext(Boolean exists) {
                        super.onNext(exists);
                        if (!isViewAttached()) {
                            return;
                        }
                        if (exists) {
                            getMvpView().isExsistContact();
                        } else {
                            addContact();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (!isViewAttached()) {
                            return;
                        }
                        getMvpView().addContactFail(e.getMessage());
                    }
                }));
    }

    @Override
    public void addContact() {
        boolean ens = getMvpView().isSearchEns();
        // An ENS contact is an address (of an Ethereum wallet); a wallet-id contact keeps the id,
        // and the address the search returned, if any. The remark goes to the email column.
        Contact contact = new Contact(null,
                ens ? null : getMvpView().getWalletId(),
                null,
                getMvpView().getRemark(),
                getMvpView().getContactName().trim(),
                getMvpView().getAddress(),
                getMvpView().getWalletType());
        getCompositeDisposable().add(getModelManager().insertContact(contact)
                .compose(applyScheduler())
                .subscribeWith(new BaseSubcriber<Long>(getMvpView()) {
                    @Override
                    public void onNext(Long id) {
                        super.onNext(id);
                        if (!isViewAttached()) {
                            return;
                        }
                        getMvpView().addContactSuccess();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (!isViewAttached()) {
                            return;
                        }
                        getMvpView().addContactFail(e.getMessage());
                    }
                }));
    }
}
