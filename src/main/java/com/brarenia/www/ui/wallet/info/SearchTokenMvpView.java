/*
 * Callbacks the presenter calls on the search screen: results or an error for a search, a missing
 * query or no match, the address-coin check result, and the add-token outcome.
 */
package com.brarenia.www.ui.wallet.info;

import com.brarenia.www.model.coin.utils.CoinType;
import com.brarenia.www.presenter.base.GetWalletMvpView;

import java.util.List;

public interface SearchTokenMvpView extends GetWalletMvpView {
    void searchSuccess(List<SearchToken> data);

    void searchFail(String error);

    void requireQueryKey();

    void tokenNotFound();

    void checkAddressCoinSuccess(SearchToken searchToken, CoinType coinType, Boolean b);

    void addTokenSuccess(SearchToken token);

    void addTokenFail(String error);
}
