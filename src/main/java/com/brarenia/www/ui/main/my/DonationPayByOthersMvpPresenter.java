/*
 * Presenter contract for the pay-by-others screen, which asks for the receiving address and
 * amount.
 */
package com.brarenia.www.ui.main.my;

import com.brarenia.www.common.base.presenter.MvpPresenter;
import com.brarenia.www.model.app.AppModel;

public interface DonationPayByOthersMvpPresenter<M extends AppModel, V extends DonationPayByOthersMvpView>
        extends MvpPresenter<V> {

    void getAddressAndAmount();
}
