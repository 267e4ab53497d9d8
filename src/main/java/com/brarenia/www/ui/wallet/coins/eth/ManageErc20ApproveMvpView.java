/*
 * View callbacks for the approval query, on top of the send-confirm view; the activity stores the
 * list on success and shows the message on failure.
 */
package com.brarenia.www.ui.wallet.coins.eth;

import com.brarenia.www.common.base.model.entity.ERC20ApproveEntity;
import com.brarenia.www.ui.main.send.account.eth.EthAccountSendConfirmMvpView;

import java.util.List;

public interface ManageErc20ApproveMvpView extends EthAccountSendConfirmMvpView{

    void getErc20ApproveSuccess(List<ERC20ApproveEntity> data);

    void getErc20ApproveFail(String message);

}
