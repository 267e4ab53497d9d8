/*
 * Fetches coin prices from the model's price API, stores them on the coins, then tells the
 * attached view. Three entry points build a QueryPriceRequest of symbols: a repeating timer over
 * the coins of every wallet, a single coin plus BTC, and all coins of one wallet. Each non-empty
 * response flows into updateCoinPrice. That method maps price entries onto coins, records BTC and
 * ETH dollar and CNY values, derives each coin's rate against BTC, and saves the list through
 * CoinModel. All subscriptions go into the shared composite disposable.
 */
package com.brarenia.www.presenter;

import com.brarenia.www.app.BrareniaApp;
import com.brarenia.www.common.base.model.network.api.ApiResponse;
import com.brarenia.www.common.base.presenter.ModelPresenter;
import com.brarenia.www.common.di.scope.PerActivity;
import com.brarenia.www.common.rx.BaseSubcriber;
import com.brarenia.www.common.rx.SchedulerProvider;
import com.brarenia.www.common.utils.ListUtils;
import com.brarenia.www.common.utils.StringUtils;
import com.brarenia.www.model.app.AppModel;
import com.brarenia.www.model.coin.CoinModel;
import com.brarenia.www.model.coin.db.entity.Coin;
import com.brarenia.www.model.coin.utils.CoinType;
import com.brarenia.www.model.eth.network.entity.QueryPriceRequest;
import com.brarenia.www.model.eth.network.entity.QueryPriceResponse;
import com.brarenia.www.model.wallet.db.entity.Wallet;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

@PerActivity
public class GetExchangeRatePresenter<M extends AppModel, V extends GetExchangeRateMvpView>
        extends ModelPresenter<M, V> implements GetExchangeRateMvpPresenter<M, V> {

    /**
     * Becomes true after the first timer response with a non-empty price list; before that every
     * online tick queries, afterwards only every sixth.
     */
    private boolean queryPriceFirstFetched = false;
    /**
     * Counts only ticks seen while the network is available; offline ticks leave it unchanged.
     */
    private int ticket = 0;
    @Inject
    CoinModel mCoinModel;

    @Inject
    public GetExchangeRatePresenter(M mvpModel
            , SchedulerProvider schedulerProvider
            , CompositeDisposable compositeDisposable) {
        super(mvpModel, schedulerProvider, compositeDisposable);
    }

    @Override
    public void startQueryPriceTimer() {
        // The first tick comes after 2 seconds, then every 15. Before any price arrives, online
        // ticks at 2 s, 17 s and 32 s all query; afterwards ticket must be a multiple of 6, so
        // queries come about every 90 seconds.
        getCompositeDisposable().add(Observable.interval(2, 15, TimeUnit
                .SECONDS)
                .filter(aLong -> {
                    if (BrareniaApp.hasNetworkForApp()) {
                        if (!queryPriceFirstFetched) {
                            ticket++;
                            return true;
                        } else {
                            ticket++;
                            return ticket % 6 == 0;
                        }
                    } else {
                        return false;
                    }
                })
                .flatMap((Function<Long, ObservableSource<List<Coin>>>) aLong ->
                        mCoinModel.getCoinsByAllWallet())
                .map((Function<List<Coin>, QueryPriceRequest>) coins -> {
                    ArrayList<String> coinsSymbols = StringUtils.buildCoinsSymbolsForQueryPrice
                            (coins);
                    return new QueryPriceRequest(coinsSymbols);
                })
                .flatMap((Function<QueryPriceRequest,
                        ObservableSource<ApiResponse<QueryPriceResponse>>>)
                        queryPriceRequest -> getModelManager().queryPrice(queryPriceRequest)
                                .onErrorResumeNext(Observable.<ApiResponse<QueryPriceResponse>>empty()))
                .compose(applyScheduler())
                .subscribeWith(new BaseSubcriber<ApiResponse<QueryPriceResponse>>() {
                    @Override
                    public void onNext(ApiResponse<QueryPriceResponse> data) {
                        super.onNext(data);
                        if (data == null) {
                            return;
                        }
                        QueryPriceResponse priceResponse = data.getData();
                        if (priceResponse == null || StringUtils.isEmpty(priceResponse
                                .getPriceList())) {
                            return;
                        }
                        // Set only here, not in the one-off queries' subscriber, so only a timer
                        // response moves the timer to its slower pace.
                        queryPriceFirstFetched = true;
                        updateCoinPrice(priceResponse.getPriceList());
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                }));
    }

    @Override
    public void queryPriceByCoin(Coin coin) {
        if (coin == null) {
            return;
        }

        // Token coins of these six types return without a request unless isRealERC20 holds.
        if (coin.getCoinType() == CoinType.ERC20 &&
                !coin.isRealERC20()) {
            return;
        }

        if (coin.getCoinType() == CoinType.BSC20 &&
                !coin.isRealERC20()) {
            return;
        }

        if (coin.getCoinType() == CoinType.ARB20 &&
                !coin.isRealERC20()) {
            return;
        }

        if (coin.getCoinType() == CoinType.OP20 &&
                !coin.isRealERC20()) {
            return;
        }

        if (coin.getCoinType() == CoinType.BASE20 &&
                !coin.isRealERC20()) {
            return;
        }

        if (coin.getCoinType() == CoinType.AVAX20 &&
                !coin.isRealERC20()) {
            return;
        }

        // Appends a pipe and the BTC type's symbol unless the coin is BTC itself (compared
        // case-insensitively), so the response also carries the BTC price that updateCoinPrice
        // uses as the base for btcRate.
        String exchangeRateSymbol = coin.getExchangeRateSymbol();
        if (!exchangeRateSymbol.equalsIgnoreCase("BTC")) {
            exchangeRateSymbol += "|" + CoinType.BTC.getSymbol();
        }

        getCompositeDisposable().add(getModelManager().queryPrice(new QueryPriceRequest
                (exchangeRateSymbol))
                .compose(applyScheduler())
                .subscribeWith(getQueryPriceSubscriber()));

    }

    @Override
    public void queryPriceByWallet(Wallet wallet) {
        if (wallet == null) {
            return;
        }

        // One-shot form of the timer path for one wallet's coins; a failed request is not turned
        // into an empty result here, so it reaches the subscriber's onError.
        getCompositeDisposable().add(mCoinModel.getCoinsByWallet(wallet)
                .flatMap((Function<List<Coin>, ObservableSource<ApiResponse<QueryPriceResponse>>>)
                        coins -> {
                            ArrayList<String> coinsSymbols = StringUtils
                                    .buildCoinsSymbolsForQueryPrice(coins);
                            return getModelManager().queryPrice(new QueryPriceRequest
                                    (coinsSymbols));
                        })
                .compose(applyScheduler())
                .subscribeWith(getQueryPriceSubscriber()));

    }

    /**
     * Shared by both one-off queries; null responses and empty price lists are dropped, and the
     * rest go to updateCoinPrice.
     */
    private BaseSubcriber<ApiResponse<QueryPriceResponse>> getQueryPriceSubscriber() {
        return new BaseSubcriber<ApiResponse<QueryPriceResponse>>() {
            @Override
            public void onNext(ApiResponse<QueryPriceResponse> data) {
                super.onNext(data);
                if (data == null) {
                    return;
                }
                QueryPriceResponse priceResponse = data.getData();
                if (priceResponse == null || StringUtils.isEmpty(priceResponse
                        .getPriceList())) {
                    return;
                }
                updateCoinPrice(priceResponse.getPriceList());
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        };
    }

    /**
     * Three stages run in one chain: match price entries to stored coins, derive BTC-based values,
     * then save the coins and notify the view for each result of updateCoinsPrice.
     */
    private void updateCoinPrice(List<QueryPriceResponse.PriceListBean> priceList) {
        getCompositeDisposable().add(Observable.fromCallable(() -> {
            List<Coin> coinList = new ArrayList<>();
            for (QueryPriceResponse.PriceListBean priceListBean : priceList) {
                String symbol = priceListBean.getSymbol();
                if (StringUtils.isEmpty(symbol)) {
                    continue;
                }

                // update the base rate!
                if (symbol.equals("_COMPOUND_INTEREST")) {
                    // The value goes to the app model rather than to a coin, and continue keeps
                    // this entry out of coin matching.
                    BrareniaApp.get().getAppModel().setCompoundInterest(priceListBean.getValue());
                    continue;
                }

                String realSymbol = symbol;
                // The four-character chain prefix is stripped for the lookup, so "TRC-USDT" looks
                // up "USDT".
                if (symbol.startsWith("TRC-") || symbol.startsWith("EOS-")) {
                    realSymbol = symbol.substring(4);
                }
                // An unparsable usd string is printed and leaves the price at 0 instead of
                // dropping the entry.
                double usd = 0d;
                try {
                    usd = Double.parseDouble(priceListBean.getUsd());
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                // A bare "TRC-" or "EOS-" leaves an empty symbol, which is skipped.
                if (!StringUtils.isEmpty(realSymbol)) {
                    List<Coin> coins = mCoinModel.getCoinRawbySymbol(realSymbol);

                    if (ListUtils.isNotEmpty(coins)) {
                        for (Coin coin : coins) {
                            // ARB, OP and BASE take the ETH price below
                            if (coin.getCoinType() != CoinType.ARB
                                    && coin.getCoinType() != CoinType.OP
                                    && coin.getCoinType() != CoinType.BASE) {
                                // Compares against the unstripped symbol, so a "TRC-USDT" entry
                                // updates only coins whose exchange-rate symbol is exactly
                                // "TRC-USDT", not every coin found under "USDT".
                                if (coin.getExchangeRateSymbol().equals(symbol)) {
                                    coin.setUsd(usd);
                                    coinList.add(coin);
                                }
                            }
                        }
                    }

                    // The ETH price is copied onto the ARB, OP and BASE coins fetched by type,
                    // which the loop above left out.
                    if ("ETH".equals(symbol)) {
                        Coin coin20 = mCoinModel.getCoinRawByType(CoinType.ARB);
                        coin20.setUsd(usd);
                        Coin opCoin20 = mCoinModel.getCoinRawByType(CoinType.OP);
                        opCoin20.setUsd(usd);
                        Coin baseCoin20 = mCoinModel.getCoinRawByType(CoinType.BASE);
                        baseCoin20.setUsd(usd);
                        coinList.add(coin20);
                        coinList.add(opCoin20);
                        coinList.add(baseCoin20);
                    }
                }

            }
            return coinList;
        }).map(coinList -> {
            // A BTC coin becomes the base, and the last one wins if there are several. BTC values
            // are saved only when its price is positive, and CNY values only when the app's CNY
            // rate is positive.
            if (!StringUtils.isEmpty(coinList)) {
                Coin baseCoin = null;
                for (Coin coin : coinList) {
                    if (coin.getCoinType() == CoinType.BTC) {
                        if (coin.getUsd() != null && !(coin.getUsd() <= 0)) {
                            getModelManager().setBtcUsdValue(coin.getUsd());
                            if (getApp().getCnyUsd() > 0) {
                                getModelManager().setBtcCnyValue(coin.getUsd() * getApp()
                                        .getCnyUsd());
                            }
                        }
                        baseCoin = coin;
                    } else if (coin.getCoinType() == CoinType.ETH) {
                        getModelManager().setEthUsdValue(coin.getUsd());
                        if (getApp().getCnyUsd() > 0) {
                            getModelManager().setEthCnyValue(coin.getUsd() * getApp().getCnyUsd());
                        }
                    }
                }
                // Each coin's btcRate is its dollar price divided by BTC's, e.g. 2000 / 40000 =
                // 0.05, and BTC itself gets 1. Rates stay unchanged when the list has no BTC coin
                // or BTC's price is not positive.
                if (baseCoin != null) {
                    Double baseRate = baseCoin.getUsd();
                    if (baseRate != null && baseRate > 0) {
                        for (Coin coin : coinList) {
                            coin.setBtcRate(coin.getUsd() / baseRate);
                        }
                    }
                }
            }
            return coinList;
        }).flatMap((Function<List<Coin>, ObservableSource<Boolean>>) list -> mCoinModel.updateCoinsPrice(list))
                .compose(applyScheduler())
                .subscribeWith(new BaseSubcriber<Boolean>() {
                    @Override
                    public void onNext(Boolean data) {
                        super.onNext(data);
                        // The view may detach while the chain runs; in that case no callback is
                        // made.
                        if (!isViewAttached()) {
                            return;
                        }
                        getMvpView().getExchangeRateSuccess();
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
