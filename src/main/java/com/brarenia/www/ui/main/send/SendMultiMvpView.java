/*
 * View contract for the multi-recipient send screen, adding no methods to MvpView.
 */
package com.brarenia.www.ui.main.send;

import com.brarenia.www.common.base.view.MvpView;

public interface SendMultiMvpView extends MvpView {
}
