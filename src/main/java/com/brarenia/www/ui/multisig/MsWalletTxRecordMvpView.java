/*
 * Extends the wallet transaction view with the mode flags, the optional multisig entity and the
 * snapshot callback that the multisig list presenter queries.
 */
package com.brarenia.www.ui.multisig;

import com.brarenia.www.model.multisig.db.entity.MultiSigEntity;
import com.brarenia.www.ui.wallet.info.TxRecordItem;
import com.brarenia.www.ui.wallet.info.WalletTxRecordMvpView;

import java.util.List;

public interface MsWalletTxRecordMvpView extends WalletTxRecordMvpView {
  boolean isWebMode();

  boolean isForBatchsign();

  MultiSigEntity getMsEntity();
  void loadSnapshotSuccess(List<? extends TxRecordItem> snapshot);
}
