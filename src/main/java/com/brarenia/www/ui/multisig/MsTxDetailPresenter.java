/*
 * Abstract presenter for a multisig transaction detail screen. It reloads the transaction the view
 * holds, builds the list of signers shown for it, and routes the user's agree or deny choice into
 * the send flow inherited from SendTxPresenter. The view supplies the multisig account, the
 * transaction and the wallet, and loadMsTxEntity and handleOwners check those first, reporting a
 * missing one through the view's fail callbacks. The chosen option lives in mOption, so setOption
 * must be called before isValidSend, dispatchTx or the send callbacks run, because each of them
 * reads it.
 */
package com.brarenia.www.ui.multisig;

import com.brarenia.www.R;
import com.brarenia.www.app.BrareniaApp;
import com.brarenia.www.common.rx.BaseSubcriber;
import com.brarenia.www.common.rx.SchedulerProvider;
import com.brarenia.www.common.utils.ListUtils;
import com.brarenia.www.common.utils.StringUtils;
import com.brarenia.www.model.contact.db.entity.Contact;
import com.brarenia.www.model.multisig.MultiSigModel;
import com.brarenia.www.model.multisig.db.entity.MsTxEntity;
import com.brarenia.www.model.multisig.db.entity.MsTxOwnerEntity;
import com.brarenia.www.model.multisig.db.entity.MultiSigEntity;
import com.brarenia.www.model.multisig.db.entity.OwnerEntity;
import com.brarenia.www.model.wallet.db.entity.Wallet;
import com.brarenia.www.presenter.base.SendTxPresenter;
import com.brarenia.www.ui.widget.TxOwner;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;

import java.util.Date;
import java.util.List;

public abstract class MsTxDetailPresenter<M extends MultiSigModel, V extends MsTxDetailMvpView>
        extends SendTxPresenter<M, V> implements MsTxDetailMvpPresenter<M, V> {

    /**
     * Chosen action: 1 agrees, 2 denies, and -1 means nothing has been chosen yet, which
     * isValidOption rejects.
     */
    protected int mOption = -1;

    public MsTxDetailPresenter(M model, SchedulerProvider schedulerProvider,
                               CompositeDisposable compositeDisposable) {
        super(model, schedulerProvider, compositeDisposable);
    }

    @Override
    public void loadMsTxEntity() {
        if (!isValidMsTxEntity()) {
            return;
        }

        // Re-reads the transaction from the model by the id of the view's copy. A null result is
        // reported as a failure, the same way an error is.
        MsTxEntity msTxEntity = getMvpView().getMsTxEntity();
        getCompositeDisposable().add(getModelManager().getMsTxEntityById(msTxEntity.getId())
                .compose(applyScheduler())
                .subscribeWith(new BaseSubcriber<MsTxEntity>() {
                    @Override
                    public void onNext(MsTxEntity entity) {
                        super.onNext(entity);
                        if (!isViewAttached()) {
                            return;
                        }

                        if (null != entity) {
                            getMvpView().loadMsTxEntitySuccess(entity);
                        } else {
                            getMvpView().loadMsTxEntityFail();
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (!isViewAttached()) {
                            return;
                        }

                        getMvpView().loadMsTxEntityFail();
                    }
                }));
    }

    @Override
    public void handleOwners() {
        if (!isValidMsEntity() || !isValidMsTxEntity()) {
            return;
        }

        MsTxEntity msTxEntity = getMvpView().getMsTxEntity();
        MultiSigEntity msEntity = getMvpView().getMsEntity();
        // Attaches the app's DAO session to the entity before its owner list is read below.
        msEntity.__setDaoSession(BrareniaApp.get().getDaoSession());
        Wallet wallet = getMvpView().getWallet();
        getCompositeDisposable().add(Observable.fromIterable(msEntity.getOwners())
                .filter(owner -> {
                    if (msEntity.getIsEnterprise()) {
                        return (msTxEntity.isAdminOperation() && owner.isOwner())
                                || (!msTxEntity.isAdminOperation() && owner.isSigner());
                    } else {
                        return true;
                    }
                })
                .map(owner -> {
                    // Defaults to 1 and is replaced by the weight of the owner whose wallet name
                    // matches case-insensitively. If several match, the last one wins.
                    int signWeight = 1;
                    for (OwnerEntity msOwner : msEntity.getOwners()) {
                        if (msOwner.getWalletName().equalsIgnoreCase(owner.getWalletName())) {
                            signWeight = msOwner.getSignWeight();
                        }
                    }

                    List<MsTxOwnerEntity> owners = msTxEntity.getOwners();
                    // With no matching MsTxOwnerEntity, the status stays 0 and the time stays
                    // null. Otherwise the last entry whose local owner id equals this owner's id
                    // sets both.
                    int status = 0;
                    Date updateTime = null;
                    if (ListUtils.isNotEmpty(owners)) {
                        for (MsTxOwnerEntity ownerz : owners) {
                            if (owner.getId().equals(ownerz.getLocalOwerId())) {
                                status = ownerz.getStatus();
                                updateTime = ownerz.getUpdateTime();
                            }
                        }
                    }

                    String nameFrom = owner.getWalletName();
                    // The current wallet is labelled with the localized "me" string, another owner
                    // gets its contact's name, and an owner with no contact gets an empty label.
                    String contactName = "";
                    if (StringUtils.equals(owner.getWalletName(), wallet.getName())) {
                        contactName += BrareniaApp.get().getApplicationContext().getString(R.string.me);
                    } else {
                        Contact contact = getContactModel().getContactRawByWalletId(owner.getWalletName());
                        if (contact != null) {
                            contactName += contact.getContactName();
                        }
                    }

                    // toList gathers every mapped owner, so the view receives the whole list in
                    // one onNext, in the order getOwners returned them.
                    return new TxOwner(owner.getSignOrder(), signWeight,
                            nameFrom, contactName, status, updateTime);
                }).toList().toObservable()
                .compose(applyScheduler())
                .subscribeWith(new BaseSubcriber<List<TxOwner>>() {
                    @Override
                    public void onNext(List<TxOwner> data) {
                        super.onNext(data);
                        if (!isViewAttached()) {
                            return;
                        }

                        getMvpView().handledOwnerSuccess(data);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (!isViewAttached()) {
                            return;
                        }

                        getMvpView().handledOwnerFail();
                    }
                }));
    }

    @Override
    protected boolean isValidSend() {
        // Agreeing runs the full inherited send check, while denying only needs a valid wallet.
        return isAggree() ? super.isValidSend() : isValidWallet();
    }

    // option 1 means agree, option 2 means deny
    protected boolean isAggree() {
        return getOption() == 1;
    }

    @Override
    public boolean isValidMsEntity() {
        if (getMvpView().getMsEntity() == null) {
            getMvpView().getMsEntityFail();
            return false;
        }
        return true;
    }

    @Override
    public boolean isValidMsTxEntity() {
        if (getMvpView().getMsTxEntity() == null) {
            getMvpView().getMsTxEntityFail();
            return false;
        }

        return true;
    }

    public boolean isValidOption() {
        // Any value other than 1 or 2, including the initial -1, is reported to the view as a
        // confirm failure with a null error.
        if (getOption() != 1
                && getOption() != 2) {
            getMvpView().confirmMsTxFail(null, getOption());
            return false;
        }

        return true;
    }

    @Override
    public void sendTxSuccess(String txHash) {
        getMvpView().confirmMsTxSuccess(getOption());
    }

    @Override
    public void sendTxFail(String error) {
        getMvpView().confirmMsTxFail(error, getOption());
    }

    public int getOption() {
        return mOption;
    }

    public void setOption(int option) {
        mOption = option;
    }

    protected void dispatchTx() {
        // Agreeing goes through prepareSuccess, and denying sends straight away with both
        // arguments null.
        if (isAggree()) {
            prepareSuccess();
        } else {
            sendTransaction(null, null);
        }
    }

    @Override
    public void getUnConfirmedMsTxs() {
        if (getMvpView() == null) {
            return;
        }

        getCompositeDisposable().add(getModelManager().getUnConfirmedMsTxs()
                .compose(applyScheduler())
                .subscribeWith(new BaseSubcriber<List<MsTxEntity>>(getMvpView()) {
                    @Override
                    public void onNext(List<MsTxEntity> msTxEntities) {
                        getMvpView().getUnConfirmedMsTxsSuccess(msTxEntities);
                    }

                    @Override
                    public void onError(Throwable e) {
                        getMvpView().getUnConfirmedMsTxsFail(e.getMessage());
                    }
                }));
    }
}
