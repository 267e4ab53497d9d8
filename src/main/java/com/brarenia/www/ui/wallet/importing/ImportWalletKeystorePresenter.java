/*
 * Runs the keystore import as a chain of callbacks. checkKeystore validates the view's two inputs,
 * shows loading and has the ETH model decrypt the flattened json, then hashes the recovered
 * private key to look for a stored wallet. A stored match goes back to the view with the new keys.
 * Otherwise a new cm_eth Wallet gets BTC keys from the BTC model, and the MD5 of its BTC public
 * key is sent to fetch a wallet id, which becomes the wallet's name before importWalletSuccess.
 * The two Rx subscriptions are kept in the presenter's composite disposable.
 */
package com.brarenia.www.ui.wallet.importing;

import com.androidnetworking.error.ANError;
import com.brarenia.www.app.BrareniaApp;
import com.brarenia.www.common.base.model.network.api.ApiResponse;
import com.brarenia.www.common.base.presenter.ModelPresenter;
import com.brarenia.www.common.di.scope.PerActivity;
import com.brarenia.www.common.rx.BaseSubcriber;
import com.brarenia.www.common.rx.SchedulerProvider;
import com.brarenia.www.common.utils.StringUtils;
import com.brarenia.www.model.btc.BtcModel;
import com.brarenia.www.model.crypto.EncryptUtils;
import com.brarenia.www.model.crypto.WalletEncryptUtils;
import com.brarenia.www.model.eth.EthModel;
import com.brarenia.www.model.wallet.WalletModel;
import com.brarenia.www.model.wallet.db.entity.Wallet;
import com.brarenia.www.model.wallet.network.entity.GetWalletIdRequest;
import com.brarenia.www.model.wallet.network.entity.GetWalletIdResponse;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

/**
 * Imports an ETH wallet from a keystore json
 */
@PerActivity
public class ImportWalletKeystorePresenter<M extends EthModel, V extends ImportWalletKeystoreMvpView>
    extends ModelPresenter<M, V> implements ImportWalletKeystoreMvpPresenter<M, V> {

  /**
   * Looks up stored wallets by private key hash and requests wallet ids from the server.
   */
  @Inject
  WalletModel mWalletModel;

  /**
   * Derives the BTC public key and address from the decrypted private key.
   */
  @Inject
  BtcModel mBtcModel;

  @Inject
  public ImportWalletKeystorePresenter(M modelManager,
      SchedulerProvider schedulerProvider,
      CompositeDisposable compositeDisposable) {
    super(modelManager, schedulerProvider, compositeDisposable);
  }


  @Override
  public void checkKeystore() {
    // Each check reports its own missing-field error to the view, and the json check runs first.
    // If both the json and the password are empty, only the json error is reported.
    if (!isValidKeystore() || !isValidKeystorePwd()) {
      return;
    }
    getMvpView().showLoading();
    // The password and the flattened json go to the ETH model. On success the data array holds the
    // private key, the ETH public key and the ETH address at indices 0, 1 and 2.
    getModelManager()
        .getKeyPairAddrFromKeystore(getMvpView().getKeystorePwd(), processKeyStoreJson(),
            (requestTag, result) -> {
              if (result == null) {
                getMvpView().getKeyStoreFail(result != null ? result.getMessage() : null);
                return;
              } else if ("message authentication code mismatch".equals(result.getMessage())) {
                getMvpView().keyStorePwdError();
                return;
              } else if (result.status == 0 && result.getData() != null
                  && result.getData().length >= 3) {
                String[] jsResult = result.getData();
                String privateKey = jsResult[0];
                // 生成以太坊公钥与地址
                if (StringUtils.isEmpty(privateKey)) {
                  getMvpView().getKeyStoreFail(null);
                } else {
                  // Only the SHA-256 hex of the private key is used to find a stored wallet; the
                  // raw key is not the lookup value.
                  String cryptKeyShort = WalletEncryptUtils.getSHA256Hex(privateKey);
                  String ethPublicKey = jsResult[1];
                  String ethAddress = jsResult[2];
                  generateEthPubAddrFromPrivate(privateKey, cryptKeyShort, ethPublicKey, ethAddress);
                }
              } else {
                getMvpView().getKeyStoreFail(result != null ? result.getMessage() : null);
              }
            });
  }

  /**
   * 格式化keystore json
   */
  private String processKeyStoreJson() {
    // Runs only after isValidKeystore passed, so the json is non-empty here. After trimming, every
    // line break is removed and each backslash is doubled, so a value like x\y becomes x\\y in the
    // text sent to the model.
    String keyStoreJson = getMvpView().getKeystoreJson().trim();
    if (keyStoreJson.indexOf("\n") > -1) {
      keyStoreJson = keyStoreJson.replace("\n", "");
    }
    if (keyStoreJson.indexOf("\r") > -1) {
      keyStoreJson = keyStoreJson.replace("\r", "");
    }
    if (keyStoreJson.indexOf("\\") > -1) {
      keyStoreJson = keyStoreJson.replace("\\", "\\\\");
    }
    return keyStoreJson;
  }

  /**
   * Looks up an existing wallet by the private key hash, otherwise derives the BTC keys for a new wallet
   */
  private void generateEthPubAddrFromPrivate(String privateKey, String privateKeyHash,
      String ethPublicKey, String ethAddress) {
    // The lookup runs on the schedulers from applyScheduler, and its subscription is tracked in
    // the composite disposable. Results are dropped once the view has detached.
    getCompositeDisposable().add(
        mWalletModel.getWalletByPrivateKeyHash(privateKeyHash)
                    .compose(applyScheduler())
                    .subscribeWith(new BaseSubcriber<Wallet>() {
                      @Override
                      public void onNext(Wallet wallet) {
                        super.onNext(wallet);
                        if (!isViewAttached()) {
                          return;
                        }
                        // A match keeps the stored wallet record but takes the freshly decrypted
                        // keys. It stops at hasExsistKeystore, with no BTC derivation.
                        if (wallet != null) {
                          wallet.setPrivateKey(privateKey);
                          wallet.setEthPublicKey(ethPublicKey);
                          wallet.setEthAddress(ethAddress);
                          getMvpView().hasExsistKeystore(wallet);
                        } else {
                          // With no match, a new wallet of type cm_eth is created and the chain
                          // continues with BTC key derivation.
                          Wallet newWallet = new Wallet();
                          newWallet.setPrivateKey(privateKey);
                          newWallet.setEthPublicKey(ethPublicKey);
                          newWallet.setEthAddress(ethAddress);
                          newWallet.setWalletType("cm_eth");
                          generateBtcPubAddrFromPrivkey(newWallet);
                        }
                      }

                      @Override
                      public void onError(Throwable e) {
                        super.onError(e);
                        if (!isViewAttached()) {
                          return;
                        }
                        // A NullPointerException from the lookup is handled like no matching
                        // wallet. Any other error ends the import with a null message.
                        if (e instanceof NullPointerException) {
                          Wallet wallet = new Wallet();
                          wallet.setPrivateKey(privateKey);
                          wallet.setEthPublicKey(ethPublicKey);
                          wallet.setEthAddress(ethAddress);
                          wallet.setWalletType("cm_eth");
                          generateBtcPubAddrFromPrivkey(wallet);
                        } else {
                          getMvpView().importWalletFail(null);
                        }
                      }
                    }));
  }

  @Override
  public void generateBtcPubAddrFromPrivkey(Wallet wallet) {
    // The BTC model must return at least the public key and the address, at indices 0 and 1.
    // Otherwise the import fails with the result's message, or with null when there is no result.
    String privateKey = wallet.getPrivateKey();
    mBtcModel.getPublicKeyAndArressFromPrivateKey(privateKey, (requestTag, result) -> {
      if (result == null || result.status != 0 || result.getData() == null
          || result.getData().length < 2) {
        getMvpView().importWalletFail(result != null ? result.getMessage() : null);
        return;
      }
      String[] jsResult = result.getData();
      //btc私钥生成公钥地址
      String bitcoinPublicKey = jsResult[0];
      String bitcoinAddress = jsResult[1];
      // The BTC address is stored as the wallet's last address, and the same Wallet object is
      // carried into the wallet id request.
      wallet.setBtcPublicKey(bitcoinPublicKey);
      wallet.setLastAddress(bitcoinAddress);
      requestGetWalletId(wallet);
    });
  }

  /**
   * 请求wallet ID
   */
  private void requestGetWalletId(final Wallet wallet) {
    // Without a BTC public key no id is requested. The MD5 hex string of that key is the only key
    // value sent in the request.
    if (StringUtils.isEmpty(wallet.getBtcPublicKey())) {
      getMvpView().importWalletFail(null);
      return;
    }
    String btcPubKeyDecodeHex = EncryptUtils.encryptMD5ToString(wallet.getBtcPublicKey());
    if (StringUtils.isEmpty(btcPubKeyDecodeHex)) {
      getMvpView().importWalletFail(null);
      return;
    }
    getCompositeDisposable().add(
        mWalletModel.getWalletId(new GetWalletIdRequest(null, btcPubKeyDecodeHex))
                    .compose(applyScheduler())
                    .subscribeWith(new BaseSubcriber<ApiResponse<GetWalletIdResponse>>() {
                      @Override
                      public void onNext(ApiResponse<GetWalletIdResponse> getWalletIdResponse) {
                        super.onNext(getWalletIdResponse);
                        // When handleApiResponse reports the response as handled, nothing more
                        // runs here.
                        if (handleApiResponse(getWalletIdResponse)) {
                          return;
                        }
                        if (getWalletIdResponse.isSuccess()) {
                          // A missing id still counts as success: the wallet keeps its previous
                          // name, and importWalletSuccess is still called.
                          if (getWalletIdResponse.getData() != null
                              && StringUtils.isNotEmpty(
                              getWalletIdResponse.getData().getWalletId())) {
                            wallet.setName(getWalletIdResponse.getData().getWalletId());
                            GetWalletIdResponse getWalletIdResponse2 =
                                getWalletIdResponse.getData();
                            // The app started block only moves down, to the earliest positive
                            // block height seen. With a stored 0 and a height of 500 it becomes
                            // 500; with a stored 800 it becomes 500; with a stored 300 it stays
                            // 300.
                            if (getWalletIdResponse2.getBlockHeight() > 0 && (
                                BrareniaApp.get().getAppModel().getAppStartedBlock() == 0
                                    || BrareniaApp.get().getAppModel().getAppStartedBlock()
                                    > getWalletIdResponse2.getBlockHeight())) {
                              BrareniaApp.get()
                                        .getAppModel()
                                        .setAppStartedBlock(getWalletIdResponse2.getBlockHeight());
                            }
                          }
                          getMvpView().importWalletSuccess(wallet);
                        } else {
                          getMvpView().importWalletFail(null);
                        }
                      }

                      @Override
                      public void onError(Throwable e) {
                        super.onError(e);
                        if (!isViewAttached()) {
                          return;
                        }
                        // Network errors from the request library go to the shared API error
                        // handling, and other errors report a plain import failure.
                        if (e instanceof ANError) {
                          ANError anError = (ANError) e;
                          handleApiError(anError);
                        } else {
                          getMvpView().importWalletFail(null);
                        }
                      }
                    }));
  }

  public boolean isValidKeystore() {
    // Both validators return false after asking the view to prompt for the missing value, so
    // checkKeystore can stop at the first gap.
    if (StringUtils.isEmpty(getMvpView().getKeystoreJson())) {
      getMvpView().requireKeystoreJson();
      return false;
    }
    return true;
  }

  public boolean isValidKeystorePwd() {
    if (StringUtils.isEmpty(getMvpView().getKeystorePwd())) {
      getMvpView().requireKeystorePwd();
      return false;
    }
    return true;
  }

}
