/*
 * Base presenter that keeps a coin strategy and a coin type in step and serves coin data through
 * them. Setting either one also sets the other: setCoinStrategy reads the type from the strategy,
 * and setCoinType looks the strategy up through CoinStrategyManager.of. The observables, the
 * symbol lookup and the wallet checks all go through the stored strategy, so one of the setters
 * must run first; isValidCoinStrategy tells the view when no strategy is set.
 */
package com.brarenia.www.model.strategy.base.presenter;

import com.brarenia.www.common.base.model.Model;
import com.brarenia.www.common.rx.SchedulerProvider;
import com.brarenia.www.common.utils.StringUtils;
import com.brarenia.www.model.coin.db.entity.Coin;
import com.brarenia.www.model.coin.db.entity.CoinWallet;
import com.brarenia.www.model.coin.utils.CoinType;
import com.brarenia.www.model.strategy.base.CoinStrategy;
import com.brarenia.www.model.strategy.base.CoinStrategyManager;
import com.brarenia.www.model.wallet.db.entity.Wallet;
import com.brarenia.www.presenter.base.GetWalletCoinPresenter;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;

public abstract class CoinStrategyPresenter<M extends Model, V extends CoinStrategyMvpView> extends GetWalletCoinPresenter<M, V> implements CoinStrategyMvpPresenter<M, V> {

    protected CoinStrategy mCoinStrategy;
    protected CoinType mCoinType;

    public CoinStrategyPresenter(M model, SchedulerProvider mSchedulerProvider, CompositeDisposable mCompositeDisposable) {
        super(model, mSchedulerProvider, mCompositeDisposable);
    }

    @Override
    public Observable<CoinWallet> getCoinWalletObservable(final Wallet wallet) {
        // The strategy lookup and getCoinWallet run when this is called, not on subscribe; a
        // missing coin wallet is delivered to the subscriber as an error.
        CoinWallet coinWallet = getCoinStrategy().getCoinWallet(wallet);
        if (coinWallet == null) {
            return Observable.error(new NullPointerException("CoinWallet is null"));
        }
        return Observable.just(coinWallet);
    }

    @Override
    public Observable<Coin> getCoinByTypeObservable() {
        // The coin is read when this method is called; Observable.just does not defer that read
        // until subscribe.
        return Observable.just(getCoinStrategy().getCoin());
    }

    @Override
    public boolean isValidCoinStrategy() {
        if (getCoinStrategy() == null) {
            // Reports the missing strategy to the view as a failed coin load before returning
            // false.
            getMvpView().getCoinFail();
            return false;
        }
        return true;
    }

    @Override
    public CoinStrategy getCoinStrategy() {
        return mCoinStrategy;
    }

    @Override
    public void setCoinStrategy(CoinStrategy coinStrategy) {
        mCoinStrategy = coinStrategy;
        // Calls getCoinType on the argument, so a null strategy cannot be passed here.
        mCoinType = coinStrategy.getCoinType();
    }

    @Override
    public CoinType getCoinType() {
        // Fills in the type lazily when only the strategy field has been assigned, for example by
        // a subclass writing mCoinStrategy directly.
        if (mCoinType == null && mCoinStrategy != null) {
            mCoinType = mCoinStrategy.getCoinType();
        }
        return mCoinType;
    }

    @Override
    public void setCoinType(CoinType coinType) {
        mCoinType = coinType;
        mCoinStrategy = CoinStrategyManager.of(coinType);
    }

    @Override
    public String getCoinSymbol() {
        return mCoinStrategy.getCoinSymbol();
    }

    protected boolean isValidCoinWallet(CoinWallet coinWallet) {
        // A coin wallet is valid when it exists and, for coin types that need their coin wallet
        // inserted, already has a database id; other types accept an unsaved one.
        return coinWallet != null && (!getCoinType().needInsertCoinWallet() || coinWallet.getId() != null);
    }

    public boolean isValidPublicKey(CoinWallet coinWallet) {
        if (coinWallet == null) {
            return false;
        }
        // Attaches the app's DAO session so that the getCoin relation below can load.
        coinWallet.__setDaoSession(getApp().getDaoSession());
        Coin coin = coinWallet.getCoin();
        // EOS needs only a public key; any other coin needs either the extended key, the change
        // key and the last address, or a plain public key together with its address.
        if (coin != null && coin.getCoinType() == CoinType.EOS) {
            return StringUtils.isNotEmpty(coinWallet.getPublicKey());
        }
        return (StringUtils.isNotEmpty(coinWallet.getExtentedPublicKey()) &&
                StringUtils.isNotEmpty(coinWallet.getChangePublicKey()) &&
                StringUtils.isNotEmpty(coinWallet.getLastAddress())) ||
                (StringUtils.isNotEmpty(coinWallet.getPublicKey()) && StringUtils.isNotEmpty(coinWallet.getPubAddress()));

    }
}
