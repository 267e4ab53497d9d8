/*
 * Contract a base screen implements: its layout id, its setup steps and access to the application
 * object.
 */
package com.brarenia.www.common.base.view;

import android.os.Bundle;

import com.brarenia.www.app.BrareniaApp;

public interface BaseViewControl {
    int getLayoutId();

    void init(Bundle savedInstanceState);

    void onBeforeSetContentLayout();

    BrareniaApp getApp();

    void initView();

    void initData();


}
