/*
 * Sends a batch of multisig transfers for the view's wallet one item at a time, tracking the
 * current position in mIndex. onPwdConfirmed starts at item zero, and processCurrent sends each
 * item down one of two paths. Non-TRX items fetch a base nonce once, sign through the EVM JS
 * helper and initiate on the server. TRX items pass a balance and fee check, get a transaction
 * JSON built, re-enter through txJsonForInitiateTx, are signed with a cached derived key, and are
 * initiated in trxMultiSigReturned. Each accepted item is stored locally before advance moves on.
 * The first failure reports its 1-based position through batchInitiateFail and the batch stops;
 * finishing posts ParsedMsTxSuccessEvent and reports success.
 */
package com.brarenia.www.ui.batch;

import com.androidnetworking.error.ANError;
import com.brarenia.www.common.base.model.js.JsWrapperHelper;
import com.brarenia.www.common.base.model.network.api.ApiResponse;
import com.brarenia.www.common.base.presenter.ModelPresenter;
import com.brarenia.www.common.di.scope.PerActivity;
import com.brarenia.www.common.rx.BaseSubcriber;
import com.brarenia.www.common.rx.SchedulerProvider;
import com.brarenia.www.common.utils.ListUtils;
import com.brarenia.www.common.utils.StringUtils;
import com.brarenia.www.model.coin.CoinModel;
import com.brarenia.www.model.coin.db.entity.Coin;
import com.brarenia.www.model.coin.utils.CoinConstants;
import com.brarenia.www.model.coin.utils.CoinType;
import com.brarenia.www.model.crypto.EncryptUtils;
import com.brarenia.www.model.eth.EthModel;
import com.brarenia.www.model.eventbus.ParsedMsTxSuccessEvent;
import com.brarenia.www.model.multisig.MultiSigModel;
import com.brarenia.www.model.multisig.db.entity.MultiSigEntity;
import com.brarenia.www.model.multisig.network.entity.EthMsTxBean;
import com.brarenia.www.model.multisig.network.entity.GetEthMsNonceRequest;
import com.brarenia.www.model.multisig.network.entity.GetEthMsNonceResponse;
import com.brarenia.www.model.multisig.network.entity.GetTrxMsAccountPermissionUpdate;
import com.brarenia.www.model.multisig.network.entity.GetTrxMsAccountPermissionUpdateResponse;
import com.brarenia.www.model.multisig.network.entity.InitiateEthMsTxRequest;
import com.brarenia.www.model.multisig.network.entity.InitiateTrxMsTxRequest;
import com.brarenia.www.model.multisig.network.entity.TrxMsTxBean;
import com.brarenia.www.model.strategy.trx.TrxStrategyManager;
import com.brarenia.www.model.wallet.db.entity.Wallet;
import com.brarenia.www.model.xrp.XrpModel;
import com.brarenia.www.model.xrp.network.entity.GetAccountInfoRequest;
import com.brarenia.www.model.xrp.network.entity.GetTrxStakingV20InfoResponse;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

/**
 * 批量发起多签交易：逐笔处理（nonce/签名/发起/入库）。
 * <p>
 * 任一笔失败 → 回调失败并停止。
 */
@PerActivity
public class BatchInitiatePresenter<M extends MultiSigModel, V extends BatchInitiateMvpView>
        extends ModelPresenter<M, V> implements BatchInitiateMvpPresenter<M, V> {

    /**
     * TRX 发起时追加到备注末尾的后缀。
     */
    private static final String BR_POSTFIX = "***BR***";

    /**
     * Used only to look up the raw coin record by the multisig entity's local coin id, which
     * decides the token contract and ercType for EVM signing.
     */
    @Inject
    CoinModel mCoinModel;
    /**
     * Supplies the EVM multisig signing calls and the seed-to-private-key derivation used for TRX
     * signing.
     */
    @Inject
    EthModel mEthModel;
    /**
     * Supplies the TRX prepay info request, the JS build of the raw TRX transaction JSON and the
     * TRX multisig signing calls.
     */
    @Inject
    XrpModel mXrpModel;

    /**
     * Zero-based position of the item being processed in the view's batch list; every callback
     * reads it, and failures report it as mIndex + 1.
     */
    private int mIndex;
    /** EVM 各笔 nonce = 基准 nonce + 笔序号。 */
    private long mEvmBaseNonce;
    /**
     * Set once the first nonce request succeeds, so later EVM items reuse mEvmBaseNonce instead of
     * asking the server again.
     */
    private boolean mEvmNonceFetched;
    /** TRX 签名私钥（hex，无 0x 前缀）。 */
    private String mTrxPrivKeyHex;
    /** 当前 TRX 待签原始 json（发起时回传）。 */
    private String mPendingTrxJson;

    /**
     * Constructor injection supplies the model, schedulers and disposable container; the three
     * coin, EVM and XRP models are field-injected.
     */
    @Inject
    public BatchInitiatePresenter(M model, SchedulerProvider schedulerProvider,
                                  CompositeDisposable compositeDisposable) {
        super(model, schedulerProvider, compositeDisposable);
    }

    @Override
    public void startBatch() {
        // With no wallet the view gets getWalletFail and no batch state is touched.
        if (!isValidWallet()) {
            return;
        }
        // Clears the cursor and caches; -1 marks the base nonce as not yet known, and a null key
        // forces a fresh derivation on the first TRX item.
        mIndex = 0;
        mEvmNonceFetched = false;
        mEvmBaseNonce = -1;
        mTrxPrivKeyHex = null;
    }

    @Override
    public void loadTrxPrepayInfo() {
        if (!isValidWallet()) {
            return;
        }
        // 取 TRX 预付信息并回调给视图
        String extendedPublickeyMd5 = EncryptUtils
                .encryptMD5ToString(getMvpView().getWallet().getExtentedPublicKey());
        // The request is keyed only by the MD5 of the wallet's extended public key; the other
        // three fields are null or empty.
        getCompositeDisposable().add(
                mXrpModel.getTrxStakingV20Info(
                        new GetAccountInfoRequest(null, null, extendedPublickeyMd5, ""))
                        .compose(applyScheduler())
                        .subscribeWith(new BaseSubcriber<ApiResponse<GetTrxStakingV20InfoResponse>>() {
                            @Override
                            public void onNext(ApiResponse<GetTrxStakingV20InfoResponse> response) {
                                super.onNext(response);
                                if (!isViewAttached()) {
                                    return;
                                }
                                // Only a successful response with data reaches the view, as the
                                // TRX total and the TRX per transaction; any other reply is
                                // dropped silently.
                                if (response != null && response.isSuccess() && response.getData() != null) {
                                    GetTrxStakingV20InfoResponse data = response.getData();
                                    getMvpView().onTrxPrepayInfo(data.getTrxValue(), data.getTrxPerTx());
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                // Errors go only to the base subscriber, so the view gets no
                                // prepay callback on failure.
                                super.onError(e);
                            }
                        }));
    }

    @Override
    public void onPwdConfirmed() {
        if (!isValidWallet()) {
            return;
        }
        // An empty or null list fails with position 0, which sets it apart from per-item failures,
        // since those are always 1-based.
        if (ListUtils.isEmpty(getMvpView().getBatchTxList())) {
            getMvpView().batchInitiateFail(0, null);
            return;
        }
        // Only the cursor restarts here; the cached nonce and TRX key are cleared only by
        // startBatch.
        mIndex = 0;
        processCurrent();
    }

    // ========================= 核心编排骨架 =========================

    /**
     * 处理当前待发起笔（{@link #mIndex}）；越界则全部成功。
     */
    private void processCurrent() {
        // The list is read from the view again on every step, so the view decides which items
        // exist each time the batch moves.
        List<BatchTx> txList = getMvpView().getBatchTxList();
        // With three items, advance after the third leaves mIndex at 3, which equals the size, so
        // the batch completes here.
        if (txList == null || mIndex >= txList.size()) {
            // 全部笔发起成功 → 发送事件并回调成功
            EventBus.getDefault().post(new ParsedMsTxSuccessEvent(getMvpView().getWallet()));
            getMvpView().batchInitiateSuccess();
            return;
        }
        // Progress is 1-based; at mIndex 1 of a five-item list the view shows 2 of 5.
        getMvpView().showBatchProgress(mIndex + 1, txList.size());
        BatchTx tx = txList.get(mIndex);
        Coin coin = getMvpView().getCoinFor(tx);
        // An item with no resolvable coin stops the batch at its 1-based position.
        if (coin == null) {
            getMvpView().batchInitiateFail(mIndex + 1, null);
            return;
        }
        CoinType coinType = coin.getCoinType();
        // 按笔的币种分支：
        if (CoinType.isTrxorTrc20(coin)) {
            processTrx(tx); // TRX：取权限 → buildTrxTxJson → 签名(signTrx) → 发起
        } else {
            processEvm(tx); // 其他：EVM 链路
        }
    }

    /**
     * 当前笔处理完成后推进到下一笔。
     */
    private void advance() {
        // Called only after an item's local insert finishes, so items are strictly sequential; the
        // next item's work starts inside that completion callback.
        mIndex++;
        processCurrent();
    }

    // ========================= EVM 链路（nonce 批量 → 逐笔签名发起） =========================

    /**
     * EVM：确保已取一次基准 nonce（nonce_i = base+i），再为当前笔签名并发起。
     */
    private void processEvm(BatchTx tx) {
        // The nonce is fetched once per batch, using the multisig entity of the first item to
        // reach this branch.
        if (!mEvmNonceFetched) {
            MultiSigEntity msEntity = getMvpView().getMsEntityFor(tx);
            if (msEntity == null) {
                getMvpView().batchInitiateFail(mIndex + 1, null);
                return;
            }
            String extendedPublickeyMd5 = EncryptUtils
                    .encryptMD5ToString(getMvpView().getWallet().getExtentedPublicKey());
            // The nonce request is keyed by the multisig id and the MD5 of the extended public
            // key, and is routed by the entity's coin.
            getCompositeDisposable().add(
                    getModelManager()
                            .getEthMsNonce(
                                    new GetEthMsNonceRequest(msEntity.getMsId(),
                                            extendedPublickeyMd5), msEntity.getCoin())
                            .compose(applyScheduler())
                            .subscribeWith(new BaseSubcriber<ApiResponse<GetEthMsNonceResponse>>() {
                                @Override
                                public void onNext(ApiResponse<GetEthMsNonceResponse> response) {
                                    super.onNext(response);
                                    // When handleApiResponse returns true the reply counts as an
                                    // error and the batch stops at this item.
                                    if (handleApiResponse(response)) {
                                        getMvpView().batchInitiateFail(mIndex + 1, null);
                                        return;
                                    }
                                    GetEthMsNonceResponse data = response.getData();
                                    // A missing body or a negative nonce counts as a failure, so
                                    // only a base of zero or more is cached.
                                    if (data == null || data.getNonce() < 0) {
                                        getMvpView().batchInitiateFail(mIndex + 1, null);
                                    } else {
                                        // The base is stored before signing so later items skip
                                        // the request; with base 17, the item at mIndex 2 signs
                                        // with nonce 19.
                                        mEvmBaseNonce = data.getNonce();
                                        mEvmNonceFetched = true;
                                        buildAndInitiateEvm(tx, mEvmBaseNonce + mIndex);
                                    }
                                }

                                @Override
                                public void onError(Throwable e) {
                                    super.onError(e);
                                    // If the view has gone, the failure is neither handled nor
                                    // reported.
                                    if (!isViewAttached()) {
                                        return;
                                    }
                                    if (e instanceof ANError) {
                                        handleApiError((ANError) e);
                                    }
                                    getMvpView().batchInitiateFail(mIndex + 1, null);
                                }
                            }));
        } else {
            // The offset is the item's position in the whole list, so item 4 after a base of 10
            // uses 14.
            buildAndInitiateEvm(tx, mEvmBaseNonce + mIndex);
        }
    }

    /**
     * EVM：签名（generateMultiSigBySeedHex*，按 version 分支）后进入发起。
     */
    private void buildAndInitiateEvm(BatchTx tx, long nonce) {
        // Entity and coin are read from the view again, since this also runs from an async
        // callback.
        MultiSigEntity msEntity = getMvpView().getMsEntityFor(tx);
        Coin coin = getMvpView().getCoinFor(tx);
        if (msEntity == null || coin == null) {
            getMvpView().batchInitiateFail(mIndex + 1, null);
            return;
        }
        Wallet wallet = getMvpView().getWallet();
        // The display amount is turned into the chain's base-unit balance string for the coin
        // before signing.
        String amountBalance = StringUtils.amount2Balance(coin, tx.getAmount());
        String toAddress = tx.getAddress();
        // The token decision uses the raw coin stored for the multisig entity, not the coin the
        // view maps to the item.
        Coin rawCoin = mCoinModel.getCoinRawById(msEntity.getLocalCoinId());
        // Native coin transfers keep the zero address and ercType 0; only the listed token types
        // replace them.
        String contractAddress = "0x0000000000000000000000000000000000000000";
        int ercType = 0;
        if (rawCoin != null && (rawCoin.getCoinType() == CoinType.ERC20
                || rawCoin.getCoinType() == CoinType.BSC20
                || rawCoin.getCoinType() == CoinType.ARB20
                || rawCoin.getCoinType() == CoinType.OP20
                || rawCoin.getCoinType() == CoinType.BASE20
                || rawCoin.getCoinType() == CoinType.AVAX20)) {
            // The contract address is lowercased before it goes to the signing JS.
            contractAddress = rawCoin.getContractAddress().toLowerCase();
            ercType = rawCoin.getErcType();
        }
        JsWrapperHelper.Callback cb = (callbackId, result) -> {
            // Success needs status 0 and at least three entries; anything else fails the item with
            // the helper's message, or null if there is no result.
            if (result != null && result.status == 0 && result.getData() != null
                    && result.getData().length >= 3) {
                // data[0]=version, data[1]、data[2] 为签名结果
                int version = Integer.parseInt(result.getData()[0]);
                // The version returned by the JS is passed to the server with the two signature
                // parts.
                initiateEvm(tx, nonce, result.getData()[1], result.getData()[2], version);
            } else {
                String msg = result != null ? result.getMessage() : null;
                getMvpView().batchInitiateFail(mIndex + 1, msg);
            }
        };
        // 按多签合约版本调用对应的签名 JS
        if (CoinConstants.isForceChainIdMsVersion(msEntity.getVersion())) {
            // The force-chain-id check runs first, so it wins over the numeric ranges; otherwise
            // version 7 uses V3, version 4 uses V2, and version 2 or null uses the oldest call.
            mEthModel.generateMultiSigBySeedHexV4(msEntity.getAddress(),
                    contractAddress, ercType, toAddress, amountBalance, nonce,
                    CoinType.getChainId(coin.getCoinType()),
                    wallet.getSeedHex(), cb);
        } else if (msEntity.getVersion() != null && msEntity.getVersion() >= 6) {
            mEthModel.generateMultiSigBySeedHexV3(msEntity.getAddress(),
                    contractAddress, ercType, toAddress, amountBalance, nonce,
                    CoinType.getChainId(coin.getCoinType()),
                    wallet.getSeedHex(), cb);
        } else if (msEntity.getVersion() != null && msEntity.getVersion() >= 3) {
            mEthModel.generateMultiSigBySeedHexV2(msEntity.getAddress(),
                    contractAddress,
                    toAddress, amountBalance, nonce,
                    CoinType.getChainId(coin.getCoinType()),
                    wallet.getSeedHex(), cb);
        } else {
            // The oldest signing call takes the nonce first and gets no contract, ercType or chain
            // id.
            mEthModel.generateMultiSigBySeedHex(
                    nonce,
                    msEntity.getAddress(),
                    amountBalance, toAddress, wallet.getSeedHex(), cb);
        }
    }

    /**
     * EVM：上报签名发起交易（含本笔 nonce 与 version），成功后入库并推进下一笔。
     */
    private void initiateEvm(BatchTx tx, long nonce, String r, String s, int version) {
        MultiSigEntity msEntity = getMvpView().getMsEntityFor(tx);
        Coin coin = getMvpView().getCoinFor(tx);
        if (msEntity == null || coin == null) {
            getMvpView().batchInitiateFail(mIndex + 1, null);
            return;
        }
        String extendedPublickeyMd5 = EncryptUtils
                .encryptMD5ToString(getMvpView().getWallet().getExtentedPublicKey());
        // The amount is converted to base units here and sent as hex through ten2Hex.
        String amount = StringUtils.amount2Balance(coin, tx.getAmount());
        // A null remark is sent as an empty memo.
        String memo = tx.getRemark() == null ? "" : tx.getRemark();
        // The request carries the item's nonce and the signature version, so the server gets
        // exactly what was signed.
        getCompositeDisposable().add(
                getModelManager().initiateEthMsTx(
                        new InitiateEthMsTxRequest(extendedPublickeyMd5, msEntity.getMsId(),
                                "", tx.getAddress(), StringUtils.ten2Hex(amount), r, s, version,
                                memo, nonce, 21), msEntity.getCoin())
                        .compose(applyScheduler())
                        .subscribeWith(new BaseSubcriber<ApiResponse<EthMsTxBean>>() {
                            @Override
                            public void onNext(ApiResponse<EthMsTxBean> response) {
                                super.onNext(response);
                                if (handleApiResponse(response)) {
                                    getMvpView().batchInitiateFail(mIndex + 1, null);
                                    return;
                                }
                                // Success needs both a success flag and a body; otherwise the
                                // server's message is passed to the view.
                                if (response.isSuccess() && response.getData() != null) {
                                    persistEthAndAdvance(response.getData(),
                                            msCoinTypeFor(tx));
                                } else {
                                    getMvpView().batchInitiateFail(mIndex + 1, response.getMessage());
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
                                }
                                getMvpView().batchInitiateFail(mIndex + 1, null);
                            }
                        }));
    }

    // ========================= TRX 链路 =========================

    /**
     * TRX：先取账户权限与费用信息，校验通过后取 txJson → 签名 → 发起。
     */
    private void processTrx(BatchTx tx) {
        // Before any signing, the server returns the multisig account's balance and fee figures
        // for this transfer.
        MultiSigEntity msEntity = getMvpView().getMsEntityFor(tx);
        Coin coin = getMvpView().getCoinFor(tx);
        if (msEntity == null || coin == null) {
            getMvpView().batchInitiateFail(mIndex + 1, null);
            return;
        }
        String extendedPublickeyMd5 = EncryptUtils
                .encryptMD5ToString(getMvpView().getWallet().getExtentedPublicKey());
        String msAddress = msEntity.getAddress();
        String address = tx.getAddress();
        // Only TRC20 coins send a contract address; native TRX sends an empty string.
        String contractAddress = coin.getCoinType() == CoinType.TRC20 ? coin.getContractAddress() : "";
        getCompositeDisposable().add(
                getModelManager().getTrxAccountPermissionUpdate(
                        new GetTrxMsAccountPermissionUpdate(msEntity.getMsId(), extendedPublickeyMd5,
                                msAddress, address, contractAddress), msEntity.getCoin())
                        .compose(applyScheduler())
                        .subscribeWith(new BaseSubcriber<ApiResponse<GetTrxMsAccountPermissionUpdateResponse>>() {
                            @Override
                            public void onNext(ApiResponse<GetTrxMsAccountPermissionUpdateResponse> response) {
                                super.onNext(response);
                                if (handleApiResponse(response)) {
                                    getMvpView().batchInitiateFail(mIndex + 1, null);
                                    return;
                                }
                                // A missing body fails the item, because the balance and fee
                                // checks cannot run.
                                GetTrxMsAccountPermissionUpdateResponse data = response.getData();
                                if (data == null) {
                                    getMvpView().batchInitiateFail(mIndex + 1, null);
                                    return;
                                }
                                // 可发起校验：
                                //   1) balance < 2 TRX(2_000_000 SUN)：直接失败
                                //   2) trxFeeValue >= 3 TRX(3_000_000 SUN) 且 trxFeeValue > trxFeeForLeasing
                                //      且 trxFeeForLeasing > trxPrepayValue：提示预付不足
                                //   均不满足时才往下发起
                                long balance = 0L;
                                // A balance that is not a valid long counts as 0, so it always
                                // fails the next check.
                                try {
                                    balance = Long.parseLong(data.getBalance());
                                } catch (Exception ignore) {
                                    balance = 0L;
                                }
                                // A balance of 1500000 SUN is below 2000000 and fails the item.
                                if (balance < 2000000L) {
                                    getMvpView().batchInitiateFail(mIndex + 1, null);
                                    return;
                                }
                                // With fee 3500000, leasing fee 3200000 and prepay 1000000, all
                                // three conditions hold and the view is told the prepay is not
                                // enough.
                                if (data.getTrxFeeValue() >= 3000000L
                                        && data.getTrxFeeValue() > data.getTrxFeeForLeasing()
                                        && data.getTrxFeeForLeasing() > data.getTrxPrepayValue()) {
                                    // This stops the batch without batchInitiateFail; nothing
                                    // advances until the view acts.
                                    getMvpView().showTrxPrepayNotEnough(data.getTrxFeeValue(), data.getTrxFeeForLeasing());
                                    return;
                                }
                                // 校验通过后才取 txJson
                                buildTrxTxJson(tx);
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                if (!isViewAttached()) {
                                    return;
                                }
                                if (e instanceof ANError) {
                                    handleApiError((ANError) e);
                                }
                                getMvpView().batchInitiateFail(mIndex + 1, null);
                            }
                        }));
    }

    /**
     * TRX：调用 JS 构造原始待签 txJson。
     */
    private void buildTrxTxJson(BatchTx tx) {
        // Entity and coin are checked again, since this runs from the permission callback.
        MultiSigEntity msEntity = getMvpView().getMsEntityFor(tx);
        Coin coin = getMvpView().getCoinFor(tx);
        if (msEntity == null || coin == null) {
            getMvpView().batchInitiateFail(mIndex + 1, null);
            return;
        }
        // resType is 0 for native TRX, and 1 or 2 for TRC20 coins, depending on isTRC10.
        int resType = 0;
        if (coin.getCoinType() == CoinType.TRC20) {
            resType = coin.isTRC10() ? 1 : 2;
        }
        String amountBalance = StringUtils.amount2Balance(coin, tx.getAmount());
        // The callback given here does nothing; the batch resumes only when txJsonForInitiateTx
        // receives the built JSON.
        mXrpModel.getTrxTxJson(msEntity.getAddress(), tx.getAddress(), amountBalance,
                coin.getContractAddress(), resType, "", msEntity.isEnterpriseMultiSig(),
                (callbackId, result) -> {
                    // 结果不在此处理
                });
    }

    @Override
    public void txJsonForInitiateTx(String txJson) {
        // An empty JSON fails the current item.
        if (StringUtils.isEmpty(txJson)) {
            getMvpView().batchInitiateFail(mIndex + 1, null);
            return;
        }
        List<BatchTx> txList = getMvpView().getBatchTxList();
        // If the cursor is already past the list, the JSON is ignored with no callback.
        if (txList == null || mIndex >= txList.size()) {
            return;
        }
        BatchTx tx = txList.get(mIndex);
        // The raw JSON is kept so trxMultiSigReturned can send it with the signature.
        mPendingTrxJson = txJson;
        Wallet wallet = getMvpView().getWallet();
        // The key is derived once and reused for every later TRX item until startBatch clears it.
        if (StringUtils.isNotEmpty(mTrxPrivKeyHex)) {
            signTrx(txJson);
        } else {
            // The key is derived from the wallet seed at index 0.
            mEthModel.seedHexToPrivateHex(wallet.getSeedHex(), 0L, (cbId, result) -> {
                if (result != null && result.status == 0 &&
                        result.getData() != null && result.getData().length != 0) {
                    String privHex = result.getData()[0];
                    // Any 0x prefix is stripped, so the cached key is plain hex.
                    if (privHex.toLowerCase().startsWith("0x")) {
                        privHex = privHex.substring(2);
                    }
                    mTrxPrivKeyHex = privHex;
                    signTrx(txJson);
                } else {
                    // 取私钥失败
                    getMvpView().batchInitiateFail(mIndex + 1, null);
                }
            });
        }
    }

    /**
     * TRX：用私钥对 txJson 做多签签名，结果不在此处理。
     */
    private void signTrx(String txJson) {
        // The shared TrxStrategyManager flag picks the older signing call when below zero; both
        // callbacks are empty and the signature returns through trxMultiSigReturned.
        if (TrxStrategyManager.shouldUseOldInt < 0) {
            mXrpModel.buildTrxMultiSigTxWithPrivKeyOld(mTrxPrivKeyHex, txJson, (callbackId, result) -> {
            });
        } else {
            mXrpModel.buildTrxMultiSigTxWithPrivKey(mTrxPrivKeyHex, txJson, (callbackId, result) -> {
            });
        }
    }

    @Override
    public void trxMultiSigReturned(String signResult) {
        // An empty signature fails the current item.
        if (StringUtils.isEmpty(signResult)) {
            getMvpView().batchInitiateFail(mIndex + 1, null);
            return;
        }
        List<BatchTx> txList = getMvpView().getBatchTxList();
        // A signature arriving after the cursor has passed the list end is ignored.
        if (txList == null || mIndex >= txList.size()) {
            return;
        }
        BatchTx tx = txList.get(mIndex);
        MultiSigEntity msEntity = getMvpView().getMsEntityFor(tx);
        Coin coin = getMvpView().getCoinFor(tx);
        if (msEntity == null || coin == null) {
            getMvpView().batchInitiateFail(mIndex + 1, null);
            return;
        }
        String extendedPublickeyMd5 = EncryptUtils
                .encryptMD5ToString(getMvpView().getWallet().getExtentedPublicKey());
        String sign = signResult;
        String amount = StringUtils.amount2Balance(coin, tx.getAmount());
        // A null remark becomes just the postfix, and a remark "rent" becomes "rent***BR***".
        String memo = tx.getRemark() == null ? "" : tx.getRemark();
        // 备注末尾追加标记
        memo += BR_POSTFIX;
        // The request sends the pending raw JSON together with its signature, so the JSON must be
        // the one that was signed.
        getCompositeDisposable().add(
                getModelManager().initiateTrxMsTx(
                        new InitiateTrxMsTxRequest(extendedPublickeyMd5, msEntity.getMsId(),
                                "", tx.getAddress(),
                                amount, mPendingTrxJson, sign, memo),
                        msEntity.getCoin())
                        .compose(applyScheduler())
                        .subscribeWith(new BaseSubcriber<ApiResponse<TrxMsTxBean>>() {
                            @Override
                            public void onNext(ApiResponse<TrxMsTxBean> response) {
                                super.onNext(response);
                                if (handleApiResponse(response)) {
                                    getMvpView().batchInitiateFail(mIndex + 1, null);
                                    return;
                                }
                                if (response.isSuccess() && response.getData() != null) {
                                    // The pending JSON is cleared only on acceptance, then the
                                    // item is stored and the batch advances.
                                    mPendingTrxJson = null;
                                    persistTrxAndAdvance(response.getData());
                                } else {
                                    getMvpView().batchInitiateFail(mIndex + 1, response.getMessage());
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
                                }
                                getMvpView().batchInitiateFail(mIndex + 1, null);
                            }
                        }));
    }

    /** 当前笔的 CoinType（无 Coin 时为 null）。 */
    private CoinType msCoinTypeFor(BatchTx tx) {
        // The coin is looked up again from the view; the result is null when the view has no coin
        // for the item.
        Coin coin = getMvpView().getCoinFor(tx);
        return coin != null ? coin.getCoinType() : null;
    }

    // ========================= 入库并推进（各笔独立持久化） =========================

    private void persistEthAndAdvance(EthMsTxBean bean, CoinType coinType) {
        // A null bean skips storage and moves straight to the next item.
        if (bean == null) {
            advance();
            return;
        }
        // 入库前将 timestamp 置 0
        bean.setTimestamp(0L);
        Wallet wallet = getMvpView().getWallet();
        // The bean is mapped to a local entity with the wallet and coin type, then inserted;
        // concatMap keeps the insert after the mapping.
        getCompositeDisposable().add(
                Observable.just(bean)
                        .map(b -> getModelManager().mapEthMsTxBean2MsTxEntity(wallet, b, coinType))
                        .concatMap(e -> getModelManager().insertMsTxEntity(e))
                        .compose(applyScheduler())
                        .subscribeWith(new BaseSubcriber<Long>() {
                            @Override
                            public void onNext(Long aLong) {
                                super.onNext(aLong);
                                if (!isViewAttached()) {
                                    return;
                                }
                                // The inserted row id is not used; success just moves on to the
                                // next item.
                                advance();
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                if (!isViewAttached()) {
                                    return;
                                }
                                // A failed local insert still advances, because the server has
                                // already accepted the transaction; only a detached view stops the
                                // batch.
                                advance();
                            }
                        }));
    }

    private void persistTrxAndAdvance(TrxMsTxBean bean) {
        // Same rule as the EVM path: a null bean advances without storing anything.
        if (bean == null) {
            advance();
            return;
        }
        // 入库前将 timestamp 置 0
        bean.setTimestamp(0L);
        Wallet wallet = getMvpView().getWallet();
        // The TRX mapping takes only the wallet and bean, with no coin type.
        getCompositeDisposable().add(
                Observable.just(bean)
                        .map(b -> getModelManager().mapTrxMsTxBean2MsTxEntity(wallet, b))
                        .concatMap(e -> getModelManager().insertMsTxEntity(e))
                        .compose(applyScheduler())
                        .subscribeWith(new BaseSubcriber<Long>() {
                            @Override
                            public void onNext(Long aLong) {
                                super.onNext(aLong);
                                if (!isViewAttached()) {
                                    return;
                                }
                                advance();
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                if (!isViewAttached()) {
                                    return;
                                }
                                // Insert errors advance like successes, so local storage never
                                // fails the batch.
                                advance();
                            }
                        }));
    }

    // ========================= 校验 =========================

    /**
     * wallet 是否有效：为空则回调获取失败。
     */
    private boolean isValidWallet() {
        // Every public entry calls this first, so a missing wallet is reported once through
        // getWalletFail and nothing else runs.
        if (getMvpView().getWallet() == null) {
            getMvpView().getWalletFail();
            return false;
        }
        return true;
    }
}
