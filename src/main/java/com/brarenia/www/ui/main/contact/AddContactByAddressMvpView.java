/*
 * View contract for the add-by-address presenter: it supplies the entered name, address and
 * remark, and shows missing fields, whether the contact already exists, and the add result.
 */
package com.brarenia.www.ui.main.contact;

import com.brarenia.www.presenter.base.GetCoinMvpView;

/**
 * 添加联系人-通过地址
 */
public interface AddContactByAddressMvpView extends GetCoinMvpView {
    String getContactName();

    String getAddress();

    String getRemark();

    /**
     * 请填写备注名
     */
    void requireContactName();

    /**
     * 请填写地址
     */
    void requireAddress();

    /**
     * 是否存在
     *
     * @param isExsist
     */
    void isExsistContact(boolean isExsist);

    /**
     * 添加成功
     */
    void addContactSuccess();

    /**
     * 添加失败
     */
    void addContactFail(String errMsg);
}
