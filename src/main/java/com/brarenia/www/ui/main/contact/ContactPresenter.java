package com.brarenia.www.ui.main.contact;

import com.brarenia.www.common.base.presenter.ModelPresenter;
import com.brarenia.www.common.di.scope.PerActivity;
import com.brarenia.www.common.rx.BaseSubcriber;
import com.brarenia.www.common.rx.SchedulerProvider;
import com.brarenia.www.model.contact.ContactModel;
import com.brarenia.www.model.contact.db.entity.Contact;
import com.brarenia.www.model.multisig.MultiSigModel;

import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

import javax.inject.Inject;

/**
 * Reads contacts from the local address book.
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
}
