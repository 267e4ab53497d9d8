/*
 * Turns lists of stored transaction entities for four chains into wallet list items, each as an
 * RxJava ObservableTransformer. Every transformer flattens the incoming list and drops records
 * that fail its filters. It wraps each remaining record with WrapperUtils and its coin, then
 * gathers the results into one list. toList collects across all upstream emissions and emits once,
 * when the source completes, so a source that never completes yields nothing. An empty input list
 * yields an empty result list.
 */
package com.brarenia.www.presenter.base;

import com.brarenia.www.common.base.model.Model;
import com.brarenia.www.common.base.view.MvpView;
import com.brarenia.www.common.rx.SchedulerProvider;
import com.brarenia.www.model.base.utils.WrapperUtils;
import com.brarenia.www.model.btc.db.entity.TxRecord;
import com.brarenia.www.model.btc.db.entity.UsdtTx;
import com.brarenia.www.model.eth.db.entity.ETHTransaction;
import com.brarenia.www.model.xrp.db.entity.XrpTransaction;
import com.brarenia.www.ui.wallet.info.EthTxRecordItem;
import com.brarenia.www.ui.wallet.info.UsdtTxRecordItem;
import com.brarenia.www.ui.wallet.info.UtxoTxRecordItem;
import com.brarenia.www.ui.wallet.info.XrpTxRecordItem;

import io.reactivex.ObservableTransformer;
import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

public abstract class BaseTxTransformPresenter<M extends Model, V extends MvpView>
        extends BaseParseTxPresenter<M, V> {

    public BaseTxTransformPresenter(
            M model, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
        super(model, schedulerProvider, compositeDisposable);
    }

    protected ObservableTransformer<List<ETHTransaction>, List<EthTxRecordItem>> ethTxTransformer() {
        // Filter order matters: the wallet null check must run before isMsWallet reads
        // tx.getEthWallet().getWallet(). Records whose wallet isMsWallet accepts are dropped, and
        // so are records without a coin.
        return observable -> observable.flatMapIterable(list -> list)
                .filter(tx -> tx.getEthWallet() != null)
                .filter(tx -> !getApp().isMsWallet(tx.getEthWallet().getWallet()))
                .filter(tx -> tx.getCoin() != null)// 不符合钱包币种的过滤
                .map(tx -> WrapperUtils.wrapEthTxRecord(tx, tx.getCoin()))
                .toList().toObservable();
    }

    protected ObservableTransformer<List<XrpTransaction>, List<XrpTxRecordItem>> xrpTxTransformer() {
        // The app's DAO session is attached before getCoin and getWallet are read, so those
        // getters run with that session. A record missing either value is dropped before
        // isMsWallet is asked about its wallet.
        return observable -> observable.flatMapIterable(list -> list)
                .filter(tx -> {
                    tx.__setDaoSession(getApp().getDaoSession());
                    return tx.getCoin() != null && tx.getWallet() != null;
                })// 不符合钱包币种的过滤
                .filter(tx -> !getApp().isMsWallet(tx.getWallet()))
                .map(tx -> WrapperUtils.wrapXrpTxRecord(tx, tx.getCoin()))
                .toList().toObservable();
    }

    protected ObservableTransformer<List<TxRecord>, List<UtxoTxRecordItem>> btcTxTransformer() {
        // Only records whose wallet isMsWallet accepts are removed. Wallet and coin are passed on
        // without null checks.
        return observable -> observable.flatMapIterable(list -> list)
                .filter(tx -> !getApp().isMsWallet(tx.getWallet()))
                .map(tx -> WrapperUtils.wrapUtxoTxRecord(tx, tx.getCoin()))// txRecord transform txRecordItem
                .toList().toObservable();
    }

    protected ObservableTransformer<List<UsdtTx>, List<UsdtTxRecordItem>> usdtTxTransformer() {
        // Every record is wrapped; nothing is filtered.
        return observable -> observable.flatMapIterable(list -> list)
                .map(tx -> WrapperUtils.wrapUsdtTxRecord(tx, tx.getCoin()))// txRecord transform txRecordItem
                .toList().toObservable();
    }

}
