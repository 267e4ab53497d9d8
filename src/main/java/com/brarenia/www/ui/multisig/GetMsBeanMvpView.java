/*
 * View contract for screens that hand a multisig bean to a presenter and offer a callback to
 * report that it could not be obtained.
 */
package com.brarenia.www.ui.multisig;

import com.brarenia.www.common.base.view.MvpView;
import com.brarenia.www.model.multisig.network.entity.MultiSigBean;

public interface GetMsBeanMvpView extends MvpView {
    MultiSigBean getMsBean();

    void getMsBeanFail();
}
