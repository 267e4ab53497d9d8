/*
 * Presenter contract for batch sending: loads TRX prepay info, sets or sends transaction JSON,
 * resumes after password confirmation, and starts the batch.
 */
package com.brarenia.www.ui.batch;

import com.brarenia.www.common.base.model.Model;
import com.brarenia.www.common.base.presenter.MvpPresenter;

/**
 * 批量发送 Presenter 契约。
 */
public interface BatchSendMvpPresenter<M extends Model, V extends BatchSendMvpView>
        extends MvpPresenter<V> {

    void loadTrxPrepayInfo();

    void sendAsyncJsTx(String txJson, String orderNum);

    void onPwdConfirmed();

    void setTrxTxJson(String txJson);

    void startBatch();
}
