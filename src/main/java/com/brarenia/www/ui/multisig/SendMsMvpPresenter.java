package com.brarenia.www.ui.multisig;

import com.brarenia.www.model.contact.ContactModel;
import com.brarenia.www.presenter.multisig.GetMsEntityMvpPresenter;
import com.brarenia.www.ui.main.send.SendMvpPresenter;

/**
 * <b> 类描述： </b> 发送多签交易参数页的Presenter
 */

public interface SendMsMvpPresenter<M extends ContactModel, V extends SendMsMvpView> extends SendMvpPresenter<M, V>, GetMsEntityMvpPresenter<M, V> {
}
