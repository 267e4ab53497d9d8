/*
 * Fetches a wallet's transaction history from the server in pages, one request per layer, and
 * hands each page to the view. The first layer reads, per mainnet coin, the newest locally stored
 * transaction timestamp. Later layers send, per chain, the oldest timestamp of the previous page
 * with a leading minus sign. After each response the code computes per-chain counts and oldest
 * timestamps. It recurses while a chain returned a full page (1024 for ETH, BSC and TRX, 512 for
 * BTC) still newer than the stored maximum, up to six layers. The wallet is identified to the
 * server by MD5 hashes of its public keys.
 */
package com.brarenia.www.presenter;

import com.brarenia.www.common.base.model.network.api.ApiResponse;
import com.brarenia.www.common.base.presenter.ModelPresenter;
import com.brarenia.www.common.di.scope.PerActivity;
import com.brarenia.www.common.rx.BaseSubcriber;
import com.brarenia.www.common.rx.SchedulerProvider;
import com.brarenia.www.common.utils.StringUtils;
import com.brarenia.www.model.app.AppModel;
import com.brarenia.www.model.app.network.entity.GetAllTxListRequest;
import com.brarenia.www.model.app.network.entity.GetAllTxListResponse;
import com.brarenia.www.model.btc.BtcModel;
import com.brarenia.www.model.btc.network.entity.TxElement;
import com.brarenia.www.model.coin.CoinModel;
import com.brarenia.www.model.coin.db.entity.Coin;
import com.brarenia.www.model.coin.utils.CoinType;
import com.brarenia.www.model.crypto.EncryptUtils;
import com.brarenia.www.model.eth.EthModel;
import com.brarenia.www.model.eth.network.entity.EthTxBean;
import com.brarenia.www.model.wallet.WalletModel;
import com.brarenia.www.model.wallet.db.entity.Wallet;
import com.brarenia.www.model.xrp.XrpModel;
import com.brarenia.www.model.xrp.network.entity.AtomTxBean;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

@PerActivity
public class TxPresenter<M extends AppModel, V extends TxMvpView>
        extends ModelPresenter<M, V> implements TxMvpPresenter<M, V> {

    /**
     * Field-injected models: the per-chain models supply the newest stored transaction timestamp
     * for a wallet and coin, and the coin model lists the wallet's coins.
     */
    @Inject
    BtcModel mBtcModel;
    @Inject
    CoinModel mCoinModel;
    @Inject
    EthModel mEthModel;
    @Inject
    WalletModel mWalletModel;
    @Inject
    XrpModel mXrpModel;

    @Inject
    public TxPresenter(M mEspaceModel, SchedulerProvider schedulerProvider,
                       CompositeDisposable compositeDisposable) {
        super(mEspaceModel, schedulerProvider, compositeDisposable);
    }

    /**
     * The *MinTimestamp arguments are the oldest timestamps from the previous layer's page and are
     * zero on the first call. The last*MaxTimestamp arguments are the newest stored timestamps per
     * chain. enterCount is the recursion depth. A non-empty symbol restricts the request to that
     * one coin.
     */
    @Override
    public void requestTxRecord(final Wallet mWallet, final String symbol,
                                long btcMinTimestamp, long ethMinTimestamp,
                                long bscMinTimestamp, long trxMinTimestamp,
                                long lastBtcMaxTimestamp, long lastEthMaxTimestamp,
                                long lastBscMaxTimestamp, long lastTrxMaxTimestamp,
                                long enterCount) {
        final Wallet wallet = mWallet;
        // A null wallet, or one with neither public key, is reported through getWalletFail and
        // nothing is requested. The key check dereferences the wallet, so it must stay after the
        // null check, which short-circuits it.
        if (!isValidWallet(wallet)
                || !isValidPublicKey(wallet)) {
            return;
        }
        // Allows layers 0 through 5, so one start makes at most six requests.
        if (enterCount >= 6) {
            // max loop 6 layers
            return;
        }

        // On the first layer the caller's max-timestamp arguments are replaced by values read from
        // local storage. Deeper layers keep the values passed down, so every stop check compares
        // against the same baseline.
        if (enterCount == 0) {
            // enter first time, check coinSymbols
            List<Coin> coins = mCoinModel.getCoinsRawByWallet(wallet);
            for (Coin coin : coins) {
                if (!CoinType.isMainnetCoin(coin.getCoinType())) {
                    // not mainnet coin or no need check
                    continue;
                }
                // If a wallet holds several coins of the same type, the last one in list order
                // sets that chain's value.
                long walletCoinMaxTimestamp =
                        getWalletCoinMaxTimestamp(wallet.getId(), coin.getSymbol());
                if (coin.getCoinType() == CoinType.BTC) {
                    lastBtcMaxTimestamp = walletCoinMaxTimestamp;
                } else if (coin.getCoinType() == CoinType.ETH) {
                    lastEthMaxTimestamp = walletCoinMaxTimestamp;
                } else if (coin.getCoinType() == CoinType.BSC) {
                    lastBscMaxTimestamp = walletCoinMaxTimestamp;
                } else if (coin.getCoinType() == CoinType.TRX) {
                    lastTrxMaxTimestamp = walletCoinMaxTimestamp;
                }
            }
        }

        // These hashes, not the raw keys, are what the request carries to identify the wallet.
        final String xpb = EncryptUtils.encryptMD5ToString(wallet.getExtentedPublicKey());
        final String btcPbk = EncryptUtils.encryptMD5ToString(wallet.getBtcPublicKey());
        // Final copies are needed because the parameters may have been reassigned above, and the
        // lambda and subscriber must capture fixed values.
        final long finalLastBtcMaxTimestamp = lastBtcMaxTimestamp;
        final long finalLastEthMaxTimestamp = lastEthMaxTimestamp;
        final long finalLastBscMaxTimestamp = lastBscMaxTimestamp;
        final long finalLastTrxMaxTimestamp = lastTrxMaxTimestamp;
        // fromCallable defers the database reads until subscription and routes any exception from
        // them to onError.
        getCompositeDisposable().add(Observable.fromCallable(() -> {
            List<String> coinMaxTimestamps = new ArrayList<>();
            // With a symbol given, only that symbol is sent, with timestamp 0. Recursion always
            // passes null, so this applies to the first layer only.
            if (StringUtils.isEmpty(symbol)) {
                // no specific symbol
                List<Coin> coins = mCoinModel.getCoinsRawByWallet(wallet);
                for (Coin coin : coins) {
                    if (!CoinType.isMainnetCoin(coin.getCoinType())) {
                        // not mainnet coin or no need check
                        continue;
                    }
                    // Entries are symbol_timestamp strings. On the first layer each mainnet coin
                    // gets its stored maximum; for example, symbol X with stored max 1700 gives
                    // X_1700.
                    if (enterCount == 0) {
                        // first time enter : get all coin symbol max timestamp
                        long walletCoinMaxTimestamp =
                                getWalletCoinMaxTimestamp(wallet.getId(), coin.getSymbol());
                        coinMaxTimestamps.add(coin.getSymbol() + "_" + walletCoinMaxTimestamp);
                    } else {
                        // other time : get max timestamp by last layer
                        if (btcMinTimestamp > 0 && coin.getCoinType() == CoinType.BTC) {
                            // Later layers add an entry only for BTC, ETH, BSC or TRX coins whose
                            // previous page had data, using the minus-prefixed oldest timestamp.
                            // For example, an ETH coin with ethMinTimestamp 1650 gives its symbol
                            // followed by _-1650. Chains with a zero min timestamp are left out.
                            coinMaxTimestamps.add(coin.getSymbol() + "_-" + btcMinTimestamp);
                        }
                        if (ethMinTimestamp > 0 && coin.getCoinType() == CoinType.ETH) {
                            coinMaxTimestamps.add(coin.getSymbol() + "_-" + ethMinTimestamp);
                        }
                        if (bscMinTimestamp > 0
                                && coin.getCoinType() == CoinType.BSC) {
                            coinMaxTimestamps.add(coin.getSymbol() + "_-" + bscMinTimestamp);
                        }
                        if (trxMinTimestamp > 0 && coin.getCoinType() == CoinType.TRX) {
                            coinMaxTimestamps.add(coin.getSymbol() + "_-" + trxMinTimestamp);
                        }
                    }
                }
            } else {
                // specific symbol
                coinMaxTimestamps.add(symbol + "_0");
            }

            return new GetAllTxListRequest(xpb, btcPbk, 0, coinMaxTimestamps);
        }).concatMap(request -> getModelManager()
                .getAllTxList(request))
                .compose(applyScheduler())
                .subscribeWith(new BaseSubcriber<ApiResponse<GetAllTxListResponse>>() {
                    @Override
                    public void onNext(ApiResponse<GetAllTxListResponse> response) {
                        super.onNext(response);
                        // A true result from handleApiResponse stops processing of this response
                        // here.
                        if (handleApiResponse(response)) {
                            return;
                        }
                        GetAllTxListResponse body = response.getData();
                        if (body != null) {
                            // The page goes to the view before the recursion check, so the view
                            // gets one success callback per layer, each tagged with the wallet id
                            // and tmpVersion.
                            getMvpView().getTxRecordSuccess(body, wallet.getId(), wallet.getTmpVersion());

                            // Per-chain counts and oldest timestamps. Both stay zero when a
                            // chain's list is null or empty.
                            int btcTxNum = 0;
                            int bscTxNum = 0;
                            int ethTxNum = 0;
                            int trxTxNum = 0;
                            long btcDataMinTs = 0;
                            long bscDataMinTs = 0;
                            long ethDataMinTs = 0;
                            long trxDataMinTs = 0;

                            List<TxElement> btcTxList = body.getBTC();
                            List<EthTxBean> ethTxList = body.getETH();
                            List<EthTxBean> bscTxList = body.getBSC();
                            List<AtomTxBean> trxTxList = body.getTRX();

                            // Linear scan for the smallest timestamp; for example, 300, 120 and
                            // 250 give 120. The three loops below do the same for ETH, BSC and
                            // TRX.
                            if (btcTxList != null) {
                                for (TxElement btcTxBean : btcTxList) {
                                    if (btcDataMinTs == 0) {
                                        btcDataMinTs = btcTxBean.getTimestamp();
                                    } else if (btcTxBean.getTimestamp() < btcDataMinTs) {
                                        btcDataMinTs = btcTxBean.getTimestamp();
                                    }
                                }
                                btcTxNum = btcTxList.size();
                            }

                            if (ethTxList != null) {
                                for (EthTxBean ethTxBean : ethTxList) {
                                    if (ethDataMinTs == 0) {
                                        ethDataMinTs = ethTxBean.getTimestamp();
                                    } else if (ethTxBean.getTimestamp() < ethDataMinTs) {
                                        ethDataMinTs = ethTxBean.getTimestamp();
                                    }
                                }
                                ethTxNum = ethTxList.size();
                            }

                            if (bscTxList != null) {
                                for (EthTxBean bscTxBean : bscTxList) {
                                    if (bscDataMinTs == 0) {
                                        bscDataMinTs = bscTxBean.getTimestamp();
                                    } else if (bscTxBean.getTimestamp() < bscDataMinTs) {
                                        bscDataMinTs = bscTxBean.getTimestamp();
                                    }
                                }
                                bscTxNum = bscTxList.size();
                            }

                            if (trxTxList != null) {
                                for (AtomTxBean trxTxBean : trxTxList) {
                                    if (trxDataMinTs == 0) {
                                        trxDataMinTs = trxTxBean.getTimestamp();
                                    } else if (trxTxBean.getTimestamp() < trxDataMinTs) {
                                        trxDataMinTs = trxTxBean.getTimestamp();
                                    }
                                }
                                trxTxNum = trxTxList.size();
                            }

                            // Another layer is requested when any chain returned a full page whose
                            // oldest record is still at or after the stored newest timestamp, so
                            // unseen records may remain. For example, 1024 ETH records with oldest
                            // 1800 and stored max 1500 recurse with ethMinTimestamp 1800. If the
                            // oldest were 1400, the page already overlaps stored data and ETH
                            // stops. The next layer passes the same stored maxima and enterCount
                            // plus one.
                            if ((ethTxNum >= 1024 && ethDataMinTs >= finalLastEthMaxTimestamp)
                                    || (bscTxNum >= 1024 && bscDataMinTs >= finalLastBscMaxTimestamp)
                                    || (trxTxNum >= 1024 && trxDataMinTs >= finalLastTrxMaxTimestamp)
                                    || (btcTxNum >= 512 && btcDataMinTs >= finalLastBtcMaxTimestamp)) {
                                // a full page that has not reached the last known timestamp: fetch the next layer
                                requestTxRecord(wallet, null, btcDataMinTs,
                                        ethDataMinTs, bscDataMinTs, trxDataMinTs, finalLastBtcMaxTimestamp,
                                        finalLastEthMaxTimestamp, finalLastBscMaxTimestamp, finalLastTrxMaxTimestamp, enterCount + 1);
                            }
                        } else {
                            // A successful response that carries no data is reported as a fetch
                            // failure.
                            getMvpView().getTxRecordFail(wallet.getId());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // When the view has detached, the failure callback is skipped.
                        if (!isViewAttached()) {
                            return;
                        }
                        getMvpView().getTxRecordFail(wallet.getId());
                    }
                }));
    }

    /**
     * Returns the newest stored transaction timestamp for the wallet and coin, or 0 when the
     * symbol maps to no CoinType or to none of the handled families. The BTC-family lookup passes
     * the coin type, while the ETH and XRP lookups pass null. USDT reaches its own query only if
     * neither isBtcTx nor isEthTx matched it first.
     */
    private long getWalletCoinMaxTimestamp(long walletId, String coinSymbol) {
        long maxTs = 0;
        CoinType coinType = CoinType.getCoinTypeBySymbol(coinSymbol);
        if (coinType == null) {
            return 0;
        }
        if (coinType.isBtcTx()) {
            maxTs = mBtcModel.getMaxTxTimestampByWalletIdAndCoinType(walletId, coinType);
        } else if (coinType.isEthTx()) {
            maxTs = mEthModel.getMaxTxTimestampByWalletIdAndCoinType(walletId, null);
        } else if (CoinType.USDT.equals(coinType)) {
            maxTs = mBtcModel.getUsdtMaxTxTimestampByWalletId(walletId);
        } else if (coinType.isXrpTx()) {
            maxTs = mXrpModel.getMaxTxTimestampByWalletIdAndCoinType(walletId, null);
        }
        return maxTs;
    }

    /**
     * A null wallet is reported with a null id. The key check below reports the real wallet id
     * instead.
     */
    private boolean isValidWallet(Wallet wallet) {
        if (wallet == null) {
            getMvpView().getWalletFail(null);
            return false;
        }
        return true;
    }

    /**
     * Fails only when both the extended and the BTC public keys are empty; one present key is
     * enough to proceed.
     */
    private boolean isValidPublicKey(Wallet wallet) {
        if (StringUtils.isEmpty(wallet.getExtentedPublicKey())
                && StringUtils.isEmpty(wallet.getBtcPublicKey())) {
            getMvpView().getWalletFail(wallet.getId());
            return false;
        }
        return true;
    }
}
