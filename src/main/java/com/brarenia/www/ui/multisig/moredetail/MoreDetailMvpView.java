/*
 * Adds view callbacks that receive owner, signer and weight strings, or an error message that may
 * be null.
 */
package com.brarenia.www.ui.multisig.moredetail;

import com.brarenia.www.ui.multisig.MsDetailMvpView;

public interface MoreDetailMvpView  extends MsDetailMvpView {
    void getMSContractOwnersSuccess(String owners, String signers, String weight);
    void getMSContractOwnersFail(String errorMsg);

}
