/*
 * Drives approving a Solana multisig transaction. prepare() picks an option and, for the default
 * path, fetches the fee, a recent block hash and the fee payer's balance, then loads the pending
 * transaction from the server. prepareSuccess() then either exports a JSON signing request (watch
 * wallets), asks for the trade password, or defers to the parent flow. Signing goes through
 * buildTxBySeedHex. sendTransaction posts the signed raw transaction and saves the returned record
 * through _parseAndUpdateMsTxBean. State is kept in four fields: the fetched transaction bean, the
 * fee and the recent block hash and height. Several of these requests replace them and
 * resetSendParams() clears them.
 */
package com.brarenia.www.ui.multisig.sol;

import com.androidnetworking.error.ANError;
import com.brarenia.www.common.base.model.js.JsWrapperHelper;
import com.brarenia.www.common.base.model.network.api.ApiResponse;
import com.brarenia.www.common.di.scope.PerActivity;
import com.brarenia.www.common.rx.BaseSubcriber;
import com.brarenia.www.common.rx.SchedulerProvider;
import com.brarenia.www.common.utils.StringUtils;
import com.brarenia.www.model.coin.CoinModel;
import com.brarenia.www.model.coin.db.entity.Coin;
import com.brarenia.www.model.coin.db.entity.CoinWallet;
import com.brarenia.www.model.coin.utils.CoinType;
import com.brarenia.www.model.contact.ContactModel;
import com.brarenia.www.model.crypto.EncryptUtils;
import com.brarenia.www.model.eventbus.ParsedMsTxSuccessEvent;
import com.brarenia.www.model.multisig.MultiSigModel;
import com.brarenia.www.model.multisig.db.entity.MsTxEntity;
import com.brarenia.www.model.multisig.db.entity.MultiSigEntity;
import com.brarenia.www.model.multisig.network.entity.ConfirmSolMsTxRequest;
import com.brarenia.www.model.multisig.network.entity.GetMsTxInfoRequest;
import com.brarenia.www.model.multisig.network.entity.SolMsTxBean;
import com.brarenia.www.model.strategy.base.CoinStrategyManager;
import com.brarenia.www.model.wallet.db.entity.Wallet;
import com.brarenia.www.model.xrp.XrpModel;
import com.brarenia.www.model.xrp.network.entity.GetAccountInfoRequest;
import com.brarenia.www.model.xrp.network.entity.GetSolAccountInfoResponse;
import com.brarenia.www.ui.multisig.MsTxDetailPresenter;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

@PerActivity
public class MsTxConfirmSolPresenter<M extends MultiSigModel, V extends MsTxConfirmSolMvpView>
    extends MsTxDetailPresenter<M, V> implements MsTxConfirmSolMvpPresenter<M, V> {

  /**
   * Filled by MsTxConfirmSolPresenter_MembersInjector after construction, so they are still null
   * inside the constructor. They are package-visible because the injector assigns them directly.
   */
  @Inject
  ContactModel mContactModel;
  @Inject
  XrpModel mXrpModel;
  @Inject
  CoinModel mCoinModel;

  /**
   * Set only by getMsTxInfo, and to null at the start of every such request, so a failed or empty
   * response leaves it null and later isValidMsTxBean checks fail.
   */
  private SolMsTxBean mSolMsTxBean;

  /**
   * Filled by fetchSolNeededInfo from the account-info response and used to build both the offline
   * signing JSON and the in-app signature.
   */
  private long solFee;
  private String recentBlockHash;
  private long recentBlockHeight;

  /**
   * Only the constructor arguments are passed to the parent; the three models come in afterwards
   * by field injection.
   */
  @Inject
  public MsTxConfirmSolPresenter(M model, SchedulerProvider schedulerProvider,
      CompositeDisposable compositeDisposable) {
    super(model, schedulerProvider, compositeDisposable);
  }

  @Override
  protected void resetSendParams() {
    // Clears every fetched value so a retry cannot sign with an old block hash or fee, or send
    // against a transaction bean from an earlier request.
    solFee = 0;
    this.recentBlockHash = null;
    this.recentBlockHeight = 0;
    this.mSolMsTxBean = null;
  }

  @Override
  public ContactModel getContactModel() {
    return mContactModel;
  }

  @Override
  public void confrimMsTx(int option) {

    // The option must be stored before send(), because prepare and sendTransaction read it through
    // mOption and getOption().
    mOption = option;

    send();
  }

  @Override
  public void prepare() {
    // -1 means no option was chosen, and it is replaced by 1 before validation. For example, a
    // caller passing -1 ends up on the fetchSolNeededInfo path.
    if (mOption == -1) {
      mOption = 1;//default option is 1
    }
    if (!isValidOption()) {
      return;
    }
    // Option 2 skips the account-info request, so solFee, recentBlockHash and recentBlockHeight
    // are not refreshed on this path. It goes straight to loading the transaction and then
    // dispatchTx.
    if (mOption == 2) {
      getMsTxInfo(false);
      return;
    }
    fetchSolNeededInfo();
  }

  @Override
  public void prepareSuccess() {
    // 通过json字符串导入导出模式引入冷钱包签名
    if (getMvpView().getWallet().isWatchWallet()) {
      String signJsonStr = buildJsonForOfflineSigning();
      if (signJsonStr != null && signJsonStr.length() > 0) {
        getMvpView().offlineSignJsonStrSuccess(signJsonStr);
      } else {
        getMvpView().offlineSignJsonStrFail();
      }
      return;
    }
    // 普通热钱包模式时，签名构建直接在app内完成
    if (mOption == 2) {
      // Option 2 continues in the parent's prepareSuccess, and the other options first ask for the
      // trade password.
      super.prepareSuccess();
    } else {
      getMvpView().requireTradePwd();
    }
  }

  /**
   * 观察钱包模式下，build离线签名参数json串
   *
   * @return json字符串
   */
  private String buildJsonForOfflineSigning() {
    // Returning an empty string instead of null still reaches offlineSignJsonStrFail in
    // prepareSuccess, because that method tests both null and zero length.
    if (mSolMsTxBean == null) {
      return "";
    }
    try {
      Coin coin = getMvpView().getMsTxEntity().getCoin();
      // The nested "signDatas" object holds what the signer needs (amount, destination, decimals,
      // fee, block hash and height, multisig address and transaction account). The outer object
      // holds the wallet, multisig and transaction ids and display data.
      JSONObject jsonObject = new JSONObject();
      JSONObject dataObject = new JSONObject();
      String decimalAmount = mSolMsTxBean.getAmount();
      dataObject.put("amount", decimalAmount);
      dataObject.put("destination", mSolMsTxBean.getToAccount());
      dataObject.put("decimals", coin.getDecimals());
      dataObject.put("solFee", solFee);
      dataObject.put("recentBlockHash", recentBlockHash);
      dataObject.put("recentBlockHeight", recentBlockHeight);
      dataObject.put("multisig", getSolMultisig());
      dataObject.put("transactionAccount", mSolMsTxBean.getTransactionAccount());
      jsonObject.put("signDatas", dataObject);
      jsonObject.put("symbol", coin.getSymbol());
      jsonObject.put("amount", decimalAmount);
      jsonObject.put("sID", getMvpView().getWallet().getWalletId());
      jsonObject.put("mID", getMvpView().getWallet().getMasterWalletId());
      jsonObject.put("rID", null);
      jsonObject.put("msId", getMvpView().getMsEntity().getMsId());
      jsonObject.put("msTxId", getMvpView().getMsTxEntity().getMsTxId());
      jsonObject.put("remark", mSolMsTxBean.getRemark());
      jsonObject.put("coinType", coin.getCoinType().getiOSCoinType());
      jsonObject.put("msVersion", getMvpView().getMsEntity().getVersion());
      return jsonObject.toString();
    } catch (JSONException e) {
      // A JSON error prints its message and returns an empty string, which the caller reports as
      // an offline-signing failure.
      System.err.println(e.getMessage());
      return "";
    }
  }

  private String getSolMultisig() {
    // The redeem script is split on ':'. With three parts the middle one is used, and with two
    // parts the first. For example "a:b:c" gives "b" and "a:b" gives "a". Any other count gives an
    // empty string, and a null or empty script gives null.
    String multiSigRedeem = getMvpView().getMsEntity().getRedeemScript();
    if (StringUtils.isEmpty(multiSigRedeem)) {
      return null;
    }
    String[] pubAddrArr = multiSigRedeem.split(":");
    String multisig = "";
    if (pubAddrArr.length == 3) {
      multisig = pubAddrArr[1];
    } else if (pubAddrArr.length == 2) {
      multisig = pubAddrArr[0];
    }
    return multisig;
  }

  private String getSolPubAddr() {
    Wallet wallet = getMvpView().getWallet();
    // The SOL coin record selects the coin strategy, which finds this wallet's SOL sub-wallet. The
    // result is null when the wallet has none.
    Coin solCoin = mCoinModel.getCoinRawByType(CoinType.SOL);
    CoinWallet coinWallet = CoinStrategyManager.of(solCoin).getCoinWallet(wallet);
    if (coinWallet != null) {

      return coinWallet.getPubAddress();
    }
    return null;
  }

  private void fetchSolNeededInfo() {
    if (!isValidWallet()) {
      return;
    }
    if (!isValidMsEntity()) {
      return;
    }
    // The MD5 of the wallet's extended public key identifies the wallet in the request. The same
    // hashing is used in getMsTxInfo and sendTransaction.
    String extPubKeyMD5 =
        EncryptUtils.encryptMD5ToString(getMvpView().getWallet().getExtentedPublicKey());
    String solPubAddr = getSolPubAddr();
    GetAccountInfoRequest request =
        new GetAccountInfoRequest(extPubKeyMD5, null, solPubAddr, "");
    // The wallet's SOL address is sent as the request address and again as its remark. It is also
    // the address shown in the low-balance prompt.
    request.setRemark(solPubAddr);
    getCompositeDisposable().add(
        mXrpModel.getSolAccountInfo(request, getMvpView().getCoin())
            .compose(applyScheduler())
            .subscribeWith(
                new BaseSubcriber<ApiResponse<GetSolAccountInfoResponse>>() {
                  @Override
                  public void onNext(ApiResponse<GetSolAccountInfoResponse> result) {
                    super.onNext(result);
                    GetSolAccountInfoResponse accountInfo = result.getData();
                    if (result.isSuccess() && accountInfo != null) {
                      // The fee, block hash and last valid block height are stored first, so they
                      // are kept even when the balance check below stops the flow.
                      solFee = accountInfo.getSolFee();
                      recentBlockHash = accountInfo.getBlockHash();
                      recentBlockHeight = accountInfo.getLastValidBlockHeight();
                      // 检查代付地址是否有足够余额: >= 多签地址租金,若不足，则提示
                      long solMsSendAddressBalance = accountInfo.getMsSendAddressBalance();
                      // The threshold is in the smallest SOL unit: 10,000,000 units make 0.01 SOL.
                      // A balance of 9,999,999 shows the prompt, and exactly 10,000,000 lets the
                      // flow go on.
                      long solMsAddressRent = 10000000L;//0.01 sol
                      if (solMsSendAddressBalance < solMsAddressRent) {
                        getMvpView().showNeed001Sol(solPubAddr);
                      } else {
                        // Passing false means the loaded transaction continues to dispatchTx
                        // instead of only refreshing the local record.
                        getMsTxInfo(false);
                      }
                    } else {
                      // An unsuccessful response or a missing data object ends the send with the
                      // server's message.
                      sendTxFail(result.getMessage());
                    }
                  }

                  @Override
                  public void onError(Throwable e) {
                    super.onError(e);
                    // Network errors go to the shared API error handler, and any other throwable
                    // ends the send with no message.
                    if (e instanceof ANError) {
                      handleApiError((ANError) e);
                    } else {
                      sendTxFail(null);
                    }
                  }
                }));
  }

  @Override
  public void getMsTxInfo(boolean fetchData) {
    if (!isValidWallet()) {
      return;
    }
    if (!isValidPublicKey()) {
      return;
    }
    if (!isValidMsTxEntity()) {
      return;
    }
    if (!isValidMsEntity()) {
      return;
    }

    // The bean is cleared before the request so that a failure never leaves a bean from an earlier
    // transaction in place.
    mSolMsTxBean = null;
    MsTxEntity msTxEntity = getMvpView().getMsTxEntity();
    MultiSigEntity multiSigEntity = getMvpView().getMsEntity();
    String extPubKeyMD5 =
        EncryptUtils.encryptMD5ToString(getMvpView().getWallet().getExtentedPublicKey());
    GetMsTxInfoRequest request =
        new GetMsTxInfoRequest(msTxEntity.getMsTxId(), multiSigEntity.getMsId(),
            extPubKeyMD5);
    getCompositeDisposable().add(
        getModelManager().getSolMsTxInfo(request, multiSigEntity.getCoin())
            .compose(applyScheduler())
            .subscribeWith(
                new BaseSubcriber<ApiResponse<SolMsTxBean>>() {
                  @Override
                  public void onNext(ApiResponse<SolMsTxBean> result) {
                    super.onNext(result);
                    mSolMsTxBean = result.getData();
                    if (mSolMsTxBean != null) {
                      // fetchData chooses what follows a loaded transaction: true only updates the
                      // local record, false continues sending. The same flag chooses which failure
                      // callback is used.
                      if (fetchData) {
                        parseAndUpdateMsTxBean();
                      } else {
                        dispatchTx();
                      }
                    } else {
                      if (fetchData) {
                        getMvpView().getMsTxEntityFail();
                      } else {
                        // A null bean is reported with the server message on the send path, and as
                        // a plain load failure on the refresh path.
                        getMvpView().confirmMsTxFail(result.getMessage(), getOption());
                      }
                    }
                  }

                  @Override
                  public void onError(Throwable e) {
                    super.onError(e);
                    if (e instanceof ANError) {
                      handleApiError((ANError) e);
                    } else {
                      if (fetchData) {
                        getMvpView().getMsTxEntityFail();
                      } else {
                        getMvpView().confirmMsTxFail(null, getOption());
                      }
                    }
                  }
                }));
  }

  @Override
  public void parseAndUpdateMsTxBean() {
    _parseAndUpdateMsTxBean(mSolMsTxBean);
  }

  private void _parseAndUpdateMsTxBean(SolMsTxBean bean) {
    getCompositeDisposable().add(
        Observable.just(bean)
            .map(msTxBean -> {
              // The server bean is converted into a database entity for the current wallet and
              // then written. concatMap makes the write start only after the mapping has finished.
              MsTxEntity msTxEntity =
                  getModelManager().mapSolMsTxBean2MsTxEntity(getWallet(), msTxBean);
              return msTxEntity;
            })
            .concatMap(msTxEntity -> getModelManager().updateMsTxEntity(msTxEntity))
            .compose(applyScheduler()).subscribeWith(new BaseSubcriber<Boolean>() {
          @Override
          public void onNext(Boolean result) {
            super.onNext(result);
            // The view may be gone by the time the database write completes, so nothing is posted
            // after detach.
            if (!isViewAttached()) {
              return;
            }
            // The event is posted only when the update reports true. It carries the view's current
            // transaction entity, not the newly mapped one.
            if (result) {
              EventBus.getDefault()
                  .post(new ParsedMsTxSuccessEvent(getWallet(), getMvpView().getMsTxEntity()));
            }
          }

          @Override
          public void onError(Throwable e) {
            super.onError(e);
            if (!isViewAttached()) {
              return;
            }
          }
        }));
  }

  @Override
  public void buildTxByPrivateKey(String hdPrivHex) {

  }

  @Override
  public void buildTxBySeedHex(Wallet wallet) {
    // Coin, multisig record, transaction entity and block hash are all checked first. A missing
    // block hash returns with no view callback, because isValidRecentBlockHash reports nothing
    // itself.
    if (!isValidCoin()) {
      return;
    }
    if (!isValidMsEntity()) {
      return;
    }
    if (!isValidMsTxEntity()) {
      return;
    }
    if (!isValidRecentBlockHash()) {
      return;
    }
    // Approval is signed from the wallet seed with the multisig address from the redeem script,
    // the server's transaction account, and the fee and block hash that fetchSolNeededInfo stored.
    // The result goes to the JS callback.
    mXrpModel.approveSolMultisigTransaction(wallet.getSeedHex(), getSolMultisig(),
        mSolMsTxBean.getTransactionAccount(), solFee, recentBlockHash, recentBlockHeight,
        getBuildTxJsCallback());
  }

  private String getSendAddress() {
    return mSolMsTxBean.getToAccount();
  }

  private JsWrapperHelper.Callback getBuildTxJsCallback() {
    return (output, result) -> {
      // the signed data is only checked here, it is not submitted
      if (result != null && result.status == 0
          && result.getData() != null) {
        int length = result.getData().length;
      }
    };
  }

  @Override
  public void callSendApprove(String rawTx) {
    // A null or empty raw transaction returns without any view callback.
    if (StringUtils.isEmpty(rawTx)) {
      return;
    }
    sendTransaction(null, rawTx);
  }

  @Override
  public void sendTransaction(String id, String rawTx) {
    if (!isValidOption()) {
      return;
    }
    if (!isValidWallet()) {
      return;
    }
    if (!isValidMsTxBean()) {
      return;
    }
    MultiSigEntity msEntity = getMvpView().getMsEntity();
    String extPubKeyMD5 =
        EncryptUtils.encryptMD5ToString(getMvpView().getWallet().getExtentedPublicKey());
    // The confirmation carries the multisig id, the bean's transaction id, the raw transaction,
    // the option and the wallet's key hash. The server answers with the updated transaction bean.
    getCompositeDisposable().add(
        getModelManager().confirmSolMsTx(
            new ConfirmSolMsTxRequest(msEntity.getMsId(), mSolMsTxBean.getMsTxId(),
                rawTx, getOption(), extPubKeyMD5), msEntity.getCoin())
            .compose(applyScheduler())
            .subscribeWith(
                new BaseSubcriber<ApiResponse<SolMsTxBean>>() {
                  @Override
                  public void onNext(ApiResponse<SolMsTxBean> result) {
                    super.onNext(result);
                    if (result.isSuccess() && result.getData() != null) {
                      SolMsTxBean txBean = result.getData();
                      // The timestamp is set to 0 before the bean is mapped and saved through
                      // _parseAndUpdateMsTxBean.
                      txBean.setTimestamp(0);
                      _parseAndUpdateMsTxBean(txBean);
                      // Success is reported as soon as the local update has been started, without
                      // waiting for the database write to finish.
                      getMvpView().confirmMsTxSuccess(getOption());
                    } else {
                      getMvpView().confirmMsTxFail(null, getOption());
                    }
                  }

                  @Override
                  public void onError(Throwable e) {
                    super.onError(e);
                    // A detached view gets no error callbacks. Network errors go to the shared
                    // handler, and others report a confirm failure for the current option.
                    if (!isViewAttached()) {
                      return;
                    }
                    if (e instanceof ANError) {
                      handleApiError((ANError) e);
                    } else {
                      getMvpView().confirmMsTxFail(null, getOption());
                    }
                  }
                }));
  }

  /**
   * Reads the destination from the loaded bean, so the bean must be set first. An empty
   * destination ends the send through sendTxFail.
   */
  public boolean isValidSendAddress() {
    String sendAddress = getSendAddress();
    if (StringUtils.isEmpty(sendAddress)) {
      sendTxFail(null);
      return false;
    } else {
      return true;
    }
  }

  /**
   * Unlike isValidRecentBlockHash, a failure here also notifies the view through sendTxFail.
   */
  private boolean isValidMsTxBean() {
    if (mSolMsTxBean == null) {
      sendTxFail(null);
      return false;
    } else {
      return true;
    }
  }

  public boolean isValidRecentBlockHash() {
    // Valid only when a block hash exists and the height is at least 1. Both are 0 or null after
    // resetSendParams, until fetchSolNeededInfo succeeds.
    if (recentBlockHash == null) {
      return false;
    } else if (recentBlockHeight < 1) {
      return false;
    }
    return true;
  }
}
