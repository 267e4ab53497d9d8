/*
 * Callbacks through which the presenter returns the built rows and the new-message counts or a
 * failure to the settings screen.
 */
package com.brarenia.www.ui.main.my;

import com.brarenia.www.common.base.view.MvpView;

import java.util.List;

public interface SettingMvpView extends MvpView {
    void getNewMsgCountFail();

    void buidDataSuccess(List<SettingItem> settingItemList);

    /**
     * count is all new messages and importCount is the important ones among them.
     */
    void getNewMsgCountSuccess(int count, int importCount);
}
