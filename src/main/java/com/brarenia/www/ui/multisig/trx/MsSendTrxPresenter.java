/*
 * Drives sending a transfer out of a TRON multisig account, for the native coin or a TRC20 token.
 * prepare() first asks the server whether the account can pay for the transaction. Depending on
 * the answer, the view either stops the send, asks the user to confirm a prepay fee, or asks for
 * the trade password. The unsigned transaction JSON (mJsonStr) and the signature (sig) arrive
 * through txJsonForInitiateTx and trxMultiSigReturned. With both present, sendTransaction posts an
 * initiate request, and the returned transaction is saved locally, shown, and broadcast on the
 * EventBus. A watch wallet skips local signing and instead gets a JSON bundle for signing on
 * another device.
 */
package com.brarenia.www.ui.multisig.trx;

import com.androidnetworking.error.ANError;
import com.brarenia.www.common.base.model.js.JsWrapperHelper;
import com.brarenia.www.common.base.model.network.api.ApiResponse;
import com.brarenia.www.common.di.scope.PerActivity;
import com.brarenia.www.common.rx.BaseSubcriber;
import com.brarenia.www.common.rx.SchedulerProvider;
import com.brarenia.www.common.utils.DecimalUtils;
import com.brarenia.www.common.utils.StringUtils;
import com.brarenia.www.model.coin.db.entity.Coin;
import com.brarenia.www.model.coin.utils.CoinType;
import com.brarenia.www.model.crypto.EncryptUtils;
import com.brarenia.www.model.eth.EthModel;
import com.brarenia.www.model.eventbus.ParsedMsTxSuccessEvent;
import com.brarenia.www.model.multisig.MultiSigModel;
import com.brarenia.www.model.multisig.db.entity.MultiSigEntity;
import com.brarenia.www.model.multisig.network.entity.GetTrxMsAccountPermissionUpdate;
import com.brarenia.www.model.multisig.network.entity.GetTrxMsAccountPermissionUpdateResponse;
import com.brarenia.www.model.multisig.network.entity.InitiateTrxMsTxRequest;
import com.brarenia.www.model.multisig.network.entity.TrxMsTxBean;
import com.brarenia.www.model.strategy.trx.TrxStrategyManager;
import com.brarenia.www.model.wallet.db.entity.Wallet;
import com.brarenia.www.model.xrp.XrpModel;
import com.brarenia.www.ui.main.send.base.SendConfirmPresenter;
import com.brarenia.www.ui.multisig.MsTxRecordItem;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One instance per activity scope. It fills in the SendConfirmPresenter hooks (prepare,
 * prepareSuccess, buildTxBySeedHex, sendTransaction and the validators) for the multisig flow.
 */
@PerActivity
public class MsSendTrxPresenter<M extends MultiSigModel, V extends MsSendTrxMvpView> extends SendConfirmPresenter<M, V>
        implements MsSendTrxMvpPresenter<M, V> {

    /**
     * Set by field injection after construction, so it must not be private; used only to turn the
     * wallet seed into a private key.
     */
    @Inject
    EthModel mEthModel;

    /**
     * Set by field injection after construction; builds the unsigned transaction JSON and the
     * signed multisig transaction.
     */
    @Inject
    XrpModel mXrpModel;

    /**
     * Unsigned transaction JSON. It is written only by txJsonForInitiateTx, cleared by
     * resetSendParams, and read by the offline JSON, seed signing and the initiate request.
     */
    private String mJsonStr;

    /**
     * Signature handed back through trxMultiSigReturned; sendTransaction returns without doing
     * anything while this is empty.
     */
    private String sig;

    @Inject
    public MsSendTrxPresenter(M multiSigModel, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
        super(multiSigModel, schedulerProvider, compositeDisposable);
    }

    /**
     * Clearing both values means a new send cannot reuse the JSON or signature of an earlier one.
     */
    @Override
    protected void resetSendParams() {
        mJsonStr = null;
        sig = null;
    }

    @Override
    protected void computeFee() {

    }

    /**
     * base类调用后的
     * 1.离线模式：构建json
     * 2.在线模式：交给base类处理
     */
    @Override
    public void prepareSuccess() {
        computeFee();

        Wallet wallet = getMvpView().getWallet();

        // A watch wallet cannot sign locally, so the transfer data is packed into JSON for another
        // device instead of going through the base class.
        if (wallet.isWatchWallet()) {
            //构建冷钱包json
            String jsonStr = buildJsonForOfflineSigning();
            // An empty string comes back only when a JSONException stopped
            // buildJsonForOfflineSigning.
            if (jsonStr != null && jsonStr.length() > 0) {
                getMvpView().offlineSignJsonStrSuccess(jsonStr);
            } else {
                getMvpView().offlineSignJsonStrFail();
            }
        } else {
            super.prepareSuccess();
        }
    }

    /**
     * 构建离线签名json
     *
     * @return json
     */
    private String buildJsonForOfflineSigning() {
        // This stays "" unless every put succeeds, because the result is assigned only after the
        // last put.
        String jsonString = "";
        Coin coin = getMvpView().getCoin();

        try {
            // The outer object carries the symbol, amount, contact ids, multisig id, remark, coin
            // type and version, and wraps the inner object under "signDatas".
            JSONObject jsonObject1 = new JSONObject();
            // The inner object holds what the signer needs: the multisig address, the unsigned
            // JSON, the amount, the destination, the decimals and the asset id.
            JSONObject jsonObject = new JSONObject();
            String symbol = coin.getSymbol();

            jsonObject.put("mAddress",getMvpView().getMsEntity().getAddress());
            jsonObject.put("jsonStr",mJsonStr);
            jsonObject.put("amount", getSendBalance());
            jsonObject.put("destination",getMvpView().getSendAddress());
            jsonObject.put("decimals",coin.getDecimals());
            String signCoinType;
            // The asset id is the contract address for TRC20; any other coin type gets the TRX
            // symbol.
            if(coin.getCoinType() == CoinType.TRC20){
                signCoinType= coin.getContractAddress();
            }else{
                signCoinType = CoinType.TRX.getSymbol();
            }
            jsonObject.put("assetId",signCoinType);

            jsonObject1.put("signDatas",jsonObject);
            jsonObject1.put("symbol",symbol);
            jsonObject1.put("amount", getSendBalance());
            jsonObject1.put("sID", getMvpView().getSendContactId());
            jsonObject1.put("mID", getMvpView().getWallet().getMasterWalletId());
            jsonObject1.put("rID", getMvpView().getReceiveContactId());
            jsonObject1.put("msId",getMvpView().getMsEntity().getMsId());
            jsonObject1.put("remark", getMvpView().getRemark());
            jsonObject1.put("coinType", coin.getCoinType().getiOSCoinType());
            jsonObject1.put("msVersion", getMvpView().getMsEntity().getVersion());

            jsonString = jsonObject1.toString();

        } catch (JSONException ex) {
            System.err.println(ex.getMessage());
        }

        // 返回离线签名所需的 json 字符串
        return jsonString;
    }

    @Override
    public String getSendBalance() {
        Coin coin = getMvpView().getCoin();
        // The entered amount is converted with the coin's settings; this same string goes into the
        // offline JSON, the transaction JSON request and the initiate request.
        return StringUtils.amount2Balance(coin, getMvpView().getSendAmount());
    }

    /**
     * 交易前1.确认交易所需资源；2.交易所需授权或资源不足，请求确认
     */
    @Override
    public void prepare() {
        // The send starts with the server-side balance and fee check rather than with the local
        // field checks.
        getAccountPermissionUpdate();
    }

    /**
     * 资源是否充足
     */
    private void getAccountPermissionUpdate() {
        if (!isValidWallet()) {
            return;
        }
        if (!isValidMsEntity()) {
            return;
        }

        MultiSigEntity multiSigEntity = getMvpView().getMsEntity();
        // The request identifies the wallet by an MD5 digest of its extended public key, not by
        // the key itself.
        String walletId = EncryptUtils.encryptMD5ToString(getMvpView().getWallet().getExtentedPublicKey());

        String ownerAddress = multiSigEntity.getAddress();
        String toAddress = getMvpView().getSendAddress();
        // This stays empty for the native coin; only TRC20 sends carry a contract address.
        String contractAddress = "";
        if (getMvpView().getCoin().getCoinType() == CoinType.TRC20) {
            contractAddress = getMvpView().getCoin().getContractAddress();
        }

        GetTrxMsAccountPermissionUpdate getTrxMsAccountPermissionUpdate = new GetTrxMsAccountPermissionUpdate(multiSigEntity.getMsId(), walletId, ownerAddress, toAddress, contractAddress);
        // The subscription is added to the composite disposable, so it is disposed together with
        // the presenter's other calls.
        getCompositeDisposable().add(getModelManager()
                .getTrxAccountPermissionUpdate(getTrxMsAccountPermissionUpdate, multiSigEntity.getCoin())
                .compose(applyScheduler())
                .subscribeWith(
                        new BaseSubcriber<ApiResponse<GetTrxMsAccountPermissionUpdateResponse>>() {
                            @Override
                            public void onNext(ApiResponse<GetTrxMsAccountPermissionUpdateResponse> response) {
                                super.onNext(response);
                                // The method returns early when handleApiResponse reports that it
                                // has already handled the response.
                                if (handleApiResponse(response)) {
                                    return;
                                }

                                GetTrxMsAccountPermissionUpdateResponse data = response.getData();
                                if (data != null) {
                                    // A missing or unparsable balance leaves 0, which falls below
                                    // the threshold and blocks the send.
                                    long balance = 0;
                                    try {
                                        balance = Long.parseLong(data.getBalance());
                                    } catch (Exception ignore) {
                                    }
                                    //余额不足，直接提示无法发起交易
                                    if (balance < 2000000) {
                                        getMvpView().showNeed10TrxForFee();
                                        return;
                                    }
                                    //资源不足，要求用户确认费用
                                    if (data.getTrxFeeValue() >= 3000000
                                            && data.getTrxFeeValue() > data.getTrxFeeForLeasing()
                                            && data.getTrxFeeForLeasing() > data.getTrxPrepayValue()) {
                                        getMvpView().showAskForTrxPrepay(data.getTrxFeeValue(), data.getTrxFeeForLeasing());
                                        return;
                                    }

                                    // Enough balance and no prepay prompt needed, so the flow
                                    // continues with password entry.
                                    getMvpView().requireTradePwd();
                                } else {
                                    sendTxFail(null);
                                }

                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                // Once the view is detached, it is not touched.
                                if (!isViewAttached()) {
                                    return;
                                }
                                // Network errors get the shared API error handling; any other
                                // throwable becomes a plain send failure.
                                if (e instanceof ANError) {
                                    handleApiError((ANError) e);
                                    return;
                                }
                                sendTxFail(null);
                            }
                        }));
    }

    /**
     * 构建txJson
     */
    @Override
    public void prepareTxJson() {
        if (!isValidWallet()) {
            return;
        }
        if (!isValidMsEntity()) {
            return;
        }

        MultiSigEntity multiSigEntity = getMvpView().getMsEntity();
        Coin coin = multiSigEntity.getCoin();
        // The asset type is 0 for the native coin. For TRC20 it is 1 when the coin reports isTRC10
        // and 2 otherwise. Note that the coin here comes from the multisig entity, not from the
        // view.
        int assetType = 0;
        if (coin.getCoinType() == CoinType.TRC20) {
            assetType = coin.isTRC10() ? 1 : 2;
        }
        // The inline callback ignores its result, so mJsonStr is set only through
        // txJsonForInitiateTx.
        mXrpModel.getTrxTxJson(multiSigEntity.getAddress(), getMvpView().getSendAddress(), getSendBalance(), coin.getContractAddress(), assetType, "", getMvpView().getMsEntity().isEnterpriseMultiSig(), (method, result) -> {
        });
    }

    @Override
    public void txJsonForInitiateTx(String jsonStr) {
        // An empty JSON is ignored, which leaves any earlier state and the flow unchanged.
        if (StringUtils.isEmpty(jsonStr)) {
            return;
        } else {
            mJsonStr = jsonStr;
            // mJsonStr is stored first because prepareSuccess, through the offline JSON or the
            // base class, reads it.
            prepareSuccess();
        }
    }

    /**
     * @return 是否合法
     */
    @Override
    public boolean isValidSendBalance() {
        String sendBalance = getSendBalance();
        // Example: "0" or a negative value is not positive, so the send fails with no message and
        // the caller stops.
        if (!DecimalUtils.isPositive(sendBalance)) {
            sendTxFail(null);
            return false;
        }
        return true;
    }

    @Override
    public void buildTxBySeedHex(Wallet wallet) {
        if (!isValidCoin()) {
            return;
        }
        if (!isValidMsEntity()) {
            return;
        }

        if (!isValidSendBalance()) {
            return;
        }
        Coin coin = getMvpView().getCoin();
        // Only TRX and TRC20 coins continue; any other coin type returns without signing.
        if (CoinType.TRX.equals(coin.getCoinType()) || CoinType.TRC20.equals(coin.getCoinType())) {
            // The key is derived from the seed at index 0. A null result, a nonzero status or
            // empty data each end the callback silently.
            mEthModel.seedHexToPrivateHex(wallet.getSeedHex(), 0L, (method, result) -> {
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
                // The hex prefix is removed whatever its case, e.g. "0Xab12" becomes "ab12".
                if (privkey.toLowerCase().startsWith("0x")) {
                    privkey = privkey.substring(2);
                }
                // A negative TrxStrategyManager.shouldUseOldInt selects the Old build call; zero
                // or above selects the current one. Both sign mJsonStr.
                if (TrxStrategyManager.shouldUseOldInt < 0) {
                    mXrpModel.buildTrxMultiSigTxWithPrivKeyOld(privkey, mJsonStr, getBuildTxJsCallback());
                } else {
                    mXrpModel.buildTrxMultiSigTxWithPrivKey(privkey, mJsonStr, getBuildTxJsCallback());
                }

            });
        }
    }

    @Override
    public void buildTxByPrivateKey(String privkey) {

    }

    /**
     * 签名回调
     */
    @Override
    public JsWrapperHelper.Callback getBuildTxJsCallback() {

        return (method, result) -> {
            if (result != null && result.status == 0) {
                Object[] data = result.getData();
                if (data != null && data.length > 0) {
                }
            }
        };
    }

    /**
     * 其他设备签名后的回调
     */
    @Override
    public void trxMultiSigReturned(String sig) {
        // An empty signature is ignored, so nothing is sent.
        if (StringUtils.isEmpty(sig)) {
            return;
        } else {
            this.sig = sig;
            // Nulls are passed because sendTransaction here reads neither the password nor urs.
            sendTransaction(null, null);
        }
    }

    /**
     * @return 是否合法
     */
    @Override
    public boolean isValidAmount() {
        return true;
    }

    @Override
    public void refreshFee() {

    }

    @Override
    public void sendTransaction(String password, String urs) {
        // isValidMsEntity runs before isValidSendAddress because the address check reads
        // getMsEntity() without a null test.
        if (!isValidWallet()) {
            return;
        }

        if (!isValidMsEntity()) {
            return;
        }
        // A missing signature or JSON returns silently, with no callback to the view.
        if (!isValidSig()) {
            return;
        }
        if (!isValidJsonStr()) {
            return;
        }

        if (!isValidAmount()) {
            return;
        }

        if (!isValidSendAddress()) {
            return;
        }

        if (!isValidSendBalance()) {
            return;
        }

        MultiSigEntity multiSigEntity = getMvpView().getMsEntity();

        String walletId = EncryptUtils.encryptMD5ToString(getMvpView().getWallet().getExtentedPublicKey());

        String sendBalance = getSendBalance();

        // The request carries the wallet digest, multisig id, receiver contact id, destination,
        // balance, unsigned JSON, signature and remark.
        InitiateTrxMsTxRequest request = new InitiateTrxMsTxRequest(walletId, multiSigEntity.getMsId(),
                getMvpView().getReceiveContactId(), getMvpView().getSendAddress(), sendBalance, mJsonStr, sig, getMvpView().getRemark());

        getCompositeDisposable().add(getModelManager().initiateTrxMsTx(request, multiSigEntity.getCoin())
                .compose(applyScheduler())
                .subscribeWith(
                        new BaseSubcriber<ApiResponse<TrxMsTxBean>>() {
                            @Override
                            public void onNext(ApiResponse<TrxMsTxBean> response) {
                                super.onNext(response);
                                if (handleApiResponse(response)) {
                                    return;
                                }

                                if (response.isSuccess() && response.getData() != null) {
                                    TrxMsTxBean t = response.getData();
                                    // The timestamp is zeroed before the transaction is mapped and
                                    // stored locally.
                                    t.setTimestamp(0);
                                    parseAndUpdateMsTxBean(t);
                                } else {
                                    // A response that is marked unsuccessful, or that has no data,
                                    // counts as a failed send.
                                    sendTxFail(null);
                                }

                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                if (!isViewAttached()) {
                                    return;
                                }
                                if (e instanceof ANError) {
                                    handleApiError((ANError) e);
                                    return;
                                }
                                sendTxFail(null);
                            }
                        }));
    }

    @Override
    public void sendTxSuccess(String txId) {

    }

    @Override
    public void sendTxFail(String data) {
        getMvpView().sendTransactionFail(data);
    }

    /**
     * 将发起的多签交易存入本地并通知界面
     *
     * @param trxMsTxBean 服务端返回的多签交易
     */
    public void parseAndUpdateMsTxBean(TrxMsTxBean trxMsTxBean) {

        // The chain maps the server bean to an entity for the current wallet, inserts it, reads it
        // back by the new id, and converts it to a record item. concatMap keeps these steps in
        // order.
        getCompositeDisposable().add(Observable.just(trxMsTxBean)
                .map(msTxBean -> getModelManager().mapTrxMsTxBean2MsTxEntity(getWallet(), msTxBean))
                .concatMap(msTxEntity -> getModelManager().insertMsTxEntity(msTxEntity))
                .concatMap(id -> getModelManager().getMsTxEntityById(id))
                .compose(getModelManager().msTxTransformer())
                .compose(applyScheduler()).subscribeWith(new BaseSubcriber<MsTxRecordItem>() {

                    @Override
                    public void onNext(MsTxRecordItem msTxEntity) {
                        super.onNext(msTxEntity);
                        if (!isViewAttached()) {
                            return;
                        }
                        if (msTxEntity != null) {
                            // The view is told first, then a ParsedMsTxSuccessEvent is posted so
                            // other listeners can refresh.
                            getMvpView().sendMsTxSuccess(msTxEntity);
                            //通知刷新
                            EventBus.getDefault().post(new ParsedMsTxSuccessEvent(getWallet()));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (!isViewAttached()) {
                            return;
                        }
                        // A failure while saving locally is reported through sendMsTxSuccess with
                        // null.
                        getMvpView().sendMsTxSuccess(null);
                    }
                }));
    }

    /**
     * @return 是否合法
     */
    @Override
    public boolean isValidMsEntity() {
        MultiSigEntity multiSigEntity = getMvpView().getMsEntity();
        // A missing multisig entity is reported to the view through getMsEntityFail.
        if (multiSigEntity == null) {
            getMvpView().getMsEntityFail();
            return false;
        }
        return true;
    }

    private boolean isValidJsonStr() {
        if (StringUtils.isNotEmpty(mJsonStr)) {
            return true;
        }
        return false;
    }

    private boolean isValidSig() {
        return StringUtils.isNotEmpty(sig);
    }

    /**
     * @return 是否合法
     */
    @Override
    public boolean isValidSendAddress() {
        String sendAddress = getMvpView().getSendAddress();
        // An empty destination asks the view for an address.
        if (StringUtils.isEmpty(sendAddress)) {
            getMvpView().requireSendAddress();
            return false;
        }

        String ownerAddress = getMvpView().getMsEntity().getAddress();
        // A destination equal to the multisig account's own address is rejected through
        // addressIsConsistent.
        if (StringUtils.equals(ownerAddress, sendAddress)) {
            getMvpView().addressIsConsistent();
            return false;
        }

        return true;
    }
}
