/*
 * Turns a server response that holds per-coin transaction lists into stored local records for one
 * wallet, then reports success or failure for each coin to the attached view. parseTx routes each
 * non-empty list to a parser chosen by its entry type: UTXO elements, account-style lists stored
 * as ETH or XRP entities, USDT entries, or XMR entries that first pass an ownership check. Each
 * parser runs an RxJava chain: deduplicate or filter, convert through a base-class transformer,
 * insert, then in onNext raise the wallet timestamp, scan for donation payments and call the view.
 * The UTXO path can also derive and store one new receive address through
 * refreshOneReceiveAddress, checkLastAddressIndex, getContinuousAddress, its callback and
 * updateAddressIndex. The parsers share the CompositeDisposable and several app-wide strings on
 * BrareniaApp and its app model that act as colon-joined hash and address lists.
 */
package com.brarenia.www.presenter;

import com.androidnetworking.error.ANError;
import com.brarenia.www.app.AppConstants;
import com.brarenia.www.app.BrareniaApp;
import com.brarenia.www.common.base.model.js.JsWrapperHelper;
import com.brarenia.www.common.base.model.network.api.ApiResponse;
import com.brarenia.www.common.di.scope.PerActivity;
import com.brarenia.www.common.rx.BaseSubcriber;
import com.brarenia.www.common.rx.SchedulerProvider;
import com.brarenia.www.common.utils.DateUtils;
import com.brarenia.www.common.utils.ListUtils;
import com.brarenia.www.common.utils.StringUtils;
import com.brarenia.www.model.app.network.entity.GetAllTxListResponse;
import com.brarenia.www.model.base.entity.TxBean;
import com.brarenia.www.model.btc.BtcModel;
import com.brarenia.www.model.btc.db.entity.Address;
import com.brarenia.www.model.btc.db.entity.Output;
import com.brarenia.www.model.btc.db.entity.TxRecord;
import com.brarenia.www.model.btc.db.entity.UsdtTx;
import com.brarenia.www.model.btc.network.entity.IndexBean;
import com.brarenia.www.model.btc.network.entity.RefreshAddressRequest;
import com.brarenia.www.model.btc.network.entity.TxElement;
import com.brarenia.www.model.btc.network.entity.TxXmr;
import com.brarenia.www.model.btc.network.entity.UsdtTxBean;
import com.brarenia.www.model.coin.CoinModel;
import com.brarenia.www.model.coin.db.entity.Coin;
import com.brarenia.www.model.coin.db.entity.CoinWallet;
import com.brarenia.www.model.coin.utils.CoinType;
import com.brarenia.www.model.crypto.EncryptUtils;
import com.brarenia.www.model.crypto.WalletEncryptUtils;
import com.brarenia.www.model.eth.EthModel;
import com.brarenia.www.model.eth.db.entity.ETHTransaction;
import com.brarenia.www.model.eth.network.entity.EthTxBean;
import com.brarenia.www.model.strategy.base.CoinStrategy;
import com.brarenia.www.model.strategy.base.CoinStrategyManager;
import com.brarenia.www.model.strategy.base.utxo.UtxoCoinStrategy;
import com.brarenia.www.model.wallet.WalletModel;
import com.brarenia.www.model.wallet.db.entity.Wallet;
import com.brarenia.www.model.xrp.XrpModel;
import com.brarenia.www.model.xrp.db.entity.XrpTransaction;
import com.brarenia.www.model.xrp.network.entity.AtomTxBean;
import com.brarenia.www.model.xrp.network.entity.XrpTxBean;
import com.brarenia.www.presenter.base.BaseParseTxPresenter;
import com.brarenia.www.ui.main.my.DonationActivity;
import com.brarenia.www.ui.wallet.info.TxRecordItem;
import com.brarenia.www.ui.wallet.manage.SegWitOptionPresenter;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

/**
 * Activity-scoped presenter. Besides its constructor model it needs four injected models that the
 * base-class hooks below return.
 */
@PerActivity
public class ParseTxInfoPresenter<M extends BtcModel, V extends ParseTxInfoMvpView> extends BaseParseTxPresenter<M, V>
        implements ParseTxInfoMvpPresenter<M, V> {

    /**
     * These four models are set by field injection, which happens after the constructor has
     * finished. They are still null inside the constructor and can only be used once injection is
     * complete.
     */
    @Inject
    CoinModel mCoinModel;
    @Inject
    EthModel mEthModel;
    @Inject
    WalletModel mWalletModel;
    @Inject
    XrpModel mXrpModel;

    /**
     * Overrides a hook declared by the base class and hands it the injected wallet model.
     */
    @Override
    protected WalletModel getWalletModel() {
        return mWalletModel;
    }

    /**
     * Unlike the other hooks, this one returns the model passed to the constructor, which the
     * class bound requires to be a BtcModel, rather than an injected field.
     */
    @Override
    protected BtcModel getBtcModel() {
        return getModelManager();
    }

    /**
     * Base-class hook that supplies the injected ETH model. parseToEthTransactions also stores its
     * transactions through this model.
     */
    @Override
    protected EthModel getEthModel() {
        return mEthModel;
    }

    /**
     * Base-class hook that returns the injected coin model. The parsers below also read mCoinModel
     * directly for coin lookups.
     */
    @Override
    protected CoinModel getCoinModel() {
        return mCoinModel;
    }

    /**
     * Public hook that returns the injected XRP model. Both the XRP-style parser and the
     * ATOM-style parser store their transactions through it.
     */
    @Override
    public XrpModel getXrpModel() {
        return mXrpModel;
    }

    /**
     * Constructor injection supplies the model, the scheduler provider and the disposable
     * container. The base class keeps them, and every subscription below is added to that
     * container.
     */
    @Inject
    public ParseTxInfoPresenter(M model, SchedulerProvider schedulerProvider,
                                CompositeDisposable compositeDisposable) {
        super(model, schedulerProvider, compositeDisposable);

    }

    /**
     * Entry point for one response. Each coin gets its own try block, so an exception thrown while
     * starting one coin's parse is printed and the remaining coins still run. Errors raised inside
     * a started Rx chain arrive in that chain's onError instead. After every block has been
     * attempted, updateWalletVersion is called with the caller's lastTimestamp, whether or not any
     * block failed.
     */
    @Override
    public void parseTx(GetAllTxListResponse response, Long walletId, String tag, long lastTimestamp) {

        // The wallet is loaded once and shared by every parser below.
        Wallet wallet = getWalletModel().getWalletRawById(walletId);
        // An unknown wallet id stops here before any parsing starts. No view callback is made and
        // the wallet version is not updated.
        if (wallet == null) return;

        // UTXO-style coins. Each one's TxElement list goes to parseToTxRecord with its own
        // CoinType, so results and failures are reported per coin.
        try {
            List<TxElement> txInfoList1 = response.getBTC();
            // Null or empty lists are skipped without any view callback. A coin with no data is
            // neither a success nor a failure.
            if (ListUtils.isNotEmpty(txInfoList1))
                parseToTxRecord(txInfoList1, wallet, tag, CoinType.BTC);
        } catch (Exception exception) {
            System.err.println(exception);
        }

        try {
            List<TxElement> txInfoList1 = response.getBCH();
            if (ListUtils.isNotEmpty(txInfoList1))
                parseToTxRecord(txInfoList1, wallet, tag, CoinType.BCH);
        } catch (Exception exception) {
            System.err.println(exception);
        }
        try {
            List<TxElement> txInfoList1 = response.getLTC();
            if (ListUtils.isNotEmpty(txInfoList1))
                parseToTxRecord(txInfoList1, wallet, tag, CoinType.LTC);
        } catch (Exception exception) {
            System.err.println(exception);
        }
        try {
            List<TxElement> txInfoList1 = response.getDCR();
            if (ListUtils.isNotEmpty(txInfoList1))
                parseToTxRecord(txInfoList1, wallet, tag, CoinType.DCR);
        } catch (Exception exception) {
            System.err.println(exception);
        }
        try {
            List<TxElement> txInfoList1 = response.getDASH();
            if (ListUtils.isNotEmpty(txInfoList1))
                parseToTxRecord(txInfoList1, wallet, tag, CoinType.DASH);
        } catch (Exception exception) {
            System.err.println(exception);
        }
        try {
            List<TxElement> txInfoList1 = response.getDOGE();
            if (ListUtils.isNotEmpty(txInfoList1))
                parseToTxRecord(txInfoList1, wallet, tag, CoinType.DOGE);
        } catch (Exception exception) {
            System.err.println(exception);
        }
        try {
            List<TxElement> txInfoList1 = response.getDGB();
            if (ListUtils.isNotEmpty(txInfoList1))
                parseToTxRecord(txInfoList1, wallet, tag, CoinType.DGB);
        } catch (Exception exception) {
            System.err.println(exception);
        }

        try {
            List<TxElement> txInfoList1 = response.getZEN();
            if (ListUtils.isNotEmpty(txInfoList1))
                parseToTxRecord(txInfoList1, wallet, tag, CoinType.ZEN);
        } catch (Exception exception) {
            System.err.println(exception);
        }

        try {
            List<TxElement> txInfoList1 = response.getRVN();
            if (ListUtils.isNotEmpty(txInfoList1))
                parseToTxRecord(txInfoList1, wallet, tag, CoinType.RVN);
        } catch (Exception exception) {
            System.err.println(exception);
        }

        try {
            List<TxElement> txInfoList1 = response.getXZC();
            if (ListUtils.isNotEmpty(txInfoList1))
                parseToTxRecord(txInfoList1, wallet, tag, CoinType.XZC);
        } catch (Exception exception) {
            System.err.println(exception);
        }

        //ETH 类
        try {
            List<EthTxBean> txInfoList1 = response.getETH();
            if (ListUtils.isNotEmpty(txInfoList1))
                parseToEthTransactions(txInfoList1, wallet, tag, CoinType.ETH);
        } catch (Exception exception) {
            System.err.println(exception);
        }
        try {
            List<EthTxBean> txInfoList1 = response.getETC();
            if (ListUtils.isNotEmpty(txInfoList1))
                parseToEthTransactions(txInfoList1, wallet, tag, CoinType.ETC);
        } catch (Exception exception) {
            System.err.println(exception);
        }
        try {
            List<EthTxBean> txInfoList1 = response.getGO();
            if (ListUtils.isNotEmpty(txInfoList1))
                parseToEthTransactions(txInfoList1, wallet, tag, CoinType.GO);
        } catch (Exception exception) {
            System.err.println(exception);
        }
        try {
            List<EthTxBean> txInfoList1 = response.getPOA();
            if (ListUtils.isNotEmpty(txInfoList1))
                parseToEthTransactions(txInfoList1, wallet, tag, CoinType.POA);
        } catch (Exception exception) {
            System.err.println(exception);
        }
        try {
            List<EthTxBean> txInfoList1 = response.getBSC();
            if (ListUtils.isNotEmpty(txInfoList1))
                parseToEthTransactions(txInfoList1, wallet, tag, CoinType.BSC);
        } catch (Exception exception) {
            System.err.println(exception);
        }
        try {
            List<EthTxBean> txInfoList1 = response.getARB();
            if (ListUtils.isNotEmpty(txInfoList1))
                parseToEthTransactions(txInfoList1, wallet, tag, CoinType.ARB);
        } catch (Exception exception) {
            System.err.println(exception);
        }
        try {
            List<EthTxBean> txInfoList1 = response.getOP();
            if (ListUtils.isNotEmpty(txInfoList1))
                parseToEthTransactions(txInfoList1, wallet, tag, CoinType.OP);
        } catch (Exception exception) {
            System.err.println(exception);
        }

        try {
            List<EthTxBean> txInfoList1 = response.getBASE();
            if (ListUtils.isNotEmpty(txInfoList1))
                parseToEthTransactions(txInfoList1, wallet, tag, CoinType.BASE);
        } catch (Exception exception) {
            System.err.println(exception);
        }

        try {
            List<EthTxBean> txInfoList1 = response.getAVAX();
            if (ListUtils.isNotEmpty(txInfoList1))
                parseToEthTransactions(txInfoList1, wallet, tag, CoinType.AVAX);
        } catch (Exception exception) {
            System.err.println(exception);
        }
        try {
            // USDT has its own entry type and parser. The parser fixes the coin type to USDT
            // itself, so none is passed.
            List<UsdtTxBean> txInfoList1 = response.getUSDT();
            if (ListUtils.isNotEmpty(txInfoList1))
                parseUsdtTxInfo(txInfoList1, wallet, tag);
        } catch (Exception exception) {
            System.err.println(exception);
        }

        // BSV and ZEC come back to the UTXO parser after the ETH-style and USDT blocks. The order
        // only decides which Rx chain is started first.
        try {
            List<TxElement> txInfoList1 = response.getBSV();
            if (ListUtils.isNotEmpty(txInfoList1))
                parseToTxRecord(txInfoList1, wallet, tag, CoinType.BSV);
        } catch (Exception exception) {
            System.err.println(exception);
        }
        try {
            List<TxElement> txInfoList1 = response.getZEC();
            if (ListUtils.isNotEmpty(txInfoList1))
                parseToTxRecord(txInfoList1, wallet, tag, CoinType.ZEC);
        } catch (Exception exception) {
            System.err.println(exception);
        }
        try {
            // XRP and XLM share the XRP-style parser. Its donation check additionally requires a
            // positive ledger and a transaction type of 2.
            List<XrpTxBean> txInfoList = response.getXRP();
            if (ListUtils.isNotEmpty(txInfoList))
                parseToXrpTransactions(txInfoList, wallet, tag, CoinType.XRP);
        } catch (Exception exception) {
            System.err.println(exception);
        }
        try {
            List<XrpTxBean> txInfoList = response.getXLM();
            if (ListUtils.isNotEmpty(txInfoList))
                parseToXrpTransactions(txInfoList, wallet, tag, CoinType.XLM);
        } catch (Exception exception) {
            System.err.println(exception);
        }
        //ATOM 类
        try {
            // These coins share the AtomTxBean shape and the ATOM-style parser. That parser stores
            // them as XRP transactions, and uses a separate insert method for TON.
            List<AtomTxBean> txInfoList = response.getATOM();
            if (ListUtils.isNotEmpty(txInfoList))
                parseToAtomTransactions(txInfoList, wallet, tag, CoinType.ATOM);
        } catch (Exception exception) {
            System.err.println(exception);
        }
        try {
            List<AtomTxBean> txInfoList = response.getBNB();
            if (ListUtils.isNotEmpty(txInfoList))
                parseToAtomTransactions(txInfoList, wallet, tag, CoinType.BNB);
        } catch (Exception exception) {
            System.err.println(exception);
        }
        try {
            List<AtomTxBean> txInfoList = response.getTRX();
            if (ListUtils.isNotEmpty(txInfoList))
                parseToAtomTransactions(txInfoList, wallet, tag, CoinType.TRX);
        } catch (Exception exception) {
            System.err.println(exception);
        }

        try {
            // The response field read here is the ZKETH list, but it is parsed under CoinType.ZKS.
            // The donation branches in parseToAtomTransactions depend on that ZKS type.
            List<AtomTxBean> txInfoList = response.getZKETH();
            if (ListUtils.isNotEmpty(txInfoList))
                parseToAtomTransactions(txInfoList, wallet, tag, CoinType.ZKS);
        } catch (Exception exception) {
            System.err.println(exception);
        }

        try {
            List<AtomTxBean> txInfoList = response.getSOL();
            if (ListUtils.isNotEmpty(txInfoList))
                parseToAtomTransactions(txInfoList, wallet, tag, CoinType.SOL);
        } catch (Exception exception) {
            System.err.println(exception);
        }

        try {
            List<AtomTxBean> txInfoList = response.getLUNA();
            if (ListUtils.isNotEmpty(txInfoList))
                parseToAtomTransactions(txInfoList, wallet, tag, CoinType.LUNA);
        } catch (Exception exception) {
            System.err.println(exception);
        }

        try {
            List<AtomTxBean> txInfoList = response.getEOS();
            if (ListUtils.isNotEmpty(txInfoList))
                parseToAtomTransactions(txInfoList, wallet, tag, CoinType.EOS);
        } catch (Exception exception) {
            System.err.println(exception);
        }

        try {
            List<AtomTxBean> txInfoList = response.getXTZ();
            if (ListUtils.isNotEmpty(txInfoList))
                parseToAtomTransactions(txInfoList, wallet, tag, CoinType.XTZ);
        } catch (Exception exception) {
            System.err.println(exception);
        }
        try {
            // XMR lists go through a per-transaction ownership check before anything is stored, so
            // parts of this list may be handled later in asynchronous callbacks.
            List<TxXmr> txInfoList = response.getXMR();
            if (ListUtils.isNotEmpty(txInfoList))
                parseToXmrTxRecord(txInfoList, wallet, tag);
        } catch (Exception exception) {
            System.err.println(exception);
        }

        try {
            List<AtomTxBean> txInfoList = response.getWAVES();
            if (ListUtils.isNotEmpty(txInfoList))
                parseToAtomTransactions(txInfoList, wallet, tag, CoinType.WAVES);
        } catch (Exception exception) {
            System.err.println(exception);
        }
        try {
            List<AtomTxBean> txInfoList = response.getQTUM();
            if (ListUtils.isNotEmpty(txInfoList))
                parseToAtomTransactions(txInfoList, wallet, tag, CoinType.QTUM);
        } catch (Exception exception) {
            System.err.println(exception);
        }

        try {
            List<AtomTxBean> txInfoList = response.getXEM();
            if (ListUtils.isNotEmpty(txInfoList))
                parseToAtomTransactions(txInfoList, wallet, tag, CoinType.XEM);
        } catch (Exception exception) {
            System.err.println(exception);
        }
        try {
            List<AtomTxBean> txInfoList = response.getNEO();
            if (ListUtils.isNotEmpty(txInfoList))
                parseToAtomTransactions(txInfoList, wallet, tag, CoinType.NEO);
        } catch (Exception exception) {
            System.err.println(exception);
        }

        try {
            List<AtomTxBean> txInfoList = response.getGAS();
            if (ListUtils.isNotEmpty(txInfoList))
                parseToAtomTransactions(txInfoList, wallet, tag, CoinType.GAS);
        } catch (Exception exception) {
            System.err.println(exception);
        }

        try {
            List<AtomTxBean> txInfoList = response.getONT();
            if (ListUtils.isNotEmpty(txInfoList))
                parseToAtomTransactions(txInfoList, wallet, tag, CoinType.ONT);
        } catch (Exception exception) {
            System.err.println(exception);
        }

        try {
            List<AtomTxBean> txInfoList = response.getONG();
            if (ListUtils.isNotEmpty(txInfoList))
                parseToAtomTransactions(txInfoList, wallet, tag, CoinType.ONG);
        } catch (Exception exception) {
            System.err.println(exception);
        }

        try {
            List<AtomTxBean> txInfoList = response.getADA();
            if (ListUtils.isNotEmpty(txInfoList))
                parseToAtomTransactions(txInfoList, wallet, tag, CoinType.ADA);
        } catch (Exception exception) {
            System.err.println(exception);
        }

        try {
            List<AtomTxBean> txInfoList = response.getSTX();
            if (ListUtils.isNotEmpty(txInfoList))
                parseToAtomTransactions(txInfoList, wallet, tag, CoinType.STX);
        } catch (Exception exception) {
            System.err.println(exception);
        }
        try {
            List<AtomTxBean> txInfoList = response.getTON();
            if (ListUtils.isNotEmpty(txInfoList))
                parseToAtomTransactions(txInfoList, wallet, tag, CoinType.TON);
        } catch (Exception exception) {
            System.err.println(exception);
        }
        try {
            List<AtomTxBean> txInfoList = response.getVET();
            if (ListUtils.isNotEmpty(txInfoList))
                parseToAtomTransactions(txInfoList, wallet, tag, CoinType.VET);
        } catch (Exception exception) {
            System.err.println(exception);
        }

        try {
            List<AtomTxBean> txInfoList = response.getVTHO();
            if (ListUtils.isNotEmpty(txInfoList))
                parseToAtomTransactions(txInfoList, wallet, tag, CoinType.VTHO);
        } catch (Exception exception) {
            System.err.println(exception);
        }
        try {
            List<AtomTxBean> txInfoList = response.getDOT();
            if (ListUtils.isNotEmpty(txInfoList))
                parseToAtomTransactions(txInfoList, wallet, tag, CoinType.DOT);
        } catch (Exception exception) {
            System.err.println(exception);
        }
        try {
            List<AtomTxBean> txInfoList = response.getKSM();
            if (ListUtils.isNotEmpty(txInfoList))
                parseToAtomTransactions(txInfoList, wallet, tag, CoinType.KSM);
        } catch (Exception exception) {
            System.err.println(exception);
        }
        try {
            List<AtomTxBean> txInfoList = response.getZIL();
            if (ListUtils.isNotEmpty(txInfoList))
                parseToAtomTransactions(txInfoList, wallet, tag, CoinType.ZIL);
        } catch (Exception exception) {
            System.err.println(exception);
        }
        try {
            List<AtomTxBean> txInfoList = response.getFIL();
            if (ListUtils.isNotEmpty(txInfoList))
                parseToAtomTransactions(txInfoList, wallet, tag, CoinType.FIL);
        } catch (Exception exception) {
            System.err.println(exception);
        }
        // Runs once, after every coin block above has been started, using the timestamp supplied
        // by the caller rather than one computed from the response.
        updateWalletVersion(walletId, lastTimestamp);
    }

    /**
     * Returns the larger of lastTimestamp and the largest timestamp in the list, counting a null
     * timestamp as 0. For example, timestamps [null, 9, 7] with lastTimestamp 0 give 9. With an
     * empty list, the input value comes back unchanged. Every caller here passes 0.
     */
    private long getMaxTimestamp(List<? extends TxBean> txInfoList, long lastTimestamp) {
        //load time for get it next time
        for (TxBean txBean : txInfoList) {
            long timestamp = txBean.getTimestamp() == null ? 0 : txBean.getTimestamp();
            if (timestamp > lastTimestamp) {
                lastTimestamp = timestamp;
            }
        }
        return lastTimestamp;
    }

    /**
     * UTXO pipeline. It validates the list, removes duplicates, converts with the base-class
     * transformer and inserts the records. In onNext it then updates the wallet timestamp, checks
     * for donations, may generate a new receive address, and reports success.
     */
    private void parseToTxRecord(List<TxElement> txInfoList, Wallet wallet, String TAG, CoinType cointype) {

        long wId = wallet.getId();
        // isValidTxInfoList already sends getTxInfoListFail to the view when it rejects the list,
        // so this early return needs no callback of its own.
        if (!isValidTxInfoList(txInfoList, wId, cointype, TAG)) return;
        // Observable.just emits the whole deduplicated list as a single item, so each call
        // produces one onNext with all of its records, or one onError.
        getCompositeDisposable().add(Observable.just(StringUtils.removeDuplicateList(txInfoList))
                .compose(parseTxRecordTransformer(wId, cointype))
                .map(txRecords -> {
                    // If the insert reports failure, the map returns null. In RxJava 2 that raises
                    // a NullPointerException in the stream, so a failed insert ends in onError and
                    // the view's parsedTxItemListFail.
                    if (getModelManager().insertTxRecords(txRecords)) {
                        return txRecords;
                    }
                    return null;
                }).compose(applyScheduler())
                .subscribeWith(new BaseSubcriber<List<TxRecord>>() {
                    @Override
                    public void onNext(List<TxRecord> txRecords) {
                        super.onNext(txRecords);
                        // With the view detached, everything below is skipped: the timestamp
                        // update, donation bookkeeping, address generation and the view callback.
                        // The records are already stored by this point.
                        if (!isViewAttached()) {
                            return;
                        }

                        //load time for get it next time
                        long lastTimestamp = getMaxTimestamp(txInfoList, 0);

                        // The wallet's stored timestamp is only moved forward. A batch whose
                        // newest entry is older does not lower it.
                        updateWalletTimestampIfBigger(wId, lastTimestamp);
                        // Donation scan. An output paying the donation address sets cap to the
                        // highest level, from 4 down to 1, that its value meets. If several
                        // outputs pay that address, the last one that meets any level decides cap.
                        // An output that meets none of them leaves cap unchanged.
                        for (TxRecord record : txRecords) {
                            //是否有捐赠
                            String donaAddr = DonationActivity.getDonationAddress(cointype);
                            Coin coin = mCoinModel.getCoinRawByType(cointype);
                            CoinStrategy mStrategy = CoinStrategyManager.of(coin);
                            int cap = 0;
                            for (Output out : record.getOutputs()) {
                                if (StringUtils.equals(out.getAddress(), donaAddr)) {
                                    long value = out.getValue();
                                    if (DonationActivity.isValueOKForLevel(4, coin, value))
                                        cap = 4;
                                    else if (DonationActivity.isValueOKForLevel(3, coin, value))
                                        cap = 3;
                                    else if (DonationActivity.isValueOKForLevel(2, coin, value))
                                        cap = 2;
                                    else if (DonationActivity.isValueOKForLevel(1, coin, value))
                                        cap = 1;
                                }
                            }
                            // Both hash lists are colon-joined strings kept by the app model and
                            // matched case-insensitively by substring.
                            String paidHash = BrareniaApp.get().getAppModel().getPaidTxHash();
                            String payingHash = BrareniaApp.get().getAppModel().getPayingTxHash();
                            // Counting happens only once per hash. The record must have a positive
                            // height and must not already appear in the paid list. The hash is
                            // appended to the paid list before the paying check, so a confirmed
                            // donation is marked as paid even when it was never in the paying
                            // list. Only hashes that were in the paying list call
                            // increaseDonation.
                            if (cap > 0 && record.getHeight() > 0 &&  paidHash.toLowerCase().indexOf(record.getTxHash().toLowerCase()) == -1) {
                                BrareniaApp.get().getAppModel().setPaidTxHash(paidHash + ":" + record.getTxHash());
                                if (payingHash.toLowerCase().indexOf(record.getTxHash().toLowerCase()) != -1) {
                                    DonationActivity.increaseDonation(cap, 0, true);
                                }
                            }
                        }
                        // The wallet is reloaded because it may have been deleted while the chain
                        // ran. In that case the view gets the fail callback instead of success,
                        // even though the records were inserted.
                        Wallet refreshWallet = mWalletModel.getWalletRawById(wId);
                        if (refreshWallet == null) {
                            ((ParseTxInfoMvpView) getMvpView()).parsedTxItemListFail(wId, cointype, TAG);
                            return;
                        }else {
                            //检查本地配置文件
                            boolean needHanderAddress;
                            // The local config string is searched for "|<walletId>-<n>", checked
                            // in the order 1, 2, 3. Entries 1 and 2 turn address generation off
                            // and 3 turns it on. With no entry, the wallet type decides through
                            // isCM3. For example, for wallet 7 and config "|7-3",
                            // needHanderAddress is true.
                            if (BrareniaApp.addressStrategyLocalConfig.indexOf("|" + refreshWallet.getId() + "-1") != -1)
                                needHanderAddress = false;
                            else if (BrareniaApp.addressStrategyLocalConfig.indexOf("|" + refreshWallet.getId() + "-2") != -1)
                                needHanderAddress = false;
                            else if (BrareniaApp.addressStrategyLocalConfig.indexOf("|" + refreshWallet.getId() + "-3") != -1)
                                needHanderAddress = true;
                            else if (AppConstants.WalletType.isCM3(refreshWallet.getWalletType()))
                                needHanderAddress = true;
                            else
                                needHanderAddress = false;

                            //满足条件时才自动生成新地址
                            if (needHanderAddress){

                                // For BTC, the wallet's SegWit setting swaps in the BTC_SW_P or
                                // BTC_SW_D coin, so the last address is read from the coin wallet
                                // that actually receives funds. Any other setting keeps the plain
                                // BTC coin.
                                Coin curCoin = mCoinModel.getCoinRawByType(cointype);
                                if (curCoin.getCoinType() == CoinType.BTC){
                                    String btcType = SegWitOptionPresenter.getSegWitTypeByWallet(mCoinModel, refreshWallet);
                                    if (btcType.equals("p2shp2wpkh"))
                                        curCoin = mCoinModel.getCoinRawByType(CoinType.BTC_SW_P);
                                    else if (btcType.equals("p2wpkh"))
                                        curCoin = mCoinModel.getCoinRawByType(CoinType.BTC_SW_D);
                                }
                                // The strategy picks which coin wallet holds the receive
                                // addresses. Its last address is the one that, once used, calls
                                // for a new one.
                                CoinWallet theCoinWallet = CoinStrategyManager.of(curCoin).getAddressCoinWallet(refreshWallet);
                                String lastAddress = theCoinWallet.getLastAddress();
                                boolean useOneAddress = false;
                                // Looks for any record that used the current last receive address.
                                // break only leaves the inner loop, but the autoRefreshAddressStr
                                // check stops the same address from triggering twice, so at most
                                // one refresh follows per call.
                                for (TxRecord record : txRecords) {
                                    for (Address usedAddress : record.getUsedAddressList()) {
                                        if (usedAddress.getName().equals(lastAddress)){
                                            // autoRefreshAddressStr lives in memory for the whole
                                            // process as a colon-joined list. Once an address is
                                            // added, it never triggers another refresh until the
                                            // app restarts, even if a later response arrives
                                            // before the new address is stored.
                                            if (BrareniaApp.autoRefreshAddressStr.indexOf(usedAddress.getName()) == -1){
                                                //弄个内存的列表  避免重复刷新
                                                BrareniaApp.autoRefreshAddressStr += usedAddress.getName() + ":";
                                                useOneAddress = true;
                                                break;
                                            }
                                        }
                                    }
                                }
                                //如果包含本钱包的最新收币地址，则自动新生成一个
                                if (useOneAddress) {
                                    //每次加1  不持续生成
                                    refreshOneReceiveAddress(refreshWallet, curCoin, theCoinWallet);
                                }
                            }
                        }

                        ((ParseTxInfoMvpView) getMvpView()).parsedTxItemListSuccess(txRecords, wId, cointype, TAG);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Insert failures, including the null returned from the map above, land
                        // here, and the view gets the fail callback for this coin.
                        if (!isViewAttached()) {
                            return;
                        }
                        ((ParseTxInfoMvpView) getMvpView()).parsedTxItemListFail(wId, cointype, TAG);
                    }
                }));
    }

    /**
     * Sorts XMR entries into three kinds. Entries already listed as not-mine for this wallet are
     * skipped. Entries already stored, or purely incoming, are batched and parsed right away. Any
     * other entry has its key images computed asynchronously in JavaScript: a match parses that
     * entry alone, and no match adds it to the not-mine list.
     */
    private void parseToXmrTxRecord(List<TxXmr> txInfoList, Wallet wallet, String TAG) {

        CoinType cointype = CoinType.XMR;

        //查询该币的支持对象
        CoinStrategy mStrategy = CoinStrategyManager.of(mCoinModel.getCoinRawByType(cointype));
        // Address, keys and the extended-key value all come from this wallet's XMR coin wallet and
        // are passed as-is to the key image computation.
        CoinWallet coinWallet_xmr = mStrategy.getCoinWallet(wallet);
        //得到该币地址
        String xmrPubAddress = coinWallet_xmr.getPubAddress();
        String publicKey =coinWallet_xmr.getPublicKey();
        String notes =coinWallet_xmr.getExtentedPublicKey();
        // The stored public key is encrypted with the default XMR password and must be decrypted
        // before use in the computation.
        String pubKey = WalletEncryptUtils.decryptByPwd(publicKey, EncryptUtils.getDefaultXmrPassword());

        List<TxXmr> cutTxList = new ArrayList<>();
        // The not-mine list is read once for the loop below. Entries added by the callbacks
        // re-read the stored value instead.
        String stringHashes = BrareniaApp.get().getAppModel().getXmrNotMeTxHash();
        for (TxXmr txXmr : txInfoList) {
            //有可能是我的，也可能不是，需要进一步判断
            String txHash = wallet.getWalletId() + "_" + txXmr.getTxHash();
            if (stringHashes.indexOf(txHash) != -1) continue;

            // An existing record means ownership was settled before, so it is re-parsed without
            // computing key images again.
            TxRecordItem txRecord = mStrategy.getTxItemByWalletIdAndTxHash(wallet.getId(), txXmr.getTxHash());
            //没有查询到该数据
            if (txRecord == null || txRecord.getSumAmount().length() == 0) {
                //记录中没有 但是确实是我方交易
                if (txXmr.getTotalReceived() > 0 && txXmr.getTotalSent() == 0)
                    cutTxList.add(txXmr);
                else {//确定不了是不是我的
                    // This callback runs after the method has returned. Entries confirmed here are
                    // never part of cutTxList; each one gets its own doParseToXmrTxRecord call and
                    // its own success callback.
                    BrareniaApp.xmrJs.computeXmrKeyImages(xmrPubAddress, pubKey, notes, txXmr.getSpentOutputs(), (id, result) -> {
                        if (result == null) return;
                        if (result.status != 0) return;

                        String[] data = result.getData();
                        // A null, failed or empty result leaves the entry neither stored nor
                        // marked as not-mine, so the next response checks it again.
                        if (data == null || data.length == 0) return;
                        try {
                            boolean mine = false;
                            // The entry is mine if the key image of any of its spent outputs
                            // matches, ignoring case, any computed image. break only ends the
                            // inner scan.
                            for (int sp = 0; sp < txXmr.getSpentOutputs().size(); sp++){
                                String spendKeyImageHex = txXmr.getSpentOutputs().get(sp).getKeyImage();
                                for (int ki = 0; ki < data.length; ki++){
                                    if (data[ki].equalsIgnoreCase(spendKeyImageHex)){
                                        mine = true;
                                        break;
                                    }
                                }
                            }

                            if (mine) {
                                List<TxXmr> cutTxList1 = new ArrayList<>();
                                cutTxList1.add(txXmr);
                                doParseToXmrTxRecord(cutTxList1, wallet, TAG);
                            } else {
                                //记录hash
                                String stringHashes1 = BrareniaApp.get().getAppModel().getXmrNotMeTxHash();
                                // Caps the not-mine string. Above 90000 characters, the first
                                // 10000 are dropped before the new key is appended. For example,
                                // 90005 characters keep the last 80005 plus ":" and the key. The
                                // cut can land inside an entry, leaving a fragment that matches
                                // nothing.
                                if (stringHashes1.length() > 90000) {
                                    //丢弃最早的记录
                                    stringHashes1 = stringHashes1.substring(10000) + ":" + txHash;
                                    BrareniaApp.get().getAppModel().setXmrNotMeTxHash(stringHashes1);
                                } else {
                                    stringHashes1 += ":" + txHash;
                                    BrareniaApp.get().getAppModel().setXmrNotMeTxHash(stringHashes1);
                                }
                            }
                        } catch (Exception e) {
                            System.err.print(e);
                        }
                    });
                }
            } else {
                //记录中已有该交易
                cutTxList.add(txXmr);
            }
        }

        //确定是我方的交易 直接入库
        if (cutTxList.size() > 0) {
            // Entries confirmed synchronously are stored together in a single chain.
            doParseToXmrTxRecord(cutTxList, wallet, TAG);
        }
    }

    /**
     * Same store-and-report chain as the UTXO parser, with the XMR transformer that needs the
     * whole wallet. There is no donation scan and no address generation. A failed insert returns
     * null from the map, which RxJava 2 turns into onError.
     */
    private void doParseToXmrTxRecord(List<TxXmr> txxmrInfoList, Wallet wallet, String TAG) {
        CoinType cointype = CoinType.XMR;
            getCompositeDisposable().add(Observable.just(StringUtils.removeDuplicateList(txxmrInfoList))
                    .compose(parseXmrTxRecordTransformer(wallet))
                    .map(txRecords -> {
                        if (getModelManager().insertTxRecords(txRecords)) {
                            return txRecords;
                        }
                        return null;
                    }).compose(applyScheduler())
                    .subscribeWith(new BaseSubcriber<List<TxRecord>>() {
                        @Override
                        public void onNext(List<TxRecord> txRecords) {
                            super.onNext(txRecords);
                            if (!isViewAttached()) {
                                return;
                            }

                            //load time for get it next time
                            long lastTimestamp = getMaxTimestamp(txxmrInfoList, 0);

                            updateWalletTimestampIfBigger(wallet.getId(), lastTimestamp);

                            ((ParseTxInfoMvpView) getMvpView()).parsedTxItemListSuccess(txRecords, wallet.getId(), cointype, TAG);
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            if (!isViewAttached()) {
                                return;
                            }
                            ((ParseTxInfoMvpView) getMvpView()).parsedTxItemListFail(wallet.getId(), cointype, TAG);
                        }
                    }));


    }

    /**
     * ETH-style pipeline: convert the beans with the wallet and coin type, insert or replace the
     * results, then handle the timestamp, donations and success reporting. An empty list or a
     * wallet without an id fails at once, without starting a chain.
     */
    private void parseToEthTransactions(List<EthTxBean> ethTxBeans, Wallet wallet, String TAG, CoinType cointype) {

        Long walletId = wallet.getId();
        if (StringUtils.isEmpty(ethTxBeans) || walletId == null) {
            ((ParseTxInfoMvpView) getMvpView()).parsedTxItemListFail(walletId, cointype, TAG);
            return;
        }
        // concatMap waits for the insert Observable, so onNext receives the list as the model
        // returns it after saving.
        getCompositeDisposable().add(Observable.just(ethTxBeans)
                .compose(parseEthTxTransformer(wallet, cointype))
                .concatMap(ethTransactions -> getEthModel().insertOrReplaceETHTransactions(ethTransactions))
                .compose(applyScheduler())
                .subscribeWith(new BaseSubcriber<List<ETHTransaction>>() {
                    @Override
                    public void onNext(List<ETHTransaction> ethTransactions) {
                        super.onNext(ethTransactions);
                        if (!isViewAttached()) {
                            return;
                        }

                        //load time for get it next time
                        long lastTimestamp = getMaxTimestamp(ethTxBeans, 0);

                        updateWalletTimestampIfBigger(walletId, lastTimestamp);

                        // Donation scan for each stored transaction. Sending to the donation
                        // address is rated with the native coin's levels. When getReceiveAddress
                        // equals the donation address and the to-address equals the hard-coded
                        // contract literal, the ERC20 coin with that contract is rated instead.
                        for (ETHTransaction ethtx : ethTransactions) {
                            //是否有捐赠
                            String donaAddr = DonationActivity.getDonationAddress(cointype);
                            Coin coin = mCoinModel.getCoinRawByType(cointype);
                            int cap = 0;
                            String toAddr = ethtx.getToAddress();
                            String fromAddr = ethtx.getReceiveAddress();
                            long value = 0;
                            // A non-integer amount such as "1.5" throws, leaving value at 0, and
                            // the levels are then checked against 0.
                            try {
                                value = Long.parseLong(ethtx.getAmount());
                            } catch (Exception e) {
                            }

                            if (StringUtils.equals(toAddr, donaAddr)) {
                                if (DonationActivity.isValueOKForLevel(4, coin, value))
                                    cap = 4;
                                else if (DonationActivity.isValueOKForLevel(3, coin, value))
                                    cap = 3;
                                else if (DonationActivity.isValueOKForLevel(2, coin, value))
                                    cap = 2;
                                else if (DonationActivity.isValueOKForLevel(1, coin, value))
                                    cap = 1;
                            }else if (StringUtils.equals(fromAddr, donaAddr)) {
                                if (StringUtils.equals(toAddr, "0xdac17f958d2ee523a2206206994597c13d831ec7")) {
                                    //usdt 捐赠
                                    Coin coin20 = mCoinModel.getCoinRawByContractAddress(CoinType.ERC20, "0xdac17f958d2ee523a2206206994597c13d831ec7");

                                    if (DonationActivity.isValueOKForLevel(4, coin20, value))
                                        cap = 4;
                                    else if (DonationActivity.isValueOKForLevel(3, coin20, value))
                                        cap = 3;
                                    else if (DonationActivity.isValueOKForLevel(2, coin20, value))
                                        cap = 2;
                                    else if (DonationActivity.isValueOKForLevel(1, coin20, value))
                                        cap = 1;
                                }
                            }
                            //到账了
                            String paidHash = BrareniaApp.get().getAppModel().getPaidTxHash();
                            String payingHash = BrareniaApp.get().getAppModel().getPayingTxHash();
                            // Requires a positive height and a hash not yet in the paid list. The
                            // hash is recorded as paid before the paying-list check, as in the
                            // UTXO parser.
                            if (cap > 0 && ethtx.getHeight() > 0 && paidHash.toLowerCase().indexOf(ethtx.getTxid().toLowerCase()) == -1) {
                                BrareniaApp.get().getAppModel().setPaidTxHash(paidHash + ":" + ethtx.getTxid());
                                if (payingHash.toLowerCase().indexOf(ethtx.getTxid().toLowerCase()) != -1) {
                                    DonationActivity.increaseDonation(cap, 0, true);
                                }
                            }
                        }
                        ((ParseTxInfoMvpView) getMvpView()).parsedTxItemListSuccess(ethTransactions, walletId, cointype, TAG);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (!isViewAttached()) {
                            return;
                        }
                        ((ParseTxInfoMvpView) getMvpView()).parsedTxItemListFail(walletId, cointype, TAG);
                    }
                }));
    }

    /**
     * XRP-style pipeline for XRP and XLM, converted with the wallet id only. It has the same
     * fail-fast checks and store-then-report flow as the ETH parser.
     */
    private void parseToXrpTransactions(List<XrpTxBean> xrpTxBeans, Wallet wallet, String TAG, CoinType cointype) {

        Long walletId = wallet.getId();
        if (StringUtils.isEmpty(xrpTxBeans) || walletId == null) {
            ((ParseTxInfoMvpView) getMvpView()).parsedTxItemListFail(walletId, cointype, TAG);
            return;
        }
        getCompositeDisposable().add(Observable.just(xrpTxBeans)
                .compose(parseXrpTxTransformer(walletId, cointype))
                .concatMap(xrpTransactions -> getXrpModel().insertOrReplaceXrpTransactions(xrpTransactions))
                .compose(applyScheduler())
                .subscribeWith(new BaseSubcriber<List<XrpTransaction>>() {
                    @Override
                    public void onNext(List<XrpTransaction> xrpTransactions) {
                        super.onNext(xrpTransactions);
                        if (!isViewAttached()) {
                            return;
                        }

                        //load time for get it next time
                        long lastTimestamp = getMaxTimestamp(xrpTxBeans, 0);

                        updateWalletTimestampIfBigger(walletId, lastTimestamp);
                        // Only transactions sent to the donation address are rated, against the
                        // native coin's levels. There is no token branch here.
                        for (XrpTransaction ethtx : xrpTransactions) {
                            //是否有捐赠
                            String donaAddr = DonationActivity.getDonationAddress(cointype);
                            Coin coin = mCoinModel.getCoinRawByType(cointype);
                            int cap = 0;
                            String toAddr = ethtx.getToAddress();
                            long value = 0;
                            try {
                                // A failed parse prints the stack trace and leaves value at 0.
                                value = Long.parseLong(ethtx.getAmount());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            if (StringUtils.equals(toAddr, donaAddr)) {
                                if (DonationActivity.isValueOKForLevel(4, coin, value))
                                    cap = 4;
                                else if (DonationActivity.isValueOKForLevel(3, coin, value))
                                    cap = 3;
                                else if (DonationActivity.isValueOKForLevel(2, coin, value))
                                    cap = 2;
                                else if (DonationActivity.isValueOKForLevel(1, coin, value))
                                    cap = 1;
                            }
                            //到账了
                            String paidHash = BrareniaApp.get().getAppModel().getPaidTxHash();
                            String payingHash = BrareniaApp.get().getAppModel().getPayingTxHash();
                            // Besides an unrecorded hash, this requires a positive ledger and a
                            // transaction type equal to 2, so other types are never counted as
                            // donations.
                            if (cap > 0 && ethtx.getLedger() > 0 && ethtx.getTxType() == 2 && paidHash.toLowerCase().indexOf(ethtx.getTxid().toLowerCase()) == -1) {
                                BrareniaApp.get().getAppModel().setPaidTxHash(paidHash + ":" + ethtx.getTxid());
                                if (payingHash.toLowerCase().indexOf(ethtx.getTxid().toLowerCase()) != -1) {
                                    DonationActivity.increaseDonation(cap, 0, true);
                                }
                            }
                        }
                        ((ParseTxInfoMvpView) getMvpView()).parsedTxItemListSuccess(xrpTransactions, walletId, cointype, TAG);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (!isViewAttached()) {
                            return;
                        }
                        ((ParseTxInfoMvpView) getMvpView()).parsedTxItemListFail(walletId, cointype, TAG);
                    }
                }));
    }

    /**
     * ATOM-style pipeline, shared by many coins, storing results as XRP transactions. TON alone is
     * inserted through insertOrReplaceXrpTransactionsForTONLike. Everything else follows the ETH
     * and XRP parsers.
     */
    private void parseToAtomTransactions(List<AtomTxBean> AtomTxBeans, Wallet wallet, String TAG, CoinType cointype) {

        Long walletId = wallet.getId();
        if (StringUtils.isEmpty(AtomTxBeans) || walletId == null) {
            ((ParseTxInfoMvpView) getMvpView()).parsedTxItemListFail(walletId, cointype, TAG);
            return;
        }
        getCompositeDisposable().add(Observable.just(AtomTxBeans)
                .compose(parseAtomTxTransformer(wallet, cointype))
                .concatMap(xrpTransactions -> {
                    if (cointype == CoinType.TON)
                        return getXrpModel().insertOrReplaceXrpTransactionsForTONLike(xrpTransactions);
                    else
                        return getXrpModel().insertOrReplaceXrpTransactions(xrpTransactions);
                })
                .compose(applyScheduler())
                .subscribeWith(new BaseSubcriber<List<XrpTransaction>>() {
                    @Override
                    public void onNext(List<XrpTransaction> xrpTransactions) {
                        super.onNext(xrpTransactions);
                        if (!isViewAttached()) {
                            return;
                        }

                        //load time for get it next time
                        long lastTimestamp = getMaxTimestamp(AtomTxBeans, 0);

                        updateWalletTimestampIfBigger(walletId, lastTimestamp);
                        // Donation rating only exists for TRX and ZKS. For other coin types cap
                        // stays 0, so they never reach increaseDonation.
                        for (XrpTransaction ethtx : xrpTransactions) {
                            //是否有捐赠
                            String donaAddr = DonationActivity.getDonationAddress(cointype);
                            Coin coin = mCoinModel.getCoinRawByType(cointype);
                            int cap = 0;
                            String toAddr = ethtx.getToAddress();
                            String atype = ethtx.getAssetType();
                            long value = 0;
                            try {
                                value = Long.parseLong(ethtx.getAmount());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            if (StringUtils.equals(toAddr, donaAddr)) {
                                // The asset type chooses the coin whose levels apply. A native
                                // symbol, compared ignoring case, uses the chain's own coin. A
                                // matching contract literal uses the TRC20 or ZKS20 coin
                                // registered for that contract. The TRX contract comparison is
                                // case-sensitive, while the ZKS one ignores case.
                                if (cointype == CoinType.TRX && atype.equalsIgnoreCase(CoinType.TRX.getSymbol())) {
                                    if (DonationActivity.isValueOKForLevel(4, coin, value))
                                        cap = 4;
                                    else if (DonationActivity.isValueOKForLevel(3, coin, value))
                                        cap = 3;
                                    else if (DonationActivity.isValueOKForLevel(2, coin, value))
                                        cap = 2;
                                    else if (DonationActivity.isValueOKForLevel(1, coin, value))
                                        cap = 1;
                                } else if (cointype == CoinType.TRX && atype.equals("TR7NHqjeKQxGTCi8q8ZY4pL8otSzgjLj6t")) {
                                    //usdt捐赠
                                    Coin coin20 = mCoinModel.getCoinRawByContractAddress(CoinType.TRC20, "TR7NHqjeKQxGTCi8q8ZY4pL8otSzgjLj6t");
                                    if (DonationActivity.isValueOKForLevel(4, coin20, value))
                                        cap = 4;
                                    else if (DonationActivity.isValueOKForLevel(3, coin20, value))
                                        cap = 3;
                                    else if (DonationActivity.isValueOKForLevel(2, coin20, value))
                                        cap = 2;
                                    else if (DonationActivity.isValueOKForLevel(1, coin20, value))
                                        cap = 1;
                                } else if (cointype == CoinType.ZKS && atype.equalsIgnoreCase(CoinType.ZKS.getSymbol())) {
                                    if (DonationActivity.isValueOKForLevel(4, coin, value))
                                        cap = 4;
                                    else if (DonationActivity.isValueOKForLevel(3, coin, value))
                                        cap = 3;
                                    else if (DonationActivity.isValueOKForLevel(2, coin, value))
                                        cap = 2;
                                    else if (DonationActivity.isValueOKForLevel(1, coin, value))
                                        cap = 1;
                                } else if (cointype == CoinType.ZKS && atype.equalsIgnoreCase("0xdac17f958d2ee523a2206206994597c13d831ec7")) {//usdt捐赠
                                    Coin coin20 = mCoinModel.getCoinRawByContractAddress(CoinType.ZKS20, "0xdac17f958d2ee523a2206206994597c13d831ec7");
                                    if (DonationActivity.isValueOKForLevel(4, coin20, value))
                                        cap = 4;
                                    else if (DonationActivity.isValueOKForLevel(3, coin20, value))
                                        cap = 3;
                                    else if (DonationActivity.isValueOKForLevel(2, coin20, value))
                                        cap = 2;
                                    else if (DonationActivity.isValueOKForLevel(1, coin20, value))
                                        cap = 1;
                                }
                            }
                            //到账了
                            String paidHash = BrareniaApp.get().getAppModel().getPaidTxHash();
                            String payingHash = BrareniaApp.get().getAppModel().getPayingTxHash();
                            // Same confirmation rule as the XRP parser: positive ledger,
                            // transaction type 2, and a hash not yet in the paid list.
                            if (cap > 0 && ethtx.getLedger() > 0 && ethtx.getTxType() == 2 && paidHash.toLowerCase().indexOf(ethtx.getTxid().toLowerCase()) == -1) {
                                BrareniaApp.get().getAppModel().setPaidTxHash(paidHash + ":" + ethtx.getTxid());
                                if (payingHash.toLowerCase().indexOf(ethtx.getTxid().toLowerCase()) != -1) {
                                    DonationActivity.increaseDonation(cap, 0, true);
                                }
                            }
                        }
                        ((ParseTxInfoMvpView) getMvpView()).parsedTxItemListSuccess(xrpTransactions, walletId, cointype, TAG);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (!isViewAttached()) {
                            return;
                        }
                        ((ParseTxInfoMvpView) getMvpView()).parsedTxItemListFail(walletId, cointype, TAG);
                    }
                }));
    }

    /**
     * USDT pipeline. Each entry is emitted separately, filtered to those touching this wallet,
     * mapped to a UsdtTx with an IN, OUT or TRANSFER direction, then collected back into one list
     * for a single insert and a single onNext.
     */
    private void parseUsdtTxInfo(List<UsdtTxBean> usdtTxBean, Wallet wallet, String TAG) {

        final Long walletId = wallet.getId();
        if (StringUtils.isEmpty(usdtTxBean) || walletId == null) {
            ((ParseTxInfoMvpView) getMvpView()).parsedTxItemListFail(walletId, CoinType.USDT, TAG);
            return;
        }

        // Read once outside the stream. Its id becomes the coin id on every UsdtTx, or null when
        // the coin is missing.
        Coin coin = mCoinModel.getCoinRawByType(CoinType.USDT);
        getCompositeDisposable().add(Observable.fromIterable(usdtTxBean)
                .filter(usdtTx -> {
                    // Without a USDT strategy or address coin, the entry is dropped rather than
                    // raising an error.
                    CoinStrategy mStrategy = CoinStrategyManager.of(CoinType.USDT);
                    if (mStrategy == null) return false;
                    Coin coin1 = mStrategy.getAddressCoin();
                    if (coin1 == null) return false;
                    Address refAddress = getModelManager().getAddressRawByNameWalletIdCoinId(usdtTx.getReferenceAddress(), walletId, coin1.getId());
                    Address sendAddress = getModelManager().getAddressRawByNameWalletIdCoinId(usdtTx.getSendingAddress(), walletId, coin1.getId());
                    // Addresses not found under the USDT address coin are looked up again under
                    // the BTC_SW_P coin. This lookup only fills in the side that is still missing.
                    if (refAddress == null || sendAddress == null) {
                        coin1 = mCoinModel.getCoinRawByType(CoinType.BTC_SW_P);
                        if (refAddress == null)
                            refAddress = getModelManager().getAddressRawByNameWalletIdCoinId(usdtTx.getReferenceAddress(), walletId, coin1.getId());
                        if (sendAddress == null)
                            sendAddress = getModelManager().getAddressRawByNameWalletIdCoinId(usdtTx.getSendingAddress(), walletId, coin1.getId());
                    }
                    //只保存与当前钱包相关的
                    return !(refAddress == null && sendAddress == null);
                })
                .map(tx -> {
                    String amount = tx.getAmount();
                    String fees = tx.getFee();
                    String remark = tx.getRemark();
                    int txAllType = tx.getTxAllType();
                    String hash = tx.getTxId();
                    long rid = tx.getId();
                    String ssid = tx.getSendContactId();
                    String rsid = tx.getReceiveContactId();
                    Date cdate = DateUtils.parseDate(tx.getCreateDate());
                    Date mdate = DateUtils.parseDate(tx.getModifyDate());
                    Long height = tx.getBlock();
                    // The map repeats the filter's two-coin lookup because the filter passes on
                    // only the entry, not the addresses it found.
                    Coin coin1 = CoinStrategyManager.of(CoinType.USDT).getAddressCoin();
                    Address refaddr = getModelManager().getAddressRawByNameWalletIdCoinId(tx.getReferenceAddress(), walletId, coin1.getId());
                    Address sendaddr = getModelManager().getAddressRawByNameWalletIdCoinId(tx.getSendingAddress(), walletId, coin1.getId());
                    if (refaddr == null || sendaddr == null) {
                        coin1 = mCoinModel.getCoinRawByType(CoinType.BTC_SW_P);
                        if (refaddr == null)
                            refaddr = getModelManager().getAddressRawByNameWalletIdCoinId(tx.getReferenceAddress(), walletId, coin1.getId());
                        if (sendaddr == null)
                            sendaddr = getModelManager().getAddressRawByNameWalletIdCoinId(tx.getSendingAddress(), walletId, coin1.getId());
                    }
                    //用来区分钱包转账或者钱包交易
                    AppConstants.InOut type = (refaddr != null && sendaddr != null) ? AppConstants.InOut.TRANSFER
                            : (sendaddr != null ? AppConstants.InOut.OUT : AppConstants.InOut.IN);

                    return new UsdtTx(null, amount, fees, tx.getSendingAddress(), tx.getReferenceAddress(),
                            remark, hash, cdate, mdate, tx.getBlockTime(), height, type,
                            walletId, rsid, ssid, coin == null ? null : coin.getId(), rid, txAllType);
                }).toList()
                .toObservable()
                .concatMap(usdtTxes -> getModelManager().insertOrReplaceUsdtTx(usdtTxes))
                .compose(applyScheduler())
                .subscribeWith(new BaseSubcriber<List<UsdtTx>>() {
                    @Override
                    public void onNext(List<UsdtTx> usdtTxes) {
                        super.onNext(usdtTxes);
                        if (!isViewAttached()) {
                            return;
                        }
                        //update Wallet Time
                        long lastTimestamp = getMaxTimestamp(usdtTxBean, 0);

                        updateWalletTimestampIfBigger(walletId, lastTimestamp);
                        for (UsdtTx usdtTx : usdtTxes) {
                            //是否有捐赠
                            String donaAddr = DonationActivity.getDonationAddress(CoinType.USDT);
                            Coin coin = mCoinModel.getCoinRawByType(CoinType.USDT);
                            int cap = 0;
                            String fromAddr = usdtTx.getReceiveAddress();
                            long value = 0;
                            try {
                                value = Long.parseLong(usdtTx.getAmount());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            // Only entries whose getReceiveAddress equals the USDT donation
                            // address are rated.
                            if (StringUtils.equals(fromAddr, donaAddr)) {
                                if (DonationActivity.isValueOKForLevel(4, coin, value))
                                    cap = 4;
                                else if (DonationActivity.isValueOKForLevel(3, coin, value))
                                    cap = 3;
                                else if (DonationActivity.isValueOKForLevel(2, coin, value))
                                    cap = 2;
                                else if (DonationActivity.isValueOKForLevel(1, coin, value))
                                    cap = 1;
                            }
                            //到账了
                            String paidHash = BrareniaApp.get().getAppModel().getPaidTxHash();
                            String payingHash = BrareniaApp.get().getAppModel().getPayingTxHash();

                            // The confirmation count is the app's BTC block height minus the
                            // entry's height. For example, 800010 minus 800000 gives 10. It is
                            // passed to increaseDonation, where the other parsers pass 0.
                            long confirmation = BrareniaApp.get().getBTCBlockHeight() - usdtTx.getHeight();
                            // Also requires a positive height and a transaction type of 2 before
                            // the hash is added to the paid list.
                            if (cap > 0 && usdtTx.getHeight() > 0 && usdtTx.getTxType() == 2 && paidHash.toLowerCase().indexOf(usdtTx.getTxHash().toLowerCase()) == -1) {
                                BrareniaApp.get().getAppModel().setPaidTxHash(paidHash + ":" + usdtTx.getTxHash());
                                if (payingHash.toLowerCase().indexOf(usdtTx.getTxHash().toLowerCase()) != -1) {
                                    DonationActivity.increaseDonation(cap, confirmation, true);
                                }
                            }
                        }
                        ((ParseTxInfoMvpView) getMvpView()).parsedTxItemListSuccess(usdtTxes, walletId, CoinType.USDT, TAG);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (!isViewAttached()) {
                            return;
                        }
                        ((ParseTxInfoMvpView) getMvpView()).parsedTxItemListFail(walletId, CoinType.USDT, TAG);
                    }
                }));
    }

    /**
     * Rejects the whole list if it is empty or if any single element has no inputs or no outputs,
     * so one bad element discards every record for that coin. Rejection uses getTxInfoListFail, a
     * different view callback from the parsers' parsedTxItemListFail.
     */
    private boolean isValidTxInfoList(List<TxElement> txInfoList, Long walletId, CoinType cointype, String TAG) {
        if (StringUtils.isEmpty(txInfoList)) {
            ((ParseTxInfoMvpView) getMvpView()).getTxInfoListFail(walletId, cointype, TAG);
            return false;
        }
        for (TxElement txInfo : txInfoList) {
            if (StringUtils.isEmpty(txInfo.getInputs())) {
                ((ParseTxInfoMvpView) getMvpView()).getTxInfoListFail(walletId, cointype, TAG);
                return false;
            }
            if (StringUtils.isEmpty(txInfo.getOutputs())) {
                ((ParseTxInfoMvpView) getMvpView()).getTxInfoListFail(walletId, cointype, TAG);
                return false;
            }
        }
        return true;
    }

    /////////////////////////////
    //自动生成新地址，并且入库
    /////////////////////////////

    protected RefreshAddressRequest getRefreshAddressRequest(int biasExternal, int biasInternal, CoinWallet coinWallet) {
        // New start indexes are the stored last indexes plus the biases. For example, a last
        // receive index of 14 with bias 1 starts at 15, while bias 0 leaves the change index
        // unchanged.
        long addrStartIndex = coinWallet.getLastAddressIndex() + biasExternal;
        long addrChangeStartIndex = coinWallet.getLastChangeAddressIndex() + biasInternal;

        // greenDAO entities need a session before their to-one relations can be resolved.
        // getWallet and getCoin below depend on this.
        coinWallet.__setDaoSession(getApp().getDaoSession());
        // The request identifies the wallet by the MD5 hex string of its extended public key.
        String walletId = EncryptUtils.encryptMD5ToString(coinWallet.getWallet().getExtentedPublicKey());
        ArrayList<RefreshAddressRequest.CoinListBean> coinList = new ArrayList<>();
        // The request covers a single coin, keyed by its symbol, which is also the key read back
        // from the response map.
        RefreshAddressRequest.CoinListBean contact = new RefreshAddressRequest.CoinListBean(coinWallet.getCoin().getSymbol(), addrStartIndex, addrChangeStartIndex);
        coinList.add(contact);

        return new RefreshAddressRequest(walletId, coinList);
    }

    /**
     * Asks the server for the receive index of one coin, starting one past the current last
     * address. The answer goes to checkLastAddressIndex, which derives and stores any missing
     * addresses. Errors other than network ANError are only passed to the base subscriber.
     */
    public void refreshOneReceiveAddress(Wallet wallet, Coin coin, CoinWallet theCoinWallet) {

        getCompositeDisposable().add(Observable.just(theCoinWallet)
                .map(oldCoinWallet1 -> getRefreshAddressRequest(1, 0, oldCoinWallet1))
                .concatMap(refreshAddressRequest -> getBtcModel().refreshAddress(refreshAddressRequest))
                .compose(applyScheduler())
                .subscribeWith(new BaseSubcriber<ApiResponse<Map<String, IndexBean>>>() {

                    @Override
                    public void onNext(ApiResponse<Map<String, IndexBean>> response) {
                        super.onNext(response);
                        if (!isViewAttached()) {
                            return;
                        }
                        Map<String, IndexBean> indexList = response.getData();
                        // An unsuccessful response or missing data ends here without any view
                        // callback.
                        if (response == null || !response.isSuccess() || indexList == null)
                            return;

                        // The index is read under the coin wallet's own coin symbol, matching the
                        // key sent in the request.
                        long indexNO = indexList.get(theCoinWallet.getCoin().getSymbol()).getIndexNo();

                        checkLastAddressIndex(indexNO, wallet, coin, theCoinWallet);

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

                        }
                    }
                }));
    }
    /**
     * Checks the server index before deriving. Negative indexes and a null wallet stop at once.
     * The coin wallet is passed through the scheduler so the comparison and derivation run on the
     * observer side.
     */
    public void checkLastAddressIndex(long indexNO, Wallet wallet1, Coin coin1, CoinWallet cointype) {
        if (indexNO < 0) return;

        if (wallet1 == null) return;
        getCompositeDisposable().add(Observable.just(cointype)
                .compose(applyScheduler())
                .subscribeWith(new BaseSubcriber<CoinWallet>() {

                    @Override
                    public void onNext(CoinWallet oldCoinWallet) {
                        super.onNext(oldCoinWallet);
                        if (!isViewAttached()) {
                            return;
                        }
                        long oldAddrIndex = oldCoinWallet.getLastAddressIndex();
                        long nextAddrIndex = oldAddrIndex + 1;
                        // Only indexes from 0 to 100000 are accepted, and only those above the
                        // stored last index start derivation. For example, a stored 14 with a
                        // server index of 15 derives index 15, while a server index of 14 does
                        // nothing.
                        if (indexNO >= 0 && indexNO <= 100000L) {
                            if (indexNO <= oldAddrIndex) return;
                            //下载接收地址
                            getContinuousAddress(nextAddrIndex, indexNO, wallet1, coin1, oldCoinWallet);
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
     * Derives addresses from index from to index to, inclusive, using the coin wallet's own
     * extended public key. The coin's strategy must be a UtxoCoinStrategy for the cast to succeed.
     */
    public void getContinuousAddress(long from, long to, Wallet wallet, Coin coin, CoinWallet cointype) {
        CoinStrategy mStrategy = CoinStrategyManager.of(coin);
        String extentedPublicKey = cointype.getExtentedPublicKey();

        ((UtxoCoinStrategy) mStrategy).getContinuousAddrFromXpubkey(extentedPublicKey, from, to,
                getContinuousAddrFromXpubKeyCallback(from, to, wallet, cointype));
    }

    /**
     * Builds the callback that receives the derived addresses. It checks the result, updates the
     * coin wallet's last address and index in memory, then persists them through
     * updateAddressIndex.
     */
    protected JsWrapperHelper.Callback getContinuousAddrFromXpubKeyCallback(final long startAddrInde, final long endAddrIndex,
                                                                            Wallet wallet, CoinWallet coinWallet) {

        JsWrapperHelper.Callback callback = (id, result) -> {

            if (!isViewAttached()) {
                return;
            }

            if (result == null) return;
            if (result.status != 0) return;

            String[] data = result.getData();
            if (data == null || data.length == 0) return;

            // The result must hold exactly one address per index. For example, indexes 15 to 17
            // need 3 entries; any other count is ignored and nothing is saved.
            if (endAddrIndex - startAddrInde + 1 != data.length)
                return;

            // The last entry belongs to endAddrIndex, so it becomes the wallet's newest receive
            // address.
            String lastAddress = data[data.length - 1];
            if (StringUtils.isEmpty(lastAddress)) return;
            coinWallet.setLastAddress(lastAddress);
            coinWallet.setLastAddressIndex(endAddrIndex);

            //更新index
            updateAddressIndex(wallet, coinWallet, data, endAddrIndex);
        };

        return callback;
    }

    /**
     * Turns the derived addresses into Address rows and saves them together with the updated coin
     * wallet in one model call. The outcome is not reported to the view.
     */
    public void updateAddressIndex(Wallet wallet, CoinWallet coinWallet, String[] datas, Long lastIndex) {
        getCompositeDisposable().add(Observable.fromCallable(() -> {
            List<Address> addressList = new ArrayList<>();
            // topup address
            Boolean isChange = false;
            // Indexes are counted back from lastIndex. For example, lastIndex 17 with 3 entries
            // gives 15, 16 and 17. Every row is marked as a receive address, not a change address.
            for (int i = 0; i < datas.length; i++) {
                // the last entry of datas has index lastIndex
                long indexno = lastIndex - (datas.length - 1) + i;
                Address add = new Address(null, datas[i], wallet.getId(), indexno, coinWallet.getCoin().getSymbol(), new Date(),
                        0L, isChange, false, coinWallet.getCoinId());
                addressList.add(add);
            }
            return addressList;
        }).flatMap(addressList -> getBtcModel().insertAddressListAndUpdatCoinWallet(addressList, wallet, coinWallet))
                .compose(applyScheduler()).subscribeWith(new BaseSubcriber<Boolean>() {

                    @Override
                    public void onNext(Boolean isSaved) {
                        super.onNext(isSaved);
                        if (!isViewAttached()) {
                            return;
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
}
