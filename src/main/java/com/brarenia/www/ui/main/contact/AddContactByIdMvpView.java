package com.brarenia.www.ui.main.contact;

import com.brarenia.www.common.base.view.MvpView;

/**
 * 通过钱包编号添加联系人
 */
public interface AddContactByIdMvpView extends MvpView {

  /**
   * 是否搜索ens名称
   */
  boolean isSearchEns();

  /**
   * 是否从多签设备添加联系人
   */
  boolean isMsSelect();

  /**
   * 获取输入的钱包编号
   */
  String getWalletId();

  /**
   * 多签设备不能搜索到自己
   */
  void searchNotMsId();

  /**
   * 请填写用户编号
   */
  void requireWalletId();

  /**
   * 已经添加联系人
   */
  void contactExsist();

  /**
   * 搜索钱包id成功
   *
   * @param data
   * @param ethAddress
   * @param walletType the found wallet's type ("ms" for a multisig member wallet)
   */
  void searchWalletIdSuccess(String data, String ethAddress, String walletType);

  /**
   * 搜索ens域名成功
   *
   * @param data
   */
  void searchEnsNameSuccess(String data);

  /**
   * 加载钱包id失败
   */
  void searchWalletIdFail();

  /**
   * 搜索ens域名失败
   */
  void searchEnsNameFail(String msg);
}
