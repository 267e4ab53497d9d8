/*
 * Runs the USDT send-confirm screen on top of the UTXO send-confirm flow. It picks one unspent
 * output held at the view's USDT address and prices its fee. It then builds a one-input
 * transaction description as JSON, hands that JSON to the model for signing by seed or private
 * key, and posts the signed result to the server. computeFee fills selectedInputs, mAmount and
 * mFee, which buildTx, isInValidInputAmountAndFee and refreshFee then read, so a fee pass must run
 * before buildTx. buildTx stores mInAddress, mOutAddress and mTxJson, which the signing methods
 * and sendTransaction reuse; outcomes reach the user through the view callbacks.
 */
package com.brarenia.www.ui.main.send.usdt;

import com.androidnetworking.error.ANError;
import com.brarenia.www.common.base.model.network.api.ApiResponse;
import com.brarenia.www.common.di.scope.PerActivity;
import com.brarenia.www.common.rx.BaseSubcriber;
import com.brarenia.www.common.rx.SchedulerProvider;
import com.brarenia.www.common.utils.DecimalUtils;
import com.brarenia.www.common.utils.JsonUtils;
import com.brarenia.www.common.utils.L;
import com.brarenia.www.common.utils.ListUtils;
import com.brarenia.www.common.utils.StringUtils;
import com.brarenia.www.model.btc.BtcModel;
import com.brarenia.www.model.btc.js.entity.Transaction;
import com.brarenia.www.model.btc.network.entity.GetTxElementResponse;
import com.brarenia.www.model.btc.network.entity.SendTransactionResponse;
import com.brarenia.www.model.btc.network.entity.SendUsdtTransactionRequest;
import com.brarenia.www.model.contact.db.entity.Contact;
import com.brarenia.www.model.crypto.EncryptUtils;
import com.brarenia.www.model.wallet.db.entity.Wallet;
import com.brarenia.www.ui.main.send.SendMultiItem;
import com.brarenia.www.ui.main.send.utxo.UtxoSendConfirmPresenter;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Usdt send confirm presenter
 */

@PerActivity
public class UsdtSendConfirmPresenter<M extends BtcModel, V extends UsdtSendConfirmMvpView> extends UtxoSendConfirmPresenter<M, V>
        implements UsdtSendConfirmMvpPresenter<M, V> {

    private static final String TAG = "UsdtSendConfirmPresenter";


    /**
     * Only the model, scheduler provider and disposable container come through the constructor;
     * the factory sets the CoinModel and EthModel fields after construction.
     */
    @Inject
    public UsdtSendConfirmPresenter(M btcModel, SchedulerProvider schedulerProvider,
                                    CompositeDisposable compositeDisposable) {
        super(btcModel, schedulerProvider, compositeDisposable);

    }

    @Override
    protected void handleGetTxElementResponse(GetTxElementResponse result) {
        // A null response is reported as a failure. Otherwise the view gets the deduplicated UTXO
        // list together with the fee data from the same response.
        if (result != null) {
            ArrayList<GetTxElementResponse.UtxoBean> listAll = result.getUtxo();
            // 剔除 重复的 utxoBean
            getMvpView().getTxElementSuccess(ListUtils.removeDuplicateList(listAll), result.getFees());
        } else {
            getMvpView().getTxElementFail();
        }
    }

    @Override
    public boolean isValidSend() {
        // The checks short-circuit left to right, so the first one that fails stops the rest;
        // isValidUsdtAddress, for example, reports getWalletFail to the view before returning
        // false.
        return (isValidWallet()
                && isValidTradePwd()
                && isValidSendMultiList()
                && isValidSendAddress()
                && isValidUnspendList()
                && isValidUsdtAddress()
                && isValidCoinStrategy()
                && isValidSendBalance());
    }

    @Override
    public boolean buildTx() {
        // Needs exactly one input, as chosen by computeFee; with zero or several it returns false
        // without notifying the view.
        if (selectedInputs == null || selectedInputs.size() != 1) return false;

        getUnspendList(smallToBigOrder);

        List<SendMultiItem> sendMultiItems = getMvpView().getSendMultiItems();

        List<Transaction.Input> inputs = new ArrayList<>();

        GetTxElementResponse.UtxoBean utxoBean = selectedInputs.get(0);

        Transaction.Input input = new Transaction.Input(utxoBean.getTxid(),
                utxoBean.getVIndex(),
                Transaction.Input.getSegwitFromAddress(utxoBean.getAddress()),
                utxoBean.getAddressIndex(),
                utxoBean.getAddressType() == 1,
                utxoBean.getSumOutAmount(),
                utxoBean.getScriptPubKeyHex(),
                utxoBean.getTxHex());
        inputs.add(input);

        // mInAddress: 发送者的地址
        mInAddress = utxoBean.getAddressTxt();

        List<Transaction.Output> outputs = new ArrayList<>();

        mOutAddress = "";

        // The recipient output carries only the dust amount from getCoinDustBalance, not the
        // entered send amount; the entered amount goes separately to signing through
        // getSendBalance.
        long outputSendBalance = getCoinDustBalance();

        // Only the first send item is used, and a linked contact's address wins over the typed
        // address.
        SendMultiItem model = sendMultiItems.get(0);
        String sendAddress = "";
        Contact contact = model.getSendContact();
        if (contact != null) {
            sendAddress = contact.getAddress();
        } else {
            sendAddress = model.getSendAddress();
        }

        // An empty address or a non-positive amount reports failure with a null message and stops
        // the build.
        if (!StringUtils.isNotEmpty(sendAddress) || !DecimalUtils.isPositive(model.getSendAmount())) {
            sendTxFail(null);
            return false;
        }
        outputs.add(new Transaction.Output(sendAddress, outputSendBalance));
        mOutAddress += sendAddress;

        // Change is the input value minus fee minus the dust output. For example, with input
        // 10000, fee 1000 and dust 500, change is 8500 and goes back to the USDT address. If
        // change is below dust, no change output is added and the remainder is left to the fee.
        long changeBalance = mAmount - getFeeLongValue() - outputSendBalance;
        if (changeBalance >= getCoinDustBalance()) {

            String usdtAddress = getMvpView().getUsdtAddress();
            if (StringUtils.isEmpty(usdtAddress)) {
                sendTxFail(null);
                return false;
            }
            outputs.add(new Transaction.Output(usdtAddress, changeBalance));
        }

        mTransaction = new Transaction(inputs, outputs);
        // The serialized mTxJson is what isValidTxJson checks and what both signing methods pass
        // on.
        mTxJson = JsonUtils.serialize(mTransaction);

        L.d(TAG, "buildTransaction() called with :seedHex=[" + mTransaction +
                "], jsResult = [" + mTxJson + "]" +
                ", fee = [" + mFee + "]");

        return true;
    }

    @Override
    public void buildTxBySeedHex(Wallet wallet) {
        // The seed comes from the wallet argument, but the seed type path comes from the view's
        // wallet.
        if (isValidTxJson() && isValidSendBalance()) {
            getModelManager().buildUSDTTransaction(wallet.getSeedHex(),
                    getMvpView().getWallet().getSeedTypePath(),
                    mTxJson,
                    getSendBalance(),
                    getBuildTxJsCallback());
        }
    }

    @Override
    public void buildTxByPrivateKey(String privateKey) {
        if (isValidTxJson() && isValidSendBalance()) {
            getModelManager().buildUSDTTxWithOnePrivateKey(privateKey,
                    mTxJson,
                    getSendBalance(),
                    getBuildTxJsCallback());
        }
    }

    @Override
    public void sendTransaction(String txHash, String signature) {
        if (isValidWallet() && isValidSendAddress() && isValidPublicKey()) {
            Wallet wallet = getMvpView().getWallet();
            // The request identifies the wallet by MD5 digests of its extended public key and BTC
            // public key.
            String extentedPublicKeyMd5 = EncryptUtils.encryptMD5ToString(wallet.getExtentedPublicKey());
            String btcPublicKeyMd5 = EncryptUtils.encryptMD5ToString(wallet.getBtcPublicKey());

            // The same lowercased hash is sent to the server and passed to sendTxSuccess.
            String finalTxHash = txHash.toLowerCase();

            getCompositeDisposable().add(getModelManager().sendUsdtTransaction(new SendUsdtTransactionRequest(extentedPublicKeyMd5,
                    btcPublicKeyMd5,
                    mInAddress,
                    mOutAddress,
                    getSendBalance(),
                    finalTxHash,
                    signature,
                    getMvpView().getRemark(),
                    getMvpView().getSendContactId(),
                    getMvpView().getReceiveContactId()))
                    .compose(applyScheduler())
                    .subscribeWith(new BaseSubcriber<ApiResponse<SendTransactionResponse>>() {
                        @Override
                        public void onNext(ApiResponse<SendTransactionResponse> response) {
                            super.onNext(response);
                            // Results that arrive after the view detaches are dropped.
                            if (!isViewAttached()) {
                                return;
                            }
                            if (response != null && response.isSuccess()) {
                                sendTxSuccess(finalTxHash);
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
                            // Only ANError is turned into an API error for the view; other errors
                            // stop at the base subscriber.
                            if (e instanceof ANError) {
                                ANError anError = (ANError) e;
                                handleApiError(anError);
                            }
                        }
                    }));
        }
    }

    @Override
    public void refreshFee() {
        // 根据手续费计算最小金额的utxo集合
        computeFee();

        if (!isValidFee()) {
            getMvpView().amountNoEnough();
            return;
        }

        getMvpView().refreshFeeSuccess(getFeeLongValue());
    }

    @Override
    protected boolean isInValidInputAmountAndFee() {
        // Invalid when the amount or fee is non-positive, when the input cannot cover fee plus
        // dust, or when nothing was selected. For example, amount 1400, fee 1000 and dust 500 give
        // -100, which is invalid.
        return mAmount <= 0
                || getFeeLongValue() <= 0
                || (mAmount - getFeeLongValue() - getCoinDustBalance() < 0)
                || (selectedInputs.size() == 0);
    }

    @Override
    protected void computeFee() {
        if (isValidWallet() && isValidUsdtAddress() && isValidCoin() && isValidCoinStrategy() && isValidSendBalance()) {
            long coinPerGas = getMvpView().getFeePrice();
            mAmount = 0L;
            mFee = "0";

            // 剔除 usdtRequiredAmount > utxoBean
            if (selectedInputs != null && selectedInputs.size() == 1) {
                for (GetTxElementResponse.UtxoBean utxoBean : selectedInputs) {
                    mAmount += utxoBean.getSumOutAmount();
                }
                mFee = String.valueOf(getPerFee(coinPerGas, selectedInputs.get(0)));
                if (!utxoLessThanUSDTRequired(coinPerGas, selectedInputs.get(0))) {
                    return;
                }
            }
            // The list is fetched with smallToBigOrder and scanned from its last element, and the
            // first match at the USDT address that covers fee plus dust is taken.
            List<GetTxElementResponse.UtxoBean> unspendList = getUnspendList(smallToBigOrder);

            selectedInputs = new ArrayList<>();
            mAmount = 0L;
            mFee = "0";
            // 选择USDT的输出额是USDTRequiredAmount,且utxo是全部unspend中金额最大的，
            if (ListUtils.isNotEmpty(unspendList)) {

                for (int index = unspendList.size() - 1; index >= 0; index--) {
                    GetTxElementResponse.UtxoBean utxoBean = unspendList.get(index);
                    String addressTxt = utxoBean.getAddressTxt();  // usdt
                    if (StringUtils.equals(getMvpView().getUsdtAddress(), addressTxt)) {
                        if (utxoLessThanUSDTRequired(coinPerGas, utxoBean)) continue;
                        // The first pass skips outputs with a negative block height.
                        if (utxoBean.getBlockHeight() < 0) continue;
                        selectedInputs.add(utxoBean);
                        mAmount = utxoBean.getSumOutAmount();
                        break;
                    }
                }

                // The second pass runs only when the first found nothing, and it accepts those
                // same outputs regardless of block height.
                if (mAmount == 0) {
                    selectedInputs = new ArrayList<>();
                    mAmount = 0L;
                    for (int index = unspendList.size() - 1; index >= 0; index--) {
                        GetTxElementResponse.UtxoBean utxoBean = unspendList.get(index);
                        String addressTxt = utxoBean.getAddressTxt();  // usdt
                        if (StringUtils.equals(getMvpView().getUsdtAddress(), addressTxt)) {

                            if (utxoLessThanUSDTRequired(coinPerGas, utxoBean)) continue;

                            selectedInputs.add(utxoBean);
                            mAmount = utxoBean.getSumOutAmount();
                            break;

                        }
                    }
                }

                // When neither pass selects anything, mAmount and mFee stay at zero and
                // selectedInputs is empty.
                if (selectedInputs.size() > 0) {
                    mFee = String.valueOf(getPerFee(coinPerGas, selectedInputs.get(0)));
                }
            }
        }
    }

    @Override
    protected int getOutputCount() {
        return getMvpView().getOutputCount();
    }

    public boolean isValidUsdtAddress() {
        String usdtAddress = getMvpView().getUsdtAddress();
        if (StringUtils.isEmpty(usdtAddress)) {
            getMvpView().getWalletFail();
            return false;
        }
        return true;
    }

    /**
     * True when the input cannot pay fee plus dust. For example, with value 1400, fee 1000 and
     * dust 500, 1500 is greater than 1400, so the output is too small.
     */
    private boolean utxoLessThanUSDTRequired(long coinPerGas, GetTxElementResponse.UtxoBean utxoBean) {
        return (getPerFee(coinPerGas, utxoBean) + getCoinDustBalance() > utxoBean.getSumOutAmount());
    }

    @Override
    public String getMaxFee() {
        int minInputSize = 147;
        int perOutputSize = 35;
        // The result is (147 + outputs × 35) × max fee per byte; with 2 outputs and 20 per byte it
        // gives (147 + 70) × 20 = 4340.
        return String.valueOf((minInputSize + getOutputCount() * perOutputSize) * (getMvpView().getMaxFeeByte()));
    }

    private long getPerFee(long coinPerGas, GetTxElementResponse.UtxoBean utxoBean) {
        int pkhInputCount = 0;
        int shInputCount = 0;
        int bechInputCount = 0;
        // The single input is classified by address prefix: "1" counts as pay-to-pubkey-hash, "3"
        // as pay-to-script-hash and "bc1" as bech32; any other prefix counts as none of them.
        if (utxoBean.getAddress().startsWith("1")) {
            pkhInputCount = 1;
        } else if (utxoBean.getAddress().startsWith("3")) {
            shInputCount = 1;
        } else if (utxoBean.getAddress().startsWith("bc1")) {
            bechInputCount = 1;
        }
        long fee = getTxFeeForBTC(coinPerGas,
                getOutputCount(),
                pkhInputCount,
                shInputCount,
                bechInputCount);
        // Fees have a floor of 1000, so a computed 800 becomes 1000.
        return fee < 1000 ? 1000 : fee;
    }

    @Override
    public boolean isValidAmount() {
        // The coin balance must be positive and at least the send amount; otherwise the view shows
        // amountNoEnough.
        if (!DecimalUtils.isPositive(getMvpView().getCoinAmount())
                || (DecimalUtils.compare(getMvpView().getCoinAmount(), getMvpView().getSendAmount()) < 0)) {
            getMvpView().amountNoEnough();
            return false;
        }
        return true;
    }

}
