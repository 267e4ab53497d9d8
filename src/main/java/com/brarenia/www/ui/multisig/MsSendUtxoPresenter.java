/*
 * Builds, signs and submits a spending proposal from a multisig UTXO account, on top of the
 * single-signer UTXO send flow it extends. prepare first fetches the multisig details into
 * mMultiSigBean, and only then hands control to the parent's preparation. requestListUnspent loads
 * spendable outputs and a fee choice for the view. Signing runs through a JS callback that stores
 * the signature array in mSigList and then calls sendTransaction, which posts inputs, outputs and
 * signatures to the multisig service and saves the returned record locally before reporting to the
 * view. mMultiSigBean and mSigList are shared across these steps and are cleared by
 * resetSendParams.
 */
package com.brarenia.www.ui.multisig;

import com.androidnetworking.error.ANError;
import com.brarenia.www.common.base.model.js.JsWrapperHelper;
import com.brarenia.www.common.base.model.network.api.ApiResponse;
import com.brarenia.www.common.di.scope.PerActivity;
import com.brarenia.www.common.rx.BaseSubcriber;
import com.brarenia.www.common.rx.SchedulerProvider;
import com.brarenia.www.common.utils.JsonUtils;
import com.brarenia.www.common.utils.ListUtils;
import com.brarenia.www.common.utils.StringUtils;
import com.brarenia.www.model.btc.BtcModel;
import com.brarenia.www.model.btc.db.entity.FeesBean;
import com.brarenia.www.model.btc.js.entity.Transaction;
import com.brarenia.www.model.btc.network.entity.GetTxElementResponse;
import com.brarenia.www.model.coin.CoinModel;
import com.brarenia.www.model.coin.utils.CoinType;
import com.brarenia.www.model.crypto.EncryptUtils;
import com.brarenia.www.model.eventbus.ParsedMsTxSuccessEvent;
import com.brarenia.www.model.multisig.MultiSigModel;
import com.brarenia.www.model.multisig.db.entity.MultiSigEntity;
import com.brarenia.www.model.multisig.network.entity.GetMsInfoRequest;
import com.brarenia.www.model.multisig.network.entity.GetUtxoMsTxElementRequest;
import com.brarenia.www.model.multisig.network.entity.InitiateUtxoMsTxRequest;
import com.brarenia.www.model.multisig.network.entity.MultiSigBean;
import com.brarenia.www.model.multisig.network.entity.OwnersBean;
import com.brarenia.www.model.multisig.network.entity.UtxoMsTxBean;
import com.brarenia.www.model.strategy.base.utxo.UtxoCoinStrategy;
import com.brarenia.www.model.wallet.db.entity.Wallet;
import com.brarenia.www.model.xrp.XrpModel;
import com.brarenia.www.ui.main.send.SendMultiItem;
import com.brarenia.www.ui.main.send.utxo.UtxoSendConfirmPresenter;
import com.brarenia.www.ui.widget.dialog.select.GeneralIntLevel;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Presenter for the multisig UTXO send screen. It reuses the parent's transaction building and
 * overrides the steps that differ for multisig: size and fee estimation, the offline signing
 * payload, signing with owner order and redeem script, and submission to the multisig service.
 */
@PerActivity
public class MsSendUtxoPresenter<M extends BtcModel, V extends MsSendUtxoMvpView>
        extends UtxoSendConfirmPresenter<M, V>
        implements MsSendUtxoMvpPresenter<M, V> {

    private static final String TAG = "MsSendUtxoPresenter";

    /**
     * Model for the multisig service calls and for local multisig transaction storage; every
     * network and database step here goes through it.
     */
    @Inject
    MultiSigModel mMultiSigModel;

    /**
     * Used only for the signing path that buildTxBySeedHex chooses for a BTC account whose address
     * starts with "3".
     */
    @Inject
    XrpModel mXrpModel;

    @Inject
    CoinModel mCoinModel;
    // 多签信息
    private MultiSigBean mMultiSigBean;
    // 签名列表
    private String[] mSigList;

    /**
     * Injected constructor. The model, scheduler provider and disposable container go straight to
     * the parent, and the model fields are filled by field injection.
     */
    @Inject
    public MsSendUtxoPresenter(M model, SchedulerProvider schedulerProvider,
                               CompositeDisposable compositeDisposable) {
        super(model, schedulerProvider, compositeDisposable);
    }

    /**
     * Asks the multisig service for this account's spendable outputs and fee options and passes
     * them to the view. The request carries the account id, the isSendBestValue flag and an MD5
     * hash of the wallet's extended public key rather than the key itself. No request is made if
     * the wallet, public key, multisig entity or coin check fails; isValidMsEntity also tells the
     * view when the entity is missing.
     */
    @Override
    public void requestListUnspent(boolean isSendBestValue) {
        if (!isValidWallet() || !isValidPublicKey()
                || !isValidMsEntity()
                || !isValidCoin()) {
            return;
        }
        String extendedPublicKey = EncryptUtils.encryptMD5ToString(
                getMvpView().getWallet().getExtentedPublicKey());
        MultiSigEntity msEntity = getMvpView().getMsEntity();
        getCompositeDisposable()
                .add(mMultiSigModel.getUtxoMsTxElement(new GetUtxoMsTxElementRequest(msEntity.getMsId(),
                        extendedPublicKey, isSendBestValue),
                        getMvpView().getCoin())
                        .compose(applyScheduler())
                        .subscribeWith(new BaseSubcriber<ApiResponse<GetTxElementResponse>>() {
                            @Override
                            public void onNext(ApiResponse<GetTxElementResponse> response) {
                                super.onNext(response);
                                if (handleApiResponse(response)) {
                                    return;
                                }
                                // A non-success response and a success with a null body both send
                                // getTxElementFail to the view.
                                if (response.isSuccess()) {
                                    GetTxElementResponse body = response.getData();
                                    if (body != null) {
                                        // The service's fields are copied into the names the
                                        // shared send logic reads: amount into sumOutAmount,
                                        // address into addressTxt and txHash into txid.
                                        ArrayList<GetTxElementResponse.UtxoBean> utxoBeans
                                                = body.getUtxo();
                                        for (GetTxElementResponse.UtxoBean utxoBean : utxoBeans) {
                                            utxoBean.setSumOutAmount(utxoBean.getAmount());
                                            utxoBean.setAddressTxt(utxoBean.getAddress());
                                            utxoBean.setTxid(utxoBean.getTxHash());
                                        }
                                        List<FeesBean> feesBean = new ArrayList<>();
                                        // With exactly one fee option, that option is passed
                                        // through unchanged. Otherwise only the option marked best
                                        // is kept, scaled by the view's current miner fee level.
                                        // If no option is marked best, the fee list sent to the
                                        // view stays empty.
                                        if (body.getFees().size() != 1) {
                                            FeesBean bfeesItem = null;
                                            for (FeesBean feesBeans : body.getFees()) {
                                                // 标识最佳费用对象
                                                if (feesBeans.isBest()) {
                                                    bfeesItem = feesBeans;
                                                    break;
                                                }
                                            }
                                            if (bfeesItem != null) {
                                                // Level multipliers: 0 → 1.5, 1 → 1.8, 2 → 1.2, 3 →
                                                // 0.8, 4 → 0.4, 5 → 0.2. A null level or any other
                                                // level keeps the fee as it is. The cast truncates,
                                                // so a best fee of 7 at level 4 gives (long) 2.8 =
                                                // 2, and at level 0 gives (long) 10.5 = 10.
                                                GeneralIntLevel mMinerFeeLevel = getMvpView().getCurrentMinerFeeLevel();
                                                if (mMinerFeeLevel == null) {
                                                    bfeesItem.setFee(bfeesItem.getFee());
                                                } else if (mMinerFeeLevel.getLevel() == 0) {
                                                    bfeesItem.setFee((long) (bfeesItem.getFee() * 1.5));
                                                } else if (mMinerFeeLevel.getLevel() == 1) {
                                                    bfeesItem.setFee((long) (bfeesItem.getFee() * 1.8));
                                                } else if (mMinerFeeLevel.getLevel() == 2) {
                                                    bfeesItem.setFee((long) (bfeesItem.getFee() * 1.2));
                                                } else if (mMinerFeeLevel.getLevel() == 3) {
                                                    bfeesItem.setFee((long) (bfeesItem.getFee() * 0.8));
                                                } else if (mMinerFeeLevel.getLevel() == 4) {
                                                    bfeesItem.setFee((long) (bfeesItem.getFee() * 0.4));
                                                } else if (mMinerFeeLevel.getLevel() == 5) {
                                                    bfeesItem.setFee((long) (bfeesItem.getFee() * 0.2));
                                                }
                                                // 避免minerFee低于标准值
                                                if (bfeesItem.getFee() < 2L) {
                                                    bfeesItem.setFee(2L);
                                                }
                                                if (getMvpView().getCoin().getCoinType().equals(CoinType.DOGE)) {
                                                }
                                                feesBean.add(bfeesItem);
                                            }
                                        } else {
                                            for (FeesBean feesBeans : body.getFees()) {
                                                feesBean.add(feesBeans);
                                            }
                                        }
                                        // ListUtils removes duplicate outputs from the list before
                                        // the view gets it.
                                        getMvpView().getTxElementSuccess(
                                                ListUtils.removeDuplicateList(utxoBeans)
                                                , feesBean);
                                    } else {
                                        getMvpView().getTxElementFail();
                                    }
                                } else {
                                    getMvpView().getTxElementFail();
                                }
                            }

                            // Only ANError failures reach handleApiError. Other errors get no
                            // handling here beyond the base subscriber's onError, and the view is
                            // not called.
                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                if (!isViewAttached()) {
                                    return;
                                }
                                if (e instanceof ANError) {
                                    ANError anError = (ANError) e;
                                    // 处理ApiError
                                    handleApiError(anError);
                                }
                            }
                        }));
    }

    /**
     * Clears the multisig details and collected signatures along with the parent's send state. A
     * new send must then run prepare and signing again before sendTransaction passes its checks.
     */
    @Override
    protected void resetSendParams() {
        super.resetSendParams();
        mMultiSigBean = null;
        mSigList = null;
    }

    /**
     * Estimates the fee as estimated size in bytes times feeRatePerByte, sizing each input from
     * the account's required signatures M and owner count N. When inputTotal is positive,
     * signature and key bytes count at a quarter, with integer division. For example, M=2 and N=3
     * give (144 + 108) / 4 + 50 = 113 bytes per input, and the total adds outputCount *
     * getOutputSize() + 10. Otherwise only nonWitnessInputCount inputs count, at full size: 144 +
     * 50 + 108 = 302 bytes each. Zero such inputs gives a fee of 0.
     */
    @Override
    public long getTxFeeForBTC(long feeRatePerByte, int outputCount,
                               int witnessInputCount, int nonWitnessInputCount,
                               int inputTotal) {
        MultiSigEntity msEntity = getMvpView().getMsEntity();
        int mM = msEntity.getRequiredNum();
        int mN = msEntity.getOwnerNum();
        int total;
        if (inputTotal > 0) {
            // 签名和公钥部分按1/4计算
            total = ((72 * mM + 36 * mN) / 4 + 50) * inputTotal
                    + outputCount * getOutputSize() + 10;
            System.out.println("txSize: " +
                    total);

        } else {
            if (nonWitnessInputCount <= 0) {
                return 0;
            }
            total = (72 * mM + 50 + 36 * mN) * nonWitnessInputCount
                    + outputCount * getOutputSize() + 10;
            System.out.println("txSize: " +
                    total);
        }
        // total is an int; multiplying it by the long rate promotes the product to long.
        return total * feeRatePerByte;
    }

    /**
     * Loads the multisig details first; the parent's preparation runs only after getMsInfo
     * succeeds.
     */
    @Override
    public void prepare() {
        // 获取多签信息
        getMsInfo();
    }

    /**
     * Fetches the multisig account details by account id and hashed extended public key, stores
     * them in mMultiSigBean, then calls the parent's prepare. A null body or a non-ANError failure
     * ends the send through sendTxFail; an ANError goes to handleApiError. Returns early when the
     * entity, wallet or public key check fails.
     */
    private void getMsInfo() {
        if (!isValidMsEntity() || !isValidWallet() || !isValidPublicKey()) {
            return;
        }
        String extendedPublicKey = EncryptUtils.encryptMD5ToString(
                getMvpView().getWallet().getExtentedPublicKey());
        MultiSigEntity msEntity = getMvpView().getMsEntity();
        getCompositeDisposable()
                .add(mMultiSigModel
                        .getMsInfo(new GetMsInfoRequest(extendedPublicKey, msEntity.getMsId(), false))
                        .compose(applyScheduler())
                        .subscribeWith(new BaseSubcriber<ApiResponse<MultiSigBean>>() {
                            @Override
                            public void onNext(ApiResponse<MultiSigBean> apiResponse) {
                                super.onNext(apiResponse);
                                if (handleApiResponse(apiResponse)) {
                                    return;
                                }
                                mMultiSigBean = apiResponse.getData();
                                if (mMultiSigBean == null) {
                                    sendTxFail(null);
                                    return;
                                }
                                // 继续准备交易
                                MsSendUtxoPresenter.super.prepare();
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                if (!isViewAttached()) {
                                    return;
                                }
                                if (e instanceof ANError) {
                                    ANError anError = (ANError) e;
                                    // 处理ApiError
                                    handleApiError(anError);
                                } else {
                                    sendTxFail(null);
                                }
                            }
                        }));
    }

    /**
     * Send check: wallet, trade password, recipient list, unspent list and multisig entity must
     * all pass, in that order, stopping at the first failure.
     */
    @Override
    public boolean isValidSend() {
        return isValidWallet() && isValidTradePwd()
                && isValidSendMultiList() && isValidUnspendList() && isValidMsEntity();
    }

    /**
     * Builds the JSON payload for signing on another device from the parent's mTxJson and
     * mTransaction plus the multisig details. Returns "" when mMultiSigBean is not loaded or when
     * any JSON read fails, for example when a required input key is absent from mTxJson.
     */
    @Override
    protected String buildJsonForOfflineSigning() {
        if (mMultiSigBean == null) {
            return "";
        }

        try {
            JSONObject txObject = new JSONObject(mTxJson);
            JSONObject rspObject = new JSONObject();
            /// inputs
            JSONArray txInputs = txObject.getJSONArray("inputs");
            JSONArray inputsArray = new JSONArray();
            // Each input is re-encoded per coin. BTC keeps txHash, index, bip39Index, isChange
            // and, when present, satoshis, segwit and txHex. Other coins use txid and vout, with
            // the amount under atoms for DCR and under satoshis otherwise.
            for (int i = 0; i < txInputs.length(); i++) {
                JSONObject input = txInputs.getJSONObject(i);
                // BTC 多一个hex
                if (getMvpView().getCoin().getCoinType() == CoinType.BTC) {
                    JSONObject dic = new JSONObject();
                    dic.put("txHash", input.getString("txHash"));
                    dic.put("index", input.getInt("index"));
                    dic.put("bip39Index", input.getInt("bip39Index"));
                    dic.put("isChange", input.getBoolean("isChange"));
                    if (input.has("satoshis")) {
                        dic.put("satoshis", input.getLong("satoshis"));
                    }
                    if (input.has("segwit")) {
                        dic.put("segwit", input.getString("segwit"));
                    }
                    if (input.has("txHex")) {
                        dic.put("txHex", input.getString("txHex"));
                    }
                    inputsArray.put(dic);
                } else {
                    JSONObject dic = new JSONObject();
                    dic.put("txid", input.getString("txid"));
                    // DCR
                    if (getCoinType() == CoinType.DCR) {
                        dic.put("atoms", input.getLong("atoms"));
                    } else {
                        dic.put("satoshis", input.getLong("satoshis"));
                    }
                    dic.put("vout", input.getInt("vout"));
                    dic.put("bip39Index", input.getInt("bip39Index"));
                    dic.put("isChange", input.getBoolean("isChange"));
                    inputsArray.put(dic);
                }
            }
            rspObject.put("inputs", inputsArray);

            /// outputs
            JSONArray txOutputs = txObject.getJSONArray("outputs");
            JSONArray outputsArray = new JSONArray();
            // Each output carries the address and an amount, under satoshis for ZEN and under
            // amount for every other coin.
            for (int i = 0; i < txOutputs.length(); i++) {
                JSONObject output = txOutputs.getJSONObject(i);
                JSONObject dic = new JSONObject();
                dic.put("address", output.getString("address"));

                if (getCoinType() == CoinType.ZEN) {// ZEN
                    dic.put("satoshis", output.getLong("satoshis"));
                } else {
                    dic.put("amount", output.getLong("amount"));
                }
                outputsArray.put(dic);
            }
            rspObject.put("outputs", outputsArray);

            if (txObject.has("blockHash")) {
                rspObject.put("blockHash", txObject.getString("blockHash"));
            }
            if (txObject.has("blockHeight")) {
                rspObject.put("blockHeight", txObject.getLong("blockHeight"));
            }
            // decimals is fixed at 8 for every coin here.
            rspObject.put("decimals", 8);

            // The per-coin signing data sits under signDatas. Remark, contact ids, master wallet
            // id, symbol and the multisig id and address sit beside it at the top level.
            JSONObject signDatas = new JSONObject();
            signDatas.put("signDatas", rspObject);
            if (StringUtils.isNotEmpty(getMvpView().getRemark())) {
                signDatas.put("remark", getMvpView().getRemark());
            }
            signDatas.put("sID", getMvpView().getSendContactId());
            signDatas.put("mID", getMvpView().getWallet().getMasterWalletId());
            signDatas.put("rID", getMvpView().getReceiveContactId());
            signDatas.put("symbol", getMvpView().getCoin().getSymbol());

            signDatas.put("msId", mMultiSigBean.getMsId());
            signDatas.put("msAddress", mMultiSigBean.getAddress());

            // signOrder
            int signOrder = -1;
            // This wallet's signer position is found by matching each owner's walletId against the
            // wallet name, ignoring case. With no match, signOrder stays -1.
            for (OwnersBean ownersBean : mMultiSigBean.getOwners()) {
                if (ownersBean.getWalletId().equalsIgnoreCase(getMvpView().getWallet().getName())) {
                    signOrder = ownersBean.getSignOrder();
                    break;
                }
            }

            // pubkeys
            JSONArray pubkeysArray = new JSONArray();
            for (OwnersBean ownersBean : mMultiSigBean.getOwners()) {
                pubkeysArray.put(ownersBean.getBtcPubkey());
            }

            // BTC and ZEC payloads carry the signer order and redeem script. Every other coin
            // carries the required count and all owners' public keys instead.
            if (getMvpView().getCoin().getCoinType() == CoinType.BTC
                    || getMvpView().getCoin().getCoinType() == CoinType.ZEC) {
                signDatas.put("signOrder", signOrder);
                signDatas.put("redeemScript", mMultiSigBean.getRedeemScript());
            } else {
                signDatas.put("requiredNum", mMultiSigBean.getRequiredNum());
                signDatas.put("publicKeys", pubkeysArray);
            }

            // A second copy of the inputs and outputs is taken from mTransaction, keyed txId/vout
            // and address/amount, in addition to the per-coin copies inside signDatas.
            List<Transaction.Input> inputs = mTransaction.getInputs();

            JSONArray inputs1 = new JSONArray();
            for (Transaction.Input input : inputs) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("txId", input.getTxHash());
                jsonObject.put("vout", input.getIndex());
                inputs1.put(jsonObject);
            }
            signDatas.put("inputs", inputs1);

            List<Transaction.Output> outputs = mTransaction.getOutputs();
            JSONArray outputs1 = new JSONArray();
            for (Transaction.Output output : outputs) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("address", output.getAddress());
                jsonObject.put("amount", output.getAmount());
                outputs1.put(jsonObject);
            }
            signDatas.put("outputs", outputs1);
            // amount is the parent's getSendBalance string. coinType uses the coin's
            // getiOSCoinType value, and co_md5 comes from the parent.
            signDatas.put("destination", getMvpView().getSendAddress());
            signDatas.put("amount", getSendBalance());
            signDatas.put("coinType", getMvpView().getCoin().getCoinType().getiOSCoinType());
            signDatas.put("co_md5", co_md5);
            return signDatas.toString();
        } catch (JSONException ex) {
            System.err.println(ex.getMessage());
        }
        return "";
    }

    /**
     * Signs the prepared transaction with the wallet seed and hands the result to
     * getBuildTxJsCallback. The wallet, coin strategy, multisig details and mTxJson must all pass
     * their checks. A missing mMultiSigBean already fails the send inside isValidMsBean.
     */
    @Override
    public void buildTxBySeedHex(Wallet wallet) {
        if (!isValidWallet()
                || !isValidCoinStrategy()
                || !isValidMsBean()
                || !isValidTxJson()) {
            return;
        }

        if (mMultiSigBean == null) {
            return;
        }

        // signOrder
        int signOrder = -1;
        // Same owner lookup as the offline payload: signOrder is -1 when no owner's walletId
        // matches the wallet name.
        for (OwnersBean ownersBean : mMultiSigBean.getOwners()) {
            if (ownersBean.getWalletId().equalsIgnoreCase(getMvpView().getWallet().getName())) {
                signOrder = ownersBean.getSignOrder();
                break;
            }
        }

        // pubkeys
        List<String> pubkeys = new ArrayList<>();
        // Unlike the offline payload, only owners whose roles value has its lowest bit set
        // contribute a public key. The list keeps owner order.
        for (OwnersBean ownersBean : mMultiSigBean.getOwners()) {
            if ((ownersBean.getRoles() & 0x01) != 0) {
                pubkeys.add(ownersBean.getBtcPubkey());
            }
        }


        // A BTC account whose address starts with "3" is signed through mXrpModel's
        // getQtumSignatureWithSeedHexOld, using only the signer order and redeem script. Every
        // other account goes through the coin strategy, cast to UtxoCoinStrategy, with the
        // required count and the filtered keys serialized as JSON.
        if (CoinType.BTC.getSymbol().equals(mMultiSigBean.getCoinType()) &&
                mMultiSigBean.getAddress().startsWith("3")) {
            mXrpModel.getQtumSignatureWithSeedHexOld(wallet.getSeedHex(),
                    signOrder, mTxJson, mMultiSigBean.getRedeemScript(),
                    getBuildTxJsCallback());
        } else {
            ((UtxoCoinStrategy) getCoinStrategy()).getSignatureWithSeedHex(
                    wallet.getSeedHex(), mTxJson,
                    signOrder, mMultiSigBean.getRedeemScript(), mMultiSigBean.getRequiredNum(),
                    JsonUtils.serialize(pubkeys),
                    getBuildTxJsCallback());
        }
    }

    @Override
    public void buildTxByPrivateKey(String privateKey) {
        if (!isValidWallet() || !isValidCoinStrategy() || !isValidMsBean() || !isValidTxJson()) {
            return;
        }
    }

    /**
     * Callback for both signing paths. A null result, a non-zero status or an empty data array
     * fails the send, passing the result's message when a result exists. Otherwise the signature
     * array becomes mSigList and submission starts with sendTransaction(null, null); this class
     * never reads those two arguments.
     */
    @Override
    protected JsWrapperHelper.Callback getBuildTxJsCallback() {
        return (funcKey, jsResult) -> {
            String errMsg = null;
            if ((jsResult == null)
                    || (jsResult.status != 0)
                    || (jsResult.getData() == null)
                    || (jsResult.getData().length < 1)) {
                if (jsResult != null) {
                    errMsg = jsResult.getMessage();
                }
                sendTxFail(errMsg);
            } else {
                mSigList = jsResult.data;
                sendTransaction(null, null);
            }
        };
    }


    /**
     * Submits the signed proposal to the multisig service. It needs mSigList from the signing
     * callback, so calling it before signing fails in isValidSigList. The request carries the
     * remark, amount, account id, destination, receive contact id, hashed extended public key, the
     * inputs and outputs of mTransaction, and the signatures.
     */
    @Override
    public void sendTransaction(String noncehex, String gasPrice) {
        if (!isValidWallet() || !isValidMsEntity() || !isValidPublicKey() || !isValidCoin()
                || !isValidSigList()) {
            return;
        }

        String extendedPublicKey = EncryptUtils.encryptMD5ToString(
                getMvpView().getWallet().getExtentedPublicKey());
        String sendBalance = getSendBalance();
        String sendAddress = getMvpView().getSendAddress();
        // With no single destination, the address of the first multi-send item is used. An empty
        // item list leaves the address empty.
        if (StringUtils.isEmpty(sendAddress)) {
            List<SendMultiItem> items = getMvpView().getSendMultiItems();
            for (SendMultiItem sendMultiItem : items) {
                sendAddress = sendMultiItem.getSendAddress();
                break;
            }
        }
        String remark = getMvpView().getRemark();
        String receiveContactId = getMvpView().getReceiveContactId();
        // A null or empty receive contact id is sent as "".
        receiveContactId = StringUtils.isEmpty(receiveContactId) ? "" : receiveContactId;
        MultiSigEntity msEntity = getMvpView().getMsEntity();

        if (!isValidTransaction()) {
            return;
        }

        // Empty inputs or outputs in mTransaction end the send through sendTxFail before any
        // request is made.
        List<Transaction.Input> txInputs = mTransaction.getInputs();
        if (ListUtils.isEmpty(txInputs)) {
            sendTxFail(null);
            return;
        }
        List<InitiateUtxoMsTxRequest.InputsBean> inputs = new ArrayList<>();
        for (Transaction.Input input : txInputs) {
            // Each input carries its hash, index, raw hex, segwit value and satoshis into the
            // request.
            InitiateUtxoMsTxRequest.InputsBean inputsBean =
                    new InitiateUtxoMsTxRequest.InputsBean(input.getTxHash(), input.getIndex(),
                            input.getTxHex(), input.getSegwit(), input.getSatoshis());
            inputs.add(inputsBean);
        }
        if (ListUtils.isEmpty(inputs)) {
            sendTxFail(null);
            return;
        }

        List<Transaction.Output> txOutputs = mTransaction.getOutputs();
        if (ListUtils.isEmpty(txOutputs)) {
            sendTxFail(null);
            return;
        }
        List<InitiateUtxoMsTxRequest.OutputsBean> outputs = new ArrayList<>();
        for (Transaction.Output output : txOutputs) {
            InitiateUtxoMsTxRequest.OutputsBean outputsBean =
                    new InitiateUtxoMsTxRequest.OutputsBean(output.getAddress(),
                            output.getAmount());
            outputs.add(outputsBean);
        }
        if (ListUtils.isEmpty(outputs)) {
            sendTxFail(null);
            return;
        }
        String[] signList = mSigList;

        getCompositeDisposable()
                .add(mMultiSigModel.initiateUtxoMsTx(new InitiateUtxoMsTxRequest(remark,
                        sendBalance, msEntity.getMsId(), sendAddress,
                        receiveContactId, extendedPublicKey,
                        inputs, outputs, signList), getMvpView().getCoin())
                        .compose(applyScheduler())
                        .subscribeWith(new BaseSubcriber<ApiResponse<UtxoMsTxBean>>() {
                            @Override
                            public void onNext(ApiResponse<UtxoMsTxBean> response) {
                                super.onNext(response);
                                if (handleApiResponse(response)) {
                                    return;
                                }
                                // On success, the timestamp is set to 0 before the record is saved
                                // locally. Otherwise the send fails with the service's message.
                                if (response.isSuccess()
                                        && response.getData() != null) {
                                    UtxoMsTxBean utxoMsTxBean = response.getData();
                                    utxoMsTxBean.setTimestamp(0L);
                                    parseAndUpdateMsTxBean(utxoMsTxBean);
                                } else {
                                    sendTxFail(response.getMessage());
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                if (!isViewAttached()) {
                                    return;
                                }
                                if (e instanceof ANError) {
                                    ANError anError = (ANError) e;
                                    // 处理ApiError
                                    handleApiError(anError);
                                } else {
                                    sendTxFail(null);
                                }
                            }
                        }));
    }

    /**
     * Saves the service's transaction record locally and reports it. The bean is mapped to an
     * entity for the current wallet, inserted, read back by the returned id and converted by the
     * model's transformer, each step in order through concatMap. The view gets sendMsTxSuccess
     * with the item, and a non-null item also posts ParsedMsTxSuccessEvent for the wallet. Any
     * failure in the chain gives sendMsTxSuccess(null) while the view is attached.
     */
    public void parseAndUpdateMsTxBean(UtxoMsTxBean clrMsTxBean) {
        getCompositeDisposable()
                .add(Observable
                        .just(clrMsTxBean)
                        .map(msAnyTx -> mMultiSigModel.mapUtxoMsTxBean2MsTxEntity(getWallet(),
                                msAnyTx))
                        .concatMap(msTxEntity ->
                                mMultiSigModel.insertMsTxEntity(msTxEntity))
                        .concatMap(insertId ->
                                mMultiSigModel.getMsTxEntityById(insertId))
                        .compose(mMultiSigModel.msTxTransformer())
                        .compose(applyScheduler())
                        .subscribeWith(new BaseSubcriber<MsTxRecordItem>() {
                            @Override
                            public void onNext(MsTxRecordItem msTxRecordItem) {
                                super.onNext(msTxRecordItem);
                                if (!isViewAttached()) {
                                    return;
                                }
                                getMvpView().sendMsTxSuccess(msTxRecordItem);
                                if (null != msTxRecordItem) {// 发送通知
                                    EventBus.getDefault().post(new ParsedMsTxSuccessEvent(getWallet()));
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                if (!isViewAttached()) {
                                    return;
                                }
                                getMvpView().sendMsTxSuccess(null);
                            }
                        }));
    }


    /**
     * Input size for multisig is 73 bytes per required signature, plus 39 fixed bytes, plus the
     * redeem script's byte length, taken as half its hex string length. With 2 required signatures
     * and a 210-character script: 146 + 39 + 105 = 290.
     */
    @Override
    protected int getInputSize() {
        MultiSigEntity msEntity = getMvpView().getMsEntity();
        int inputSize = 73 * msEntity.getRequiredNum() + 39 +
                ((StringUtils.isNotEmpty(msEntity.getRedeemScript()))
                        ? (msEntity.getRedeemScript().length() / 2) : 0);
        return inputSize;
    }

    /**
     * Reports a missing multisig entity to the view through getMsEntityFail as well as returning
     * false.
     */
    @Override
    public boolean isValidMsEntity() {
        if (getMvpView().getMsEntity() == null) {
            getMvpView().getMsEntityFail();
            return false;
        }
        return true;
    }

    /**
     * Fails the send when the multisig details from getMsInfo are not loaded, for instance after
     * resetSendParams.
     */
    private boolean isValidMsBean() {
        if (mMultiSigBean == null) {
            sendTxFail(null);
            return false;
        }
        return true;
    }

    /**
     * Fails the send when the signing callback has stored no signatures, as StringUtils.isEmpty
     * judges the array.
     */
    private boolean isValidSigList() {
        if (StringUtils.isEmpty(mSigList)) {
            sendTxFail(null);
            return false;
        }
        return true;
    }

}
