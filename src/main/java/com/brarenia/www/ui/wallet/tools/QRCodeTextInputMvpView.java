package com.brarenia.www.ui.wallet.tools;

import com.brarenia.www.common.base.view.MvpView;

/**
 * View contract that adds access to the user's entered text; the activity returns it trimmed.
 */
public interface QRCodeTextInputMvpView extends MvpView {
    String getText();
}
