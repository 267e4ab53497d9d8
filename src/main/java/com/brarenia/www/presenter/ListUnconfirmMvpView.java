/*
 * View contract for the unconfirmed-transaction list. It has one callback for a failed load and
 * one that receives the loaded TxRecordItem list.
 */
package com.brarenia.www.presenter;

import com.brarenia.www.common.base.view.MvpView;
import com.brarenia.www.ui.wallet.info.TxRecordItem;

import java.util.List;

public interface ListUnconfirmMvpView extends MvpView {

    void loadUnconfirmFail();

    void loadUnconfirmSuccess(List<TxRecordItem> unconfirmList);

}
