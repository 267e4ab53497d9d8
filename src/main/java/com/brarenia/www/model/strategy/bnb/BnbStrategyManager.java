/*
 * Account strategy for the BNB coin built on XrpAccountStrategyManager, which receives the coin
 * model, app model and XrpModel at construction. Address validation, key and address derivation
 * from a mnemonic, and mnemonic-based payment building are all passed to the XrpModel's BNB
 * methods, with results reported through JsWrapperHelper.Callback. getCoinWallet looks up the
 * wallet's stored row for the BNB coin and falls back to a fresh zero-balance object.
 * getAddressCoinWallet returns that same result. Bep20StrategyManager extends this class and
 * inherits that wallet lookup.
 */
package com.brarenia.www.model.strategy.bnb;

import com.brarenia.www.common.base.model.js.JsWrapperHelper;
import com.brarenia.www.model.app.AppModel;
import com.brarenia.www.model.coin.CoinModel;
import com.brarenia.www.model.coin.db.entity.Coin;
import com.brarenia.www.model.coin.db.entity.CoinWallet;
import com.brarenia.www.model.coin.utils.CoinType;
import com.brarenia.www.model.strategy.base.account.AccountTxOperationType;
import com.brarenia.www.model.strategy.base.account.XrpAccountStrategyManager;
import com.brarenia.www.model.strategy.xrp.XrpStrategy;
import com.brarenia.www.model.wallet.db.entity.Wallet;
import com.brarenia.www.model.xrp.XrpModel;

import javax.inject.Inject;

public class BnbStrategyManager extends XrpAccountStrategyManager implements XrpStrategy {

  private static final String TAG = BnbStrategyManager.class.getSimpleName();

  @Inject
  public BnbStrategyManager(CoinModel coinModel, AppModel appModel, XrpModel xrpModel) {
    super(coinModel, appModel, xrpModel);
  }

  @Override
  public CoinType getCoinType() {
    return CoinType.BNB;
  }

  @Override
  public void isAddress(String address, JsWrapperHelper.Callback callback) {
    // Validation runs asynchronously in the XrpModel; the answer arrives only through the
    // callback, not as a return value.
    getXrpModel().isBnbAddress(address, callback);
  }

  public void getPubkeyAndAddrFromMnemonic(String mnemonic, final JsWrapperHelper.Callback callback) {
    getXrpModel().getBnbPubAddrFromMnemonic(mnemonic, callback);
  }

  public void getPrivkeyFromMnemonic(String mnemonic, JsWrapperHelper.Callback callback) {
    getXrpModel().getBnbPrivkeyFromMnemonic(mnemonic, callback);
  }

  public void buildBnbPaymentTxWithMnemonic(
      String mnemonic,
      String senderAddress,
      String recipientAddress,
      long amount,
      long fee,
      String symbol,
      String memo,
      String asset,
      String chainId,
      JsWrapperHelper.Callback callback) {
    // Arguments are forwarded unchanged and in the same order, so any change to this signature
    // must match the XrpModel method.
    getXrpModel().buildBnbPaymentTxWithMnemonic(mnemonic, senderAddress, recipientAddress, amount,
        fee, symbol, memo, asset, chainId, callback);
  }

  @Override
  public void buildPaymentTxByPrivateKey(
      String privateKey,
      String toAddress,
      String amount,
      AccountTxOperationType operationType,
      JsWrapperHelper.Callback callback) {
  }

  @Override
  public void buildPaymentTxBySeedHex(
      String seedHex,
      String fromAddress,
      String toAddress,
      String amount,
      AccountTxOperationType operationType,
      JsWrapperHelper.Callback callback) {
  }

  @Override
  public void buildPaymentTxBySeedHex(
      String seedHex,
      String toAddress,
      long amount,
      long fee,
      String memo,
      long sequence,
      long gasPrice,
      long gasLimit,
      String data,
      int chainType,
      JsWrapperHelper.Callback callback) {
  }

  @Override
  public void getPubkeyAndAddrFromPrivkey(String privateKey, JsWrapperHelper.Callback callback) {
  }

  @Override
  public void getPubkeyAndAddrFromSeedHex(String seedHex, long addressIndex,
      JsWrapperHelper.Callback callback) {
  }

  /**
   * Always keyed to the BNB coin, whatever coin this manager was set up with, so subclasses such
   * as the BEP20 strategy also get the BNB row. Expects a BNB coin record to exist and a non-null
   * wallet, since both ids are read directly.
   */
  @Override
  public CoinWallet getCoinWallet(Wallet wallet) {
    Coin bnbCoin = getCoinModel().getCoinRawByType(CoinType.BNB);
    CoinWallet tokenCoinWallet =
        getCoinModel().getCoinWalletRawByWalletIdAndCoinId(wallet.getId(), bnbCoin.getId());
    // With no stored row, this returns a new unsaved CoinWallet with "0" balances, keyed to
    // the BNB coin's id.
    if (tokenCoinWallet == null) {
      tokenCoinWallet =
          new CoinWallet(null, "0", "0", wallet.getId(), bnbCoin.getId(), 0L, -1L, null, null,
                         null, null, null, null);
    }
    return tokenCoinWallet;
  }

  @Override
  public CoinWallet getAddressCoinWallet(Wallet wallet) {
    // Delegates to getCoinWallet, so the address view and the coin view share the same BNB row or
    // fallback.
    return getCoinWallet(wallet);
  }

}
