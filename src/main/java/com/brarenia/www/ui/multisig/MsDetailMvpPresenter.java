/*
 * Declares the presenter actions for the multi-sig detail screen. These cover fetching its info
 * and transaction records (including paging), loading the entity, adding a token, confirming,
 * deleting, and checking whether sending is enabled, on top of the inherited wallet and entity
 * getters.
 */
package com.brarenia.www.ui.multisig;

import com.brarenia.www.model.multisig.MultiSigModel;
import com.brarenia.www.presenter.base.GetWalletMvpPresenter;
import com.brarenia.www.presenter.multisig.GetMsEntityMvpPresenter;

public interface MsDetailMvpPresenter<M extends MultiSigModel, V extends MsDetailMvpView>
        extends GetWalletMvpPresenter<M, V>, GetMsEntityMvpPresenter<M, V> {

    void checkSendMsEnable();

    void getMsInfo(boolean refresh, boolean isNeedLoadTxRecord);

    void loadMsEntity();

    void loadTxRecord();

    void addTokenMs(String contractAddress);

    /**
     * 合约操作
     */
    void confirmMs(int type);

    void deleteMs();

    void loadMoreTxRecord();
}
