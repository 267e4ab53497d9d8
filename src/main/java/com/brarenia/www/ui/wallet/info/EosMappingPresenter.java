/*
 * Drives EOS mapping for one Ethereum wallet, reading every input from the attached view and
 * reporting each outcome through its callbacks. checkEosMappingStatus asks the server for the
 * address's mapped key and feeds the answer into generateMappingKeyPairs. That method either
 * reports an existing mapping, reports an already sent transaction, or creates and stores a new
 * key pair. startEosMapping validates the fee inputs and signs a mapping transaction with either
 * the seed or the private key, then sendEthTx broadcasts it and records its hash. Results are
 * saved by changing the wallet entity the view returns and then persisting it through
 * updateLocalEthWallet. Subscriptions go into the shared CompositeDisposable.
 */
package com.brarenia.www.ui.wallet.info;

import com.androidnetworking.error.ANError;
import com.brarenia.www.common.base.model.network.api.ApiResponse;
import com.brarenia.www.common.base.presenter.ModelPresenter;
import com.brarenia.www.common.di.scope.PerActivity;
import com.brarenia.www.common.rx.BaseSubcriber;
import com.brarenia.www.common.rx.SchedulerProvider;
import com.brarenia.www.common.utils.StringUtils;
import com.brarenia.www.model.eth.EthModel;
import com.brarenia.www.model.eth.db.entity.EthWallet;
import com.brarenia.www.model.eth.network.entity.CheckEosRequest;
import com.brarenia.www.model.eth.network.entity.GetGasPriceRequest;
import com.brarenia.www.model.eth.network.entity.GetGasPriceResponse;
import com.brarenia.www.model.eth.network.entity.SendAccountTxRequest;
import com.brarenia.www.model.wallet.db.entity.Wallet;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

@PerActivity
public class EosMappingPresenter<M extends EthModel, V extends EosMappingMvpView>
        extends ModelPresenter<M, V>
        implements EosMappingMvpPresenter<M, V> {

    @Inject
    public EosMappingPresenter(M model, SchedulerProvider schedulerProvider,
                               CompositeDisposable compositeDisposable) {
        super(model, schedulerProvider, compositeDisposable);
    }

    /**
     * Decides the mapping state from the server's public key and the local wallet. A non-empty key
     * means a mapping exists: if it equals the stored key, the stored private key is shown;
     * otherwise the mapping was made on another device. With no key, a stored transaction hash
     * means the mapping is already sent. Only when both are absent is a new pair generated; for
     * example, a null key and a null hash lead to generateEosKeyPair.
     */
    @Override
    public void generateMappingKeyPairs(String publicKey) {
        if (!isValidEthWallet()) {
            return;
        }

        EthWallet ethWallet = getMvpView().getEthWallet();

        if (StringUtils.isNotEmpty(publicKey)) {
            // The comparison runs on the server key, so a wallet with no stored key lands in the
            // other-device case.
            if (publicKey.equals(ethWallet.getEosMappingPublicKey())) {
                getMvpView().mappingSuccessed(publicKey, ethWallet.getEosMappingPrivateKey());
            } else {
                getMvpView().mappingInOtherDevice(publicKey);
            }
            return;
        }

        // Checked before generating, so a wallet that has already sent its mapping is not given a
        // new key pair.
        if (StringUtils.isNotEmpty(ethWallet.getEosMappingTxHash())) {
            getMvpView().mapingTxSended(ethWallet.getEosMappingTxHash());
            return;
        }

        getModelManager().generateEosKeyPair((tag, result) -> {
            // The callback can arrive after the screen is gone; in that case it returns early, and
            // the keys are neither shown nor saved.
            if (!isViewAttached()) {
                return;
            }

            // 产生公私钥对
            if (result == null
                    || result.status != 0
                    || result.getData() == null
                    || result.getData().length < 2) {
                // A null, failed or short result is reported with the server message when one
                // exists. Fewer than two entries cannot supply both keys.
                String msg = result != null ? result.getMessage() : null;
                getMvpView().generateMappingFail(msg);
                return;
            }

            // Index 0 holds the public key and index 1 the private key, in the order this model
            // call returns them.
            String[] pubPrik = result.getData();
            String pub = pubPrik[0];
            String pri = pubPrik[1];

            // The view is told before the save starts, so the keys are shown even if the local
            // save later fails.
            getMvpView().generateMappingKeyPairsSuccess(pub, pri);

            // Sets the keys on the wallet object obtained from the view; updateLocalEthWallet
            // writes that same object.
            ethWallet.setEosMappingPrivateKey(pri);
            ethWallet.setEosMappingPublicKey(pub);
            updateLocalEthWallet();
        });
    }

    /**
     * Persists whatever wallet the view returns at this moment. Results and errors only reach
     * BaseSubcriber's default handling, so the user is not told when a save fails.
     */
    private void updateLocalEthWallet() {
        getCompositeDisposable().add(getModelManager()
                .updateEthWallet(getMvpView().getEthWallet())
                .compose(applyScheduler())
                .subscribeWith(new BaseSubcriber<Boolean>() {
                    @Override
                    public void onNext(Boolean success) {
                        super.onNext(success);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                    }
                }));
    }

    /**
     * Queries the server with the view's Ethereum address. Status -1 means no mapping and leads to
     * key generation with a null key. A success passes the returned key on. Any other answer
     * reports failure with the server message, and a thrown error reports failure without one.
     */
    @Override
    public void checkEosMappingStatus() {
        if (!isValidEthWallet()) {
            return;
        }

        getCompositeDisposable().add(
                        getModelManager().checkEosMapping(new CheckEosRequest(getMvpView()
                                .getEthAddress()))
                                .compose(applyScheduler())
                                .subscribeWith(new BaseSubcriber<ApiResponse<String>>() {

                                    @Override
                                    public void onNext(ApiResponse<String> stringApiResponse) {
                                        super.onNext(stringApiResponse);
                                        if (!isViewAttached()) {
                                            return;
                                        }

                                        // The -1 status is handled before handleApiResponse, so it
                                        // is not treated as a general API error.
                                        if (stringApiResponse != null) {
                                            if (stringApiResponse.getStatus() == -1) {
                                                // no mapping
                                                generateMappingKeyPairs(null);
                                                return;
                                            }
                                        }

                                        // When handleApiResponse returns true, this callback does
                                        // nothing more with the response.
                                        if (handleApiResponse(stringApiResponse))
                                            return;

                                        if (stringApiResponse.isSuccess()) {
                                            generateMappingKeyPairs(stringApiResponse.getData());
                                        } else if (stringApiResponse.getStatus() == -1) {
                                            // no mapping
                                            generateMappingKeyPairs(null);
                                        } else {
                                            getMvpView().checkEosMappingStatusFail(stringApiResponse
                                                    .getMessage());
                                        }
                                    }

                                    @Override
                                    public void onError(Throwable throwable) {
                                        super.onError(throwable);
                                        if (!isViewAttached()) {
                                            return;
                                        }
                                        getMvpView().checkEosMappingStatusFail(null);
                                    }
                                })
        );
    }

    /**
     * Fetches a gas price for the wallet address and coin. The view receives the data or a plain
     * failure, while ANError failures go to the shared handleApiError.
     */
    @Override
    public void getGasPrice() {
        if (!isValidEthWallet()) {
            return;
        }

        getCompositeDisposable().add(
                        getModelManager().getGasPrice(new GetGasPriceRequest(getMvpView()
                                        .getEthWallet().getAddress()),
                                getMvpView().getCoin())
                                .compose(applyScheduler())
                                .subscribeWith(new BaseSubcriber<ApiResponse<GetGasPriceResponse>>() {

                                    @Override
                                    public void onNext(
                                            ApiResponse<GetGasPriceResponse> getGasPriceResponseApiResponse) {
                                        super.onNext(getGasPriceResponseApiResponse);
                                        if (handleApiResponse(getGasPriceResponseApiResponse))
                                            return;

                                        GetGasPriceResponse data =
                                                getGasPriceResponseApiResponse.getData();
                                        // A response that passes handling but has no data still
                                        // counts as a failure.
                                        if (data != null) {
                                            getMvpView().getGasPriceSuccess(data);
                                        } else {
                                            getMvpView().getGasPriceFail();
                                        }
                                    }

                                    @Override
                                    public void onError(Throwable throwable) {
                                        super.onError(throwable);
                                        if (!isViewAttached()) {
                                            return;
                                        }

                                        if (throwable instanceof ANError) {
                                            handleApiError((ANError) throwable);
                                        } else {
                                            getMvpView().getGasPriceFail();
                                        }
                                    }
                                })
        );
    }

    /**
     * Every check runs before anything is signed and stops at the first failure, each reporting
     * its own view callback. A wallet with an encrypted seed signs from the seed. A wallet with
     * only an encrypted private key signs with that key. A wallet with neither is reported as a
     * failure.
     */
    @Override
    public void startEosMapping() {
        if (!isValidWallet()
                || !isValidGasLimit()
                || !isValidEthToAddress()
                || !isValidNonce()
                || !isValidGasPrice()) {
            return;
        }

        final Wallet wallet = getMvpView().getWallet();

        // 主钱包
        if (StringUtils.isNotEmpty(wallet.getEncryptSeed())) {
            // An encrypted seed without its seed hex makes this call ask for the trade password
            // and end without signing.
            if (StringUtils.isEmpty(wallet.getSeedHex())) {
                getMvpView().requireTradePwd();
                return;
            }

            buildMapEosTxBySeedHex(wallet);
            return;
        }

        // 子钱包
        if (StringUtils.isNotEmpty(wallet.getEncryptPrivateKey())) {
            buildMapEosTransaction(wallet);
            return;
        }

        // 异常钱包
        getMvpView().mappingFail(null);
    }

    /**
     * Signs with the wallet's private key; when that key is empty, the trade password is requested
     * instead.
     */
    private void buildMapEosTransaction(Wallet wallet) {
        String privateKey = wallet.getPrivateKey();
        if (StringUtils.isEmpty(privateKey)) {
            getMvpView().requireTradePwd();
            return;
        }

        // The nonce is read once and reused for signing and for the send request, so both carry
        // the same value.
        final Long nonce = getMvpView().getNonce();
        getModelManager().buildMapEosTransaction(getMvpView().getEosPublicKey(),
                nonce,
                getMvpView().getEthToAddress(),
                getMvpView().getGasLimit(),
                getMvpView().getGasPrice(),
                privateKey,
                (tag, result) -> {
                    if (!isViewAttached()) {
                        return;
                    }

                    // As with key generation, the result needs at least two entries: the
                    // transaction hash at 0 and the raw signed transaction at 1.
                    if (result == null
                            || result.status != 0
                            || result.getData() == null
                            || result.getData().length < 2) {
                        String msg = result != null ? result.getMessage() : null;
                        getMvpView().mappingFail(msg);
                        return;
                    }

                    String[] txHashRawTx = result.getData();
                    sendEthTx(txHashRawTx[0], txHashRawTx[1], nonce);
                });
    }

    /**
     * Works like buildMapEosTransaction but signs from the seed hex, which startEosMapping has
     * already checked is not empty.
     */
    private void buildMapEosTxBySeedHex(Wallet wallet) {
        final Long nonce = getMvpView().getNonce();
        getModelManager().buildMapEosTxBySeedHex(wallet.getSeedHex(),
                getMvpView().getEosPublicKey(),
                nonce,
                getMvpView().getEthToAddress(),
                getMvpView().getGasLimit(),
                getMvpView().getGasPrice(),
                (tag, result) -> {
                    if (!isViewAttached()) {
                        return;
                    }

                    if (result == null
                            || result.status != 0
                            || result.getData() == null
                            || result.getData().length < 2) {
                        String msg = result != null ? result.getMessage() : null;
                        getMvpView().mappingFail(msg);
                        return;
                    }

                    String[] txHashRawTx = result.getData();
                    sendEthTx(txHashRawTx[0], txHashRawTx[1], nonce);
                });
    }

    /**
     * Broadcasts an already signed transaction. Only a successful send shows the hash and stores
     * and persists it on the Ethereum wallet. After that, generateMappingKeyPairs reports the sent
     * transaction instead of creating new keys.
     */
    public void sendEthTx(String txHash, String rawTx, Long nonce) {
        if (!isValidWallet()
                || !isValidEthWallet()
                || !isValidEthToAddress()) {
            return;
        }

        // The view's decimal gas price is converted with ten2Hex before it goes into the request.
        final String gasprice = StringUtils.ten2Hex(String.valueOf(getMvpView().getGasPrice()));
        // The arguments are positional and several neighbouring slots take Strings, so a
        // misordered value would still compile; keep the order matched to SendAccountTxRequest's
        // constructor.
        getCompositeDisposable().add(getModelManager().sendTransaction(
                new SendAccountTxRequest(null,
                        null,
                        getMvpView().getEthWallet().getAddress(),
                        getMvpView().getEthToAddress(),
                        txHash,
                        null,
                        null,
                        rawTx,
                        null,
                        getMvpView().getCoin().getSymbol(),
                        "0",
                        getMvpView().getCoin().getContractAddress(),
                        nonce,
                        gasprice,
                        null),
                getMvpView().getCoin())
                .compose(applyScheduler())
                .subscribeWith(new BaseSubcriber<ApiResponse>() {
                    @Override
                    public void onNext(ApiResponse sendRawTransactionResponseApiResponse) {
                        super.onNext(sendRawTransactionResponseApiResponse);
                        if (handleApiResponse(sendRawTransactionResponseApiResponse))
                            return;

                        // Only a successful response records the hash; any other response gives a
                        // generic mapping failure.
                        if (sendRawTransactionResponseApiResponse.isSuccess()) {
                            getMvpView().mapingTxSended(txHash);
                            getMvpView().getEthWallet().setEosMappingTxHash(txHash);
                            updateLocalEthWallet();
                        } else {
                            getMvpView().mappingFail(null);
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        if (!isViewAttached()) {
                            return;
                        }

                        if (throwable instanceof ANError) {
                            handleApiError((ANError) throwable);
                        } else {
                            getMvpView().mappingFail(null);
                        }
                    }
                })
        );
    }

    /**
     * Reports getWalletFail when the view has no wallet, so callers only need to stop when this
     * returns false.
     */
    private boolean isValidWallet() {
        if (getMvpView().getWallet() == null) {
            getMvpView().getWalletFail();
            return false;
        }
        return true;
    }

    /**
     * Same rule as isValidWallet, applied to the Ethereum wallet entity.
     */
    private boolean isValidEthWallet() {
        if (getMvpView().getEthWallet() == null) {
            getMvpView().getWalletFail();
            return false;
        }
        return true;
    }

    /**
     * Accepts 21000 through 10000000 inclusive; for example, 20999 fails and 21000 passes.
     */
    private boolean isValidGasLimit() {
        if (getMvpView().getGasLimit() < 21000 || getMvpView().getGasLimit() > 10000000) {
            getMvpView().checkGasLimitFail();
            return false;
        }
        return true;
    }

    private boolean isValidEthToAddress() {
        if (StringUtils.isEmpty(getMvpView().getEthToAddress())) {
            getMvpView().requireEthToAddress();
            return false;
        }
        return true;
    }

    /**
     * Zero is a valid nonce; only negative values fail.
     */
    private boolean isValidNonce() {
        if (getMvpView().getNonce() < 0) {
            getMvpView().checkNonceFail();
            return false;
        }
        return true;
    }

    /**
     * The gas price must be strictly positive, so 0 fails.
     */
    private boolean isValidGasPrice() {
        if (getMvpView().getGasPrice() <= 0) {
            getMvpView().checkGasPriceFail();
            return false;
        }
        return true;
    }
}
