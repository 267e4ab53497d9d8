/*
 * Presenter contract for the merged transaction list: an initial load, a step to the next load
 * size, a fuller load, filtering by a status map and type, and CSV export of a given list.
 */
package com.brarenia.www.ui.main.asset;

import com.brarenia.www.common.base.presenter.MvpPresenter;
import com.brarenia.www.model.btc.BtcModel;
import com.brarenia.www.ui.wallet.info.TxRecordItem;

import java.util.List;
import java.util.Map;

public interface AllTxRecordMvpPresenter<M extends BtcModel, V extends RecentTxRecordMvpView> extends MvpPresenter<V> {

	void loadAllTxRecord();

	void loadNextPhase();

	void loadFullTxRecord();

	void loadTxRecordByStatusAndType(Map<String, List<Integer>> statusTypes, int type);

	void createCsvFile(List<? extends TxRecordItem> txRecordItemList);
}
