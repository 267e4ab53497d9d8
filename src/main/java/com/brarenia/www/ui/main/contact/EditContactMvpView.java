/*
 * Declares what the edit-contact presenter can read from and report to its screen. It covers the
 * chosen contact with its typed name and remark, and prompts for missing input or for no changes.
 * It also covers success and failure callbacks for update and delete, with each failure carrying
 * an error message.
 */
package com.brarenia.www.ui.main.contact;

import com.brarenia.www.common.base.view.MvpView;
import com.brarenia.www.model.contact.db.entity.Contact;

public interface EditContactMvpView extends MvpView {

    /**
     * 获取联系人
     * @return
     */
    Contact getContact();

    /**
     * 获取名称
     * @return
     */
    String getContactName();

    /**
     * 获取remark
     * @return
     */
    String getRemark();

    /***
     * 提示要输入联系人昵称
     */
    void requireContactName();

    /**
     * 提示要选择联系人
     */
    void requireContact();

    /**
     * 联系人没有任何编辑，提示
     */
    void contactNoEdit();

    /**
     * 更新成功
     */
    void updateContactSuccess();

    /**
     * 提示更新联系人失败
     * @param errorMessage
     */
    void updateContactFail(String errorMessage);

    /**
     * 删除成功
     */
    void deleteContactSuccess();

    /**
     * 删除联系人失败，提示
     * @param errorMessage
     */
    void deleteContactFail(String errorMessage);
}
