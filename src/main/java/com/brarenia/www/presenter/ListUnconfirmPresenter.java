/*
 * Collects pending transactions from five coin sources and gives the view only the two newest.
 * loadUnConfirmedList merges the BTC, ETH, XRP, USDT and multisig observables and unrolls each
 * emitted list into single items. It casts them to TxRecordItem, gathers them into one list and
 * applies the presenter's scheduler. onNext stores that list and onComplete sorts and trims it
 * before calling the view. The protected get*Model overrides hand the base transformer class the
 * models this presenter holds.
 */
package com.brarenia.www.presenter;

import com.brarenia.www.common.di.scope.PerActivity;
import com.brarenia.www.common.rx.BaseSubcriber;
import com.brarenia.www.common.rx.SchedulerProvider;
import com.brarenia.www.model.btc.BtcModel;
import com.brarenia.www.model.coin.CoinModel;
import com.brarenia.www.model.eth.EthModel;
import com.brarenia.www.model.multisig.MultiSigModel;
import com.brarenia.www.model.wallet.WalletModel;
import com.brarenia.www.model.xrp.XrpModel;
import com.brarenia.www.presenter.base.BaseTxTransformPresenter;
import com.brarenia.www.ui.multisig.MsTxRecordItem;
import com.brarenia.www.ui.wallet.info.EthTxRecordItem;
import com.brarenia.www.ui.wallet.info.TxRecordItem;
import com.brarenia.www.ui.wallet.info.UsdtTxRecordItem;
import com.brarenia.www.ui.wallet.info.UtxoTxRecordItem;
import com.brarenia.www.ui.wallet.info.XrpTxRecordItem;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

@PerActivity
public class ListUnconfirmPresenter<M extends BtcModel, V extends ListUnconfirmMvpView>
        extends BaseTxTransformPresenter<M, V>
        implements ListUnconfirmMvpPresenter<M, V> {
    private static final String TAG = "ListUnconfirmPresenter";

    /**
     * Set by field injection after the constructor returns, so these models are not available
     * inside the constructor.
     */
    @Inject
    EthModel mEthModel;
    @Inject
    MultiSigModel mMultiSigModel;

    @Inject
    XrpModel mXrpModel;

    @Inject
    public ListUnconfirmPresenter(M appModel, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
        super(appModel, schedulerProvider, compositeDisposable);
    }

    //获取未确认的前面2条交易
    @Override
    public void loadUnConfirmedList() {
        // Filled in onNext and read in onComplete; because toList emits a single list, onNext runs
        // at most once and this holds the whole merged set.
        List<TxRecordItem> recordItemList = new ArrayList<>();//记录所有未确认的交易记录
        // With the delay-error merge, every source runs to its end before an error is passed on.
        // Because toList follows, one failing source still makes the whole load end in onError
        // with no partial list.
        getCompositeDisposable().add(Observable.mergeArrayDelayError(new ObservableSource<?>[]{getBtcUnconfirmTx(), getEthUnconfirmTx()
                , getXrpUnconfirmTx(), getUsdtUnconfirmTx(), getUnconfirmedMsTx()})
                .flatMapIterable(list -> (List<?>) list)
                .cast(TxRecordItem.class)//强制转型
                .toList()
                .toObservable()
                .compose(applyScheduler())
                .subscribeWith(new BaseSubcriber<List<TxRecordItem>>() {
                    @Override
                    public void onComplete() {
                        super.onComplete();
                        //对交易集合进行排序，按时间的倒序排序
                        Collections.sort(recordItemList, (o1, o2) -> {
                            if (o1 == null || o1.getCreatedTime() == null) {
                                return 1;//没有时间的记录排在后面
                            }
                            if (o2 == null || o2.getCreatedTime() == null) {
                                return -1;//没有时间的记录排在后面
                            }
                            return o2.getCreatedTime().compareTo(o1.getCreatedTime());
                        });
                        // The list is cut to a view of the first two entries. For example, 5 items
                        // give items 0 and 1, while 0 to 2 items, including an empty list, pass
                        // through unchanged.
                        List<TxRecordItem> list = recordItemList.size() > 2 ? recordItemList.subList(0, 2) : recordItemList;
                        getMvpView().loadUnconfirmSuccess(list);
                    }

                    @Override
                    public void onNext(List<TxRecordItem> txRecordItems) {
                        super.onNext(txRecordItems);
                        // If the view has detached, nothing is stored, so onComplete sorts an
                        // empty list.
                        if (!isViewAttached()) {
                            return;
                        }
                        //记录到集合中
                        recordItemList.addAll(txRecordItems);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (!isViewAttached()) {
                            return;
                        }
                        getMvpView().loadUnconfirmFail();
                    }
                }));
    }

    public Observable<List<UtxoTxRecordItem>> getBtcUnconfirmTx() {
        // getModelManager is the injected M model; btcTxTransformer from the base class maps its
        // records into UtxoTxRecordItem lists.
        return getModelManager().getUnConfirmedTxRecord()
                .compose(btcTxTransformer());
    }

    public Observable<List<EthTxRecordItem>> getEthUnconfirmTx() {
        return mEthModel.getUnconfirmEthTx()
                .compose(ethTxTransformer());
    }

    private Observable<List<XrpTxRecordItem>> getXrpUnconfirmTx() {
        return mXrpModel.getUnconfirmXrpTx().compose(xrpTxTransformer());
    }


    public Observable<List<UsdtTxRecordItem>> getUsdtUnconfirmTx() {
        return getModelManager().getUnconfirmUsdtTx()
                .compose(usdtTxTransformer());
    }

    public Observable<List<MsTxRecordItem>> getUnconfirmedMsTx() {
        // Multisig records use the model's own transformer, the variant that takes no wallet,
        // rather than one from the base class.
        return mMultiSigModel.getUnConfirmedMsTxs().compose(mMultiSigModel.msTxsTransformerNoWallet());
    }

    /**
     * These hooks are how the base transformer class reaches the models; the BTC one returns the
     * constructor-injected model.
     */
    @Override
    protected BtcModel getBtcModel() {
        return getModelManager();
    }

    @Override
    protected EthModel getEthModel() {
        return mEthModel;
    }

    @Override
    protected XrpModel getXrpModel() {
        return mXrpModel;
    }

    /**
     * This presenter supplies no coin model to the base class.
     */
    @Override
    protected CoinModel getCoinModel() {
        return null;
    }

    /**
     * No wallet model is supplied to the base class either.
     */
    @Override
    protected WalletModel getWalletModel() {
        return null;
    }
}
