/*
 * Hooks for fragments that load lazily: changes in visibility, first visibility or invisibility,
 * and an auto refresh governed by setTimeInterval and checkLastTime.
 */
package com.brarenia.www.common.base.view;

public interface LazyFragmentControl {

    void setTimeInterval(long timeInterval);

    void checkLastTime();

    void initPrepare();

    //懒加载
    void lazyData();

    /**
     * 用户可见时的业务逻辑处理
     */
    void onUserVisible();

    /**
     * 用户不可见时的业务逻辑处理
     */
    void onUserInvisible();

    /**
     * 可见，且第一次加载
     */
    void onFirstUserVisible();

    /**
     * 不可见，且第一次加载
     */
    void onFirstUserInvisible();

    /**
     * 自动刷新
     */
    void onAutoRefresh();


}
