/*
 * Presenter contract for the contact-select screen, exposing a single action that builds the
 * multisig entry and takes an addNewContact flag.
 */
package com.brarenia.www.ui.multisig;

import com.brarenia.www.common.base.presenter.MvpPresenter;
import com.brarenia.www.model.multisig.MultiSigModel;

public interface MsContactSelectMvpPresenter<M extends MultiSigModel, V extends MsContactSelectMvpView>
        extends MvpPresenter<V> {
    void createMsEntity(boolean addNewContact);
}
