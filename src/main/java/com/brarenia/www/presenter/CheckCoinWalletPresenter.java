/*
 * Adds a coin to the current wallet: it gets the coin's public key material, registers it with the
 * server through a signed request, and then stores it in the wallet's local coin record.
 * checkCoinWallet installs the coin strategy that the later steps read through mCoinStrategy, and
 * loads the existing CoinWallet. If that record already holds usable keys, checkCoinSuccess sends
 * them on; otherwise it asks the view for a password or reports that a watch wallet cannot do
 * this. generateCoinAddress derives keys from the seed hex, mnemonic or private key. Its bridge
 * callbacks fill a CheckCoinWalletData and pass it through addCoinToServer, insertCoinWallet and
 * generateCoinWalletSuccess. The presenter also creates local token rows (addCoinToken) and sends
 * a token delete request (deleteToken).
 */
package com.brarenia.www.presenter;

import com.androidnetworking.error.ANError;
import com.brarenia.www.R;
import com.brarenia.www.app.BrareniaApp;
import com.brarenia.www.common.base.model.js.JsWrapperHelper;
import com.brarenia.www.common.base.model.network.api.ApiResponse;
import com.brarenia.www.common.rx.BaseSubcriber;
import com.brarenia.www.common.rx.SchedulerProvider;
import com.brarenia.www.common.utils.StringUtils;
import com.brarenia.www.model.arb.db.entity.ARB20Token;
import com.brarenia.www.model.avax.db.entity.AVAX20Token;
import com.brarenia.www.model.base.db.entity.BASE20Token;
import com.brarenia.www.model.bnb.db.entity.BEP20Token;
import com.brarenia.www.model.bsc.db.entity.BSC20Token;
import com.brarenia.www.model.btc.BtcModel;
import com.brarenia.www.model.btc.db.entity.Address;
import com.brarenia.www.model.coin.CoinModel;
import com.brarenia.www.model.coin.db.entity.Coin;
import com.brarenia.www.model.coin.db.entity.CoinWallet;
import com.brarenia.www.model.coin.utils.CoinType;
import com.brarenia.www.model.crypto.EncryptUtils;
import com.brarenia.www.model.crypto.WalletEncryptUtils;
import com.brarenia.www.model.eos.db.entity.EOS20Token;
import com.brarenia.www.model.eth.EthModel;
import com.brarenia.www.model.eth.db.entity.ERC20Token;
import com.brarenia.www.model.eth.db.entity.EthWallet;
import com.brarenia.www.model.eventbus.GetCacheVersionEvent;
import com.brarenia.www.model.luna.db.entity.CW20Token;
import com.brarenia.www.model.op.db.entity.OP20Token;
import com.brarenia.www.model.sol.db.entity.SPL20Token;
import com.brarenia.www.model.strategy.ada.AdaStrategyManager;
import com.brarenia.www.model.strategy.base.CoinStrategy;
import com.brarenia.www.model.strategy.base.CoinStrategyManager;
import com.brarenia.www.model.strategy.base.account.AccountCoinStrategy;
import com.brarenia.www.model.strategy.base.presenter.CoinStrategyPresenter;
import com.brarenia.www.model.strategy.base.utxo.UtxoCoinStrategy;
import com.brarenia.www.model.strategy.bnb.BnbStrategyManager;
import com.brarenia.www.model.strategy.dot.DotStrategyManager;
import com.brarenia.www.model.strategy.dot.KsmStrategyManager;
import com.brarenia.www.model.strategy.eos.EosStrategyManager;
import com.brarenia.www.model.strategy.luna.LunaStrategyManager;
import com.brarenia.www.model.strategy.qtum.QtumStrategyManager;
import com.brarenia.www.model.strategy.ton.TonStrategyManager;
import com.brarenia.www.model.strategy.waves.WavesStrategyManager;
import com.brarenia.www.model.strategy.xtz.XtzStrategyManager;
import com.brarenia.www.model.ton.db.entity.TON20Token;
import com.brarenia.www.model.trx.db.entity.TRC20Token;
import com.brarenia.www.model.wallet.WalletModel;
import com.brarenia.www.model.wallet.db.entity.Wallet;
import com.brarenia.www.model.wallet.network.entity.AddCoinPriKeyRequest;
import com.brarenia.www.model.wallet.network.entity.AddCoinRequest;
import com.brarenia.www.model.wallet.network.entity.DeleteTokenRequest;
import com.brarenia.www.model.xrp.XrpModel;
import com.brarenia.www.model.zks.db.entity.ZKS20Token;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * M is the coin model handed to the base presenter, and V is the view that receives every success,
 * failure and loading call made here.
 */
public class CheckCoinWalletPresenter<M extends CoinModel, V extends CheckCoinWalletMvpView> extends CoinStrategyPresenter<M, V> implements CheckCoinWalletMvpPresenter<M, V> {

  /**
   * Appended to the joined wallet hash and coin addresses before SHA-256 hashing, in both request
   * branches of getCreateCoinsObservable. Changing it changes every signature sent with addCoin
   * and addCoinPriKey.
   */
  private static final String API_SIGNATURE_PRIVATE_PREFIX = "<api-signature-salt>";

  /**
   * These models are field-injected, so they are still null while the constructor runs and can be
   * used only after injection has finished.
   */
  @Inject EthModel mEthModel;
  @Inject XrpModel mXrpModel;
  @Inject WalletModel mWalletModel;
  @Inject BtcModel mBtcModel;
  /**
   * Used by addCoinToken to find the EOS coin and its coin wallet. It is a separate field from the
   * generic coin model passed to super.
   */
  @Inject CoinModel mCoinModel;

  @Inject
  public CheckCoinWalletPresenter(M coinModel, SchedulerProvider schedulerProvider,
      CompositeDisposable compositeDisposable) {
    // The scheduler provider and the disposable container go to the base class; every subscription
    // in this presenter is added to that container.
    super(coinModel, schedulerProvider, compositeDisposable);
  }

  /**
   * Shared accessor that both request-building observables use to reach the wallet model.
   */
  public WalletModel getWalletModel() {
    return mWalletModel;
  }

  /**
   * Entry point. It returns quietly when the wallet is invalid or no strategy is given, so the
   * view receives no callback in those cases. Otherwise it stores the strategy for the later steps
   * and resolves the coin wallet in the background.
   */
  @Override
  public final void checkCoinWallet(Coin coin, CoinStrategy coinStrategy) {
    if (!isValidWallet()) {
      return;
    }
    if (coinStrategy == null) {
      return;
    }
    //_._ 策略设置
    setCoinStrategy(coinStrategy);

    //_._ 当前钱包数据
    Wallet wallet = getMvpView().getWallet();
    //_._ 生成代币地址
    getCompositeDisposable().add(getCoinWalletObservable(wallet, coinStrategy)
        .compose(this.applyScheduler())
        .subscribeWith(new BaseSubcriber<CoinWallet>() {
          @Override
          public void onNext(CoinWallet coinWallet) {
            super.onNext(coinWallet);
            // The subscription can finish after the view has gone; results that arrive then are
            // dropped rather than sent to a detached view.
            if (!isViewAttached()) {
              return;
            }
            checkCoinSuccess(coinWallet, coin);
          }

          @Override
          public void onError(Throwable e) {
            super.onError(e);
            if (!isViewAttached()) {
              return;
            }
            // This also covers the case where the strategy has no CoinWallet for this wallet,
            // because getCoinWalletObservable turns that into an error.
            generateAddressFail(null);
          }
        }));
  }

  private Observable<CoinWallet> getCoinWalletObservable(Wallet wallet, CoinStrategy coinStrategy) {
    // getCoinWallet runs immediately on the calling thread, before applyScheduler takes effect.
    // A missing coin wallet is delivered to the subscriber as an error.
    CoinWallet coinWallet = coinStrategy.getCoinWallet(wallet);
    if (coinWallet == null) {
      return Observable.error(new NullPointerException("CoinWallet is null"));
    }
    return Observable.just(coinWallet);
  }

  /**
   * Copies the stored key fields into a CheckCoinWalletData. Example: a UTXO record with an
   * extended key, a change key and a last address counts as valid even with no public key, so it
   * goes to the server with the flag from isValidCoinWallet. A record that fails the check cannot
   * be sent.
   */
  protected void checkCoinSuccess(CoinWallet coinWallet, Coin coin) {
    CheckCoinWalletData ccw = new CheckCoinWalletData();
    ccw.mExtendPub = coinWallet.getExtentedPublicKey();
    ccw.mChangePub = coinWallet.getChangePublicKey();
    ccw.mCoinAddress = coinWallet.getLastAddress();
    ccw.mPubkey = coinWallet.getPublicKey();
    ccw.mPubAddress = coinWallet.getPubAddress();
    ccw.setCoinType(coin.getCoinType());
    if (ccw.isValidData()) {
      addCoinToServer(ccw, isValidCoinWallet(coinWallet), mCoinStrategy);
    } else {
      // A watch wallet holds no secret to derive keys from, so it gets the scan message. Any other
      // wallet is asked for its password.
      if (getMvpView().getWallet().isWatchWallet()) {
        getMvpView().generateCoinAddressFail(getCoinType(), getString(R.string.watch_wallet_options_addcoin_scan), false);
      } else {
        getMvpView().requirePwd();
      }
    }
  }

  /**
   * Derives key material from the wallet's secrets. It branches first on the strategy kind
   * (account or UTXO), then on whether the wallet is a mnemonic or a private-key wallet, and for
   * mnemonic account coins on the coin type. Every branch ends in one of the two callback builders
   * below, which check the result array.
   */
  @Override
  public void generateCoinAddress() {
    if (!isValidWallet()) {
      return;
    }
    Wallet wallet = getWallet();
    // For account coins, a mnemonic wallet picks a coin-specific derivation. A private-key wallet
    // always derives from its private key.
    if (getCoinStrategy() instanceof AccountCoinStrategy) {
      AccountCoinStrategy coinStrategy = (AccountCoinStrategy) getCoinStrategy();
      if (getApp().isMnemonicWallet(wallet)) {
        // ETH derives at the path index stored on the wallet's EthWallet record. With no record it
        // uses index 0, like the default branch.
        if (getCoinStrategy().getCoin().getCoinType() == CoinType.ETH) {
          //_._ pathIndex
          EthWallet ethWallet = mEthModel.getEthWalletRawByWalletId(getWallet().getId());
          long pathIndex = ethWallet != null ? ethWallet.getIndexNo() : 0L;
          coinStrategy.getPubkeyAndAddrFromSeedHex(wallet.getSeedHex(), pathIndex,
              getGeneratePubAddressCallBack(wallet));
        } else if (getCoinStrategy().getCoin().getCoinType() == CoinType.XTZ) {
          ((XtzStrategyManager) coinStrategy)
              .getPubkeyAndAddrFromMnemonic(wallet.getMnemonic(),
                  getGeneratePubAddressCallBack(wallet));
        } else if (getCoinStrategy().getCoin().getCoinType() == CoinType.BNB) {
          ((BnbStrategyManager) coinStrategy)
              .getPubkeyAndAddrFromMnemonic(wallet.getMnemonic(),
                  getGeneratePubAddressCallBack(wallet));
        } else if (getCoinStrategy().getCoin().getCoinType() == CoinType.EOS) {
          ((EosStrategyManager) coinStrategy)
              .getEosPubPrivFromSeedHex(wallet.getSeedHex(),
                  getGeneratePubAddressCallBack(wallet));
        } else if (getCoinStrategy().getCoin().getCoinType() == CoinType.TRX) {
          // TRX first turns the seed hex into a private key through the bridge. A leading "0x" in
          // any letter case is cut off, so "0xAB12" becomes "AB12", before the key goes on to
          // address derivation.
          mEthModel.seedHexToTrxPrivKey(wallet.getSeedHex(), (uuid, result) -> {
            if (result == null) {
              return;
            }
            if (result.status != 0) {
              return;
            }
            String[] data = result.getData();
            if (data == null || data.length == 0) {
              return;
            }
            String privkey = data[0];
            if (privkey.toLowerCase().startsWith("0x")){
              privkey = privkey.substring(2);
            }
            String finalPrivkey = privkey;
            // A probe call on the XRP model chooses the derivation. A status of 0 uses the
            // strategy's own derivation. A failure whose message contains "bridge is not defined"
            // uses the older XRP-model derivation, and any other failure also falls back to the
            // strategy.
            mXrpModel.isTrxAddress("TAt2XwJ7FEQNKGhTtxRitfmsMsymJU5Fim", (s, result1) -> {
              if (result1 != null && result1.status == 0){
                coinStrategy.getPubkeyAndAddrFromPrivkey(finalPrivkey, getGeneratePubAddressCallBack(wallet));
              }else {
                String msg = null;
                if (result1 != null) {
                  msg = result1.getMessage();
                }
                if (StringUtils.isNotEmpty(msg) && msg.contains("bridge is not defined")){
                  mXrpModel.getTrxPubAddrFromPrivKeyOld(finalPrivkey, getGeneratePubAddressCallBack(wallet));
                }else {
                  coinStrategy.getPubkeyAndAddrFromPrivkey(finalPrivkey, getGeneratePubAddressCallBack(wallet));
                }
              }
            });

          });
        } else if(getCoinStrategy().getCoin().getCoinType() == CoinType.NEO || getCoinStrategy().getCoin().getCoinType() == CoinType.GAS
            || getCoinStrategy().getCoin().getCoinType() == CoinType.ONT || getCoinStrategy().getCoin().getCoinType() == CoinType.ONG){
          // NEO, GAS, ONT and ONG share one seed-to-private-key step, then use the same prefix
          // stripping and private-key derivation as TRX.
          mEthModel.seedHexToNeoPrivKey(wallet.getSeedHex(), (uuid, result) -> {
            if (result == null) {
              return;
            }
            if (result.status != 0) {
              return;
            }
            String[] data = result.getData();
            if (data == null || data.length == 0) {
              return;
            }
            String privkey = data[0];
            if (privkey.toLowerCase().startsWith("0x")){
              privkey = privkey.substring(2);
            }
            String finalPrivkey = privkey;
            coinStrategy.getPubkeyAndAddrFromPrivkey(finalPrivkey, getGeneratePubAddressCallBack(wallet));
          });
        }else if(getCoinStrategy().getCoin().getCoinType() == CoinType.XEM){
          // XEM follows the same pattern with its own seed-to-private-key call on the ETH model.
          mEthModel.seedHexToXemPrivKey(wallet.getSeedHex(), (uuid, result) -> {
            if (result == null) {
              return;
            }
            if (result.status != 0) {
              return;
            }
            String[] data = result.getData();
            if (data == null || data.length == 0) {
              return;
            }
            String privkey = data[0];
            if (privkey.toLowerCase().startsWith("0x")){
              privkey = privkey.substring(2);
            }
            String finalPrivkey = privkey;
            coinStrategy.getPubkeyAndAddrFromPrivkey(finalPrivkey, getGeneratePubAddressCallBack(wallet));
          });
        }else if(getCoinStrategy().getCoin().getCoinType() == CoinType.ZIL){
          // ZIL follows the same pattern with its own seed-to-private-key call.
          mEthModel.seedHexToZilPrivKey(wallet.getSeedHex(), (uuid, result) -> {
            if (result == null) {
              return;
            }
            if (result.status != 0) {
              return;
            }
            String[] data = result.getData();
            if (data == null || data.length == 0) {
              return;
            }
            String privkey = data[0];
            if (privkey.toLowerCase().startsWith("0x")){
              privkey = privkey.substring(2);
            }
            String finalPrivkey = privkey;
            coinStrategy.getPubkeyAndAddrFromPrivkey(finalPrivkey, getGeneratePubAddressCallBack(wallet));
          });
        }else if(getCoinStrategy().getCoin().getCoinType() == CoinType.QTUM){
          // QTUM gets a WIF key from the seed hex at a fixed derivation path and index 0. The WIF
          // in data[0] is then turned into the public key and address by the QTUM strategy.
          mBtcModel.getWIFFromSeedHexForGeneral(wallet.getSeedHex(),"m/44\'/2301\'/0\'/0",0,(uuid, result) -> {
            if (result == null) {
              return;
            }
            if (result.status != 0) {
              return;
            }
            String[] data = result.getData();
            if (data == null || data.length == 0) {
              return;
            }
            String wif = data[0];
            ((QtumStrategyManager) coinStrategy).getQtumPubAddrFromWIF(wif, getGeneratePubAddressCallBack(wallet));
          });

        }else if(getCoinStrategy().getCoin().getCoinType() == CoinType.ADA){
          // ADA takes the mnemonic's entropy from the BTC model and hands it to the ADA strategy.
          // The pub-address callback returns before reading results for ADA, TON, DOT and KSM.
          mBtcModel.getEntropyFromMnemonic(wallet.getMnemonic(), (uuid, result) -> {
            if (result == null) {
              return;
            }
            if (result.status != 0) {
              return;
            }
            String[] data = result.getData();
            if (data == null || data.length == 0) {
              return;
            }
            String entropy = data[0];
            ((AdaStrategyManager) coinStrategy).getAdaAddressFromEntropy(entropy, getGeneratePubAddressCallBack(wallet));
          });
        }else if(getCoinStrategy().getCoin().getCoinType() == CoinType.STX){
          // STX uses the generic seed-to-private-hex step at index 0, then the private-key
          // derivation.
          mEthModel.seedHexToPrivateHex(wallet.getSeedHex(), 0L, (uuid, result) -> {
            if (result == null) {
              return;
            }
            if (result.status != 0) {
              return;
            }
            String[] data = result.getData();
            if (data == null || data.length == 0) {
              return;
            }
            String privkey = data[0];
            if (privkey.toLowerCase().startsWith("0x")){
              privkey = privkey.substring(2);
            }
            String finalPrivkey = privkey;
            coinStrategy.getPubkeyAndAddrFromPrivkey(finalPrivkey, getGeneratePubAddressCallBack(wallet));
          });
        }
        else if(getCoinStrategy().getCoin().getCoinType() == CoinType.TON){
          ((TonStrategyManager) coinStrategy)
              .getTonAddressFromMnemonic(wallet.getMnemonic(),
                  getGeneratePubAddressCallBack(wallet));
        }
        else if(getCoinStrategy().getCoin().getCoinType() == CoinType.DOT){
          ((DotStrategyManager) coinStrategy)
              .getDotPubAddr(wallet.getMnemonic(), wallet.getSeedHex(),
                  getGeneratePubAddressCallBack(wallet));
        }
        else if(getCoinStrategy().getCoin().getCoinType() == CoinType.KSM){
          ((KsmStrategyManager) coinStrategy)
              .getKsmPubAddr(wallet.getMnemonic(), wallet.getSeedHex(),
                  getGeneratePubAddressCallBack(wallet));
        }
        else if(getCoinStrategy().getCoin().getCoinType() == CoinType.WAVES){
          ((WavesStrategyManager) coinStrategy)
              .getPubkeyAndAddrFromMnemonic(wallet.getMnemonic(),
                  getGeneratePubAddressCallBack(wallet));
        }
        else if(getCoinStrategy().getCoin().getCoinType() == CoinType.LUNA){
          ((LunaStrategyManager) coinStrategy)
              .getPubkeyAndAddrFromMnemonic(wallet.getMnemonic(),
                  getGeneratePubAddressCallBack(wallet));
        }
        else {
          // Any other mnemonic account coin derives from the seed hex at path index 0.
          coinStrategy.getPubkeyAndAddrFromSeedHex(wallet.getSeedHex(), 0L, getGeneratePubAddressCallBack(wallet));
        }
      } else {
        // Wallets without a mnemonic pass their single stored private key to whichever account
        // strategy is active.
        coinStrategy.getPubkeyAndAddrFromPrivkey(wallet.getPrivateKey(),
            getGeneratePubAddressCallBack(wallet));
      }
    } else if (getCoinStrategy() instanceof UtxoCoinStrategy) {
      UtxoCoinStrategy coinStrategy = (UtxoCoinStrategy) getCoinStrategy();
      if (getApp().isMnemonicWallet(wallet)) {
        // Mnemonic UTXO wallets derive extended keys and a first address along the wallet's seed
        // type path. The three-or-more entry callback is used here, not the two-entry one.
        coinStrategy
            .getXpubkeysAndAdrrFromSeedHex(wallet.getSeedHex(),
                wallet.getSeedTypePath(),
                getGeneratePubKeysAndAddrCallBack(wallet));
      } else {
        // A private-key UTXO wallet has no extended keys, so it goes through the public key and
        // address callback like an account coin.
        coinStrategy.getPubkeyAndAddrFromPrivkey(wallet.getPrivateKey(),
            getGeneratePubAddressCallBack(wallet));
      }
    }
  }

  /**
   * Builds the callback for extended-key results. A null result, a non-zero status or fewer than
   * three entries all end in generateAddressFail with the bridge message, if any. Normally data
   * holds the extended key, the change key and the first address in that order.
   */
  protected JsWrapperHelper.Callback getGeneratePubKeysAndAddrCallBack(Wallet wallet) {
    return (uuid, result) -> {
      if (!isViewAttached()) {
        return;
      }
      String msg = null;
      if (result == null || result.status != 0 || result.getData() == null
          || result.getData().length < 3) {
        msg = result != null ? result.getMessage() : null;
        generateAddressFail(msg);
        return;
      }
      String[] data = result.getData();
      CheckCoinWalletData ccw = new CheckCoinWalletData();
      ccw.setCoinType(getCoinType());
      // XMR reads its values from positions one through five. data[4] is AES-encrypted, using a
      // SHA-256 hash of the default XMR password as the key, and the hex text is stored in
      // mPubkey. So XMR fills both the UTXO fields and the public key and address pair.
      if (getCoinType() == CoinType.XMR) {
        byte[] sha256Password = EncryptUtils
            .encryptSHA256(EncryptUtils.getDefaultXmrPassword().getBytes(Charset.defaultCharset()));
        String aesPrivateKey = EncryptUtils
            .encryptAES2HexString(data[4].getBytes(Charset.defaultCharset()), sha256Password);
        ccw.mExtendPub = data[5];
        ccw.mChangePub = data[3];
        ccw.mCoinAddress = data[1];
        ccw.mPubAddress = data[2];
        ccw.mPubkey = aesPrivateKey;
      } else {
        ccw.mExtendPub = data[0];
        ccw.mChangePub = data[1];
        ccw.mCoinAddress = data[2];
      }
      // Both field shapes are accepted here; the wallet and the strategy held in mCoinStrategy go
      // forward to registration.
      if (!ccw.isValidData()) {
        generateAddressFail(null);
      } else {
        generateAddressSuccess(wallet, ccw, mCoinStrategy);
      }
    };
  }

  /**
   * Builds the callback for single key results. Normally data[0] is the public key and data[1] the
   * address. A null result, a non-zero status or fewer than two entries fails with the bridge
   * message.
   */
  protected JsWrapperHelper.Callback getGeneratePubAddressCallBack(Wallet wallet) {
    return (uuid, result) -> {
      if (!isViewAttached()) {
        return;
      }
      // These four coin types end the callback here without building data or calling the view.
      if (getCoinType() == CoinType.ADA || getCoinType() == CoinType.TON
          || getCoinType() == CoinType.DOT || getCoinType() == CoinType.KSM) {
            return;
          }
      String msg = null;
      if (result == null || result.status != 0) {
        msg = result != null ? result.getMessage() : null;
        generateAddressFail(msg);
        return;
      }
      if (result.getData() == null || result.getData().length < 2) {
        msg = result != null ? result.getMessage() : null;
        generateAddressFail(msg);
        return;
      }
      String[] data = result.getData();
      CheckCoinWalletData ccw = new CheckCoinWalletData();
      ccw.setCoinType(getCoinType());
      // XMR fills no fields in this callback, so isValidData fails below and the view receives
      // generateAddressFail.
      if (getCoinType() != CoinType.XMR) {
        if (getCoinType() == CoinType.EOS) {
          if (StringUtils.isEmpty(data[0])) {
            generateAddressFail(null);
            return;
          }
          ccw.mPubkey = data[0];
          // EOS needs only a public key to pass isValidData. The empty address is filled in later
          // by generateCoinWalletSuccess, when the server returns a valid EOS account name.
          ccw.mPubAddress = "";
        } else if (getApp().isMnemonicWallet(wallet)
            && (getCoinType() == CoinType.VET || getCoinType() == CoinType.VTHO)) {
          // For mnemonic VET and VTHO wallets, the key and address come one position later in the
          // array.
          ccw.mPubkey = data[1];
          ccw.mPubAddress = data[2];
        } else {
          ccw.mPubkey = data[0];
          ccw.mPubAddress = data[1];
        }
      }
      if (!ccw.isValidData()) {
        generateAddressFail(null);
      } else {
        generateAddressSuccess(wallet, ccw, mCoinStrategy);
      }
    };
  }

  /**
   * Skips derivation and registers a public key and address the caller already has. The given
   * strategy is used for the server request, but insertCoinWallet still reads mCoinStrategy, so
   * setCoinStrategy must have been called first.
   */
  @Override
  public void checkCoinWalletWithAddress(Coin coin, CoinStrategy coinStrategy, String pubkey,
      String address) {
    CheckCoinWalletData ccw = new CheckCoinWalletData();
    ccw.setCoinType(coin.getCoinType());
    ccw.mPubkey = pubkey;
    ccw.mPubAddress = address;
    //_._ 生成代币地址
    generateAddressSuccess(getWallet(), ccw, coinStrategy);
  }

  /**
   * Overridable hook after key material is ready. In this class it always registers with
   * hasCoinWallet set to false, so the result is inserted into the local coin wallet.
   */
  protected void generateAddressSuccess(Wallet wallet, CheckCoinWalletData ccw,
      CoinStrategy coinStrategy) {
    addCoinToServer(ccw, false, coinStrategy);
  }

  /**
   * Reports a failure with hasCoinWallet false. A null message leaves the text up to the view.
   */
  protected void generateAddressFail(String msg) {
    getMvpView().generateCoinAddressFail(getCoinType(), msg, false);
  }

  /**
   * hasCoinWallet decides the last step: false stores the keys locally through insertCoinWallet,
   * and true only reports success. It returns without any view call when the wallet or the data is
   * invalid.
   */
  private void addCoinToServer(CheckCoinWalletData ccw, boolean hasCoinWallet,
      CoinStrategy coinStrategy) {
    if (!isValidWallet() || !ccw.isValidData()) {
      return;
    }
    Wallet wallet = getMvpView().getWallet();
    // Old cold wallets never contact the server. They go straight to local insert or success.
    if (wallet.isOldColdWallet()) {
      if (!hasCoinWallet) {
        insertCoinWallet(ccw);
      } else {
        generateCoinWalletSuccess(null, coinStrategy);
      }
      return;
    }

    // New cold wallets behave the same way when the app has no network. Online they try the server
    // first.
    if (wallet.isNewColdWallet() && !BrareniaApp.hasNetworkForApp()) {
      if (!hasCoinWallet) {
        insertCoinWallet(ccw);
      } else {
        generateCoinWalletSuccess(null, coinStrategy);
      }
      return;
    }

    getMvpView().showLoading();

    getCompositeDisposable().add(getCreateCoinsObservable(wallet, ccw, coinStrategy)
        .compose(this.applyScheduler())
        .subscribeWith(new BaseSubcriber<ApiResponse>() {

          @Override
          public void onNext(ApiResponse apiResponse) {
            super.onNext(apiResponse);
            getMvpView().hideLoading();
            if (apiResponse.isSuccess()) {
              // The response data is turned into a string and parsed as JSON for an EOS account
              // name. For example, {"EOS":{"coinAddress":"abc"}} gives "abc". A body that is not
              // JSON or has no EOS key leaves the name empty.
              String addressFromServer = String.valueOf(apiResponse.getData());
              String eosAddress = "";
              try {
                JSONObject json = new JSONObject(addressFromServer);
                JSONObject eosJson = json.getJSONObject("EOS");
                eosAddress = eosJson.getString("coinAddress");
              } catch (JSONException e) {
                //ignored
              }
              // A new coin wallet keeps the server name so that insertCoinWallet can pass it on to
              // generateCoinWalletSuccess. An existing one reports success with it directly.
              if (!hasCoinWallet) {
                ccw.setAddressFromServer(eosAddress);
                insertCoinWallet(ccw);
              } else {
                generateCoinWalletSuccess(eosAddress, coinStrategy);
              }
            } else {
              // A new cold wallet treats a server rejection like being offline and finishes
              // locally. Other wallets show the server's message.
              if (wallet.isNewColdWallet()) {
                if (!hasCoinWallet) {
                  insertCoinWallet(ccw);
                } else {
                  generateCoinWalletSuccess(null, coinStrategy);
                }
                return;
              }
              getMvpView().generateCoinAddressFail(getCoinType(), apiResponse.getMessage(),
                  hasCoinWallet);
            }
          }

          @Override
          public void onError(Throwable e) {
            super.onError(e);
            if (!isViewAttached()) {
              return;
            }
            getMvpView().hideLoading();
            // Network-library errors go to the base class handler. Any other error gives the
            // generic failure with the hasCoinWallet flag.
            if (e instanceof ANError) {
              ANError error = (ANError) e;
              handleApiError(error);
            } else {
              getMvpView().generateCoinAddressFail(getCoinType(), null, hasCoinWallet);
            }
          }
        }));
  }

  /**
   * Finishes the flow. When msg passes the EOS account check and the strategy is EOS, the account
   * name is written into the coin wallet's empty public address. Then the view is told, and a
   * cache version event is posted.
   */
  private void generateCoinWalletSuccess(String msg, CoinStrategy coinStrategy) {
    if (StringUtils.isNotEmpty(msg) && StringUtils.isValidEosAccount(msg)) {
      if (coinStrategy.getCoinType() == CoinType.EOS) {
        CoinWallet coinWallet = coinStrategy.getCoinWallet(getWallet());
        if (coinWallet == null) {
          generateAddressFail(null);
          return;
        }
        if (StringUtils.isEmpty(coinWallet.getPubAddress())) {
          // Attaching the DAO session is what lets update() write the changed entity. An address
          // that is already set is never overwritten.
          coinWallet.__setDaoSession(getApp().getDaoSession());
          coinWallet.setPubAddress(msg);
          coinWallet.update();
        }
      }
    }
    //_._ 生成地址
    getMvpView().generateCoinAddressSuccess(getCoinType(), msg);
    //_._ 更新一下缓存版本
    String ethToken = null;
    // ETH posts a null token symbol. Any other coin, such as "BTC", posts its own symbol as the
    // token.
    String symbol = getCoinStrategy().getCoinSymbol();
    if (!symbol.equals("ETH")) {
      ethToken = symbol;
    }
    BrareniaApp.get()
        .postCacheVersionEvent(new GetCacheVersionEvent(getMvpView().getWallet(), ethToken));
  }

  /**
   * Builds the server request. Keys come from the stored coin wallet when it passes
   * isValidPublicKey; otherwise they come from the new CoinWalletData. A mnemonic wallet sends an
   * addCoin request, identified by the MD5 of its extended public key. A private-key wallet sends
   * addCoinPriKey, identified by the MD5 of its BTC public key.
   */
  public Observable<ApiResponse> getCreateCoinsObservable(Wallet wallet, CheckCoinWalletData ccw,
      CoinStrategy coinStrategy) {
    return getCoinWalletObservable(wallet, coinStrategy)
        .flatMap(coinWallet -> {
          // The session must be attached before getCoin(), which resolves the related Coin through
          // it.
          coinWallet.__setDaoSession(getApp().getDaoSession());
          Coin coin = coinWallet.getCoin();
          String publicKey;
          String pubAddress;
          if (isValidPublicKey(coinWallet)) {
            publicKey = coinWallet.getPublicKey();
            pubAddress = coinWallet.getPubAddress();
          } else {
            publicKey = ccw.mPubkey;
            pubAddress = ccw.mPubAddress;
          }

          if (getApp().isMnemonicWallet(wallet)) {
            String walletAddressHash = EncryptUtils
                .encryptMD5ToString(wallet.getExtentedPublicKey());
            List<AddCoinRequest.CoinListBean> coinList = new ArrayList<>();
            if (coin.getCoinType().isAccount()) {
              // For account coins the new data must be valid even when the stored keys are the
              // ones sent.
              if (!ccw.isValidData()) {
                return Observable.error(new NullPointerException("Empty publickey or pubAddress"));
              }
              long keyIndex = 0L;
              // ETH reports its stored path index, the same one generateCoinAddress used. Other
              // account coins send index 0.
              if (coin.getCoinType() == CoinType.ETH) {
                EthWallet ethWallet = mEthModel.getEthWalletRawByWalletId(wallet.getId());
                if (ethWallet != null) {
                  keyIndex = ethWallet.getIndexNo();
                }
              }
              coinList.add(new AddCoinRequest.CoinListBean(coin.getSymbol(), Long.valueOf(keyIndex), publicKey,
                  pubAddress));
            } else if (coin.getCoinType().isUtxo()) {
              String extendPub;
              String changePub;
              String coinAddress;
              long lastIndex;
              long changeIndex;

              if (isValidPublicKey(coinWallet)) {
                lastIndex = coinWallet.getLastAddressIndex();
                changeIndex = coinWallet.getLastChangeAddressIndex();
                extendPub = coinWallet.getExtentedPublicKey();
                changePub = coinWallet.getChangePublicKey();
                // With stored keys, the address sent is the non-change address at index 0 for the
                // strategy's address coin. A missing address row leaves it null, which fails the
                // emptiness check below.
                Coin addressCoin = getCoinStrategy().getAddressCoin();
                Address address = mBtcModel
                    .getAddressRawByWalletIdCoinIdAndIndex(wallet.getId(), addressCoin.getId(), 0L,
                        false);
                coinAddress = address != null ? address.getName() : null;
              } else {
                // New UTXO data is sent with a last index of 0 and a change index of -1.
                lastIndex = 0L;
                changeIndex = -1L;
                extendPub = ccw.mExtendPub;
                changePub = ccw.mChangePub;
                coinAddress = ccw.mCoinAddress;
              }
              if (StringUtils.isEmpty(extendPub) || StringUtils.isEmpty(changePub)
                  || StringUtils.isEmpty(coinAddress)) {
                return Observable.error(new NullPointerException(
                    "Empty extentedPublicKey , changePublicKey or coinAddress"));
              }
              coinList.add(new AddCoinRequest.CoinListBean(coin.getSymbol(), extendPub, changePub,
                  getCoinType().getAddressPath(), coinAddress, lastIndex, changeIndex));
            }
            // The signature is the SHA-256 hex of the wallet hash followed by ":" and each coin
            // address, then the constant. With hash "h" and one address "a", that is SHA-256 of
            // "h:a" plus the constant.
            String dataToSign = walletAddressHash;
            for (AddCoinRequest.CoinListBean coinBean : coinList) {
              dataToSign += ":" + coinBean.getCoinAddress();
            }
            dataToSign = WalletEncryptUtils.getSHA256Hex(
                dataToSign + API_SIGNATURE_PRIVATE_PREFIX);
            return getWalletModel()
                .addCoin(new AddCoinRequest(wallet.getName(), walletAddressHash, coinList,
                    dataToSign));
          } else {
            // A private-key wallet always sends one public key and address pair and fails early
            // when either is empty.
            if (StringUtils.isEmpty(publicKey) || StringUtils.isEmpty(pubAddress)) {
              return Observable.error(new NullPointerException("Empty publickey or pubAddress"));
            }
            String walletAddressHash = EncryptUtils.encryptMD5ToString(wallet.getBtcPublicKey());
            List<AddCoinPriKeyRequest.CoinListBean> coinList = new ArrayList<>();
            coinList.add(new AddCoinPriKeyRequest.CoinListBean(coin.getSymbol(),
                publicKey, pubAddress));

            // Signed the same way as the mnemonic branch, over the private-key wallet's hash.
            String dataToSign = walletAddressHash;
            for (AddCoinPriKeyRequest.CoinListBean coinBean : coinList) {
              dataToSign += ":" + coinBean.getCoinAddress();
            }
            dataToSign = WalletEncryptUtils.getSHA256Hex(
                dataToSign + API_SIGNATURE_PRIVATE_PREFIX);
            return getWalletModel()
                .addCoinPriKey(new AddCoinPriKeyRequest(wallet.getName(), walletAddressHash,
                    coinList, dataToSign));
          }
        });
  }

  /**
   * Persists the key material, then reports success or failure. For NEO, ONT and VET, a second
   * coin wallet is also stored with the same key and address: GAS, ONG and VTHO respectively.
   * Success is reported only after both are stored.
   */
  private void insertCoinWallet(CheckCoinWalletData ccw) {
    if (!isValidWallet()) {
      return;
    }
    getCompositeDisposable().add(getInsertCoinWalletObservable(ccw, mCoinStrategy)
        .compose(this.applyScheduler())
        .subscribeWith(new BaseSubcriber<Boolean>() {

          @Override
          public void onNext(Boolean aBoolean) {
            super.onNext(aBoolean);
            if (!isViewAttached()) {
              return;
            }
            if (aBoolean) {
              // Example: adding NEO stores NEO, then stores GAS through the GAS strategy's coin
              // wallet. Only after both succeed is success reported, with NEO's strategy and the
              // server address.
              if (mCoinStrategy.getCoinType() == CoinType.NEO) {
                CheckCoinWalletData gas = new CheckCoinWalletData();
                gas.mCoinType = CoinType.GAS;
                gas.mPubkey = ccw.mPubkey;
                gas.mPubAddress = ccw.mPubAddress;
                CoinStrategy gasStrategy = CoinStrategyManager.of(CoinType.GAS);
                getCompositeDisposable().add(getInsertCoinWalletObservable(gas, gasStrategy)
                    .compose(applyScheduler()).subscribeWith(new BaseSubcriber<Boolean>() {
                      @Override
                      public void onNext(Boolean aBoolean) {
                        super.onNext(aBoolean);
                        if (!isViewAttached()) {
                          return;
                        }
                        if (aBoolean) {
                          // Success is reported with mCoinStrategy, not the paired strategy, so
                          // the cache event carries the primary coin's symbol.
                          generateCoinWalletSuccess(ccw.addressFromServer, mCoinStrategy);
                        } else {
                          getMvpView()
                              .generateCoinAddressFail(getCoinType(), null, false);
                        }
                      }

                      @Override
                      public void onError(Throwable e) {
                        super.onError(e);
                        if (!isViewAttached()) {
                          return;
                        }
                        getMvpView().generateCoinAddressFail(getCoinType(),
                            null, false);
                      }
                    }));
              } else if (mCoinStrategy.getCoinType() == CoinType.ONT) {
                CheckCoinWalletData gas = new CheckCoinWalletData();
                gas.mCoinType = CoinType.ONG;
                gas.mPubkey = ccw.mPubkey;
                gas.mPubAddress = ccw.mPubAddress;
                CoinStrategy gasStrategy = CoinStrategyManager.of(CoinType.ONG);
                getCompositeDisposable().add(getInsertCoinWalletObservable(gas, gasStrategy)
                    .compose(applyScheduler()).subscribeWith(new BaseSubcriber<Boolean>() {
                      @Override
                      public void onNext(Boolean aBoolean) {
                        super.onNext(aBoolean);
                        if (!isViewAttached()) {
                          return;
                        }
                        if (aBoolean) {
                          generateCoinWalletSuccess(ccw.addressFromServer, mCoinStrategy);
                        } else {
                          getMvpView()
                              .generateCoinAddressFail(getCoinType(), null, false);
                        }
                      }

                      @Override
                      public void onError(Throwable e) {
                        super.onError(e);
                        if (!isViewAttached()) {
                          return;
                        }
                        getMvpView().generateCoinAddressFail(getCoinType(),
                            null, false);
                      }
                    }));
              } else if (mCoinStrategy.getCoinType() == CoinType.VET) {
                CheckCoinWalletData gas = new CheckCoinWalletData();
                gas.mCoinType = CoinType.VTHO;
                gas.mPubkey = ccw.mPubkey;
                gas.mPubAddress = ccw.mPubAddress;
                CoinStrategy gasStrategy = CoinStrategyManager.of(CoinType.VTHO);
                getCompositeDisposable().add(getInsertCoinWalletObservable(gas, gasStrategy)
                    .compose(applyScheduler()).subscribeWith(new BaseSubcriber<Boolean>() {
                      @Override
                      public void onNext(Boolean aBoolean) {
                        super.onNext(aBoolean);
                        if (!isViewAttached()) {
                          return;
                        }
                        if (aBoolean) {
                          generateCoinWalletSuccess(ccw.addressFromServer, mCoinStrategy);
                        } else {
                          getMvpView()
                              .generateCoinAddressFail(getCoinType(), null, false);
                        }
                      }

                      @Override
                      public void onError(Throwable e) {
                        super.onError(e);
                        if (!isViewAttached()) {
                          return;
                        }
                        getMvpView().generateCoinAddressFail(getCoinType(),
                            null, false);
                      }
                    }));
              } else {
                // Every other coin reports success right after the single insert.
                // addressFromServer is still null when the server was not contacted.
                generateCoinWalletSuccess(ccw.addressFromServer, mCoinStrategy);
              }
            } else {
              // The model returned false, meaning the wallet update was not applied, so the add is
              // reported as failed.
              getMvpView()
                  .generateCoinAddressFail(getCoinType(), null, false);
            }
          }

          @Override
          public void onError(Throwable e) {
            super.onError(e);
            if (!isViewAttached()) {
              return;
            }
            getMvpView().generateCoinAddressFail(getCoinType(), null, false);
          }
        }));
  }

  /**
   * Fills the coin wallet from the new data only when its stored keys fail isValidPublicKey;
   * otherwise the new data is ignored. The keys are checked again after filling, then the wallet
   * and coin wallet are updated. The XMR test reads the presenter's coin type, not the strategy
   * passed in.
   */
  protected Observable<Boolean> getInsertCoinWalletObservable(CheckCoinWalletData ccw,
      CoinStrategy coinStrategy) {
    return getCoinWalletObservable(getWallet(), coinStrategy).flatMap(coinWallet -> {
              if (!isValidPublicKey(coinWallet)) {
                if (getApp().isMnemonicWallet(getWallet())) {
                  coinWallet.__setDaoSession(getApp().getDaoSession());
                  Coin coin = coinWallet.getCoin();
                  // Account coins need the public key and address pair. UTXO coins need all three
                  // extended-key fields.
                  if (coin.getCoinType().isAccount()) {
                    if (!ccw.isValidData()) {
                      return Observable.error(new NullPointerException("Empty publickey or pubAddress"));
                    }
                    coinWallet.setPubAddress(ccw.mPubAddress);
                    coinWallet.setPublicKey(ccw.mPubkey);
                  } else if (coin.getCoinType().isUtxo()) {
                    if (StringUtils.isEmpty(ccw.mChangePub) || StringUtils.isEmpty(ccw.mExtendPub) || StringUtils.isEmpty(ccw.mCoinAddress)) {
                      return Observable.error(new NullPointerException("Empty mChangePub , mExtendPub or mCoinAddress"));
                    }
                    coinWallet.setChangePublicKey(ccw.mChangePub);
                    coinWallet.setExtentedPublicKey(ccw.mExtendPub);
                    // The first derived address is recorded as the last address, at index 0.
                    if (StringUtils.isNotEmpty(ccw.mCoinAddress)){
                      coinWallet.setLastAddress(ccw.mCoinAddress);
                      coinWallet.setLastAddressIndex(0L);
                    }
                    // XMR also keeps the encrypted key text and the address that the extended-key
                    // callback placed in the pair fields.
                    if (getCoinType() == CoinType.XMR){
                      coinWallet.setPublicKey(ccw.mPubkey);
                      coinWallet.setPubAddress(ccw.mPubAddress);
                    }
                  }
                } else {
                  // Private-key wallets need the pair whatever the coin kind.
                  if (StringUtils.isEmpty(ccw.mPubkey) || StringUtils.isEmpty(ccw.mPubAddress)) {
                    return Observable.error(new NullPointerException("Empty mPubkey , mExtendPub or mPubAddress"));
                  }
                  coinWallet.setPubAddress(ccw.mPubAddress);
                  coinWallet.setPublicKey(ccw.mPubkey);
                }
              }
              // Covers both a record that was skipped and one filled above: neither may reach the
              // database write without valid keys.
              if (!isValidPublicKey(coinWallet)){
                return Observable.error(new NullPointerException("CoinWallet is not valid publickey and address"));
              }
              // fromCallable runs the database update when the observable is subscribed, not when
              // it is built.
              return Observable
                  .fromCallable(
                      () -> getWalletModel()
                          .updateWalletAndInitCoinWallet(getMvpView().getWallet(), coinWallet));
            }
        );
  }

  /**
   * Makes sure a token row links the wallet to the token coin. An existing row counts as success,
   * so repeated calls insert nothing twice. New rows are created with "0" as their second field,
   * and any exception becomes addCoinTokenFail with its message.
   */
  @Override
  public void addCoinToken(Wallet wallet, Coin coin) {
    if (wallet == null || coin == null) {
      return;
    }
    try {
      // ERC20 rows are keyed by the EthWallet id, so the wallet's EthWallet must exist first.
      // Every other token type uses the wallet id.
      if (coin.getCoinType() == CoinType.ERC20) {
        EthWallet ethWallet = mEthModel.getEthWalletRawByWalletId(wallet.getId());
        if (ethWallet == null) {
          return;
        }
        ERC20Token erC20TokenRaw = mEthModel
            .getERC20TokenRawByEthWalletIdAndCoinId(ethWallet.getId(), coin.getId());
        if (erC20TokenRaw != null) {
          getMvpView().addCoinTokenSuccess(coin);
        } else {
          List<ERC20Token> tokens = new ArrayList<>();
          tokens.add(new ERC20Token(null, "0", ethWallet.getId(), coin.getId()));
          mEthModel.insertERC20TokensRaw(tokens);
          getMvpView().addCoinTokenSuccess(coin);
        }
      } else if (coin.getCoinType() == CoinType.BEP20) {
        // Each token family lives in either the XRP model or the ETH model, and lookup and insert
        // must go through the same one.
        BEP20Token bep20TokenRaw = mXrpModel
            .getBEP20TokenRawByWalletIdAndCoinId(wallet.getId(), coin.getId());
        if (bep20TokenRaw != null) {
          getMvpView().addCoinTokenSuccess(coin);
        } else {
          List<BEP20Token> tokens = new ArrayList<>();
          tokens.add(new BEP20Token(null, "0", wallet.getId(), coin.getId()));
          mXrpModel.insertBEP20TokensRaw(tokens);
          getMvpView().addCoinTokenSuccess(coin);
        }
      } else if (coin.getCoinType() == CoinType.TRC20) {
        TRC20Token trc20TokenRaw = mXrpModel
            .getTRC20TokenRawByWalletIdAndCoinId(wallet.getId(), coin.getId());
        if (trc20TokenRaw != null) {
          getMvpView().addCoinTokenSuccess(coin);
        } else {
          List<TRC20Token> tokens = new ArrayList<>();
          tokens.add(new TRC20Token(null, "0", wallet.getId(), coin.getId()));
          mXrpModel.insertTRC20TokensRaw(tokens);
          getMvpView().addCoinTokenSuccess(coin);
        }
      } else if (coin.getCoinType() == CoinType.BSC20) {
        BSC20Token bsc20TokenRaw = mEthModel
            .getBSC20TokenRawByWalletIdAndCoinId(wallet.getId(), coin.getId());
        if (bsc20TokenRaw != null) {
          getMvpView().addCoinTokenSuccess(coin);
        } else {
          List<BSC20Token> tokens = new ArrayList<>();
          tokens.add(new BSC20Token(null, "0", wallet.getId(), coin.getId()));
          mEthModel.insertBSC20TokensRaw(tokens);
          getMvpView().addCoinTokenSuccess(coin);
        }
      } else if (coin.getCoinType() == CoinType.ARB20) {
        ARB20Token trc20TokenRaw = mEthModel
                .getARB20TokenRawByWalletIdAndCoinId(wallet.getId(), coin.getId());
        if (trc20TokenRaw != null) {
          getMvpView().addCoinTokenSuccess(coin);
        } else {
          List<ARB20Token> tokens = new ArrayList<>();
          tokens.add(new ARB20Token(null, "0", wallet.getId(), coin.getId()));
          mEthModel.insertARB20TokensRaw(tokens);
          getMvpView().addCoinTokenSuccess(coin);
        }
      } else if (coin.getCoinType() == CoinType.OP20) {
        OP20Token trc20TokenRaw = mEthModel
                .getOP20TokenRawByWalletIdAndCoinId(wallet.getId(), coin.getId());
        if (trc20TokenRaw != null) {
          getMvpView().addCoinTokenSuccess(coin);
        } else {
          List<OP20Token> tokens = new ArrayList<>();
          tokens.add(new OP20Token(null, "0", wallet.getId(), coin.getId()));
          mEthModel.insertOP20TokensRaw(tokens);
          getMvpView().addCoinTokenSuccess(coin);
        }
      } else if (coin.getCoinType() == CoinType.BASE20) {
        BASE20Token base20TokenRaw = mEthModel
                .getBASE20TokenRawByWalletIdAndCoinId(wallet.getId(), coin.getId());
        if (base20TokenRaw != null) {
          getMvpView().addCoinTokenSuccess(coin);
        } else {
          List<BASE20Token> tokens = new ArrayList<>();
          tokens.add(new BASE20Token(null, "0", wallet.getId(), coin.getId()));
          mEthModel.insertBASE20TokensRaw(tokens);
          getMvpView().addCoinTokenSuccess(coin);
        }
      } else if (coin.getCoinType() == CoinType.AVAX20) {
        AVAX20Token avax20TokenRaw = mEthModel
                .getAVAX20TokenRawByWalletIdAndCoinId(wallet.getId(), coin.getId());
        if (avax20TokenRaw != null) {
          getMvpView().addCoinTokenSuccess(coin);
        } else {
          List<AVAX20Token> tokens = new ArrayList<>();
          tokens.add(new AVAX20Token(null, "0", wallet.getId(), coin.getId()));
          mEthModel.insertAVAX20TokensRaw(tokens);
          getMvpView().addCoinTokenSuccess(coin);
        }
      } else if (coin.getCoinType() == CoinType.ZKS20) {
        ZKS20Token zks20TokenRaw = mXrpModel
            .getZKS20TokenRawByWalletIdAndCoinId(wallet.getId(), coin.getId());
        if (zks20TokenRaw != null) {
          getMvpView().addCoinTokenSuccess(coin);
        } else {
          List<ZKS20Token> tokens = new ArrayList<>();
          tokens.add(new ZKS20Token(null, "0", wallet.getId(), coin.getId()));
          mXrpModel.insertZKS20TokensRaw(tokens);
          getMvpView().addCoinTokenSuccess(coin);
        }
      }
      else if (coin.getCoinType() == CoinType.SPL20) {
        SPL20Token spl20TokenRaw = mXrpModel
            .getSPL20TokenRawByWalletIdAndCoinId(wallet.getId(), coin.getId());
        if (spl20TokenRaw != null) {
          getMvpView().addCoinTokenSuccess(coin);
        } else {
          List<SPL20Token> tokens = new ArrayList<>();
          tokens.add(new SPL20Token(null, "0", wallet.getId(), coin.getId()));
          mXrpModel.insertSPL20TokensRaw(tokens);
          getMvpView().addCoinTokenSuccess(coin);
        }
      }
      else if (coin.getCoinType() == CoinType.TON20) {
        TON20Token ton20TokenRaw = mXrpModel
            .getTON20TokenRawByWalletIdAndCoinId(wallet.getId(), coin.getId());
        if (ton20TokenRaw != null) {
          getMvpView().addCoinTokenSuccess(coin);
        } else {
          List<TON20Token> tokens = new ArrayList<>();
          tokens.add(new TON20Token(null, "0", wallet.getId(), coin.getId()));
          mXrpModel.insertTON20TokensRaw(tokens);
          getMvpView().addCoinTokenSuccess(coin);
        }
      } else if (coin.getCoinType() == CoinType.CW20) {
        CW20Token ton20TokenRaw = mXrpModel
            .getCW20TokenRawByWalletIdAndCoinId(wallet.getId(), coin.getId());
        if (ton20TokenRaw != null) {
          getMvpView().addCoinTokenSuccess(coin);
        } else {
          List<CW20Token> tokens = new ArrayList<>();
          tokens.add(new CW20Token(null, "0", wallet.getId(), coin.getId()));
          mXrpModel.insertCW20TokensRaw(tokens);
          getMvpView().addCoinTokenSuccess(coin);
        }
      } else if (coin.getCoinType() == CoinType.EOS20) {
        // EOS20 tokens need the EOS coin wallet with a public address, which is the account name
        // stored by generateCoinWalletSuccess. If there is no EOS coin row, the failure reaches
        // the view through the catch below.
        Coin eosCoin = mCoinModel.getCoinRawByType(CoinType.EOS);
        CoinWallet coinWalletRaw = mCoinModel
            .getCoinWalletRawByWalletIdAndCoinId(wallet.getId(), eosCoin.getId());
        if (coinWalletRaw == null){
          getMvpView().addCoinTokenFail("Coin Wallet Null");
          return;
        }
        if (StringUtils.isEmpty(coinWalletRaw.getPubAddress())){
          getMvpView().addCoinTokenFail(getString(R.string.eos_may_not_finish_creating));
          return;
        }
        EOS20Token eos20TokenRaw = mXrpModel
            .getEOS20TokenRawByWalletIdAndCoinId(wallet.getId(), coin.getId());
        if (eos20TokenRaw != null) {
          getMvpView().addCoinTokenSuccess(coin);
        } else {
          List<EOS20Token> tokens = new ArrayList<>();
          tokens.add(new EOS20Token(null, "0", wallet.getId(), coin.getId()));
          mXrpModel.insertEOS20TokensRaw(tokens);
          getMvpView().addCoinTokenSuccess(coin);
        }
      }else {
        // Coin types that are not tokens need no row and succeed at once.
        getMvpView().addCoinTokenSuccess(coin);
      }
    } catch (Exception e) {
      getMvpView().addCoinTokenFail(e.getMessage());
    }
  }

  /**
   * Checks the wallet, not a coin wallet. Because && binds tighter than ||, it passes with both
   * the extended and internal keys, or with both the BTC public key and the last address. A
   * failing check also reports failure to the view.
   */
  @Override
  public boolean isValidPublicKey() {
    boolean result = !StringUtils.isEmpty(getMvpView().getWallet().getExtentedPublicKey()) && !StringUtils
        .isEmpty(getMvpView().getWallet().getInternalPublicKey()) || (!StringUtils
        .isEmpty(getMvpView().getWallet().getBtcPublicKey()) && !StringUtils
        .isEmpty(getMvpView().getWallet().getLastAddress()));
    if (!result){
      getMvpView().generateCoinAddressFail(getCoinType(),null,false);
    }
    return result;
  }

  /**
   * Called by the base class when wallet data cannot be loaded; reports a failure with the
   * wallet-info message.
   */
  @Override
  protected void getWalletFail() {
    getMvpView().generateCoinAddressFail(getCoinType(), getString(R.string.fail_get_wallet_info), false);
  }

  /**
   * Mutable carrier for one coin's key material, passed between the derivation callbacks, the
   * server request and the local insert. Account coins use the public key and address pair, and
   * UTXO coins use the extended key, change key and first address. XMR fills both shapes.
   */
  public static final class CheckCoinWalletData {

    public CoinType mCoinType;
    public String mExtendPub = null;
    public String mChangePub = null;
    public String mCoinAddress = null;
    public String mPubkey = null;
    public String mPubAddress = null;
    /**
     * The EOS account name from the server. It stays null when the server is skipped, and empty
     * when the reply has no EOS entry.
     */
    public String addressFromServer = null;

    public CheckCoinWalletData() {
    }

    public CheckCoinWalletData(String extendPub, String changePub, String coinAddress) {
      this.mExtendPub = extendPub;
      this.mChangePub = changePub;
      this.mCoinAddress = coinAddress;
    }

    public CheckCoinWalletData(String pubkey, String pubAddress) {
      this.mPubkey = pubkey;
      this.mPubAddress = pubAddress;
    }

    public void setCoinType(CoinType coinType) {
      this.mCoinType = coinType;
    }

    public void setAddressFromServer(String address){
      this.addressFromServer = address;
    }

    /**
     * EOS needs only a public key. Any other coin needs a complete pair or a complete UTXO triple.
     * For example, key "k" with an empty address and no UTXO fields is invalid.
     */
    public boolean isValidData() {
      if (mCoinType != null && mCoinType == CoinType.EOS) {
        return StringUtils.isNotEmpty(mPubkey);
      }
      return StringUtils.isNotEmpty(mPubkey) && StringUtils.isNotEmpty(mPubAddress)
          || StringUtils.isNotEmpty(mExtendPub) && StringUtils.isNotEmpty(mChangePub)
          && StringUtils.isNotEmpty(mCoinAddress);
    }
  }

  /**
   * Asks the server to delete a token. The wallet is identified by MD5 hashes of its extended and
   * BTC public keys, and either hash is null when its key is empty. The handlers do nothing with
   * the response or with an error.
   */
  @Override
  public void deleteToken(Wallet wallet, String pubAddr, String symbol) {

    String xpubkeyHash = StringUtils.isNotEmpty(wallet.getExtentedPublicKey()) ? EncryptUtils
        .encryptMD5ToString(wallet.getExtentedPublicKey()) : null;
    String pubkeyHash = StringUtils.isNotEmpty(wallet.getBtcPublicKey()) ? EncryptUtils
        .encryptMD5ToString(wallet.getBtcPublicKey()) : null;

    getCompositeDisposable().add(getWalletModel()
        .deleteToken(
            new DeleteTokenRequest(wallet.getName(), pubkeyHash, xpubkeyHash, pubAddr, symbol))
        .compose(this.applyScheduler())
        .subscribeWith(new BaseSubcriber<ApiResponse>() {
          @Override
          public void onNext(ApiResponse apiResponse) {
          }

          @Override
          public void onError(Throwable e) {
          }
        }));
  }
}
