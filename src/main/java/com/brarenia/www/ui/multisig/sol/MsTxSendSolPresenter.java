/*
 * Drives sending a Solana multisig transaction, for native SOL or an SPL20 token, from a confirm
 * screen. prepare() asks the server for account info and stores the fee, recent block hash, last
 * valid block height and rent-exemption value in fields. It moves on to prepareSuccess only when
 * the sender's balance reaches a threshold. A watch wallet then gets a JSON payload for offline
 * signing, and other wallets are asked for the trade password; buildTxBySeedHex later passes the
 * same stored fields to the model to build the transaction. callSendInitiateMsTx sends the
 * unsigned and signed transaction to the server, and the returned record is mapped, stored,
 * reloaded and handed to the view.
 */
package com.brarenia.www.ui.multisig.sol;

import com.androidnetworking.error.ANError;
import com.brarenia.www.common.base.model.js.JsWrapperHelper;
import com.brarenia.www.common.base.model.network.api.ApiResponse;
import com.brarenia.www.common.di.scope.PerActivity;
import com.brarenia.www.common.rx.BaseSubcriber;
import com.brarenia.www.common.rx.SchedulerProvider;
import com.brarenia.www.common.utils.DecimalUtils;
import com.brarenia.www.common.utils.StringUtils;
import com.brarenia.www.model.coin.CoinModel;
import com.brarenia.www.model.coin.db.entity.Coin;
import com.brarenia.www.model.coin.db.entity.CoinWallet;
import com.brarenia.www.model.coin.utils.CoinType;
import com.brarenia.www.model.crypto.EncryptUtils;
import com.brarenia.www.model.eventbus.ParsedMsTxSuccessEvent;
import com.brarenia.www.model.multisig.MultiSigModel;
import com.brarenia.www.model.multisig.db.entity.MsTxEntity;
import com.brarenia.www.model.multisig.db.entity.MultiSigEntity;
import com.brarenia.www.model.multisig.network.entity.InitiateSolMsTxRequest;
import com.brarenia.www.model.multisig.network.entity.SolMsTxBean;
import com.brarenia.www.model.strategy.base.CoinStrategyManager;
import com.brarenia.www.model.wallet.db.entity.Wallet;
import com.brarenia.www.model.xrp.XrpModel;
import com.brarenia.www.model.xrp.network.entity.GetAccountInfoRequest;
import com.brarenia.www.model.xrp.network.entity.GetSolAccountInfoResponse;
import com.brarenia.www.ui.main.send.base.SendConfirmPresenter;
import com.brarenia.www.ui.multisig.MsTxRecordItem;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The four chain fields below start as null or zero and are only filled by a successful
 * account-info response, which isValidRecentBlockHash checks before a transaction is built.
 */
@PerActivity
public class MsTxSendSolPresenter<M extends MultiSigModel, V extends MsTxSendSolMvpView> extends
        SendConfirmPresenter<M, V>
        implements MsTxSendSolMvpPresenter<M, V> {
    /**
     * Set by member injection after construction, so it is still unset while the constructor runs;
     * it serves the account-info request and both transaction builders.
     */
    @Inject
    XrpModel mXrpModel;
    /**
     * Used only to look up the raw SOL coin so the wallet's SOL address can be resolved.
     */
    @Inject
    CoinModel mCoinModel;
    /**
     * Taken unchanged from the server response and passed to both the offline-signing JSON and the
     * transaction builders; nothing here computes it.
     */
    private long solFee;
    private String recentBlockHash;
    /**
     * Stays 0 until a response arrives, and isValidRecentBlockHash rejects anything below 1.
     */
    private long recentBlockHeight;
    /**
     * Copied from the account-info response and only forwarded, never derived here.
     */
    private long rentExemption800;

    @Inject
    public MsTxSendSolPresenter(M multiSigModel,
            SchedulerProvider schedulerProvider,
            CompositeDisposable compositeDisposable) {
        super(multiSigModel, schedulerProvider, compositeDisposable);
    }

    /**
     * Reached from fetchSolNeededInfo once the chain info is stored and the balance check has
     * passed; computeFee is empty here, so the fee is only the server value.
     */
    @Override
    public void prepareSuccess() {
        // 计算矿工费
        computeFee();


        // For a watch wallet the flow ends by exporting the signing data instead of asking for the
        // trade password.
        if (getMvpView().getWallet().isWatchWallet()) {
            // 离线签名Json字符串
            String offlineSignJsonStr = buildJsonForOfflineSigning();
            // buildJsonForOfflineSigning returns an empty string when building throws, so an empty
            // result is reported as a failure.
            if (offlineSignJsonStr != null && offlineSignJsonStr.length() > 0) {
                getMvpView().offlineSignJsonStrSuccess(offlineSignJsonStr);
            } else {
                getMvpView().offlineSignJsonStrFail();
            }
        } else {
            // 显示 请输入交易密码
            getMvpView().requireTradePwd();
        }
    }

    /**
     * Builds two levels: signDatas carries the same inputs that buildTxBySeedHex hands to the
     * builders, and the top level carries wallet, multisig and display fields. Returns "" if any
     * put throws JSONException.
     */
    private String buildJsonForOfflineSigning() {
        try {
            // 构建离线签名Json(由两部分组成：signDatas+交易基本信息）
            Coin coin = getMvpView().getCoin();
            JSONObject jsonObject = new JSONObject();
            JSONObject signDatas = new JSONObject();
            // Computed once so the amount in signDatas and the top-level amount are the same
            // string.
            String sendBalance = getSendBalance();
            signDatas.put("amount", sendBalance);
            signDatas.put("destination", getMvpView().getSendAddress());
            signDatas.put("decimals", coin.getDecimals());
            // Only SPL20 coins carry a mint; native SOL writes an empty string.
            signDatas.put("tokenMint",
                    coin.getCoinType() == CoinType.SPL20 ? coin.getContractAddress() : "");
            signDatas.put("isToken2022", coin.getIsToken2022());
            signDatas.put("solFee", solFee);
            signDatas.put("recentBlockHash", recentBlockHash);
            signDatas.put("recentBlockHeight", recentBlockHeight);
            signDatas.put("rentExemption800", rentExemption800);
            // Can be null or empty depending on the redeem script format; see getSolMultisig.
            signDatas.put("multisig",getSolMultisig());
            jsonObject.put("signDatas", signDatas);

            jsonObject.put("symbol", coin.getSymbol());
            jsonObject.put("amount", sendBalance);
            jsonObject.put("sID", getMvpView().getWallet().getWalletId());
            jsonObject.put("mID", getMvpView().getWallet().getMasterWalletId());
            jsonObject.put("rID", null);
            jsonObject.put("msId", getMvpView().getMsEntity().getMsId()); //多签Id
            jsonObject.put("remark", getMvpView().getRemark()); //交易备注
            // Writes the enum's iOS coin type code rather than the enum itself.
            jsonObject.put("coinType",
                    coin.getCoinType().getiOSCoinType());

            jsonObject.put("msVersion",getMvpView().getMsEntity().getVersion()); //多签协议版本

            return jsonObject.toString();
        } catch (JSONException e) {
            System.err.println(e.getMessage());
        }

        return "";
    }

    @Override
    public String getSendBalance() {
        // Converts the entered amount into a balance string using the coin; the JSON, builders,
        // server request and validation all call this instead of reading the view amount directly.
        return StringUtils.amount2Balance(getMvpView().getCoin(), getMvpView().getSendAmount());
    }

    @Override
    public void prepare() {
        // sol多签交易，请求服务器以获取多签交易所需要的若干信息，如solFee等
        fetchSolNeededInfo();
    }

    // 从redeemScript中获取多签账户地址（sol钱包）
    private String getSolMultisig() {
        String redeemScript = getMvpView().getMsEntity().getRedeemScript();
        // A null or empty script returns null, unlike the "" returned for an unexpected format.
        if (StringUtils.isEmpty(redeemScript)) {
            return null;
        }

        // Example: "x:y:z" gives "y", "x:y" gives "x"; any other count of parts, such as a script
        // with no colon, gives "".
        String[] ss = redeemScript.split(":");

        if (ss.length == 3) {
            return ss[1];
        } else if (ss.length == 2) {
            return ss[0];
        }

        return "";
    }

    // 获取sol地址（sol钱包）
    private String getSolPubAddr() {
        Wallet wallet = getMvpView().getWallet();
        // Always resolves through the SOL coin type, even when an SPL20 token is being sent.
        CoinWallet coinWallet = CoinStrategyManager
                .of(mCoinModel.getCoinRawByType(CoinType.SOL))
                .getCoinWallet(wallet);
        // Null when the wallet has no SOL coin wallet; that null then goes into the request as the
        // address.
        return coinWallet == null ? null : coinWallet.getPubAddress();
    }

    private void fetchSolNeededInfo() {
        // Does nothing at all when a check fails; isValidMsEntity notifies the view on its own.
        if (isValidWallet() && isValidMsEntity()) {
            // The MD5 of the extended public key identifies the wallet to the server, both here
            // and in callSendInitiateMsTx.
            String coinMd5 = EncryptUtils
                    .encryptMD5ToString(getMvpView().getWallet().getExtentedPublicKey());
            final String solPubAddr = getSolPubAddr();
            GetAccountInfoRequest request = new GetAccountInfoRequest(coinMd5, null, solPubAddr, "");
            // The SOL address goes into both the request and its remark field.
            request.setRemark(solPubAddr);

            getCompositeDisposable().add(
                    mXrpModel.getSolAccountInfo(request, getMvpView().getCoin())
                            .compose(applyScheduler())
                            .subscribeWith(
                                    new BaseSubcriber<ApiResponse<GetSolAccountInfoResponse>>() {
                                        @Override
                                        public void onNext(
                                                ApiResponse<GetSolAccountInfoResponse> response) {
                                            super.onNext(response);
                                            GetSolAccountInfoResponse data = response.getData();
                                            // A failed or empty response leaves the four chain
                                            // fields as they were.
                                            if (!response.isSuccess() || data == null) {
                                                sendTxFail(response.getMessage());
                                                return;
                                            }

                                            // The fields are set before the balance check, so they
                                            // are filled even when the view then asks for more
                                            // SOL.
                                            solFee = data.getSolFee();
                                            recentBlockHash = data.getBlockHash();
                                            recentBlockHeight = data.getLastValidBlockHeight();
                                            rentExemption800 = data.getRentExemption800();

                                            // 检测交易发起方sol资产
                                            if (data.getMsSendAddressBalance() < 10000000L) {
                                                // Balances below 10000000L stop the flow here: the
                                                // view gets the SOL address to fund, and
                                                // prepareSuccess is not called.
                                                getMvpView().showNeed001Sol(solPubAddr);
                                            } else {
                                                prepareSuccess(); // 执行到此处，表明已经拿到必要的信息，同时交易所需的sol费足够
                                            }
                                        }

                                        @Override
                                        public void onError(Throwable throwable) {
                                            super.onError(throwable);
                                            // Network-library errors go through the shared API
                                            // error handling, and anything else is shown as a
                                            // generic failure with a null message.
                                            if (throwable instanceof ANError) {
                                                handleApiError((ANError) throwable);
                                            } else {
                                                sendTxFail(null);
                                            }
                                        }
                                    }
                            )
            );
        }
    }

    @Override
    public void refreshFee() {
        // do nothing;
    }

    @Override
    public boolean isValidSendBalance() {
        // Reports the failure to the view itself when DecimalUtils.isPositive rejects the amount,
        // so callers only act on the boolean.
        if (!DecimalUtils.isPositive(getSendBalance())) {
            sendTxFail(null);
            return false;
        }
        return true;
    }

    @Override
    public boolean isValidAmount() {
        // Always passes; the amount is checked as a balance in isValidSendBalance instead.
        return true;
    }

    @Override
    protected void resetSendParams() {
        //do nothing
    }

    @Override
    protected void computeFee() {
        //do nothing
    }

    @Override
    public void buildTxBySeedHex(Wallet wallet) {
        // The checks run in order and stop at the first failure; isValidRecentBlockHash fails
        // until fetchSolNeededInfo has stored a response, so this must come after prepare has
        // succeeded.
        if (isValidCoin() && isValidMsEntity() && isValidSendBalance()
                && isValidRecentBlockHash()) {
            Coin coinTemp = getMvpView().getCoin();
            // SPL20 tokens also pass the mint, the Token-2022 flag and the decimals; native SOL
            // passes only the amount and the shared chain fields.
            if (coinTemp.getCoinType() == CoinType.SPL20) {
                mXrpModel.createSolMultisigTransactionForToken(wallet.getSeedHex()
                        , getSolMultisig()
                        , coinTemp.getContractAddress()
                        , coinTemp.getIsToken2022()
                        , getMvpView().getSendAddress()
                        , getSendBalance()
                        , coinTemp.getDecimals()
                        , solFee
                        , recentBlockHash
                        , recentBlockHeight
                        , rentExemption800
                        , getBuildTxJsCallback());
            } else {
                mXrpModel.createSolMultisigTransactionForSol(wallet.getSeedHex()
                        , getSolMultisig()
                        , getMvpView().getSendAddress()
                        , getSendBalance()
                        , solFee
                        , recentBlockHash
                        , recentBlockHeight
                        , rentExemption800
                        , getBuildTxJsCallback());
            }
        }
    }

    @Override
    public JsWrapperHelper.Callback getBuildTxJsCallback() {
        return (resultText, result) -> {
            if (result == null || result.status != 0 || result.getData() == null
                    || result.getData().length == 0) {

            }
        };
    }

    @Override
    public void buildTxByPrivateKey(String privateKey) {
        //not call
    }

    @Override
    public void sendTransaction(String transaction, String transactionHash) {
        //not call
    }

    @Override
    public void callSendInitiateMsTx(String unsignedTx, String signedTx) {
        //first phase: send tx to server
        if (isValidWallet() && isValidMsEntity()) {

            if (StringUtils.isEmpty(unsignedTx)) {
                return;
            }

            Coin coin = getMvpView().getCoin();
            // Empty for native SOL, matching tokenMint in the offline JSON.
            String tokenMinit = (coin.getCoinType() == CoinType.SPL20) ? coin.getContractAddress() : "";
            MultiSigEntity msEntity = getMvpView().getMsEntity();
            String coinMd5 = EncryptUtils
                    .encryptMD5ToString(getMvpView().getWallet().getExtentedPublicKey());

            getCompositeDisposable().add(
                    getModelManager()
                            .initiateSolMsTx(
                                    new InitiateSolMsTxRequest(
                                            coinMd5
                                            , msEntity.getMsId()
                                            , getMvpView().getReceiveContactId()
                                            , getMvpView().getSendAddress()
                                            , getSendBalance()
                                            , tokenMinit
                                            , unsignedTx
                                            , signedTx
                                            , getMvpView().getRemark())
                                    , msEntity.getCoin())
                            .compose(applyScheduler())
                            .subscribeWith(new BaseSubcriber<ApiResponse<SolMsTxBean>>() {
                                @Override
                                public void onNext(ApiResponse<SolMsTxBean> response) {
                                    super.onNext(response);
                                    if (response.isSuccess() && response.getData() != null) {
                                        SolMsTxBean bean = response.getData();
                                        bean.setTimestamp(0L);
                                        //parse the tx in the background thread
                                        parseAndUpdateMsTxBean(bean);
                                    } else {
                                        sendTxFail(response.getMessage());
                                    }
                                }

                                @Override
                                public void onError(Throwable e) {
                                    super.onError(e);
                                    // The view may have gone while the request ran, so errors are
                                    // dropped rather than sent to a detached view.
                                    if (!isViewAttached()) {
                                        return;
                                    }
                                    if (e instanceof ANError) {
                                        handleApiError((ANError) e);
                                    } else {
                                        sendTxFail(null);
                                    }
                                }
                            })
            );
        }
    }

    @Override
    public void sendTxFail(String errOrMsg) {
        getMvpView().sendTransactionFail(errOrMsg);
    }

    @Override
    public void sendTxSuccess(String txId) {

    }

    /**
     * Maps the server bean to a database entity, inserts it, loads it back by the returned id and
     * turns it into a list item with the model's msTxTransformer. concatMap keeps these steps in
     * order, and applyScheduler sets the threads for the whole chain.
     */
    public void parseAndUpdateMsTxBean(SolMsTxBean msTxBean) {
        getCompositeDisposable().add(
                Observable.just(msTxBean)
                        .map(bean -> {
                            MsTxEntity msTxEntity = getModelManager()
                                    .mapSolMsTxBean2MsTxEntity(getWallet(), bean);
                            return msTxEntity;
                        })
                        .concatMap(msTxEntity -> getModelManager().insertMsTxEntity(msTxEntity))
                        .concatMap(id -> getModelManager().getMsTxEntityById(id))
                        .compose(((MultiSigModel) getModelManager()).msTxTransformer())

                        .compose(applyScheduler())
                        .subscribeWith(new BaseSubcriber<MsTxRecordItem>() {
                            @Override
                            public void onNext(
                                    MsTxRecordItem item) {
                                super.onNext(item);
                                if (!isViewAttached()) {
                                    return;
                                }
                                if (item != null) {
                                    getMvpView().sendMsTxSuccess(item);
                                    //post event to notify wallet pages
                                    EventBus.getDefault()
                                            .post(new ParsedMsTxSuccessEvent(getWallet()));
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                if (!isViewAttached()) {
                                    return;
                                }
                                // A mapping or storage failure still calls sendMsTxSuccess, with
                                // null, because the server has already accepted the transaction at
                                // this point.
                                getMvpView()
                                        .sendMsTxSuccess(null);
                            }
                        }));
    }

    @Override
    public boolean isValidMsEntity() {
        // Notifies the view itself when the multisig entity is missing.
        if (getMvpView().getMsEntity() == null) {
            getMvpView().getMsEntityFail();
            return false;
        }

        return true;
    }

    @Override
    public boolean isValidSendAddress() {

        // 是否为空
        String strSendAddr = getMvpView().getSendAddress();
        if (StringUtils.isEmpty(strSendAddr)) {
            getMvpView().requireSendAddress();
            return false;
        }

        // 是否为多签地址
        if (StringUtils.equals(getMvpView().getMsEntity().getAddress(), strSendAddr)) {
            getMvpView().addressIsConsistent();
            return false;
        }

        return true;
    }

    public boolean isValidRecentBlockHash() {
        // False until a successful account-info response has set both fields.
        return recentBlockHash != null && recentBlockHeight >= 1L;
    }
}
