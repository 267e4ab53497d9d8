package com.brarenia.www.ui.wallet.coins.eth;

import com.brarenia.www.model.coin.utils.CoinType;
import com.brarenia.www.model.xrp.XrpModel;
import com.brarenia.www.ui.main.send.account.xrp.XrpAccountSendConfirmMvpPresenter;

@SuppressWarnings({"unchecked", "rawtypes", "unused"})
public interface ManageTrxBalancesMvpPresenter<M extends XrpModel, V extends ManageTrxBalanceseMvpView>
        extends XrpAccountSendConfirmMvpPresenter<M, V> {

    // contractAddress selects the token list when non-empty and the TRX list when empty.
    void getTrxBalances(CoinType coinType, String contractAddress);

}
