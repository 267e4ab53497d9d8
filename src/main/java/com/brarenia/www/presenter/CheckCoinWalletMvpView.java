/*
 * View callbacks for a coin-wallet screen: success or failure of address generation for each
 * CoinType, where a failure also says whether fee settings must be set; prompts for a password;
 * and the outcome of adding a coin token.
 */
package com.brarenia.www.presenter;

import com.brarenia.www.model.coin.db.entity.Coin;
import com.brarenia.www.model.coin.utils.CoinType;
import com.brarenia.www.model.strategy.base.presenter.CoinStrategyMvpView;

public interface CheckCoinWalletMvpView extends CoinStrategyMvpView {
    void generateCoinAddressSuccess(CoinType coinType, String address);

    void generateCoinAddressFail(CoinType coinType, String message, boolean needSetFeeSetting);

    void showPwdDialog();

    void requirePwd();

    void generateCoinAddress();

    void addCoinTokenSuccess(Coin coin);

    void addCoinTokenFail(String error);

    /**
     * Redeclared from CoinStrategyMvpView with the same signature.
     */
    @Override
    void getWalletFail();
}
