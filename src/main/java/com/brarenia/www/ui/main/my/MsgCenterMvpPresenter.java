/*
 * Declares what the message-center screen can ask its presenter for: loading all messages, opening
 * a message's transaction, and clearing messages.
 */
package com.brarenia.www.ui.main.my;

import com.brarenia.www.common.base.presenter.MvpPresenter;
import com.brarenia.www.model.app.AppModel;
import com.brarenia.www.model.app.db.entity.Msg;

public interface MsgCenterMvpPresenter<M extends AppModel, V extends MsgCenterMvpView>
		extends MvpPresenter<V> {
	void loadAllMsg();

	void findTxItem(Msg msg);

	void clearMsg();
}
