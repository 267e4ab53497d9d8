/*
 * XRP version of the account-based strategy built on XrpAccountStrategyManager, reporting
 * CoinType.XRP. Address checks, derivation of a public key and address, and building of payment
 * transactions are delegated to the XrpModel that the superclass holds. Results return through the
 * JsWrapperHelper.Callback that is passed in, not through return values.
 */
package com.brarenia.www.model.strategy.xrp;

import com.brarenia.www.common.base.model.js.JsWrapperHelper;
import com.brarenia.www.model.app.AppModel;
import com.brarenia.www.model.coin.CoinModel;
import com.brarenia.www.model.coin.utils.CoinType;
import com.brarenia.www.model.strategy.base.account.AccountTxOperationType;
import com.brarenia.www.model.strategy.base.account.XrpAccountStrategyManager;
import com.brarenia.www.model.xrp.XrpModel;

import javax.inject.Inject;

/**
 * XRP操作策略控制类
 */

public class XrpStrategyManager extends XrpAccountStrategyManager implements XrpStrategy {

  private static final String TAG = "XrpStrategyManager";

  /**
   * Dagger builds this through XrpStrategyManager_Factory. All three models go to
   * XrpAccountStrategyManager, and this class reaches XrpModel through getXrpModel.
   */
  @Inject
  public XrpStrategyManager(CoinModel coinModel, AppModel appModel, XrpModel xrpModel) {
    super(coinModel, appModel, xrpModel);
  }

  @Override
  public CoinType getCoinType() {
    return CoinType.XRP;
  }

  /**
   * XrpModel.isXrpAddress decides whether the address is valid and reports through callback.
   */
  @Override
  public void isAddress(String address, JsWrapperHelper.Callback callback) {
    getXrpModel().isXrpAddress(address, callback);
  }

  @Override
  public void getPubkeyAndAddrFromPrivkey(String privkey, JsWrapperHelper.Callback callback) {
    getXrpModel().getXrpPubAddrFromPrivkey(privkey, callback);
  }

  /**
   * index is not passed on. The model receives seedHex, a literal true and the callback, so every
   * index value produces the same request.
   */
  @Override
  public void getPubkeyAndAddrFromSeedHex(String seedHex, long index,
      JsWrapperHelper.Callback callback) {
    getXrpModel().getXrpPubAddrFromSeedHex(seedHex, true, callback);
  }

  /**
   * Only seedHex and to reach buildXrpPaymentTxWithSeedHex; amount, satoshi and xrpType are not
   * forwarded here.
   */
  @Override
  public void buildPaymentTxBySeedHex(String seedHex, String to, String amount, String satoshi,
      AccountTxOperationType xrpType, JsWrapperHelper.Callback callback) {
    getXrpModel().buildXrpPaymentTxWithSeedHex(seedHex, to, callback);
  }

  /**
   * Only privkey and to reach buildXrpPaymentTxWithPrivKey; amount and xrpType are not forwarded
   * here.
   */
  @Override
  public void buildPaymentTxByPrivateKey(String privkey, String to, String amount,
      AccountTxOperationType xrpType, JsWrapperHelper.Callback callback) {
    getXrpModel().buildXrpPaymentTxWithPrivKey(privkey, to, callback);
  }

  @Override
  public void buildPaymentTxBySeedHex(String seedHex, String to, long fee, long sequence,
      String amount, long lastLedgerSequence, long issuFee, long txnSignature,
      String signaturePubKey, int flag, JsWrapperHelper.Callback callback) {

  }
}
