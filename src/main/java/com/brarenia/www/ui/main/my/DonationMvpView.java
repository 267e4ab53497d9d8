/*
 * Callbacks a donation presenter reports to: a coin list or a load failure, and an address check
 * result or failure.
 */
package com.brarenia.www.ui.main.my;

import com.brarenia.www.common.base.view.MvpView;
import com.brarenia.www.model.coin.db.entity.Coin;

import java.util.List;

public interface DonationMvpView extends MvpView {

    void loadCoinsSuccess(List<Coin> coins);

    void loadCoinsFail();

    void checkInviteCodeSuccess(String address, boolean isExist);

    void checkInviteCodeFailed(String address);

}
