/*
 * Binds the XEM coin type to XrpModel operations: address checks, deriving a public key and
 * address from a private key, and building a payment transaction from a private key with a
 * message. Each working method hands its arguments and callback straight to one XrpModel method
 * reached through getXrpModel(). Results therefore arrive through the JsWrapperHelper.Callback,
 * and this class keeps no state beyond what its superclass holds.
 */
package com.brarenia.www.model.strategy.xem;

import com.brarenia.www.common.base.model.js.JsWrapperHelper;
import com.brarenia.www.model.app.AppModel;
import com.brarenia.www.model.coin.CoinModel;
import com.brarenia.www.model.coin.utils.CoinType;
import com.brarenia.www.model.strategy.base.account.AccountTxOperationType;
import com.brarenia.www.model.strategy.base.account.XrpAccountStrategyManager;
import com.brarenia.www.model.strategy.xrp.XrpStrategy;
import com.brarenia.www.model.xrp.XrpModel;

import javax.inject.Inject;

public class XemStrategyManager extends XrpAccountStrategyManager implements XrpStrategy {

	private static final String TAG = "XemStrategyManager";

	@Inject
	public XemStrategyManager(CoinModel coinModel, AppModel appModel, XrpModel xrpModel) {
		// All three models are handed to the superclass, which supplies getXrpModel() to the
		// methods below.
		super(coinModel, appModel, xrpModel);

	}

	@Override
	public CoinType getCoinType() {
		return CoinType.XEM;
	}

	@Override
	public void buildPaymentTxByPrivateKey(String srcAddr, String toAddr, String amount, AccountTxOperationType
			operationType, JsWrapperHelper.Callback callback) {

	}

	@Override
	public void buildPaymentTxBySeedHex(String seedHex, String srcAddr, String toAddr, String amount, AccountTxOperationType
			operationType, JsWrapperHelper.Callback callback) {

	}

	@Override
	public void buildPaymentTxBySeedHex(String srcAddr, String toAddr, long amount, long sequence, String message, long
			gasLimit, long gasPrice, long issueTime, String operationType, int invokeFee, JsWrapperHelper.Callback
																callback) {

	}

	@Override
	public void isAddress(String addr, JsWrapperHelper.Callback callback) {
		// XrpModel decides whether the address is valid and reports the result only through
		// callback.
		getXrpModel().isXemAddress(addr, callback);
	}

	@Override
	public void getPubkeyAndAddrFromSeedHex(String seedHex, long index, JsWrapperHelper.Callback callback) {

	}

	@Override
	public void getPubkeyAndAddrFromPrivkey(String privkey, JsWrapperHelper.Callback callback) {
		// The key and address are derived from the private key alone; no seed or index is
		// involved.
		getXrpModel().getXemPubAddrFromPrivKey(privkey, callback);
	}

	public void buildXemPaymentTxWithPrivKey(String privKey, String toAddr, String amount, String
			message, JsWrapperHelper.Callback callback) {
		// Both amount and message are forwarded as Strings without change, so any parsing or
		// limits are left to XrpModel.
		getXrpModel().buildXemPaymentTxWithPrivKey(privKey, toAddr, amount, message, callback);
	}

}
