package com.brarenia.www.ui.main.contact;

import com.brarenia.www.common.base.presenter.MvpPresenter;
import com.brarenia.www.model.contact.ContactModel;

/**
 * 搜索联系人页面 Presenter
 */
public interface SearchContactResultMvpPresenter<M extends ContactModel, V extends SearchContactResultMvpView> extends MvpPresenter<V> {

    /**
     * 校验地址(ens,address)
     */
    void checkContact();

    /**
     * 添加联系人
     */
    void addContact();
}
