/*
 * Declares the two actions the edit-contact screen asks of its presenter: updating a contact and
 * deleting it.
 */
package com.brarenia.www.ui.main.contact;

import com.brarenia.www.common.base.presenter.MvpPresenter;
import com.brarenia.www.model.contact.ContactModel;

public interface EditContactMvpPresenter<M extends ContactModel, V extends EditContactMvpView> extends
        MvpPresenter<V> {
    /**
     * 更新联系人
     */
    void updateContact();

    /**
     * 删除联系人
     */
    void deleteContact();
}
