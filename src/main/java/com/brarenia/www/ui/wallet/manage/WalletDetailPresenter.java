/*
 * Handles the wallet-detail screen's actions on one wallet, which it always reads from
 * getMvpView().getWallet(). The actions are deleting the wallet on the device and on the server,
 * changing its password, locking it to cold mode, unlocking it back to hot mode, and fetching
 * merchant options. Most actions run their database or network work as an Rx stream composed with
 * applyScheduler() and add the subscription to the shared CompositeDisposable. Results return
 * through view callbacks, which are mostly guarded by isViewAttached() because they can arrive
 * after the screen is gone. The isValid* helpers gate most entry points and call
 * getWalletInfoFail() themselves, so callers only return on false.
 */
package com.brarenia.www.ui.wallet.manage;

import com.androidnetworking.error.ANError;
import com.brarenia.www.app.BrareniaApp;
import com.brarenia.www.common.base.model.network.api.ApiResponse;
import com.brarenia.www.common.base.presenter.ModelPresenter;
import com.brarenia.www.common.di.scope.PerActivity;
import com.brarenia.www.common.rx.BaseSubcriber;
import com.brarenia.www.common.rx.SchedulerProvider;
import com.brarenia.www.common.utils.StringUtils;
import com.brarenia.www.model.btc.BtcModel;
import com.brarenia.www.model.coin.CoinModel;
import com.brarenia.www.model.coin.db.entity.Coin;
import com.brarenia.www.model.coin.db.entity.CoinWallet;
import com.brarenia.www.model.coin.utils.CoinType;
import com.brarenia.www.model.crypto.EncryptUtils;
import com.brarenia.www.model.crypto.WalletEncryptUtils;
import com.brarenia.www.model.wallet.WalletModel;
import com.brarenia.www.model.wallet.db.entity.Wallet;
import com.brarenia.www.model.wallet.network.entity.AddCoinRequest;
import com.brarenia.www.model.wallet.network.entity.CreateWalletRequest;
import com.brarenia.www.model.wallet.network.entity.DeleteWalletRequest;
import com.brarenia.www.model.wallet.network.entity.GetMerchantOptionsRequest;
import com.brarenia.www.model.wallet.network.entity.GetMerchantOptionsResponse;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

/*
 *   钱包详情：修改密码，删除钱包，锁定冷钱包，解锁冷钱包
 */

@PerActivity
public class WalletDetailPresenter<M extends WalletModel, V extends WalletDetailMvpView> extends ModelPresenter<M, V> implements WalletDetailMvpPresenter<M, V> {

    @Inject
    BtcModel mBtcModel;
    /**
     * Used only by unlockToHotWallet to list the wallet's coins and to fetch each coin's
     * CoinWallet row for the addCoin requests.
     */
    @Inject
    CoinModel mCoinModel;

    /**
     * Sends the addCoin requests in sendAddCoinRequest. The other wallet calls in this class go
     * through getModelManager() instead.
     */
    @Inject
    WalletModel mWalletModel;

    /**
     * Dagger builds the presenter. The three arguments go to ModelPresenter and are reached later
     * through getModelManager() and getCompositeDisposable().
     */
    @Inject
    public WalletDetailPresenter(M modelManager, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
        super(modelManager, schedulerProvider, compositeDisposable);
    }

    /**
     * Deletes the wallet on the device first. Then, only when the app reports a network, it asks
     * the server to delete the same wallet, and the server's answer is never shown to the user.
     */
    @Override
    public void deleteWallet() {
        // Needs a wallet and at least one of the extended or BTC public keys. The keys are hashed
        // for the remote request below, so a wallet with neither key stops here before anything is
        // deleted.
        if (!isValidWallet() || !isValidPublicKey()) {
            return;
        }
        deleteLocalWallet();//先删除本地钱包，不管远程删除钱包的结果
        // Offline, the server's record is left as it is. Nothing in this class queues the remote
        // delete for later.
        if (BrareniaApp.hasNetworkForApp()) {
            //通过公钥和设备哈希删除钱包
            String btcMd5PublicKey = EncryptUtils.encryptMD5ToString(getMvpView().getWallet().getExtentedPublicKey());
            // The request carries MD5 hex digests of the extended public key and of the BTC public
            // key, plus a device-salted hash, rather than the raw keys.
            String hashKey = EncryptUtils.encryptMD5ToString(getMvpView().getWallet().getBtcPublicKey());
            String apiHash = StringUtils.deviceSaltedHash();
            // This subscription is independent of the local delete started above, so the two run
            // side by side and neither waits for the other.
            getCompositeDisposable().add(getModelManager().deleteWallet(new DeleteWalletRequest(btcMd5PublicKey, hashKey, apiHash)).compose(applyScheduler()).subscribeWith(new BaseSubcriber<ApiResponse>() {
                @Override
                public void onNext(ApiResponse apiResponse) {
                    super.onNext(apiResponse);
                    //删除远端钱包无论结果为何都不回调前端
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                }
            }));
        }
    }

    /**
     * Verifies the old password, then re-encrypts the in-memory wallet with the new one and checks
     * that the new password decrypts it. Only then does it persist the encrypted fields. At every
     * failure point the Encrypt* fields are restored, so the object in memory matches the database
     * row.
     */
    @Override
    public void changeWalletPassword(String oldPwd, String newPwd) {
        if (!isValidWallet()) {
            return;
        }

        final Wallet wallet = getMvpView().getWallet();
        // A wallet with no encrypted mnemonic cannot be re-keyed, so it is reported like an empty
        // password.
        if (StringUtils.isEmpty(oldPwd) || StringUtils.isEmpty(newPwd) || StringUtils.isEmpty(wallet.getEncryptMnemonic())) {
            // false means the failure was not a wrong old password. true is passed only when the
            // old password check fails.
            getMvpView().changePasswordFail(false);
            return;
        }

        // check user password
        boolean isUserPwdCorrect = false;
        try {
            // Any exception from the check is swallowed and leaves the flag false. A decryption
            // error is therefore reported to the user as a wrong old password.
            isUserPwdCorrect = WalletEncryptUtils.checkUserPwd(oldPwd, wallet);
        } catch (Exception e) {
        }
        if (!isUserPwdCorrect) {
            // Transient secrets are wiped on this exit too, so no plaintext stays on the object
            // the view holds.
            WalletEncryptUtils.wipeTransientSecrets(wallet);
            getMvpView().changePasswordFail(true);
            return;
        }

        // 在内存对象上尝试重加密；落库前先快照旧的 Encrypt* 字段，失败时回滚内存对象，
        // 与 DB 行保持一致。
        final String oldEncryptMnemonic = wallet.getEncryptMnemonic();
        final String oldEncryptSeed = wallet.getEncryptSeed();
        final String oldEncryptPrivateKey = wallet.getEncryptPrivateKey();

        boolean isNewPwdCorrect = false;
        try {
            // encryptWallet overwrites the Encrypt* fields in place. checkUserPwd with the new
            // password then proves the new ciphertext decrypts before anything is saved. If
            // encryptWallet returns false, the && skips the check.
            if (WalletEncryptUtils.encryptWallet(newPwd, wallet) && WalletEncryptUtils.checkUserPwd(newPwd, wallet)) {
                isNewPwdCorrect = true;
            }
        } catch (Exception e) {
            // no-op
        }

        if (!isNewPwdCorrect) {
            // The snapshot is restored before the wipe, so the object again holds ciphertext that
            // opens with the old password.
            rollbackEncryptFields(wallet, oldEncryptMnemonic, oldEncryptSeed, oldEncryptPrivateKey);
            WalletEncryptUtils.wipeTransientSecrets(wallet);
            getMvpView().changePasswordFail(false);
            return;
        }

        // 落库前擦除明文缓存
        WalletEncryptUtils.wipeTransientSecrets(wallet);

        // 仅写入更新后的加密字段
        getCompositeDisposable().add(getModelManager().updateWalletEncryptFields(wallet)
                .compose(applyScheduler())
                .subscribeWith(new BaseSubcriber<Boolean>() {
                    // Runs after the database write. The three snapshot variables are still
                    // captured here, which lets the write be undone in memory if it failed.
                    @Override
                    public void onNext(Boolean success) {
                        super.onNext(success);

                        // A null Boolean counts as failure, so the rollback path runs for both
                        // false and null.
                        if (success != null && success) {
                            // 按名称取内存中的钱包实例，若不是同一实例则同步加密字段
                            Wallet cachedWallet = getApp().getWalletByName(wallet.getName());
                            // The identity check skips the copy when the app's cached wallet is
                            // this same object, which already has the new values.
                            if (cachedWallet != null && cachedWallet != wallet) {
                                cachedWallet.setEncryptMnemonic(wallet.getEncryptMnemonic());
                                cachedWallet.setEncryptSeed(wallet.getEncryptSeed());
                                cachedWallet.setEncryptPrivateKey(wallet.getEncryptPrivateKey());
                                cachedWallet.setUpdatedAt(wallet.getUpdatedAt());
                                WalletEncryptUtils.wipeTransientSecrets(cachedWallet);
                            }
                            // The database change stands even if the screen has closed meanwhile.
                            // Only the view callback is skipped.
                            if (isViewAttached()) {
                                getMvpView().changePasswordSuccess();
                            }
                        } else {
                            // 落库失败：把内存对象回滚到旧加密字段，与 DB 行保持一致
                            rollbackEncryptFields(wallet, oldEncryptMnemonic, oldEncryptSeed, oldEncryptPrivateKey);
                            if (isViewAttached()) {
                                getMvpView().changePasswordFail(false);
                            }
                        }
                    }

                    // The rollback runs even with no attached view, keeping memory consistent with
                    // the unchanged row.
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        // 库写抛异常：同样回滚内存对象
                        rollbackEncryptFields(wallet, oldEncryptMnemonic, oldEncryptSeed, oldEncryptPrivateKey);
                        if (isViewAttached()) {
                            getMvpView().changePasswordFail(false);
                        }
                    }
                }));
    }

    /**
     * 落库失败时，把内存中 wallet 实例的 Encrypt* 字段回滚到旧值，避免与 DB 行不一致。
     */
    private static void rollbackEncryptFields(Wallet wallet, String oldEncryptMnemonic, String oldEncryptSeed, String oldEncryptPrivateKey) {
        // Only the three ciphertext fields are restored. updatedAt and transient secrets are left
        // untouched, which is why callers wipe secrets separately where needed.
        wallet.setEncryptMnemonic(oldEncryptMnemonic);
        wallet.setEncryptSeed(oldEncryptSeed);
        wallet.setEncryptPrivateKey(oldEncryptPrivateKey);
    }

    //从本地删除钱包数据记录
    public void deleteLocalWallet() {
        // Repeated here because deleteLocalWallet is public and can be called without going
        // through deleteWallet.
        if (!isValidWallet()) {
            return;
        }
        // The outcome reaches the view only through deleteWalletSuccess or deleteWalletFail.
        getCompositeDisposable().add(getModelManager().deleteWallet(getMvpView().getWallet())
                .compose(applyScheduler())
                .subscribeWith(new BaseSubcriber<Boolean>() {
                    @Override
                    public void onNext(Boolean aBoolean) {
                        super.onNext(aBoolean);
                        // With no attached view, the in-app removal below is skipped too, because
                        // the wallet to remove is read from the view.
                        if (!isViewAttached()) {
                            return;
                        }
                        if (aBoolean) {
                            // The view is notified before the app cache drops the wallet. Both
                            // calls read getMvpView().getWallet(), so the view must keep returning
                            // that wallet until this callback has finished.
                            getMvpView().deleteWalletSuccess();
                            getApp().deleteWallet(getMvpView().getWallet());
                        } else {
                            getMvpView().deleteWalletFail();
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (!isViewAttached()) {
                            return;
                        }
                        getMvpView().deleteWalletFail();
                    }
                }));

    }

    /**
     * 从数据库读取当前钱包的最新记录
     *
     * @return 钱包
     */
    @Override
    public Wallet geLatestWalletFromDb() {
        // Reads synchronously on the caller's thread, using the id of the wallet the view holds,
        // and returns a fresh row rather than that possibly stale object. With no wallet on the
        // view, getId() throws a NullPointerException.
        return getModelManager().getWalletRawById(getMvpView().getWallet().getId());
    }

    /*
     *   冷钱包锁定
     */

    @Override
    public void lockToColdWallet() {
        // Locking needs a stored seed hex. Without one the callable returns false, and the view
        // gets no callback at all, neither success nor failure.
        if (!isValidWallet()) {
            return;
        }
        // 在后台线程中保存钱包，避免阻塞主线程
        final Wallet wallet = getMvpView().getWallet();
        // fromCallable runs the lambda when subscribed on the scheduler chosen by
        // applyScheduler(). delay then holds the result back one second before onNext.
        getCompositeDisposable().add(
                io.reactivex.Observable.fromCallable(() -> {
                            if (!StringUtils.isEmpty(wallet.getSeedHex())) {
                                // Sets the flag and writes it with update() on that background
                                // thread, mutating the same object the view holds.
                                wallet.setLocked(true);
                                wallet.update();
                                return true;
                            }
                            return false;
                        })
                        .delay(1, TimeUnit.SECONDS)
                        .compose(applyScheduler())
                        .subscribeWith(new BaseSubcriber<Boolean>() {
                            @Override
                            public void onNext(Boolean success) {
                                super.onNext(success);
                                if (!isViewAttached()) {
                                    return;
                                }
                                // A false result is dropped here without any view call.
                                if (success) {
                                    getMvpView().lockToColdWalletSuccess();
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                // Errors from update() go only to BaseSubcriber; the view is not
                                // told.
                                super.onError(e);
                                if (!isViewAttached()) {
                                    return;
                                }
                            }
                        })
        );
    }

    @Override
    public void unlockToHotWallet() {
        // Turns a cold wallet back to hot. It derives the ETH keys from the seed, registers the
        // wallet with the server, clears the lock flag locally, and sends an addCoin request for
        // each supported coin already in the wallet.
        if (!isValidWallet()) {
            return;
        }
        Wallet wallet = getMvpView().getWallet();
        String seedHex = wallet.getSeedHex();

        // Without a seed hex nothing happens and no view callback is made.
        if (StringUtils.isEmpty(seedHex)) return;
        //通过seed获取以太坊的公钥和地址
        BrareniaApp.ethJs.seedHexToPubAddr(seedHex, 0, (error, result) -> {
            if (isViewAttached()) {
                // A null result, a non-zero status, or fewer than three data entries ends the
                // unlock silently. The wallet stays locked and the view gets no callback.
                if (result == null || (result.status != 0) || result.getData() == null || (result.getData().length < 3)) {
                    if (result != null) result.getMessage();
                    return;
                }

                String[] data = result.getData();
                String ext_pub_key = data[0];
                String eth_pubKey = data[1];
                String eth_address = data[2];
                // These ETH fields are set only in memory. They reach the database when
                // wallet.update() runs after a successful or -40 response.
                wallet.setEthExtPubKey(ext_pub_key);
                wallet.setEthPublicKey(eth_pubKey);
                wallet.setEthAddress(eth_address);

                //调用api设置钱包模式为热模式
                String md5Key = EncryptUtils.encryptMD5ToString(wallet.getExtentedPublicKey());
                // The API hash is the lowercase SHA-256 hex of name, ':' and extended public key,
                // followed by the ethSignKey string. For name "w1" and key K, it hashes "w1:K"
                // plus that string.
                String btcSignMsg = wallet.getName() + ":" + wallet.getExtentedPublicKey();
                String ethSignKey = "SIGN_SALT_PLACEHOLDER";
                String ethSignMsg = btcSignMsg + ethSignKey;
                String apiHash = WalletEncryptUtils.getSHA256Hex(ethSignMsg);

                // CreateWalletRequest takes its fields by position. The empty string and "Android"
                // are passed as given, and the address path comes from CoinType.ETH.
                getCompositeDisposable().add(getModelManager().createWallet(
                        new CreateWalletRequest(wallet.getName(), wallet.getExtentedPublicKey(),
                                wallet.getInternalPublicKey(), wallet.getEthExtPubKey(), wallet.getLastAddress(),
                                StringUtils.deviceSaltedHash(),
                                "", wallet.getEthAddress(),
                                wallet.getEthPublicKey(), CoinType.ETH.getAddressPath(),
                                "Android", apiHash.toLowerCase()))
                        .compose(applyScheduler())
                        .subscribeWith(new BaseSubcriber<ApiResponse>() {
                            @Override
                            public void onNext(ApiResponse apiResponse) {
                                super.onNext(apiResponse);

                                //钱包存在，error status = -40
                                //助记词已存在，error status = -42
                                if (apiResponse.getStatus() != -40) {
                                    // -42 is reported to the view before handleApiResponse sees
                                    // it, so it gets its own message instead of the generic
                                    // handling.
                                    if (apiResponse.getStatus() == -42) {
                                        getMvpView().menmonicAlreadyExistsError();
                                        return;
                                    }
                                    // When handleApiResponse returns true, the flow stops for any
                                    // other status. -40 skips this block, so a wallet the server
                                    // already knows still completes the unlock.
                                    if (handleApiResponse(apiResponse)) {
                                        return;
                                    }
                                }
                                // Success and -40 both mark the wallet hot. A status that is
                                // neither, and that handleApiResponse did not consume, falls
                                // through with no view callback.
                                if (apiResponse.isSuccess() || apiResponse.getStatus() == -40) {
                                    //将热钱包标记到本地
                                    wallet.setLocked(false);
                                    // Persists the cleared lock flag together with the ETH keys
                                    // set above.
                                    wallet.update();

                                    //如果钱包已添加以下币种，需要将地址信息添加到后台
                                    List<Coin> coins = mCoinModel.getCoinsRawByWallet(wallet);
                                    for (Coin coin : coins) {
                                        // Each supported coin type gets its own addCoin request
                                        // holding a one-element list. Coins whose CoinWallet row
                                        // is missing are skipped, and types not tested here are
                                        // never sent.
                                        if (coin.getCoinType() == CoinType.BCH) {
                                            CoinWallet coinWallet = mCoinModel.getCoinWalletRawByWalletIdAndCoinId(wallet.getId(), coin.getId());
                                            if(coinWallet!=null) {
                                                // BCH is sent with extended and change public keys,
                                                // the last address, and both the receive and change
                                                // address indexes.
                                                List<AddCoinRequest.CoinListBean> coins_bch = new ArrayList<>();
                                                //addresstype 填写为空串
                                                coins_bch.add(new AddCoinRequest.CoinListBean("BCH", coinWallet.getExtentedPublicKey(),
                                                        coinWallet.getChangePublicKey(),
                                                        "", coinWallet.getLastAddress(),
                                                        coinWallet.getLastAddressIndex(), coinWallet.getLastChangeAddressIndex()));
 
                                                sendAddCoinRequest(wallet, coins_bch);
                                            }
                                        }
                                        if (coin.getCoinType() == CoinType.XLM) {
                                            CoinWallet coinWallet = mCoinModel.getCoinWalletRawByWalletIdAndCoinId(wallet.getId(), coin.getId());

                                            if(coinWallet!=null) {
                                                List<AddCoinRequest.CoinListBean> coins_xlm = new ArrayList<>();
                                                // XLM, XRP, ETC, GO and POA use the shorter
                                                // constructor instead, with 0L, the coin's single
                                                // public key and its address.
                                                coins_xlm.add(new AddCoinRequest.CoinListBean("XLM", 0L, coinWallet.getPublicKey(),coinWallet.getPubAddress()));
                                                sendAddCoinRequest(wallet, coins_xlm);
                                            }
 
                                        }
                                        if (coin.getCoinType() == CoinType.XRP) {
                                            CoinWallet coinWallet = mCoinModel.getCoinWalletRawByWalletIdAndCoinId(wallet.getId(), coin.getId());
                                            if(coinWallet!=null) {
                                                List<AddCoinRequest.CoinListBean> coins_xrp = new ArrayList<>();
                                                coins_xrp.add(new AddCoinRequest.CoinListBean("XRP", 0L, coinWallet.getPublicKey(),coinWallet.getPubAddress()));
                                                sendAddCoinRequest(wallet, coins_xrp);
                                            }
 
                                        }
                                        if (coin.getCoinType() == CoinType.ETC) {
                                            CoinWallet coinWallet = mCoinModel.getCoinWalletRawByWalletIdAndCoinId(wallet.getId(), coin.getId());

                                            if(coinWallet!=null) {
                                                List<AddCoinRequest.CoinListBean> coins_etc = new ArrayList<>();
                                                coins_etc.add(new AddCoinRequest.CoinListBean("ETC", 0L, coinWallet.getPublicKey(),coinWallet.getPubAddress()));
                                                sendAddCoinRequest(wallet, coins_etc);
                                            }
 
                                        }

                                        if (coin.getCoinType() == CoinType.GO) {
                                            CoinWallet coinWallet = mCoinModel.getCoinWalletRawByWalletIdAndCoinId(wallet.getId(), coin.getId());

                                            if(coinWallet!=null) {
                                                List<AddCoinRequest.CoinListBean> coins_go = new ArrayList<>();
                                                coins_go.add(new AddCoinRequest.CoinListBean("GO", 0L, coinWallet.getPublicKey(),coinWallet.getPubAddress()));
                                                sendAddCoinRequest(wallet, coins_go);
                                            }
 
                                        }
                                        if (coin.getCoinType() == CoinType.POA) {
                                            CoinWallet coinWallet = mCoinModel.getCoinWalletRawByWalletIdAndCoinId(wallet.getId(), coin.getId());

                                            if(coinWallet!=null) {
                                                List<AddCoinRequest.CoinListBean> coins_poa = new ArrayList<>();
                                                coins_poa.add(new AddCoinRequest.CoinListBean("POA", 0L, coinWallet.getPublicKey(),coinWallet.getPubAddress()));
                                                sendAddCoinRequest(wallet, coins_poa);
                                            }

                                        }

                                        if (coin.getCoinType() == CoinType.LTC) {
                                            CoinWallet coinWallet = mCoinModel.getCoinWalletRawByWalletIdAndCoinId(wallet.getId(), coin.getId());

                                            if(coinWallet!=null) {
                                                List<AddCoinRequest.CoinListBean> coins_ltc = new ArrayList<>();
                                                // LTC and the types after it (USDT, DASH, ZEC, DOGE,
                                                // DCR, DGB, RVN, ZEN, XZC, BSV) use the same form as
                                                // BCH, with extended and change keys plus both
                                                // indexes.
                                                coins_ltc.add(new AddCoinRequest.CoinListBean("LTC", coinWallet.getExtentedPublicKey(),coinWallet.getChangePublicKey(),
                                                        "", coinWallet.getLastAddress(),
                                                        coinWallet.getLastAddressIndex(), coinWallet.getLastChangeAddressIndex()));
                                                sendAddCoinRequest(wallet, coins_ltc);
                                            }

                                        }
                                        if (coin.getCoinType() == CoinType.USDT) {
                                            CoinWallet coinWallet = mCoinModel.getCoinWalletRawByWalletIdAndCoinId(wallet.getId(), coin.getId());

                                            if(coinWallet!=null) {
                                                List<AddCoinRequest.CoinListBean> coins_ltc = new ArrayList<>();
                                                coins_ltc.add(new AddCoinRequest.CoinListBean("USDT", coinWallet.getExtentedPublicKey(),coinWallet.getChangePublicKey(),
                                                        "", coinWallet.getLastAddress(),
                                                        coinWallet.getLastAddressIndex(), coinWallet.getLastChangeAddressIndex()));
                                                sendAddCoinRequest(wallet, coins_ltc);
                                            }

                                        }
                                        if (coin.getCoinType() == CoinType.DASH) {
                                            CoinWallet coinWallet = mCoinModel.getCoinWalletRawByWalletIdAndCoinId(wallet.getId(), coin.getId());
                                            if(coinWallet!=null) {
                                                List<AddCoinRequest.CoinListBean> coins_dash = new ArrayList<>();
                                                coins_dash.add(new AddCoinRequest.CoinListBean("DASH", coinWallet.getExtentedPublicKey(),coinWallet.getChangePublicKey(),
                                                        "", coinWallet.getLastAddress(),
                                                        coinWallet.getLastAddressIndex(), coinWallet.getLastChangeAddressIndex()));
                                                sendAddCoinRequest(wallet, coins_dash);
                                            }
                                        }

                                        if (coin.getCoinType() == CoinType.ZEC) {
                                            CoinWallet coinWallet = mCoinModel.getCoinWalletRawByWalletIdAndCoinId(wallet.getId(), coin.getId());
                                            if(coinWallet!=null) {
                                                List<AddCoinRequest.CoinListBean> coins_zec = new ArrayList<>();
                                                coins_zec.add(new AddCoinRequest.CoinListBean("ZEC", coinWallet.getExtentedPublicKey(),coinWallet.getChangePublicKey(),
                                                        "", coinWallet.getLastAddress(),
                                                        coinWallet.getLastAddressIndex(), coinWallet.getLastChangeAddressIndex()));
                                                sendAddCoinRequest(wallet, coins_zec);
                                            }
                                        }
                                        if (coin.getCoinType() == CoinType.DOGE) {
                                            CoinWallet coinWallet = mCoinModel.getCoinWalletRawByWalletIdAndCoinId(wallet.getId(), coin.getId());
                                            if(coinWallet!=null) {
                                                List<AddCoinRequest.CoinListBean> coins_doge = new ArrayList<>();
                                                coins_doge.add(new AddCoinRequest.CoinListBean("DOGE", coinWallet.getExtentedPublicKey(),coinWallet.getChangePublicKey(),
                                                        "", coinWallet.getLastAddress(),
                                                        coinWallet.getLastAddressIndex(), coinWallet.getLastChangeAddressIndex()));
                                                sendAddCoinRequest(wallet, coins_doge);
                                            }
                                        }
                                        if (coin.getCoinType() == CoinType.DCR) {
                                            CoinWallet coinWallet = mCoinModel.getCoinWalletRawByWalletIdAndCoinId(wallet.getId(), coin.getId());
                                            if(coinWallet!=null) {
                                                List<AddCoinRequest.CoinListBean> coins_dcr = new ArrayList<>();
                                                coins_dcr.add(new AddCoinRequest.CoinListBean("DCR", coinWallet.getExtentedPublicKey(),coinWallet.getChangePublicKey(),
                                                        "", coinWallet.getLastAddress(),
                                                        coinWallet.getLastAddressIndex(), coinWallet.getLastChangeAddressIndex()));
                                                sendAddCoinRequest(wallet, coins_dcr);
                                            }
                                        }
                                        if (coin.getCoinType() == CoinType.DGB) {
                                            CoinWallet coinWallet = mCoinModel.getCoinWalletRawByWalletIdAndCoinId(wallet.getId(), coin.getId());
                                            if(coinWallet!=null) {
                                                List<AddCoinRequest.CoinListBean> coins_dgb = new ArrayList<>();
                                                coins_dgb.add(new AddCoinRequest.CoinListBean("DGB", coinWallet.getExtentedPublicKey(),coinWallet.getChangePublicKey(),
                                                        "", coinWallet.getLastAddress(),
                                                        coinWallet.getLastAddressIndex(), coinWallet.getLastChangeAddressIndex()));
                                                sendAddCoinRequest(wallet, coins_dgb);
                                            }
                                        }
                                        if (coin.getCoinType() == CoinType.RVN) {
                                            CoinWallet coinWallet = mCoinModel.getCoinWalletRawByWalletIdAndCoinId(wallet.getId(), coin.getId());
                                            if(coinWallet!=null) {
                                                List<AddCoinRequest.CoinListBean> coins_rvn = new ArrayList<>();
                                                coins_rvn.add(new AddCoinRequest.CoinListBean("RVN", coinWallet.getExtentedPublicKey(),coinWallet.getChangePublicKey(),
                                                        "", coinWallet.getLastAddress(),
                                                        coinWallet.getLastAddressIndex(), coinWallet.getLastChangeAddressIndex()));
                                                sendAddCoinRequest(wallet, coins_rvn);
                                            }
                                        }
                                        if (coin.getCoinType() == CoinType.ZEN) {
                                            CoinWallet coinWallet = mCoinModel.getCoinWalletRawByWalletIdAndCoinId(wallet.getId(), coin.getId());
                                            if(coinWallet!=null) {
                                                List<AddCoinRequest.CoinListBean> coins_zen = new ArrayList<>();
                                                coins_zen.add(new AddCoinRequest.CoinListBean("ZEN", coinWallet.getExtentedPublicKey(),coinWallet.getChangePublicKey(),
                                                        "", coinWallet.getLastAddress(),
                                                        coinWallet.getLastAddressIndex(), coinWallet.getLastChangeAddressIndex()));
                                                sendAddCoinRequest(wallet, coins_zen);
                                            }
                                        }
                                        if (coin.getCoinType() == CoinType.XZC) {
                                            CoinWallet coinWallet = mCoinModel.getCoinWalletRawByWalletIdAndCoinId(wallet.getId(), coin.getId());
                                            if(coinWallet!=null) {
                                                List<AddCoinRequest.CoinListBean> coins_xzc = new ArrayList<>();
                                                coins_xzc.add(new AddCoinRequest.CoinListBean("XZC", coinWallet.getExtentedPublicKey(),coinWallet.getChangePublicKey(),
                                                        "", coinWallet.getLastAddress(),
                                                        coinWallet.getLastAddressIndex(), coinWallet.getLastChangeAddressIndex()));
                                                sendAddCoinRequest(wallet, coins_xzc);
                                            }
                                        }
                                        if (coin.getCoinType() == CoinType.BSV) {
                                            CoinWallet coinWallet = mCoinModel.getCoinWalletRawByWalletIdAndCoinId(wallet.getId(), coin.getId());
                                            if(coinWallet!=null) {
                                                List<AddCoinRequest.CoinListBean> coins_bsv = new ArrayList<>();
                                                coins_bsv.add(new AddCoinRequest.CoinListBean("BSV", coinWallet.getExtentedPublicKey(),coinWallet.getChangePublicKey(),
                                                        "", coinWallet.getLastAddress(),
                                                        coinWallet.getLastAddressIndex(), coinWallet.getLastChangeAddressIndex()));
                                                sendAddCoinRequest(wallet, coins_bsv);
                                            }
                                        }
                                    }
                                    // Success is reported as soon as the addCoin requests have
                                    // been started, without waiting for any of them. Their
                                    // failures go only through handleApiError.
                                    getMvpView().unlockToHotWalletSuccess();
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                if (!isViewAttached()) {
                                    return;
                                }
                                // Only ANError is handled. Any other exception leaves the view
                                // without a callback.
                                if (e instanceof ANError) {
                                    ANError anError = (ANError) e;
                                    handleApiError(anError);
                                }
                            }
                        }));
            }
        });
    }

    /**
     * Signs and sends one addCoin request. The message is the MD5 of the wallet's extended public
     * key, then ':' plus each coin's address in list order, then the btcSignKey string. With one
     * coin at address A, it hashes md5 + ":A" + that string.
     */
    private void sendAddCoinRequest(Wallet wallet, List<AddCoinRequest.CoinListBean> coinList) {
        String btcMd5PublicKey = EncryptUtils.encryptMD5ToString(wallet.getExtentedPublicKey());
        String btcSignMsg = btcMd5PublicKey;
        // Callers here always pass one-element lists, so this loop appends exactly one ":address"
        // part.
        for(AddCoinRequest.CoinListBean coinBean: coinList) {
            btcSignMsg += (":"+coinBean.getCoinAddress());
        }

        String btcSignKey = "SIGN_SALT_PLACEHOLDER";
        btcSignMsg += btcSignKey;

        // Unlike the createWallet hash, this one is not lowercased, so its case is whatever
        // getSHA256Hex returns.
        String apiHash = WalletEncryptUtils.getSHA256Hex(btcSignMsg);

        // The wallet name and the same MD5 digest go in the request alongside the list, so the
        // server can check the hash against them.
        getCompositeDisposable().add(mWalletModel.addCoin(new AddCoinRequest(wallet.getName(), btcMd5PublicKey, coinList, apiHash))
                .compose(applyScheduler())
                .subscribeWith(new BaseSubcriber<ApiResponse>(getMvpView()) {
                    @Override
                    public void onNext(ApiResponse apiResponse) {
                        super.onNext(apiResponse);

                        // Failing statuses are left to handleApiResponse. On success nothing
                        // further is shown to the user.
                        if (handleApiResponse(apiResponse)) {
                            return;
                        }
                        apiResponse.isSuccess();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // An addCoin error after the screen closes is dropped silently.
                        if (!isViewAttached()) {
                            return;
                        }
                        if (e instanceof ANError) {
                            ANError anError = (ANError) e;
                            handleApiError(anError);
                        }
                    }
                }));
    }

    /*
     *   冷钱包解锁
     */

    @Override
    public void unLockWallet(String pwd, String cold_pwd) {
        // 在后台线程中解密并解锁钱包，避免阻塞主线程
        final Wallet wallet = getMvpView().getWallet();
        // Decrypts the mnemonic with both passwords, validates it with checkColdWallet, then lets
        // the model unlock the stored cold wallet. All three steps run inside the callable, off
        // the main thread. Any exception among them ends in unLockWalletFail through onError.
        getCompositeDisposable().add(
                io.reactivex.Observable.fromCallable(() -> {
                            // The plaintext mnemonic array goes straight to the model and is not
                            // kept by the presenter.
                            String[] mnemonic_plain = WalletEncryptUtils.decryptColdWallet(pwd, cold_pwd, wallet);

                            if (!WalletEncryptUtils.checkColdWallet(mnemonic_plain)) {
                                return false;
                            }

                            // The model's Boolean becomes the onNext value. false from either the
                            // check or the model leads to unLockWalletFail.
                            return getModelManager().unLockColdWallet(wallet, mnemonic_plain);
                        })
                        .delay(1, TimeUnit.SECONDS)
                        .compose(applyScheduler())
                        .subscribeWith(new BaseSubcriber<Boolean>() {
                            @Override
                            public void onNext(Boolean success) {
                                super.onNext(success);
                                if (!isViewAttached()) {
                                    return;
                                }
                                // requestSetWalletMode runs only after a successful unlock, and
                                // only after the view has been told.
                                if (success) {
                                    getMvpView().unLockWalletSuccess();
                                    requestSetWalletMode();
                                } else {
                                    getMvpView().unLockWalletFail();
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                if (!isViewAttached()) {
                                    return;
                                }
                                getMvpView().unLockWalletFail();
                            }
                        })
        );
    }

    private void requestSetWalletMode() {
    }

    @Override
    public void getMerchantOptions() {
        // Reads the wallet from the view without isValidWallet(), so callers need a wallet on the
        // view first.
        String btcMd5PublicKey = EncryptUtils.encryptMD5ToString(getMvpView().getWallet().getExtentedPublicKey());

        // Looks up the merchant by the wallet id and the MD5 digest of the extended public key.
        getCompositeDisposable().add(getModelManager().getMerchantOptions(new GetMerchantOptionsRequest(getMvpView().getWallet().getWalletId(), btcMd5PublicKey))
                .compose(applyScheduler())
                .subscribeWith(new BaseSubcriber<ApiResponse<GetMerchantOptionsResponse>>() {
                    @Override
                    public void onNext(ApiResponse<GetMerchantOptionsResponse> apiResponse) {
                        super.onNext(apiResponse);
                        //没有签名验证
                        if (apiResponse.isSuccess()) {
                            GetMerchantOptionsResponse merchant = apiResponse.getData();
                            // An unsuccessful status or empty data produces no callback at all.
                            // getMerchantOptionsFail is reached only from onError.
                            if (merchant != null) {
                                getMvpView().getMerchantOptionsSuccess(merchant.getMerchantName(), merchant.getMerchantWebsite(),
                                        merchant.getCallbackUrl(), merchant.getTotalVolume(),
                                        merchant.getFeeTotal(), merchant.getFeeLeft(), merchant.getProcessedCount());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (!isViewAttached()) {
                            return;
                        }
                        // ANError goes to the shared handleApiError, and any other throwable
                        // reports getMerchantOptionsFail.
                        if (e instanceof ANError) {
                            ANError anError = (ANError) e;
                            handleApiError(anError);
                        } else {
                            getMvpView().getMerchantOptionsFail();
                        }
                    }
                }));

    }

    /*
     *   通用判断代码
     */

    public boolean isValidWalletId() {
        // Checks only the id string the view returns, and reports getWalletInfoFail like the other
        // checks.
        if (StringUtils.isEmpty(getMvpView().getWalletId())) {
            getMvpView().getWalletInfoFail();
            return false;
        }
        return true;
    }

    public boolean isValidWallet() {
        // Each validator calls getWalletInfoFail itself before returning false, so callers only
        // need to return.
        if (getMvpView().getWallet() == null) {
            getMvpView().getWalletInfoFail();
            return false;
        }
        return true;
    }

    public boolean isValidPublicKey() {
        // Fails only when both keys are empty, since either one is enough. getWallet() is
        // dereferenced here, so isValidWallet() must pass first, as the short-circuit in
        // deleteWallet ensures.
        if (StringUtils.isEmpty(getMvpView().getWallet().getExtentedPublicKey())
                && StringUtils.isEmpty(getMvpView().getWallet().getBtcPublicKey())) {
            getMvpView().getWalletInfoFail();
            return false;
        }
        return true;
    }
}
