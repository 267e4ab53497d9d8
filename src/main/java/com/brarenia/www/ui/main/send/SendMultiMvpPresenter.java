/*
 * Presenter contract for the multi-recipient send screen; declares nothing beyond MvpPresenter.
 */
package com.brarenia.www.ui.main.send;

import com.brarenia.www.common.base.presenter.MvpPresenter;
import com.brarenia.www.model.btc.BtcModel;

public interface SendMultiMvpPresenter<M extends BtcModel, V extends SendMultiMvpView>
        extends MvpPresenter<V> {

}
