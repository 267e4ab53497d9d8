/*
 * Callbacks the message-center presenter uses to send results to its screen; loading, plain
 * transaction lookup and clearing each have a success and a failure method, while the multisig
 * lookups hand back the message's wallet with the record found.
 */
package com.brarenia.www.ui.main.my;

import com.brarenia.www.common.base.view.MvpView;
import com.brarenia.www.model.app.db.entity.Msg;
import com.brarenia.www.model.multisig.db.entity.MultiSigEntity;
import com.brarenia.www.model.wallet.db.entity.Wallet;
import com.brarenia.www.ui.multisig.MsTxRecordItem;
import com.brarenia.www.ui.wallet.info.TxRecordItem;

import java.util.List;

public interface MsgCenterMvpView extends MvpView {
	/**
	 * newMsgCount is the number of messages in msgList whose new flag is set.
	 */
	void loadMsgsSuccess(List<Msg> msgList, int newMsgCount);

	void loadMsgsFail();

	void findTxItemSuccess(TxRecordItem txRecordItem);

	void findTxItemFail();

	void clearMsgSuccess();

	void clearMsgFail();

	void findMultiSigEntity(Wallet wallet, MultiSigEntity multiSigEntity);

	void findMsTxRecordItem(Wallet wallet, MsTxRecordItem txRecordItem);

}
