/*
 * Supplies the XMR version of the UTXO strategy. getCoinType reports CoinType.XMR. Address checks,
 * address-and-key derivation from a seed hex, transaction building and address decoding are each
 * passed straight to the BtcModel that the superclass holds. Results come back through the
 * JsWrapperHelper.Callback that is passed in, not through return values.
 */
package com.brarenia.www.model.strategy.xmr;

import com.brarenia.www.common.base.model.js.JsWrapperHelper;
import com.brarenia.www.model.app.AppModel;
import com.brarenia.www.model.btc.BtcModel;
import com.brarenia.www.model.coin.CoinModel;
import com.brarenia.www.model.coin.utils.CoinType;
import com.brarenia.www.model.strategy.base.utxo.UtxoStrategyManager;
import com.brarenia.www.model.wallet.db.entity.Wallet;

import javax.inject.Inject;

/**
 * XMR操作策略控制类
 */

public class XmrStrategyManager extends UtxoStrategyManager implements XmrStrategy {

  /**
   * Dagger builds this through XmrStrategyManager_Factory. All three models go to
   * UtxoStrategyManager, and this class later reaches BtcModel through getBtcModel.
   */
  @Inject
  public XmrStrategyManager(CoinModel coinModel, AppModel appModel, BtcModel btcModel) {
    super(coinModel, appModel, btcModel);
  }

  @Override
  public CoinType getCoinType() {
    return CoinType.XMR;
  }

  @Override
  public void loadAddress(Wallet wallet, JsWrapperHelper.Callback callback) {

  }

  /**
   * BtcModel.isXmrAddress decides whether the address is valid and reports the answer through
   * callback; this method returns nothing.
   */
  @Override
  public void isAddress(String address, JsWrapperHelper.Callback callback) {
    getBtcModel().isXmrAddress(address, callback);
  }

  @Override
  public void buildTxByPrivateKey(String privkey, String toAddr, String satoshi,
      JsWrapperHelper.Callback callback) {

  }

  @Override
  public void buildTxBySeedHex(String seedHex, String toAddress, String amount, String satoshi,
      JsWrapperHelper.Callback callback) {

  }

  /**
   * Only seedHex and callback are forwarded to getXmrAddrAndKey, so passwd has no effect on the
   * result.
   */
  @Override
  public void getXpubkeysAndAdrrFromSeedHex(String seedHex, String passwd,
      JsWrapperHelper.Callback callback) {
    getBtcModel().getXmrAddrAndKey(seedHex, callback);
  }

  /**
   * This builder is specific to XMR. utxos, amounts and privkeys are typed Object and passed on
   * untouched, so they must already be in the shape buildXmrTransaction expects.
   */
  public void buildXmrTxBySeedHex(String seedHex, Object utxos, String toAddr, Object amounts,
      Object privkeys, String satoshi, JsWrapperHelper.Callback callback) {
    getBtcModel()
        .buildXmrTransaction(seedHex, utxos, toAddr, amounts, privkeys, satoshi, callback);
  }

  /**
   * BtcModel does the decoding; this method adds no parsing or checks of addr.
   */
  public void decodeXmrAddress(String addr, JsWrapperHelper.Callback callback) {
    getBtcModel().decodeXmrAddress(addr, callback);
  }


  @Override
  public void getAddrFromXpubkey(String xpubkey, long index, JsWrapperHelper.Callback callback) {

  }

  @Override
  public void getContinuousAddrFromXpubkey(String xpubkey, long start, long end,
      JsWrapperHelper.Callback callback) {

  }

  @Override
  public void getAddrFromPubKey(String pubkey, JsWrapperHelper.Callback callback) {

  }

  @Override
  public void getPubkeyAndAddrFromPrivkey(String privkey, JsWrapperHelper.Callback callback) {

  }

}
