/*
 * Presenter contract for a coin-wallet screen. It extends the coin-strategy presenter with calls
 * to check a coin's wallet, generate an address, and add or delete a token.
 * checkCoinWalletWithAddress is the variant that also takes an explicit wallet address and wallet
 * type.
 */
package com.brarenia.www.presenter;

import com.brarenia.www.model.coin.CoinModel;
import com.brarenia.www.model.coin.db.entity.Coin;
import com.brarenia.www.model.strategy.base.CoinStrategy;
import com.brarenia.www.model.strategy.base.presenter.CoinStrategyMvpPresenter;
import com.brarenia.www.model.wallet.db.entity.Wallet;

public interface CheckCoinWalletMvpPresenter<M extends CoinModel, V extends CheckCoinWalletMvpView>
        extends CoinStrategyMvpPresenter<M, V> {
    void checkCoinWallet(Coin coin, CoinStrategy strategy);

    void generateCoinAddress();

    void deleteToken(Wallet wallet, String walletAddress, String blockToDel);

    void addCoinToken(Wallet wallet, Coin coin);

    void checkCoinWalletWithAddress(Coin coin, CoinStrategy strategy, String walletAddress, String walletType);
}
