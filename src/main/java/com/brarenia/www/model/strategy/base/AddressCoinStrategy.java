/*
 * Declares how a coin strategy exposes the coin its addresses belong to, that coin's type, symbol
 * and wallet record, and callback-based checking of an address string and loading of a wallet's
 * address.
 */
package com.brarenia.www.model.strategy.base;

import com.brarenia.www.common.base.model.js.JsWrapperHelper;
import com.brarenia.www.model.coin.db.entity.Coin;
import com.brarenia.www.model.coin.db.entity.CoinWallet;
import com.brarenia.www.model.coin.utils.CoinType;
import com.brarenia.www.model.wallet.db.entity.Wallet;

public interface AddressCoinStrategy {

    Coin getAddressCoin();

    CoinType getAddressCoinType();

    String getAddressCoinSymbol();

    CoinWallet getAddressCoinWallet(Wallet wallet);

    void isAddress(final String address, final JsWrapperHelper.Callback callback);

    void loadAddress(final Wallet wallet, final JsWrapperHelper.Callback callback);

}
