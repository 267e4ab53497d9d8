/*
 * Sends a list of TRX or TRC20 transfers one after another from the current wallet. onPwdConfirmed
 * starts at index zero. processCurrent checks the current transfer and asks the model to build its
 * transaction JSON, and the chain continues in setTrxTxJson. That method derives or reuses a
 * private key and asks for signing, and the next step is sendAsyncJsTx, which takes a signed
 * transaction and its hash. sendAsyncJsTx posts the transaction and, on success, advances mIndex
 * and calls processCurrent again. The first failure stops the batch and is reported with the
 * current 1-based serial.
 */
package com.brarenia.www.ui.batch;

import com.androidnetworking.error.ANError;
import com.brarenia.www.common.base.model.network.api.ApiResponse;
import com.brarenia.www.common.base.presenter.ModelPresenter;
import com.brarenia.www.common.di.scope.PerActivity;
import com.brarenia.www.common.rx.BaseSubcriber;
import com.brarenia.www.common.rx.SchedulerProvider;
import com.brarenia.www.common.utils.ListUtils;
import com.brarenia.www.common.utils.StringUtils;
import com.brarenia.www.model.btc.network.entity.SendTransactionResponse;
import com.brarenia.www.model.coin.CoinModel;
import com.brarenia.www.model.coin.db.entity.Coin;
import com.brarenia.www.model.coin.db.entity.CoinWallet;
import com.brarenia.www.model.coin.utils.CoinType;
import com.brarenia.www.model.crypto.EncryptUtils;
import com.brarenia.www.model.eth.EthModel;
import com.brarenia.www.model.wallet.db.entity.Wallet;
import com.brarenia.www.model.xrp.XrpModel;
import com.brarenia.www.model.xrp.network.entity.GetAccountInfoRequest;
import com.brarenia.www.model.xrp.network.entity.GetTrxStakingV20InfoResponse;
import com.brarenia.www.model.xrp.network.entity.SendXrpTransactionRequest;

import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

import javax.inject.Inject;

@PerActivity
public class BatchSendPresenter<M extends XrpModel, V extends BatchSendMvpView>
        extends ModelPresenter<M, V> implements BatchSendMvpPresenter<M, V> {
    /**
     * Sent as the nonce field of every transfer request.
     */
    private static final String NONCE = "0";
    /**
     * Fee string sent for plain TRX transfers; TRC20 transfers send "0" instead.
     */
    private static final String FEE_TRX = "100000";
    /**
     * Appended to every remark before sending, so a null remark goes out as just this marker.
     */
    private static final String BR_POSTFIX = "***BR***";
 @Inject
    EthModel mEthModel;
 @Inject
    CoinModel mCoinModel;
    /**
     * Zero-based cursor into the view's transfer list, shared across the asynchronous steps; every
     * serial given to the view is mIndex + 1.
     */
    private int mIndex;
    /**
     * TRX coin wallet for the current transfer, looked up again by processCurrent for each item
     * and read when building and posting it.
     */
    private CoinWallet mCoinWallet;
    /**
     * Private key hex without a 0x prefix, derived once from the seed and reused for later
     * transfers until startBatch clears it.
     */
    private String mTrxPrivKeyHex;

    @Inject
    public BatchSendPresenter(M mModel, SchedulerProvider schedulerProvider, CompositeDisposable mCompositeDisposable) {
        super(mModel, schedulerProvider, mCompositeDisposable);
    }

    /**
     * Resets the cursor and drops the cached key, so the next batch derives the key again; with no
     * wallet the view is told and nothing changes.
     */
    @Override
    public void startBatch() {
        if (!isValidWallet()) {
            return;
        }
        mIndex = 0;
        mTrxPrivKeyHex = null;
    }

    /**
     * Fetches TRX prepay figures keyed by the MD5 of the wallet's extended public key and passes
     * them to the view; a failed or empty response, or a detached view, shows nothing, and errors
     * only reach the base subscriber.
     */
    @Override
    public void loadTrxPrepayInfo() {
        if (!isValidWallet()) {
            return;
        }
        GetAccountInfoRequest request = new GetAccountInfoRequest(null, null,
                EncryptUtils.encryptMD5ToString(getMvpView().getWallet().getExtentedPublicKey()), "");
        getCompositeDisposable().add(getModelManager().getTrxStakingV20Info(request)
                .compose(applyScheduler())
                .subscribeWith(new BaseSubcriber<ApiResponse<GetTrxStakingV20InfoResponse>>() {

                    @Override
                    public void onNext(ApiResponse<GetTrxStakingV20InfoResponse> result) {
                        super.onNext(result);
                        if (!isViewAttached()) {
                            return;
                        }
                        if (result != null && result.isSuccess() && result.getData() != null) {
                            GetTrxStakingV20InfoResponse response = result.getData();
                            getMvpView().onTrxPrepayInfo(response.getTrxValue(), response.getTrxPerTx());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                }));
    }

    /**
     * Starts sending after the password step; a null or empty list fails at once with serial 0,
     * otherwise sending begins at index 0. The cached key is not cleared here.
     */
    @Override
    public void onPwdConfirmed() {
        if (!isValidWallet()) {
            return;
        }
        if (ListUtils.isEmpty(getMvpView().getBatchTxList())) {
            getMvpView().batchSendFail(0, null);
            return;
        }
        mIndex = 0;
        processCurrent();
    }

    /**
     * Each public entry point checks this first; a missing wallet is reported through
     * getWalletFail and stops the call.
     */
    private boolean isValidWallet() {
        if (getMvpView().getWallet() == null) {
            getMvpView().getWalletFail();
            return false;
        }
        return true;
    }

    private void processCurrent() {
        List<BatchTx> txList = getMvpView().getBatchTxList();
        // Running past the end means every earlier transfer succeeded, since only a successful
        // send advances mIndex; a list that is null at this point is also reported as success.
        if (txList == null || mIndex >= txList.size()) {
            getMvpView().batchSendSuccess();
            return;
        }

        // Progress is 1-based: for three transfers, the first shows 1 of 3.
        getMvpView().showBatchProgress(mIndex + 1, txList.size());

        BatchTx current = txList.get(mIndex);
        Coin coin = getMvpView().getCoinFor(current);
        // Only TRX and TRC20 coins are handled; any other coin, or none, fails this transfer's
        // serial.
        if (coin == null || !CoinType.isTrxorTrc20(coin)) {
            getMvpView().batchSendFail(mIndex + 1, null);
            return;
        }

        // The sending address always comes from the wallet's TRX coin wallet, even for TRC20
        // tokens.
        Coin trx = mCoinModel.getCoinRawByType(CoinType.TRX);
        if (trx == null) {
            getMvpView().batchSendFail(mIndex + 1, null);
            return;
        }

        mCoinWallet = mCoinModel.getCoinWalletRawByWalletIdAndCoinId(getMvpView().getWallet().getId(), trx.getId());
        if (mCoinWallet == null) {
            getMvpView().batchSendFail(mIndex + 1, null);
            return;
        }

        buildTrxTxJson(current, coin);
    }

    /**
     * contractType is 0 for plain TRX, 1 for a TRC20-typed coin flagged as TRC10, and 2 otherwise.
     * The amount text is converted by amount2Balance for this coin. The callback passed here does
     * nothing.
     */
    private void buildTrxTxJson(BatchTx tx, Coin coin) {
        int contractType = 0;
        if (coin.getCoinType() == CoinType.TRC20) {
            contractType = coin.isTRC10() ? 1 : 2;
        }
        String amount = StringUtils.amount2Balance(coin, tx.getAmount());
        String remark = tx.getRemark() == null ? "" : tx.getRemark();
        getModelManager().getTrxTxJson(mCoinWallet.getPubAddress(), tx.getAddress(), amount,
                coin.getContractAddress(), contractType, remark, false, (callbackId, result) -> {
                });
    }

    /**
     * Receives the unsigned transaction JSON for the transfer at mIndex; an empty string fails
     * that serial.
     */
    @Override
    public void setTrxTxJson(String trxTxJson) {
        if (StringUtils.isEmpty(trxTxJson)) {
            getMvpView().batchSendFail(mIndex + 1, null);
            return;
        }
        Wallet wallet = getMvpView().getWallet();
        // A key cached from an earlier transfer skips the seed derivation.
        if (StringUtils.isNotEmpty(mTrxPrivKeyHex)) {
            signTrx(trxTxJson);
            return;
        }

        mEthModel.seedHexToTrxPrivKey(wallet.getSeedHex(), (keystoreId, result) -> {
            // Status 0 with at least one entry counts as success, and the first entry is taken as
            // the key.
            if (result != null && result.status == 0 && result.getData() != null && result.getData().length != 0) {
                String privKeyHex = result.getData()[0];
                // Strips a 0x or 0X prefix, so "0xAB12" is stored as "AB12".
                mTrxPrivKeyHex = privKeyHex.toLowerCase().startsWith("0x") ? privKeyHex.substring(2) : privKeyHex;
                signTrx(trxTxJson);
            } else {
                getMvpView().batchSendFail(mIndex + 1, null);
            }
        });
    }

    /**
     * Signs with the cached key, which setTrxTxJson has set beforehand; the callback does nothing.
     */
    private void signTrx(String trxTxJson) {
        getModelManager().buildTrxPaymentTxWithPrivKey(mTrxPrivKeyHex, trxTxJson, (callbackId, result) -> {
        });
    }

    /**
     * Posts the signed transaction for the current transfer; a cursor past the end returns without
     * telling the view.
     */
    @Override
    public void sendAsyncJsTx(String tx, String txHash) {
        List<BatchTx> txList = getMvpView().getBatchTxList();
        if (txList == null || mIndex >= txList.size()) {
            return;
        }

        BatchTx current = txList.get(mIndex);
        Coin coin = getMvpView().getCoinFor(current);
        if (coin == null) {
            getMvpView().batchSendFail(mIndex + 1, null);
            return;
        }
        if (mCoinWallet == null) {
            getMvpView().batchSendFail(mIndex + 1, null);
            return;
        }

        Wallet wallet = getMvpView().getWallet();
        // Both codes are MD5 hashes of wallet keys, and the device code is computed the same way
        // as for the prepay request.
        String deviceCode = EncryptUtils.encryptMD5ToString(wallet.getExtentedPublicKey());
        String walletCode = EncryptUtils.encryptMD5ToString(wallet.getBtcPublicKey());
        String pubAddress = mCoinWallet.getPubAddress();
        String address = current.getAddress();
        String amount = StringUtils.amount2Balance(coin, current.getAmount());
        String coinSymbol = coin.getSymbol();

        String contractAddressSymbol;
        String fee;
        if (coin.getCoinType() == CoinType.TRC20) {
            contractAddressSymbol = coin.getContractAddress();
            fee = "0";
        } else {
            contractAddressSymbol = CoinType.TRX.getSymbol();
            fee = FEE_TRX;
        }

        // For example, remark "rent" is sent as "rent***BR***".
        String remark = (current.getRemark() == null ? "" : current.getRemark()) + BR_POSTFIX;
        SendXrpTransactionRequest request = new SendXrpTransactionRequest(deviceCode, walletCode, pubAddress, address, amount, tx, txHash, NONCE, coinSymbol, "", "",
                fee, remark, wallet.getName(), "", contractAddressSymbol);
        getCompositeDisposable().add(getModelManager().sendTransaction(request, coin).compose(applyScheduler())
                .subscribeWith(new BaseSubcriber<ApiResponse<SendTransactionResponse>>() {

                    @Override
                    public void onNext(ApiResponse<SendTransactionResponse> response) {
                        super.onNext(response);
                        // An expired session stops the batch at this serial.
                        boolean isSessionExpired = handleApiResponse(response);
                        if (isSessionExpired) {
                            getMvpView().batchSendFail(mIndex + 1, null);
                            return;
                        }
                        if (response.isSuccess()) {
                            // Only here does the cursor move, so a failure leaves mIndex on the
                            // failing transfer and its serial is what the view sees.
                            mIndex++;
                            processCurrent();
                        } else {
                            getMvpView().batchSendFail(mIndex + 1, response.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (!isViewAttached()) {
                            return;
                        }
                        // ANError failures go through the shared API error handling before the
                        // failure is reported.
                        if (e instanceof ANError) {
                            ANError anError = (ANError) e;
                            handleApiError(anError);
                        }
                        getMvpView().batchSendFail(mIndex + 1, null);
                    }
                }));
    }
}
