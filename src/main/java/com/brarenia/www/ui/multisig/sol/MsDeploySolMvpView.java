/*
 * View contract for the SOL multisig deploy screen, adding deploy-result, offline-signing JSON and
 * showNeed001Sol callbacks to the inherited send, bean and entity views.
 */
package com.brarenia.www.ui.multisig.sol;

import com.brarenia.www.presenter.base.SendTxMvpView;
import com.brarenia.www.presenter.multisig.GetMsEntityMvpView;
import com.brarenia.www.ui.multisig.GetMsBeanMvpView;

public interface MsDeploySolMvpView extends SendTxMvpView, GetMsBeanMvpView, GetMsEntityMvpView {
    void showNeed001Sol(String address);

    void deploySuccess();

    void deployFail(String errorMsg);

    void offlineSignJsonStrSuccess(String jsonStr);

    void offlineSignJsonStrFail();
}
