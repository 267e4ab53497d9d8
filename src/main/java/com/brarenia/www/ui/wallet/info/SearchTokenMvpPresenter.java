/*
 * Presenter contract for token search: running a query, checking a token against a CoinType, and
 * adding a token to coins, on top of the inherited wallet access.
 */
package com.brarenia.www.ui.wallet.info;

import com.brarenia.www.model.coin.utils.CoinType;
import com.brarenia.www.model.eth.EthModel;
import com.brarenia.www.presenter.base.GetWalletMvpPresenter;

public interface SearchTokenMvpPresenter<M extends EthModel, V extends SearchTokenMvpView>
        extends GetWalletMvpPresenter<M, V> {
    void searchToken(String query);

    void checkAddressCoin(SearchToken searchToken, CoinType coinType);

    void addToken2Coin(SearchToken searchToken);
}
