/*
 * Callbacks a theme-switchable component implements to load its theme, set up skinnable views and
 * react to theme changes.
 */
package com.brarenia.www.common.theme.interfaces;

import com.brarenia.www.common.theme.helpers.MarioResourceHelper;

public interface ThemeChangeObserver {

    // 加载得到当前的主题
    void loadingCurrentTheme();

    // 初始化所有需要换肤的控件
    void initAllThemeAttrs();

    MarioResourceHelper getResourceHelper();

    void notifyByThemeChanged();

}
