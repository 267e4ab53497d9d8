/*
 * Presenter contract for xpub export: one request for the key of a chosen XpubPath, answered
 * through the view.
 */
package com.brarenia.www.ui.wallet.manage;

import com.brarenia.www.common.base.presenter.MvpPresenter;
import com.brarenia.www.model.btc.BtcModel;
import com.brarenia.www.ui.widget.dialog.select.XpubPath;

public interface ExportXpubMvpPresenter<M extends BtcModel, V extends ExportXpubMvpView> extends
        MvpPresenter<V> {
    public void readXpubPathFromCoinWallet(XpubPath path);
}
