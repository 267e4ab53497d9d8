package com.brarenia.www.ui.multisig;

import com.brarenia.www.presenter.multisig.GetMsEntityMvpView;
import com.brarenia.www.ui.main.send.SendMvpView;

/**
 * <b>  类描述： </b> 发送多签交易参数页的MVP的View
 */
public interface SendMsMvpView extends SendMvpView, GetMsEntityMvpView {
}
