/*
 * View type for shortcut settings that adds no methods to MvpView.
 */
package com.brarenia.www.ui.main.my;

import com.brarenia.www.common.base.view.MvpView;

public interface ShortCutSettingMvpView extends MvpView {

}
