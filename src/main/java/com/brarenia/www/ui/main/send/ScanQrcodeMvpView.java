/*
 * Screen side of the scan-QR flow: it supplies the tab coin, wallet, raw address and from-tag the
 * presenter reads, and receives the paired success and fail callbacks.
 */
package com.brarenia.www.ui.main.send;

import com.brarenia.www.model.coin.db.entity.Coin;
import com.brarenia.www.model.strategy.base.presenter.CoinStrategyMvpView;
import com.brarenia.www.model.wallet.db.entity.Wallet;

public interface ScanQrcodeMvpView extends CoinStrategyMvpView {

	Coin getTabCoin();

	Wallet getWallet();

	void loadCoinSuccess(String type, Coin bhddCoin);

	boolean notRestrictedOnEnabled();

	String getFromTag();

	String getRawAddress();

	void loadCoinFail();

	void onInvalidAddress();

	void preOfflineSignTransactionSuccess(Wallet wallet);

	void preOfflineSignTransactionFail(String txHash);

	/**
	 * Carries both the short and the full transaction hash, plus a status code, the coin and extra
	 * data.
	 */
	void sendOfflineTransactionSuccess(String address, String txHash, int statusCode, String txFullHash,
	                                   Coin coin, String data);

	void sendOfflineTransactionFail(String txHash);

	void createWatchWalletSuccess(Wallet wallet);

	void createWatchWalletFail(String walletHash);

	void sendSignResultSuccess();

	void addCoinForWatchWalletSuccess(Wallet wallet);

	void addCoinForWatchWalletFail(String errorMsg);
}
