/*
 * Presenter contract for multisig ETH sending that merges send confirmation with fetching the
 * multisig entity, both over one model and view.
 */
package com.brarenia.www.ui.multisig;

import com.brarenia.www.model.multisig.MultiSigModel;
import com.brarenia.www.presenter.multisig.GetMsEntityMvpPresenter;
import com.brarenia.www.ui.main.send.base.SendConfirmMvpPresenter;

public interface MsSendEthMvpPresenter<M extends MultiSigModel, V extends MsSendEthMvpView>
        extends SendConfirmMvpPresenter<M, V>,
        GetMsEntityMvpPresenter<M, V> {
}
