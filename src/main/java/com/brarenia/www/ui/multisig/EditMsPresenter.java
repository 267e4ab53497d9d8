/*
 * Edits an existing multisig entry. editMs runs its checks in order and stops at the first one
 * that returns false; the checks shown here tell the view why they failed. It then sends an update
 * built from the entry's id, the hashed wallet key, and the new name and description. A successful
 * reply's data is turned into an entity and written to local storage by parseAndUpdateMsEntity,
 * and only that write's result decides between editMsSuccess and editMsFail. Every async chain
 * goes into the shared CompositeDisposable and runs through applyScheduler.
 */
package com.brarenia.www.ui.multisig;

import com.androidnetworking.error.ANError;
import com.brarenia.www.common.base.model.network.api.ApiResponse;
import com.brarenia.www.common.di.scope.PerActivity;
import com.brarenia.www.common.rx.BaseSubcriber;
import com.brarenia.www.common.rx.SchedulerProvider;
import com.brarenia.www.common.utils.StringUtils;
import com.brarenia.www.model.coin.CoinModel;
import com.brarenia.www.model.crypto.EncryptUtils;
import com.brarenia.www.model.multisig.MultiSigModel;
import com.brarenia.www.model.multisig.db.entity.MultiSigEntity;
import com.brarenia.www.model.multisig.network.entity.MultiSigBean;
import com.brarenia.www.model.multisig.network.entity.UpdateMsRequest;
import com.brarenia.www.presenter.base.GetWalletPresenter;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

/**
 * M serves both the server update and the local write; V supplies the entry, wallet, name and
 * description and receives every outcome callback.
 */
@PerActivity
public class EditMsPresenter<M extends MultiSigModel, V extends EditMsMvpView> extends GetWalletPresenter<M, V>
        implements EditMsMvpPresenter<M, V> {

    /**
     * Set by field injection after the constructor runs, so it is still null while the constructor
     * executes.
     */
    @Inject
    CoinModel mCoinModel;

    @Inject
    public EditMsPresenter(M modelManager, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
        super(modelManager, schedulerProvider, compositeDisposable);
    }

    @Override
    public void editMs() {

        // The entry is checked first because the request below reads its id; each check returns
        // early on its own failure.
        if (!isValidMsEntity()) {
            return;
        }

        if (!isValidMsName()) {
            return;
        }

        if (!isValidWallet()) {
            return;
        }

        if (!isValidPublicKey()) {
            return;
        }

        // Non-null here because isValidMsEntity has just checked the same getter.
        MultiSigEntity msEntity=getMvpView().getMsEntity();

        String hashExtPubkey;

        // the server identifies the requesting wallet by the MD5 of its extended public key
        hashExtPubkey=EncryptUtils.encryptMD5ToString(getMvpView().getWallet().getExtentedPublicKey());

        // The subscription is added to the shared disposable so it is cleared with the presenter's
        // other work rather than outliving it.
        getCompositeDisposable().add(getModelManager().updateMs(
                new UpdateMsRequest(
                        msEntity.getMsId(),
                        hashExtPubkey,
                        getMvpView().getMsName(),
                        getMvpView().getMsDesc()))
                .compose(applyScheduler())
                .subscribeWith(new BaseSubcriber<ApiResponse<MultiSigBean>>() {
                    @Override
                    public void onNext(ApiResponse<MultiSigBean> multiSigBeanApiResponse) {
                        super.onNext(multiSigBeanApiResponse);

                        // A true result means the inherited handler has already dealt with the
                        // response, so nothing further is reported here.
                        if (EditMsPresenter.this.handleApiResponse(multiSigBeanApiResponse)) {
                            return;
                        }
                        // A response that passes the handler but carries no data still counts as a
                        // failed edit.
                        if (multiSigBeanApiResponse.getData() != null) {
                            parseAndUpdateMsEntity(multiSigBeanApiResponse.getData());
                        } else {
                            getMvpView().editMsFail();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // The view can be detached before the request finishes; without this guard
                        // the failure callback would reach a view that is gone.
                        if (!isViewAttached()) {
                            return;
                        }
                        // Network errors of type ANError go to the shared handler; any other
                        // throwable becomes a plain editMsFail.
                        if (e instanceof ANError) {
                            ANError anError = (ANError) e;
                            EditMsPresenter.this.handleApiError(anError);
                        } else {
                            getMvpView().editMsFail();
                        }
                    }
                }));
    }

    /**
     * Wraps the single bean in an Observable, maps it to a local entity with the model's
     * transformer, then concatMap runs the database update and emits its Boolean result.
     */
    private void parseAndUpdateMsEntity(MultiSigBean multiSigBean) {
        getCompositeDisposable().add(Observable.just(multiSigBean)
                .compose(getModelManager().msBeanTransformer())
                .concatMap(msEntity -> getModelManager().updateMultiSigEntity(msEntity))
                .compose(applyScheduler())
                .subscribeWith(new BaseSubcriber<Boolean>() {
                    @Override
                    public void onNext(Boolean aBoolean) {
                        super.onNext(aBoolean);
                        if (!isViewAttached()) {
                            return;
                        }
                        // Success is shown only when the local update returns true, so a
                        // server-side edit that is not stored locally is still reported as a
                        // failure.
                        if(aBoolean){
                            getMvpView().editMsSuccess();
                        }else {
                            getMvpView().editMsFail();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (!isViewAttached()) {
                            return;
                        }
                        getMvpView().editMsFail();
                    }
                }));
    }

    /**
     * Returns false and calls getMsEntityFail when the view has no entry; it is public because the
     * presenter interface exposes it.
     */
    @Override
    public boolean isValidMsEntity() {
        if (null == getMvpView().getMsEntity()) {
            getMvpView().getMsEntityFail();
            return false;
        }
        return true;
    }

    /**
     * Two stages: an empty name such as "" calls requireMsName, and a non-empty name that fails
     * StringUtils.isValidMsName calls the view's isValidMsName callback; either returns false.
     */
    private boolean isValidMsName() {
        if (StringUtils.isEmpty(getMvpView().getMsName())) {
            getMvpView().requireMsName();
            return false;
        }
        if (!StringUtils.isValidMsName(getMvpView().getMsName())) {
            getMvpView().isValidMsName();
            return false;
        }
        return true;
    }

    /**
     * The description is held to the same rule as the name, but there is no emptiness check, so an
     * empty description goes straight to the format rule.
     */
    private boolean isValidMsDesc() {
        if (!StringUtils.isValidMsName(getMvpView().getMsDesc())) {
            getMvpView().isValidMsDesc();
            return false;
        }
        return true;
    }
}
