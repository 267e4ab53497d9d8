/*
 * Callback contract for the batch-initiate screen. The presenter pulls the batch list, the wallet,
 * and each transaction's coin and multisig entity from it. It pushes back progress, the final
 * success or failure, and the native-coin prepay checks.
 */
package com.brarenia.www.ui.batch;

import com.brarenia.www.common.base.view.MvpView;
import com.brarenia.www.model.coin.db.entity.Coin;
import com.brarenia.www.model.multisig.db.entity.MultiSigEntity;
import com.brarenia.www.model.wallet.db.entity.Wallet;

import java.util.List;

/**
 * 批量发起上链 View 契约，提供批量进度与批量结果回调。
 */
public interface BatchInitiateMvpView extends MvpView {

    /**
     * Supplies the transactions to initiate; getCoinFor and getMsEntityFor each take one BatchTx
     * as their argument.
     */
    List<BatchTx> getBatchTxList();

    /**
     * 获取钱包失败
     */
    void getWalletFail();

    /**
     * 批量执行进度回调（已完成条数 / 总条数）
     */
    void showBatchProgress(int current, int total);

    /**
     * 全部交易发送完成
     */
    void batchInitiateSuccess();

    /**
     * 批量执行失败
     */
    void batchInitiateFail(int code, String msg);

    /**
     * 获取对应交易的币种信息
     */
    Coin getCoinFor(BatchTx tx);

    /**
     * 获取对应交易的多签实体
     */
    MultiSigEntity getMsEntityFor(BatchTx tx);

    /**
     * 获取钱包
     */
    Wallet getWallet();

    /**
     * TRX 预付信息回调
     */
    void onTrxPrepayInfo(long availableSun, String multiSigSymbol);

    /**
     * 原生币余额预付不足，提示并阻断发送
     */
    void showTrxPrepayNotEnough(long availableSun, long requiredSun);
}
