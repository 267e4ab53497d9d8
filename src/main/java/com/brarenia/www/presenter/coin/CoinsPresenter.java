/*
 * Loads coin lists for the current wallet, for multi-sig use, by type, or across all wallets, and
 * saves a wallet's coin selection or a new coin order. Each public method builds an RxJava chain
 * from the injected model, and some also use the injected WalletModel or the app's wallet list.
 * The chain runs through applyScheduler, and the subscription is kept in the shared
 * CompositeDisposable. Results go to loadCoinsSuccess or loadCoinsFail, or to updateCoinsSuccess
 * or updateCoinsFail, and only while the view is attached. Methods that need the view's wallet
 * stop early with getWalletFail when that wallet is null.
 */
package com.brarenia.www.presenter.coin;

import com.brarenia.www.app.BrareniaApp;
import com.brarenia.www.common.base.presenter.ModelPresenter;
import com.brarenia.www.common.di.scope.PerActivity;
import com.brarenia.www.common.rx.BaseSubcriber;
import com.brarenia.www.common.rx.SchedulerProvider;
import com.brarenia.www.common.utils.ListUtils;
import com.brarenia.www.common.utils.StringUtils;
import com.brarenia.www.model.coin.CoinModel;
import com.brarenia.www.model.coin.db.entity.Coin;
import com.brarenia.www.model.coin.utils.CoinType;
import com.brarenia.www.model.wallet.WalletModel;
import com.brarenia.www.model.wallet.db.entity.Wallet;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

@PerActivity
public class CoinsPresenter<M extends CoinModel, V extends CoinsMvpView> extends ModelPresenter<M, V>
        implements CoinsMvpPresenter<M, V> {

    /**
     * Field-injected after the constructor runs, so it cannot be used inside the constructor.
     */
    @Inject
    WalletModel mWalletModel;
    @Inject
    CoinModel mCoinModel;

    @Inject
    public CoinsPresenter(M model, SchedulerProvider schedulerProvider,
                          CompositeDisposable compositeDisposable) {
        super(model, schedulerProvider, compositeDisposable);
    }

    @Override
    public void loadAllCoinsByWallet() {
        // With no wallet, getWalletFail has already been sent and nothing is loaded.
        if (isInValidWallet()) {
            return;
        }

        // Observable.just emits the wallet once, so zip emits at most one combined value and the
        // filtering lambda runs at most once.
        getCompositeDisposable().add(
                Observable.zip(
                        getModelManager().getCoinsByRawIndex(),
                        Observable.just(getMvpView().getWallet()),
                        (coins, wallet) -> {
                            // Both id lists come from the same coin-config string through
                            // different parsers: coinIds decides whether a token type is kept, and
                            // enableCoinIds decides visibility.
                            List<Long> coinIds = StringUtils.parseCoinConfigAllCoin(wallet.getCoinConfig());
                            List<Long> enableCoinIds = StringUtils.parseCoinConfigEnCoin(wallet.getCoinConfig());

                            // Filled while iterating, so surviving coins keep the raw-index order
                            // of the model's list.
                            List<Coin> mCoins = new ArrayList<>();
                            BrareniaApp.get().getAppModel().getRemovedERC20s();
                            // Every coin passes at most two filters: the unadded-token filter,
                            // then the enabled-only filter for certain types.
                            for (Coin coin : coins) {
                                // This applies only to coins whose id is missing from coinIds and
                                // whose type is one of the token types or one of the two BTC_SW
                                // types. Coins that are in coinIds, and all other types, skip the
                                // block.
                                if (!coinIds.contains(coin.getId())
                                        && (CoinType.ERC20 == coin.getCoinType()
                                        || CoinType.BEP20 == coin.getCoinType()
                                        || CoinType.BSC20 == coin.getCoinType()
                                        || CoinType.ARB20 == coin.getCoinType()
                                        || CoinType.OP20 == coin.getCoinType()
                                        || CoinType.BASE20 == coin.getCoinType()
                                        || CoinType.AVAX20 == coin.getCoinType()
                                        || CoinType.TRC20 == coin.getCoinType()
                                        || CoinType.EOS20 == coin.getCoinType()
                                        || CoinType.ZKS20 == coin.getCoinType()
                                        || CoinType.SPL20 == coin.getCoinType()
                                        || CoinType.TON20 == coin.getCoinType()
                                        || CoinType.CW20 == coin.getCoinType()
                                        || CoinType.BTC_SW_P == coin.getCoinType()
                                        || CoinType.BTC_SW_D == coin.getCoinType())) {
                                    //如果沒有網路 0切錢包 則不顯示
                                    if (wallet.isNewColdWallet() && !BrareniaApp.hasNetworkForApp()) {
                                        // This check comes before the default-token test, so a new
                                        // cold wallet with no network loses even the default
                                        // tokens.
                                        continue;
                                    }
                                    //未添加的代幣 只有以下合約仍然顯示
                                    boolean isDefaultToken = (CoinType.ERC20 == coin.getCoinType() &&
                                            StringUtils.equals(coin.getContractAddress(), "0xdac17f958d2ee523a2206206994597c13d831ec7"))
                                            || (CoinType.TRC20 == coin.getCoinType() &&
                                            StringUtils.equals(coin.getContractAddress(), "TR7NHqjeKQxGTCi8q8ZY4pL8otSzgjLj6t"))
                                            || (CoinType.BSC20 == coin.getCoinType() &&
                                            StringUtils.equals(coin.getContractAddress(), "0x55d398326f99059ff775485246999027b3197955"))
                                            || (CoinType.TRC20 == coin.getCoinType() &&
                                            StringUtils.equals(coin.getContractAddress(), "TEkxiTehnzSmSe2XqrBj4w32RUN966rdz8"))
                                            || (CoinType.SPL20 == coin.getCoinType() &&
                                            StringUtils.equals(coin.getContractAddress(), "EPjFWdd5AufqSSqeM2qN1xzybapC8G4wEGGkZwyTDt1v"))
                                            || (CoinType.ERC20 == coin.getCoinType() &&
                                            StringUtils.equals(coin.getContractAddress(), "0xa0b86991c6218b36c1d19d4a2e9eb0ce3606eb48"))
                                            || (CoinType.BASE20 == coin.getCoinType() &&
                                            StringUtils.equals(coin.getContractAddress(), "0x833589fcd6edb6e08f4c7c32d4f71b54bda02913"));
                                    // A coin stays only if both its type and its contract address
                                    // match one of the seven fixed pairs. For example, an unadded
                                    // BEP20 coin has no pair and is always dropped here, while an
                                    // unadded ERC20 coin with either of the two ERC20 addresses is
                                    // kept.
                                    if (!isDefaultToken) {
                                        continue;
                                    }
                                }
                                //幣種設置是否隱藏
                                coin.setIsHidden(!enableCoinIds.contains(coin.getId()));

                                // Coins of these types are listed only when enabled. Every other
                                // coin that reaches this point is kept and merely flagged hidden.
                                // Example: a disabled EOS coin is dropped, while a disabled ERC20
                                // coin that is in coinIds is kept with isHidden set to true.
                                if (coin.getCoinType() == CoinType.POA
                                        || coin.getCoinType() == CoinType.GO
                                        || coin.getCoinType() == CoinType.USDT
                                        || coin.getCoinType() == CoinType.XMR
                                        || coin.getCoinType() == CoinType.BSV
                                        || coin.getCoinType() == CoinType.NEO
                                        || coin.getCoinType() == CoinType.GAS
                                        || coin.getCoinType() == CoinType.VET
                                        || coin.getCoinType() == CoinType.VTHO
                                        || coin.getCoinType() == CoinType.ONT
                                        || coin.getCoinType() == CoinType.ONG
                                        || coin.getCoinType() == CoinType.QTUM
                                        || coin.getCoinType() == CoinType.EOS
                                        || coin.getCoinType() == CoinType.LUNA
                                        || coin.getCoinType() == CoinType.KSM
                                        || coin.getCoinType() == CoinType.ZIL
                                        || coin.getCoinType() == CoinType.ZKS
                                        || coin.getCoinType() == CoinType.BNB
                                        || coin.getCoinType() == CoinType.WAVES
                                        || coin.getCoinType() == CoinType.ATOM
                                        || coin.getCoinType() == CoinType.DOT
                                        || coin.getCoinType() == CoinType.XTZ
                                        || coin.getCoinType() == CoinType.XZC
                                        || coin.getCoinType() == CoinType.RVN
                                        || coin.getCoinType() == CoinType.DCR
                                        || coin.getCoinType() == CoinType.XEM) {
                                    //這些幣種只在已啟用時顯示
                                    if (enableCoinIds.contains(coin.getId())) {
                                        mCoins.add(coin);
                                    }
                                    // The continue stops an enabled coin of these types from being
                                    // added a second time by the line below.
                                    continue;
                                }
                                // Everything else is kept, including coins just marked hidden, so
                                // the view must respect the hidden flag itself.
                                mCoins.add(coin);
                            }

                            // An empty list is still delivered as a success, not a failure.
                            return mCoins;
                        })
                        .compose(applyScheduler())
                        .subscribeWith(new BaseSubcriber<List<Coin>>() {
                            @Override
                            public void onNext(List<Coin> coinList) {
                                super.onNext(coinList);
                                // The view may have detached while the zip ran off the calling
                                // thread; the result is then dropped.
                                if (!isViewAttached()) {
                                    return;
                                }

                                getMvpView().loadCoinsSuccess(coinList);
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                if (!isViewAttached()) {
                                    return;
                                }

                                getMvpView().loadCoinsFail();
                            }
                        }));
    }

    @Override
    public void loadMSCoins() {
        // Unlike the wallet-based loads, this one needs no wallet from the view and performs no
        // wallet check.
        getCompositeDisposable().add(
                Observable.zip(
                        getModelManager().getCoinsByRawIndex(),
                        Observable.just(BrareniaApp.get().getWallets()),
                        (coins, wallets) -> {
                            List<Coin> mCoins = new ArrayList<>();
                            for (Coin coin : coins) {
                                // Keeps coins whose type is none of the eight listed token types
                                // and reports isSupportedMs. Token types not listed here, such as
                                // BEP20 or TON20, can pass if their type supports it.
                                if (coin.getCoinType() != CoinType.ERC20
                                        && coin.getCoinType() != CoinType.TRC20
                                        && coin.getCoinType() != CoinType.BSC20
                                        && coin.getCoinType() != CoinType.SPL20
                                        && coin.getCoinType() != CoinType.ARB20
                                        && coin.getCoinType() != CoinType.OP20
                                        && coin.getCoinType() != CoinType.BASE20
                                        && coin.getCoinType() != CoinType.AVAX20
                                        && coin.getCoinType().isSupportedMs()) {
                                    // Six more types are excluded even when isSupportedMs returns
                                    // true.
                                    if (coin.getCoinType() != CoinType.BSV
                                            && coin.getCoinType() != CoinType.ETC
                                            && coin.getCoinType() != CoinType.DASH
                                            && coin.getCoinType() != CoinType.ZEC
                                            && coin.getCoinType() != CoinType.DGB
                                            && coin.getCoinType() != CoinType.OP) {
                                        mCoins.add(coin);
                                    }
                                }
                            }
                            return mCoins;
                        })
                        .compose(applyScheduler())
                        .subscribeWith(new BaseSubcriber<List<Coin>>() {
                            @Override
                            public void onNext(List<Coin> coinList) {
                                super.onNext(coinList);
                                if (!isViewAttached()) {
                                    return;
                                }

                                getMvpView().loadCoinsSuccess(coinList);
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                if (!isViewAttached()) {
                                    return;
                                }

                                getMvpView().loadCoinsFail();
                            }
                        }));
    }

    @Override
    public void loadMainnetCoinsByWallet() {
        if (isInValidWallet()) {
            return;
        }

        // All filtering for this load happens in the model, based on the wallet read from the view
        // at call time.
        getCompositeDisposable().add(
                getModelManager().getMainnetCoinsByWallet(
                        getMvpView().getWallet())
                        .compose(applyScheduler())
                        .subscribeWith(new BaseSubcriber<List<Coin>>() {
                            @Override
                            public void onNext(List<Coin> coinList) {
                                super.onNext(coinList);
                                if (!isViewAttached()) {
                                    return;
                                }

                                getMvpView().loadCoinsSuccess(coinList);
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                if (!isViewAttached()) {
                                    return;
                                }

                                getMvpView().loadCoinsFail();
                            }
                        }));
    }

    @Override
    public void loadCoinsByCoinTypes(CoinType[] coinTypes) {
        // Only a null array fails here, and it fails without getWalletFail; an empty array is
        // still passed to the model.
        if (coinTypes == null) {
            getMvpView().loadCoinsFail();
            return;
        }

        // Arrays.asList gives a fixed-size list view of the array, so the model sees the types in
        // the caller's order.
        getCompositeDisposable().add(
                getModelManager().getCoinListByTypes(Arrays.asList(coinTypes))
                        .compose(applyScheduler())
                        .subscribeWith(new BaseSubcriber<List<Coin>>() {
                            @Override
                            public void onNext(List<Coin> coinList) {
                                super.onNext(coinList);
                                if (!isViewAttached()) {
                                    return;
                                }
                                getMvpView().loadCoinsSuccess(coinList);
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                if (!isViewAttached()) {
                                    return;
                                }

                                getMvpView().loadCoinsFail();
                            }
                        }));
    }

    @Override
    public void loadCoinsforTab() {

        // This load uses every raw wallet from WalletModel rather than the view's wallet, so no
        // wallet check is made.
        getCompositeDisposable().add(
                getModelManager().getCoinsForTabByAllWallet(mWalletModel.getRawWallets())
                        .flatMapIterable(coins -> coins)
                        .sorted()
                        .toList()
                        .toObservable()
                        .compose(applyScheduler())
                        .subscribeWith(new BaseSubcriber<List<Coin>>() {
                            @Override
                            public void onNext(List<Coin> coinList) {
                                super.onNext(coinList);
                                if (!isViewAttached()) {
                                    return;
                                }

                                getMvpView().loadCoinsSuccess(coinList);
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                if (!isViewAttached()) {
                                    return;
                                }

                                getMvpView().loadCoinsFail();
                            }
                        }));
    }

    @Override
    public void updateCoinConfigForWallet(List<Coin> coinList, boolean gotoInitSuccessAfterAdd) {
        // The wallet is checked first, so a null wallet reports getWalletFail even when the list
        // is also empty.
        if (isInValidWallet()) {
            return;
        }

        if (isInValidCoinList(coinList)) {
            return;
        }

        // The wallet is read once before subscribing, and the map lambda saves to that same
        // object.
        Wallet wallet = getMvpView().getWallet();

        // The input is re-emitted as a single new list, turned into a config string by
        // buildCoinConfig, and stored on the wallet through updateWalletCoinConfig.
        getCompositeDisposable().add(
                Observable.fromIterable(coinList)
                        .toList()
                        .toObservable()
                        .map(coinIds -> mWalletModel.updateWalletCoinConfig(
                                wallet,
                                StringUtils.buildCoinConfig(coinIds)))
                        .compose(applyScheduler())
                        .subscribeWith(new BaseSubcriber<Boolean>() {
                            @Override
                            public void onNext(Boolean result) {
                                super.onNext(result);
                                if (!isViewAttached()) {
                                    return;
                                }

                                // The view gets back the same coinList and gotoInitSuccessAfterAdd
                                // that were passed in.
                                getMvpView().updateCoinsSuccess(coinList, gotoInitSuccessAfterAdd);
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                if (!isViewAttached()) {
                                    return;
                                }

                                getMvpView().updateCoinsFail();
                            }
                        }));
    }

    /**
     * When ListUtils.isEmpty reports the list empty, this sends updateCoinsFail and returns true,
     * and the caller must return at once.
     */
    private boolean isInValidCoinList(List<Coin> coinList) {
        if (ListUtils.isEmpty(coinList)) {
            getMvpView().updateCoinsFail();
            return true;
        }

        return false;
    }

    @Override
    public void updateCoinsIndex(List<Coin> coinList) {

        // No wallet or empty-list check is made; the list goes to the model as given.
        getCompositeDisposable().add(
                getModelManager().updateCoinsIndex(coinList)
                        .compose(applyScheduler())
                        .subscribeWith(new BaseSubcriber<Boolean>() {
                            @Override
                            public void onNext(Boolean result) {
                                super.onNext(result);
                                if (!isViewAttached()) {
                                    return;
                                }

                                // The flag is always false here, unlike updateCoinConfigForWallet,
                                // which forwards the caller's value.
                                getMvpView().updateCoinsSuccess(coinList, false);
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                if (!isViewAttached()) {
                                    return;
                                }

                                getMvpView().updateCoinsFail();
                            }
                        }));
    }

    /**
     * Sends getWalletFail as a side effect when the view has no wallet, so callers only need to
     * return when this is true.
     */
    private boolean isInValidWallet() {
        if (getMvpView().getWallet() == null) {
            getMvpView().getWalletFail();
            return true;
        }

        return false;
    }

}
