/*
 * Deploys a TRX multisig account by fetching a server-built account-permission-update transaction,
 * getting it signed, and posting the signed JSON back to the server. prepare() requests the
 * transaction. If the reported balance covers the 100 TRX cost and no error object came back,
 * txJsonForDeployTx() stores it in mJsonStr and prepareSuccess() either gives a watch wallet an
 * offline-signing JSON or asks for the trade password. buildTxBySeedHex() derives a key from the
 * seed at the redeem script's index and passes it with mJsonStr to the model's build call.
 * trxTxSignReturned() sends the signed JSON through sendTransaction(). The overridden
 * sendTxSuccess() and sendTxFail() reach the view as deploySuccess() and deployFail().
 */
package com.brarenia.www.ui.multisig.trx;

import com.androidnetworking.error.ANError;
import com.brarenia.www.common.base.model.js.JsWrapperHelper;
import com.brarenia.www.common.base.model.network.api.ApiResponse;
import com.brarenia.www.common.di.scope.PerActivity;
import com.brarenia.www.common.rx.BaseSubcriber;
import com.brarenia.www.common.rx.SchedulerProvider;
import com.brarenia.www.common.utils.StringUtils;
import com.brarenia.www.model.coin.CoinModel;
import com.brarenia.www.model.coin.db.entity.Coin;
import com.brarenia.www.model.coin.utils.CoinType;
import com.brarenia.www.model.crypto.EncryptUtils;
import com.brarenia.www.model.eth.EthModel;
import com.brarenia.www.model.multisig.MultiSigModel;
import com.brarenia.www.model.multisig.db.entity.MultiSigEntity;
import com.brarenia.www.model.multisig.network.entity.GetTrxMsAccountPermissionUpdate;
import com.brarenia.www.model.multisig.network.entity.GetTrxMsAccountPermissionUpdateResponse;
import com.brarenia.www.model.multisig.network.entity.SendTrxMsAccountPermissionUpdate;
import com.brarenia.www.model.wallet.db.entity.Wallet;
import com.brarenia.www.model.xrp.XrpModel;
import com.brarenia.www.presenter.base.SendTxPresenter;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

@PerActivity
public class MsDeployTrxPresenter<M extends XrpModel, V extends MsDeployTrxMvpView>
        extends SendTxPresenter<M, V> implements MsDeployTrxMvpPresenter<M, V> {

    /**
     * Used only in buildTxBySeedHex() to derive the private key from the wallet seed.
     */
    @Inject
    EthModel mEthModel;
    /**
     * Injected as a field, apart from the constructor's model M, and used only to build the TRX
     * transaction from the derived key.
     */
    @Inject
    XrpModel mXrpModel;
    /**
     * Server access for fetching the unsigned permission-update transaction and for sending the
     * signed one.
     */
    @Inject
    MultiSigModel mMulitiSigModel;
    /**
     * Supplies the TRX coin record whose symbol, decimals and coin type go into the
     * offline-signing JSON.
     */
    @Inject
    CoinModel mCoinModel;
    /**
     * Unsigned deploy transaction from the server. txJsonForDeployTx() sets it and
     * resetSendParams() clears it. Both the offline-signing JSON and the seed-based build read it,
     * so they are only meaningful after it is set.
     */
    private String mJsonStr;

    @Inject
    public MsDeployTrxPresenter(M model,
                                SchedulerProvider schedulerProvider,
                                CompositeDisposable compositeDisposable) {
        super(model, schedulerProvider, compositeDisposable);
    }

    /**
     * Returns "100000000", which is 100 times 1,000,000 base units. The balance check in
     * getAccountPermissionUpdate() uses the same threshold.
     */
    public String getSendBalance() {
        // Deploy需要消耗以TRX为单位消耗100
        return String.valueOf(100 * 1000_000L);
    }

    @Override
    protected void resetSendParams() {
        // Forgets the stored transaction so a later build does not pick up an old one.
        mJsonStr = null;
    }

    /**
     * Passes unconditionally; the 100 TRX balance check is done on the server response instead.
     */
    @Override
    public boolean isValidSend() {

        return true;
    }

    /**
     * need for create tx to send
     */
    @Override
    public void prepare() {
        // Only starts the fetch; the rest of the flow continues asynchronously from its response.
        getAccountPermissionUpdate();
    }

    @Override
    public void prepareSuccess() {
        // A watch wallet gets JSON for offline signing; any other wallet is asked for the trade
        // password.
        if (getMvpView().getWallet().isWatchWallet()) {
            String jsonStr = buildJsonForOfflineSigning();
            // buildJsonForOfflineSigning() returns an empty string when the redeem script is
            // missing or a JSON error occurs, and that counts as failure here.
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
     * Wraps mJsonStr, the 100 TRX amount, and the multisig address and index into signDatas, next
     * to the wallet, multisig and coin identifiers the offline signer needs.
     */
    private String buildJsonForOfflineSigning() {
        try {
            Coin coin = mCoinModel.getCoinRawByType(CoinType.TRX);
            JSONObject params = new JSONObject();
            JSONObject jsonSignData = new JSONObject();

            String msRedeemScript = getMvpView().getMsEntity().getRedeemScript();
            if (StringUtils.isEmpty(msRedeemScript)) {
                return "";
            }
            String mAddress;
            // The redeem script is read as address:index. "A:3" gives address A and index 3, and
            // "A:x" gives A with index 0. "A" alone or "A:3:1" gives a null address and index 0.
            String[] split = msRedeemScript.split(":");
            long derivationIndex = 0;
            if (split.length == 2) {
                mAddress = split[0];
                try {
                    derivationIndex = Long.parseLong(split[1]);
                } catch (Exception e) {

                }
            } else {
                mAddress = null;
            }

            // When mAddress is null, org.json's put drops the key, as it also does for rID below.
            jsonSignData.put("mAddress", mAddress);
            jsonSignData.put("jsonStr", mJsonStr);
            jsonSignData.put("indexNo", derivationIndex);
            jsonSignData.put("amount", getSendBalance());
            jsonSignData.put("destination", "Update Account Permission");
            jsonSignData.put("decimals", coin.getDecimals());

            params.put("signDatas", jsonSignData);
            params.put("symbol", coin.getSymbol());
            params.put("amount", getSendBalance());
            params.put("sID", getMvpView().getWallet().getWalletId());
            params.put("mID", getMvpView().getWallet().getMasterWalletId());
            params.put("rID", null);
            params.put("msId", getMvpView().getMsEntity().getMsId());
            params.put("remark", "");
            params.put("coinType", coin.getCoinType().getiOSCoinType());
            params.put("msVersion", getMvpView().getMsEntity().getVersion());

            return params.toString();

        } catch (JSONException e) {
            // The error is printed and the method falls through to return an empty string, which
            // prepareSuccess() treats as failure.
            System.err.println(e.getMessage());
        }
        return "";
    }

    /**
     * 从服务器获取账户权限更新交易，余额不足100 TRX时提示用户。
     */
    private void getAccountPermissionUpdate() {
        // isValidMsEntity() reports a missing entity to the view before returning false.
        if (!isValidWallet() || !isValidMsEntity()) {
            return;
        }
        MultiSigEntity multiSigEntity = getMvpView().getMsEntity();
        // The wallet is identified to the server by an MD5 string of its extended public key, not
        // by the key itself.
        String xpubMD5 = EncryptUtils.encryptMD5ToString(getMvpView().getWallet().getExtentedPublicKey());

        getCompositeDisposable().add(
                mMulitiSigModel.getTrxAccountPermissionUpdate(
                        new GetTrxMsAccountPermissionUpdate(multiSigEntity.getMsId(), xpubMD5, null, null, null),
                        multiSigEntity.getCoin())
                        .compose(applyScheduler())
                        .subscribeWith(
                                new BaseSubcriber<ApiResponse<GetTrxMsAccountPermissionUpdateResponse>>() {
                                    @Override
                                    public void onNext(
                                            ApiResponse<GetTrxMsAccountPermissionUpdateResponse> response) {
                                        super.onNext(response);
                                        // If handleApiResponse() reports the response as handled,
                                        // nothing more is done.
                                        if (handleApiResponse(response)) {
                                            return;
                                        }
                                        GetTrxMsAccountPermissionUpdateResponse data = response.getData();
                                        if (data != null) {
                                            String updateAccountPermissionTxJSON = data.getTx();
                                            // A missing or non-numeric balance stays 0 and so
                                            // leads to the need-100-TRX prompt.
                                            long mOriginBalance = 0;
                                            try {
                                                mOriginBalance = Long.parseLong(data.getBalance());
                                            } catch (Exception e) {

                                            }
                                            // Example: a balance of "99999999" is below
                                            // 100,000,000 and shows the prompt, while "100000000"
                                            // proceeds.
                                            if (mOriginBalance >= 100 * 1000_000L) {
                                                // The server can put an error object where the
                                                // transaction should be. {"Error":"msg"} is cut down
                                                // to msg and reported through sendTxFail(). A string
                                                // without the closing quote and brace keeps
                                                // everything after the prefix.
                                                if (updateAccountPermissionTxJSON.startsWith("{\"Error\":\"")) {
                                                    String error = updateAccountPermissionTxJSON.substring("{\"Error\":\"".length());
                                                    if (error.endsWith("\"}")) {
                                                        error = error.substring(0, error.length() - "\"}".length());
                                                    }
                                                    // 返回了一个错误
                                                    sendTxFail(error);
                                                } else {
                                                    // Stores the transaction and continues to
                                                    // prepareSuccess().
                                                    txJsonForDeployTx(updateAccountPermissionTxJSON);
                                                }
                                            } else {
                                                getMvpView().showNeed100Trx(data.getAddress());
                                            }
                                        } else {
                                            // A response with no data is a failure with no
                                            // message.
                                            sendTxFail(null);
                                        }

                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        super.onError(e);
                                        // No view updates once the view has detached.
                                        if (!isViewAttached()) {
                                            return;
                                        }
                                        // Errors from the networking library go to the shared API
                                        // error handler; any other error is a failure with no
                                        // message.
                                        if (e instanceof ANError) {
                                            handleApiError((ANError) e);
                                        } else {
                                            sendTxFail(null);
                                        }
                                    }
                                }));
    }


    @Override
    public void txJsonForDeployTx(String txJson) {
        // An empty transaction ends the flow here without any view callback.
        if (StringUtils.isEmpty(txJson)) {
            return;
        }
        mJsonStr = txJson;
        prepareSuccess();
    }


    @Override
    public void buildTxBySeedHex(Wallet wallet) {
        if (!isValidCoin() || !isValidMsEntity()) {
            return;
        }
        Coin coin = getMvpView().getCoin();
        MultiSigEntity msEntity = getMvpView().getMsEntity();

        // Only TRX and TRC20 coins are built here; any other coin type does nothing.
        if (CoinType.TRX.equals(coin.getCoinType()) || CoinType.TRC20.equals(coin.getCoinType())) {
            String msRedeemScript = msEntity.getRedeemScript();
            if (StringUtils.isEmpty(msRedeemScript)) {
                return;
            }
            // Uses the same address:index parsing as the offline path, but only the index is
            // needed; it defaults to 0.
            long derivationIndex = 0;
            String[] split = msRedeemScript.split(":");
            if (split.length == 2) {
                try {
                    derivationIndex = Long.parseLong(split[1]);
                } catch (Exception e) {

                }
            }
            String seedHex = wallet.getSeedHex();
            // Derivation is asynchronous and the build runs inside its callback. A null result, a
            // nonzero status or empty data ends the flow silently.
            mEthModel.seedHexToPrivateHex(seedHex, derivationIndex, (error, result) -> {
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
                String originPrivKeyHex = data[0];
                // Strips a 0x or 0X prefix, so 0xab12 becomes ab12.
                if (originPrivKeyHex.toLowerCase().startsWith("0x")) {
                    originPrivKeyHex = originPrivKeyHex.substring(2);
                }

                // 创建发送交易
                mXrpModel.buildTrxPaymentTxWithPrivKey(originPrivKeyHex, mJsonStr, getBuildTxJsCallback());
            });

        }
    }

    @Override
    public void buildTxByPrivateKey(String privateKey) {
    }

    public JsWrapperHelper.Callback getBuildTxJsCallback() {
        return (error, result) -> {
            if (result == null) {
                return;
            }
            if (result.status != 0 || result.getData() == null) {
                return;
            }
            int length = result.getData().length;
        };
    }

    @Override
    public void trxTxSignReturned(String txJson) {
        // Empty signed JSON is ignored; otherwise it is sent with no remark.
        if (StringUtils.isEmpty(txJson)) {
            return;
        }
        sendTransaction(null, txJson);
    }

    @Override
    public void sendTransaction(String remark, String txJson) {
        if (!isValidWallet() || !isValidMsEntity()) {
            return;
        }
        MultiSigEntity multiSigEntity = getMvpView().getMsEntity();
        String xpubMD5 = EncryptUtils.encryptMD5ToString(getMvpView().getWallet().getExtentedPublicKey());

        // Posts the wallet digest, the multisig id and the signed transaction for this multisig's
        // coin.
        getCompositeDisposable().add(
                mMulitiSigModel.sendAccountPermissionUpdateTx(new SendTrxMsAccountPermissionUpdate(xpubMD5,
                        multiSigEntity.getMsId(), txJson), multiSigEntity.getCoin())
                        .compose(applyScheduler())
                        .subscribeWith(new BaseSubcriber<ApiResponse>() {
                            @Override
                            public void onNext(ApiResponse response) {
                                super.onNext(response);
                                if (handleApiResponse(response)) {
                                    return;
                                }
                                // Success needs both the success flag and non-null data; anything
                                // else is a failure with no message.
                                if (response.isSuccess() && response.getData() != null) {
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
                                    handleApiError((ANError) e);
                                } else {
                                    sendTxFail(null);
                                }
                            }
                        }));

    }

    @Override
    public void sendTxSuccess(String txHash) {
        // The transaction hash is not passed on to the view.
        getMvpView().deploySuccess();
    }

    @Override
    public void sendTxFail(String msg) {
        getMvpView().deployFail(msg);
    }

    @Override
    public boolean isValidMsEntity() {
        // Besides checking, it notifies the view through getMsEntityFail() when no entity is
        // present.
        if (getMvpView().getMsEntity() == null) {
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
}
