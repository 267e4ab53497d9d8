/*
 * Callbacks that hand loaded transaction records, or the outcome of a CSV export, to the view: a
 * file Uri on success and a string on failure.
 */
package com.brarenia.www.ui.main.asset;

import android.net.Uri;

import com.brarenia.www.common.base.view.MvpView;
import com.brarenia.www.ui.wallet.info.TxRecordItem;

import java.util.List;

public interface RecentTxRecordMvpView extends MvpView {
    void loadTxRecordSuccess(List<? extends TxRecordItem> txRecordItems);

    void loadTxRecordFail();

    void createCsvFileSuccess(Uri fileUri);

    void createCsvFileFail(String content);
}
