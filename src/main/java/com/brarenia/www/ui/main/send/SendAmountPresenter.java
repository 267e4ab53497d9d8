/*
 * Loads the balance of the wallet and coin that the view holds, and hands it back to the view as a
 * coin amount. getWalletAmount first checks that the view has both a wallet and a coin; if either
 * is missing it reports getWalletFail and stops. The lookup runs inside an Observable whose
 * disposal is tracked by the shared CompositeDisposable. The coin type chooses which store is
 * read: the wallet itself, its EthWallet row, an ERC20Token row, or a CoinWallet row. Each branch
 * yields a balance string, and any lookup that finds no row yields "0".
 */
package com.brarenia.www.ui.main.send;

import com.brarenia.www.common.base.presenter.ModelPresenter;
import com.brarenia.www.common.di.scope.PerActivity;
import com.brarenia.www.common.rx.BaseSubcriber;
import com.brarenia.www.common.rx.SchedulerProvider;
import com.brarenia.www.model.coin.CoinModel;
import com.brarenia.www.model.coin.db.entity.Coin;
import com.brarenia.www.model.coin.db.entity.CoinWallet;
import com.brarenia.www.model.coin.utils.CoinType;
import com.brarenia.www.model.eth.EthModel;
import com.brarenia.www.model.eth.db.entity.ERC20Token;
import com.brarenia.www.model.eth.db.entity.EthWallet;
import com.brarenia.www.model.wallet.WalletModel;
import com.brarenia.www.model.wallet.db.entity.Wallet;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

@PerActivity
public class SendAmountPresenter<M extends WalletModel, V extends SendAmountMvpView> extends
        ModelPresenter<M, V> implements SendAmountMvpPresenter<M, V> {

    /**
     * Set by field injection after construction (see SendAmountPresenter_MembersInjector), so it
     * is still null inside the constructor; it is used only for the ETH and ERC20 lookups.
     */
    @Inject
    EthModel mEthModel;

    /**
     * Also field-injected after construction; it is used only for the fallback CoinWallet lookup.
     */
    @Inject
    CoinModel mCoinModel;

    @Inject
    public SendAmountPresenter(M model, SchedulerProvider schedulerProvider,
                               CompositeDisposable compositeDisposable) {
        super(model, schedulerProvider, compositeDisposable);
    }

    @Override
    public void getWalletAmount() {

        if (!isValidWallet()) {
            return;
        }

        if (!isValidCoin()) {
            return;
        }

        // The wallet and coin are captured here on the calling thread, so the callable below reads
        // these references rather than calling the view again. The ERC20 branch is the exception:
        // it reads the coin id through getMvpView().
        Wallet wallet = getMvpView().getWallet();
        // Attaches the app's DAO session to the wallet before the deferred callable reads from it.
        wallet.__setDaoSession(getApp().getDaoSession());

        Coin coin = getMvpView().getCoin();

        // fromCallable defers every lookup until subscription, so the reads run on whatever
        // schedulers applyScheduler sets up, not at this call.
        getCompositeDisposable().add(Observable.fromCallable(() -> {
                    if (CoinType.BTC.equals(coin.getCoinType())) {
                        return String.valueOf(wallet.getBalance());
                    } else if (CoinType.ETH.equals(coin.getCoinType())) {
                        EthWallet ethWallet = mEthModel.getEthWalletRawByWalletId(wallet.getId());
                        if (ethWallet != null) {
                            return String.valueOf(ethWallet.getWei());
                        }
                    } else if (CoinType.ERC20.equals(coin.getCoinType()) && wallet.getEthWalletId() != null) {
                        ERC20Token erc20Token = mEthModel.getERC20TokenRawByEthWalletIdAndCoinId(wallet.getEthWalletId(), getMvpView().getCoin().getId());
                        if (erc20Token != null) {
                            return erc20Token.getBalance();
                        }
                    } else {
                        CoinWallet coinWallet = mCoinModel.getCoinWalletRawByWalletIdAndCoinId(wallet.getId(), coin.getId());
                        if (coinWallet != null) {
                            return coinWallet.getBalance();
                        }
                    }
                    // Reached when the matched branch finds no row. For example, an ETH coin whose
                    // wallet has no EthWallet row yields "0" here.
                    return "0";
                }).compose(applyScheduler())
                .subscribeWith(new BaseSubcriber<String>() {
                    @Override
                    public void onNext(String amount) {
                        super.onNext(amount);
                        // The raw balance string is converted together with the coin by
                        // getApp().getCoinAmount before it reaches the view.
                        getMvpView().getAmountSuccess(getApp().getCoinAmount(coin, amount));
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                }));
    }

    /**
     * Returns false and signals getWalletFail when the view has no wallet. getWalletAmount calls
     * this before reading the wallet.
     */
    @Override
    public boolean isValidWallet() {
        if (getMvpView().getWallet() == null) {
            getMvpView().getWalletFail();
            return false;
        }
        return true;
    }

    /**
     * A missing coin is reported through the same getWalletFail callback as a missing wallet, so
     * the view cannot tell the two cases apart.
     */
    @Override
    public boolean isValidCoin() {
        if (getMvpView().getCoin() == null) {
            getMvpView().getWalletFail();
            return false;
        }
        return true;
    }
}
