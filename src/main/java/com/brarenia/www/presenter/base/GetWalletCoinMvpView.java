/*
 * View contract that supplies both a wallet and a coin.
 */
package com.brarenia.www.presenter.base;

public interface GetWalletCoinMvpView
        extends GetWalletMvpView, GetCoinMvpView {

}
