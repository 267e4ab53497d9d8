/*
 * View callbacks for the approval lookup; success gets the parsed list and failure a message,
 * which the presenter can pass as null.
 */
package com.brarenia.www.ui.wallet.coins.eth;

import com.brarenia.www.common.base.model.entity.ERC20ApproveEntity;
import com.brarenia.www.ui.main.send.account.xrp.XrpAccountSendConfirmMvpView;

import java.util.List;

public interface ManageTrc20ApproveMvpView extends XrpAccountSendConfirmMvpView {
    void getTrc20ApproveSuccess(List<ERC20ApproveEntity> list);

    void getTrc20ApproveFail(String message);
}
