/*
 * Drives the confirm or reject step of a multisig transaction for UTXO coins, from fetching server
 * data to signing and posting the result. prepare calls getMsInfo, which loads the multisig
 * account into mMultiSigBean and then calls getMsTxInfo(false) to load the transaction into
 * mUtxoMsTxBean before handing off to dispatchTx. prepareSuccess turns the transaction's inputs
 * and outputs into a Transaction and its JSON string mTxJson. A watch wallet then gets an
 * offline-signing JSON, while a wallet with keys goes on to buildTxBySeedHex, whose script
 * callback stores mSigList and calls sendTransaction. Each step reads the fields the earlier steps
 * filled, so the calls must run in this order; resetSendParams clears four of those fields.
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
import com.brarenia.www.model.btc.js.entity.Transaction;
import com.brarenia.www.model.btc.network.entity.InputsBean;
import com.brarenia.www.model.btc.network.entity.OutputsBean;
import com.brarenia.www.model.coin.CoinModel;
import com.brarenia.www.model.coin.utils.CoinType;
import com.brarenia.www.model.contact.ContactModel;
import com.brarenia.www.model.crypto.EncryptUtils;
import com.brarenia.www.model.eventbus.ParsedMsTxSuccessEvent;
import com.brarenia.www.model.multisig.MultiSigModel;
import com.brarenia.www.model.multisig.db.entity.MsTxEntity;
import com.brarenia.www.model.multisig.db.entity.MultiSigEntity;
import com.brarenia.www.model.multisig.network.entity.ConfirmUtxoMsTxRequest;
import com.brarenia.www.model.multisig.network.entity.GetMsInfoRequest;
import com.brarenia.www.model.multisig.network.entity.GetMsTxInfoRequest;
import com.brarenia.www.model.multisig.network.entity.MultiSigBean;
import com.brarenia.www.model.multisig.network.entity.OwnersBean;
import com.brarenia.www.model.multisig.network.entity.UtxoMsTxBean;
import com.brarenia.www.model.strategy.base.utxo.UtxoCoinStrategy;
import com.brarenia.www.model.wallet.db.entity.Wallet;
import com.brarenia.www.model.xrp.XrpModel;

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
 * Gets its constructor arguments through the constructor and its four models through field
 * injection, which the generated factory performs after construction.
 */
@PerActivity
public class MsTxUtxoPresenter<M extends MultiSigModel, V extends MsTxDetailMvpView>
        extends MsTxDetailPresenter<M, V> implements MsTxUtxoMvpPresenter<M, V> {

    /**
     * Returned by getContactModel.
     */
    @Inject
    ContactModel mContactModel;
    @Inject
    BtcModel mBtcModel;
    @Inject
    CoinModel mCoinModel;

    /**
     * Used only for the legacy P2SH BTC signing routine in buildTxBySeedHex.
     */
    @Inject
    XrpModel mXrpModel;

    /**
     * Server copy of the multisig transaction; getMsTxInfo sets it, and a successful confirm
     * response replaces it; its inputs, outputs and ids feed prepareSuccess and sendTransaction.
     */
    private UtxoMsTxBean mUtxoMsTxBean;
    /**
     * Multisig account loaded by getMsInfo, holding the owners, redeem script, required count and
     * address used for signing and for the offline JSON.
     */
    private MultiSigBean mMultiSigBean;
    /**
     * Built in prepareSuccess from mUtxoMsTxBean.
     */
    private Transaction mTransaction;
    /**
     * Signatures returned by the signing script; sent with the confirm request.
     */
    private String[] mSigList;
    /**
     * Serialized mTransaction, set in prepareSuccess and read by both the offline JSON builder and
     * the signing call; resetSendParams does not clear it.
     */
    private String mTxJson;

    /**
     * Field-injected models are still null while this constructor runs.
     */
    @Inject
    public MsTxUtxoPresenter(M model, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
        super(model, schedulerProvider, compositeDisposable);
    }

    @Override
    public ContactModel getContactModel() {
        return mContactModel;
    }

    /**
     * Drops the fetched beans, the built transaction and the signatures, so a later attempt
     * fetches and signs again.
     */
    @Override
    protected void resetSendParams() {
        mUtxoMsTxBean = null;
        mMultiSigBean = null;
        mTransaction = null;
        mSigList = null;
    }

    /**
     * Starts the chain getMsInfo, then getMsTxInfo(false), then dispatchTx, but only when the
     * current option passes validation.
     */
    @Override
    public void prepare() {
        if (!isValidOption()) {
            return;
        }
        getMsInfo();
    }

    /**
     * Records the chosen option before send(), because the option later goes into the confirm
     * request.
     */
    @Override
    public void confrimMsTx(int option) {
        mOption = option;
        send();
    }

    /**
     * Fetches the multisig account for the open entity and, once it arrives, continues with
     * getMsTxInfo(false).
     */
    private void getMsInfo() {
        if (!isValidMsEntity()
                || !isValidWallet()
                || !isValidPublicKey()) {
            return;
        }
        // The server identifies the caller by the MD5 digest string of the wallet's extended
        // public key, not by the key itself.
        String encryptedPublicKey = EncryptUtils.encryptMD5ToString(getMvpView().getWallet().getExtentedPublicKey());
        MultiSigEntity multiSig = getMvpView().getMsEntity();

        getCompositeDisposable().add(getModelManager()
                .getMsInfo(new GetMsInfoRequest(encryptedPublicKey, multiSig.getMsId(), false))
                .compose(applyScheduler())
                .subscribeWith(new BaseSubcriber<ApiResponse<MultiSigBean>>() {
                    @Override
                    public void onNext(ApiResponse<MultiSigBean> data) {
                        super.onNext(data);
                        // When handleApiResponse returns true the response has already been dealt
                        // with, so nothing else runs.
                        if (handleApiResponse(data)) {
                            return;
                        }
                        mMultiSigBean = data.getData();
                        if (mMultiSigBean != null) {
                            // Passing false makes the transaction fetch continue into dispatchTx
                            // instead of only refreshing the entity.
                            getMsTxInfo(false);
                        } else {
                            sendTxFail(null);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // After the view has detached, errors are dropped so the view is never
                        // called.
                        if (!isViewAttached()) {
                            return;
                        }
                        if (e instanceof ANError) {
                            ANError error = (ANError) e;
                            handleApiError(error);
                        } else {
                            sendTxFail(null);
                        }
                    }
                }));
    }

    /**
     * With getEntity true, the call only refreshes the stored transaction and reports failure
     * through getMsTxEntityFail; with false, it also calls dispatchTx and reports failure as a
     * failed confirm for the current option.
     */
    @Override
    public void getMsTxInfo(final boolean getEntity) {

        if (!isValidWallet()
                || !isValidPublicKey()
                || !isValidMsTxEntity()
                || !isValidMsEntity()
                || !isValidCoin()) {
            return;
        }
        // Cleared first, so a failed or empty fetch leaves null, which prepareSuccess and
        // isValidMsTxBean treat as failure.
        mUtxoMsTxBean = null;
        MsTxEntity msTx = getMvpView().getMsTxEntity();
        MultiSigEntity multiSig = getMvpView().getMsEntity();
        String encryptedPublicKey = EncryptUtils.encryptMD5ToString(getMvpView().getWallet().getExtentedPublicKey());

        GetMsTxInfoRequest req = new GetMsTxInfoRequest(msTx.getMsTxId(), multiSig.getMsId(), encryptedPublicKey);

        getCompositeDisposable().add(getModelManager()
                .getUtxoMsTxInfo(req, getMvpView().getCoin())
                .compose(applyScheduler())
                .subscribeWith(new BaseSubcriber<ApiResponse<UtxoMsTxBean>>() {
                    @Override
                    public void onNext(ApiResponse<UtxoMsTxBean> data) {
                        super.onNext(data);
                        if (handleApiResponse(data)) {
                            return;
                        }
                        mUtxoMsTxBean = data.getData();
                        if (mUtxoMsTxBean != null) {
                            // The save runs on its own subscription; dispatchTx does not wait for
                            // it.
                            parseAndUpdateMsTxBean();
                            if (!getEntity) {
                                dispatchTx();
                            }
                        } else {
                            if (getEntity) {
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
                            if (getEntity) {
                                getMvpView().getMsTxEntityFail();
                            } else {
                                getMvpView().confirmMsTxFail(null, getOption());
                            }
                        }
                    }
                }));
    }

    /**
     * Maps the current mUtxoMsTxBean to a local entity for the wallet, stores it, and posts
     * ParsedMsTxSuccessEvent when the store reports true; errors end silently.
     */
    @Override
    public void parseAndUpdateMsTxBean() {
        // just captures the field's value at call time, so a later reassignment does not change
        // this run.
        getCompositeDisposable().add(Observable
                .just(mUtxoMsTxBean)
                .map(bean -> getModelManager().mapUtxoMsTxBean2MsTxEntity(getWallet(), bean))
                .concatMap(entity -> getModelManager().updateMsTxEntity(entity))
                .compose(applyScheduler())
                .subscribeWith(new BaseSubcriber<Boolean>() {
                    @Override
                    public void onNext(Boolean data) {
                        super.onNext(data);
                        if (!isViewAttached()) {
                            return;
                        }
                        if (data) {
                            EventBus.getDefault().post(new ParsedMsTxSuccessEvent(getWallet(), getMvpView().getMsTxEntity()));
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

    /**
     * Builds the unsigned Transaction from mUtxoMsTxBean. A missing bean, no inputs or no outputs
     * each end in confirmMsTxFail, so a partial transaction is never built.
     */
    @Override
    public void prepareSuccess() {
        if (!isValidWallet()
                || !isValidMsEntity()
                || !isValidTradePwd()) {
            return;
        }

        if (mUtxoMsTxBean == null) {
            getMvpView().confirmMsTxFail(null, getOption());
            return;
        }

        List<InputsBean> inputsBeans = mUtxoMsTxBean.getInputs();

        if (ListUtils.isEmpty(inputsBeans)) {
            getMvpView().confirmMsTxFail(null, getOption());
            return;
        }
        List<Transaction.Input> inputs = new ArrayList<>();
        for (InputsBean input : inputsBeans) {
            // The segwit marker comes from the input's address, alongside hash, output index and
            // value.
            Transaction.Input temp = new Transaction.Input(input.getTxHash(), input.getVIndex(),
                    Transaction.Input.getSegwitFromAddress(input.getAddress()), input.getValue());
            // Satoshis are copied only when positive, so an input reporting 0 keeps whatever the
            // Input constructor set.
            if (input.getSatoshis() > 0) {
                temp.setSatoshis(input.getSatoshis());
            }
            temp.setTxHex(input.getTxHex());
            inputs.add(temp);
        }

        List<OutputsBean> outputsBeans = mUtxoMsTxBean.getOutputs();
        if (ListUtils.isEmpty(outputsBeans)) {
            getMvpView().confirmMsTxFail(null, getOption());
            return;
        }
        List<Transaction.Output> outputs = new ArrayList<>();

        for (OutputsBean output : outputsBeans) {
            outputs.add(new Transaction.Output(output.getAddress(), output.getValue()));
        }
        mTransaction = new Transaction(inputs, outputs);
        // Both branches below use this string: the offline builder parses it again, and the
        // signing path passes it to the script.
        mTxJson = JsonUtils.serialize(mTransaction);

        Wallet wallet = getMvpView().getWallet();

        if (wallet.isWatchWallet()) {
            // watch-only wallet: hand out the JSON for offline signing
            String jsonStr = buildJsonForOfflineSigning();
            // The builder returns an empty string on failure, so both null and empty count as
            // failure.
            if (jsonStr != null && jsonStr.length() > 0) {
                getMvpView().offlineSignJsonStrSuccess(jsonStr);
            } else {
                getMvpView().offlineSignJsonStrFail();
            }
        } else {
            //有私钥
            super.prepareSuccess();
        }
    }

    /**
     * Re-parses mTxJson and copies only the fields the offline signer needs, per coin, into
     * signDatas, then adds wallet, contact, multisig and amount details. It returns an empty
     * string when mMultiSigBean is null or when a JSONException is thrown, for example because a
     * required key is absent.
     */
    private String buildJsonForOfflineSigning() {
        if (mMultiSigBean == null) {
            return "";
        }
        try {

            JSONObject txJsonObj = new JSONObject(mTxJson);
            JSONObject signDatas = new JSONObject();
            JSONArray inputArraySource = txJsonObj.getJSONArray("inputs");
            JSONArray inputArrayDestin = new JSONArray();
            for (int i = 0; i < inputArraySource.length(); i++) {
                JSONObject inputObject = inputArraySource.getJSONObject(i);
                // BTC inputs use the txHash and index keys and may carry satoshis, segwit and
                // txHex. Every other coin uses txid and vout, plus atoms for DCR or satoshis for
                // the rest.
                if (getMvpView().getCoin().getCoinType() == CoinType.BTC) {
                    JSONObject inputObjectMake = new JSONObject();
                    inputObjectMake.put("txHash", inputObject.getString("txHash"));
                    inputObjectMake.put("index", inputObject.getInt("index"));
                    inputObjectMake.put("bip39Index", inputObject.getInt("bip39Index"));
                    inputObjectMake.put("isChange", inputObject.getBoolean("isChange"));
                    // Optional keys are copied only when present, because get on a missing key
                    // would throw and abort the whole JSON.
                    if (inputObject.has("satoshis")) {
                        inputObjectMake.put("satoshis", inputObject.getLong("satoshis"));
                    }
                    if (inputObject.has("segwit")) {//is segwit input
                        inputObjectMake.put("segwit", inputObject.getString("segwit"));
                    }
                    if (inputObject.has("txHex")) {
                        inputObjectMake.put("txHex", inputObject.getString("txHex"));
                    }
                    inputArrayDestin.put(inputObjectMake);
                } else {
                    JSONObject inputObjectMake = new JSONObject();
                    inputObjectMake.put("txid", inputObject.getString("txid"));
                    if (getCoinType() == CoinType.DCR) {
                        inputObjectMake.put("atoms", inputObject.getLong("atoms"));
                    } else {
                        inputObjectMake.put("satoshis", inputObject.getLong("satoshis"));
                    }

                    inputObjectMake.put("vout", inputObject.getInt("vout"));
                    inputObjectMake.put("bip39Index", inputObject.getInt("bip39Index"));
                    inputObjectMake.put("isChange", inputObject.getBoolean("isChange"));
                    inputArrayDestin.put(inputObjectMake);
                }

            }
            signDatas.put("inputs", inputArrayDestin);

            JSONArray outputArraySource = txJsonObj.getJSONArray("outputs");
            JSONArray outputArrayDestin = new JSONArray();
            for (int i = 0; i < outputArraySource.length(); i++) {
                JSONObject outputObject = outputArraySource.getJSONObject(i);
                JSONObject outputObjectMake = new JSONObject();

                outputObjectMake.put("address", outputObject.getString("address"));
                // ZEN outputs carry the value under satoshis; all other coins use amount.
                if (getCoinType() == CoinType.ZEN) {
                    outputObjectMake.put("satoshis", outputObject.getLong("satoshis"));
                } else {
                    outputObjectMake.put("amount", outputObject.getLong("amount"));
                }

                outputArrayDestin.put(outputObjectMake);
            }
            signDatas.put("outputs", outputArrayDestin);

            if (txJsonObj.has("blockHash")) {
                signDatas.put("blockHash", txJsonObj.getString("blockHash"));
            }
            if (txJsonObj.has("blockHeight")) {
                signDatas.put("blockHeight", txJsonObj.getLong("blockHeight"));
            }
            // The decimal count is always written as 8, whatever the coin.
            signDatas.put("decimals", 8);

            JSONObject finalObj = new JSONObject();
            finalObj.put("signDatas", signDatas);

            if (StringUtils.isNotEmpty(getMvpView().getMsTxEntity().getRemark())) {
                finalObj.put("remark", getMvpView().getMsTxEntity().getRemark());
            }

            finalObj.put("sID", getMvpView().getWallet().getWalletId());
            finalObj.put("mID", getMvpView().getWallet().getMasterWalletId());
            finalObj.put("rID", getMvpView().getMsTxEntity().getReceiveContactId());
            finalObj.put("symbol", getMvpView().getCoin().getSymbol());

            finalObj.put("msId", mMultiSigBean.getMsId());
            finalObj.put("msTxId", getMvpView().getMsTxEntity().getMsTxId());
            finalObj.put("msAddress", mMultiSigBean.getAddress());

            // Stays -1 when no owner's wallet id equals the wallet name, ignoring case; only the
            // first match is used.
            int signOrder = -1;
            for (OwnersBean ownersBean : mMultiSigBean.getOwners()) {
                if (ownersBean.getWalletId().equalsIgnoreCase(getMvpView().getWallet().getName())) {
                    signOrder = ownersBean.getSignOrder();
                    break;
                }
            }

            JSONArray publicKeys = new JSONArray();
            for (OwnersBean ownersBean : mMultiSigBean.getOwners()) {
                publicKeys.put(ownersBean.getBtcPubkey());
            }

            // BTC and ZEC receive this wallet's sign order and the redeem script. Other coins
            // receive the required signer count and the public keys of all owners.
            if (getMvpView().getCoin().getCoinType() == CoinType.BTC || getMvpView().getCoin().getCoinType() == CoinType.ZEC) {
                finalObj.put("signOrder", signOrder);
                finalObj.put("redeemScript", mMultiSigBean.getRedeemScript());
            } else {
                finalObj.put("requiredNum", mMultiSigBean.getRequiredNum());
                finalObj.put("publicKeys", publicKeys);
            }
            finalObj.put("destination", getMvpView().getMsTxEntity().getToAddress());
            finalObj.put("amount", getMvpView().getMsTxEntity().getAmount());
            finalObj.put("coinType", getMvpView().getMsTxEntity().getCoin().getCoinType().getiOSCoinType());

            // co_md5 is set to the multisig address.
            finalObj.put("co_md5", mMultiSigBean.getAddress());
            return finalObj.toString();

        } catch (JSONException e) {
            System.err.println(e.getMessage());
        }
        return "";
    }

    /**
     * Signs mTxJson with the wallet seed and delivers the result asynchronously through
     * getBuildTxJsCallback. Each validator reports its own failure through sendTxFail before this
     * method returns.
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

        // Found with the same wallet-name match as the offline JSON, and stays -1 when no owner
        // matches.
        int signOrder = -1;

        for (OwnersBean ownersBean : mMultiSigBean.getOwners()) {
            if (ownersBean.getWalletId().equalsIgnoreCase(getMvpView().getWallet().getName())) {
                signOrder = ownersBean.getSignOrder();
                break;
            }
        }

        List<String> pubKeys = new ArrayList<>();

        for (OwnersBean ownersBean : mMultiSigBean.getOwners()) {
            // Only owners whose roles value has the lowest bit set supply a public key; for
            // example, roles 3 is included and roles 2 is skipped.
            if ((ownersBean.getRoles() & 1) != 0) {
                pubKeys.add(ownersBean.getBtcPubkey());
            }
        }

        // legacy P2SH BTC multisig addresses use the old signing routine
        if (CoinType.BTC.getSymbol().equals(mMultiSigBean.getCoinType()) && mMultiSigBean.getAddress().startsWith("3")) {
            mXrpModel.getQtumSignatureWithSeedHexOld(wallet.getSeedHex(), signOrder, mTxJson, mMultiSigBean.getRedeemScript(),
                    getBuildTxJsCallback());
        } else {
            ((UtxoCoinStrategy) getCoinStrategy())
                    .getSignatureWithSeedHex(wallet.getSeedHex(), mTxJson, signOrder,
                            mMultiSigBean.getRedeemScript(), mMultiSigBean.getRequiredNum(), JsonUtils.serialize(pubKeys),
                            getBuildTxJsCallback());
        }
    }

    /**
     * Success needs a non-null result with status 0 and at least one data element; the signatures
     * are then stored and sendTransaction runs. Any other result fails with the result's message
     * when there is one.
     */
    private JsWrapperHelper.Callback getBuildTxJsCallback() {
        return (methodName, result) -> {
            if (result != null && result.status == 0 && result.getData() != null && result.getData().length >= 1) {
                mSigList = result.data;
                // Both arguments are null because this override reads only fields.
                sendTransaction(null, null);
            } else {
                sendTxFail(result != null ? result.getMessage() : null);
            }
        };
    }

    /**
     * Posts the option and the signatures to confirm the transaction. On success it replaces
     * mUtxoMsTxBean with the returned copy, saves it through parseAndUpdateMsTxBean and reports
     * success.
     */
    @Override
    public void sendTransaction(String seedHex, String txIndex) {
        if (!isValidOption()
                || !isValidWallet()
                || !isValidMsTxBean()
                || !isValidSigList()
                || !isValidCoin()) {
            return;
        }

        String encryptedPublicKey = EncryptUtils.encryptMD5ToString(getMvpView().getWallet().getExtentedPublicKey());
        getCompositeDisposable().add(getModelManager()
                .confirmUtxoMsTx(new ConfirmUtxoMsTxRequest(mUtxoMsTxBean.getMsId(), mUtxoMsTxBean.getMsTxId(),
                                encryptedPublicKey, getOption(), mSigList),
                        getMvpView().getCoin())
                .compose(applyScheduler())
                .subscribeWith(new BaseSubcriber<ApiResponse<UtxoMsTxBean>>() {
                    @Override
                    public void onNext(ApiResponse<UtxoMsTxBean> data) {
                        super.onNext(data);
                        if (handleApiResponse(data)) {
                            return;
                        }
                        // Reached only when handleApiResponse did not take over the response; a
                        // response that still reports no success counts as a failed send.
                        if (data.isSuccess()) {
                            mUtxoMsTxBean = data.getData();
                            parseAndUpdateMsTxBean();
                            sendTxSuccess(null);
                        } else {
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
                            ANError error = (ANError) e;
                            handleApiError(error);
                        } else {
                            sendTxFail(null);
                        }
                    }
                }));
    }

    @Override
    public void buildTxByPrivateKey(String privateKey) {
    }

    /**
     * Like the validators below, this one reports failure through sendTxFail before returning
     * false, so callers only need to return.
     */
    private boolean isValidMsTxBean() {
        if (mUtxoMsTxBean == null) {
            sendTxFail(null);
            return false;
        }
        return true;
    }

    private boolean isValidSigList() {
        // Signatures are required only when isAggree() is true, so a confirm that does not agree
        // can be sent with a null or empty list.
        if (isAggree() && StringUtils.isEmpty(mSigList)) {
            sendTxFail(null);
            return false;
        }

        return true;
    }

    private boolean isValidMsBean() {
        if (mMultiSigBean == null) {
            sendTxFail(null);
            return false;
        }
        return true;
    }

    private boolean isValidTxJson() {
        if (StringUtils.isEmpty(mTxJson)) {
            sendTxFail(null);
            return false;
        }
        return true;
    }
}
