package com.brarenia.www.ui.main.receive;

import com.brarenia.www.model.btc.BtcModel;
import com.brarenia.www.model.strategy.base.presenter.CoinStrategyMvpPresenter;

/**
 * Presenter for the receive QR screen. The model is bound to BtcModel subtypes.
 */
public interface ScanPayMvpPresenter<M extends BtcModel, V extends ScanPayMvpView>
    extends CoinStrategyMvpPresenter<M, V> {

  /**
   * 生成二维码
   */
  void buildQrcodeString();
}
