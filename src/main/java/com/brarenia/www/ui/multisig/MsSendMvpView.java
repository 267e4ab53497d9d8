package com.brarenia.www.ui.multisig;

import com.brarenia.www.presenter.multisig.GetMsEntityMvpView;

/**
 *
 * <p>MVP base view for sending money to multisig wallet</p>.
 */
public interface MsSendMvpView extends GetMsEntityMvpView {

	/**
	 * Send transaction success.
	 *
	 * @param msTxRecordItem the business object
	 */
	void sendMsTxSuccess(MsTxRecordItem msTxRecordItem);

	/**
	 * Address is consistent.
	 */
	void addressIsConsistent();
}
