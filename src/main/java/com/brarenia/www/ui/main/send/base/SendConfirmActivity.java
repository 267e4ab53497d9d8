package com.brarenia.www.ui.main.send.base;

import com.brarenia.www.common.base.view.BaseToolbarActivity;

public abstract class SendConfirmActivity<P extends SendConfirmMvpPresenter> extends BaseToolbarActivity<P> {
}
