/*
 * Wraps the shared XrpModel for the WAVES coin type. Each working method forwards its arguments
 * and the caller's callback to one XrpModel method reached through getXrpModel(). The outcome
 * comes back through that JsWrapperHelper.Callback rather than as a return value. Key derivation
 * and transaction building here start from a mnemonic, not from a seed hex or a private key.
 */
package com.brarenia.www.model.strategy.waves;

import com.brarenia.www.common.base.model.js.JsWrapperHelper;
import com.brarenia.www.model.app.AppModel;
import com.brarenia.www.model.coin.CoinModel;
import com.brarenia.www.model.coin.utils.CoinType;
import com.brarenia.www.model.strategy.base.account.AccountTxOperationType;
import com.brarenia.www.model.strategy.base.account.XrpAccountStrategyManager;
import com.brarenia.www.model.strategy.xrp.XrpStrategy;
import com.brarenia.www.model.xrp.XrpModel;

import javax.inject.Inject;

public class WavesStrategyManager extends XrpAccountStrategyManager implements XrpStrategy {

	private static final String TAG = "WavesStrategyManager";

	@Inject
	public WavesStrategyManager(CoinModel coinModel, AppModel appModel, XrpModel xrpModel) {
		// The superclass receives all three models; apart from the TAG constant, this class
		// declares no fields of its own.
		super(coinModel, appModel, xrpModel);


	}

	@Override
	public CoinType getCoinType() {
		// Returns a fixed constant that does not depend on any instance state.
		return CoinType.WAVES;
	}

	@Override
	public void isAddress(String addr, JsWrapperHelper.Callback callback) {
		// XrpModel decides whether the address is valid, and the answer is delivered only through
		// callback.
		getXrpModel().isWavesAddress(addr, callback);
	}

	@Override
	public void buildPaymentTxByPrivateKey(String srcAddr, String toAddr, String amount, AccountTxOperationType operationType, JsWrapperHelper.Callback callback) {

	}

	@Override
	public void buildPaymentTxBySeedHex(String seedHex, String srcAddr, String toAddr, String amount, AccountTxOperationType operationType, JsWrapperHelper.Callback callback) {

	}

	@Override
	public void buildPaymentTxBySeedHex(String srcAddr, String toAddr, long amount, long sequence, String message, long gasLimit, long gasPrice, long issueTime, String operationType, int invokeFee, JsWrapperHelper.Callback callback) {

	}

	public void getPubkeyAndAddrFromMnemonic(String mnemonic, JsWrapperHelper.Callback callback) {
		// Both the public key and the address are derived from the mnemonic inside XrpModel.
		getXrpModel().getWavesPubAddrFromMnemonic(mnemonic, callback);
	}

	@Override
	public void getPubkeyAndAddrFromSeedHex(String seedHex, long index, JsWrapperHelper.Callback callback) {

	}

	@Override
	public void getPubkeyAndAddrFromPrivkey(String privkey, JsWrapperHelper.Callback callback) {

	}

	public void getPrivkeyFromMnemonic(String mnemonic, JsWrapperHelper.Callback callback) {
		// The private key is not returned by this method; it reaches the caller only through
		// callback.
		getXrpModel().getWavesPrivkeyFromMnemonic(mnemonic, callback);
	}

	/**
	 * Here amount is a long, unlike the String amount of the inherited buildPaymentTx methods, and
	 * it is passed on unchanged.
	 */
	public void buildWavesPaymentTxWithMnemonic(String mnemonic, String toAddr, long amount, JsWrapperHelper.Callback callback) {
		getXrpModel().buildWavesPaymentTxWithMnemonic(mnemonic, toAddr, amount, callback);
	}

	public void buildWavesLeaseTxWithMnemonic(String mnemonic, String toAddr, long amount, JsWrapperHelper.Callback callback) {
		getXrpModel().buildWavesLeaseTxWithMnemonic(mnemonic, toAddr, amount, callback);
	}

	/**
	 * Takes the id of the lease transaction to cancel in place of a recipient and an amount.
	 */
	public void buildWavesCancelLeaseTxWithMnemonic(String mnemonic, String txId, JsWrapperHelper.Callback callback) {
		getXrpModel().buildWavesCancelLeaseTxWithMnemonic(mnemonic, txId, callback);
	}
}
