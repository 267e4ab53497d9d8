/*
 * Loads the data behind a multisig wallet info screen and merges it into one display list.
 * loadMultiSigEntitys and loadRecentTxList each query MultiSigModel through applyScheduler, add
 * the subscription to the composite disposable and report success or failure to the view.
 * buildData fetches nothing itself: it reads the lists the view currently holds, so a section
 * appears only after that list has been loaded and stored by the view. Both loaders first check
 * that the view has a wallet and call getWalletFail when it does not.
 */
package com.brarenia.www.ui.multisig;

import com.brarenia.www.R;
import com.brarenia.www.common.base.presenter.ModelPresenter;
import com.brarenia.www.common.di.scope.PerActivity;
import com.brarenia.www.common.rx.BaseSubcriber;
import com.brarenia.www.common.rx.SchedulerProvider;
import com.brarenia.www.common.utils.DateUtils;
import com.brarenia.www.common.utils.ListUtils;
import com.brarenia.www.model.coin.CoinModel;
import com.brarenia.www.model.coin.db.entity.Coin;
import com.brarenia.www.model.eth.EthModel;
import com.brarenia.www.model.multisig.MultiSigModel;
import com.brarenia.www.model.wallet.db.entity.Wallet;
import com.brarenia.www.ui.wallet.info.MoreTxWalletInfoItem;
import com.brarenia.www.ui.wallet.info.TitleWalletInfoItem;
import com.brarenia.www.ui.wallet.info.WalletInfoItem;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

@PerActivity
public class MsWalletInfoPresenter<M extends EthModel, V extends MsWalletInfoMvpView> extends ModelPresenter<M, V> implements MsWalletInfoMvpPresenter<M, V> {

    /**
     * Filled by field injection after the constructor returns, so it is still null inside the
     * constructor.
     */
    @Inject
    MultiSigModel mMultiSigModel;
    @Inject
    CoinModel mCoinModel;

    @Inject
    public MsWalletInfoPresenter(M model, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
        super(model, schedulerProvider, compositeDisposable);
    }

    @Override
    public void buildData() {
        List<WalletInfoItem> data = new ArrayList<>();

        // 最近交易
        List<MsTxRecordItem> recentTxItems = getMvpView().getMsTxRecordItems();
        if (ListUtils.isNotEmpty(recentTxItems)) {
            //topView
            data.add(new TitleWalletInfoItem(getApp().getString(R.string.title_recent_transaction)));

            // recentTx && moreTx
            boolean showMoreTx = recentTxItems.size() >= 3;
            // With three or more recent items only the first two are shown, then a 'more' item;
            // e.g. 5 items give a title, items 0 and 1, and MoreTxWalletInfoItem, while 2 items
            // give a title and both items. subList returns a view backed by the view's own list.
            List<MsTxRecordItem> showItems = showMoreTx ? recentTxItems.subList(0, 2) : recentTxItems;
            for (MsTxRecordItem entity : showItems) {
                data.add(new MsTxWalletInfoItem(entity));
            }
            if (showMoreTx) {
                data.add(new MoreTxWalletInfoItem());
            }
        }

        // 多签钱包列表
        List<MultiSigEntityItem> multiSigEntityItems = getMvpView().getMultiSigEntityItemList();
        // MultiSigEntityItem objects are added to the WalletInfoItem list as they are; the title
        // and the section appear only when the list is non-empty.
        if (ListUtils.isNotEmpty(multiSigEntityItems)) {
            //topView
            data.add(new TitleWalletInfoItem(getApp().getString(R.string.title_ms_list)));

            //entitys
            data.addAll(multiSigEntityItems);
        }

        // Called even when both sections are empty, so the view then receives an empty list.
        getMvpView().buildDataSuccess(data);
    }

    @Override
    public void loadMultiSigEntitys() {
        // isValidWallet has already told the view through getWalletFail, so this just returns and
        // starts no query.
        if (!isValidWallet()) return;

        Wallet wallet = getMvpView().getWallet();
        // flatMapIterable turns each emitted list into single entities and toList gathers the
        // mapped items again, so the view receives one list only after the source completes.
        getCompositeDisposable().add(mMultiSigModel.getMultiSigEntitysByWalletName(wallet.getName())
                .flatMapIterable(it -> it)
                .map(entity -> {
                    // Owners are stored on the entity itself before it is wrapped, so the entity
                    // held by the item carries them.
                    entity.setOwners(mMultiSigModel.getOwnerEntitysRawByLocalMsId(entity.getId()));
                    Coin coin = entity.getCoin();
                    return new MultiSigEntityItem(entity.getDescription(), entity.getBalance(), entity.getUnConfirm(), getApp().getMsLabel(entity), coin, entity);
                })
                .toList()
                .toObservable()
                .compose(applyScheduler())
                .subscribeWith(new BaseSubcriber<List<MultiSigEntityItem>>() {
                    @Override
                    public void onNext(List<MultiSigEntityItem> result) {
                        super.onNext(result);
                        // A result that arrives after the view detached is dropped instead of
                        // being passed to a missing view.
                        if (!isViewAttached()) {
                            return;
                        }

                        getMvpView().loadMsEntitysSuccess(result);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (!isViewAttached()) {
                            return;
                        }

                        getMvpView().loadMsEntitysFail();
                    }
                }));

    }

    @Override
    public void loadRecentTxList() {
        if (!isValidWallet()) return;

        // 只保留3天内的交易记录
        Date checkTime = new Date();
        // 3 * 24 * 60 * 60 * 1000 = 259,200,000 ms, which is three days; the int product stays
        // below Integer.MAX_VALUE before it is subtracted from the long time.
        long time = checkTime.getTime() - 3 * 24 * 60 * 60 * 1000;
        checkTime.setTime(time);

        // 查询近2小时内的交易记录
        getCompositeDisposable().add(mMultiSigModel.getRecentMsTxEntitysByWalletName(getMvpView().getWallet().getName(), DateUtils.getRecent2hTime())
                .compose(mMultiSigModel.msTxsTransformer())
                .map(list -> {
                    // Keeps only items created strictly after checkTime. checkTime is fixed when
                    // loadRecentTxList is called, not when the data arrives.
                    List<MsTxRecordItem> recentItems = new ArrayList<>();
                    for (MsTxRecordItem item : list) {
                        if (item.getCreatedTime().after(checkTime)) {
                            recentItems.add(item);
                        }
                    }
                    return recentItems;
                })
                .compose(applyScheduler())
                .subscribeWith(new BaseSubcriber<List<MsTxRecordItem>>() {
                    @Override
                    public void onNext(List<MsTxRecordItem> models) {
                        super.onNext(models);
                        if (!isViewAttached()) {
                            return;
                        }
                        // An empty filtered list is reported through loadRecentTxListFail, the
                        // same as an error, so the view cannot tell the two apart.
                        if (ListUtils.isNotEmpty(models)) {
                            getMvpView().loadRecentTxListSuccess(models);
                        } else {
                            getMvpView().loadRecentTxListFail();
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        if (!isViewAttached()) {
                            return;
                        }
                        getMvpView().loadRecentTxListFail();
                    }
                }));
    }


    /**
     * Besides returning the result, this notifies the view through getWalletFail when no wallet is
     * set, so callers only need to return.
     */
    private boolean isValidWallet() {
        if (getMvpView().getWallet() == null) {
            getMvpView().getWalletFail();
            return false;
        }

        return true;
    }
}
