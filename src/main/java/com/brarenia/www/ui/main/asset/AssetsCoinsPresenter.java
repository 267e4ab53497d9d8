/*
 * Loads the coins for the wallets the view supplies and returns them to it. An empty wallet list
 * is answered at once with an empty coin list. Otherwise the model fetches the coins on an Rx
 * chain whose subscription is added to the shared CompositeDisposable, and the sorted list reaches
 * the view only while the view is still attached.
 */
package com.brarenia.www.ui.main.asset;

import com.brarenia.www.common.base.presenter.ModelPresenter;
import com.brarenia.www.common.di.scope.PerActivity;
import com.brarenia.www.common.rx.BaseSubcriber;
import com.brarenia.www.common.rx.SchedulerProvider;
import com.brarenia.www.common.utils.ListUtils;
import com.brarenia.www.model.coin.CoinModel;
import com.brarenia.www.model.coin.db.entity.Coin;
import com.brarenia.www.model.coin.utils.CoinType;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

@PerActivity
public class AssetsCoinsPresenter<M extends CoinModel, V extends AssetsCoinsMvpView> extends ModelPresenter<M, V>
        implements AssetsCoinsMvpPresenter<M, V> {

    @Inject
    public AssetsCoinsPresenter(M model, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
        super(model, schedulerProvider, compositeDisposable);
    }

    /**
     * The chain flattens the model's list, sorts it by Coin's natural ordering and gathers it back
     * into one list. The fallback list for onErrorReturnItem is fetched from the model while the
     * chain is being built, before the main query runs, and it replaces the result if that query
     * throws.
     */
    @Override
    public void loadCoinsForAssets() {
        // getWallets is read here and again when the chain is built, so the emptiness check and
        // the query each see the view's list as it is at that moment.
        if (ListUtils.isEmpty(getMvpView().getWallets())) {
            getMvpView().loadCoinsForAssetsSuccess(new ArrayList<>());
            return;
        }
        //加载币种数据
        getCompositeDisposable().add(Observable.just(
                getMvpView().getWallets())
                .map(wallets -> getModelManager().getCoinsRawByAllWalletForAssets(wallets))
                //出错时改用 ETH 类型以内的币种
                .onErrorReturnItem(getModelManager().getCoinsRawLeTypeByIndex(CoinType.ETH))
                .flatMapIterable(coinList -> coinList)
                .sorted()
                .toList()
                .toObservable()
                .compose(applyScheduler())
                .subscribeWith(new BaseSubcriber<List<Coin>>() {
                    @Override
                    public void onNext(List<Coin> coins) {
                        super.onNext(coins);
                        // The view may have detached while the work ran; in that case the result
                        // is dropped.
                        if (!isViewAttached()) {
                            return;
                        }
                        getMvpView().loadCoinsForAssetsSuccess(coins);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        isViewAttached();
                    }
                }));
    }
}
