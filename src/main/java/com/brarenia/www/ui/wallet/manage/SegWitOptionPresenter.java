/*
 * Decides which Bitcoin address type a wallet uses: p2pkh, p2shp2wpkh or p2wpkh. It also records a
 * user's choice per wallet in one app-level string of "|walletId:type" entries. Choosing a SegWit
 * type whose coin wallet is not yet set up starts a chain: addCoinWallet_sw_d or
 * addCoinWallet_sw_p derives keys from the wallet seed through btcJs, and callAddCoinInterface
 * registers the coin with the server using the request built by getAddCoinObservable. On success
 * the coin wallet is stored, and updateSegWitType saves the choice and tells the view. The view
 * supplies the wallet through getWallet() and receives either the success or the failure callback.
 */
package com.brarenia.www.ui.wallet.manage;

import com.androidnetworking.error.ANError;
import com.brarenia.www.app.AppConstants;
import com.brarenia.www.app.BrareniaApp;
import com.brarenia.www.common.base.model.network.api.ApiResponse;
import com.brarenia.www.common.base.presenter.ModelPresenter;
import com.brarenia.www.common.rx.BaseSubcriber;
import com.brarenia.www.common.rx.SchedulerProvider;
import com.brarenia.www.common.utils.StringUtils;
import com.brarenia.www.model.coin.CoinModel;
import com.brarenia.www.model.coin.db.entity.Coin;
import com.brarenia.www.model.coin.db.entity.CoinWallet;
import com.brarenia.www.model.coin.utils.CoinType;
import com.brarenia.www.model.crypto.EncryptUtils;
import com.brarenia.www.model.crypto.WalletEncryptUtils;
import com.brarenia.www.model.strategy.base.CoinStrategy;
import com.brarenia.www.model.strategy.base.CoinStrategyManager;
import com.brarenia.www.model.wallet.WalletModel;
import com.brarenia.www.model.wallet.db.entity.Wallet;
import com.brarenia.www.model.wallet.network.entity.AddCoinRequest;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class SegWitOptionPresenter<M extends WalletModel, V extends SegWitOptionMvpView> extends
        ModelPresenter<M, V> implements
        SegWitOptionMvpPresenter<M, V> {


    /**
     * Field-injected after the constructor has run, so it is still null inside the constructor. It
     * sends the add-coin request and stores the coin wallet once the server accepts it.
     */
    @Inject
    WalletModel mWalletModel;
    /**
     * Also field-injected; it looks up the raw BTC_SW_D and BTC_SW_P coins whose strategies find
     * this wallet's coin wallets.
     */
    @Inject
    CoinModel mCoinModel;


    @Inject
    public SegWitOptionPresenter(M model, SchedulerProvider schedulerProvider,
                                 CompositeDisposable compositeDisposable) {
        super(model, schedulerProvider, compositeDisposable);
    }

    /**
     * The choice is saved before the view is notified, so by the time selectSegWitTypeSuccess
     * runs, getSegWitTypeByWallet already reads the new entry.
     */
    @Override
    public void updateSegWitType(String segWitType) {
        Wallet mWallet = getMvpView().getWallet();
        saveSegWitType(mWallet, segWitType);
        getMvpView().selectSegWitTypeSuccess(segWitType);
    }

    /**
     * Rebuilds the whole stored string instead of editing it in place: each well-formed "id:type"
     * entry is copied, the entry for this wallet gets the new type, and a new entry is appended if
     * none matched. Example: stored "|w1:p2pkh|w2:p2wpkh" with wallet w2 and type p2shp2wpkh gives
     * "|w1:p2pkh|w2:p2shp2wpkh"; for wallet w3 it gives "|w1:p2pkh|w2:p2wpkh|w3:p2shp2wpkh".
     */
    private void saveSegWitType(Wallet mWallet, String segWitType) {
        String add = "";
        boolean is_wallet_id_exist = false;
        for (String byWallet : getApp().getAppModel().getSegWitType().split("\\|")) {
            String[] idAndType = byWallet.split(":");
            // Pieces that do not split into exactly two parts are left out of the rebuilt string;
            // this includes the empty piece before the leading "|".
            if (idAndType.length == 2) {
                // Every entry for this wallet is rewritten, so duplicate entries all take the new
                // type.
                if (idAndType[0].equals(mWallet.getWalletId())) {
                    add += "|" + idAndType[0] + ":" + segWitType;
                    is_wallet_id_exist = true;
                } else {
                    add += "|" + byWallet;
                }
            }
        }
        if (!is_wallet_id_exist) {
            add += "|" + mWallet.getWalletId() + ":" + segWitType;
        }
        System.out.println(add);
        getApp().getAppModel().setSegWitType(add);
    }

    /**
     * A coin wallet counts as usable only if it has a database id and a complete key set. That is
     * either the HD set (extended public key, change public key and last address) or the
     * single-key set (public key and its address). Null input returns false.
     */
    public static boolean isValidCoinWallet(CoinWallet coinWallet) {
        if (coinWallet == null || coinWallet.getId() == null) {
            return  false;
        }
        if (StringUtils.isNotEmpty(coinWallet.getExtentedPublicKey()) &&
                StringUtils.isNotEmpty(coinWallet.getChangePublicKey()) &&
                StringUtils.isNotEmpty(coinWallet.getLastAddress())) {
            return  true;
        }
        if (StringUtils.isNotEmpty(coinWallet.getPublicKey()) &&
                StringUtils.isNotEmpty(coinWallet.getPubAddress())) {
            return  true;
        }
        return  false;
    }

    /**
     * Resolves the type in a fixed priority: the Electrum wallet type first, then the stored
     * per-wallet choice, then a custom derivation path, then which coin wallets exist and how much
     * they have been used. A stored choice is honoured only if its coin wallet is valid (p2pkh
     * always is). Example: with "|w1:p2wpkh" stored but no valid native coin wallet for w1, the
     * lookup falls through and may end at p2shp2wpkh or p2pkh.
     */
    public static String getSegWitTypeByWallet(CoinModel mCoinModel, Wallet mWallet) {
        Coin btc_sw_d_coin = mCoinModel.getCoinRawByType(CoinType.BTC_SW_D);
        Coin btc_sw_p_coin = mCoinModel.getCoinRawByType(CoinType.BTC_SW_P);

        CoinStrategy btc_sw_d_strategy = CoinStrategyManager.of(btc_sw_d_coin);
        CoinStrategy btc_sw_p_strategy = CoinStrategyManager.of(btc_sw_p_coin);

        CoinWallet btc_sw_d_coinWallet = btc_sw_d_strategy.getCoinWallet(mWallet);
        CoinWallet btc_sw_p_coinWallet = btc_sw_p_strategy.getCoinWallet(mWallet);

        // Electrum standard wallets are always legacy, and this is decided before any stored
        // choice is read.
        if (AppConstants.WalletType.isElectrumStd(mWallet.getWalletType())) {
            return  "p2pkh";
        }
        // An Electrum SegWit wallet without a valid native coin wallet is not forced here and goes
        // on to the checks below.
        if (AppConstants.WalletType.isElectrumSw(mWallet.getWalletType())) {
            if (isValidCoinWallet(btc_sw_d_coinWallet)) {
                return  "p2wpkh";
            }
        }
        // Reads the same "|id:type" format that saveSegWitType writes; the first matching entry
        // with a usable type wins.
        String[] items = BrareniaApp.get().getAppModel().getSegWitType().split("\\|");
        for (String byWallet : items) {
            String[] idAndType = byWallet.split(":");
            if (idAndType.length == 2 ) {
                if (idAndType[0].equals(mWallet.getWalletId())) {
                    if (idAndType[1].equals("p2shp2wpkh") && isValidCoinWallet(btc_sw_p_coinWallet)) {
                        return  "p2shp2wpkh";
                    }
                    if (idAndType[1].equals("p2wpkh") && isValidCoinWallet(btc_sw_d_coinWallet)) {
                        return  "p2wpkh";
                    }
                    if (idAndType[1].equals("p2pkh")) {
                        return  "p2pkh";
                    }
                }
            }
        }

        // A wallet whose custom derivation path starts with "m" falls back to legacy when no
        // stored choice applied.
        if (StringUtils.isNotEmpty(mWallet.getSeedTypePath()) &&
                mWallet.getSeedTypePath().startsWith("m")) {
            return  "p2pkh";
        }
        //根据索引情况返回
        long btc_index = mWallet.getLastAddressIndex() + mWallet.getLastChangeAddressIndex();
        long btc_sw_p_index = btc_sw_p_coinWallet.getLastAddressIndex() + btc_sw_p_coinWallet.getLastChangeAddressIndex();
        long btc_sw_d_index = btc_sw_d_coinWallet.getLastAddressIndex() + btc_sw_d_coinWallet.getLastChangeAddressIndex();
        if (btc_sw_d_index > btc_sw_p_index && btc_sw_d_index > btc_index && isValidCoinWallet(btc_sw_d_coinWallet)) {
            return  "p2wpkh";
        }
        // Otherwise native SegWit is preferred over nested whenever its coin wallet is valid, and
        // legacy is the last resort.
        if (isValidCoinWallet(btc_sw_d_coinWallet)) {
            return  "p2wpkh";
        }
        if (isValidCoinWallet(btc_sw_p_coinWallet)) {
            return  "p2shp2wpkh";
        }
        return  "p2pkh";

    }






    /**
     * Counts the native SegWit coin wallet as added once it has a database id; unlike
     * isValidCoinWallet, it does not check the keys.
     */
    @Override
    public boolean is_sw_d_added() {
        Wallet mWallet = getMvpView().getWallet();
        CoinStrategy mCoinStrategy = CoinStrategyManager.of(mCoinModel.getCoinRawByType(CoinType.BTC_SW_D));
        CoinWallet coinWallet = mCoinStrategy.getCoinWallet(mWallet);
        if (coinWallet.getId() != null) {
            return  true;
        }
        return  false;
    }

    /**
     * Same test as is_sw_d_added, applied to the nested (BTC_SW_P) coin wallet.
     */
    @Override
    public boolean is_sw_p_added() {
        Wallet mWallet = getMvpView().getWallet();
        CoinStrategy mCoinStrategy = CoinStrategyManager.of(mCoinModel.getCoinRawByType(CoinType.BTC_SW_P));
        CoinWallet coinWallet = mCoinStrategy.getCoinWallet(mWallet);
        if (coinWallet.getId() != null) {
            return  true;
        }
        return  false;
    }

    /**
     * Creates the native SegWit (BIP84) coin wallet for the view's wallet. Nothing happens if it
     * is already stored or already holds both public keys.
     */
    @Override
    public void addCoinWallet_sw_d() {
        Wallet mWallet = getMvpView().getWallet();
        CoinStrategy mCoinStrategy = CoinStrategyManager.of(mCoinModel.getCoinRawByType(CoinType.BTC_SW_D));
        CoinWallet coinWallet = mCoinStrategy.getCoinWallet(mWallet);
        if (coinWallet.getId() != null) {
            return;
        }
        if (!StringUtils.isEmpty(coinWallet.getExtentedPublicKey()) &&
                !StringUtils.isEmpty(coinWallet.getChangePublicKey())) {
            return;
        }

        //BIP84
        //m/84'/coin_type'/account'/change/address_index
        String seedHexStr = mWallet.getSeedHex();

        // Derivation runs through btcJs with the seed hex and the wallet's seed type path, and the
        // result arrives in the callback rather than as a return value.
        BrareniaApp.btcJs.getBitcoinXPublicKeysAndAddrForBIP84(
                seedHexStr,
                mWallet.getSeedTypePath(),
                (throwable, response) -> {
                    // A null response, a non-zero status or fewer than three values ends silently,
                    // so the view gets neither a success nor a failure callback.
                    if (response == null) {
                        return;
                    }
                    if (response.status != 0) {
                        return;
                    }
                    String[] xPublicKeys = response.getData();
                    if (xPublicKeys == null || xPublicKeys.length < 3) {
                        return;
                    }

                    // The three values are the extended public key, the change public key and an
                    // address. That address is stored as the last address and also sent to the
                    // server as the coin address.
                    coinWallet.setExtentedPublicKey(xPublicKeys[0]);
                    coinWallet.setChangePublicKey(xPublicKeys[1]);
                    coinWallet.setLastAddress(xPublicKeys[2]);

                    callAddCoinInterface(mWallet, coinWallet, xPublicKeys[2], "p2wpkh");

                });

    }

    /**
     * Same flow as addCoinWallet_sw_d, but for nested SegWit (BIP49, BTC_SW_P); on success the
     * stored type becomes p2shp2wpkh.
     */
    @Override
    public void addCoinWallet_sw_p() {
        Wallet mWallet = getMvpView().getWallet();
        CoinStrategy mCoinStrategy = CoinStrategyManager.of(mCoinModel.getCoinRawByType(CoinType.BTC_SW_P));
        CoinWallet coinWallet = mCoinStrategy.getCoinWallet(mWallet);
        if (coinWallet.getId() != null) {
            return;
        }
        if (!StringUtils.isEmpty(coinWallet.getExtentedPublicKey()) &&
                !StringUtils.isEmpty(coinWallet.getChangePublicKey())) {
            return;
        }

        //BIP49
        //  m / purpose' / coin_type' / account' / change / address_index
        String seedHexStr = mWallet.getSeedHex();

        BrareniaApp.btcJs.getBitcoinXPublicKeysAndAddrForBIP49(
                seedHexStr,
                mWallet.getSeedTypePath(),
                (throwable, response) -> {
                    if (response == null) {
                        return;
                    }
                    if (response.status != 0) {
                        return;
                    }
                    String[] xPublicKeys = response.getData();
                    if (xPublicKeys == null || xPublicKeys.length < 3) {
                        return;
                    }

                    coinWallet.setExtentedPublicKey(xPublicKeys[0]);
                    coinWallet.setChangePublicKey(xPublicKeys[1]);
                    coinWallet.setLastAddress(xPublicKeys[2]);
                    
                    callAddCoinInterface(mWallet, coinWallet, xPublicKeys[2], "p2shp2wpkh");

                });

    }

    /**
     * Registers the new coin wallet with the server and persists it only after that. The
     * subscription is added to the composite disposable, so it is disposed together with the
     * presenter's other work.
     */
    private void callAddCoinInterface(Wallet wallet, CoinWallet coinWallet, String coinAddress,
                                      String segwitType) {
        getCompositeDisposable().add(getAddCoinObservable(wallet, coinWallet, coinAddress)
                .compose(this.applyScheduler())
                .subscribeWith(new BaseSubcriber<ApiResponse>(getMvpView()) {
                    @Override
                    public void onNext(ApiResponse resp) {
                        super.onNext(resp);

                        // If handleApiResponse returns true, the response has already been dealt
                        // with and no further view callback is made.
                        if (handleApiResponse(resp)) {
                            return;
                        }

                        if (resp.isSuccess()) {
                            // The coin wallet is stored before updateSegWitType runs, so the saved
                            // choice points at a coin wallet that now exists.
                            mWalletModel.updateWalletAndInitCoinWallet(wallet, coinWallet);
                            updateSegWitType(segwitType);
                        } else {
                            getMvpView().selectSegWitTypeFail();
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // The view may be gone by the time the request fails, and the calls below
                        // would otherwise reach a detached view.
                        if (!isViewAttached()) {
                            return;
                        }

                        // Network errors go to the shared API error handling. Any other error,
                        // including the NullPointerException from getAddCoinObservable, reports a
                        // failed selection.
                        if (e instanceof ANError) {
                            handleApiError((ANError) e);
                        } else {
                            getMvpView().selectSegWitTypeFail();
                        }
                    }
                }));
    }


    /**
     * Builds the signed add-coin request, which always carries exactly one coin.
     */
    private Observable<ApiResponse> getAddCoinObservable(Wallet wallet, CoinWallet coinWallet, String coinAddress) {
        // Attaches the DAO session so that getCoin() can load the related coin from the database.
        coinWallet.__setDaoSession(getApp().getDaoSession());

        Coin coin = coinWallet.getCoin();
        String walletId = wallet.getWalletId();
        String pubkey = wallet.getExtentedPublicKey();

        // The wallet's own extended public key is sent only as an MD5 hex digest, and that digest
        // also starts the signing token.
        String encryptedPublicKey = EncryptUtils.encryptMD5ToString(pubkey);
        List<AddCoinRequest.CoinListBean> coinList = new ArrayList<>();
        long lastAddrIndex = coinWallet.getLastAddressIndex();
        long lastChangeAddrIndex = coinWallet.getLastChangeAddressIndex();
        // Missing keys or a missing address produce an error Observable instead of a request, and
        // the subscriber reports it as a failed selection.
        if (!StringUtils.isEmpty(coinWallet.getExtentedPublicKey()) &&
                !StringUtils.isEmpty(coinWallet.getChangePublicKey()) &&
                !StringUtils.isEmpty(coinAddress)) {
            coinList.add(new AddCoinRequest.CoinListBean(coin.getSymbol(), coinWallet.getExtentedPublicKey(), coinWallet.getChangePublicKey(),
                    coin.getCoinType().getAddressPath(), coinAddress, lastAddrIndex, lastChangeAddrIndex));
        } else {
            return Observable.error(new NullPointerException("Empty extentedPublicKey , changePublicKey or coinAddress"));
        }

        // The token is the MD5 digest followed by ":" and each coin address; with one coin it
        // reads "<md5>:<address>".
        StringBuilder tokenStrBuilder = new StringBuilder(encryptedPublicKey);
        for (AddCoinRequest.CoinListBean c : coinList) {
            tokenStrBuilder.append(":");
            tokenStrBuilder.append(c.getCoinAddress());
        }

        // The signature is the SHA-256 hex of the token followed by a constant salt string.
        String sign = WalletEncryptUtils.getSHA256Hex(tokenStrBuilder.toString() + "YOUR_SIGN_SALT");
        return mWalletModel.addCoin(new AddCoinRequest(walletId, encryptedPublicKey, coinList, sign));
    }


}
