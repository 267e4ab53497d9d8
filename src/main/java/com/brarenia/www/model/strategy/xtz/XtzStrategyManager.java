/*
 * Handles XTZ on the same XrpAccountStrategyManager base and the same XrpModel as XRP, and reports
 * CoinType.XTZ. Its key derivation, private-key recovery and transaction building are extra public
 * methods without @Override. Each one forwards its arguments to an Xtz-named XrpModel method
 * together with the callback. Derivation and signing start from a private key or a mnemonic, not a
 * seed hex.
 */
package com.brarenia.www.model.strategy.xtz;

import com.brarenia.www.common.base.model.js.JsWrapperHelper;
import com.brarenia.www.model.app.AppModel;
import com.brarenia.www.model.coin.CoinModel;
import com.brarenia.www.model.coin.utils.CoinType;
import com.brarenia.www.model.strategy.base.account.AccountTxOperationType;
import com.brarenia.www.model.strategy.base.account.XrpAccountStrategyManager;
import com.brarenia.www.model.strategy.xrp.XrpStrategy;
import com.brarenia.www.model.xrp.XrpModel;

import javax.inject.Inject;

/**
 * XTZ操作策略控制类
 */

public class XtzStrategyManager extends XrpAccountStrategyManager implements XrpStrategy {

  private static final String TAG = "XtzStrategyManager";

  /**
   * Takes the same XrpModel type as XrpStrategyManager. XTZ work is told apart only by which
   * Xtz-named XrpModel method each call uses.
   */
  @Inject
  public XtzStrategyManager(CoinModel coinModel, AppModel appModel, XrpModel xrpModel) {
    super(coinModel, appModel, xrpModel);
  }

  @Override
  public CoinType getCoinType() {
    return CoinType.XTZ;
  }

  @Override
  public void isAddress(String address, JsWrapperHelper.Callback callback) {
    // XrpModel.isXtzAddress decides whether the address is valid and reports through callback.
    getXrpModel().isXtzAddress(address, callback);
  }

  @Override
  public void getPubkeyAndAddrFromPrivkey(String privkey, JsWrapperHelper.Callback callback) {

  }

  /**
   * Derives the public key and address from a private key through getXtzPubAddrFromPrivateKey; the
   * result arrives through callback.
   */
  public void getPubkeyAndAddrFromPrivateKey(String privkey, JsWrapperHelper.Callback callback) {
    getXrpModel().getXtzPubAddrFromPrivateKey(privkey, callback);
  }

  @Override
  public void getPubkeyAndAddrFromSeedHex(String seedHex, long index,
      JsWrapperHelper.Callback callback) {

  }

  /**
   * The mnemonic is passed on as given; no conversion to a seed hex happens in this class.
   */
  public void getPubkeyAndAddrFromMnemonic(String mnemonic, JsWrapperHelper.Callback callback) {
    getXrpModel().getXtzPubAddrFromMnemonic(mnemonic, callback);
  }

  /**
   * Recovers the private key from the mnemonic in XrpModel; the key comes back only through
   * callback.
   */
  public void getPrivkeyFromMnemonic(String mnemonic, JsWrapperHelper.Callback callback) {
    getXrpModel().getXtzPrivkeyFromMnemonic(mnemonic, callback);
  }

  @Override
  public void buildPaymentTxBySeedHex(String seedHex, String address, String amount,
      String satoshi,
      AccountTxOperationType type, JsWrapperHelper.Callback callback) {

  }

  @Override
  public void buildPaymentTxBySeedHex(String seedHex, String account, long sequence, long fee,
      String paymentDestinationAddress, long paymentDestinationAmount, long paymentAmount,
      long paymentLimit, String paymentStorageLimit, int memo, JsWrapperHelper.Callback callback) {

  }

  @Override
  public void buildPaymentTxByPrivateKey(String privkey, String address, String amount,
      AccountTxOperationType type, JsWrapperHelper.Callback callback) {

  }

  /**
   * amount is a String and fee is a long. Both are forwarded unchanged, along with mnemonic and
   * to.
   */
  public void buildXtzPaymentTxWithMnemonic(String mnemonic, String to, String amount, long fee,
      JsWrapperHelper.Callback callback) {
    getXrpModel().buildXtzPaymentTxWithMnemonic(mnemonic, to, amount, fee, callback);
  }

  /**
   * Here fee is a String, unlike the long fee of buildXtzPaymentTxWithMnemonic, so callers must
   * format it before calling. delegate is forwarded unchanged.
   */
  public void buildXtzDelegationTxWithMnemonic(String mnemonic, String delegate, String fee,
      JsWrapperHelper.Callback callback) {
    getXrpModel().buildXtzDelegationTxWithMnemonic(mnemonic, delegate, fee, callback);
  }


}
