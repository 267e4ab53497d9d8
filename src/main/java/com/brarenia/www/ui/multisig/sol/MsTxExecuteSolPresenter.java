/*
 * Drives execution of a SOL multisig transaction through a chain of server calls whose results
 * land in shared fields. getMsTxInfo loads the transaction record into mSolMsTxBean and, on the
 * send path, fetchSolNeededInfo fills in the fee, the recent block hash and height, and the
 * token-account flag. prepareSuccess then branches: a watch wallet gets an offline-signing JSON,
 * and any other wallet is asked for its trade password before buildTxBySeedHex signs.
 * sendTransaction posts the signed raw transaction and stores the returned record locally. The
 * steps must run in that order, because each later step reads fields that an earlier callback set.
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
import com.brarenia.www.model.multisig.network.entity.GetMsTxInfoRequest;
import com.brarenia.www.model.multisig.network.entity.SendSolMsTxExecuteRequest;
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
public class MsTxExecuteSolPresenter<M extends MultiSigModel, V extends MsTxExecuteSolMvpView>
        extends MsTxDetailPresenter<M, V>
        implements MsTxExecuteSolMvpPresenter<M, V> {

    /**
     * Set by field injection after the constructor returns, so none of these three models can be
     * used from the constructor.
     */
    @Inject
    ContactModel mContactModel;
    @Inject
    XrpModel mXrpModel;

    @Inject
    CoinModel mCoinModel;

    /**
     * Latest server copy of the multisig transaction. getMsTxInfo and resetSendParams clear it,
     * and several methods stop early while it is null.
     */
    private SolMsTxBean mSolMsTxBean;
    /**
     * solFee, recentBlockHash, recentBlockHeight and shouldCreateTokenAccount are filled together
     * by one account-info response. They are passed unchanged to both the offline JSON and the
     * seed-based signing call.
     */
    private long solFee;
    private String recentBlockHash;
    private long recentBlockHeight;
    private boolean shouldCreateTokenAccount;

    @Inject
    public MsTxExecuteSolPresenter(M model, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
        super(model, schedulerProvider, compositeDisposable);
    }

    /**
     * Clears the transaction and all four send parameters, so isValidRecentBlockHash stays false
     * until a new account-info response arrives.
     */
    @Override
    protected void resetSendParams() {
        solFee = 0;
        recentBlockHash = null;
        recentBlockHeight = 0;
        shouldCreateTokenAccount = false;
        mSolMsTxBean = null;
    }

    @Override
    public ContactModel getContactModel() {
        return mContactModel;
    }

    /**
     * Starts the send chain with isParsedData false. The outcome comes back later through
     * prepareSuccess, showNeed001Sol or sendTxFail, not through a return value.
     */
    @Override
    public void prepare() {
        getMsTxInfo(false);
    }

    /**
     * A watch wallet cannot sign here, so its data is exported as JSON instead. Both null and an
     * empty string from the builder count as failure.
     */
    @Override
    public void prepareSuccess() {
        if (getMvpView().getWallet().isWatchWallet()) {
            String jsonStr = buildJsonForOfflineSigning();
            if (jsonStr != null && jsonStr.length() > 0) {
                getMvpView().offlineSignJsonStrSuccess(jsonStr);
            } else {
                getMvpView().offlineSignJsonStrFail();
            }
        } else {
            getMvpView().requireTradePwd();
        }
    }

    /**
     * Returns "" when no transaction is loaded or a JSONException occurs. The nested signDatas
     * object holds what signing needs, and the outer object identifies the wallet, multisig and
     * transaction. The amount is written at both levels.
     */
    private String buildJsonForOfflineSigning() {
        if (mSolMsTxBean == null) {
            return "";
        }
        try {
            Coin coin = getMvpView().getMsTxEntity().getCoin();
            final JSONObject jObj = new JSONObject();

            JSONObject signDatas = new JSONObject();
            String amount = mSolMsTxBean.getAmount();
            signDatas.put("amount", amount);
            signDatas.put("destination", mSolMsTxBean.getToAccount());
            signDatas.put("decimals", coin.getDecimals());
            // Non-SPL20 coins get an empty mint, so only SPL20 tokens carry a contract address
            // here.
            signDatas.put("tokenMint", coin.getCoinType() == CoinType.SPL20 ? coin.getContractAddress() : "");
            signDatas.put("isToken2022", coin.getIsToken2022());
            signDatas.put("solFee", solFee);
            signDatas.put("recentBlockHash", recentBlockHash);
            signDatas.put("recentBlockHeight", recentBlockHeight);
            signDatas.put("shouldCreateTokenAccount", shouldCreateTokenAccount);
            signDatas.put("multisig", getSolMultisig());
            signDatas.put("transactionAccount", mSolMsTxBean.getTransactionAccount());
            jObj.put("signDatas", signDatas);

            jObj.put("symbol", coin.getSymbol());
            jObj.put("amount", amount);
            jObj.put("sID", getMvpView().getWallet().getWalletId());
            jObj.put("mID", getMvpView().getWallet().getMasterWalletId());
            // org.json drops a key whose value is null, so "rID" does not appear in the output
            // string.
            jObj.put("rID", null);
            jObj.put("msId", getMvpView().getMsEntity().getMsId());
            jObj.put("msTxId", getMvpView().getMsTxEntity().getMsTxId());
            jObj.put("remark", mSolMsTxBean.getRemark());
            jObj.put("coinType", coin.getCoinType().getiOSCoinType());

            //版本
            jObj.put("msVersion", getMvpView().getMsEntity().getVersion());
            return jObj.toString();
        } catch (JSONException e) {
            System.err.println(e.getMessage());
        }
        return "";
    }

    /**
     * Picks the multisig account out of the colon-separated redeem script. For example, "a:b:c"
     * gives "b" and "a:b" gives "a". A script with no colon, such as "abc", gives "", and a null
     * or empty script gives null.
     */
    private String getSolMultisig() {
        String multisig = getMvpView().getMsEntity().getRedeemScript();
        if (StringUtils.isEmpty(multisig)) {
            return null;
        }

        String[] msSplits = multisig.split(":");
        if (msSplits.length == 3) {
            return msSplits[1];
        }
        if (msSplits.length == 2) {
            return msSplits[0];
        }

        return "";
    }

    /**
     * Resolves this wallet's own SOL address through the SOL coin strategy, or returns null if
     * that coin has no wallet entry. The address is sent as the request remark and shown to the
     * user when the balance is too low.
     */
    private String getSolPubAddr() {
        Wallet wallet = getMvpView().getWallet();
        CoinWallet coinWallet = CoinStrategyManager
                .of(mCoinModel.getCoinRawByType(CoinType.SOL))
                .getCoinWallet(wallet);
        return coinWallet == null ? null : coinWallet.getPubAddress();
    }

    /**
     * Returns with no message to the view when the transaction is not loaded, so callers must load
     * mSolMsTxBean first.
     */
    private void fetchSolNeededInfo() {
        if (!isValidWallet()) {
            return;
        }
        if (!isValidMsEntity()) {
            return;
        }
        if (mSolMsTxBean == null) {
            return;
        }
        Wallet wallet = getMvpView().getWallet();
        Coin coin = getMvpView().getCoin();
        // The MD5 of the extended public key identifies the wallet in this request and also in
        // getMsTxInfo and sendTransaction.
        final String encryptWalletId = EncryptUtils.encryptMD5ToString(wallet.getExtentedPublicKey());

        String solPubAddr = getSolPubAddr();
        // The account looked up is the transfer destination, and the contract address is added
        // only for SPL20 coins.
        GetAccountInfoRequest getAccountInfoRequest = new GetAccountInfoRequest(
                encryptWalletId,
                null,
                mSolMsTxBean.getToAccount(),
                ""
        );
        if (coin.getCoinType() == CoinType.SPL20) {
            getAccountInfoRequest.setContractAddress(coin.getContractAddress());
        }
        getAccountInfoRequest.setRemark(solPubAddr);

        // Adding the subscription to the composite disposable ties its lifetime to the
        // presenter's.
        getCompositeDisposable().add(
                mXrpModel.getSolAccountInfo(getAccountInfoRequest, getMvpView().getCoin())
                        .compose(applyScheduler())
                        .subscribeWith(new BaseSubcriber<ApiResponse<GetSolAccountInfoResponse>>() {

                            @Override
                            public void onNext(ApiResponse<GetSolAccountInfoResponse> response) {
                                super.onNext(response);
                                GetSolAccountInfoResponse accountInfoResponse = response.getData();
                                // A failed response or missing data ends the flow with the server
                                // message, and the send fields keep their previous values.
                                if (!response.isSuccess() || accountInfoResponse == null) {
                                    sendTxFail(response.getMessage());
                                    return;
                                }
                                // The four values are stored before the balance check, so they are
                                // set even when the flow stops at the low-balance prompt.
                                solFee = accountInfoResponse.getSolFee();
                                recentBlockHash = accountInfoResponse.getBlockHash();
                                recentBlockHeight = accountInfoResponse.getLastValidBlockHeight();
                                shouldCreateTokenAccount = accountInfoResponse.getShouldCreateTokenAccount();

                                // the sending account needs at least 0.01 SOL (in lamports)
                                long solBalance = accountInfoResponse.getMsSendAddressBalance();
                                // The comparison is strict, so a balance exactly at the threshold
                                // continues. Anything below it shows the address to fund and does
                                // not call prepareSuccess.
                                if (solBalance < 10000000L) {
                                    getMvpView().showNeed001Sol(solPubAddr);
                                } else {
                                    prepareSuccess();
                                }
                            }

                            @Override
                            public void onError(Throwable t) {
                                super.onError(t);
                                // Network errors of type ANError go to the shared API error
                                // handler, and every other error is reported as a generic send
                                // failure.
                                if (t instanceof ANError) {
                                    handleApiError((ANError) t);
                                } else {
                                    sendTxFail(null);
                                }
                            }
                        }));
    }

    /**
     * isParsedData picks the purpose of the fetch: true refreshes the stored entity, and false
     * continues the send chain. Failures are reported through getMsTxEntityFail or sendTxFail to
     * match that purpose.
     */
    @Override
    public void getMsTxInfo(boolean isParsedData) {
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
        // Clearing the transaction before the request means a failed fetch leaves no stale
        // transaction for later steps.
        mSolMsTxBean = null;
        MsTxEntity msTxEntity = getMvpView().getMsTxEntity();
        MultiSigEntity multiSigEntity = getMvpView().getMsEntity();
        String encryptWalletId = EncryptUtils
                .encryptMD5ToString(getMvpView().getWallet().getExtentedPublicKey());
        GetMsTxInfoRequest getMsTxInfoRequest = new GetMsTxInfoRequest(msTxEntity.getMsTxId(),
                multiSigEntity.getMsId(), encryptWalletId);
        getCompositeDisposable().add(
                getModelManager().getSolMsTxInfo(getMsTxInfoRequest, multiSigEntity.getCoin())
                        .compose(applyScheduler())
                        .subscribeWith(new BaseSubcriber<ApiResponse<SolMsTxBean>>() {
                            @Override
                            public void onNext(ApiResponse<SolMsTxBean> msTxJsonApiResponse) {
                                super.onNext(msTxJsonApiResponse);
                                mSolMsTxBean = msTxJsonApiResponse.getData();
                                if (mSolMsTxBean != null) {
                                    if (isParsedData) {
                                        parseAndUpdateMsTxBean();
                                    } else {
                                        fetchSolNeededInfo();
                                    }
                                } else {
                                    if (isParsedData) {
                                        getMvpView().getMsTxEntityFail();
                                    } else {
                                        sendTxFail(null);
                                    }
                                }
                            }

                            @Override
                            public void onError(Throwable t) {
                                super.onError(t);
                                if (t instanceof ANError) {
                                    handleApiError((ANError) t);
                                } else {
                                    if (isParsedData) {
                                        getMvpView().getMsTxEntityFail();
                                    } else {
                                        sendTxFail(null);
                                    }
                                }
                            }
                        }));
    }

    @Override
    public void parseAndUpdateMsTxBean() {
        _parseAndUpdateMsTxBean(mSolMsTxBean);
    }

    /**
     * Maps the transaction onto an entity for the current wallet, then stores it through
     * updateMsTxEntity. Only a true result posts ParsedMsTxSuccessEvent, and errors stop after the
     * base subscriber's handling.
     */
    private void _parseAndUpdateMsTxBean(SolMsTxBean sp) {
        getCompositeDisposable()
                .add(Observable
                        .just(sp)
                        .map(msTxJsonBean -> getModelManager().mapSolMsTxBean2MsTxEntity(getWallet(), msTxJsonBean))
                        .concatMap(msTxEntity -> getModelManager().updateMsTxEntity(msTxEntity))
                        .compose(applyScheduler())
                        .subscribeWith(new BaseSubcriber<Boolean>() {

                            @Override
                            public void onNext(Boolean flag) {
                                super.onNext(flag);
                                // The event carries the view's current entity, so nothing is
                                // posted once the view has detached.
                                if (!isViewAttached()) {
                                    return;
                                }
                                if (flag) {
                                    EventBus.getDefault().post(
                                            new ParsedMsTxSuccessEvent(getWallet(), getMvpView().getMsTxEntity()));
                                }
                            }

                            @Override
                            public void onError(Throwable t) {
                                super.onError(t);
                                if (!isViewAttached()) {
                                    return;
                                }
                            }

                        }));
    }

    /**
     * Needs the block hash and height stored by fetchSolNeededInfo, so it may run only after the
     * prepare chain has succeeded. The signed result is delivered to the JS callback and is not
     * returned.
     */
    @Override
    public void buildTxBySeedHex(Wallet wallet) {
        if (!isValidCoin()) {
            return;
        }
        if (!isValidMsEntity()) {
            return;
        }
        if (!isValidMsTxEntity()) {
            return;
        }
        // Returns here without notifying the view, unlike the checks that call sendTxFail.
        if (!isValidRecentBlockHash()) {
            return;
        }
        // The Token-2022 flag comes from the entity's coin, while the mint, destination and
        // transaction account come from the server transaction.
        boolean isToken2022 = getMvpView().getMsTxEntity().getCoin().getIsToken2022();
        mXrpModel.executeSolMultisigTransaction(
                wallet.getSeedHex(),
                getSolMultisig(),
                mSolMsTxBean.getTransactionAccount(),
                mSolMsTxBean.getTokenMint(),
                isToken2022,
                mSolMsTxBean.getToAccount(),
                shouldCreateTokenAccount,
                solFee,
                recentBlockHash,
                recentBlockHeight,
                getBuildTxJsCallback()
        );
    }

    @Override
    public void buildTxByPrivateKey(String privateKey) {

    }

    private String getSendAddress() {
        return mSolMsTxBean.getToAccount();
    }

    private JsWrapperHelper.Callback getBuildTxJsCallback() {
        return (jsMethod, result) -> {
            if (result != null) {
                if (result.status == 0) {
                    if (result.getData() != null) {
                        int length = result.getData().length;
                    }
                }
            }
        };
    }

    @Override
    public void confrimMsTx(int txType) {

    }

    /**
     * An empty raw transaction is ignored silently, and a non-empty one is forwarded with a null
     * signature.
     */
    @Override
    public void callSendExecute(String rawTx) {
        if (StringUtils.isEmpty(rawTx)) {
            return;
        }
        sendTransaction(null, rawTx);
    }

    /**
     * Sends the multisig id, transaction id, raw transaction and hashed wallet id. On success, the
     * returned record is stored and the view is told at once, without waiting for the local update
     * to finish.
     */
    @Override
    public void sendTransaction(String signature, String rawTx) {
        if (!isValidWallet()) {
            return;
        }
        if (!isValidMsTxBean()) {
            return;
        }

        MultiSigEntity msEntity = getMvpView().getMsEntity();
        String encryptWalletId = EncryptUtils
                .encryptMD5ToString(getMvpView().getWallet().getExtentedPublicKey());
        SendSolMsTxExecuteRequest sendSolMsTxExecuteRequest = new SendSolMsTxExecuteRequest(
                msEntity.getMsId(), mSolMsTxBean.getMsTxId(), rawTx, encryptWalletId);

        getCompositeDisposable().add(getModelManager()
                .sendSolTxExecute(sendSolMsTxExecuteRequest, msEntity.getCoin())
                .compose(applyScheduler())
                .subscribeWith(new BaseSubcriber<ApiResponse<SolMsTxBean>>() {
                    @Override
                    public void onNext(ApiResponse<SolMsTxBean> msTxJsonApiResponse) {
                        super.onNext(msTxJsonApiResponse);
                        if (msTxJsonApiResponse.isSuccess() && msTxJsonApiResponse.getData() != null) {
                            SolMsTxBean sp = msTxJsonApiResponse.getData();
                            // The returned record's timestamp is set to 0 before it is mapped and
                            // stored.
                            sp.setTimestamp(0L);
                            _parseAndUpdateMsTxBean(sp);
                            sendTxSuccess(null);
                        } else {
                            sendTxFail(msTxJsonApiResponse.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        // Unlike onNext, error handling is skipped once the view has detached.
                        if (!isViewAttached()) {
                            return;
                        }
                        if (t instanceof ANError) {
                            handleApiError((ANError) t);
                        } else {
                            sendTxFail(null);
                        }
                    }

                }));
    }

    @Override
    public void sendTxSuccess(String txid) {
        getMvpView().txExecuteSuccess();
    }

    @Override
    public void sendTxFail(String message) {
        getMvpView().txExecuteFail(message);
    }

    /**
     * Checks the destination account of the loaded transaction and reports a generic failure when
     * it is empty.
     */
    public boolean isValidSendAddress() {
        if (StringUtils.isEmpty(getSendAddress())) {
            sendTxFail(null);
            return false;
        }
        return true;
    }

    /**
     * Has a side effect: a missing transaction is reported to the view before false is returned.
     */
    private boolean isValidMsTxBean() {
        if (mSolMsTxBean == null) {
            sendTxFail(null);
            return false;
        }
        return true;
    }

    public boolean isValidRecentBlockHash() {
        // Both parts must be set. Height 0, the reset value, fails the check just as a null hash
        // does.
        return recentBlockHash != null && recentBlockHeight >= 1;
    }
}
