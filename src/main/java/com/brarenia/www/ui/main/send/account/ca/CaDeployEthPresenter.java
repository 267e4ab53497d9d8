/*
 * Deploys a CA contract through the Eth model. getGasPrice derives the owner address from the
 * wallet's extended public key, then fetches gas price and nonce. prepare turns the view's
 * required:address string into JSON constructor arguments. buildTxBySeedHex signs the deploy in
 * the JS wrapper, and the wrapper's callback stores the hash and signed hex and submits them as a
 * CA transaction. State passes between these steps in fields: mOwnerAddress, set by getGasPrice,
 * travels with the final request, so getGasPrice has to succeed before sending.
 */
package com.brarenia.www.ui.main.send.account.ca;

import com.androidnetworking.error.ANError;
import com.brarenia.www.common.base.model.js.JsWrapperHelper;
import com.brarenia.www.common.base.model.network.api.ApiResponse;
import com.brarenia.www.common.di.scope.PerActivity;
import com.brarenia.www.common.rx.BaseSubcriber;
import com.brarenia.www.common.rx.SchedulerProvider;
import com.brarenia.www.common.utils.JsonUtils;
import com.brarenia.www.common.utils.StringUtils;
import com.brarenia.www.model.coin.utils.CoinType;
import com.brarenia.www.model.crypto.EncryptUtils;
import com.brarenia.www.model.eth.EthModel;
import com.brarenia.www.model.eth.db.entity.EthWallet;
import com.brarenia.www.model.eth.network.entity.GetGasPriceRequest;
import com.brarenia.www.model.eth.network.entity.GetGasPriceResponse;
import com.brarenia.www.model.eth.network.entity.SendCaTxRequest;
import com.brarenia.www.model.wallet.db.entity.Wallet;
import com.brarenia.www.ui.main.send.account.eth.EthAccountSendConfirmPresenter;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

@PerActivity
public class CaDeployEthPresenter<M extends EthModel, V extends CaDeployEthMvpView> extends
        EthAccountSendConfirmPresenter<M, V> implements CaDeployEthMvpPresenter<M, V> {

    /**
     * Field-injected through the members injector, separately from the constructor's model. It
     * handles the wallet lookup, key derivation and CA submission.
     */
    @Inject
    EthModel mEthModel;
    /**
     * Set from the gas-price response. resetSendParams puts it back to -1.
     */
    protected long mNonce;
    protected String mTxHash;
    protected String mHexTx;
    /**
     * Derived in getGasPrice and sent with the CA request. It stays null until a derivation
     * succeeds, and resetSendParams does not clear it.
     */
    protected String mOwnerAddress;
    /**
     * JSON of CaConstructorArgs built in buildSendTxParams. An empty value stops signing.
     */
    protected String mConstructorArgs;

    @Inject
    public CaDeployEthPresenter(M model,
                                SchedulerProvider schedulerProvider,
                                CompositeDisposable compositeDisposable) {
        super(model, schedulerProvider, compositeDisposable);
    }

    @Override
    protected void resetSendParams() {
        // Clears per-send state. mOwnerAddress is deliberately left as is, so a reset keeps the
        // derived owner.
        mNonce = -1;
        mTxHash = null;
        mHexTx = null;
        mConstructorArgs = null;
    }

    @Override
    public void getGasPrice(String publicKey) {
        // Loads the Eth wallet record for the view's wallet to get its extended public key.
        EthWallet parentEthWallet = mEthModel.getEthWalletRawByWalletId(getMvpView().getWallet().getId());
        // The key derivation runs in the JS wrapper and answers through a callback. The view may
        // have detached by then, hence the attach check.
        mEthModel.extPubKeyToPubAddr(parentEthWallet.getExtPubKey(), 888,
                (id, result) -> {
                    if (!isViewAttached()) {
                        return;
                    }
                    // Success needs status 0 and at least two entries, [0] a public key and [1]
                    // the owner address. Anything else falls through to deployFail with the
                    // result's message, or null when there is no result.
                    if (result != null && result.status == 0 &&
                            result.getData() != null && result.getData().length >= 2) {
                        String[] pubKeyAddressArr = result.getData();
                        String pubKey = pubKeyAddressArr[0];
                        mOwnerAddress = pubKeyAddressArr[1];
                        // Loads the wallet, then requests gas price for the derived owner address
                        // on the fee coin. The subscription is added to the composite disposable
                        // so it can be disposed with the others.
                        getCompositeDisposable().add(
                                ((EthModel) getModelManager()).getEthWalletByWalletId(getWallet().getId())
                                        .concatMap(wallet ->
                                                ((EthModel) getModelManager()).getGasPrice(
                                                        new GetGasPriceRequest(mOwnerAddress),
                                                        getMvpView().getFeeCoin()
                                                )
                                        )
                                        .compose(applyScheduler())
                                        .subscribeWith(new BaseSubcriber<ApiResponse<GetGasPriceResponse>>() {
                                            @Override
                                            public void onNext(ApiResponse<GetGasPriceResponse> response) {
                                                super.onNext(response);
                                                // When handleApiResponse returns true, processing of
                                                // this response ends here.
                                                if (handleApiResponse(response)) {
                                                    return;
                                                }
                                                GetGasPriceResponse gasPriceResponse = response.getData();
                                                if (gasPriceResponse != null) {
                                                    // The nonce comes back with the gas price and is
                                                    // kept for the deploy.
                                                    mNonce = gasPriceResponse.getNonce();
                                                    getMvpView().getGasPriceSuccess(gasPriceResponse);
                                                } else {
                                                    getMvpView().getGasPriceFail();
                                                }
                                            }

                                            @Override
                                            public void onError(Throwable e) {
                                                super.onError(e);
                                                if (!isViewAttached()) {
                                                    return;
                                                }
                                                // Network errors of type ANError go to the shared
                                                // API error handler. Any other error reports a
                                                // gas-price failure.
                                                if (e instanceof ANError) {
                                                    handleApiError((ANError) e);
                                                } else {
                                                    getMvpView().getGasPriceFail();
                                                }
                                            }
                                        }));

                        // Skips the failure path below, which runs only when derivation failed.
                        return;
                    }
                    String errMsg = result != null ? result.getMessage() : null;
                    getMvpView().deployFail(errMsg);
                });
    }

    @Override
    public void prepare() {
        // Unlike the base prepare, this computes no fee and only builds the deploy parameters.
        buildSendTxParams();
    }

    protected void buildSendTxParams() {
        //校验链上nonce
        if (!isValidNonce()) {
            return;
        }
        //合约构造参数
        String[] pubOrAddr = getMvpView().getPubOrAddr().split(":");
        String required = pubOrAddr[0];
        String address = pubOrAddr[1];
        List<String> owners = new ArrayList<>();
        owners.add(address);
        // The serialized JSON from the next line is what buildTxBySeedHex passes as the contract's
        // constructor arguments.
        CaConstructorArgs args = new CaConstructorArgs(owners, required, 2);
        mConstructorArgs = JsonUtils.serialize(args);
        // An empty serialization ends preparation through sendTxFail, which shows
        // deployFail(null).
        if (!isValidConstructorArgs()) {
            return;
        }
        prepareSuccess();
    }

    /**
     * Signs the deploy from the wallet's seed hex. It uses the stored constructor arguments,
     * getNonce parsed as a long, the view's gas limit and price, and the fee coin's chain id. A
     * nonce like "12" parses, while "1.5" throws NumberFormatException. The result arrives in
     * getBuildTxJsCallback.
     */
    @Override
    public void buildTxBySeedHex(Wallet wallet) {
        //校验nonce+constructor
        if (!isValidCoin() || !isValidNonce() || !isValidConstructorArgs() || !isValidAmount()) {
            return;
        }

        ((EthModel) getModelManager()).buildDeployContractTxBySeedHex(
                getConstructorArgs(),
                Long.parseLong(getNonce()),
                getGasLimit(),
                getFeePrice(),
                wallet.getSeedHex(),
                888,
                CoinType.getChainId(getMvpView().getFeeCoin().getCoinType()),
                getBuildTxJsCallback()
        );
    }

    @Override
    protected JsWrapperHelper.Callback getBuildTxJsCallback() {
        // Status 0 with at least two entries means [0] is the transaction hash and [1] the signed
        // hex. Both are stored and submitted. Otherwise the deploy is reported failed with no
        // message.
        return (id, result) -> {
            if (result != null && result.status == 0 &&
                    result.getData() != null && result.getData().length >= 2) {
                String[] hash_hexTx = result.getData();
                mTxHash = hash_hexTx[0];
                mHexTx = hash_hexTx[1];
                sendTransaction(mTxHash, mHexTx);
                return;
            }
            sendTxFail(null);
        };
    }

    @Override
    public void sendTxSuccess(String txHash) {
        getMvpView().deploySuccess();
    }

    @Override
    public void sendTxFail(String errMsg) {
        getMvpView().deployFail(errMsg);
    }

    @Override
    public void buildTxByPrivateKey(String privateKey) {
    }

    @Override
    public void sendTransaction(String txHash, String hexTx) {
        if (!isValidPublicKey()) {
            return;
        }
        // The CA wallet's extended public key is sent as an MD5 digest string, not in full.
        String exMd5 = EncryptUtils.encryptMD5ToString(getMvpView().getCaWallet().getExtentedPublicKey());
        // The request carries the digest, hash, signed hex, type "ca", the owner address from
        // getGasPrice and the view's ECC id, and is routed by the fee coin.
        getCompositeDisposable().add(
                mEthModel
                        .sendCaTransaction(
                                new SendCaTxRequest(
                                        exMd5,
                                        txHash,
                                        hexTx,
                                        "ca",
                                        mOwnerAddress,
                                        getMvpView().getEccID()
                                ),
                                getMvpView().getFeeCoin()
                        )
                        .compose(applyScheduler())
                        .subscribeWith(new BaseSubcriber<ApiResponse>() {
                            @Override
                            public void onNext(ApiResponse response) {
                                super.onNext(response);
                                // A failed response whose message contains "insufficient funds"
                                // asks the view to fund the owner address. Other failures pass the
                                // message to deployFail.
                                if (response.isSuccess()) {
                                    getMvpView().deploySuccess();
                                } else {
                                    String errMsg = response.getMessage();
                                    if (errMsg != null && errMsg.contains("insufficient funds")) {
                                        getMvpView().amountNoEnough(mOwnerAddress);
                                    } else {
                                        getMvpView().deployFail(response.getMessage());
                                    }
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                if (!isViewAttached()) {
                                    return;
                                }
                                // ANError goes to the shared API error handler. Any other error
                                // reports deployFail with no message.
                                if (e instanceof ANError) {
                                    handleApiError((ANError) e);
                                } else {
                                    getMvpView().deployFail(null);
                                }
                            }
                        })
        );

    }

    private String getConstructorArgs() {
        return mConstructorArgs;
    }

    public String getTxHash() {
        return mTxHash;
    }

    public String getHexTx() {
        return mHexTx;
    }

    @Override
    public Long getGasLimit() {
        // Parses the view's gas limit text. Non-numeric text throws NumberFormatException.
        return Long.parseLong(getMvpView().getGasLimit());
    }

    public long getFeePrice() {
        return getMvpView().getGasPrice();
    }

    @Override
    public String getFee() {
        // Builds the fee text with StringUtils.computeEthFeeBalance from the parsed gas limit and
        // the view's gas price.
        return StringUtils.computeEthFeeBalance(getGasLimit(), getFeePrice(), 1);
    }

    private boolean isValidConstructorArgs() {
        // Reports the failure through sendTxFail, so the view sees deployFail(null).
        if (StringUtils.isEmpty(mConstructorArgs)) {
            sendTxFail(null);
            return false;
        }
        return true;
    }

    @Override
    public boolean isValidSend() {
        return isValidWallet()
                && isValidTradePwd()
                && isValidCoinStrategy();
    }

    @Override
    public boolean isValidAmount() {
        return true;
    }
}
