package com.brarenia.www.ui.main.my;

import com.androidnetworking.error.ANError;
import com.brarenia.www.common.base.model.network.api.ApiResponse;
import com.brarenia.www.common.base.presenter.ModelPresenter;
import com.brarenia.www.common.di.scope.PerActivity;
import com.brarenia.www.common.rx.BaseSubcriber;
import com.brarenia.www.common.rx.SchedulerProvider;
import com.brarenia.www.common.utils.StringUtils;
import com.brarenia.www.model.contact.ContactModel;
import com.brarenia.www.model.contact.db.entity.Contact;
import com.brarenia.www.model.contact.network.entity.ContactBean;
import com.brarenia.www.model.contact.network.entity.ContactsRequest;
import com.brarenia.www.model.contact.network.entity.ContactsResponse;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Uploads the address book under the device's contact key and merges a backup back in. Phone-book
 * entries (wallet type "cm") are not part of the address book and are never uploaded.
 */
@PerActivity
public class BackupContactPresenter<M extends ContactModel, V extends BackupContactMvpView> extends ModelPresenter<M, V>
        implements BackupContactMvpPresenter<M, V> {

    @Inject
    public BackupContactPresenter(M model, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
        super(model, schedulerProvider, compositeDisposable);
    }

    @Override
    public String getContactKey() {
        String key = getApp().getAppModel().getContactKey();
        if (StringUtils.isEmpty(key)) {
            key = getApp().getContactKey();
            getApp().getAppModel().setContactkey(key);
        }
        return key;
    }

    @Override
    public void backupContacts() {
        final String key = getContactKey();
        getCompositeDisposable().add(getModelManager().getAllContacts()
                .concatMap(contacts -> {
                    List<ContactBean> beans = new ArrayList<>();
                    for (Contact contact : contacts) {
                        if (!"cm".equals(contact.getWalletType())) {
                            beans.add(ContactBean.of(contact));
                        }
                    }
                    if (beans.isEmpty()) {
                        return io.reactivex.Observable.<ApiResponse>empty();
                    }
                    return getModelManager().addContacts(new ContactsRequest(key, beans));
                })
                .compose(applyScheduler())
                .subscribeWith(new BaseSubcriber<ApiResponse>(getMvpView()) {
                    private boolean sent;

                    @Override
                    public void onNext(ApiResponse response) {
                        super.onNext(response);
                        sent = true;
                        if (!isViewAttached() || handleApiResponse(response)) {
                            return;
                        }
                        if (response.isSuccess()) {
                            getMvpView().backupContactsSuccess(key);
                        } else {
                            getMvpView().backupContactsFail(response.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (!isViewAttached()) {
                            return;
                        }
                        if (e instanceof ANError) {
                            handleApiError((ANError) e);
                        }
                        getMvpView().backupContactsFail(null);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        if (!sent && isViewAttached()) {
                            getMvpView().noContactsToBackup();
                        }
                    }
                }));
    }

    @Override
    public void recoverContacts(String contactKey) {
        if (StringUtils.isEmpty(contactKey)) {
            getMvpView().recoverContactsFail(null);
            return;
        }
        getCompositeDisposable().add(getModelManager().recoverContacts(new ContactsRequest(contactKey.trim(), null))
                .concatMap(response -> {
                    if (!response.isSuccess() || response.getData() == null
                            || response.getData().getContacts() == null) {
                        return io.reactivex.Observable.just(-1);
                    }
                    // Only entries not already in the book (by wallet id, else by address) are added.
                    List<Contact> toAdd = new ArrayList<>();
                    for (ContactBean bean : response.getData().getContacts()) {
                        Contact existing = StringUtils.isNotEmpty(bean.getWalletId())
                                ? getModelManager().getContactRawByWalletId(bean.getWalletId())
                                : StringUtils.isNotEmpty(bean.getAddress())
                                ? getModelManager().getContactRawByAddress(bean.getAddress()) : null;
                        if (existing == null && (StringUtils.isNotEmpty(bean.getWalletId())
                                || StringUtils.isNotEmpty(bean.getAddress()))) {
                            toAdd.add(bean.toContact());
                        }
                    }
                    if (toAdd.isEmpty()) {
                        return io.reactivex.Observable.just(0);
                    }
                    return getModelManager().insertContacts(toAdd).map(ok -> toAdd.size());
                })
                .compose(applyScheduler())
                .subscribeWith(new BaseSubcriber<Integer>(getMvpView()) {
                    @Override
                    public void onNext(Integer count) {
                        super.onNext(count);
                        if (!isViewAttached()) {
                            return;
                        }
                        if (count < 0) {
                            getMvpView().recoverContactsFail(null);
                        } else {
                            getMvpView().recoverContactsSuccess(count);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (!isViewAttached()) {
                            return;
                        }
                        if (e instanceof ANError) {
                            handleApiError((ANError) e);
                        }
                        getMvpView().recoverContactsFail(null);
                    }
                }));
    }
}
