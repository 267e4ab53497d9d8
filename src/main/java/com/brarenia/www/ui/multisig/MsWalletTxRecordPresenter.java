/*
 * Loads a wallet's multisig transaction records and pushes them to the view, keeping one growing
 * cache list that later loads and the status filter reuse. In web or batch-sign mode every record
 * is fetched at once. Otherwise records arrive in pages of PAGE_SIZE driven by loadMoreTxRecord,
 * with the offset, has-more and in-flight flags kept between calls. Records are read by local
 * multisig id when the view has a multisig entity, else by wallet name. Subscriptions go into the
 * shared CompositeDisposable, and each callback checks that the view is still attached before
 * touching it.
 */
package com.brarenia.www.ui.multisig;

import com.brarenia.www.common.base.presenter.ModelPresenter;
import com.brarenia.www.common.di.scope.PerActivity;
import com.brarenia.www.common.rx.BaseSubcriber;
import com.brarenia.www.common.rx.SchedulerProvider;
import com.brarenia.www.common.utils.ListUtils;
import com.brarenia.www.model.btc.BtcModel;
import com.brarenia.www.model.eth.EthModel;
import com.brarenia.www.model.multisig.MultiSigModel;
import com.brarenia.www.model.multisig.db.entity.MsTxEntity;
import com.brarenia.www.model.multisig.db.entity.MsTxOwnerEntity;
import com.brarenia.www.model.multisig.db.entity.MultiSigEntity;
import com.brarenia.www.model.multisig.db.entity.OwnerEntity;
import com.brarenia.www.model.wallet.db.entity.Wallet;
import com.brarenia.www.ui.wallet.info.TxRecordItem;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

@PerActivity
public class MsWalletTxRecordPresenter<M extends MultiSigModel, V extends MsWalletTxRecordMvpView>
  extends ModelPresenter<M, V>
  implements MsWalletTxRecordMvpPresenter<M, V> {
  /**
   * Page length for paged loads. A page that returns fewer items than this ends paging.
   */
  private static final int PAGE_SIZE = 30;

  @Inject
  BtcModel mBtcModel;
  @Inject
  EthModel mEthModel;
  /**
   * Offset of the next page. It grows by the size of each page received.
   */
  private int mNextOffset = 0;
  private boolean mHasMore = true;
  /**
   * Set while a page request is in flight, so loadMoreTxRecord cannot start a second, overlapping
   * request.
   */
  private boolean mPageLoading = false;
  /**
   * Kept so that clearAllTxCaches can cancel a pending page before the cache is reset.
   */
  private Disposable mPageDisposable;
  /**
   * Cache shared by all load paths: pages and full loads append to it, and the status filter reads
   * from it.
   */
  private List<TxRecordItem> mTxRecordItemList = new ArrayList<>();

  @Inject
  public MsWalletTxRecordPresenter(M model, SchedulerProvider mSchedulerProvider,
                                   CompositeDisposable mCompositeDisposable) {
    super(model, mSchedulerProvider, mCompositeDisposable);
  }

  /**
   * Accessors for subclasses. Both models are set by field injection after the constructor
   * returns, so they are null inside the constructor.
   */
  protected BtcModel getBtcModel() {
    return mBtcModel;
  }

  protected EthModel getEthModel() {
    return mEthModel;
  }

  @Override
  public void clearAllTxCaches() {
    // Removing the subscription from the CompositeDisposable also disposes it, so a late page
    // cannot append to the new list below.
    if (mPageDisposable != null) {
      getCompositeDisposable().remove(mPageDisposable);
      mPageDisposable = null;
    }
    // A new list rather than clear(), because the view may still hold the old list object passed
    // to loadTxRecordSuccess.
    mTxRecordItemList = new ArrayList<>();
    mNextOffset = 0;
    mHasMore = true;
    mPageLoading = false;
  }

  @Override
  public void loadAllTxRecord() {
    if (!isValidWallet()) {
      return;
    }

    // WEB模式/签名模式一次性加载全量，其他模式分页加载
    if ((((MsWalletTxRecordMvpView) getMvpView()).isForBatchsign()
      || ((MsWalletTxRecordMvpView) getMvpView()).isWebMode())) {
      loadFullTxRecord();
    } else {
      // A non-empty cache is shown as is. Call clearAllTxCaches first to force a reload from the
      // first page.
      if (ListUtils.isNotEmpty(mTxRecordItemList)) {
        ((MsWalletTxRecordMvpView) getMvpView()).loadTxRecordSuccess(mTxRecordItemList);
        return;
      }
      mNextOffset = 0;
      mHasMore = true;
      loadPageInternal();
    }
  }

  @Override
  public void loadMoreTxRecord() {
    if (!isValidWallet()) {
      return;
    }
    // Ignored once a short page has ended paging or while a request is in flight. For example, two
    // quick load-more calls send only one request.
    if (!mHasMore || mPageLoading) {
      return;
    }
    loadPageInternal();
  }

  private void loadPageInternal() {
    // Set before subscribing, so any load-more call made during the request is rejected.
    mPageLoading = true;
    getCompositeDisposable().add(mPageDisposable = pageObservable(mNextOffset, PAGE_SIZE)
      .compose(getModelManager().msTxsTransformer())
      .compose(applyScheduler())
      .subscribeWith(new BaseSubcriber<List<MsTxRecordItem>>() {
        @Override
        public void onNext(List<MsTxRecordItem> items) {
          super.onNext(items);
          // Cleared before the attach check, so a detached view does not leave paging blocked.
          mPageLoading = false;
          if (!isViewAttached()) {
            return;
          }
          if (items != null) {
            mTxRecordItemList.addAll(items);
            // Worked example: pages of 30 and then 12 items give offsets 30 and then 42. The
            // 12-item page sets mHasMore to false, so later load-more calls do nothing.
            mHasMore = items.size() >= PAGE_SIZE;
            mNextOffset += items.size();
          } else {
            mHasMore = false;
          }
          getMvpView().loadTxRecordSuccess(mTxRecordItemList);
        }

        @Override
        public void onError(Throwable e) {
          super.onError(e);
          mPageLoading = false;
          if (!isViewAttached()) {
            return;
          }
          getMvpView().loadTxRecordFail();
        }
      }));
  }

  @Override
  public void loadSnapshot(int limit) {
    if (!isValidWallet()) {
      return;
    }
    // Always reads from offset 0 and leaves the paging state and the cache untouched.
    getCompositeDisposable().add(pageObservable(0, limit)
      .compose(getModelManager().msTxsTransformer())
      .compose(applyScheduler())
      .subscribeWith(new BaseSubcriber<List<MsTxRecordItem>>() {
        @Override
        public void onNext(List<MsTxRecordItem> items) {
          super.onNext(items);
          if (!isViewAttached()) {
            return;
          }
          // A null result still produces an empty snapshot, so the view always gets a callback.
          java.util.ArrayList<MsTxRecordItem> snapshot = new java.util.ArrayList<>();
          if (items != null) {
            snapshot.addAll(items);
          }
          // Failures below go through loadTxRecordFail, the same callback used by the list loads.
          getMvpView().loadSnapshotSuccess(snapshot);
        }

        @Override
        public void onError(Throwable e) {
          super.onError(e);
          if (!isViewAttached()) {
            return;
          }
          getMvpView().loadTxRecordFail();
        }
      }));
  }

  /**
   * Callers run isValidWallet first, since the wallet name is dereferenced whenever the view has
   * no multisig entity.
   */
  private Observable<List<MsTxEntity>> pageObservable(int offset, int limit) {
    Wallet wallet = getMvpView().getWallet();
    MultiSigEntity msEntity = getMvpView().getMsEntity();
    if (msEntity != null) {
      return getModelManager().getMsTxEntityByLocalMsId(msEntity.getId(), offset, limit);
    }
    return getModelManager().getMsTxEntitysByWalletName(wallet.getName(), offset, limit);
  }

  private void loadFullTxRecord() {
    // Same cache short-circuit as the paged path.
    if (ListUtils.isNotEmpty(mTxRecordItemList)) {
      getMvpView().loadTxRecordSuccess(mTxRecordItemList);
      return;
    }
    getCompositeDisposable().add(
      loadMsTxRecords()
        .flatMapIterable(list -> list)
        .filter(msTxRecordItem -> {
          // In batch-sign mode, only transactions awaiting signature whose signer status for the
          // current wallet is 0 pass. Other modes keep every record.
          if (getMvpView().isForBatchsign()) {
            if (msTxRecordItem.getMsTxEntity().isToSign()) {
              // 仅保留当前钱包签名状态为 0 的待签交易
              List<MsTxOwnerEntity> msTxOwnerEntities = msTxRecordItem.getMsTxEntity().getOwners();
              MultiSigEntity msEntity = msTxRecordItem.getMsTxEntity().getMultiSigEntity();
              // The transaction's own multisig entity is preferred and the view's entity is the
              // fallback. With neither, the record is dropped.
              if (msEntity == null) {
                msEntity = getMvpView().getMsEntity();
              }
              if (msEntity == null) {
                return false;
              }
              int status = 0;
              // Matches owners to the current wallet by case-insensitive name, then finds that
              // owner's entry among the transaction's signers by local owner id. If several
              // entries match, the last one wins.
              for (OwnerEntity ownerEntity : msEntity.getOwners()) {
                if (ownerEntity.getWalletName().equalsIgnoreCase(getMvpView().getWallet().getName())) {
                  for (MsTxOwnerEntity msTxOwnerEntity : msTxOwnerEntities) {
                    if (msTxOwnerEntity.getLocalOwerId().equals(ownerEntity.getId())) {
                      status = msTxOwnerEntity.getStatus();
                    }
                  }
                }
              }
              if (status == 0) {
                return true;
              }
            }
            return false;
          }
          return true;
        })
        .cast(TxRecordItem.class)
        .toList()
        .toObservable()
        .compose(applyScheduler())
        .subscribeWith(new BaseSubcriber<List<TxRecordItem>>() {
          @Override
          public void onComplete() {
            super.onComplete();
            if (!isViewAttached()) {
              return;
            }
            getMvpView().loadTxRecordSuccess(mTxRecordItemList);
          }

          @Override
          public void onNext(List<TxRecordItem> txRecordItems) {
            super.onNext(txRecordItems);
            if (!isViewAttached()) {
              return;
            }
            //合并
            mTxRecordItemList.addAll(txRecordItems);
          }

          @Override
          public void onError(Throwable e) {
            super.onError(e);
            if (!isViewAttached()) {
              return;
            }
            getMvpView().loadTxRecordFail();
          }
        }));
  }

  @Override
  public void loadTxRecordByStatusAndType(List<Integer> statuses, int type) {
    if (!isValidWallet()) {
      return;
    }
    // With no cache or no statuses there is nothing to filter, so the cache is shown unfiltered.
    if (ListUtils.isEmpty(mTxRecordItemList) || ListUtils.isEmpty(statuses)) {
      getMvpView().loadTxRecordSuccess(mTxRecordItemList);
      return;
    }
    // Filters the cache in memory and sorts the result newest first by created time. The cache
    // itself is not reordered.
    getCompositeDisposable().add(Observable.fromIterable(mTxRecordItemList)
      .filter(txRecordItem -> {
        if (statuses.contains(txRecordItem.getStatus())) {

          // A negative type means any type. For example, statuses [1, 2] with type -1 keeps every
          // item whose status is 1 or 2.
          if (type < 0) {
            return true;
          }

          if (type == txRecordItem.getType()) {
            return true;
          }
        }

        return false;
      })
      .sorted((o1, o2) -> o2.getCreatedTime().compareTo(o1.getCreatedTime()))
      .cast(TxRecordItem.class)
      .toList()
      .toObservable()
      .compose(applyScheduler())
      .subscribeWith(new BaseSubcriber<List<TxRecordItem>>() {
        @Override
        public void onNext(List<TxRecordItem> txRecordItems) {
          super.onNext(txRecordItems);
          if (!isViewAttached()) {
            return;
          }
          getMvpView().loadTxRecordSuccess(txRecordItems);
        }

        @Override
        public void onError(Throwable e) {
          super.onError(e);
          if (!isViewAttached()) {
            return;
          }
          getMvpView().loadTxRecordFail();
        }
      }));
  }

  /**
   * Unpaged counterpart of pageObservable, using the same choice of multisig id first, then wallet
   * name.
   */
  private Observable<List<MsTxRecordItem>> loadMsTxRecords() {
    Wallet wallet = getMvpView().getWallet();
    MultiSigEntity msEntity = getMvpView().getMsEntity();
    if (msEntity != null) {
      return getModelManager().getMsTxEntityByLocalMsId(msEntity.getId())
        .compose(getModelManager().msTxsTransformer());
    }

    return getModelManager().getMsTxEntitysByWalletName(wallet.getName())
      .compose(getModelManager().msTxsTransformer());
  }

  /**
   * Reports getWalletFail to the view and stops the caller when no wallet is set.
   */
  private boolean isValidWallet() {
    if (getMvpView().getWallet() == null) {
      getMvpView().getWalletFail();
      return false;
    }
    return true;
  }
}
