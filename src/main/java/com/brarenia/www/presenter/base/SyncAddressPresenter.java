/*
 * Brings the stored receive and change addresses of a mnemonic wallet up to the address indexes
 * reported in a list of IndexBean entries, one coin type at a time. syncAddress makes two passes
 * over the list: the first counts pending jobs and hands that count to the view through
 * startSyncing, and the second starts each job. ETH and TRX derive a single address from the ETH
 * extended public key. The other coins derive runs of addresses in batches through a
 * UtxoCoinStrategy, store them as Address rows and update the shared CoinWallet object. Jobs
 * report back through the view's syncAddressSuccess, failed ones with a null coin symbol, and
 * syncAddressSkipped is sent when nothing is pending.
 */
package com.brarenia.www.presenter.base;

import com.brarenia.www.common.base.model.js.JsWrapperHelper;
import com.brarenia.www.common.base.presenter.ModelPresenter;
import com.brarenia.www.common.di.scope.PerActivity;
import com.brarenia.www.common.rx.BaseSubcriber;
import com.brarenia.www.common.rx.SchedulerProvider;
import com.brarenia.www.common.utils.ListUtils;
import com.brarenia.www.common.utils.StringUtils;
import com.brarenia.www.model.btc.BtcModel;
import com.brarenia.www.model.btc.db.entity.Address;
import com.brarenia.www.model.btc.network.entity.IndexBean;
import com.brarenia.www.model.coin.CoinModel;
import com.brarenia.www.model.coin.db.entity.Coin;
import com.brarenia.www.model.coin.db.entity.CoinWallet;
import com.brarenia.www.model.coin.utils.CoinType;
import com.brarenia.www.model.eth.EthModel;
import com.brarenia.www.model.eth.db.entity.EthWallet;
import com.brarenia.www.model.strategy.base.CoinStrategyManager;
import com.brarenia.www.model.strategy.base.utxo.UtxoCoinStrategy;
import com.brarenia.www.model.wallet.db.entity.Wallet;
import com.brarenia.www.model.xrp.XrpModel;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

/**
 * Presenter for the sync flow. The Btc model M stores the derived addresses, while the injected
 * CoinModel, EthModel and XrpModel supply coin wallets, ETH-key derivation and TRX address
 * conversion. The injected fields are assigned only after the constructor returns, so the
 * constructor must not use them.
 */
@PerActivity
public class SyncAddressPresenter<M extends BtcModel, V extends SyncAddressMvpView>
        extends ModelPresenter<M, V> implements SyncAddressMvpPresenter<M, V> {

    @Inject
    CoinModel mCoinModel;

    @Inject
    EthModel mEthModel;

    /**
     * Used only on the TRX path, to turn a derived hex address into its base58 form.
     */
    @Inject
    XrpModel mXrpModel;

    @Inject
    public SyncAddressPresenter(M model,
                                SchedulerProvider schedulerProvider,
                                CompositeDisposable compositeDisposable) {
        super(model, schedulerProvider, compositeDisposable);
    }

    private CoinModel getCoinModel() {
        return mCoinModel;
    }

    /**
     * Both passes apply the same filters and decisions, so the number of jobs started matches the
     * count given to startSyncing. For a UTXO coin one entry can add two to the count, because the
     * receive and change chains finish separately, while a single syncCoinAddress call starts both
     * chains.
     */
    @Override
    public void syncAddress(List<IndexBean> indexBeans, Wallet wallet, String coinSymbol, int actionType) {

        // A null or non-mnemonic wallet has no keys to derive from, so the view is told the sync
        // was skipped.
        if (null == wallet || !getApp().isMnemonicWallet(wallet)) {
            getMvpView().syncAddressSkipped(wallet, coinSymbol, actionType);
            return;
        }

        int needSyncCount = 0;
        if (ListUtils.isNotEmpty(indexBeans)) {
            CoinWallet coinWallet;
            long lastCoinAddressIndex;
            long lastCoinChangeAddressIndex;
            long coinAddressIndex;
            long coinChangeAddressIndex;
            CoinType coinType;
            for (IndexBean indexBean : indexBeans) {
                coinType = CoinType.getCoinTypeBySymbol(indexBean.getCoinType());
                // Entries whose coin type needs no address sync, or whose index is negative, are
                // neither counted nor started.
                if (!CoinType.needSyncAddress(coinType) || indexBean.getIndexNo() < 0) {
                    continue;
                }

                coinWallet = getCoinWallet(wallet, coinType);
                lastCoinAddressIndex = coinWallet.getLastAddressIndex();
                lastCoinChangeAddressIndex = coinWallet.getLastChangeAddressIndex();
                // Only UTXO-style coins track a last address string. An empty one resets the last
                // index to -1, so index 0 still counts as pending and derivation starts from 0.
                if (coinType != CoinType.ETH && coinType != CoinType.TRX) {
                    // the coin address is empty, make sure sync successfully.
                    if (StringUtils.isEmpty(coinWallet.getLastAddress())) {
                        lastCoinAddressIndex = -1;
                    }

                    if (StringUtils.isEmpty(coinWallet.getLastChangeAddress())) {
                        lastCoinChangeAddressIndex = -1;
                    }
                }
                // Cap the address index.
                coinAddressIndex = indexBean.getIndexNo() > 100000L ?
                        100000L : indexBean.getIndexNo();
                // Cap the change address index.
                coinChangeAddressIndex = indexBean.getChangeIndexNo() > 100000L ?
                        100000L : indexBean.getChangeIndexNo();

                // The indexes were clamped just above, so an entry reporting 250000 syncs only up
                // to 100000. ETH and TRX count a job whenever the stored index differs, in either
                // direction. UTXO coins count a job only when the reported index is ahead.
                if (coinType == CoinType.ETH) {
                    // skip when the eth public key is empty.
                    if (!StringUtils.isEmpty(coinWallet.getExtentedPublicKey())
                            && lastCoinAddressIndex != coinAddressIndex) {
                        needSyncCount++;
                    }
                } else if (coinType == CoinType.TRX) {
                    if (lastCoinAddressIndex != coinAddressIndex) {
                        needSyncCount++;
                    }
                } else {
                    // skip when a public key is empty; address and change address count separately.
                    if (!StringUtils.isEmpty(coinWallet.getExtentedPublicKey()) &&
                            !StringUtils.isEmpty(coinWallet.getChangePublicKey())) {
                        // Example: a last receive index of 4 with a reported 10 counts one job,
                        // while a reported change index of 3 against a last of 5 adds nothing.
                        if (lastCoinAddressIndex < coinAddressIndex) {
                            needSyncCount++;
                        }
                        if (lastCoinChangeAddressIndex < coinChangeAddressIndex) {
                            needSyncCount++;
                        }
                    }

                }

            }
            // The view learns the total before any job starts, because jobs finish asynchronously
            // and each one reports back on its own.
            if (needSyncCount > 0) {
                getMvpView().startSyncing(wallet, needSyncCount);

                // The second pass re-reads each coin wallet and repeats the counting pass's checks
                // before starting the matching job.
                for (IndexBean indexBean : indexBeans) {
                    coinType = CoinType.getCoinTypeBySymbol(indexBean.getCoinType());
                    if (!CoinType.needSyncAddress(coinType) || indexBean.getIndexNo() < 0) {
                        continue;
                    }

                    coinWallet = getCoinWallet(wallet, coinType);

                    lastCoinAddressIndex = coinWallet.getLastAddressIndex();
                    lastCoinChangeAddressIndex = coinWallet.getLastChangeAddressIndex();
                    if (coinType != CoinType.ETH && coinType != CoinType.TRX) {
                        // the coin address is empty, make sure sync successfully.
                        if (StringUtils.isEmpty(coinWallet.getLastAddress())) {
                            lastCoinAddressIndex = -1;
                        }

                        if (StringUtils.isEmpty(coinWallet.getLastChangeAddress())) {
                            lastCoinChangeAddressIndex = -1;
                        }
                    }
                    // Cap the address index.
                    coinAddressIndex = indexBean.getIndexNo() > 100000L ?
                            100000L : indexBean.getIndexNo();
                    // Cap the change address index.
                    coinChangeAddressIndex = indexBean.getChangeIndexNo() > 100000L ?
                            100000L : indexBean.getChangeIndexNo();


                    // An ETH wallet with no extended public key has nothing to derive from, so it
                    // was not counted and is not started.
                    if (coinType == CoinType.ETH) {
                        // skip when the eth public key is empty.
                        if (StringUtils.isEmpty(coinWallet.getExtentedPublicKey())) {
                            continue;
                        } else if (lastCoinAddressIndex != coinAddressIndex) {
                            syncETHAddress(wallet, coinAddressIndex, coinSymbol, actionType);
                        }
                    } else if (coinType == CoinType.TRX) {
                        if (lastCoinAddressIndex != coinAddressIndex) {
                            syncTRXAddress(wallet, coinAddressIndex, coinSymbol, actionType);
                        }
                    } else {
                        // skip when a public key is empty.
                        if (StringUtils.isEmpty(coinWallet.getExtentedPublicKey()) ||
                                StringUtils.isEmpty(coinWallet.getChangePublicKey())) {
                            continue;
                        } else if (lastCoinAddressIndex < coinAddressIndex
                                || lastCoinChangeAddressIndex < coinChangeAddressIndex) {
                            // One call covers both chains. syncCoinAddress checks each chain again
                            // and starts a separate batch run for each chain that is behind.
                            syncCoinAddress(wallet, coinType, coinAddressIndex, coinChangeAddressIndex,
                                    coinSymbol, actionType);
                        }
                    }
                }

            }
        }


        // Also reached when the list is null or empty, since the count stays at zero.
        if (0 == needSyncCount) {
            getMvpView().syncAddressSkipped(wallet, coinSymbol, actionType);
        }
    }

    /**
     * Derives the public key and address at the given index from the stored ETH extended public
     * key, then saves both with the index on the EthWallet row. A missing EthWallet row fails the
     * job at once.
     */
    private void syncETHAddress(Wallet wallet, long coinAddressIndex, String coinSymbol, int actionType) {
        EthWallet ethWallet = mEthModel.getEthWalletRawByWalletId(wallet.getId());
        if (null == ethWallet) {
            syncAddressFail(wallet, CoinType.ETH, false, actionType);
            return;
        }

        mEthModel.extPubKeyToPubAddr(ethWallet.getExtPubKey(), coinAddressIndex, (tag, result) -> {
            // Results that arrive after the view detaches are dropped without reporting the job.
            if (!isViewAttached()) {
                return;
            }

            // The result needs status 0 and at least two data entries, with the public key at
            // index 0 and the address at index 1.
            if (result == null || result.status != 0
                    || result.getData() == null || result.getData().length < 2) {

                if (result != null) {
                    result.getMessage();
                }
                syncAddressFail(wallet, CoinType.ETH, false, actionType);
            } else {
                String[] ret = result.getData();
                String publicKey = ret[0];
                String address = ret[1];

                ethWallet.setPublicKey(publicKey);
                ethWallet.setAddress(address);
                ethWallet.setIndexNo(coinAddressIndex);

                mEthModel.updateEthWalletRaw(ethWallet);
                syncAddressSuccess(wallet, coinSymbol, actionType);
            }
        });


    }

    /**
     * TRX derives from the ETH extended public key but stores its result on the TRX CoinWallet.
     * The pubAddress and publicKey fields hold the current values, and lastAddressIndex holds the
     * current index.
     */
    private void syncTRXAddress(Wallet wallet, long coinAddressIndex, String coinSymbol, int actionType) {
        EthWallet ethWallet = mEthModel.getEthWalletRawByWalletId(wallet.getId());
        if (null == ethWallet) {
            syncAddressFail(wallet, CoinType.TRX, false, actionType);
            return;
        }
        CoinWallet coinWallet = getCoinWallet(wallet, CoinType.TRX);

        // A coin wallet without an id has no stored row to update, so the job fails.
        if (null == coinWallet || null == coinWallet.getId()) {
            syncAddressFail(wallet, CoinType.TRX, false, actionType);
            return;
        }

        // for old wallet fixes.
        if (coinWallet.getLastAddressIndex() == 0
                && StringUtils.isEmpty(coinWallet.getLastAddress())) {
            coinWallet.setLastAddress(coinWallet.getPubAddress());
            coinWallet.setLastChangeAddress(coinWallet.getPublicKey());
        }

        // Index 0 is restored from those saved fields instead of being derived. If either field is
        // empty, the job fails.
        if (coinAddressIndex == 0) {
            if (StringUtils.isEmpty(coinWallet.getLastAddress())
                    || StringUtils.isEmpty(coinWallet.getLastChangeAddress())) {
                syncAddressFail(wallet, CoinType.TRX, false, actionType);
                return;
            }

            coinWallet.setLastAddressIndex(coinAddressIndex);
            coinWallet.setPubAddress(coinWallet.getLastAddress());
            coinWallet.setPublicKey(coinWallet.getLastChangeAddress());
            mCoinModel.updateCoinWalletRaw(coinWallet);
            syncAddressSuccess(wallet, coinSymbol, actionType);

        } else {
            // Any index other than 0 takes two asynchronous steps, derivation and then base58
            // conversion, and each step can fail the job on its own.
            mEthModel.extPubKeyToPubAddr(ethWallet.getExtPubKey(), coinAddressIndex, (tag, result) -> {
                if (!isViewAttached()) {
                    return;
                }
                if (result == null || result.status != 0
                        || result.getData() == null || result.getData().length < 2) {

                    syncAddressFail(wallet, CoinType.TRX, false, actionType);

                } else {
                    String[] ret = result.getData();
                    String publicKey = ret[0];
                    String address = ret[1];

                    // The derived hex address is lowercased and then converted. The conversion
                    // result again needs two entries, the public key first and the address second.
                    mXrpModel.getTrxBase58AddrFromHex(address.toLowerCase(), (s, res) -> {
                        if (res == null || res.status != 0
                                || res.getData() == null || res.getData().length < 2) {

                            syncAddressFail(wallet, CoinType.TRX, false, actionType);

                        } else {
                            String[] addr = res.getData();
                            String trxPublickey = addr[0];
                            String trxTokenAddress = addr[1];

                            coinWallet.setLastAddressIndex(coinAddressIndex);
                            coinWallet.setPubAddress(trxTokenAddress);
                            coinWallet.setPublicKey(trxPublickey);
                            mCoinModel.updateCoinWalletRaw(coinWallet);
                            syncAddressSuccess(wallet, coinSymbol, actionType);
                        }
                    });
                }
            });
        }

    }

    /**
     * Looks up the Coin record for the type and asks that coin's strategy for this wallet's
     * CoinWallet.
     */
    private CoinWallet getCoinWallet(Wallet wallet, CoinType coinType) {
        return CoinStrategyManager.of(mCoinModel.getCoinRawByType(coinType))
                .getCoinWallet(wallet);
    }

    /**
     * generate address by last address index.
     */
    private void syncCoinAddress(Wallet wallet, CoinType coinType,
                                 long coinAddressIndex, long coinChangeAddressIndex,
                                 String coinSymbol, int actionType) {

        // Only coin types other than ETH and TRX reach this method, and the cast requires their
        // strategy to be a UtxoCoinStrategy.
        final UtxoCoinStrategy coinStrategy
                = (UtxoCoinStrategy) CoinStrategyManager.of(coinType);

        // Observable.just reads the coin wallet here, before scheduling. That one object is then
        // passed on and modified by every batch of both chains.
        Observable<CoinWallet> observable = Observable.just(coinStrategy.getCoinWallet(wallet));
        getCompositeDisposable().add(observable.compose(applyScheduler())
                .subscribeWith(new BaseSubcriber<CoinWallet>() {
                    @Override
                    public void onNext(CoinWallet coinWallet) {
                        super.onNext(coinWallet);
                        // If the view has detached, the job is reported finished through
                        // syncAddressBypass without deriving anything.
                        if (!isViewAttached()) {
                            syncAddressBypass(wallet, coinType, actionType);
                            return;
                        }

                        long lastCoinAddressIndex = coinWallet.getLastAddressIndex();
                        long lastCoinChangeAddressIndex = coinWallet.getLastChangeAddressIndex();
                        // the coin address is empty, make sure sync successfully.
                        if (StringUtils.isEmpty(coinWallet.getLastAddress())) {
                            lastCoinAddressIndex = -1;
                        }

                        if (StringUtils.isEmpty(coinWallet.getLastChangeAddress())) {
                            lastCoinChangeAddressIndex = -1;
                        }

                        // Each chain runs only if it is behind. With a last receive index of -1
                        // and a target of 2500, receive derivation starts at 0. With a last change
                        // index of 30 and a target of 30, the change chain is left alone.
                        if (coinAddressIndex > lastCoinAddressIndex) {
                            getContinuousAddress(lastCoinAddressIndex + 1, coinAddressIndex,
                                    wallet, coinWallet, coinType, coinSymbol, false, actionType);
                        }

                        if (coinChangeAddressIndex > lastCoinChangeAddressIndex) {
                            getContinuousAddress(lastCoinChangeAddressIndex + 1, coinChangeAddressIndex,
                                    wallet, coinWallet, coinType, coinSymbol, true, actionType);
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (!isViewAttached()) {
                            return;
                        }
                        syncAddressBypass(wallet, coinType, actionType);
                    }
                }));
    }

    /**
     * Starts the first batch of one chain, covering startIndex up to at most startIndex + 1000,
     * with both ends included. Example: start 0 and end 2500 requests indexes 0 to 1000, which is
     * 1001 addresses; updateAddressIndex then requests 1001 to 2000 and 2001 to 2500.
     */
    private void getContinuousAddress(long startIndex, long endIndex,
                                      Wallet wallet, CoinWallet coinWallet, CoinType coinType,
                                      String coinSymbol, boolean isChange, int actionType) {
        String extenedPublicKey = isChange ? coinWallet.getChangePublicKey()
                : coinWallet.getExtentedPublicKey();

        // fetch at most 1000 addresses past the start index per batch.
        long currentEndIndex = startIndex + 1000L;
        // A short range is requested in one batch: start 5 and end 40 asks for 5 through 40.
        if (currentEndIndex > endIndex) {
            currentEndIndex = endIndex;
        }

        final UtxoCoinStrategy coinStrategy
                = (UtxoCoinStrategy) CoinStrategyManager.of(coinType);

        coinStrategy.getContinuousAddrFromXpubkey(extenedPublicKey, startIndex, currentEndIndex,
                getContinuousAddressCallback(startIndex, currentEndIndex,
                        endIndex, wallet, coinWallet, coinType, coinSymbol, isChange, actionType));

    }

    /**
     * Builds the callback for one batch. It checks that exactly currentEndIndex - startIndex + 1
     * addresses came back and that the last one is non-empty. It then records that address and
     * currentEndIndex on the in-memory coin wallet and passes the batch to updateAddressIndex,
     * which saves it and decides whether another batch is needed.
     */
    private JsWrapperHelper.Callback getContinuousAddressCallback(long startIndex, long currentEndIndex,
                                                                  long maxEndIndex, Wallet wallet,
                                                                  CoinWallet coinWallet, CoinType coinType, String coinSymbol,
                                                                  boolean isChange, int actionType) {
        return (s, result) -> {
            if (!isViewAttached()) {
                return;
            }

            if (result == null || result.status != 0) {
                syncAddressFail(wallet, coinType, isChange, actionType);

                return;
            }

            String[] addresses = result.getData();
            // For indexes 1001 through 2000, exactly 1000 entries are expected. Any other length
            // fails the job, so the index arithmetic in updateAddressIndex can rely on the count.
            if (addresses == null
                    || (currentEndIndex - startIndex + 1) != addresses.length) {
                syncAddressFail(wallet, coinType, isChange, actionType);
                return;
            }

            String lastAddress = addresses[addresses.length - 1];

            if (StringUtils.isEmpty(lastAddress)) {
                syncAddressFail(wallet, coinType, isChange, actionType);
                return;
            }
            // The change flag picks which last-address pair moves forward. The other chain's
            // fields are left as they are, since both chains share this coin wallet object.
            if (isChange) {
                coinWallet.setLastChangeAddress(lastAddress);
                coinWallet.setLastChangeAddressIndex(currentEndIndex);
            } else {
                coinWallet.setLastAddress(lastAddress);
                coinWallet.setLastAddressIndex(currentEndIndex);
            }
            updateAddressIndex(wallet, coinWallet, coinType, addresses,
                    isChange ? coinWallet.getLastChangeAddressIndex() : coinWallet.getLastAddressIndex(),
                    maxEndIndex, coinSymbol, isChange, actionType);

        };
    }

    /**
     * Builds one Address row per derived string inside fromCallable, so the work runs on the
     * scheduler chosen by applyScheduler. It then inserts the rows and saves the coin wallet
     * through the Btc model. On success it either reports the chain finished or requests the next
     * batch.
     */
    private void updateAddressIndex(Wallet wallet, CoinWallet coinWallet, CoinType coinType,
                                    String[] addresses, long endIndex,
                                    long maxEndIndex, String coinSymbol, boolean isChange, int actionType) {

        Observable<Boolean> observable = Observable.fromCallable(() -> {
            Coin coin = getCoinModel().getCoinRawByType(coinType);
            List<Address> addressList = new ArrayList<>();
            Address address;
            long index;
            for (int i = 0; i < addresses.length; i++) {
                // Indexes are counted back from endIndex. With endIndex 2000 and 1000 addresses, i
                // = 0 maps to 1001 and i = 999 maps to 2000.
                index = endIndex - (addresses.length - 1) + i;
                address = new Address(
                        null, addresses[i], wallet.getId(), index, coin.getSymbol(),
                        new Date(), 0L, isChange, false, coin.getId());

                addressList.add(address);
            }
            return addressList;
        }).flatMap(addressList -> ((BtcModel) getModelManager()).
                insertAddressListAndUpdatCoinWallet(addressList, wallet, coinWallet));
        getCompositeDisposable().add(observable.compose(applyScheduler())
                .subscribeWith(new BaseSubcriber<Boolean>() {
                    @Override
                    public void onNext(Boolean isSuccess) {
                        super.onNext(isSuccess);
                        if (!isViewAttached()) {
                            return;
                        }

                        // Once endIndex reaches the capped target, the chain is done. Otherwise
                        // the next batch starts at endIndex + 1.
                        if (maxEndIndex <= endIndex) {
                            syncAddressSuccess(wallet, coinSymbol, actionType);
                        } else {
                            // fetch more addresses.
                            long currlastAddressIndex = 0;
                            long addrCount = 1000L;
                            // Each later batch ends at most 1000 past endIndex. Example: endIndex
                            // 2000 with a target of 2500 requests 2001 through 2500.
                            if (endIndex + addrCount <= maxEndIndex) {
                                currlastAddressIndex = endIndex + addrCount;
                            } else {
                                currlastAddressIndex = maxEndIndex;
                            }

                            String extenedPublicKey = isChange ? coinWallet.getChangePublicKey() :
                                    coinWallet.getExtentedPublicKey();

                            final UtxoCoinStrategy coinStrategy
                                    = (UtxoCoinStrategy) CoinStrategyManager.of(coinType);

                            coinStrategy.getContinuousAddrFromXpubkey(
                                    extenedPublicKey, endIndex + 1, currlastAddressIndex,
                                    getContinuousAddressCallback(endIndex + 1, currlastAddressIndex,
                                            maxEndIndex, wallet, coinWallet, coinType,
                                            coinSymbol, isChange, actionType));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed insert or update ends this chain through syncAddressFail, and
                        // no further batch is requested.
                        super.onError(e);
                        syncAddressFail(wallet, coinType, isChange, actionType);
                    }
                }));
    }


    /**
     * Reports the job as finished with a null coin symbol. The coin type is not passed on to the
     * view.
     */
    private void syncAddressBypass(Wallet wallet, CoinType coinType, int actionType) {

        syncAddressSuccess(wallet, null, actionType);

    }

    /**
     * Failures reach the view the same way as successes, through syncAddressSuccess with a null
     * coin symbol. The coin type and change flag are not passed on.
     */
    private void syncAddressFail(Wallet wallet, CoinType coinType, boolean isChange, int actionType) {

        syncAddressSuccess(wallet, null, actionType);

    }

    /**
     * Every job outcome, success or failure, reaches the view through this call.
     */
    private void syncAddressSuccess(Wallet wallet, String coinSymbol, int actionType) {

        getMvpView().syncAddressSuccess(wallet, coinSymbol, actionType);
    }


}
