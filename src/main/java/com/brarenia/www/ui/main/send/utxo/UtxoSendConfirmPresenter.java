/*
 * Drives the confirm-and-send step for UTXO-style coins, with a separate path for XMR.
 * requestListUnspent fetches spendable outputs and hands them to the view; for XMR the outputs are
 * first filtered against locally recorded spent markers and strings returned by a JS key-image
 * call. prepare then runs computeFee to choose inputs and a fee, and buildTx to assemble a
 * Transaction and its JSON. Watch wallets get an offline-signing JSON, while other wallets are
 * signed through the coin strategy; BTC wallets with a CA status use a two-stage signature sent to
 * the server. The steps share presenter fields (selected inputs, mAmount, mFee, mTxJson, address
 * strings, block data, co_md5), so they must run in that order.
 */
package com.brarenia.www.ui.main.send.utxo;

import com.androidnetworking.error.ANError;
import com.brarenia.www.app.BrareniaApp;
import com.brarenia.www.common.base.model.js.JsWrapperHelper;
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
import com.brarenia.www.model.btc.network.entity.GetTxElement;
import com.brarenia.www.model.btc.network.entity.GetTxElementResponse;
import com.brarenia.www.model.btc.network.entity.GetXmrRanOuts;
import com.brarenia.www.model.btc.network.entity.GetXmrRanOutsResponse;
import com.brarenia.www.model.btc.network.entity.GetXmrTxElementResponse;
import com.brarenia.www.model.btc.network.entity.SendTransactionRequest;
import com.brarenia.www.model.btc.network.entity.SendTransactionResponse;
import com.brarenia.www.model.coin.CoinModel;
import com.brarenia.www.model.coin.db.entity.CoinWallet;
import com.brarenia.www.model.coin.utils.CoinType;
import com.brarenia.www.model.contact.db.entity.Contact;
import com.brarenia.www.model.crypto.EncryptUtils;
import com.brarenia.www.model.crypto.WalletEncryptUtils;
import com.brarenia.www.model.eth.EthModel;
import com.brarenia.www.model.eth.db.entity.EthWallet;
import com.brarenia.www.model.eth.network.entity.BtcCaTransactionResponse;
import com.brarenia.www.model.multisig.network.entity.InitiateUtxoMsTxRequest;
import com.brarenia.www.model.strategy.base.utxo.UtxoCoinStrategy;
import com.brarenia.www.model.strategy.btc.BtcStrategyManager;
import com.brarenia.www.model.strategy.xmr.XmrStrategyManager;
import com.brarenia.www.model.wallet.db.entity.Wallet;
import com.brarenia.www.ui.main.send.SendMultiItem;
import com.brarenia.www.ui.main.send.base.SendConfirmPresenter;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generic over a BtcModel and the matching view, and scoped with PerActivity. Its mutable fields
 * carry results from one step to the next: network callbacks fill the output lists and block data,
 * computeFee fills the selections and fee, buildTx fills the transaction, and the signing and
 * sending methods read them.
 */
@PerActivity
public class UtxoSendConfirmPresenter<M extends BtcModel, V extends UtxoSendConfirmMvpView> extends SendConfirmPresenter<M, V> implements UtxoSendConfirmMvpPresenter<M, V> {

    private static final String TAG = "UtxoSendConfirmPresenter";

    /**
     * Input and output addresses joined with '|'. sendTransaction refuses to broadcast while
     * either is empty, and buildJsonForOfflineSigning splits them back into arrays. For XMR the
     * input side is the literal "NOT_SEEN".
     */
    protected String mInAddress, mOutAddress;
    /**
     * Sum of the selected inputs in the coin's smallest unit, rebuilt on every computeFee run and
     * checked against the fee by isInValidInputAmountAndFee.
     */
    protected long mAmount;
    /**
     * Both are built together by buildTx; mTxJson is the JsonUtils form of mTransaction and is
     * what the signing strategies and the offline JSON read.
     */
    protected Transaction mTransaction;
    protected String mTxJson;
    /**
     * UTXOs chosen for spending. A caller can preset them with setSelectedInputs; computeFee keeps
     * that preset only when it covers the amount plus fee, or when sending everything.
     */
    protected ArrayList<GetTxElementResponse.UtxoBean> selectedInputs;
    /**
     * Records which sort order computeFee last used to pick inputs: true for smallest first, false
     * after the largest-first retry.
     */
    protected boolean smallToBigOrder = false;
    protected int mIndex;
    /**
     * Block data from the last non-XMR tx-element response, copied into every Transaction; for
     * ZEN, buildTx fails while the hash is empty or the height is negative.
     */
    private String mBlockHash;
    private long mBlockHeight;
    /**
     * Lowercase MD5 put into the offline-signing JSON. buildTx sets it from the change address
     * plus change amount, or from the change address alone when accelerating. It starts as an
     * empty string.
     */
    protected String co_md5 = "";

    /**
     * XMR inputs picked by computeFeeForXMR. buildXmrTx sums them, getTxFee counts them, and
     * buildTxBySeedHex passes their count to the ran-outs request.
     */
    private ArrayList<GetXmrTxElementResponse.XmrOutput> selectedXmrInputs;
    /**
     * Destination objects built by buildXmrTx, each holding "address" and "amount" strings. Each
     * branch that builds them adds two entries: the payment, then either change or a zero-amount
     * "fake_address" entry.
     */
    private ArrayList<JSONObject> xmrDestinations;

    /**
     * Reads the wallet's EthWallet row for the BTC CA fields and submits CA-signed BTC
     * transactions.
     */
    @Inject
    EthModel mEthModel;
    /**
     * Reads and updates CoinWallet rows for the XMR balance and key data, and looks up the USDT
     * coin.
     */
    @Inject
    CoinModel mCoinModel;

    @Inject
    public UtxoSendConfirmPresenter(M modelManager, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
        super(modelManager, schedulerProvider, compositeDisposable);
    }

    @Override
    public ArrayList<GetTxElementResponse.UtxoBean> getSelectedInputs() {
        return selectedInputs;
    }

    /**
     * Lets the view preset the inputs it wants to spend before prepare or refreshFee runs
     * computeFee.
     */
    @Override
    public void setSelectedInputs(ArrayList<GetTxElementResponse.UtxoBean> selectedInputs) {
        this.selectedInputs = selectedInputs;
    }

    /**
     * Hashes the wallet's extended and BTC public keys with MD5 and asks the server for spendable
     * outputs. XMR results go to handleGetXmrTxElementResponse and all other coins to
     * handleGetTxElementResponse. isReload only reaches the non-XMR request, as its bAA flag.
     */
    @Override
    public void requestListUnspent(boolean isReload) {
        if (!isValidWallet()) {
            return;
        }
        if (!isValidPublicKey()) {
            return;
        }
        Wallet wallet = getMvpView().getWallet();
        // Each hash stays null when its key is empty, so the request carries null for that key
        // instead of a digest.
        String extentedPublicKeyMd5 = null;
        if (StringUtils.isNotEmpty(wallet.getExtentedPublicKey())) {
            extentedPublicKeyMd5 = EncryptUtils.encryptMD5ToString(wallet.getExtentedPublicKey());
        }
        String btcPublicKeyMd5 = null;
        if (StringUtils.isNotEmpty(wallet.getBtcPublicKey())) {
            btcPublicKeyMd5 = EncryptUtils.encryptMD5ToString(wallet.getBtcPublicKey());
        }

        // The XMR request is built without isReload and always carries a false flag and a CA
        // status of 0.
        if (getMvpView().getCoin().getCoinType() == CoinType.XMR) {
            getCompositeDisposable().add(getXmrTxElementObservable(extentedPublicKeyMd5, btcPublicKeyMd5)
                                                 .compose(applyScheduler())
                                                 .subscribeWith(new BaseSubcriber<ApiResponse<GetXmrTxElementResponse>>(getMvpView()) {

                                                     @Override
                                                     public void onNext(ApiResponse<GetXmrTxElementResponse> response) {
                                                         super.onNext(response);
                                                         // When handleApiResponse reports that it has dealt
                                                         // with the response, neither the success nor the
                                                         // failure view callback runs.
                                                         if (handleApiResponse(response)) {
                                                             return;
                                                         }
                                                         if (response.isSuccess()) {
                                                             GetXmrTxElementResponse data = response.getData();
                                                             handleGetXmrTxElementResponse(data);
                                                         } else {
                                                             getMvpView().getTxElementFail();
                                                         }
                                                     }

                                                     @Override
                                                     public void onError(Throwable e) {
                                                         super.onError(e);
                                                         // The view may detach while the request is in
                                                         // flight, so UI updates are skipped in that case.
                                                         if (!isViewAttached()) {
                                                             return;
                                                         }
                                                         // Errors from the networking library go through
                                                         // handleApiError, which can read their details; any
                                                         // other throwable becomes a plain tx-element
                                                         // failure.
                                                         if (e instanceof ANError) {
                                                             ANError anError = (ANError) e;
                                                             handleApiError(anError);
                                                         } else {
                                                             getMvpView().getTxElementFail();
                                                         }
                                                     }
                                                 }));

        } else {
            // Same request-and-dispatch flow as the XMR branch, but through
            // getTxElementObservable, which adds the BTC CA status and the reload flag.
            getCompositeDisposable().add(getTxElementObservable(extentedPublicKeyMd5, btcPublicKeyMd5, isReload).compose(applyScheduler()).subscribeWith(new BaseSubcriber<ApiResponse<GetTxElementResponse>>(getMvpView()) {
                @Override
                public void onNext(ApiResponse<GetTxElementResponse> response) {
                    super.onNext(response);
                    if (handleApiResponse(response)) {
                        return;
                    }
                    if (response.isSuccess()) {
                        GetTxElementResponse data = response.getData();
                        handleGetTxElementResponse(data);
                    } else {
                        getMvpView().getTxElementFail();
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
                        handleApiError(anError);
                    } else {
                        getMvpView().getTxElementFail();
                    }
                }
            }));
        }
    }

    // Stores the balance in the first field of the "balance:address:index" value kept in lastChangeAddress
    private void updateXmrCoinBalance(long xmrBalance) {
        // When the wallet has no CoinWallet row for this coin, nothing is stored. For example, a
        // stored "500:abc:3" with a new balance of 700 becomes "700:abc:3", and a null value
        // becomes "700::".
        CoinWallet coinWallet = mCoinModel.getCoinWalletRawByWalletIdAndCoinId(
                getMvpView().getWallet().getId(),
                getMvpView().getCoin().getId());
        if (coinWallet == null) {
            return;
        }

        String lastChangeAddress = coinWallet.getLastChangeAddress();
        String[] lastChangeAddressArray = lastChangeAddress == null ? null : lastChangeAddress.split(":");


        String address = "";
        String index="";

        // Address and index are kept only when the old value has exactly three colon-separated
        // parts; any other shape resets both to empty.
        if (lastChangeAddressArray != null && lastChangeAddressArray.length == 3) {
            address = lastChangeAddressArray[1];
            index = lastChangeAddressArray[2];
        }

        coinWallet.setLastChangeAddress(xmrBalance + ":" + address + ":" + index);
        mCoinModel.updateCoinWalletRaw(coinWallet);
    }

    protected void handleGetXmrTxElementResponse(GetXmrTxElementResponse data) {
        // A missing body or utxo object is shown as insufficient funds, not as a request failure.
        if (data == null || data.getUtxo() == null) {
            getMvpView().amountNoEnough();
            return;
        }

        ArrayList<GetXmrTxElementResponse.XmrOutput> outputs = data.getUtxo().getOutputs();
        if (StringUtils.isEmpty(outputs)) {
            getMvpView().amountNoEnough();
            return;
        }

        List<GetXmrTxElementResponse.XmrOutput> xmrInputList = new ArrayList<GetXmrTxElementResponse.XmrOutput>();
        // Skips outputs whose "txPubKey_index_" marker is already in the app model's spent list,
        // so outputs found spent on an earlier fetch never reach the JS call again. The trailing
        // underscore keeps index 1 ("K_1_") from matching index 12 ("K_12_").
        for (GetXmrTxElementResponse.XmrOutput xmrTxElement : outputs) {
            String pubKeyStr = xmrTxElement.getTxPubKey() + "_" + xmrTxElement.getIndex() + "_";
            String spentPubKeys = BrareniaApp.get().getAppModel().getXmrSpentPubKeys();
            if (spentPubKeys.indexOf(pubKeyStr) != -1) {
                continue;
            }
            xmrInputList.add(xmrTxElement);
        }

        // When every output is already marked spent, the stored balance is set to 0 and the view
        // gets an empty list with the server fees, without any key-image computation.
        if (xmrInputList.size() == 0) {
            ArrayList<GetXmrTxElementResponse.XmrOutput> xmrUtxoList = new ArrayList<GetXmrTxElementResponse.XmrOutput>();
            updateXmrCoinBalance(0);
            getMvpView().getXmrTxElementSuccess(xmrUtxoList, data.getFees());
        }
        else {

            // A CoinWallet row is needed for the address and key material; without one the outputs
            // are reported as insufficient funds.
            CoinWallet coinWallet = mCoinModel.getCoinWalletRawByWalletIdAndCoinId(
                    getMvpView().getWallet().getId(),
                    getMvpView().getCoin().getId());
            if (coinWallet == null) {
                getMvpView().amountNoEnough();
                return;
            }

            String address = coinWallet.getPubAddress();
            String publicKey = coinWallet.getPublicKey();
            String extentedPublicKey = coinWallet.getExtentedPublicKey();
            // The value stored in publicKey is decrypted with the default XMR password, and the
            // result is passed to the JS call as its private key.
            String privateKey = WalletEncryptUtils.decryptByPwd(publicKey, EncryptUtils.getDefaultXmrPassword());

            // On a null result, a non-zero status or no data, the callback returns without any
            // view call, so the screen gets neither success nor failure.
            BrareniaApp.xmrJs.computeXmrKeyImages(address, privateKey, extentedPublicKey, xmrInputList, (tag, result1) -> {
                if (result1 == null) {
                    return;
                }
                if (result1.status != 0) {
                    return;
                }
                // An output counts as spent when any of its spend key images equals, ignoring
                // case, any string in this returned array.
                String[] resultDatas = result1.getData();
                if (resultDatas == null || resultDatas.length == 0) {
                    return;
                }
                try {
                    long xmrBalance = 0;
                    ArrayList<GetXmrTxElementResponse.XmrOutput> xmrUtxoList = new ArrayList<GetXmrTxElementResponse.XmrOutput>();
                    for (GetXmrTxElementResponse.XmrOutput xmrTxElement_t : xmrInputList) {
                        List<String> images = xmrTxElement_t.getSpendKeyImages();
                        long amount = xmrTxElement_t.getAmountLong();
                        boolean isSpent = false;

                        for (String keyImage : images) {
                            for (int j = 0; j < resultDatas.length; j++) {
                                if (keyImage.equalsIgnoreCase(resultDatas[j])) {
                                    isSpent = true;
                                    break;
                                }
                            }
                        }
                        // Spent outputs are appended to the stored marker list with ':' so the
                        // filter at the top of this method drops them on later fetches; a marker
                        // already present is not added twice.
                        if (isSpent) {
                            String pubKeyStr = xmrTxElement_t.getTxPubKey() + "_" + xmrTxElement_t.getIndex() + "_";
                            String spentPubKeys = BrareniaApp.get().getAppModel().getXmrSpentPubKeys();
                            if (spentPubKeys.indexOf(pubKeyStr) == -1) {
                                BrareniaApp.get().getAppModel().setXmrSpentPubKeys(spentPubKeys + ":" + pubKeyStr);
                            }
                            continue;
                        }

                        // The balance sums only unspent outputs. For example, outputs of 3, 5 and
                        // 2 units with the 2 marked spent give a stored balance of 8 and a
                        // two-item list.
                        xmrBalance += amount;
                        xmrUtxoList.add(xmrTxElement_t);
                    }

                    updateXmrCoinBalance(xmrBalance);

                    getMvpView().getXmrTxElementSuccess(xmrUtxoList, data.getFees());

                } catch (Exception e) {
                    System.err.print(e);
                }

            });
        }
    }

    /**
     * Block hash and height are stored whenever data is present, including the insufficient-funds
     * case.
     */
    protected void handleGetTxElementResponse(GetTxElementResponse data) {
        if (data != null) {
            ArrayList<GetTxElementResponse.UtxoBean> utxoBeans = data.getUtxo();
            // An empty list still counts as success in acceleration mode, where an empty list is
            // passed on. Otherwise duplicates are removed with ListUtils.removeDuplicateList
            // before the list goes to the view.
            if (StringUtils.isEmpty(utxoBeans)&&!isForTxAcceleration()) {
                getMvpView().amountNoEnough();
            } else {
                getMvpView().getTxElementSuccess(ListUtils.removeDuplicateList(utxoBeans), data.getFees());
            }
            mBlockHash = data.getBlockHash();
            mBlockHeight = data.getBlockHeight();

        } else {
            getMvpView().amountNoEnough();
        }
    }

    private Observable<ApiResponse<GetXmrTxElementResponse>> getXmrTxElementObservable(String extentedPublicKeyMd5, String btcPublicKeyMd5) {
        return getModelManager().getXmrTxElement(new GetTxElement(extentedPublicKeyMd5, btcPublicKeyMd5, false, 0), getMvpView().getCoin());
    }

    private Observable<ApiResponse<GetXmrRanOutsResponse>> getXmrRanOutsObservable(int cnt) {
        return getModelManager().getXmrRanOuts(new GetXmrRanOuts(cnt));
    }


    /**
     * The CA status is looked up only for BTC and is 0 for every other coin; bAA is the reload
     * flag from requestListUnspent.
     */
    protected Observable<ApiResponse<GetTxElementResponse>> getTxElementObservable(String extentedPublicKeyMd5, String btcPublicKeyMd5, boolean bAA) {
        long caStatus = 0L;
        if (getMvpView().getCoin().getCoinType() == CoinType.BTC) {
            EthWallet ethWalletRawByWalletId = mEthModel.getEthWalletRawByWalletId(getWallet().getId());
            // A wallet with no EthWallet row has CA off, as buildTxBySeedHex reads it.
            caStatus = ethWalletRawByWalletId == null ? 0L : ethWalletRawByWalletId.getCaStatusBTC().longValue();
        }

        return getModelManager().getTxElement(new GetTxElement(extentedPublicKeyMd5, btcPublicKeyMd5, bAA, caStatus), getMvpView().getCoin());
    }

    /**
     * Clears the built transaction and its addresses, the amount and the fee. mIndex goes to -1.
     * selectedInputs, the XMR selections, block data and co_md5 are left as they were.
     */
    @Override
    protected void resetSendParams() {
        mInAddress = null;
        mOutAddress = null;
        mTransaction = null;
        mTxJson = null;
        mAmount = 0L;
        mIndex = -1;
        mFee = "0";
    }

    /**
     * computeFee must run before buildTx because buildTx reads the selections and fee it leaves.
     * If no valid input and fee combination was found, the view is told there is not enough
     * balance. A false buildTx stops here; some of its failure paths have already called
     * sendTxFail.
     */
    @Override
    public void prepare() {
        computeFee();
        if (!isValidFee()) {
            getMvpView().amountNoEnough();
            return;
        }
        if (!buildTx()) {
            return;
        }

        // 离线方式
        if (getMvpView().getWallet().isWatchWallet()) {
            // buildJsonForOfflineSigning returns an empty string on a JSON error, so that case
            // leads to offlineSignJsonStrFail.
            String jsonStr = buildJsonForOfflineSigning();
            if (jsonStr != null && jsonStr.length() > 0) {
                getMvpView().offlineSignJsonStrSuccess(jsonStr);
            } else {
                getMvpView().offlineSignJsonStrFail();
            }
            return;
        }

        prepareSuccess();
    }

    /**
     * Checks run left to right and stop at the first failure. The only difference for XMR is that
     * the XMR output list must be non-empty instead of the UTXO list.
     */
    @Override
    public boolean isValidSend() {
        if (getMvpView().getCoin().getCoinType() == CoinType.XMR) {
            return isValidWallet() && isValidTradePwd()
                    && isValidSendMultiList()
                    && isValidSendAddress()
                    && isValidXmrOutputList()
                    && isValidCoinStrategy() && isValidSendBalance();
        }
        else {
            return isValidWallet() && isValidTradePwd()
                    && isValidSendMultiList()
                    && isValidSendAddress()
                    && isValidUnspendList()
                    && isValidCoinStrategy() && isValidSendBalance();
        }

    }

    /**
     * Returns false without telling the view when no inputs are selected. It returns false and
     * calls sendTxFail when a needed change address is missing or ZEN block data is absent. On
     * success it leaves mTransaction, mTxJson, mInAddress, mOutAddress and possibly co_md5 set.
     */
    protected boolean buildTx() {
        if (getMvpView().getCoin().getCoinType() == CoinType.XMR) {
            return buildXmrTx();
        }

        if (selectedInputs == null || selectedInputs.size() == 0) {
            return false;
        }

        List<SendMultiItem> sendMultiItems = getMvpView().getSendMultiItems();

        // The fee is recomputed from the view's current fee price for the current selection before
        // it is used in the change calculation.
        mFee = String.valueOf(getTxFee(getMvpView().getFeePrice()));

        //Inputs
        List<Transaction.Input> inputList = new ArrayList<>();
        mInAddress = "";
        long inputAmount = 0;

        // Each UTXO becomes a signing input, and its value is added to inputAmount. An address
        // already contained in mInAddress is not added again, so inputs from "a", "b", "a" give
        // "a|b".
        for (GetTxElementResponse.UtxoBean utxoBean : selectedInputs) {
            Transaction.Input input = getInputByUtxo(utxoBean);
            inputList.add(input);
            inputAmount += utxoBean.getSumOutAmount();
            if (mInAddress.indexOf(utxoBean.getAddressTxt()) != -1) {
                continue;
            }
            if (mInAddress.length() > 0) {
                mInAddress += "|";
            }
            mInAddress += utxoBean.getAddressTxt();
        }

        //Outputs
        List<Transaction.Output> outputList = new ArrayList<>();
        mOutAddress = "";
        long outputAmount = 0;
        // In acceleration mode, every send item becomes an output at its typed address, and
        // contacts are ignored. No change output is computed, and co_md5 hashes the change address
        // alone.
        if (isForTxAcceleration()) {

            for(SendMultiItem sendMultiItem:sendMultiItems){
                String address = sendMultiItem.getSendAddress();
                long amount = StringUtils.btc2Satoshi(sendMultiItem.getSendAmount());
                outputList.add(new Transaction.Output(address, amount));
                outputAmount += amount;
                if(StringUtils.isNotEmpty(mOutAddress)){
                    mOutAddress += "|";
                }
                mOutAddress += address;
            }

            String address = getMvpView().getChangeAddress();
            if (StringUtils.isNotEmpty(address)) {
                co_md5 = EncryptUtils.encryptMD5ToString(address).toLowerCase();
            }
        }else {

            // A contact's address takes priority over the typed address. Items with an empty
            // address or a non-positive amount get no output, but their address still goes into
            // mOutAddress. For example, items A with 1.0 and B with 0 give one output to A and the
            // string "A|B".
            for (int i = 0; i < sendMultiItems.size(); i++) {
                SendMultiItem sendMultiItem = sendMultiItems.get(i);
                Contact contact = sendMultiItem.getSendContact();
                String address = "";
                if (contact != null) {
                    address = contact.getAddress();
                } else {
                    address = sendMultiItem.getSendAddress();
                }
                if (StringUtils.isNotEmpty(address) &&
                        DecimalUtils.isPositive(sendMultiItem.getSendAmount())) {
                    long amount = StringUtils.btc2Satoshi(sendMultiItem.getSendAmount());
                    outputList.add(new Transaction.Output(address, amount));
                    outputAmount += amount;
                }

                mOutAddress += address;
                if (i < sendMultiItems.size() - 1) {
                    mOutAddress += "|";
                }


            }

            //Change
            long changeAmount = inputAmount - outputAmount - getFeeLongValue();
            // Change is input total minus outputs minus fee. For example, 100000 in, 60000 out and
            // a 2000 fee leave 38000. Change goes into its own output only when it is strictly
            // above the strategy's dust balance; otherwise the leftover stays in the transaction
            // as extra fee.
            if (changeAmount > getCoinDustBalance()) {
                String changeAddress = getMvpView().getChangeAddress();
                // Change above dust with no change address cannot be placed, so the build fails
                // and the view is told.
                if (StringUtils.isEmpty(changeAddress)) {
                    sendTxFail(null);
                    return false;
                } else {
                    outputList.add(new Transaction.Output(changeAddress, changeAmount));
                    // Hashes the address text joined directly with the decimal change amount, for
                    // example the address followed by "38000".
                    co_md5 = EncryptUtils.encryptMD5ToString(changeAddress + changeAmount).toLowerCase();
                }
            }
        }
        //Transaction
        if (CoinType.ZEN.equals(getMvpView().getCoin().getCoinType())) {
            if (StringUtils.isEmpty(mBlockHash) || mBlockHeight < 0) {
                sendTxFail(null);
                return false;
            }
        }
        // Block hash and height go into the Transaction for every coin, not only ZEN.
        mTransaction = new Transaction(inputList, outputList, mBlockHash, mBlockHeight);
        mTransaction.setOphex(getMvpView().getOpHex());
        mTransaction.setLocktime(getMvpView().getLocktime());

        // The serialized JSON is what the signing strategies receive and what
        // buildJsonForOfflineSigning parses back.
        mTxJson = JsonUtils.serialize(mTransaction);
        L.d(TAG, "buildTx() called with :seedHex=[" + mTransaction + "], jsResult = [" + mTxJson + "], fee = [" + mFee + "]");

        return true;
    }

    /**
     * Uses only the first send item, converting its amount with btc2Satoshi12. It leaves
     * mTransaction and mTxJson untouched and prepares xmrDestinations for buildTxBySeedHex.
     */
    private boolean buildXmrTx() {
        if (selectedXmrInputs == null || selectedXmrInputs.size() == 0) {
            return false;
        }

        long inputAmount = 0;

        for (GetXmrTxElementResponse.XmrOutput xmrUtxo: selectedXmrInputs) {
            inputAmount += xmrUtxo.getAmountLong();
        }

        List<SendMultiItem> sendMultiItems = getMvpView().getSendMultiItems();
        //Outputs
        String address = "";
        long amount = 0;
        if (sendMultiItems.size() > 0) {
            SendMultiItem sendMultiItem = sendMultiItems.get(0);
            Contact contact = sendMultiItem.getSendContact();
            if (contact != null) {
                address = contact.getAddress();
            } else {
                address = sendMultiItem.getSendAddress();
            }
            if (StringUtils.isNotEmpty(address) &&
                    DecimalUtils.isPositive(sendMultiItem.getSendAmount())) {
                amount = StringUtils.btc2Satoshi12(sendMultiItem.getSendAmount());
            } else {
                address = "";
                amount = 0;
            }

        }

        // A missing address or a zero amount, including an empty send list, fails the build and
        // tells the view.
        if (StringUtils.isEmpty(address) || amount == 0) {
            sendTxFail(null);
            return false;
        }

        // A fixed placeholder so that sendTransaction's check for a non-empty input address passes
        // for XMR.
        mInAddress = "NOT_SEEN";
        mOutAddress = address;

        xmrDestinations = new ArrayList<JSONObject>();

        // Send-all pays the whole input total minus the fee to the recipient and ignores the typed
        // amount. For example, 10000000 in with a 200000 fee sends 9800000. A zero-amount
        // "fake_address" entry follows as the second destination.
        if (getMvpView().isSendAll()) {
            try {
                JSONObject obj = new JSONObject();
                obj.put("address", address);
                obj.put("amount", "" + (inputAmount - getFeeLongValue()));
                xmrDestinations.add(obj);
                JSONObject obj1 = new JSONObject();
                obj1.put("address", "fake_address");
                obj1.put("amount", "0");
                xmrDestinations.add(obj1);
            } catch (Exception e) {
                System.err.println(e);
            }
        } else {
            try {
                JSONObject obj = new JSONObject();
                obj.put("address", address);
                obj.put("amount", "" + amount);
                xmrDestinations.add(obj);

                long changeAmount = inputAmount - amount - getFeeLongValue();

                // Change gets its own destination only above this fixed threshold. For example,
                // 50000000 in, 30000000 sent and a 100000 fee leave 19900000, which goes to the
                // change address; smaller change is replaced by the zero "fake_address" entry.
                if (changeAmount > 16680000) {
                    JSONObject obj1 = new JSONObject();
                    obj1.put("address", getMvpView().getChangeAddress());
                    obj1.put("amount", "" + changeAmount);
                    xmrDestinations.add(obj1);
                } else {
                    JSONObject obj1 = new JSONObject();
                    obj1.put("address", "fake_address");
                    obj1.put("amount", "0");
                    xmrDestinations.add(obj1);
                }

            } catch (Exception e) {
                System.err.println(e);
            }
        }

        return true;
    }

    /**
     * Parses the fee string from getFee with DecimalUtils.parseLong, so mFee must hold a whole
     * number in the smallest unit.
     */
    protected Long getFeeLongValue() {
        return DecimalUtils.parseLong(getFee());
    }

    /**
     * Maps a server UTXO to a signing input. The segwit value comes from the address through
     * Transaction.Input.getSegwitFromAddress, and the boolean argument is true only for address
     * type 1.
     */
    protected Transaction.Input getInputByUtxo(GetTxElementResponse.UtxoBean bean) {
        return new Transaction.Input(
                bean.getTxid(),
                bean.getVIndex(),
                Transaction.Input.getSegwitFromAddress(bean.getAddress()),
                bean.getAddressIndex(),
                bean.getAddressType() == 1,
                bean.getSumOutAmount(),
                bean.getScriptPubKeyHex(),
                bean.getTxHex());
    }

    /**
     * For XMR, it first fetches ran-outs sized to the number of selected inputs, then hands the
     * seed, destinations, remark, inputs, that response and the fee to XmrStrategyManager. For
     * other coins it needs mTxJson. BTC wallets with a positive CA status take the two-stage CA
     * signing; the rest are signed through UtxoCoinStrategy with the wallet's seed type path. Each
     * path ends in a JS callback, not a return value.
     */
    @Override
    public void buildTxBySeedHex(Wallet wallet) {
        if (!isValidCoinStrategy() || !isValidSendBalance()) {
            return;
        }

        if (getMvpView().getCoin().getCoinType() == CoinType.XMR) {
            getCompositeDisposable().add(getXmrRanOutsObservable(selectedXmrInputs.size())
                                                 .compose(applyScheduler())
                                                 .subscribeWith(new BaseSubcriber<ApiResponse<GetXmrRanOutsResponse>>(getMvpView()) {

                                                     @Override
                                                     public void onNext(ApiResponse<GetXmrRanOutsResponse> response) {
                                                         super.onNext(response);
                                                         // Unlike the tx-element requests, a response handled
                                                         // by handleApiResponse here also reports a
                                                         // tx-element failure to the view.
                                                         if (handleApiResponse(response)) {
                                                             getMvpView().getTxElementFail();
                                                             return;
                                                         }
                                                         if (response.isSuccess()) {
                                                             GetXmrRanOutsResponse data = response.getData();
                                                             ((XmrStrategyManager) getCoinStrategy()).buildXmrTxBySeedHex(wallet.getSeedHex(), xmrDestinations, getMvpView().getRemark(), selectedXmrInputs, data, String.valueOf(getFeeLongValue()), getBuildTxJsCallback());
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
                                                             ANError anError = (ANError) e;
                                                             handleApiError(anError);
                                                         } else {
                                                             sendTxFail(null);
                                                         }
                                                     }
                                                 }));

            return;
        }
        if (!isValidTxJson()) {
            return;
        }

        // BTC CA 特殊处理
        if (getMvpView().getCoin().getCoinType() == CoinType.BTC) {
            EthWallet ethWalletRawByWalletId = mEthModel.getEthWalletRawByWalletId(getWallet().getId());
            if (ethWalletRawByWalletId != null && ethWalletRawByWalletId.getCaStatusBTC() > 0) {
                // The first signing call always uses 0. The second uses this sign type, which is 1
                // by default and a fixed constant when the CA status is 2; it is passed on through
                // the callback chain.
                int signType = 1;
                if (ethWalletRawByWalletId.getCaStatusBTC().longValue() == 2) {
                    signType = 1913907875;
                }
                ((BtcStrategyManager) getCoinStrategy()).getSignatureWithSeedHexForCa(
                        wallet.getSeedHex(), 0, mTxJson, ethWalletRawByWalletId.getCaRedeemScriptBTC(),
                        getBuildTxJsCallbackForCa0(wallet.getSeedHex(), signType, ethWalletRawByWalletId.getCaRedeemScriptBTC(), ethWalletRawByWalletId.getCaEccIDBTC()));

                return;
            }
        }

        String seedTypePath = getMvpView().getWallet().getSeedTypePath();

        ((UtxoCoinStrategy) getCoinStrategy()).buildTxBySeedHex(wallet.getSeedHex(), seedTypePath, mTxJson, getSendBalance(), getBuildTxJsCallback());
    }

    /**
     * Same signing path as the last step of buildTxBySeedHex, without the XMR or CA branches. The
     * JSON check runs first, so a missing transaction is reported through sendTxFail.
     */
    @Override
    public void buildTxByPrivateKey(String privateKey) {
        if (!isValidTxJson() || !isValidCoinStrategy() || !isValidSendBalance()) {
            return;
        }

        ((UtxoCoinStrategy) getCoinStrategy()).buildTxByPrivateKey(privateKey, mTxJson, getSendBalance(), getBuildTxJsCallback());
    }

    // BTC CA 特殊处理
    protected JsWrapperHelper.Callback getBuildTxJsCallbackForCa0(String seedHex, int caStatus, String caRedeemScriptBTC, long caEccIDBTC) {
        // First CA stage: a failed or empty result ends the send with the JS message when there is
        // one. On success the first signature strings are kept, and the second signature is
        // requested over the same mTxJson with the sign type in the caStatus slot.
        return (tag, result) -> {
            //非正常返回数据
            if (result == null || result.status != 0) {
                sendTxFail(result != null ? result.getMessage() : null);
                return;
            }
            if (result.getData() == null || result.getData().length < 1) {
                sendTxFail(result != null ? result.getMessage() : null);
                return;
            }
            String[] resultDatas = result.getData();

            ((BtcStrategyManager) getCoinStrategy()).getSignatureWithSeedHexForCa(
                    seedHex, caStatus, mTxJson, caRedeemScriptBTC, getBuildTxJsCallbackForCa1(resultDatas, caEccIDBTC));
        };
    }

    protected JsWrapperHelper.Callback getBuildTxJsCallbackForCa1(String[] resultData0, long caEccIDBTC) {
        // Second CA stage: it checks the result the same way, then sends both stages' strings to
        // the server together.
        return (tag, result) -> {
            //非正常返回数据
            if (result == null || result.status != 0) {
                sendTxFail(result != null ? result.getMessage() : null);
                return;
            }
            if (result.getData() == null || result.getData().length < 1) {
                sendTxFail(result != null ? result.getMessage() : null);
                return;
            }
            String[] resultDatas = result.getData();

            sendTransactionForBtcCa(resultData0, resultDatas, caEccIDBTC);
        };
    }

    /**
     * Builds the server request from mTransaction's inputs and outputs instead of submitting a raw
     * transaction. The txid reported on success is the one the server returns.
     */
    private void sendTransactionForBtcCa(String[] resultDatas0, String[] resultDatas1, long caEccIDBTC) {
        String extendedPublicKeyMd5 = EncryptUtils.encryptMD5ToString(getWallet().getExtentedPublicKey());
        // An empty extended-key hash ends the method without any view callback.
        if (StringUtils.isEmpty(extendedPublicKeyMd5)) {
            return;
        }

        String amount = getSendBalance();
        String address = getMvpView().getSendAddress();
        String remark = getMvpView().getRemark();
        String sID = getMvpView().getReceiveContactId();
        // A missing receive-contact id is sent as an empty string.
        if (StringUtils.isEmpty(sID)) {
            sID = "";
        }

        List<InitiateUtxoMsTxRequest.InputsBean> vins = new ArrayList<>();
        for (Transaction.Input vin : mTransaction.getInputs()) {
            vins.add(new InitiateUtxoMsTxRequest.InputsBean(vin.getTxHash(), vin.getIndex(), vin.getTxHex(), vin.getSegwit(), vin.getSatoshis()));
        }
        if (ListUtils.isEmpty(vins)) {
            sendTxFail(null);
            return;
        }

        List<InitiateUtxoMsTxRequest.OutputsBean> vouts = new ArrayList<>();
        for (Transaction.Output vout : mTransaction.getOutputs()) {
            vouts.add(new InitiateUtxoMsTxRequest.OutputsBean(vout.getAddress(), vout.getAmount()));
        }
        if (ListUtils.isEmpty(vouts)) {
            sendTxFail(null);
            return;
        }

        // First-stage strings come first and second-stage strings follow, so ["a","b"] and ["c"]
        // become ["a","b","c"].
        String[] combinedArray = new String[resultDatas0.length + resultDatas1.length];
        System.arraycopy(resultDatas0, 0, combinedArray, 0, resultDatas0.length);
        System.arraycopy(resultDatas1, 0, combinedArray, resultDatas0.length, resultDatas1.length);

        getCompositeDisposable().add(mEthModel.sendBtcCaTransaction(
                new InitiateUtxoMsTxRequest(remark, amount, caEccIDBTC, address, sID, extendedPublicKeyMd5, vins, vouts, combinedArray),
                getMvpView().getCoin())
                                             .compose(applyScheduler())
                                             .subscribeWith(new BaseSubcriber<ApiResponse<BtcCaTransactionResponse>>() {

                                                 @Override
                                                 public void onNext(ApiResponse<BtcCaTransactionResponse> response) {
                                                     super.onNext(response);
                                                     // Success needs both a success flag and a non-null
                                                     // body; anything else is reported as a generic
                                                     // failure.
                                                     if (response != null && response.getData() != null && response.isSuccess()) {
                                                         BtcCaTransactionResponse btcCaTransactionResponse = response.getData();
                                                         sendTxSuccess(btcCaTransactionResponse.getTxHash());
                                                     } else {
                                                         sendTxFail(null);
                                                     }
                                                 }

                                                 @Override
                                                 public void onError(Throwable e) {
                                                     super.onError(e);
                                                     if (e instanceof ANError) {
                                                         ANError anError = (ANError) e;
                                                         handleApiError(anError);
                                                     } else {
                                                         sendTxFail(null);
                                                     }
                                                 }
                                             }));
    }

    /**
     * Needs the signed hash and hex plus both address strings from buildTx or buildXmrTx;
     * otherwise the send fails at once. The amount is the view's send amount converted with
     * btc2Satoshi. The lowercased hash is both sent to the server and reported on success.
     */
    @Override
    public void sendTransaction(String txHash, String txHex) {
        if (StringUtils.isEmpty(txHex) || StringUtils.isEmpty(txHash) ||
                StringUtils.isEmpty(mInAddress) || StringUtils.isEmpty(mOutAddress)) {
            sendTxFail(null);
            return;
        }
        if (!isValidWallet() || !isValidSendAddress() || !isValidPublicKey()) {
            return;
        }
        Wallet wallet = getMvpView().getWallet();

        String extentedPublicKeyMd5 = EncryptUtils.encryptMD5ToString(wallet.getExtentedPublicKey());

        String btcPublicKeyMd5 = EncryptUtils.encryptMD5ToString(wallet.getBtcPublicKey());
        long satoshiAmount = StringUtils.btc2Satoshi(getMvpView().getSendAmount());
        String txHashLowerCase = txHash.toLowerCase();
        getCompositeDisposable().add(getSendTxApiResponseObservable(txHex, extentedPublicKeyMd5, btcPublicKeyMd5, satoshiAmount, mInAddress, mOutAddress, txHashLowerCase).compose(applyScheduler())
                                             .subscribeWith(new BaseSubcriber<ApiResponse<SendTransactionResponse>>() {

                                                 @Override
                                                 public void onNext(ApiResponse<SendTransactionResponse> response) {
                                                     super.onNext(response);
                                                     if (!isViewAttached()) {
                                                         return;
                                                     }
                                                     if (response == null || !response.isSuccess()) {
                                                         // A server message containing "non-final" is
                                                         // reported as "non-final:" followed by the raw
                                                         // transaction hex; other failures pass the server
                                                         // message through unchanged.
                                                         if (response.getMessage().contains("non-final")) {
                                                             sendTxFail("non-final:" + txHex);
                                                         } else {
                                                             sendTxFail(response.getMessage());
                                                         }
                                                     } else {
                                                         sendTxSuccess(txHashLowerCase);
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
                                                         handleApiError(anError);
                                                     } else {
                                                         sendTxFail(null);
                                                     }
                                                 }
                                             }));
    }

    protected Observable<ApiResponse<SendTransactionResponse>> getSendTxApiResponseObservable(String txHex, String extentedPublicKeyMd5, String btcPublicKeyMd5, long satoshiAmount, String inAddress, String outAddress, String txHashLowerCase) {
        return getModelManager().sendTransaction(
                new SendTransactionRequest(
                        extentedPublicKeyMd5,
                        btcPublicKeyMd5,
                        inAddress,
                        outAddress,
                        satoshiAmount,
                        txHashLowerCase,
                        txHex,
                        getMvpView().getRemark(),
                        getMvpView().getSendContactId(),
                        getMvpView().getReceiveContactId()),
                getMvpView().getCoin());
    }

    /**
     * Rebuilds mTxJson into the payload a separate signer needs: a signDatas object with inputs,
     * outputs and optional extras, wrapped with contacts, addresses, amount, coin type and co_md5.
     * Any JSONException makes it return an empty string, which prepare treats as failure.
     */
    protected String buildJsonForOfflineSigning() {
        try {
            JSONObject mTxJsonObj = new JSONObject(mTxJson);
            JSONObject signObj = new JSONObject();
            // Decimals is fixed at 8 for every coin.
            signObj.put("decimals", 8);

            // Inputs
            JSONArray utxosArr = mTxJsonObj.getJSONArray("inputs");
            JSONArray utxos = new JSONArray();
            for (int i = 0; i < utxosArr.length(); i++) {
                JSONObject utxo = utxosArr.getJSONObject(i);
                // BTC and USDT inputs keep the txHash, index, bip39Index and isChange fields,
                // which must be present because org.json getters throw when a key is missing;
                // satoshis, segwit and txHex are copied only when present. Other coins use txid,
                // scriptPubKey and vout.
                if (getMvpView().getCoin().getCoinType() == CoinType.BTC ||
                        getMvpView().getCoin().getCoinType() == CoinType.USDT) {
                    JSONObject obj = new JSONObject();
                    obj.put("txHash", utxo.getString("txHash"));
                    obj.put("index", utxo.getInt("index"));
                    obj.put("bip39Index", utxo.getInt("bip39Index"));
                    obj.put("isChange", utxo.getBoolean("isChange"));
                    if (utxo.has("satoshis"))
                        obj.put("satoshis", utxo.getLong("satoshis"));
                    if (utxo.has("segwit"))
                        obj.put("segwit", utxo.getString("segwit"));
                    if (utxo.has("txHex"))
                        obj.put("txHex", utxo.getString("txHex"));
                    utxos.put(obj);
                } else {
                    JSONObject obj = new JSONObject();
                    obj.put("txid", utxo.getString("txid"));
                    obj.put("scriptPubKey", utxo.getString("scriptPubKey"));
                    // DCR inputs carry their value under "atoms"; every other non-BTC/USDT coin
                    // uses "satoshis".
                    if (getCoinType() == CoinType.DCR) {
                        obj.put("atoms", utxo.getLong("atoms"));
                    } else {
                        obj.put("satoshis", utxo.getLong("satoshis"));
                    }
                    obj.put("vout", utxo.getInt("vout"));
                    obj.put("bip39Index", utxo.getInt("bip39Index"));
                    obj.put("isChange", utxo.getBoolean("isChange"));
                    utxos.put(obj);
                }
            }
            signObj.put("inputs", utxos);

            // Outputs
            JSONArray utxosOut = mTxJsonObj.getJSONArray("outputs");
            JSONArray utxoOuts = new JSONArray();
            for (int i = 0; i < utxosOut.length(); i++) {
                JSONObject utxoOut = utxosOut.getJSONObject(i);
                JSONObject obj = new JSONObject();
                obj.put("address", utxoOut.getString("address"));
                // ZEN outputs carry their value under "satoshis"; every other coin uses "amount".
                if (getCoinType() == CoinType.ZEN) {
                    obj.put("satoshis", utxoOut.getLong("satoshis"));
                } else {
                    obj.put("amount", utxoOut.getLong("amount"));
                }
                utxoOuts.put(obj);
            }
            signObj.put("outputs", utxoOuts);

            // ophex
            if (StringUtils.isNotEmpty(getMvpView().getOpHex())) {
                signObj.put("ophex", getMvpView().getOpHex());
            }
            // locktime
            long locktime = getMvpView().getLocktime();
            // Locktime is written only when positive, so 0 and negative values leave the key out.
            if (locktime > 0) {
                signObj.put("locktime", locktime);
            }

            if (getMvpView().getCoin().getCoinType() == CoinType.BTC) {
                EthWallet ethWalletRawByWalletId = mEthModel.getEthWalletRawByWalletId(getWallet().getId());
                // A wallet without an EthWallet row reports CA status 0, and the CA fields below
                // are left out.
                long caStatus = ethWalletRawByWalletId == null ? 0L : ethWalletRawByWalletId.getCaStatusBTC().longValue();
                signObj.put("caStatus", caStatus);
                if (caStatus > 0) {
                    String caAddress = ethWalletRawByWalletId.getCaAddressBTC();
                    String caRedeemScript = ethWalletRawByWalletId.getCaRedeemScriptBTC();
                    long caEccID = ethWalletRawByWalletId.getCaEccIDBTC();
                    signObj.put("caAddress", caAddress);
                    signObj.put("caRedeemScript", caRedeemScript);
                    signObj.put("caEccID", caEccID);

                    // The hash input is the CA address, a colon, the CA status and a fixed suffix,
                    // hashed with WalletEncryptUtils.getSHA256Hex.
                    String addrStr = caAddress + ":" + caStatus + "_8uf_3Jk4Vi_2dnmZc9_09";
                    signObj.put("caAddressHash", WalletEncryptUtils.getSHA256Hex(addrStr));
                }
            }

            if (mTxJsonObj.has("blockHash")) {
                signObj.put("blockHash", mTxJsonObj.getString("blockHash"));
            }

            if (mTxJsonObj.has("blockHeight")) {
                signObj.put("blockHeight", mTxJsonObj.getLong("blockHeight"));
            }

            JSONObject mSignatureObj = new JSONObject();

            mSignatureObj.put("signDatas", signObj);
            if (StringUtils.isNotEmpty(getMvpView().getRemark())) {
                mSignatureObj.put("remark", getMvpView().getRemark());
            }
            mSignatureObj.put("sID", getMvpView().getSendContactId());
            mSignatureObj.put("mID", getMvpView().getWallet().getMasterWalletId());
            mSignatureObj.put("rID", getMvpView().getReceiveContactId());
            mSignatureObj.put("symbol", getMvpView().getCoin().getSymbol());
            JSONArray addresses = new JSONArray();
            // The pipe is escaped because String.split takes a regular expression, so "a|b"
            // becomes ["a","b"] instead of single characters.
            String[] mInAddressStr = mInAddress.split("\\|");
            for (String addr : mInAddressStr) {
                addresses.put(addr);
            }
            mSignatureObj.put("iAdds", addresses);
            addresses = new JSONArray();
            String[] mOutAddressStr = mOutAddress.split("\\|");
            for (String addr : mOutAddressStr) {
                addresses.put(addr);
            }
            mSignatureObj.put("oAdds", addresses);
            mSignatureObj.put("amount", StringUtils.btc2Satoshi(getMvpView().getSendAmount()));
            // The coin type is written using the value from getiOSCoinType, not the Android enum
            // name.
            mSignatureObj.put("coinType", getMvpView().getCoin().getCoinType().getiOSCoinType());
            mSignatureObj.put("co_md5", co_md5);

            return mSignatureObj.toString();
        } catch (JSONException ex) {
            System.err.println(ex.getMessage());
        }
        return "";
    }

    @Override
    public void sendTxSuccess(String txHashString) {
        getMvpView().sendTransactionSuccess(txHashString);
    }

    @Override
    public void sendTxFail(String message) {
        getMvpView().sendTransactionFail(message);
    }

    /**
     * Runs the same selection as prepare but only reports the resulting fee, as a long, without
     * building a transaction.
     */
    @Override
    public void refreshFee() {
        computeFee();
        if (!isValidFee()) {
            getMvpView().amountNoEnough();
            return;
        }
        getMvpView().refreshFeeSuccess(getFeeLongValue());
    }

    /**
     * Acceleration mode is on whenever the view supplies a non-empty acceleration hash.
     */
    private boolean isForTxAcceleration() {
        return StringUtils.isNotEmpty(getMvpView().getTxAccelerationHash());
    }

    /**
     * Picks inputs and sets mAmount and mFee, delegating XMR to computeFeeForXMR. In acceleration
     * mode it spends every UTXO. A preset selection is kept when sending everything or when it
     * covers the amount plus fee. Otherwise it adds UTXOs smallest first until the amount minus
     * the fee covers the need. For example, with a need of 50000 and UTXOs of 3000, 20000 and
     * 40000, it stops after all three once 63000 minus the three-input fee reaches 50000.
     */
    @Override
    protected void computeFee() {
        if (getMvpView().getCoin().getCoinType() == CoinType.XMR) {
            computeFeeForXMR();
            return;
        }

        if (!isValidWallet() || !isValidUnspendList() || !isValidCoin() || !isValidCoinStrategy()) {
            return;
        }
        long feePriceView = getMvpView().getFeePrice();
        boolean isSendAll = getMvpView().isSendAll();
        // The needed amount is the send balance parsed as a whole number in the smallest unit.
        long needPayAmount = DecimalUtils.parseLong(getSendBalance());
        mAmount = 0L;
        mFee = "0";
        // Acceleration takes every UTXO in ascending order, with no dust filter and no early stop;
        // the fee is recomputed after each one, so the final value covers them all.
        if (isForTxAcceleration()) {
            smallToBigOrder = true;
            List<GetTxElementResponse.UtxoBean> unspendList = getUnspendList(true);
            selectedInputs = new ArrayList<>();
            for (int i = 0; i < unspendList.size(); i++) {
                GetTxElementResponse.UtxoBean utxoBean = unspendList.get(i);
                mAmount += utxoBean.getSumOutAmount();
                selectedInputs.add(utxoBean);
                mFee = String.valueOf(getTxFee(feePriceView));
            }
            return;
        }
        if (selectedInputs != null && selectedInputs.size() > 0) {
            for(GetTxElementResponse.UtxoBean utxoBean: selectedInputs) {
                mAmount += utxoBean.getSumOutAmount();
            }
            mFee = String.valueOf(getTxFee(feePriceView));
            if (isSendAll) {
                return;
            }
            // Keeps the preset when it already covers the need; otherwise selection restarts from
            // the full list and drops the preset.
            if (mAmount - getFeeLongValue() >= needPayAmount) {
                return;
            }
        }
        smallToBigOrder = true;
        List<GetTxElementResponse.UtxoBean> unspendList = getUnspendList(true);
        selectedInputs = new ArrayList<>();
        for (int i = 0; i < unspendList.size(); i++) {
            GetTxElementResponse.UtxoBean utxoBean = unspendList.get(i);
            // Skips any UTXO worth less than the fee its own input would add, since it would lower
            // the spendable total.
            if (utxoLessThanTransactionFee(feePriceView, utxoBean)) {
                continue;
            }
            selectedInputs.add(utxoBean);
            mFee = String.valueOf(getTxFee(feePriceView));
            mAmount += utxoBean.getSumOutAmount();
            if (isSendAll) {
                continue;
            }
            if (mAmount - getFeeLongValue() >= needPayAmount) {
                break;
            }
        }

        // Too many small inputs: retry picking the largest UTXOs first
        if (!isSendAll && selectedInputs.size() >= 13) {
            // The largest-first result replaces the ascending one whenever the ascending pass
            // needed 13 or more inputs, even if the new result is no smaller.
            smallToBigOrder = false;
            List<GetTxElementResponse.UtxoBean> unspendList1 = getUnspendList(false);
            selectedInputs = new ArrayList<>();
            mAmount = 0L;
            mFee = "0";
            for (int i = 0; i < unspendList1.size(); i++) {
                GetTxElementResponse.UtxoBean utxoBean = unspendList1.get(i);
                if (utxoLessThanTransactionFee(feePriceView, utxoBean)) {
                    continue;
                }
                selectedInputs.add(utxoBean);
                mFee = String.valueOf(getTxFee(feePriceView));
                mAmount += utxoBean.getSumOutAmount();
                if (mAmount - getFeeLongValue() >= needPayAmount) {
                    break;
                }
            }
        }
    }

    /**
     * Sorts the list returned by getXmrOutputList using XmrOutput's own ordering, then adds
     * outputs until the amount minus the fee covers the need, or all of them when sending
     * everything. With a fee price of 100, an 80000 output is skipped because 83400 exceeds it.
     * There is no largest-first retry here.
     */
    private void computeFeeForXMR() {
        if (!isValidWallet() || !isValidXmrOutputList() || !isValidCoin() || !isValidCoinStrategy()) {
            return;
        }

        long feePriceView = getMvpView().getFeePrice();
        boolean isSendAll = getMvpView().isSendAll();
        long needPayAmount = DecimalUtils.parseLong(getSendBalance());
        mAmount = 0L;
        mFee = "0";


        List<GetXmrTxElementResponse.XmrOutput> unspendList = getMvpView().getXmrOutputList();

        Collections.sort(unspendList);

        selectedXmrInputs = new ArrayList<>();
        for (GetXmrTxElementResponse.XmrOutput xmrUtxo: unspendList) {
            if (xmrUtxoLessThanTransactionFee(feePriceView, xmrUtxo)) {
                continue;
            }
            selectedXmrInputs.add(xmrUtxo);
            mFee = String.valueOf(getTxFee(feePriceView));
            mAmount += xmrUtxo.getAmountLong();
            if (isSendAll) {
                continue;
            }
            if (mAmount - getFeeLongValue() >= needPayAmount) {
                break;
            }
        }
    }

    /**
     * The strategy's minimum fee is the floor getTxFee applies to every estimate.
     */
    protected long getCoinMinFee() {
        return getCoinStrategy().getCoinMinFee();
    }

    /**
     * Returns a new list, leaving the view's list unsorted, ordered by getSumOutAmount: ascending
     * when isASC, descending otherwise. A null or empty view list gives an empty result.
     */
    public ArrayList<GetTxElementResponse.UtxoBean> getUnspendList(boolean isASC) {
        ArrayList<GetTxElementResponse.UtxoBean> utxoBeans = new ArrayList<>();
        utxoBeans.clear();

        if (ListUtils.isNotEmpty(getMvpView().getUnspentList())) {
            utxoBeans.addAll(getMvpView().getUnspentList());
        }
        Collections.sort(utxoBeans, (o1, o2) -> {
            if (isASC) {
                //从小到大
                return Long.compare(o1.getSumOutAmount(), o2.getSumOutAmount());
            } else {
                //从打到小
                return Long.compare(o2.getSumOutAmount(), o1.getSumOutAmount());
            }

        });
        return utxoBeans;
    }

    protected boolean isValidFee() {
        return !isInValidInputAmountAndFee();
    }
    /**
     * True when there is no input total, no fee, a fee above the input total, no selected inputs,
     * or a non-positive send amount. It does not compare the input total with the amount to send.
     */
    protected boolean isInValidInputAmountAndFee() {
        long needPayAmount = DecimalUtils.parseLong(getSendBalance());
        if (getMvpView().getCoin().getCoinType() == CoinType.XMR) {
            return mAmount <= 0 || getFeeLongValue() <= 0 ||
                    mAmount - getFeeLongValue() < 0 ||
                    selectedXmrInputs == null ||
                    selectedXmrInputs.size() == 0 ||
                    needPayAmount <= 0;
        }
        else {
            return mAmount <= 0 || getFeeLongValue() <= 0 ||
                    mAmount - getFeeLongValue() < 0 ||
                    selectedInputs == null ||
                    selectedInputs.size() == 0 ||
                    needPayAmount <= 0;
        }
    }

    protected long getCoinDustBalance() {
        return ((UtxoCoinStrategy) getCoinStrategy()).getCoinDustBalance();
    }

    /**
     * BTC and USDT count inputs by address prefix ("1", "3", "bc1") for getTxFeeForBTC; an address
     * with another prefix adds no input weight. XMR uses the selected output count. Other coins
     * use price times (input size times inputs plus output size times outputs plus 10): with sizes
     * of 148 and 34, price 5, 2 inputs and 2 outputs, that is 5 × 374 = 1870. Every result is
     * raised to at least the coin minimum.
     */
    protected long getTxFee(long feeGasPrice) {
        long mTxFee;
        if (getMvpView().getCoin().getCoinType() == CoinType.BTC ||
                getMvpView().getCoin().getCoinType() == CoinType.USDT) {

            int inputSizeP2pkh = 0;
            int inputSizeP2sh = 0;
            int inputSizeBech32 = 0;

            for (GetTxElementResponse.UtxoBean bean : selectedInputs) {

                if (bean.getAddress().startsWith("1")) {
                    //p2pkh
                    inputSizeP2pkh++;
                } else if (bean.getAddress().startsWith("3")) {
                    //p2sh
                    inputSizeP2sh++;
                } else if (bean.getAddress().startsWith("bc1")) {
                    // bech32
                    inputSizeBech32++;
                }
            }
            mTxFee = getTxFeeForBTC(feeGasPrice, getOutputCount(), inputSizeP2pkh, inputSizeP2sh, inputSizeBech32);
        }
        else if (getMvpView().getCoin().getCoinType() == CoinType.XMR) {

            mTxFee = getTxFeeForXMR(feeGasPrice, selectedXmrInputs.size());
        }
        else {
            mTxFee = feeGasPrice * (getInputSize() * selectedInputs.size() + getOutputSize() * getOutputCount() + 10);
        }

        if (mTxFee < getCoinMinFee()) {
            mTxFee = getCoinMinFee();
        }

        return mTxFee;
    }

    /**
     * Fixed weights of 147, 91 and 68 per input type, plus the strategy's output size per output
     * and 10. For example, price 10 with two "1" inputs, one "bc1" input and two outputs gives 10
     * × (294 + 68 + 2 × output size + 10).
     */
    public long getTxFeeForBTC(long feeGasPrice, int outCount, int inputSizeP2pkh, int inputSizeP2sh, int inputSizeBech32) {
        return feeGasPrice * (inputSizeP2pkh * 147 + inputSizeP2sh * 91 + inputSizeBech32 * 68 + outCount * getOutputSize() + 10);
    }

    /**
     * A UTXO counts as too small when price times its input weight exceeds its value. For example,
     * at price 20 a "3" address needs more than 1820, so 1500 is skipped and 2000 is kept. Unknown
     * prefixes and all non-BTC/USDT coins use the 147 weight.
     */
    private boolean utxoLessThanTransactionFee(long feeGasPrice, GetTxElementResponse.UtxoBean bean) {
        if (getMvpView().getCoin().getCoinType() == CoinType.BTC ||
                getMvpView().getCoin().getCoinType() == CoinType.USDT) {

            if (bean.getAddress().startsWith("1")) {
                //p2pkh
                return feeGasPrice * 147 > bean.getSumOutAmount();
            } else if (bean.getAddress().startsWith("3")) {
                //p2sh
                return feeGasPrice * 91 > bean.getSumOutAmount();
            } else if (bean.getAddress().startsWith("bc1")) {
                // bech32
                return feeGasPrice * 68 > bean.getSumOutAmount();
            } else {
                //default p2pkh
                return feeGasPrice * 147 > bean.getSumOutAmount();
            }

        } else {
            return feeGasPrice * 147 > bean.getSumOutAmount();
        }
    }

    /**
     * Uses the same 834 per-input weight as getTxFeeForXMR, so an output is skipped when it would
     * not cover its own share of the fee.
     */
    private boolean xmrUtxoLessThanTransactionFee(long feeGasPrice, GetXmrTxElementResponse.XmrOutput xmrUtxo) {
        return feeGasPrice * 834 > xmrUtxo.getAmountLong();
    }

    /**
     * Price times (834 per input plus a fixed 937). For example, price 2 with 3 inputs gives 2 ×
     * 3439 = 6878.
     */
    private long getTxFeeForXMR(long feeGasPrice, int inputCount) {
        return feeGasPrice * (inputCount * 834 + 252 + 685);
    }

    protected int getOutputSize() {
        return ((UtxoCoinStrategy) getCoinStrategy()).getOutputSize();
    }

    protected int getInputSize() {
        return ((UtxoCoinStrategy) getCoinStrategy()).getInputSize();
    }

    /**
     * The view's output count feeds every non-XMR fee formula, so changing the number of
     * recipients changes the fee.
     */
    protected int getOutputCount() {
        return getMvpView().getOutputCount();
    }

    public boolean isValidUnspendList() {
        return !StringUtils.isEmpty(getMvpView().getUnspentList());
    }

    public boolean isValidXmrOutputList() {
        return !StringUtils.isEmpty(getMvpView().getXmrOutputList());
    }

    /**
     * Reports a send failure through the view when no transaction JSON has been built.
     */
    protected boolean isValidTxJson() {
        if (StringUtils.isEmpty(mTxJson)) {
            sendTxFail(null);
            return false;
        }
        return true;
    }

    /**
     * Requires a built transaction with at least one input and one output, and reports a send
     * failure otherwise.
     */
    protected boolean isValidTransaction() {
        if (mTransaction == null ||
                ListUtils.isEmpty(mTransaction.getInputs()) ||
                ListUtils.isEmpty(mTransaction.getOutputs())) {
            sendTxFail(null);
            return false;
        }
        return true;
    }

    @Override
    public void checkWalletContainUSDTorNot() {
        if (!isValidWallet()) return;
        Wallet wallet = getMvpView().getWallet();
        getCompositeDisposable().add(mCoinModel.getCoinByType(CoinType.USDT).map(coin -> {
            List<Long> containCoins = StringUtils.parseCoinConfigAllCoin(wallet.getCoinConfig());
            if (ListUtils.isNotEmpty(containCoins)
                    && containCoins.contains(coin.getId())) {
                return true;
            } else {
                return false;
            }
        }).compose(applyScheduler()).subscribeWith(new BaseSubcriber<Boolean>() {
            @Override
            public void onNext(Boolean contains) {
                super.onNext(contains);
                if (!isViewAttached()) return;
                getMvpView().setWalletContainsUSDT(contains);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (!isViewAttached()) return;
                getMvpView().setWalletContainsUSDT(false);
            }
        }));

    }



}
