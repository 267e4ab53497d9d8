package com.brarenia.www.ui.main.receive;

import com.brarenia.www.model.strategy.base.presenter.CoinStrategyMvpView;

/**
 * The view supplies the address and amount, then gets buildQrcodeSuccess, buildQrcodeFail or
 * requireAddress.
 */
public interface ScanPayMvpView extends CoinStrategyMvpView {

  /**
   * 展示生成的二维码字符串
   *
   * @param qrcodeString 生成的二维码字符串
   */
  void buildQrcodeSuccess(String qrcodeString);

  /**
   * 生成二维码字符串失败
   */
  void buildQrcodeFail();

  /**
   * 获取接收地址
   *
   * @return 接收地址
   */
  String getReceiveAddress();

  /**
   * 获取接收金额
   *
   * @return 接收金额
   */
  String getReceiveAmount();

  /**
   * 没有输入接收地址
   */
  void requireAddress();
}
