/*
 * Drives a wallet detail screen. It gathers the wallet's per-coin balances and its recent
 * transactions from several chain models, hands each result to the view, and turns whatever lists
 * the view then holds into one flat list of display rows. loadCoinItems and loadRecentTxList each
 * run one RxJava chain, add it to the shared CompositeDisposable, and report success or failure
 * back to the view. buildData is synchronous and reads the lists back through getRecordItemList
 * and getCoinItems. Both loaders need getMvpView().getWallet() to be non-null; isValidWallet
 * checks this first, and the per-chain helper methods then rely on it.
 */
package com.brarenia.www.ui.wallet.info;

import com.brarenia.www.R;
import com.brarenia.www.common.di.scope.PerActivity;
import com.brarenia.www.common.rx.BaseSubcriber;
import com.brarenia.www.common.rx.SchedulerProvider;
import com.brarenia.www.common.utils.DecimalUtils;
import com.brarenia.www.common.utils.JsonUtils;
import com.brarenia.www.common.utils.ListUtils;
import com.brarenia.www.common.utils.StringUtils;
import com.brarenia.www.model.arb.db.entity.ARB20Token;
import com.brarenia.www.model.avax.db.entity.AVAX20Token;
import com.brarenia.www.model.base.db.entity.BASE20Token;
import com.brarenia.www.model.bnb.db.entity.BEP20Token;
import com.brarenia.www.model.bsc.db.entity.BSC20Token;
import com.brarenia.www.model.btc.BtcModel;
import com.brarenia.www.model.coin.CoinModel;
import com.brarenia.www.model.coin.db.entity.Coin;
import com.brarenia.www.model.coin.db.entity.CoinWallet;
import com.brarenia.www.model.coin.utils.CoinType;
import com.brarenia.www.model.eos.db.entity.EOS20Token;
import com.brarenia.www.model.eth.EthModel;
import com.brarenia.www.model.eth.db.entity.ERC20Token;
import com.brarenia.www.model.eth.db.entity.EthWallet;
import com.brarenia.www.model.luna.db.entity.CW20Token;
import com.brarenia.www.model.op.db.entity.OP20Token;
import com.brarenia.www.model.sol.db.entity.SPL20Token;
import com.brarenia.www.model.ton.db.entity.TON20Token;
import com.brarenia.www.model.trx.db.entity.TRC20Token;
import com.brarenia.www.model.wallet.WalletModel;
import com.brarenia.www.model.wallet.db.entity.Wallet;
import com.brarenia.www.model.xrp.XrpModel;
import com.brarenia.www.model.zks.db.entity.ZKS20Token;
import com.brarenia.www.presenter.base.BaseTxTransformPresenter;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

/**
 * Type parameter M is the model returned by getModelManager(), which serves the ETH and ERC20
 * lookups and getEthModel(); the injected fields cover the other chains.
 */
@PerActivity
public class WalletInfoPresenter<M extends EthModel, V extends WalletInfoMvpView> extends
        BaseTxTransformPresenter<M, V> implements WalletInfoMvpPresenter<M, V> {

    @Inject
    CoinModel mCoinModel;
    @Inject
    BtcModel mBtcModel;
    /**
     * Kept apart from the M model, this one answers the BSC20, ARB20, OP20, BASE20 and AVAX20
     * token lookups in loadCoinItems.
     */
    @Inject
    EthModel mEthModel;
    /**
     * Besides XRP transactions, this supplies the BEP20, TRC20, ZKS20, SPL20, TON20, CW20 and
     * EOS20 token lookups.
     */
    @Inject
    XrpModel mXrpModel;

    @Inject
    public WalletInfoPresenter(M model, SchedulerProvider schedulerProvider,
                               CompositeDisposable compositeDisposable) {
        super(model, schedulerProvider, compositeDisposable);
    }

    @Override
    protected WalletModel getWalletModel() {
        return null;
    }

    @Override
    protected CoinModel getCoinModel() {
        return null;
    }

    @Override
    protected BtcModel getBtcModel() {
        return mBtcModel;
    }

    /**
     * ETH data for the base class comes from the constructor-supplied model, not from the injected
     * mEthModel field.
     */
    @Override
    protected EthModel getEthModel() {
        return getModelManager();
    }

    @Override
    protected XrpModel getXrpModel() {
        return mXrpModel;
    }

    @Override
    public void buildData() {
        List<WalletInfoItem> itemList = new ArrayList<>();

        // With three or more transactions, only the first two get rows and a More row follows. So
        // 3 items give a title, 2 rows and More, while 2 items give a title and both rows with no
        // More.
        List<TxRecordItem> txRecordItems = getMvpView().getRecordItemList();
        if (ListUtils.isNotEmpty(txRecordItems)) {
            itemList.add(new TitleWalletInfoItem(getApp().getString(R.string.title_recent_transaction)));
            boolean hasMore = txRecordItems.size() >= 3;
            // subList(0, 2) is a view of the first two elements of the view's list, not a copy.
            List<TxRecordItem> items = hasMore ? txRecordItems.subList(0, 2) : txRecordItems;
            for (TxRecordItem item : items) {
                itemList.add(new TxWalletInfoItem(item));
            }
            if (hasMore) {
                itemList.add(new MoreTxWalletInfoItem());
            }
        }

        List<CoinItem> coins = getMvpView().getCoinItems();
        if (ListUtils.isNotEmpty(coins)) {
            itemList.add(new TitleWalletInfoItem(getApp().getString(R.string.title_list_coin_type)));
            for (CoinItem coinItem : coins) {
                Coin coin = coinItem.getCoin();
                // expired coins are shown as ended items
                if (coin != null && getApp().hasCoinEndTime(coin) && getApp().getCoinEndDiffTime(coin) <= 0) {
                    itemList.add(new EndCoinItem(coinItem));
                } else {
                    itemList.add(coinItem);
                }
            }
        }

        // The view gets the row list even when both sections were skipped, in which case the list
        // is empty.
        getMvpView().buildDataSuccess(itemList);
    }

    @Override
    public void loadCoinItems() {

        if (!isValidWallet()) {
            return;
        }

        final Wallet wallet = getMvpView().getWallet();
        // Gives the wallet entity the app's DaoSession before the entity is handed to the coin
        // model.
        wallet.__setDaoSession(getApp().getDaoSession());
        final List<CoinItem> coinItemList = new ArrayList<>();

        // The fallback list for onErrorReturnItem is fetched here, while the chain is assembled,
        // because a Java argument is evaluated before the call. If loading fails, the chain goes
        // on with that BTC-type list instead of failing. Each coin is then mapped to a CoinItem,
        // placeholders are filtered out, and the rest are gathered into a single list.
        getCompositeDisposable().add(mCoinModel.getCoinsByWallet(wallet)
                .onErrorReturnItem(mCoinModel.getCoinsRawLeTypeByIndex(CoinType.BTC))
                .flatMapIterable(list -> list)
                .map(coin -> {
                    // Balances stay as strings. A coin whose lookup finds no token row keeps the
                    // "0" default.
                    String amount = "0";
                    String unconfirm = "0";
                    if (CoinType.BTC.equals(coin.getCoinType())) {
                        // BTC balance and unconfirmed amounts come straight from the Wallet
                        // entity, not from a coin wallet record.
                        amount = String.valueOf(wallet.getBalance());
                        unconfirm = String.valueOf(wallet.getUnconfirm());
                    } else if (CoinType.ETH.equals(coin.getCoinType())) {
                        EthWallet ethWallet = getModelManager().getEthWalletRawByWalletId(wallet.getId());
                        if (ethWallet == null) {
                            // A bare CoinItem stands in when the wallet has no EthWallet; the
                            // filter after this map drops it if it lacks an id or a name.
                            return new CoinItem();
                        }
                        // The ETH amount is the EthWallet's wei string, and unconfirm stays "0".
                        amount = ethWallet.getWei();
                    } else if (CoinType.ERC20.equals(coin.getCoinType())) {
                        EthWallet ethWallet = getModelManager().getEthWalletRawByWalletId(wallet.getId());
                        if (ethWallet == null) {
                            return new CoinItem();
                        }
                        ERC20Token tokenRaw = getModelManager().getERC20TokenRawByEthWalletIdAndCoinId(
                                ethWallet.getId(), coin.getId());
                        if (tokenRaw != null) amount = tokenRaw.getBalance();
                    } else if (CoinType.BSC20.equals(coin.getCoinType())) {
                        // Tokens on these chains are looked up through mEthModel by wallet id and
                        // coin id, whereas ERC20 is looked up by the EthWallet's id.
                        BSC20Token tokenRaw = mEthModel.getBSC20TokenRawByWalletIdAndCoinId(
                                wallet.getId(), coin.getId());
                        if (tokenRaw != null) amount = tokenRaw.getBalance();
                    } else if (CoinType.ARB20.equals(coin.getCoinType())) {
                        ARB20Token tokenRaw = mEthModel.getARB20TokenRawByWalletIdAndCoinId(
                                wallet.getId(), coin.getId());
                        if (tokenRaw != null) amount = tokenRaw.getBalance();
                    } else if (CoinType.OP20.equals(coin.getCoinType())) {
                        OP20Token tokenRaw = mEthModel.getOP20TokenRawByWalletIdAndCoinId(
                                wallet.getId(), coin.getId());
                        if (tokenRaw != null) amount = tokenRaw.getBalance();
                    } else if (CoinType.BASE20.equals(coin.getCoinType())) {
                        BASE20Token tokenRaw = mEthModel.getBASE20TokenRawByWalletIdAndCoinId(
                                wallet.getId(), coin.getId());
                        if (tokenRaw != null) amount = tokenRaw.getBalance();
                    } else if (CoinType.AVAX20.equals(coin.getCoinType())) {
                        AVAX20Token tokenRaw = mEthModel.getAVAX20TokenRawByWalletIdAndCoinId(
                                wallet.getId(), coin.getId());
                        if (tokenRaw != null) amount = tokenRaw.getBalance();
                    } else if (CoinType.BEP20.equals(coin.getCoinType())) {
                        // These token types go through mXrpModel with the same wallet-id and
                        // coin-id lookup. A missing row leaves the amount at "0" instead of
                        // producing a placeholder.
                        BEP20Token tokenRaw = mXrpModel.getBEP20TokenRawByWalletIdAndCoinId(
                                wallet.getId(), coin.getId());
                        if (tokenRaw != null) amount = tokenRaw.getBalance();
                    } else if (CoinType.TRC20.equals(coin.getCoinType())) {
                        TRC20Token tokenRaw = mXrpModel.getTRC20TokenRawByWalletIdAndCoinId(
                                wallet.getId(), coin.getId());
                        if (tokenRaw != null) amount = tokenRaw.getBalance();
                    } else if (CoinType.ZKS20.equals(coin.getCoinType())) {
                        ZKS20Token tokenRaw = mXrpModel.getZKS20TokenRawByWalletIdAndCoinId(
                                wallet.getId(), coin.getId());
                        if (tokenRaw != null) amount = tokenRaw.getBalance();
                    } else if (CoinType.SPL20.equals(coin.getCoinType())) {
                        SPL20Token tokenRaw = mXrpModel.getSPL20TokenRawByWalletIdAndCoinId(
                                wallet.getId(), coin.getId());
                        if (tokenRaw != null) amount = tokenRaw.getBalance();
                    } else if (CoinType.TON20.equals(coin.getCoinType())) {
                        TON20Token tokenRaw = mXrpModel.getTON20TokenRawByWalletIdAndCoinId(
                                wallet.getId(), coin.getId());
                        if (tokenRaw != null) amount = tokenRaw.getBalance();
                    } else if (CoinType.CW20.equals(coin.getCoinType())) {
                        CW20Token tokenRaw = mXrpModel.getCW20TokenRawByWalletIdAndCoinId(
                                wallet.getId(), coin.getId());
                        if (tokenRaw != null) amount = tokenRaw.getBalance();
                    } else if (CoinType.EOS20.equals(coin.getCoinType())) {
                        EOS20Token tokenRaw = mXrpModel.getEOS20TokenRawByWalletIdAndCoinId(
                                wallet.getId(), coin.getId());
                        if (tokenRaw != null) amount = tokenRaw.getBalance();
                    } else if (CoinType.USDT.equals(coin.getCoinType())) {
                        CoinWallet coinWallet = mCoinModel.getCoinWalletRawByWalletIdAndCoinId(
                                wallet.getId(), coin.getId());
                        if (coinWallet == null) {
                            return new CoinItem();
                        }
                        // The USDT balance is a JSON object keyed by contract, with one balance
                        // per key. All its values are folded into amount through DecimalUtils.add,
                        // starting from "0".
                        String balance = coinWallet.getBalance();
                        Map<String, String> map = null;
                        try {
                            //空{}
                            if (balance.length() > 2) {
                                map = JsonUtils.deserialize(balance,
                                        new TypeToken<Map<String, String>>() {
                                        }.getType());
                            }
                        } catch (JsonSyntaxException e) {
                            // A malformed balance is printed and then treated like an empty one,
                            // so the coin still appears with amount "0".
                            e.printStackTrace();
                        }
                        if (map != null) {
                            for (String contract : map.keySet()) {
                                amount = DecimalUtils.add(amount, map.get(contract));
                            }
                        }
                    } else {
                        CoinWallet coinWallet = mCoinModel.getCoinWalletRawByWalletIdAndCoinId(
                                wallet.getId(), coin.getId());
                        if (coinWallet == null) {
                            return new CoinItem();
                        }
                        // An EOS coin with no public address yet becomes a placeholder instead of
                        // showing a balance.
                        if (coin.getCoinType() == CoinType.EOS && StringUtils.isEmpty(coinWallet.getPubAddress())) {
                            return new CoinItem();
                        }
                        amount = coinWallet.getBalance();
                        unconfirm = String.valueOf(coinWallet.getUnConfirm());
                    }
                    // A real item carries the coin's id and name; the filter below keeps only
                    // items with a non-null id and a non-empty name.
                    return new CoinItem(coin.getId(), coin.getName(),
                            amount, unconfirm, coin);
                })
                .filter(coinItem ->
                        coinItem.getId() != null && StringUtils.isNotEmpty(coinItem.getName())
                ).toList().toObservable()
                .compose(applyScheduler()).subscribeWith(new BaseSubcriber<List<CoinItem>>() {
                    @Override
                    public void onComplete() {
                        super.onComplete();
                        // toList emits exactly one list before completing, so coinItemList already
                        // holds every surviving item when the view is told.
                        getMvpView().loadCoinItemsSuccess(coinItemList);
                    }

                    @Override
                    public void onNext(List<CoinItem> coinItems) {
                        super.onNext(coinItems);
                        if (!StringUtils.isEmpty(coinItems)) {
                            coinItemList.addAll(coinItems);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Any error not absorbed by onErrorReturnItem, such as one thrown inside
                        // the map step, ends here, and the view gets no list.
                        getMvpView().loadCoinItemsFail();
                    }
                }));
    }

    @Override
    public void loadRecentTxList() {

        if (!isValidWallet()) {
            return;
        }

        // two hours ago
        long recentTime = System.currentTimeMillis() - 2 * 60 * 60 * 1000;
        // only keep transactions created within the last 3 days
        final Date sameDate = new Date();
        // Three days is 259,200,000 ms, which still fits in the int product before it is
        // subtracted from the long current time.
        sameDate.setTime(System.currentTimeMillis() - 3 * 24 * 60 * 60 * 1000);

        final List<TxRecordItem> txRecordItemList = new ArrayList<>();

        // mergeDelayError lets all four sources finish before passing on an error. Because toList
        // follows, one failing source still ends the whole chain in onError, and no items are
        // delivered. cast unifies the four record subtypes as TxRecordItem, and the map keeps only
        // items created strictly after sameDate.
        getCompositeDisposable().add(Observable.mergeDelayError(
                getBtcRecentTx(recentTime),
                getEthRecentTx(recentTime),
                getXrpRecentTx(recentTime),
                getUsdtRecentTx(recentTime))
                .flatMapIterable(list -> list)
                .cast(TxRecordItem.class)
                .toList().toObservable()
                .map(txRecordItems -> {
                    List<TxRecordItem> filterList = new ArrayList<>();
                    for (TxRecordItem txRecordItem : txRecordItems) {
                        // after is strict, so an item created exactly at the cutoff is dropped.
                        if (txRecordItem.getCreatedTime().after(sameDate)) {
                            filterList.add(txRecordItem);
                        }
                    }
                    return filterList;
                })
                .compose(applyScheduler()).subscribeWith(new BaseSubcriber<List<TxRecordItem>>() {

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        // Each callback checks isViewAttached because the chain may finish after
                        // the view has gone.
                        if (!isViewAttached()) {
                            return;
                        }
                        // Sorts newest first, and items that are null or have no created time sink
                        // to the end. For example, 10:00, null, 12:00 sorts to 12:00, 10:00, null.
                        Collections.sort(txRecordItemList, (lhs, rhs) -> {
                            if (lhs == null || lhs.getCreatedTime() == null) {
                                return 1;
                            }
                            if (rhs == null || rhs.getCreatedTime() == null) {
                                return -1;
                            }
                            return rhs.getCreatedTime().compareTo(lhs.getCreatedTime());
                        });
                        getMvpView().loadRecentTxListSuccess(txRecordItemList);
                    }

                    @Override
                    public void onNext(List<TxRecordItem> txRecordItems) {
                        super.onNext(txRecordItems);
                        if (!isViewAttached()) {
                            return;
                        }
                        // Only one list arrives, from toList, so this collects the whole filtered
                        // result for onComplete.
                        txRecordItemList.addAll(txRecordItems);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (!isViewAttached()) {
                            return;
                        }
                        getMvpView().loadRecentTxListFail();
                    }
                }));
    }

    /**
     * Like the other three helpers, this reads the wallet id from the view at call time, so it
     * needs a wallet that isValidWallet has already checked.
     */
    public Observable<List<UtxoTxRecordItem>> getBtcRecentTx(long recentTime) {
        return mBtcModel.getRecentTxRecordByWalletId(getMvpView().getWallet().getId(), recentTime)
                .compose(btcTxTransformer());
    }


    public Observable<List<EthTxRecordItem>> getEthRecentTx(long recentTime) {
        // Observable.just takes a value that is already computed, so the ETH query runs on the
        // calling thread when this method is invoked, not on subscription.
        return Observable.just(
                getModelManager().getRecentEthTxRawByWalletId(getMvpView().getWallet().getId(),
                        recentTime))
                .compose(ethTxTransformer());
    }

    private Observable<List<XrpTxRecordItem>> getXrpRecentTx(long recentTime) {
        return mXrpModel.getRecentXrpTxByWalletId(getMvpView().getWallet().getId(),
                recentTime)
                .compose(xrpTxTransformer());
    }

    public Observable<List<UsdtTxRecordItem>> getUsdtRecentTx(long recentTime) {
        return mBtcModel.getRecentUsdtTxByWalletId(getMvpView().getWallet().getId(), recentTime)
                .compose(usdtTxTransformer());
    }

    /**
     * When there is no wallet, this tells the view through getWalletFail, so callers can simply
     * return.
     */
    private boolean isValidWallet() {
        if (getMvpView().getWallet() == null) {
            getMvpView().getWalletFail();
            return false;
        }
        return true;
    }
}
