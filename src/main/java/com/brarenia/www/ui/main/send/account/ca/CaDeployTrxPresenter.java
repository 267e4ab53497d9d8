/*
 * Drives a CA account-permission update on TRX. getTrxCaAccountPermissionUpdate asks the EthModel
 * backend for an unsigned transaction JSON, and txJsonForDeployTx stores it in mJsonStr before
 * prepareSuccess branches on the wallet type. Watch wallets receive a JSON bundle for offline
 * signing; other wallets are asked for the trade password, and buildTxBySeedHex derives a private
 * key and hands mJsonStr to XrpModel for signing. A signature returned through trxTxSignReturned
 * is posted with sendCaTransaction, and the view hears deploySuccess or deployFail. mJsonStr and
 * mAddress carry state between these asynchronous steps.
 */
package com.brarenia.www.ui.main.send.account.ca;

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
import com.brarenia.www.model.eth.network.entity.SendCaTxRequest;
import com.brarenia.www.model.eth.network.entity.TrxCaAccountPermissionUpdateRequest;
import com.brarenia.www.model.eth.network.entity.TrxCaAccountPermissionUpdateResponse;
import com.brarenia.www.model.wallet.db.entity.Wallet;
import com.brarenia.www.model.xrp.XrpModel;
import com.brarenia.www.presenter.base.SendTxPresenter;

import io.reactivex.disposables.CompositeDisposable;

import java.util.Map;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

@PerActivity
public class CaDeployTrxPresenter<M extends XrpModel, V extends CaDeployTrxMvpView> extends
        SendTxPresenter<M, V> implements CaDeployTrxMvpPresenter<M, V> {

    /**
     * These three models are field-injected after the constructor runs (the factory calls the
     * members injector afterwards), so they are still null inside the constructor.
     */
    @Inject
    EthModel mEthModel;

    @Inject
    XrpModel mXrpModel;

    @Inject
    CoinModel mCoinModel;

    /**
     * Unsigned transaction JSON from the backend. It is set only by txJsonForDeployTx, which
     * ignores empty input, and cleared by resetSendParams; buildTxBySeedHex and the offline bundle
     * read it.
     */
    private String mJsonStr;
    /**
     * Address that comes back with a usable transaction in getTrxCaAccountPermissionUpdate; it is
     * copied into the offline-signing bundle under the key mAddress.
     */
    private String mAddress;

    @Inject
    public CaDeployTrxPresenter(M model, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
        super(model, schedulerProvider, compositeDisposable);
    }

    /**
     * Drops the stored transaction JSON so that a later signing pass cannot reuse the previous
     * transaction.
     */
    @Override
    protected void resetSendParams() {
        mJsonStr = null;
    }

    @Override
    public void prepare() {
    }

    /**
     * 准备工作成功，跳转发送交易
     */
    @Override
    public void prepareSuccess() {
        // Watch wallets get the transaction as a JSON bundle to sign offline. A null or empty
        // result, including the "" returned after a JSONException, is reported as
        // offlineSignJsonStrFail.
        if (getMvpView().getWallet().isWatchWallet()) {
            String offlineSignJsonStr = buildJsonForOfflineSigning();
            if (offlineSignJsonStr != null && offlineSignJsonStr.length() > 0) {
                getMvpView().offlineSignJsonStrSuccess(offlineSignJsonStr);
            } else {
                getMvpView().offlineSignJsonStrFail();
            }
        } else {
            // Other wallets sign on the device, so the view first collects the trade password.
            getMvpView().requireTradePwd();
        }
    }

    /**
     * Builds the offline-signing bundle. signDatas holds the backend transaction JSON, the address
     * and the index parsed from the redeem script, and the outer object adds the coin symbol,
     * wallet ids and ECC id. A JSONException returns "", which prepareSuccess treats as failure.
     */
    private String buildJsonForOfflineSigning() {
        try {
            Coin coin = mCoinModel.getCoinRawByType(CoinType.TRX);
            long blockNo = 0;
            JSONObject mainObject = new JSONObject();
            JSONObject signDatas = new JSONObject();
            // The redeem script is read as two colon-separated parts. For example, "x:7" gives
            // blockNo 7, while "x", "x:y:z" or a non-numeric second part leave blockNo at 0.
            String[] indexNoStrArr = getMvpView().getRedeemScript().split(":");
            if (indexNoStrArr != null && indexNoStrArr.length == 2) {
                try {
                    blockNo = Long.parseLong(indexNoStrArr[1]);
                } catch (Exception e) {

                }
            }
            signDatas.put("mAddress", mAddress);
            signDatas.put("jsonStr", mJsonStr);
            signDatas.put("indexNo", blockNo);
            // The amount is the fixed string from getSendBalance; it is written here and again at
            // the top level.
            signDatas.put("amount", getSendBalance());
            signDatas.put("destination", "Update Account Permission(CA)");
            signDatas.put("decimals", coin.getDecimals());
            mainObject.put("signDatas", signDatas);
            mainObject.put("symbol", coin.getSymbol());
            mainObject.put("amount", getSendBalance());
            mainObject.put("sID", getMvpView().getWallet().getWalletId());
            mainObject.put("mID", getMvpView().getWallet().getMasterWalletId());
            // With org.json, putting a null value removes the key, so rID does not appear in the
            // output string.
            mainObject.put("rID", null);
            mainObject.put("msId", getMvpView().getEccID());

            mainObject.put("remark", "");
            mainObject.put("coinType", coin.getCoinType().getiOSCoinType());
            mainObject.put("msVersion", 0);
            return mainObject.toString();
        } catch (JSONException je) {
            System.err.println(je.getMessage());
            return "";

        }
    }

    /**
     * Fixed amount; it is the same figure as the 100_000_000 balance threshold in
     * getTrxCaAccountPermissionUpdate.
     */
    public String getSendBalance() {
        return "100000000";
    }

    @Override
    public boolean isValidSend() {
        return true;
    }

    /**
     * Requests the unsigned permission-update transaction, keyed by the MD5 of the wallet's
     * extended public key and the view's ECC id, and returns silently when that hash is empty. The
     * subscription is tracked in the composite disposable.
     */
    @Override
    public void getTrxCaAccountPermissionUpdate() {
        Wallet mWallet = getMvpView().getWallet();
        Coin coin = getMvpView().getCoin();
        String pubHash = EncryptUtils.encryptMD5ToString(mWallet.getExtentedPublicKey());
        if (StringUtils.isEmpty(pubHash)) {
            return;
        }
        long eccId = getMvpView().getEccID();
        getCompositeDisposable().add(mEthModel.getTrxCaAccountPermissionUpdate(new TrxCaAccountPermissionUpdateRequest(pubHash, eccId, true), coin)
                .compose(applyScheduler())
                .subscribeWith(new BaseSubcriber<ApiResponse<TrxCaAccountPermissionUpdateResponse>>() {
                    @Override
                    public void onNext(ApiResponse<TrxCaAccountPermissionUpdateResponse> stringApiResponse) {
                        super.onNext(stringApiResponse);
                        if (stringApiResponse.getData() != null) {
                            String tx = stringApiResponse.getData().getTx();
                            // A missing or unparsable balance stays 0, which falls into the
                            // insufficient-balance branch below.
                            long balance = 0;
                            try {
                                balance = Long.parseLong(stringApiResponse.getData().getBalance());
                            } catch (Exception e) {

                            }
                            // Below 100_000_000 the view is shown the account address instead of a
                            // transaction. For example, a balance of "99999999" leads to
                            // showNeed100Trx.
                            if (balance >= 100_000_000) {
                                // The backend can put an error object in tx. For {"Error":"bad
                                // key"}, substring(10) skips the 10-character prefix {"Error":"
                                // and the trailing "} is trimmed, so sendTxFail receives bad key.
                                if (tx.startsWith("{\"Error\":\"")) {
                                    String error = tx.substring(10);
                                    if (error.endsWith("\"}")) {
                                        error = error.substring(0, error.length() - 2);
                                    }
                                    sendTxFail(error);
                                } else {
                                    // The address must be stored before txJsonForDeployTx, because
                                    // a watch wallet's prepareSuccess reads it synchronously
                                    // inside that call.
                                    mAddress = stringApiResponse.getData().getAddress();
                                    txJsonForDeployTx(tx);
                                }
                            } else {
                                getMvpView().showNeed100Trx(stringApiResponse.getData().getAddress());
                            }
                        } else {
                            // A response without data is reported as a failure with no message.
                            sendTxFail(null);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Errors from the AndroidNetworking client go to the shared API error
                        // handler; any other throwable becomes a message-less deployFail through
                        // sendTxFail.
                        if (e instanceof ANError) {
                            handleApiError(((ANError) e));
                        } else {
                            sendTxFail(null);
                        }
                    }
                }));
    }

    /**
     * Empty input is ignored, so mJsonStr keeps its previous value and prepareSuccess is not
     * reached.
     */
    @Override
    public void txJsonForDeployTx(String json) {
        if (StringUtils.isEmpty(json)) {
            return;
        }
        mJsonStr = json;
        prepareSuccess();
    }

    /**
     * Handles only TRX and TRC20 coins; for any other coin nothing happens. The seed and the
     * redeem-script index go to seedHexToPrivateHex, and the first returned value signs mJsonStr
     * through XrpModel. A null result, a non-zero status or empty data stops without a callback to
     * the view.
     */
    @Override
    public void buildTxBySeedHex(Wallet mWallet) {
        Coin coin = getMvpView().getCoin();
        if (CoinType.TRX.equals(coin.getCoinType()) || CoinType.TRC20.equals(coin.getCoinType())) {
            long blockNo = 0;
            String[] indexNoStrArr = getMvpView().getRedeemScript().split(":");
            if (indexNoStrArr != null && indexNoStrArr.length == 2) {
                try {
                    blockNo = Long.parseLong(indexNoStrArr[1]);
                } catch (Exception e) {

                }
            }
            mEthModel.seedHexToPrivateHex(mWallet.getSeedHex(), blockNo, (error, result) -> {
                if (result != null && result.status == 0) {
                    String[] data = result.getData();
                    if (data != null && data.length != 0) {
                        String priKey = data[0];
                        // For example, "0xAB12" becomes "AB12"; the lower-casing makes the check
                        // strip "0X" as well.
                        if (priKey.toLowerCase().startsWith("0x")) {
                            priKey = priKey.substring(2);
                        }
                        mXrpModel.buildTrxPaymentTxWithPrivKey(
                                priKey,
                                mJsonStr, getBuildTxJsCallback());
                    }
                }
            });
        }
    }

    @Override
    public void buildTxByPrivateKey(String privateKey) {
    }

    public JsWrapperHelper.Callback getBuildTxJsCallback() {
        return (error, result) -> {
            if (result != null && result.status == 0 && result.getData() != null) {
                int length = result.getData().length;
            }
        };
    }

    /**
     * Posts the signed transaction through sendTransaction, passing it as the second (txId)
     * argument with null as txSign. Empty input is dropped.
     */
    @Override
    public void trxTxSignReturned(String txSign) {
        if (StringUtils.isEmpty(txSign)) {
            return;
        }
        sendTransaction(null, txSign);
    }

    /**
     * Posts to the "ca" endpoint with the extended-public-key hash and the ECC id. Any non-null
     * data counts as success, and that data is read as a Map to get "hash"; an empty hash returns
     * before any request is made.
     */
    @Override
    public void sendTransaction(String txSign, String txId) {
        String pubHash = EncryptUtils.encryptMD5ToString(getWallet().getExtentedPublicKey());
        if (StringUtils.isEmpty(pubHash)) {
            return;
        }

        getCompositeDisposable().add(mEthModel.sendCaTransaction(new SendCaTxRequest(pubHash, txSign, txId, "ca", "", getMvpView().getEccID()),
                getMvpView().getCoin())
                .compose(applyScheduler())
                .subscribeWith(new BaseSubcriber<ApiResponse>() {
                    @Override
                    public void onNext(ApiResponse tApiResponse) {
                        super.onNext(tApiResponse);
                        if (tApiResponse.getData() != null) {
                            String mTxId = (String) ((Map) tApiResponse.getData()).get("hash");
                            getMvpView().deploySuccess();
                        } else {
                            getMvpView().deployFail(null);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (e instanceof ANError) {
                            handleApiError(((ANError) e));
                        } else {
                            getMvpView().deployFail(null);
                        }
                    }
                }));
    }

    /**
     * Routes the base class's send callbacks to the deploy-specific view methods.
     */
    @Override
    public void sendTxSuccess(String txId) {
        getMvpView().deploySuccess();
    }

    @Override
    public void sendTxFail(String errorMsg) {
        getMvpView().deployFail(errorMsg);
    }

    private boolean isValidJsonStr() {
        if (StringUtils.isNotEmpty(mJsonStr)) {
            return true;
        }
        return false;
    }
}
