package com.brarenia.www.ui.main;

import com.brarenia.www.common.base.presenter.ModelPresenter;
import com.brarenia.www.common.di.scope.PerActivity;
import com.brarenia.www.common.rx.BaseSubcriber;
import com.brarenia.www.common.rx.SchedulerProvider;
import com.brarenia.www.model.app.AppModel;
import com.brarenia.www.model.app.db.entity.Msg;
import com.brarenia.www.model.btc.BtcModel;
import com.brarenia.www.model.eth.EthModel;
import com.brarenia.www.model.xrp.XrpModel;

import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

import javax.inject.Inject;

@PerActivity
public class MainPresenter<M extends AppModel, V extends MainMvpView>
        extends ModelPresenter<M, V> implements MainMvpPresenter<M, V> {

    private static final String TAG = "MainPresenter";
    /**
     * Field-injected after the constructor returns, so these three are still null inside the
     * constructor.
     */
    @Inject
    EthModel mEthModel;
    @Inject
    XrpModel mXrpModel;
    @Inject
    BtcModel mBtcModel;

    @Inject
    public MainPresenter(M model, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
        super(model, schedulerProvider, compositeDisposable);
    }

    @Override
    public void loadPopupMsgs() {
        // Adding the subscription to the composite disposable means disposing it cancels the
        // pending query. A result that arrives after the view detaches is dropped.
        getCompositeDisposable().add(getModelManager()
                .getPopupMsgs()
                .compose(applyScheduler())
                .subscribeWith(new BaseSubcriber<List<Msg>>() {
                    @Override
                    public void onNext(List<Msg> messageEntities) {
                        super.onNext(messageEntities);
                        if (!isViewAttached()) {
                            return;
                        }
                        getMvpView().loadPopupMsgsSuccess(messageEntities);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures go only to the base subscriber, and the view receives no
                        // callback.
                        super.onError(e);
                    }
                }));
    }

    @Override
    public void updateMsgsShowMode(List<Msg> msgs) {
        getCompositeDisposable().add(getModelManager()
                .updateMsgsShown(msgs)
                .compose(applyScheduler())
                .subscribeWith(new BaseSubcriber<Boolean>() {
                    @Override
                    public void onNext(Boolean aBoolean) {
                        super.onNext(aBoolean);
                        // RxJava 2 never emits null, so this unboxing cannot meet a null. A false
                        // result produces no view callback.
                        if (aBoolean) {
                            getMvpView().upadteMsgsShownSuccess();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                }));
    }

}
