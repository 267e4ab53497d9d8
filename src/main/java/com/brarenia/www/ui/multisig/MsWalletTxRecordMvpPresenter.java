/*
 * Declares the presenter contract for a multisig wallet's transaction list: full or paged loading,
 * a separate fixed-size snapshot, an in-memory status and type filter, and a cache reset.
 */
package com.brarenia.www.ui.multisig;

import com.brarenia.www.common.base.presenter.MvpPresenter;
import com.brarenia.www.model.multisig.MultiSigModel;

import java.util.List;

public interface MsWalletTxRecordMvpPresenter<M extends MultiSigModel, V extends MsWalletTxRecordMvpView>
  extends MvpPresenter<V>{
  /**
   * 清除所有交易记录缓存
   */
  void clearAllTxCaches();

  void loadAllTxRecord();

  void loadMoreTxRecord();
  void loadSnapshot(int pageSize);

  void loadTxRecordByStatusAndType(List<Integer> statuses, int type);
}
