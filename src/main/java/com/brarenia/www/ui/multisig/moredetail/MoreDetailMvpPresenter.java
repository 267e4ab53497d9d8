/*
 * Adds the two requests a multisig detail screen can make, each given the multisig contract
 * address, to the shared detail presenter calls.
 */
package com.brarenia.www.ui.multisig.moredetail;

import com.brarenia.www.model.multisig.MultiSigModel;
import com.brarenia.www.ui.multisig.MsDetailMvpPresenter;

public interface MoreDetailMvpPresenter<M extends MultiSigModel,V extends MoreDetailMvpView>  extends MsDetailMvpPresenter<M,V> {
    void getMSContractOwners(String msAddress);
    void getMSContractOwnerBlocks(String msAddress);

}
