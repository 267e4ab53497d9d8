/*
 * Queries and result callbacks the XRP send-confirm screen exposes to its presenter, covering
 * message type, builder index, energy-leasing checks and account-info outcomes.
 */
package com.brarenia.www.ui.main.send.account.xrp;

import com.brarenia.www.ui.main.send.account.AccountSendConfirmMvpView;

public interface XrpAccountSendConfirmMvpView extends AccountSendConfirmMvpView {
    String getTxMsgType();

    /**
     * 获取构造序号
     */
    long getBuilderIndexNo();

    /**
     * 是否可以尝试能量租赁
     */
    boolean canITryEnergyLeasing();

    /**
     * 已发送到相同目标地址的交易数量
     */
    void getSameDestinationCountSentSuccess(long count);

    void getSameDestinationCountSentFail();

    /**
     * 获取账户信息
     */
    void getAccountInfoSuccess(String accountInfo);

    /**
     * Energy-leasing variant of the account-info result, carrying two resource strings and whether
     * the account is active.
     */
    void getAccountInfoSuccessForTrxEnergyLeasing(String accountResourceInfo,
            String accountResourceAssetInfo, boolean isActive);

    void toAccountNotActive();

    void getAccountInfoFail(String address);

    String getOnchainRemarkForTrx();

    boolean getIsTrxEnergyLeasingEnabled();
}
