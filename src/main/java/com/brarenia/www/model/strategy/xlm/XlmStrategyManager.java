/*
 * Maps XLM wallet operations onto XrpModel: address checks, key and address derivation from a seed
 * hex or a private key, and transaction building. The two inherited buildPaymentTx methods that
 * take an AccountTxOperationType switch on that type to pick a payment, account-creation or
 * inflation-setting call on XrpModel. One entry point therefore covers three kinds of transaction.
 * Every result travels back through the caller's JsWrapperHelper.Callback.
 */
package com.brarenia.www.model.strategy.xlm;

import com.brarenia.www.common.base.model.js.JsWrapperHelper;
import com.brarenia.www.model.app.AppModel;
import com.brarenia.www.model.coin.CoinModel;
import com.brarenia.www.model.coin.utils.CoinType;
import com.brarenia.www.model.strategy.base.account.AccountTxOperationType;
import com.brarenia.www.model.strategy.base.account.XrpAccountStrategyManager;
import com.brarenia.www.model.xrp.XrpModel;

import javax.inject.Inject;

public class XlmStrategyManager extends XrpAccountStrategyManager implements XlmStrategy {

	private static final String TAG = "XlmStrategyManager";

	@Inject
	public XlmStrategyManager(CoinModel coinModel, AppModel appModel, XrpModel xrpModel) {
		super(coinModel, appModel, xrpModel);


	}

	@Override
	public CoinType getCoinType() {
		return CoinType.XLM;
	}

	@Override
	public void isAddress(String addr, JsWrapperHelper.Callback callback) {
		// XrpModel decides whether the address is valid and reports the result only through
		// callback.
		getXrpModel().isXlmAddress(addr, callback);
	}


	@Override
	public void getPubkeyAndAddrFromSeedHex(String seedHex, long index, JsWrapperHelper.Callback callback) {
		// The index argument is not forwarded. XrpModel always receives the fixed flag true, so
		// every index leads to the same request.
		getXrpModel().getXlmPubAddrFromSeedHex(seedHex, true, callback);
	}

	@Override
	public void getPubkeyAndAddrFromPrivkey(String privkey, JsWrapperHelper.Callback callback) {
		// The public key and address come from the private key alone, with no index.
		getXrpModel().getXlmPubAddrFromPrivkey(privkey, callback);
	}

	@Override
	public void buildPaymentTxBySeedHex(String seedHex, String srcAddr, String toAddr, String amount,
										AccountTxOperationType
												operationType, JsWrapperHelper.Callback callback) {

		// A null operationType throws NullPointerException at this switch. A value other than the
		// three listed matches no case, so no XrpModel call is made and callback is never invoked.
		switch (operationType) {
			case PAYMENT:
				getXrpModel().buildXlmPaymentTxWithSeedHex(seedHex, srcAddr, toAddr, amount, callback);
				break;
			// CREATE_ACCOUNT reuses the same four arguments, with amount passed as the String
			// received.
			case CREATE_ACCOUNT:
				getXrpModel().buildCreateAccountTxWithSeedHex(seedHex, srcAddr, toAddr, amount, callback);
				break;
			case SET_INFLATION:
				getXrpModel().buildSetInflationTxWithSeedHex(seedHex, srcAddr, toAddr, amount, callback);
				break;
		}
	}

	@Override
	public void buildPaymentTxByPrivateKey(String srcPrivKey, String toAddr, String amount, AccountTxOperationType
			operationType, JsWrapperHelper.Callback callback) {
		// Same three-way dispatch as the seed hex variant, but here the source is identified only
		// by its private key, so no srcAddr is passed on.
		switch (operationType) {
			case PAYMENT:
				getXrpModel().buildXlmPaymentTxWithPrivKey(srcPrivKey, toAddr, amount, callback);
				break;
			case CREATE_ACCOUNT:
				getXrpModel().buildCreateAccountTxWithPrivKey(srcPrivKey, toAddr, amount, callback);
				break;
			case SET_INFLATION:
				getXrpModel().buildSetInflationTxWithPrivKey(srcPrivKey, toAddr, amount, callback);
				break;
		}

	}

	@Override
	public void buildPaymentTxBySeedHex(String seedHex, String toAddr, long amount, long sequence, String message,
										long gasLimit, long gasPrice, long issueTime, String operationType,
										int invokeFee, JsWrapperHelper.Callback callback) {

	}
}
