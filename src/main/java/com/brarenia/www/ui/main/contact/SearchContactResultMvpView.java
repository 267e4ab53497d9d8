package com.brarenia.www.ui.main.contact;

import com.brarenia.www.common.base.view.MvpView;

/**
 * 搜索联系人页面 View
 */
public interface SearchContactResultMvpView extends MvpView {

    /**
     * 获取输入的联系人名称
     */
    String getContactName();

    /**
     * 获取输入的联系人备注
     */
    String getRemark();

    /**
     * 是否联系人已经存在
     */
    void isExsistContact();

    /**
     * 校验联系人名称
     */
    void requireContactName();

    /**
     * 校验联系人地址
     */
    void requireWalletId();

    /**
     * 获取钱包地址或者ens地址
     */
    String getWalletId();

    /**
     * 添加联系人成功
     */
    void addContactSuccess();

    /**
     * 钱包类型
     */
    String getWalletType();

    /**
     * 是否search ens地址
     */
    boolean isSearchEns();

    /**
     * ens地址解析钱包地址
     */
    String getAddress();

    /**
     * 添加联系人失败
     */
    void addContactFail(String error);
}
