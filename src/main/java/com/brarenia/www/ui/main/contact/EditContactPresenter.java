package com.brarenia.www.ui.main.contact;

import com.brarenia.www.common.base.presenter.ModelPresenter;
import com.brarenia.www.common.di.scope.PerActivity;
import com.brarenia.www.common.rx.BaseSubcriber;
import com.brarenia.www.common.rx.SchedulerProvider;
import com.brarenia.www.common.utils.StringUtils;
import com.brarenia.www.model.contact.ContactModel;
import com.brarenia.www.model.contact.db.entity.Contact;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

/**
 * Renames a contact, changes its remark, or deletes it.
 */
@PerActivity
public class EditContactPresenter<M extends ContactModel, V extends EditContactMvpView> extends ModelPresenter<M, V>
        implements EditContactMvpPresenter<M, V> {

    @Inject
    public EditContactPresenter(M model, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
        super(model, schedulerProvider, compositeDisposable);
    }

    @Override
    public void updateContact() {
        Contact contact = getMvpView().getContact();
        if (contact == null) {
            getMvpView().requireContact();
            return;
        }
        // A name of blanks is no name: it is checked as it is stored, trimmed.
        String name = getMvpView().getContactName() == null ? "" : getMvpView().getContactName().trim();
        if (StringUtils.isEmpty(name)) {
            getMvpView().requireContactName();
            return;
        }
        String remark = getMvpView().getRemark() == null ? "" : getMvpView().getRemark().trim();
        String oldRemark = contact.getEmail() == null ? "" : contact.getEmail();
        if (name.equals(contact.getContactName()) && remark.equals(oldRemark)) {
            getMvpView().contactNoEdit();
            return;
        }
        // The remark is kept in the contact's email column.
        contact.setContactName(name);
        contact.setEmail(remark);
        getCompositeDisposable().add(getModelManager().updateContact(contact)
                .compose(applyScheduler())
                .subscribeWith(new BaseSubcriber<Boolean>(getMvpView()) {
                    @Override
                    public void onNext(Boolean ok) {
                        super.onNext(ok);
                        if (!isViewAttached()) {
                            return;
                        }
                        getMvpView().updateContactSuccess();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (!isViewAttached()) {
                            return;
                        }
                        getMvpView().updateContactFail(e.getMessage());
                    }
                }));
    }

    @Override
    public void deleteContact() {
        Contact contact = getMvpView().getContact();
        if (contact == null) {
            getMvpView().requireContact();
            return;
        }
        getCompositeDisposable().add(getModelManager().deleteContact(contact)
                .compose(applyScheduler())
                .subscribeWith(new BaseSubcriber<Boolean>(getMvpView()) {
                    @Override
                    public void onNext(Boolean ok) {
                        super.onNext(ok);
                        if (!isViewAttached()) {
                            return;
                        }
                        getMvpView().deleteContactSuccess();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (!isViewAttached()) {
                            return;
                        }
                        getMvpView().deleteContactFail(e.getMessage());
                    }
                }));
    }
}
