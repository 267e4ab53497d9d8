/*
 * Callback reporting an address that failed a check for a coin type.
 */
package com.brarenia.www.ui.main.send;

import com.brarenia.www.model.coin.utils.CoinType;

public interface ScanQrcodeCheckCoinAddressCallBack {
	void onCheckCoinAddressFail(String address, CoinType coinType);
}
