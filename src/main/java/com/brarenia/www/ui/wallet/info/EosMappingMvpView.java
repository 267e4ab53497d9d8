/*
 * Contract between the mapping presenter and its screen. Getters supply the wallet, coin,
 * addresses and fee inputs the presenter reads, and callbacks report each outcome back.
 */
package com.brarenia.www.ui.wallet.info;

import com.brarenia.www.common.base.view.MvpView;
import com.brarenia.www.model.coin.db.entity.Coin;
import com.brarenia.www.model.eth.db.entity.EthWallet;
import com.brarenia.www.model.eth.network.entity.GetGasPriceResponse;
import com.brarenia.www.model.wallet.db.entity.Wallet;

public interface EosMappingMvpView extends MvpView {

	String getEosPublicKey();

	EthWallet getEthWallet();

	Coin getCoin();

	String getEthAddress();

	void generateMappingKeyPairsSuccess(String publicKey, String privateKey);

	void generateMappingFail(String message);

	void mappingSuccessed(String publicKey, String privateKey);

	void mappingInOtherDevice(String publicKey);

	void mapingTxSended(String txHash);

	void getWalletFail();

	void requireContractAddress();

	void requireEthToAddress();

	void mappingFail(String message);

	void checkEosMappingStatusFail(String message);

	Wallet getWallet();

	/**
	 * These boxed values must not be null once mapping starts, because the presenter unboxes them
	 * in numeric comparisons.
	 */
	Long getNonce();

	Long getGasLimit();

	Long getGasPrice();

	String getEthToAddress();

	void requireTradePwd();

	void checkNonceFail();

	void checkGasLimitFail();

	void checkGasPriceFail();

	void getGasPriceSuccess(GetGasPriceResponse data);

	void getGasPriceFail();
}
