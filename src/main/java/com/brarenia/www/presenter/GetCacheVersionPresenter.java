package com.brarenia.www.presenter;

import com.brarenia.www.common.base.model.network.api.ApiResponse;
import com.brarenia.www.common.base.presenter.ModelPresenter;
import com.brarenia.www.common.rx.BaseSubcriber;
import com.brarenia.www.common.rx.SchedulerProvider;
import com.brarenia.www.common.utils.StringUtils;
import com.brarenia.www.model.btc.network.entity.IndexBean;
import com.brarenia.www.model.coin.CoinModel;
import com.brarenia.www.model.coin.db.entity.Coin;
import com.brarenia.www.model.coin.utils.CoinType;
import com.brarenia.www.model.crypto.EncryptUtils;
import com.brarenia.www.model.eth.EthModel;
import com.brarenia.www.model.wallet.WalletModel;
import com.brarenia.www.model.wallet.db.entity.Wallet;
import com.brarenia.www.model.wallet.network.entity.GetCacheVersionRequest;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

/**
 * Asks the server which address indexes it has seen for each coin of a wallet (its "cache"), so the
 * wallet can derive the addresses it is missing before its history is fetched. The reply's cache
 * "version" is kept on the wallet (tmpVersion), which the history parsing stores as its version.
 */
public class GetCacheVersionPresenter<M extends WalletModel, V extends GetCacheVersionMvpView>
        extends ModelPresenter<M, V> implements GetCacheVersionMvpPresenter<M, V> {

    @Inject
    EthModel mEthModel;
    @Inject
    CoinModel mCoinModel;

    @Inject
    public GetCacheVersionPresenter(M modelManager, SchedulerProvider schedulerProvider,
                                    CompositeDisposable compositeDisposable) {
        super(modelManager, schedulerProvider, compositeDisposable);
    }

    /**
     * @param type    the coin symbol to ask about, or null/empty for every coin of the wallet
     * @param address the wallet id (name)
     * @param version handed back to the view unchanged with the result (the caller's action)
     */
    @Override
    public void getCacheVersion(String type, String address, int version) {
        final Wallet[] wallet = new Wallet[1];
        getCompositeDisposable().add(Observable.fromCallable(() -> {
            wallet[0] = getModelManager().getWalletRawByName(address);
            if (wallet[0] == null) {
                throw new IllegalStateException("no wallet " + address);
            }
            List<String> coins = new ArrayList<>();
            if (StringUtils.isNotEmpty(type)) {
                coins.add(type);
            } else {
                for (Coin coin : mCoinModel.getCoinsRawByWallet(wallet[0])) {
                    if (!coins.contains(coin.getSymbol())) {
                        coins.add(coin.getSymbol());
                    }
                }
                // BTC's SegWit coin wallets are hidden coins, out of the coin config: the ones it
                // holds sync too (SyncAddressPresenter derives their addresses).
                for (CoinType segWit : new CoinType[]{CoinType.BTC_SW_D, CoinType.BTC_SW_P}) {
                    Coin coin = mCoinModel.getCoinRawByType(segWit);
                    if (mCoinModel.getCoinWalletRawByWalletIdAndCoinId(wallet[0].getId(), coin.getId()) != null) {
                        coins.add(coin.getSymbol());
                    }
                }
            }
            return new GetCacheVersionRequest(
                    Collections.singletonList(EncryptUtils.encryptMD5ToString(wallet[0].getExtentedPublicKey())),
                    Collections.singletonList(EncryptUtils.encryptMD5ToString(wallet[0].getBtcPublicKey())),
                    coins);
        }).concatMap(request -> getModelManager().getCacheVersion(request))
                .compose(applyScheduler())
                .subscribeWith(new BaseSubcriber<ApiResponse>() {
                    @Override
                    public void onNext(ApiResponse response) {
                        super.onNext(response);
                        if (!isViewAttached() || handleApiResponse(response)) {
                            return;
                        }
                        if (response.isSuccess() && response.getData() != null) {
                            wallet[0].setTmpVersion(cacheVersion(response.getData()));
                            getMvpView().getWalletCacheVersionSuccess(wallet[0], toIndexBeans(response.getData()),
                                    type, version);
                        }
                    }
                }));
    }

    private static long cacheVersion(Object data) {
        JsonElement root = new Gson().toJsonTree(data);
        return root.isJsonObject() && root.getAsJsonObject().has("version")
                ? root.getAsJsonObject().get("version").getAsLong() : 0;
    }

    /**
     * The reply carries, like the import reply, a "coinMap" of {indexNo, changeIndexNo, coinType}
     * per coin.
     */
    private static List<IndexBean> toIndexBeans(Object data) {
        List<IndexBean> indexBeans = new ArrayList<>();
        JsonElement root = new Gson().toJsonTree(data);
        if (!root.isJsonObject() || !root.getAsJsonObject().has("coinMap")
                || !root.getAsJsonObject().get("coinMap").isJsonObject()) {
            return indexBeans;
        }
        for (Map.Entry<String, JsonElement> entry : root.getAsJsonObject().getAsJsonObject("coinMap").entrySet()) {
            if (!entry.getValue().isJsonObject()) {
                continue;
            }
            JsonObject item = entry.getValue().getAsJsonObject();
            long indexNo = item.has("indexNo") ? item.get("indexNo").getAsLong() : -1;
            long changeIndexNo = item.has("changeIndexNo") ? item.get("changeIndexNo").getAsLong() : -1;
            String coinType = item.has("coinType") ? item.get("coinType").getAsString() : entry.getKey();
            indexBeans.add(new IndexBean(indexNo, changeIndexNo, coinType));
        }
        return indexBeans;
    }
}
