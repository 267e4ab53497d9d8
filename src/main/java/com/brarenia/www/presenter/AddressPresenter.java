package com.brarenia.www.presenter;

import com.androidnetworking.error.ANError;
import com.brarenia.www.app.AppConstants;
import com.brarenia.www.app.BrareniaApp;
import com.brarenia.www.common.base.model.js.JsWrapperHelper;
import com.brarenia.www.common.base.model.network.api.ApiResponse;
import com.brarenia.www.common.rx.BaseSubcriber;
import com.brarenia.www.common.rx.SchedulerProvider;
import com.brarenia.www.common.utils.StringUtils;
import com.brarenia.www.model.btc.BtcModel;
import com.brarenia.www.model.btc.db.entity.Address;
import com.brarenia.www.model.btc.network.entity.IndexBean;
import com.brarenia.www.model.btc.network.entity.RefreshAddressRequest;
import com.brarenia.www.model.coin.CoinModel;
import com.brarenia.www.model.coin.db.entity.Coin;
import com.brarenia.www.model.coin.db.entity.CoinWallet;
import com.brarenia.www.model.coin.utils.CoinType;
import com.brarenia.www.model.crypto.EncryptUtils;
import com.brarenia.www.model.eth.EthModel;
import com.brarenia.www.model.eth.db.entity.EthWallet;
import com.brarenia.www.model.strategy.base.CoinStrategy;
import com.brarenia.www.model.strategy.base.CoinStrategyManager;
import com.brarenia.www.model.strategy.base.account.AccountCoinStrategy;
import com.brarenia.www.model.strategy.base.presenter.CoinStrategyPresenter;
import com.brarenia.www.model.strategy.base.utxo.UtxoCoinStrategy;
import com.brarenia.www.model.strategy.usdt.UsdtStrategy;
import com.brarenia.www.model.wallet.WalletModel;
import com.brarenia.www.model.wallet.db.entity.Wallet;
import com.brarenia.www.ui.wallet.manage.SegWitOptionPresenter;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ThreadLocalRandom;

import javax.inject.Inject;

/**
 * Generic over model and view so narrower types can be bound. The injected models below are used
 * beside the constructor-supplied model that getModelManager returns.
 */
public class AddressPresenter<M extends CoinModel, V extends AddressMvpView>
        extends CoinStrategyPresenter<M, V>
        implements AddressMvpPresenter<M, V> {

    /**
     * Reads and writes Address rows, looks them up by wallet, coin, index and chain, and sends
     * refresh requests to the server.
     */
    @Inject
    BtcModel mBtcModel;
    /**
     * Used only by updateCoinWallet, to store the last address on a Wallet.
     */
    @Inject
    WalletModel mWalletModel;
    /**
     * Used to fetch raw Coin rows for the SegWit strategies and to read a wallet's SegWit setting.
     */
    @Inject
    CoinModel mCoinModel;
    /**
     * Supplies the per-wallet EthWallet record that holds the alternative addresses and their
     * status flags, and converts ETH-style addresses to checksum form.
     */
    @Inject
    EthModel mEthModel;

    /**
     * Model, scheduler and disposable container go to the base presenter; the fields above are
     * filled by field injection after construction.
     */
    @Inject
    public AddressPresenter(M model, SchedulerProvider schedulerProvider,
                            CompositeDisposable compositeDisposable) {
        super(model, schedulerProvider, compositeDisposable);
    }

    private WalletModel getWalletModel() {
        return mWalletModel;
    }

    public BtcModel getBtcModel() {
        return mBtcModel;
    }

    /**
     * For BTC, the wallet's SegWit setting swaps in a different strategy: "p2shp2wpkh" selects the
     * BTC_SW_P strategy, "p2wpkh" selects BTC_SW_D, and any other value keeps mCoinStrategy. Every
     * other coin uses mCoinStrategy. Callers invoke this repeatedly rather than caching it, so
     * each call queries both coins again and rebuilds both strategies.
     */
    @Override
    public CoinStrategy getCoinStrategy() {

        CoinStrategy strategy = null;
        if (mCoinStrategy.getCoin().getCoinType() == CoinType.BTC) {
            Coin coinSwD = mCoinModel.getCoinRawByType(CoinType.BTC_SW_D);
            Coin coinSwP = mCoinModel.getCoinRawByType(CoinType.BTC_SW_P);

            CoinStrategy strategySwD = CoinStrategyManager.of(coinSwD);
            CoinStrategy strategySwP = CoinStrategyManager.of(coinSwP);

            Wallet wallet = getWallet();
            String segWitType = SegWitOptionPresenter.getSegWitTypeByWallet(mCoinModel, wallet);

            if ("p2shp2wpkh".equals(segWitType)) {
                strategy = strategySwP;
            } else if ("p2wpkh".equals(segWitType)) {
                strategy = strategySwD;
            } else {
                strategy = mCoinStrategy;
            }
        } else {
            strategy = mCoinStrategy;
        }

        return strategy;
    }


    /**
     * Every address chain starts here. The CoinWallet comes from the strategy picked by
     * getCoinStrategy, so a SegWit BTC wallet resolves its nested SegWit coin wallet. A null
     * CoinWallet becomes an error, so subscribers take their onError branch instead of receiving
     * an item.
     */
    @Override
    public Observable<CoinWallet> getCoinWalletObservable(Wallet wallet) {
        CoinWallet coinWallet = getCoinStrategy().getAddressCoinWallet(wallet);

        if (coinWallet == null) {
            return Observable.error(new NullPointerException("CoinWallet is null"));

        } else {
            return Observable.just(coinWallet);
        }
    }

    /**
     * Emits the address coin of the current strategy. updateCoinWallet uses it to decide whether
     * to store the address on the Wallet or on the CoinWallet.
     */
    @Override
    public Observable<Coin> getCoinByTypeObservable() {
        return Observable.just(getCoinStrategy().getAddressCoin());
    }

    /**
     * This symbol is the key into the server's refresh response map and the coin field written on
     * new Address rows, so both sides depend on it matching.
     */
    @Override
    public String getCoinSymbol() {
        return getCoinStrategy().getAddressCoinSymbol();
    }

    /**
     * Picks the address to show on the receive screen. Mnemonic wallets with a UTXO strategy
     * prefer the BTC alternative address, then USDT's SegWit or index-0 address, then the cached
     * last address or a derived one. The remaining wallets and strategies use the USDT SegWit
     * address, a checksummed ETH/BSC alternative address, a TRX alternative address, and finally
     * the CoinWallet's public address. Every result arrives through loadAddressSuccess or
     * loadAddressFail.
     */
    @Override
    public void loadAddressGeneral() {
        // Both guards return without calling the view back.
        if (!isValidWallet()) return;
        if (!isValidCoinStrategy()) return;
        // Captured once, so the asynchronous callbacks below use the same wallet even if the view
        // changes its selection.
        Wallet wallet = getMvpView().getWallet();
        getCompositeDisposable().add(getCoinWalletObservable(wallet)
                .compose(applyScheduler())
                .subscribeWith(new BaseSubcriber<CoinWallet>() {
                    @Override
                    public void onNext(CoinWallet coinWallet) {
                        super.onNext(coinWallet);
                        if (!isViewAttached()) {
                            return;
                        }
                        // isValidPublicKey has already called getWalletFail, so returning here is
                        // enough.
                        if (!isValidPublicKey(coinWallet)) {
                            return;
                        }
                        // Mnemonic wallets on a UTXO chain are served from the derived receive
                        // chain.
                        if (getApp().isMnemonicWallet(wallet) && getCoinStrategy() instanceof UtxoCoinStrategy) {
                            if (getCoinStrategy().getCoin().getCoinType() == CoinType.BTC) {
                                EthWallet ethWallet = mEthModel.getEthWalletRawByWalletId(wallet.getId());
                                // A positive BTC status on the wallet's EthWallet makes its
                                // alternative BTC address take priority over any derived one.
                                if (ethWallet != null && ethWallet.getCaStatusBTC() > 0) {
                                    getMvpView().loadAddressSuccess(ethWallet.getCaAddressBTC());
                                    return;
                                }
                            }
                            if (getCoinStrategy() instanceof UsdtStrategy) {
                                String segWitType = SegWitOptionPresenter.getSegWitTypeByWallet(mCoinModel, wallet);
                                // USDT on a mnemonic wallet always uses index 0 of the receive
                                // chain. With isNewAddress true, the result is reported through
                                // the load callbacks.
                                if (segWitType.equals("p2shp2wpkh")) {
                                    getP2shP2wpkhUSDTAddress(wallet, false);
                                } else {
                                    getAddressByIndex(wallet, 0, true, false, false);
                                }

                            } else {
                                // A cached last address skips both the database lookup and
                                // derivation.
                                String address = coinWallet.getLastAddress();
                                if (StringUtils.isNotEmpty(address)) {
                                    getMvpView().loadAddressSuccess(address);
                                    return;
                                }
                                // Looks up the stored row at the last index and derives it from
                                // the xpub only when no row exists.
                                getAddressByIndex(wallet, coinWallet.getLastAddressIndex(), true, false, false);
                            }
                        } else {
                            // Non-mnemonic wallets, and mnemonic wallets whose strategy is not
                            // UTXO, use the single public address or an alternative address.
                            if (getCoinStrategy() instanceof UsdtStrategy) {
                                String segWitType = SegWitOptionPresenter.getSegWitTypeByWallet(mCoinModel, wallet);
                                if (segWitType.equals("p2shp2wpkh")) {
                                    getP2shP2wpkhUSDTAddress(wallet, false);
                                    return;
                                }
                                // Reached for USDT when the SegWit type is not "p2shp2wpkh". An
                                // empty public address falls through to loadAddressFail at the
                                // bottom.
                                String address = coinWallet.getPubAddress();
                                if (StringUtils.isNotEmpty(address)) {
                                    getMvpView().loadAddressSuccess(address);
                                    return;
                                }
                            } else {

                                // Stays null unless an ETH/ERC20 or BSC/BSC20 wallet has a
                                // positive status for that chain on its EthWallet.
                                String address = null;
                                if (getCoinStrategy().getCoin().getCoinType() == CoinType.ETH
                                        || getCoinStrategy().getCoin().getCoinType() == CoinType.ERC20) {

                                    EthWallet ethWallet = mEthModel.getEthWalletRawByWalletId(wallet.getId());
                                    if (ethWallet.getCaStatusETH() > 0) {
                                        address = ethWallet.getCaAddressETH();
                                    }
                                } else if (getCoinStrategy().getCoin().getCoinType() == CoinType.BSC
                                        || getCoinStrategy().getCoin().getCoinType() == CoinType.BSC20) {
                                    EthWallet ethWallet = mEthModel.getEthWalletRawByWalletId(wallet.getId());
                                    if (ethWallet.getCaStatusBSC() > 0) {
                                        address = ethWallet.getCaAddressBSC();
                                    }
                                }
                                if (StringUtils.isNotEmpty(address)) {
                                    // The checksum conversion is asynchronous. The outer onNext
                                    // returns right after starting it, and the view is updated
                                    // later from this callback, which rechecks attachment because
                                    // the screen may have closed in the meantime.
                                    mEthModel.toChecksumAddress(address, (coin1, result) -> {
                                        if (!isViewAttached()) {
                                            return;
                                        }
                                        if (result == null) {
                                            getMvpView().loadAddressFail(null);
                                            return;
                                        }
                                        if (result.status != 0) {
                                            getMvpView().loadAddressFail(null);
                                            return;
                                        }

                                        String[] jsReturnResults = result.getData();
                                        // Both a missing array and an empty one count as failure,
                                        // and only element 0 is used.
                                        if (jsReturnResults == null || jsReturnResults.length == 0) {
                                            getMvpView().loadAddressFail(null);
                                            return;
                                        }

                                        String checksumAddress = jsReturnResults[0];
                                        if (StringUtils.isEmpty(checksumAddress)) {
                                            getMvpView().loadAddressFail(null);
                                            return;
                                        }
                                        getMvpView().loadAddressSuccess(checksumAddress);
                                    });
                                    return;
                                }

                                // TRX-family alternative addresses are shown as stored, with no
                                // checksum step.
                                if (getCoinStrategy().getCoin().getCoinType() == CoinType.TRX
                                        || getCoinStrategy().getCoin().getCoinType() == CoinType.TRC20) {
                                    EthWallet ethWallet = mEthModel.getEthWalletRawByWalletId(wallet.getId());
                                    if (ethWallet.getCaStatusTRX() > 0) {
                                        getMvpView().loadAddressSuccess(ethWallet.getCaAddressTRX());
                                        return;
                                    }
                                }

                                // Also reached when an ETH/BSC or TRX status is not positive, so
                                // those wallets end on their own public address.
                                address = coinWallet.getPubAddress();
                                if (StringUtils.isNotEmpty(address)) {
                                    getMvpView().loadAddressSuccess(address);
                                    return;
                                }
                            }

                            // Reached only when the USDT or generic public address is empty.
                            getMvpView().loadAddressFail(null);
                        }
                    }

                    // Also receives the "CoinWallet is null" error from getCoinWalletObservable,
                    // which is reported as no address.
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (!isViewAttached()) {
                            return;
                        }
                        // update view, show no address
                        getMvpView().loadAddressFail(null);
                    }
                }));
    }

    /**
     * Derives a single-key address. A UTXO strategy works from the CoinWallet's plain public key;
     * an account strategy loads its address from the wallet. Both share one callback that saves
     * and shows the result, and any other strategy type does nothing.
     */
    private void loadAddressByPublicKey(Wallet wallet, CoinWallet coinWallet) {
        if (!isValidPublicKey(coinWallet)) {
            return;
        }
        if (getCoinStrategy() instanceof UtxoCoinStrategy) {
            ((UtxoCoinStrategy) getCoinStrategy())
                    .getAddrFromPubKey(coinWallet.getPublicKey(), getAddrFromPubKeyCallback(wallet, coinWallet));
        } else if (getCoinStrategy() instanceof AccountCoinStrategy) {
            getCoinStrategy()
                    .loadAddress(wallet, getAddrFromPubKeyCallback(wallet, coinWallet));
        }
    }

    /**
     * On success the address is set as the CoinWallet's public address and saved through
     * updateCoinWallet. The view is told at once, without waiting for the save to finish. A null
     * result, non-zero status, missing data or empty first element each produce loadAddressFail.
     */
    protected JsWrapperHelper.Callback getAddrFromPubKeyCallback(
            Wallet wallet, CoinWallet coinWallet) {
        return (coin, result) -> {
            if (!isViewAttached()) {
                return;
            }

            if (result == null) {
                getMvpView().loadAddressFail(null);
            } else {
                if (result.status != 0) {
                    getMvpView().loadAddressFail(null);
                } else {
                    String[] jsReturnResults = result.getData();
                    if (jsReturnResults == null) {
                        getMvpView().loadAddressFail(null);
                        return;
                    }

                    String address = jsReturnResults[0];
                    if (StringUtils.isEmpty(address)) {
                        getMvpView().loadAddressFail(null);
                        return;
                    }

                    coinWallet.setPubAddress(address);
                    updateCoinWallet(wallet, coinWallet);
                    getMvpView().loadAddressSuccess(address);
                }
            }
        };
    }

    /**
     * Derives the address at one index of the receive or change chain from the matching extended
     * key. getAddressByIndex calls this when no stored row exists. The current strategy must be a
     * UtxoCoinStrategy for the cast to succeed.
     */
    private void loadAddressByIndex(Wallet wallet, Long index, boolean isNewAddress, boolean isChange, boolean silence) {
        getCompositeDisposable().add(getCoinWalletObservable(wallet)
                .compose(applyScheduler())
                .subscribeWith(new BaseSubcriber<CoinWallet>() {
                    @Override
                    public void onNext(CoinWallet coinWallet) {
                        super.onNext(coinWallet);
                        if (!isViewAttached()) {
                            return;
                        }
                        if (!isValidPublicKey(coinWallet)) return;

                        // isChange selects the change-chain key; otherwise the receive-chain
                        // extended key is used.
                        String xPubKey = getXPubKey(coinWallet, isChange);
                        // A missing chain key is reported as a wallet problem, not as a load or
                        // refresh failure.
                        if (StringUtils.isEmpty(xPubKey)) {
                            getMvpView().getWalletFail();
                            return;
                        }
                        ((UtxoCoinStrategy) getCoinStrategy())
                                .getAddrFromXpubkey(xPubKey, index, getAddrFromXpubKeyCallback(wallet, coinWallet, index, isNewAddress, isChange, silence));
                    }

                    // The null-address call makes onLoadAndRefreshView report the failure callback
                    // that fits isNewAddress.
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        onLoadAndRefreshView(isNewAddress, null, isChange, silence);
                    }
                }));
    }

    /**
     * On success the new address and its index become the CoinWallet's last address for the chosen
     * chain in memory, and updateAddressIndex then saves them. A one-element array with
     * nextAddressIndex equal to index gives the saved row exactly that index: index - (1 - 1) + 0.
     */
    protected JsWrapperHelper.Callback getAddrFromXpubKeyCallback(
            Wallet wallet, CoinWallet coinWallet, Long index, boolean isNewAddress, boolean isChange, boolean silence) {
        return (coin, result) -> {
            if (!isViewAttached()) {
                return;
            }
            if (result == null) {
                onLoadAndRefreshView(isNewAddress, null, isChange, silence);
            } else {
                if (result.status != 0) {
                    onLoadAndRefreshView(isNewAddress, null, isChange, silence);
                } else {
                    String[] jsReturnResults = result.getData();
                    if (jsReturnResults == null) {
                        onLoadAndRefreshView(isNewAddress, null, isChange, silence);
                        return;
                    }

                    String address = jsReturnResults[0];

                    if (StringUtils.isEmpty(address)) {
                        onLoadAndRefreshView(isNewAddress, null, isChange, silence);
                    } else {
                        if (isChange) {
                            coinWallet.setLastChangeAddress(address);
                            coinWallet.setLastChangeAddressIndex(index);
                        } else {
                            coinWallet.setLastAddress(address);
                            coinWallet.setLastAddressIndex(index);
                        }
                        updateAddressIndex(wallet, coinWallet, new String[]{address}, index, isNewAddress, isChange, silence);
                    }
                }
            }
        };
    }

    /**
     * Public entry point for the receive chain in new-address mode, so the result goes to the load
     * callbacks.
     */
    @Override
    public void getAddressByIndex(Long index) {
        if (!isValidWallet()) return;
        if (!isValidCoinStrategy()) return;
        Wallet wallet = getMvpView().getWallet();
        getAddressByIndex(wallet, index, true, false, false);
    }

    /**
     * Lookup first: the stored row for this wallet, coin, index and chain is shown by name when
     * present; otherwise the address is derived and saved. This avoids repeating a derivation for
     * an index already known.
     */
    private void getAddressByIndex(Wallet wallet, long index, boolean isNewAddress, boolean isChange, boolean silence) {
        getCompositeDisposable().add(getCoinWalletObservable(wallet)
                .concatMap(coinWallet -> getBtcModel().getAddressByWalletIdCoinIdAndIndex(wallet.getId(), coinWallet.getCoinId(), index, isChange))
                .compose(applyScheduler())
                .subscribeWith(new BaseSubcriber<Address>() {
                    @Override
                    public void onNext(Address address) {
                        super.onNext(address);
                        if (!isViewAttached()) {
                            return;
                        }

                        if (address != null) {
                            // update UI, show the address
                            onLoadAndRefreshView(isNewAddress, address.getName(), isChange, silence);

                        } else {
                            // The derivation re-resolves the CoinWallet because this chain has not
                            // kept it.
                            loadAddressByIndex(wallet, index, isNewAddress, isChange, silence);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (!isViewAttached()) {
                            return;
                        }

                        onLoadAndRefreshView(isNewAddress, null, isChange, silence);

                    }
                }));
    }

    /********************************
     * getP2shP2wpkhUSDTAddress
     *************************************/
    private Observable<CoinWallet> getP2shP2wpkhCoinWalletObservable(Wallet wallet) {
        // Always resolves the CoinWallet of the BTC_SW_P strategy, whatever the current strategy,
        // so USDT's "p2shp2wpkh" address comes from the SegWit BTC coin's records.
        CoinStrategy addressCoinStrategy = CoinStrategyManager.of(mCoinModel.getCoinRawByType(CoinType.BTC_SW_P));
        CoinWallet coinWallet = addressCoinStrategy.getAddressCoinWallet(wallet);

        if (coinWallet == null) {
            return Observable.error(new NullPointerException("CoinWallet is null"));

        } else {
            return Observable.just(coinWallet);
        }
    }

    /**
     * Shows the stored receive address at index 0 of the SegWit BTC coin wallet in new-address
     * mode. Only a stored row is used; this path never derives an address, and no view callback
     * runs when the row is absent.
     */
    private void getP2shP2wpkhUSDTAddress(Wallet wallet, boolean silence) {
        getCompositeDisposable().add(getP2shP2wpkhCoinWalletObservable(wallet)
                .concatMap(coinWallet -> getBtcModel().getAddressByWalletIdCoinIdAndIndex(wallet.getId(), coinWallet.getCoinId(), 0L, false))
                .compose(applyScheduler())
                .subscribeWith(new BaseSubcriber<Address>() {
                    @Override
                    public void onNext(Address address) {
                        super.onNext(address);
                        if (!isViewAttached()) {
                            return;
                        }

                        if (address != null) {
                            // update UI, show the address
                            onLoadAndRefreshView(true, address.getName(), false, silence);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (!isViewAttached()) {
                            return;
                        }

                        onLoadAndRefreshView(true, null, false, silence);
                    }
                }));
    }

    /**
     * Asks for one more address on the receive chain (refresh 0, count 1).
     */
    @Override
    public void refreshAddress(boolean silence) {
        if (!isValidWallet()) return;
        if (!isValidCoinStrategy()) return;
        refreshAddress(1, 0, silence);
    }

    /**
     * Picks the change address for a send. XMR uses the last address of the view's own strategy,
     * and a mnemonic BTC wallet with a positive status and a non-empty alternative address uses
     * that address. A mnemonic wallet that is not CM1 reuses its last change address while that
     * address is unused, and otherwise requests a new one. All other wallets get receive index 0.
     */
    @Override
    public void getChangeAddressForSend() {
        if (!isValidWallet()) return;
        if (!isValidCoinStrategy()) return;
        Wallet wallet = getMvpView().getWallet();

        if (getMvpView().getCoin().getCoinType() == CoinType.XMR) {
            // Uses the view's strategy and its plain CoinWallet, not the SegWit-aware
            // getCoinStrategy.
            String addr = getMvpView().getCoinStrategy().getCoinWallet(wallet).getLastAddress();
            getMvpView().loadAddressSuccess(addr);
            return;
        }

        boolean isCM1Wallet = false;
        // A wallet counts as CM1 when the local address-strategy config contains the substring
        // "|<walletId>-1" (wallet 7 matches "|7-1") or when its wallet type is CM1.
        if (BrareniaApp.addressStrategyLocalConfig.indexOf("|" + wallet.getId() + "-1") != -1) {
            isCM1Wallet = true;
        } else if (AppConstants.WalletType.isCM1(wallet.getWalletType())) {
            isCM1Wallet = true;
        }

        boolean isMnemonicWallet = getApp().isMnemonicWallet(wallet);
        if (getMvpView().getCoin().getCoinType() == CoinType.BTC) {
            if (isMnemonicWallet) {
                EthWallet ethWallet = mEthModel.getEthWalletRawByWalletId(wallet.getId());
                if (ethWallet != null && ethWallet.getCaStatusBTC() > 0
                    && StringUtils.isNotEmpty(ethWallet.getCaAddressBTC())) {
                    getMvpView().loadAddressSuccess(ethWallet.getCaAddressBTC());
                    return;
                }
            }
        }
        if (isMnemonicWallet && !isCM1Wallet) {
            getCompositeDisposable().add(getCoinWalletObservable(wallet)
                    .concatMap(coinWallet -> {
                        // A null last change address is replaced by "" so the name lookup always
                        // receives a string.
                        String changeAddress = coinWallet.getLastChangeAddress() == null ? "" : coinWallet.getLastChangeAddress();
                        return getBtcModel().getAddressByNameWalletIdCoinId(changeAddress,
                                coinWallet.getWalletId(), coinWallet.getCoinId());
                    })
                    .compose(applyScheduler())
                    .subscribeWith(new BaseSubcriber<Address>() {
                        @Override
                        public void onNext(Address address) {
                            super.onNext(address);
                            if (!isViewAttached()) {
                                return;
                            }

                            // The stored change address is reused only while it has a name and is
                            // still unused.
                            if (address != null && address.getName() != null
                                    && !address.getIsUsed()) {
                                // update UI, show the address
                                if (address != null) {
                                    getMvpView().refreshAddressSuccess(address.getName(), true, false);
                                } else {
                                    getAddressByIndex((long) 0);
                                }

                            } else {
                                // Requests one new change address (count 1, refresh 1) with alerts
                                // enabled, whatever silence setting the caller had.
                                refreshAddress(1, 1, false);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            if (!isViewAttached()) {
                                return;
                            }

                            // A failed lookup falls back to receive index 0 through the public
                            // overload, which validates the wallet and strategy again.
                            getAddressByIndex((long) 0);
                        }
                    }));

        } else {
            getAddressByIndex((long) 0);
        }
    }

    /**
     * @param silence if true, no pop-up alerts
     */

    private void refreshAddressLocally(long addrIndex, long changeIndex, int refresh, boolean silence) {
        // refresh selects the chains to check: 0 the receive chain with addrIndex, 1 the change
        // chain with changeIndex, -1 both as two independent subscriptions. Any other value does
        // nothing, so no view callback follows.
        Wallet wallet = getMvpView().getWallet();

        switch (refresh) {
            case 0:
                checkLastAddressIndex(addrIndex, wallet, false, silence);
                break;
            case 1:
                checkLastAddressIndex(changeIndex, wallet, true, silence);
                break;
            case -1:// refresh address and change
                checkLastAddressIndex(addrIndex, wallet, false, silence);
                checkLastAddressIndex(changeIndex, wallet, true, silence);
                break;
            default:
                break;
        }
    }

    /**
     * Requests count more addresses on the chains chosen by refresh. The server, or local
     * arithmetic when offline, returns the next index per chain, and checkLastAddressIndex acts on
     * it.
     */
    @Override
    public void refreshAddress(int count, int refresh, boolean silence) {
        if (!isValidWallet()) return;
        // A count of zero or less returns without notifying the view.
        if (count <= 0) return;
        if (!isValidCoinStrategy()) return;

        int addrCount = 0;
        int changeCount = 0;

        Wallet wallet = getMvpView().getWallet();

        // For any refresh value other than 0, 1 or -1 both counts stay 0, so the request asks for
        // the current indexes and refreshAddressLocally then ignores the answer.
        switch (refresh) {
            case 0:
                addrCount = count;
                break;
            case 1:
                changeCount = count;
                break;
            case -1:
                addrCount = count;
                changeCount = count;
                break;
            default:
                break;
        }

        // Offline means a new cold wallet with no network, or an offline build. The next indexes
        // are then last + count on both chains: a receive index of 4 and a count of 1 give 5. The
        // refresh value still decides which chain is used. A null CoinWallet falls through to the
        // server request.
        if ((wallet.isNewColdWallet() && !BrareniaApp.hasNetworkForApp()) || BrareniaApp.isOfflineVersion()) {
            CoinWallet cw = getCoinStrategy().getAddressCoinWallet(wallet);
            if (cw != null) {
                long addrIndex = cw.getLastAddressIndex() + count;
                long changeIndex = cw.getLastChangeAddressIndex() + count;
                refreshAddressLocally(addrIndex, changeIndex, refresh, silence);
                return;
            }
        }

        // Copies made effectively final so the lambda below can capture them.
        int finalAddrCount = addrCount;
        int finalChangeCount = changeCount;
        // Chain: CoinWallet, then a request built from its last indexes plus the counts, then the
        // server call, then a map from coin symbol to IndexBean.
        getCompositeDisposable().add(getCoinWalletObservable(wallet)
                .map(coinWallet -> getRefreshAddressRequest(finalAddrCount, finalChangeCount, coinWallet))
                .concatMap(refreshAddressRequest -> getBtcModel().refreshAddress(refreshAddressRequest))
                .compose(applyScheduler())
                .subscribeWith(new BaseSubcriber<ApiResponse<Map<String, IndexBean>>>() {
                    @Override
                    public void onNext(ApiResponse<Map<String, IndexBean>> response) {
                        super.onNext(response);
                        if (isViewAttached()) {
                            Map<String, IndexBean> coinList = response.getData();
                            if (response == null || !response.isSuccess() || coinList == null) {
                                // A new cold wallet answered with status -41 falls back to the
                                // same local index computation as the offline path.
                                if (wallet.isNewColdWallet() && response.getStatus() == -41) {
                                    CoinWallet cw = getCoinStrategy().getAddressCoinWallet(wallet);

                                    if (cw != null) {
                                        long addrIndex = cw.getLastAddressIndex() + count;
                                        long changeIndex = cw.getLastChangeAddressIndex() + count;
                                        refreshAddressLocally(addrIndex, changeIndex, refresh, silence);
                                        return;
                                    }

                                }
                                // refresh == 1 means the change chain. The receive and combined
                                // refreshes report as the receive chain.
                                getMvpView().refreshAddressFail(refresh == 1, silence);
                                return;
                            }
                            // The server's receive and change indexes for this symbol are both
                            // passed on; refreshAddressLocally uses the ones that match refresh.
                            long addrIndex = coinList.get(getCoinSymbol()).getIndexNo();
                            long changeIndex = coinList.get(getCoinSymbol()).getChangeIndexNo();

                            refreshAddressLocally(addrIndex, changeIndex, refresh, silence);
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (!isViewAttached()) {
                            return;
                        }
                        // show exception
                        if (e instanceof ANError) {
                            // Network errors go to the base presenter's API error handling; any
                            // other error is reported as a refresh failure.
                            ANError error = (ANError) e;
                            handleApiError(error);
                        } else {
                            getMvpView().refreshAddressFail(refresh == 1, silence);
                        }
                    }
                }));
    }


    /**
     * Asks the server for last index + count on each chain: a last receive index of 9 with count 1
     * and a last change index of 3 with count 0 request 9+1=10 and 3+0=3. The DAO session is
     * attached so getWallet() can load the related Wallet. That wallet's extended public key,
     * hashed with MD5, identifies the wallet in the request.
     */
    protected RefreshAddressRequest getRefreshAddressRequest(int addrCount, int changeCount, CoinWallet coinWallet) {
        long indexNo = coinWallet.getLastAddressIndex() + addrCount;
        long changeIndexNo = coinWallet.getLastChangeAddressIndex() + changeCount;
        coinWallet.__setDaoSession(getApp().getDaoSession());
        String xPubKeyMd5 = EncryptUtils.encryptMD5ToString(coinWallet.getWallet().getExtentedPublicKey());
        ArrayList<RefreshAddressRequest.CoinListBean> list = new ArrayList<>();
        list.add(new RefreshAddressRequest.CoinListBean(getCoinSymbol(), indexNo, changeIndexNo));
        return new RefreshAddressRequest(xPubKeyMd5, list);
    }

    /**
     * Compares the next index for one chain with the client's last index. Only values from 0 to
     * 100000 are accepted. A smaller next index signals the index limit, and a random existing
     * index from [0, next) is shown. An equal index shows a random existing change address, but on
     * the receive chain it is reported as a failure. A larger index derives and saves every
     * missing address up to next.
     */
    public void checkLastAddressIndex(long nextAddressIndex, Wallet wallet, boolean isChange, boolean silence) {
        // A negative index or null wallet returns without notifying the view.
        if (nextAddressIndex < 0) return;
        if (wallet == null) return;

        getCompositeDisposable().add(getCoinWalletObservable(wallet)
                .compose(applyScheduler())
                .subscribeWith(new BaseSubcriber<CoinWallet>() {
                    @Override
                    public void onNext(CoinWallet coinWallet) {
                        super.onNext(coinWallet);
                        if (!isViewAttached()) {
                            return;
                        }

                        if (coinWallet == null) {// prevent crash
                            getMvpView().refreshAddressFail(isChange, silence);
                            return;
                        }

                        if (!isValidPublicKey(coinWallet)) {
                            return;
                        }

                        // check address index
                        long lastAddressIndex = isChange ? coinWallet.getLastChangeAddressIndex() : coinWallet.getLastAddressIndex();
                        String lastAddress = isChange ? coinWallet.getLastChangeAddress() : coinWallet.getLastAddress();
                        // Values above 100000 are reported as a refresh failure.
                        if (nextAddressIndex >= 0L && nextAddressIndex <= 100000L) {
                            if (nextAddressIndex < lastAddressIndex) {
                                // server_side_next_address_index is smaller
                                // than
                                // client_side_next_address_index, prompt an
                                // alert to indicate the reach the address index
                                // limit
                                getMvpView().reachAddressIndexLimit(silence);

                                // The server bound is below the client's index, so an already
                                // issued index in [0, nextAddressIndex) is picked at random and
                                // shown instead of deriving a new one. A bound of 0 leaves only index 0.
                                long index = nextAddressIndex > 0 ? ThreadLocalRandom.current().nextLong(nextAddressIndex) : 0L;
                                // isNewAddress false sends the outcome to the refresh callbacks.
                                getAddressByIndex(wallet, index, false, isChange, silence);

                            } else if (nextAddressIndex == lastAddressIndex) {
                                // For the change chain, an already issued address is reused when
                                // no new index is available.
                                if (isChange) {
                                    long index = nextAddressIndex > 0 ? ThreadLocalRandom.current().nextLong(nextAddressIndex) : 0L;
                                    getAddressByIndex(wallet, index, false, isChange, silence);

                                } else {
                                    // The receive chain never reuses an address here; reaching the
                                    // same index counts as a failure.
                                    getMvpView().refreshAddressFail(isChange, silence);
                                }

                            } else {// len(server_side_next_address_index) - len(client_side_next_address_index) > 0
                                // server_side_next_address_index is greater
                                // than
                                // client_side_next_address_index, cache the
                                // missed addresses

                                long addressIndex = StringUtils.isEmpty(lastAddress) ? -1 : lastAddressIndex;

                                // With no stored last address the range starts at 0; otherwise it
                                // starts after the last index. A last index of 3 with an address
                                // and a next index of 6 derive indexes 4, 5 and 6.
                                getContinuousAddress(addressIndex + 1, nextAddressIndex, wallet, coinWallet, isChange, silence);
                            }

                        } else {
                            getMvpView().refreshAddressFail(isChange, silence);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (!isViewAttached()) {
                            return;
                        }
                        getMvpView().refreshAddressFail(isChange, silence);
                    }
                }));
    }

    /**
     * Derives every address from addressIndex to nextAddressIndex inclusive on the chosen chain in
     * one call. The strategy must be a UtxoCoinStrategy.
     */
    public void getContinuousAddress(long addressIndex, long nextAddressIndex, Wallet wallet, CoinWallet coinWallet, boolean isChange, boolean silence) {
        String xPubKey = getXPubKey(coinWallet, isChange);
        ((UtxoCoinStrategy) getCoinStrategy())
                .getContinuousAddrFromXpubkey(xPubKey, addressIndex, nextAddressIndex,
                        getContinuousAddrFromXpubKeyCallback(addressIndex, nextAddressIndex, wallet, coinWallet, isChange, silence));
    }

    /**
     * The callback requires exactly nextAddressIndex - addressIndex + 1 results; the range 4..6
     * needs 3, and any other count fails. The last element is the address at nextAddressIndex and
     * becomes the chain's last address. All results are then saved in refresh mode.
     */
    protected JsWrapperHelper.Callback getContinuousAddrFromXpubKeyCallback(
            long addressIndex, long nextAddressIndex, Wallet wallet, CoinWallet coinWallet, boolean isChange, boolean silence) {
        return (coin, result) -> {
            if (!isViewAttached()) {
                return;
            }
            if (result == null || result.status != 0) {
                getMvpView().refreshAddressFail(isChange, silence);

            } else {
                String[] jsReturnResults = result.getData();
                if (jsReturnResults == null
                        || (nextAddressIndex - addressIndex + 1) != jsReturnResults.length) {
                    getMvpView().refreshAddressFail(isChange, silence);
                    return;
                }
                // The range ends at nextAddressIndex, so the final array element is the newest
                // address.
                String address = jsReturnResults[jsReturnResults.length - 1];

                if (StringUtils.isEmpty(address)) {
                    getMvpView().refreshAddressFail(isChange, silence);

                } else {
                    if (isChange) {
                        coinWallet.setLastChangeAddress(address);
                        coinWallet.setLastChangeAddressIndex(nextAddressIndex);

                    } else {
                        coinWallet.setLastAddress(address);
                        coinWallet.setLastAddressIndex(nextAddressIndex);
                    }

                    // isNewAddress is false, so success or failure goes through the refresh
                    // callbacks with this chain's isChange.
                    updateAddressIndex(wallet, coinWallet, jsReturnResults, nextAddressIndex, false, isChange, silence);
                }
            }
        };
    }

    /**
     * The change chain has its own key. This split is what lets the same index give different
     * receive and change addresses.
     */
    private String getXPubKey(CoinWallet coinWallet, boolean isChange) {
        return isChange ? coinWallet.getChangePublicKey() : coinWallet.getExtentedPublicKey();
    }

    /**
     * Builds one Address row per derived string when subscribed, then inserts them and updates the
     * CoinWallet through BtcModel. Element i gets index nextAddressIndex - (length - 1) + i, so 3
     * results ending at 6 are numbered 4, 5 and 6. The view is told from the in-memory last
     * address that callers set before calling, so that must happen first.
     */
    public void updateAddressIndex(
            Wallet wallet, CoinWallet coinWallet, String[] jsReturnResults, Long nextAddressIndex, boolean isNewAddress, boolean isChange, boolean silence) {
        getCompositeDisposable().add(Observable.fromCallable(() -> {
            List<Address> addresslist = new ArrayList<>();
            for (int i = 0; i < jsReturnResults.length; i++) {
                long index = nextAddressIndex - (jsReturnResults.length - 1) + i;
                // Each row is written with this wallet, the current coin symbol, the creation
                // time, the chain flag and the CoinWallet's coin id.
                Address address = new Address(null, jsReturnResults[i], wallet.getId(), index, getCoinSymbol(), new Date(),
                        0L, isChange, false, coinWallet.getCoinId());
                addresslist.add(address);
            }
            return addresslist;
        }).flatMap(addresslist -> getBtcModel().insertAddressListAndUpdatCoinWallet(addresslist, wallet, coinWallet))
                .compose(applyScheduler())
                .subscribeWith(new BaseSubcriber<Boolean>() {
                    @Override
                    public void onNext(Boolean b) {
                        super.onNext(b);
                        if (!isViewAttached()) {
                            return;
                        }
                        // New-address mode always reports the CoinWallet's last receive address.
                        if (isNewAddress) {
                            String lastAddr = coinWallet.getLastAddress();
                            if (b && StringUtils.isNotEmpty(lastAddr)) {
                                getMvpView().loadAddressSuccess(lastAddr);
                            } else {
                                getMvpView().loadAddressFail(null);
                            }

                        } else {
                            // Refresh mode reports the last address of whichever chain was
                            // refreshed, and only when the save returned true.
                            String address = isChange ? coinWallet.getLastChangeAddress() : coinWallet.getLastAddress();
                            if (b && StringUtils.isNotEmpty(address)) {
                                getMvpView().refreshAddressSuccess(address, isChange, silence);
                            } else {
                                getMvpView().refreshAddressFail(isChange, silence);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (!isViewAttached()) {
                            return;
                        }
                        onLoadAndRefreshView(isNewAddress, null, isChange, silence);
                    }
                }));
    }

    /**
     * Saves a public address found by getAddrFromPubKeyCallback. For BTC-style address coins it
     * goes onto the Wallet's last address through WalletModel; for other coins the CoinWallet
     * itself is saved through the presenter's own model. The subscriber only passes results to the
     * base class, so neither outcome reaches the view.
     */
    private void updateCoinWallet(Wallet wallet, CoinWallet coinWallet) {
        getCompositeDisposable().add(getCoinByTypeObservable()
                .concatMap(coin -> {
                    if (coin.getCoinType().isBtcAddress()) {// btc wallet, just update last address of wallet
                        wallet.setLastAddress(coinWallet.getPubAddress());
                        return getWalletModel().updateWalletLastAddress(wallet);
                    } else {
                        return ((CoinModel) getModelManager()).updateCoinWallet(coinWallet);
                    }
                })
                .compose(applyScheduler())
                .subscribeWith(new BaseSubcriber<Boolean>() {
                    @Override
                    public void onNext(Boolean b) {
                        super.onNext(b);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                }));

    }

    /**
     * Reports whether addrStr matches a stored address row of this wallet and coin. An empty
     * string is reported false before the strategy check; a lookup error is also reported false.
     */
    @Override
    public void checkAddress(String addrStr) {
        if (!isValidWallet()) return;
        if (StringUtils.isEmpty(addrStr)) {
            getMvpView().checkedAddress(false);
            return;
        }
        if (!isValidCoinStrategy()) return;

        // flatMap suffices because the source emits at most one CoinWallet.
        getCompositeDisposable().add(getCoinWalletObservable(getMvpView().getWallet())
                .flatMap(coinWallet -> getBtcModel().getAddressByNameWalletIdCoinId(addrStr,
                        coinWallet.getWalletId(), coinWallet.getCoinId()))
                .compose(applyScheduler())
                .subscribeWith(new BaseSubcriber<Address>() {
                    @Override
                    public void onNext(Address address) {
                        super.onNext(address);
                        if (!isViewAttached()) {
                            return;
                        }
                        getMvpView().checkedAddress((address != null && address.getName() != null));
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (!isViewAttached()) {
                            return;
                        }
                        getMvpView().checkedAddress(false);
                    }
                }));
    }

    /**
     * Accepts a CoinWallet that has either an extended or a plain public key. A rejection already
     * calls getWalletFail, so callers only need to return.
     */
    @Override
    public boolean isValidPublicKey(CoinWallet coinWallet) {
        if (coinWallet == null
                || (StringUtils.isEmpty(coinWallet.getExtentedPublicKey()) && StringUtils.isEmpty(coinWallet.getPublicKey()))) {
            getMvpView().getWalletFail();
            return false;
        }
        return true;
    }

    /**
     * Maps the mode and the result to exactly one view callback. A null or empty address is a
     * failure; new-address mode uses the load callbacks and ignores isChange and silence.
     */
    public void onLoadAndRefreshView(boolean isNewAddress, String address, boolean isChange, boolean silence) {
        if (StringUtils.isEmpty(address)) {
            if (isNewAddress) {
                getMvpView().loadAddressFail(null);
            } else {
                getMvpView().refreshAddressFail(isChange, silence);
            }
        } else {
            if (isNewAddress) {
                getMvpView().loadAddressSuccess(address);
            } else {
                getMvpView().refreshAddressSuccess(address, isChange, silence);
            }
        }
    }
}
