/*
 * Lists the callbacks the multi-sig detail screen receives from its presenter. Most come in
 * success and fail pairs, for fetching the bean, loading the entity, adding a token, confirming
 * and deleting. It also adds an unhandled-transaction notice and noSolPubAddrFail.
 */
package com.brarenia.www.ui.multisig;

import com.brarenia.www.model.multisig.db.entity.MultiSigEntity;
import com.brarenia.www.model.multisig.network.entity.MultiSigBean;
import com.brarenia.www.presenter.multisig.GetMsEntityMvpView;
import com.brarenia.www.ui.wallet.info.TxRecordMvpView;

public interface MsDetailMvpView extends TxRecordMvpView, GetMsEntityMvpView {
    void getMsBeanSuccess(MultiSigBean multiSigBean, boolean isNeedLoadTxRecord);

    void getMsBeanFail();

    void loadMsEntityFail();

    void loadMsEntitySuccess(MultiSigEntity multiSigEntity);

    void addTokenMsSuccess();

    void addTokenMsFail();

    void confrimMsSuccess();

    void confrimMsFail();

    void deleteMsFail();

    void deleteMsSuccess();

    /**
     * The flag is a boxed Boolean, so implementations may receive null as well as true or false.
     */
    void hasUnHandledMsTx(Boolean hasUnHandledTx);

    void noSolPubAddrFail();
}
