/*
 * Adds the UTXO screen's contract on top of SendConfirmMvpView. Its getters supply transaction
 * settings such as OP hex, output count, change address, acceleration hash, locktime, XMR outputs
 * and the unspent list. Its callbacks receive fetched inputs or XMR outputs together with fee
 * rates, fetch failure, USDT presence and refreshed fees.
 */
package com.brarenia.www.ui.main.send.utxo;

import com.brarenia.www.model.btc.db.entity.FeesBean;
import com.brarenia.www.model.btc.network.entity.GetTxElementResponse;
import com.brarenia.www.model.btc.network.entity.GetXmrTxElementResponse;
import com.brarenia.www.ui.main.send.base.SendConfirmMvpView;

import java.util.ArrayList;
import java.util.List;

public interface UtxoSendConfirmMvpView extends SendConfirmMvpView {
    String getOpHex();
    int getOutputCount();
    String getChangeAddress();
    String getTxAccelerationHash();
    long getLocktime();
    List<GetXmrTxElementResponse.XmrOutput> getXmrOutputList();
    void getXmrTxElementSuccess(ArrayList<GetXmrTxElementResponse.XmrOutput> usableOutputs, List<FeesBean> feerates);
    // 获取utxo 成功
    void getTxElementSuccess(ArrayList<GetTxElementResponse.UtxoBean> usableInputs, List<FeesBean> feeratesBeans);
    //       获取utxo 失败
    void getTxElementFail();

    void setWalletContainsUSDT(Boolean status);

    /**
     * The fee arrives as whole satoshi in a long, not as a decimal coin amount.
     */
    void refreshFeeSuccess(long feeSatoshi);

    //获取需要花费的UTXO
    List<GetTxElementResponse.UtxoBean> getUnspentList();
}
