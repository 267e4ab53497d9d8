package com.brarenia.www.ui.batch;

import com.brarenia.www.common.base.model.Model;
import com.brarenia.www.common.base.presenter.MvpPresenter;

/**
 * 批量发起上链 Presenter 契约。
 */
public interface BatchInitiateMvpPresenter<M extends Model, V extends BatchInitiateMvpView> extends MvpPresenter<V> {

    /**
     * 传入发起交易所用的交易 JSON
     */
    void txJsonForInitiateTx(String txJson);

    /**
     * 加载预付信息并回调 onTrxPrepayInfo
     */
    void loadTrxPrepayInfo();

    /**
     * TRX 多签结果返回
     */
    void trxMultiSigReturned(String result);

    /**
     * 用户确认输入密码后回调
     */
    void onPwdConfirmed();

    /**
     * 开始批量发起上链
     */
    void startBatch();
}
