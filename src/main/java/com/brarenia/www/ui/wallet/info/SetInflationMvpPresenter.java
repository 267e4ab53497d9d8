/*
 * Adds a delegation lookup to the inherited XRP send-confirm presenter contract; the result
 * reaches the view through its delegation callbacks.
 */
package com.brarenia.www.ui.wallet.info;

import com.brarenia.www.model.xrp.XrpModel;
import com.brarenia.www.ui.main.send.account.xrp.XrpAccountSendConfirmMvpPresenter;

public interface SetInflationMvpPresenter<M extends XrpModel, V extends SetInflationMvpView>
        extends XrpAccountSendConfirmMvpPresenter<M, V> {

    void getDelegations();

}
