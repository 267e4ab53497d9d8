package com.brarenia.www.ui.main.contact;

import com.brarenia.www.R;
import com.brarenia.www.common.di.scope.PerActivity;
import com.brarenia.www.common.rx.BaseSubcriber;
import com.brarenia.www.common.rx.SchedulerProvider;
import com.brarenia.www.common.utils.StringUtils;
import com.brarenia.www.model.coin.db.entity.Coin;
import com.brarenia.www.model.contact.ContactModel;
import com.brarenia.www.model.contact.db.entity.Contact;
import com.brarenia.www.presenter.base.GetCoinPresenter;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

/**
 * Saves an address as a contact: checks the form, looks for an existing contact with the same
 * address, and stores the new one with the coin it was resolved to.
 */
@PerActivity
public class AddContactByAddressPresenter<M extends ContactModel, V extends AddContactByAddressMvpView>
        extends GetCoinPresenter<M, V> implements AddContactByAddressMvpPresenter<M, V> {

    @Inject
    public AddContactByAddressPresenter(M model, SchedulerProvider schedulerProvider,
                                        CompositeDisposable compositeDisposable) {
        super(model, schedulerProvider, compositeDisposable);
    }

    @Override
    public void checkContact() {
        // The prompts run synchronously, so the caller sees them before this returns.
        // Checked as they are stored, trimmed: a name or address of blanks is none.
        if (StringUtils.isBlank(getMvpView().getContactName())) {
            getMvpView().requireContactName();
            return;
        }
        String address = getMvpView().getAddress();
        if (StringUtils.isBlank(address)) {
            getMvpView().requireAddress();
            return;
        }
        final String trimmed = address.trim();
        getCompositeDisposable().add(Observable.fromCallable(
                        () -> getModelManager().getContactRawByAddress(trimmed) != null)
                .compose(applyScheduler())
                .subscribeWith(new BaseSubcriber<Boolean>(getMvpView()) {
                    @Override
                    public void onNext(Boolean exists) {
                        super.onNext(exists);
                        if (!isViewAttached()) {
                            return;
                        }
                        getMvpView().isExsistContact(exists);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (!isViewAttached()) {
                            return;
                        }
                        getMvpView().addContactFail(getString(R.string.fail_add_contact));
                    }
                }));
    }

    @Override
    public void addContact() {
        if (!isValidCoin()) {
            return;
        }
        Coin coin = getMvpView().getCoin();
        // The remark is kept in the contact's email column; the wallet type records the coin.
        Contact contact = new Contact(null, null, null, getMvpView().getRemark(),
                getMvpView().getContactName().trim(), getMvpView().getAddress().trim(),
                coin.getCoinType().getSymbol());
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
