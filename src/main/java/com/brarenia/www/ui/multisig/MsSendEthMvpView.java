/*
 * View contract for multisig ETH sending that joins send confirmation with general multisig send
 * callbacks.
 */
package com.brarenia.www.ui.multisig;

import com.brarenia.www.ui.main.send.base.SendConfirmMvpView;

public interface MsSendEthMvpView extends SendConfirmMvpView, MsSendMvpView {
}
