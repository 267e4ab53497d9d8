package com.brarenia.www.ui.multisig;

import com.brarenia.www.ui.widget.dialog.select.GeneralIntLevel;
import com.brarenia.www.ui.main.send.utxo.UtxoSendConfirmMvpView;

/**
 * View of a UTXO multisig send: the UTXO confirm view plus the multisig entity and result
 * callbacks, and the miner fee level chosen on screen.
 */
public interface MsSendUtxoMvpView extends UtxoSendConfirmMvpView, MsSendMvpView {

    GeneralIntLevel getCurrentMinerFeeLevel();
}
