/*
 * Drives the confirmation, or signing, of pending multisig transactions for TRX and TRC20 coins,
 * one at a time or as a batch of IDs joined by "|". getMsTxInfo fetches the pending TrxMsTxBean,
 * either singly or through one batch request whose results are cached per ID. It then either
 * writes the bean to the local database through parseAndUpdateMsTxBean or hands it to the
 * inherited dispatchTx. For a watch wallet, prepareSuccess exports the bean as a JSON string for
 * offline signing; otherwise buildTxBySeedHex derives a private key from the wallet seed and asks
 * mXrpModel to build the signed transaction. trxMultiSigReturned takes the resulting signature hex
 * and either confirms the single transaction with the server or stores it until every ID in the
 * active batch is signed, then confirms all of them in one request. The fields mTrxMsTxBean, sig
 * and the batch fields are shared mutable state that these asynchronous callbacks read and
 * overwrite.
 */
package com.brarenia.www.ui.multisig.trx;

import com.androidnetworking.error.ANError;
import com.brarenia.www.common.base.model.js.JsWrapperHelper;
import com.brarenia.www.common.base.model.network.api.ApiResponse;
import com.brarenia.www.common.di.scope.PerActivity;
import com.brarenia.www.common.rx.BaseSubcriber;
import com.brarenia.www.common.rx.SchedulerProvider;
import com.brarenia.www.common.utils.StringUtils;
import com.brarenia.www.model.coin.db.entity.Coin;
import com.brarenia.www.model.coin.utils.CoinType;
import com.brarenia.www.model.contact.ContactModel;
import com.brarenia.www.model.crypto.EncryptUtils;
import com.brarenia.www.model.eth.EthModel;
import com.brarenia.www.model.eventbus.ParsedMsTxSuccessEvent;
import com.brarenia.www.model.multisig.MultiSigModel;
import com.brarenia.www.model.multisig.db.entity.MsTxEntity;
import com.brarenia.www.model.multisig.db.entity.MultiSigEntity;
import com.brarenia.www.model.multisig.network.entity.ConfirmTrxMsTxBatchRequest;
import com.brarenia.www.model.multisig.network.entity.ConfirmTrxMsTxRequest;
import com.brarenia.www.model.multisig.network.entity.GetMsTxInfoBatchRequest;
import com.brarenia.www.model.multisig.network.entity.GetMsTxInfoRequest;
import com.brarenia.www.model.multisig.network.entity.GetTrxMsSameDestinationCountBeforeDate;
import com.brarenia.www.model.multisig.network.entity.GetTrxMsSameDestinationCountBeforeDateResponse;
import com.brarenia.www.model.multisig.network.entity.TrxMsTxBean;
import com.brarenia.www.model.strategy.trx.TrxStrategyManager;
import com.brarenia.www.model.wallet.db.entity.Wallet;
import com.brarenia.www.model.xrp.XrpModel;
import com.brarenia.www.ui.multisig.MsTxDetailMvpView;
import com.brarenia.www.ui.multisig.MsTxDetailPresenter;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

@PerActivity
public class MsTxTrxPresenter<M extends MultiSigModel, V extends MsTxDetailMvpView> extends
        MsTxDetailPresenter<M, V> implements
        MsTxTrxMvpPresenter<M, V> {

    /**
     * 交易签名
     */
    private String sig;

    /**
     * 待签多签交易
     */
    private TrxMsTxBean mTrxMsTxBean;
    /**
     * Derived private key hex (without "0x") keyed by wallet id. It is static, so it is shared by
     * every presenter instance, and an entry is removed as soon as the signing call has been made.
     */
    private static final Map<String, String> sPrivKeyCache = Collections.synchronizedMap(new HashMap<>());

    /**
     * 批量签名中的交易id, 以 | 分隔
     */
    private String mActiveBatchMsTxIds;
    /**
     * Beans returned by the batch info request, and refreshed after batch confirmation, keyed by
     * msTxId. getMsTxInfo can then serve other transactions of the same batch without another
     * request. The map is cleared when a different batch becomes active or clearActiveBatch runs.
     */
    private final Map<Long, TrxMsTxBean> mBatchTrxMsTxBeanMap = new HashMap<>();
    /**
     * Signature hex per msTxId collected while a batch is active. isBatchSignComplete and
     * buildBatchSigs read it in the order of mActiveBatchMsTxIds, so a signature counts only if
     * its ID appears in that list.
     */
    private final Map<Long, String> mBatchSigMap = new HashMap<>();
    /**
     * Set just before the batch confirm request is sent and reset by every failure path and by
     * clearActiveBatch. It stops sendTransactionBatch from sending a second request while one is
     * in flight.
     */
    private boolean mBatchConfirming = false;

    @Inject
    ContactModel mContactModel;
    /**
     * Used only to derive the signing private key from the wallet seed hex in buildTxBySeedHex.
     */
    @Inject
    EthModel mEthModel;
    /**
     * Builds the signed TRX multisig transaction from a private key and the bean's jsonStr in
     * buildTrxTxWithPrivKey.
     */
    @Inject
    XrpModel mXrpModel;

    @Inject
    public MsTxTrxPresenter(M model, SchedulerProvider schedulerProvider,
            CompositeDisposable compositeDisposable) {
        super(model, schedulerProvider, compositeDisposable);
    }

    /**
     * Clears only the single-transaction state. The batch maps and mActiveBatchMsTxIds survive, so
     * a reset does not drop signatures already collected for a batch.
     */
    @Override
    protected void resetSendParams() {
        sig = null;
        mTrxMsTxBean = null;
    }

    @Override
    public ContactModel getContactModel() {
        return mContactModel;
    }

    @Override
    public void confrimMsTx(int option) {
        // Stored in the inherited mOption before send(), because the later steps read it back
        // through isValidOption and getOption and pass it to the confirm requests.
        mOption = option;

        send();
    }

    @Override
    public void prepare() {
        // If the option is invalid, prepare stops here and never fetches transaction info.
        if (!isValidOption()) {
            return;
        }
        // false means the fetched bean goes to dispatchTx rather than to the local database
        // update.
        getMsTxInfo(false);
    }

    @Override
    public void prepareSuccess() {
        // 冷钱包签名
        if (getMvpView().getWallet().isWatchWallet()) {
            // A watch wallet does not continue the inherited prepare flow; instead its signing
            // data is exported as JSON for an offline signer.
            String jsonStr = buildJsonForOfflineSigning();
            // buildJsonForOfflineSigning returns "" both when no bean has been fetched and when a
            // JSONException occurs, so both cases end in offlineSignJsonStrFail.
            if (jsonStr != null && jsonStr.length() > 0) {
                getMvpView().offlineSignJsonStrSuccess(jsonStr);
            } else {
                getMvpView().offlineSignJsonStrFail();
            }
            return;
        }
        super.prepareSuccess();
    }

    /**
     * 观察钱包时, 构造离线签名json串
     */
    private String buildJsonForOfflineSigning() {
        // No bean means getMsTxInfo has not yet succeeded, or a newer call has reset it. An empty
        // string is returned so that the caller reports failure.
        if (mTrxMsTxBean == null) {
            return "";
        }
        try {
            Coin coin = getMvpView().getMsTxEntity().getCoin();
            JSONObject offlineJsonObj = new JSONObject();
            // The nested signDatas object carries the transaction payload, amount, destination,
            // decimals and asset. The outer object carries the wallet, contact and multisig
            // identifiers together with the display fields.
            JSONObject signDataJsonObj = new JSONObject();
            signDataJsonObj.put("mAddress", getMvpView().getMsEntity().getAddress());
            signDataJsonObj.put("jsonStr", mTrxMsTxBean.getJsonStr());
            signDataJsonObj.put("amount", mTrxMsTxBean.getAmount());
            signDataJsonObj.put("destination", mTrxMsTxBean.getToAccount());
            signDataJsonObj.put("decimals", coin.getDecimals());
            String symbol = coin.getSymbol();
            // A TRC20 token is identified by its contract address. Any other coin type that
            // reaches this point is labelled with the TRX symbol.
            String assetId = coin.getCoinType() == CoinType.TRC20 ? coin.getContractAddress()
                    : CoinType.TRX.getSymbol();
            signDataJsonObj.put("assetId", assetId);
            offlineJsonObj.put("signDatas", signDataJsonObj);
            offlineJsonObj.put("symbol", symbol);
            offlineJsonObj.put("amount", mTrxMsTxBean.getAmount());
            offlineJsonObj.put("sID", getMvpView().getWallet().getWalletId());
            offlineJsonObj.put("mID", getMvpView().getWallet().getMasterWalletId());
            offlineJsonObj.put("rID", mTrxMsTxBean.getReceiveContactId());
            offlineJsonObj.put("msId", mTrxMsTxBean.getMsId());
            offlineJsonObj.put("msTxId", getMvpView().getMsTxEntity().getMsTxId());
            offlineJsonObj.put("remark", mTrxMsTxBean.getRemark());
            offlineJsonObj.put("coinType", coin.getCoinType().getiOSCoinType());
            offlineJsonObj
                    .put("msVersion", getMvpView().getMsEntity().getVersion());
            return offlineJsonObj.toString();
        } catch (JSONException ex) {
            // The error is only printed. Execution falls through to the final return of "", which
            // prepareSuccess treats as failure.
            System.err.println(ex.getMessage());
        }
        return "";
    }

    /**
     * Splits on a literal "|" (escaped because split takes a regex) and skips empty or non-numeric
     * segments instead of failing. Example: for "12|x|34", the ID 34 gives true and the ID 56
     * gives false.
     */
    private boolean containsMsTxId(String batchIds, long msTxId) {
        if (StringUtils.isEmpty(batchIds)) {
            return false;
        }
        String[] ids = batchIds.split("\\|");
        for (String id : ids) {
            if (StringUtils.isEmpty(id)) {
                continue;
            }
            try {
                if (Long.parseLong(id) == msTxId) {
                    return true;
                }
            } catch (Exception ignored) {
                // ignore invalid id
            }
        }
        return false;
    }

    /**
     * Counts non-empty segments without parsing them, so non-numeric IDs are counted too. Example:
     * "12||34|" splits to ["12","","34"], because split drops trailing empties, and yields 2.
     */
    private int getBatchSize(String batchIds) {
        if (StringUtils.isEmpty(batchIds)) {
            return 0;
        }
        String[] ids = batchIds.split("\\|");
        int count = 0;
        for (String id : ids) {
            if (StringUtils.isNotEmpty(id)) {
                count++;
            }
        }
        return count;
    }

    /**
     * Stricter than containsMsTxId: any empty or non-numeric segment makes the result false, so a
     * list such as "12||34" never counts as complete. Example: for "12|34" with only ID 12 in
     * mBatchSigMap, the result is false.
     */
    private boolean isBatchSignComplete() {
        if (StringUtils.isEmpty(mActiveBatchMsTxIds)) {
            return false;
        }
        String[] ids = mActiveBatchMsTxIds.split("\\|");
        for (String id : ids) {
            if (StringUtils.isEmpty(id)) {
                return false;
            }
            long msTxId;
            try {
                msTxId = Long.parseLong(id);
            } catch (Exception e) {
                return false;
            }
            if (StringUtils.isEmpty(mBatchSigMap.get(msTxId))) {
                return false;
            }
        }
        return true;
    }

    /**
     * Joins the signatures with "|" in the same order as the batch IDs, so the server can pair
     * them by position. Example: IDs "12|34" with signatures {12:a, 34:b} give "a|b". Any gap
     * returns "", which sendTransactionBatch treats as failure.
     */
    private String buildBatchSigs() {
        if (StringUtils.isEmpty(mActiveBatchMsTxIds)) {
            return "";
        }
        String[] ids = mActiveBatchMsTxIds.split("\\|");
        StringBuilder sb = new StringBuilder();
        for (String id : ids) {
            if (StringUtils.isEmpty(id)) {
                return "";
            }
            long msTxId;
            try {
                msTxId = Long.parseLong(id);
            } catch (Exception e) {
                return "";
            }
            String s = mBatchSigMap.get(msTxId);
            if (StringUtils.isEmpty(s)) {
                return "";
            }
            if (sb.length() > 0) {
                sb.append("|");
            }
            sb.append(s);
        }
        return sb.toString();
    }

    /**
     * Resets every piece of batch state, including the in-flight guard, so the next getMsTxInfo
     * with a batch list starts a fresh batch.
     */
    private void clearActiveBatch() {
        mActiveBatchMsTxIds = null;
        mBatchConfirming = false;
        mBatchTrxMsTxBeanMap.clear();
        mBatchSigMap.clear();
    }

    @Override
    public void getMsTxInfo(boolean parseAndUpdate) {
        // A failed check returns without notifying the view here; any feedback depends on the
        // inherited validators.
        if (!isValidWallet() ||
                !isValidPublicKey() ||
                !isValidMsTxEntity() ||
                !isValidMsEntity()

                ) {
            return;
        }
        // Cleared before the request so that, if the request fails, isValidMsTxBean and
        // isValidJsonStr reject a bean left over from an earlier transaction.
        mTrxMsTxBean = null;
        MsTxEntity msTxEntity = getMvpView().getMsTxEntity();
        MultiSigEntity msEntity = getMvpView().getMsEntity();
        String extendedPublicKey = getMvpView().getWallet().getExtentedPublicKey();
        // The server identifies the signer by the MD5 hex string of the extended public key, not
        // by the key itself. The other requests in this class use the same value.
        String pk = EncryptUtils.encryptMD5ToString(extendedPublicKey);
        String batchIds = getMvpView().getMsTxIdsBatch();
        // A non-empty ID list from the view switches the fetch into batch mode.
        if (StringUtils.isNotEmpty(batchIds)) {
            long currentMsTxId = msTxEntity.getMsTxId();
            // The current batch is kept only if it already contains this transaction. Otherwise
            // the view's list is adopted and the beans and signatures collected so far are
            // discarded. Moving between transactions of one batch therefore keeps earlier
            // signatures.
            if (StringUtils.isEmpty(mActiveBatchMsTxIds) || !containsMsTxId(mActiveBatchMsTxIds, currentMsTxId)) {
                mActiveBatchMsTxIds = batchIds;
                mBatchConfirming = false;
                mBatchTrxMsTxBeanMap.clear();
                mBatchSigMap.clear();
            }
            // The active list is used from here on, even if the view now reports a different list
            // that still contains the current ID.
            batchIds = mActiveBatchMsTxIds;
            TrxMsTxBean cached = mBatchTrxMsTxBeanMap.get(currentMsTxId);
            // A cached bean from an earlier batch fetch is used directly, without a network call.
            if (cached != null) {
                mTrxMsTxBean = cached;
                if (parseAndUpdate) {
                    parseAndUpdateMsTxBean();
                } else {
                    dispatchTx();
                }
                return;
            }
            GetMsTxInfoBatchRequest request = new GetMsTxInfoBatchRequest(batchIds,
                    msEntity.getMsId(),
                    pk);
            getCompositeDisposable()
                    .add(getModelManager().getTrxMsTxInfoBatch(request, msEntity.getCoin())
                            .compose(applyScheduler())
                            .subscribeWith(
                                    new BaseSubcriber<ApiResponse<List<TrxMsTxBean>>>() {

                                        @Override
                                        public void onNext(ApiResponse<List<TrxMsTxBean>> t) {
                                            super.onNext(t);
                                            List<TrxMsTxBean> list = t.getData();
                                            if (list != null) {
                                                // Every returned bean is cached, not only the
                                                // current one; null entries are skipped.
                                                for (TrxMsTxBean item : list) {
                                                    if (item != null) {
                                                        mBatchTrxMsTxBeanMap
                                                                .put(item.getMsTxId(), item);
                                                    }
                                                }
                                            }
                                            TrxMsTxBean selected = mBatchTrxMsTxBeanMap
                                                    .get(msTxEntity.getMsTxId());
                                            // The response may omit the current transaction; that
                                            // case is reported through the flag-specific failure
                                            // callback.
                                            if (selected != null) {
                                                mTrxMsTxBean = selected;
                                                if (parseAndUpdate) {
                                                    parseAndUpdateMsTxBean();
                                                } else {
                                                    dispatchTx();
                                                }
                                            } else {
                                                if (parseAndUpdate) {
                                                    getMvpView().getMsTxEntityFail();
                                                } else {
                                                    getMvpView()
                                                            .confirmMsTxFail(
                                                                    "Batch transaction info is missing. Please refresh and try again.",
                                                                    getOption());
                                                }
                                            }
                                        }

                                        @Override
                                        public void onError(Throwable e) {
                                            super.onError(e);
                                            // Network errors go to the inherited handleApiError
                                            // whatever the value of parseAndUpdate. Only other
                                            // errors are routed by the flag.
                                            if (e instanceof ANError) {
                                                ANError error = (ANError) e;
                                                handleApiError(error);
                                            } else {
                                                if (parseAndUpdate) {
                                                    getMvpView().getMsTxEntityFail();
                                                } else {
                                                    getMvpView().confirmMsTxFail(null, getOption());
                                                }
                                            }
                                        }
                                    }));
            return;
        }

        // Single mode: one request for the current msTxId, with the same signer hash.
        GetMsTxInfoRequest request = new GetMsTxInfoRequest(msTxEntity.getMsTxId(),
                msEntity.getMsId(),
                pk);
        getCompositeDisposable()
                .add(getModelManager().getTrxMsTxInfo(request, msEntity.getCoin())
                        .compose(applyScheduler())
                        .subscribeWith(new BaseSubcriber<ApiResponse<TrxMsTxBean>>() {

                            @Override
                            public void onNext(ApiResponse<TrxMsTxBean> t) {
                                super.onNext(t);
                                // 待签交易
                                mTrxMsTxBean = t.getData();
                                if (mTrxMsTxBean != null) {
                                    if (parseAndUpdate) {
                                        // 解析待签交易数据
                                        parseAndUpdateMsTxBean();
                                    } else {
                                        // 构建交易体
                                        dispatchTx();
                                    }
                                } else {
                                    if (parseAndUpdate) {
                                        getMvpView().getMsTxEntityFail();
                                    } else {
                                        getMvpView().confirmMsTxFail(null, getOption());
                                    }
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                if (e instanceof ANError) {
                                    ANError error = (ANError) e;
                                    handleApiError(error);
                                } else {
                                    if (parseAndUpdate) {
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
        // Requires mTrxMsTxBean to be non-null, because RxJava 2's Observable.just throws on null.
        // The bean is mapped to an entity for the current wallet, and concatMap then runs the
        // database update, whose Boolean result arrives in onNext.
        getCompositeDisposable()
                .add(Observable.just(mTrxMsTxBean)
                        .map(trxMsTxBean -> getModelManager()
                                .mapTrxMsTxBean2MsTxEntity(getWallet(),
                                        trxMsTxBean))
                        .concatMap(msTxEntity -> getModelManager().updateMsTxEntity(msTxEntity))
                        .compose(applyScheduler())
                        .subscribeWith(new BaseSubcriber<Boolean>() {
                            @Override
                            public void onNext(Boolean t) {
                                super.onNext(t);
                                // The view may detach while the database write runs; in that case
                                // no event is posted.
                                if (!isViewAttached()) {
                                    return;
                                }
                                // On a successful update, a ParsedMsTxSuccessEvent carrying the
                                // wallet and the view's current entity is posted on the default
                                // EventBus.
                                if (t) {
                                    EventBus.getDefault()
                                            .post(new ParsedMsTxSuccessEvent(getWallet(),
                                                    getMvpView().getMsTxEntity()));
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
    public void buildTxByPrivateKey(String privateKey) {}

    @Override
    public void buildTxBySeedHex(Wallet wallet) {
        // Signing needs a fetched bean with a non-empty jsonStr, and buildTrxTxWithPrivKey relies
        // on this check to dereference mTrxMsTxBean.
        if (!isValidCoin() ||
                !isValidMsEntity() ||
                !isValidMsTxEntity() ||
                !isValidJsonStr()) {
            return;
        }
        Coin coin = getMvpView().getCoin();
        // Only TRX and TRC20 coins are signed here; other coin types return silently.
        if (!(CoinType.TRX.equals(coin.getCoinType())
                || CoinType.TRC20.equals(coin.getCoinType()))) {
            return;
        }
        String walletId = wallet.getWalletId();
        String cachedPrivateHex = sPrivKeyCache.get(walletId);
        // A cached key skips seed derivation; entries are removed right after signing starts.
        if (StringUtils.isNotEmpty(cachedPrivateHex)) {
            buildTrxTxWithPrivKey(cachedPrivateHex);
            return;
        }
        // Each failure branch in this callback returns without notifying the view. Only the first
        // key of the returned array is used.
        mEthModel.seedHexToPrivateHex(wallet.getSeedHex(), 0L, (message, result) -> {
            if (result == null) {
                return;
            }
            if (result.status != 0) {
                return;
            }
            String[] signPrivateHexs = result.getData();
            if (signPrivateHexs == null || signPrivateHexs.length == 0) {
                return;
            }
            String privKey = signPrivateHexs[0];
            // The prefix check ignores case, so "0xAB12" and "0XAB12" both become "AB12" before
            // signing.
            if (privKey.toLowerCase().startsWith("0x")) {
                privKey = privKey.substring(2);
            }
            sPrivKeyCache.put(walletId, privKey);
            buildTrxTxWithPrivKey(privKey);
            sPrivKeyCache.remove(walletId);
        });
    }

    private void buildTrxTxWithPrivKey(String privKey) {
        // The static TrxStrategyManager.shouldUseOldInt chooses the signing entry point: a
        // negative value selects the old variant. Both variants receive the same key, jsonStr and
        // callback.
        if (TrxStrategyManager.shouldUseOldInt < 0) {
            mXrpModel.buildTrxMultiSigTxWithPrivKeyOld(privKey, mTrxMsTxBean.getJsonStr(), getBuildTxJsCallback());
        } else {
            mXrpModel.buildTrxMultiSigTxWithPrivKey(privKey, mTrxMsTxBean.getJsonStr(), getBuildTxJsCallback());
        }
    }

    /**
     * Dereferences mTrxMsTxBean directly, so it must only be called after a bean has been fetched.
     */
    private String getSendAddress() {
        return mTrxMsTxBean.getToAccount();
    }

    private JsWrapperHelper.Callback getBuildTxJsCallback() {
        return (msg, result) -> {
            if (result != null && result.status == 0 && result.getData() != null) {
                int length = result.getData().length;
            }
        };
    }

    @Override
    public void trxMultiSigReturned(String hex) {
        // An empty signature is ignored, and neither single nor batch state changes.
        if (StringUtils.isEmpty(hex)) {
            return;
        }
        sig = hex;
        // Without an active batch, the signature stored in sig is confirmed at once through
        // sendTransaction. Its two null arguments are not read there.
        if (StringUtils.isEmpty(mActiveBatchMsTxIds)) {
            // 发送交易
            sendTransaction(null, null);
            return;
        }
        if (!isValidMsTxBean()) {
            return;
        }
        // The signature is filed under the ID of the bean currently loaded, so that bean must be
        // the transaction that was just signed.
        long msTxId = mTrxMsTxBean.getMsTxId();
        mBatchSigMap.put(msTxId, hex);
        if (!isBatchSignComplete()) {
            // Batch not fully signed yet, wait for the remaining signatures
            getMvpView().confirmMsTxSuccess(getOption());
            return;
        }
        // The last missing signature triggers one batch confirmation; sendTransactionBatch ignores
        // repeated triggers while a request is in flight.
        sendTransactionBatch();
    }

    @Override
    public void getTrxSameDestinationCountBeforeDate() {
        if (!isValidWallet() ||
                !isValidMsEntity()) {
            return;
        }
        MsTxEntity msTxEntity = getMvpView().getMsTxEntity();
        MultiSigEntity msEntity = getMvpView().getMsEntity();
        String extendedPublicKey = getMvpView().getWallet().getExtentedPublicKey();
        String pk = EncryptUtils.encryptMD5ToString(extendedPublicKey);
        // The multisig ID and transaction ID come from the view's transaction entity; the multisig
        // entity supplies only the coin.
        GetTrxMsSameDestinationCountBeforeDate request = new GetTrxMsSameDestinationCountBeforeDate(
                pk, msTxEntity.getMsId(),
                msTxEntity.getMsTxId());
        getCompositeDisposable()
                .add(getModelManager()
                        .getTrxSameDestinationCountBeforeDate(request, msEntity.getCoin())
                        .compose(applyScheduler())
                        .subscribeWith(new BaseSubcriber<ApiResponse<GetTrxMsSameDestinationCountBeforeDateResponse>>() {

                            @Override
                            public void onNext(
                                    ApiResponse<GetTrxMsSameDestinationCountBeforeDateResponse> t) {
                                super.onNext(t);
                                // 获取此前发送到同一目标地址的交易笔数
                                GetTrxMsSameDestinationCountBeforeDateResponse response = t.getData();
                                if (response != null) {
                                    // The count reported to the view is taken from the response.
                                    getMvpView().sameDestinationCountBeforeDateReturned(
                                            response.getCount());
                                } else {
                                    getMvpView().sameDestinationCountBeforeDateFail();
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                // Errors are ignored once the view has detached; while it is
                                // attached, network errors go to handleApiError and the rest to
                                // sameDestinationCountBeforeDateFail.
                                if (!isViewAttached()) {
                                    return;
                                }
                                if (e instanceof ANError) {
                                    ANError error = (ANError) e;
                                    handleApiError(error);
                                } else {
                                    getMvpView().sameDestinationCountBeforeDateFail();
                                }
                            }
                        }));
    }

    @Override
    public void sendTransaction(String nonce, String estimateGas) {
        // nonce and estimateGas are not read in this method; the request is built entirely from
        // the bean, sig, option and wallet.
        if (!isValidOption() ||
                !isValidWallet() ||
                !isValidMsTxBean()) {
            return;
        }
        String extendedPublicKey = getMvpView().getWallet().getExtentedPublicKey();
        String pk = EncryptUtils.encryptMD5ToString(extendedPublicKey);
        // Besides the signature, the request carries the option and the view's
        // getLfetBatchSignCount value.
        getCompositeDisposable()
                .add(getModelManager()
                        .confirmTrxMsTx(
                                new ConfirmTrxMsTxRequest(mTrxMsTxBean.getMsId(),
                                        mTrxMsTxBean.getMsTxId(),
                                        pk, sig, getOption(), getMvpView().getLfetBatchSignCount()),
                                getMvpView().getCoin())
                        .compose(applyScheduler())
                        .subscribeWith(new BaseSubcriber<ApiResponse<TrxMsTxBean>>() {

                            @Override
                            public void onNext(ApiResponse<TrxMsTxBean> t) {
                                super.onNext(t);
                                // When handleApiResponse returns true, the inherited presenter has
                                // dealt with the response, and nothing further happens here.
                                if (handleApiResponse(t)) {
                                    return;
                                }
                                if (t.isSuccess()) {
                                    // 确认成功后, 解析更新数据库中的多签交易
                                    mTrxMsTxBean = t.getData();
                                    parseAndUpdateMsTxBean();

                                    sendTxSuccess(null);
                                } else {
                                    getMvpView().confirmMsTxFail(null, getOption());
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                if (!isViewAttached()) {
                                    return;
                                }
                                if (e instanceof ANError) {
                                    ANError error = (ANError) e;
                                    handleApiError(error);
                                } else {
                                    getMvpView().confirmMsTxFail(null, getOption());
                                }
                            }
                        }));
    }

    private void sendTransactionBatch() {
        if (!isValidOption() ||
                !isValidWallet() ||
                !isValidMsEntity()
                ) {
            return;
        }
        // A confirmation is already in flight, so a second trigger is dropped.
        if (mBatchConfirming) {
            return;
        }
        if (StringUtils.isEmpty(mActiveBatchMsTxIds)) {
            return;
        }
        // An empty result means at least one ID in the batch has no signature or is malformed.
        // This is reported as failure, and the batch state is kept.
        String sigs = buildBatchSigs();
        if (StringUtils.isEmpty(sigs)) {
            getMvpView().confirmMsTxFail(null, getOption());
            return;
        }
        // Set before the request so that any trxMultiSigReturned arriving meanwhile cannot start a
        // duplicate.
        mBatchConfirming = true;
        String extendedPublicKey = getMvpView().getWallet().getExtentedPublicKey();
        String pk = EncryptUtils.encryptMD5ToString(extendedPublicKey);
        MultiSigEntity msEntity = getMvpView().getMsEntity();
        ConfirmTrxMsTxBatchRequest request = new ConfirmTrxMsTxBatchRequest(
                msEntity.getMsId(),
                mActiveBatchMsTxIds,
                pk,
                sigs,
                getOption(),
                0);
        getCompositeDisposable()
                .add(getModelManager()
                        .confirmTrxMsTxBatch(request, getMvpView().getCoin())
                        .compose(applyScheduler())
                        .subscribeWith(new BaseSubcriber<ApiResponse<List<TrxMsTxBean>>>() {

                            @Override
                            public void onNext(ApiResponse<List<TrxMsTxBean>> t) {
                                super.onNext(t);
                                if (handleApiResponse(t)) {
                                    // Only the guard is reset here. The collected signatures stay,
                                    // so a later complete trxMultiSigReturned can send the batch
                                    // again.
                                    mBatchConfirming = false;
                                    return;
                                }
                                if (t.isSuccess()) {
                                    List<TrxMsTxBean> list = t.getData();
                                    // The expected count comes from the ID list and is compared
                                    // with the number of beans returned. Example: three IDs with
                                    // two beans returned gives the partial-success message, and
                                    // the batch is cleared either way.
                                    int expected = getBatchSize(mActiveBatchMsTxIds);
                                    int returned = list == null ? 0 : list.size();
                                    if (returned > 0) {
                                        // Returned beans are cached and persisted before the
                                        // outcome is reported.
                                        updateBatchMsTxBeans(list);
                                        if (returned == expected) {
                                            getMvpView().confirmMsTxSuccess(getOption());
                                            clearActiveBatch();
                                        } else {
                                            // Only some txs were signed successfully. Ask user to
                                            // refresh and verify the remaining unsigned txs.
                                            clearActiveBatch();
                                            getMvpView().confirmMsTxFail(
                                                    "Only some transactions were signed successfully. Please refresh and check the results.",
                                                    getOption());
                                        }
                                    } else {
                                        clearActiveBatch();
                                        getMvpView().confirmMsTxFail(null, getOption());
                                    }
                                } else {
                                    clearActiveBatch();
                                    getMvpView().confirmMsTxFail(null, getOption());
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                // Cleared before the view check, so batch state is reset even when
                                // the view has already detached.
                                clearActiveBatch();
                                if (!isViewAttached()) {
                                    return;
                                }
                                if (e instanceof ANError) {
                                    ANError error = (ANError) e;
                                    handleApiError(error);
                                } else {
                                    getMvpView().confirmMsTxFail(null, getOption());
                                }
                            }
                        }));
    }

    /**
     * Null items are dropped. Each bean is cached and then written to the database one after
     * another through concatMap; the results are not reported to the view.
     */
    private void updateBatchMsTxBeans(List<TrxMsTxBean> list) {
        if (list == null || list.size() == 0) {
            return;
        }
        getCompositeDisposable()
                .add(Observable.fromIterable(list)
                        .filter(item -> item != null)
                        .doOnNext(item -> mBatchTrxMsTxBeanMap.put(item.getMsTxId(), item))
                        .map(item -> getModelManager().mapTrxMsTxBean2MsTxEntity(
                                getWallet(), item))
                        .concatMap(msTxEntity -> getModelManager()
                                .updateMsTxEntity(msTxEntity))
                        .compose(applyScheduler())
                        .subscribeWith(new BaseSubcriber<Boolean>() {
                            @Override
                            public void onNext(Boolean t) {
                                super.onNext(t);
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                            }
                        }));
    }

    private boolean isValidJsonStr() {
        // This is the gate for signing: a fetched bean with a non-empty payload.
        return mTrxMsTxBean != null && StringUtils.isNotEmpty(mTrxMsTxBean.getJsonStr());
    }

    private boolean isValidSig() {
        return StringUtils.isNotEmpty(sig);
    }

    /**
     * Besides testing the value, this reports sendTxFail(null) when the destination is empty. It
     * dereferences mTrxMsTxBean through getSendAddress, so a bean must already be loaded.
     */
    public boolean isValidSendAddress() {
        if (StringUtils.isEmpty(getSendAddress())) {
            sendTxFail(null);
            return false;
        }
        return true;
    }

    private boolean isValidMsTxBean() {
        return mTrxMsTxBean != null;
    }
}
