/*
 * Callbacks an offline-signing presenter uses to report a signed hex, a hex with a tx id, a signed
 * message or a failure message, plus a JSON template for success output.
 */
package com.brarenia.www.ui.main.send.offline;

import com.brarenia.www.common.base.view.MvpView;

import org.json.JSONObject;

public interface OfflineSignMvpView extends MvpView{
    void signTransactionSuccess(String txHex);

    void signTransactionCaSuccess(String signedMsg);

    void signTransactionSuccess2(String txHex, String txId);

    void signTransactionFail(String msg);

    void signTransactionSuccessRS(String signedMsg);

    JSONObject getSignSuccessJsonTemplate();
}
