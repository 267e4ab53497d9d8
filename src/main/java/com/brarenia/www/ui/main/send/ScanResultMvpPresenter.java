/*
 * Presenter contract for the scan result screen. It adds no methods and only narrows the model and
 * view types.
 */
package com.brarenia.www.ui.main.send;

import com.brarenia.www.common.base.presenter.MvpPresenter;
import com.brarenia.www.model.xrp.XrpModel;

public interface ScanResultMvpPresenter<M extends XrpModel, V extends ScanResultMvpView>
    extends MvpPresenter<V> {

}
