/*
 * Presenter for the multisig send form. It reuses SendPresenter and adds a single check that the
 * view currently holds a multisig entity.
 */
package com.brarenia.www.ui.multisig;

import com.brarenia.www.common.di.scope.PerActivity;
import com.brarenia.www.common.rx.SchedulerProvider;
import com.brarenia.www.model.contact.ContactModel;
import com.brarenia.www.ui.main.send.SendPresenter;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

/**
 * <b> 类描述： </b> 发送多签交易参数页的Presenter
 */
@PerActivity
public class SendMsPresenter<M extends ContactModel, V extends SendMsMvpView>
        extends SendPresenter<M, V> implements SendMsMvpPresenter<M, V> {
    @Inject
    public SendMsPresenter(M model, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
        // All three dependencies go to SendPresenter unchanged.
        super(model, schedulerProvider, compositeDisposable);
    }

    @Override
    public boolean isValidMsEntity() {
        // A null entity reports getMsEntityFail to the view and returns false. getMvpView must be
        // non-null here, or the call throws.
        if (null == getMvpView().getMsEntity()) {
            getMvpView().getMsEntityFail();
            return false;
        }
        return true;
    }
}
