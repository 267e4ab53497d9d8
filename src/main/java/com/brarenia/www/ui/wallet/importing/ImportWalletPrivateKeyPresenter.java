/*
 * Turns a private key typed by the user into a Wallet record ready for import, for many coin types
 * keyed by strings such as "cm_eth" or "cm_btc". checkPrivateKey validates and normalizes the key,
 * then looks it up locally by its SHA-256 hash. A hit goes straight to the view as an existing
 * wallet; a miss leads to generateWallet, which asks a chain-specific routine for the public key
 * and address. Successful derivations end in requestGetWalletId, which hashes the public key with
 * MD5, fetches a wallet id from the server, names the wallet with it and reports success; EOS
 * first resolves an account name through getEosAccountByPublicKey. Most callbacks check that the
 * view is still attached before they report through importWalletFail or importWalletSuccess.
 */
package com.brarenia.www.ui.wallet.importing;

import com.androidnetworking.error.ANError;
import com.brarenia.www.R;
import com.brarenia.www.app.BrareniaApp;
import com.brarenia.www.common.base.model.network.api.ApiResponse;
import com.brarenia.www.common.base.presenter.ModelPresenter;
import com.brarenia.www.common.di.scope.PerActivity;
import com.brarenia.www.common.rx.BaseSubcriber;
import com.brarenia.www.common.rx.SchedulerProvider;
import com.brarenia.www.common.utils.StringUtils;
import com.brarenia.www.model.btc.BtcModel;
import com.brarenia.www.model.crypto.EncryptUtils;
import com.brarenia.www.model.crypto.WalletEncryptUtils;
import com.brarenia.www.model.eth.EthModel;
import com.brarenia.www.model.wallet.WalletModel;
import com.brarenia.www.model.wallet.db.entity.Wallet;
import com.brarenia.www.model.wallet.network.entity.GetWalletIdRequest;
import com.brarenia.www.model.wallet.network.entity.GetWalletIdResponse;
import com.brarenia.www.model.xrp.XrpModel;
import com.brarenia.www.model.xrp.network.entity.GetAccountInfoRequest;
import com.brarenia.www.model.xrp.network.entity.GetEosAccountResponse;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

/**
 * Activity-scoped presenter whose work spans several models: the generic model M passed to the
 * parent, plus injected wallet, BTC, ETH and XRP models that supply local lookup, key derivation
 * and network calls. Subscriptions for the local lookup, the EOS account query and the wallet id
 * request are added to the parent's CompositeDisposable.
 */
@PerActivity
public class ImportWalletPrivateKeyPresenter<M extends EthModel, V extends ImportWalletPrivatekeyMvpView> extends ModelPresenter<M, V>
        implements ImportWalletPrivatekeyMvpPresenter<M, V> {

    /**
     * Supplies the local lookup by private-key hash in checkPrivateKey and the wallet id request
     * in requestGetWalletId.
     */
    @Inject
    WalletModel mWalletModel;

    /**
     * Converts a WIF-form NEO key to hex and derives the public key and address for cm_eth and
     * cm_bsc. It also runs the second derivation that fills btcPublicKey and lastAddress for
     * cm_trx, cm_zil, cm_neo, cm_vet and cm_xem.
     */
    @Inject
    BtcModel mBtcModel;

    //申明一个Eth接口，完全依赖注入
    @Inject
    EthModel mEthModel;

    /**
     * Provides the cm_zil public key and address derivation and the EOS account query by public
     * key.
     */
    @Inject
    XrpModel mXrpModel;

    /**
     * Receives the model, scheduler provider and disposable container through the injected
     * constructor and hands them to ModelPresenter. The four model fields are filled by field
     * injection only after construction, so they cannot be used inside this constructor.
     */
    @Inject
    public ImportWalletPrivateKeyPresenter(M model, SchedulerProvider schedulerProvider,
                                           CompositeDisposable compositeDisposable) {
        super(model, schedulerProvider, compositeDisposable);
    }

    /**
     * Validates the key for its currency type, then decides between reporting an existing wallet
     * and building a new one. Order matters: the empty check runs first, and a WIF NEO key is
     * converted before the whole method is re-entered with the hex result. Hex-type keys are then
     * normalized before hashing, so different spellings of the same key hash alike. Every
     * rejection before the loading call returns without showing loading.
     */
    @Override
    public void checkPrivateKey(String privateKey, String currencyType) {

        // An empty key stops here; isValidPrivateKey has already asked the view for a key through
        // requirePrivateKey.
        if (!isValidPrivateKey(privateKey)) return;

        //WIF格式的NEO私钥，先转换为16进制私钥再校验
        if (currencyType.equals("cm_neo") && (privateKey.startsWith("K") || privateKey.startsWith("L"))) {
            // A NEO key that begins with K or L is treated as WIF and sent to mBtcModel for
            // conversion. The method returns right after starting the call, so the remaining
            // checks run only inside the callback. On failure the view gets the invalid-key
            // message formatted with "NEO".
            mBtcModel.getPrivkeyFromWIF(privateKey, (success, result) -> {
                if (result == null || result.status != 0 || result.getData() == null || result.getData().length < 1) {
                    getMvpView().importWalletFail(String.format(getString(R.string.invalid_xxx_private_key), "NEO"));
                    return;
                }
                // Re-enters checkPrivateKey with the converted key under the same currency type. A
                // hex result starts with neither K nor L, so this second pass falls through to the
                // 64-character hex check rather than converting again.
                checkPrivateKey(result.getData()[0], currencyType);
            });
            return;
        }
        // These eight types expect a raw 256-bit key written as hex. After handleHexPrivateKey, a
        // 66-character "0xAB…" becomes a 64-character "ab…" and passes. A key of 63 or 65 hex
        // characters, or one with any non-hex character, gets inValidPrivateKey. The normalized
        // value replaces privateKey, so the hash and the later derivation both use the lowercase,
        // unprefixed form.
        if (currencyType.equals("cm_eth") || currencyType.equals("cm_xrp") ||
                currencyType.equals("cm_trx") || currencyType.equals("cm_zil") ||
                currencyType.equals("cm_bsc") || currencyType.equals("cm_neo") ||
                currencyType.equals("cm_vet") || currencyType.equals("cm_xem")) {
            //256 不得包含0x
            privateKey = handleHexPrivateKey(privateKey);
            if (!StringUtils.isValidHexStr(privateKey) || privateKey.length() != 64) {
                getMvpView().inValidPrivateKey();
                return;
            }
        }

        // Tezos keys are checked only for the "edsk" prefix, and the test is case-sensitive.
        // Nothing else about the key is validated before derivation.
        if (currencyType.equals("cm_xtz")) {
            if (!privateKey.startsWith("edsk")) {
                getMvpView().inValidPrivateKey();
                return;
            }
        }

        // Loading is shown only after the key has passed every synchronous check above.
        getMvpView().showLoading();
        // The lookup key is the SHA-256 hex of the normalized key. For hex types, "0xAB…" and
        // "ab…" therefore map to one hash, while other types are hashed exactly as typed,
        // including case.
        String privateKeyHash = WalletEncryptUtils.getSHA256Hex(privateKey);
        // These copies exist because privateKey is reassigned above, and Java lets the anonymous
        // subscriber below capture only effectively final locals.
        String walletType = currencyType;
        String finalPrivateKey = privateKey;
        // Looks for a stored wallet with this key hash on the schedulers from applyScheduler, and
        // adds the subscription to the shared composite.
        getCompositeDisposable().add(mWalletModel.getWalletByPrivateKeyHash(privateKeyHash)
                .compose(applyScheduler())
                .subscribeWith(new BaseSubcriber<Wallet>() {

                    @Override
                    public void onNext(Wallet wallet) {
                        super.onNext(wallet);

                        // A result that arrives after the view has detached is dropped without any
                        // callback.
                        if (!isViewAttached()) {
                            return;
                        }

                        // A stored wallet found by hash is given the key just typed and handed to
                        // hasExistingPrivateKey instead of being imported again. A null emission
                        // counts as not found and goes to generateWallet.
                        if (wallet != null) {
                            wallet.setPrivateKey(finalPrivateKey);
                            getMvpView().hasExistingPrivateKey(wallet);
                        } else {
                            // 如果钱包不存在，生成公钥、地址
                            generateWallet(finalPrivateKey, walletType);
                        }
                    }

                    // A NullPointerException is treated as having no stored wallet and leads to
                    // generateWallet, just like a null in onNext. Any other error ends the flow
                    // with importWalletFail(null).
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);

                        if (!isViewAttached()) {
                            return;
                        }

                        //NPE：null pointer exception 未查询到有效数据可以正常进行下一步
                        if (e instanceof NullPointerException) {
                            // 如果钱包不存在，生成公钥、地址
                            generateWallet(finalPrivateKey, walletType);
                        } else {
                            getMvpView().importWalletFail(null);
                        }
                    }
                }));
    }

    /**
     * Lowercasing runs first, so an uppercase "0X" prefix is stripped too: "0XAbC1" becomes
     * "0xabc1" and then "abc1". replaceFirst takes a regex, but "0x" has no special characters.
     * Because startsWith has just matched, the occurrence it removes is the leading one.
     */
    private String handleHexPrivateKey(String privateKey) {
        //过滤大写，有0x没0x
        privateKey = privateKey.toLowerCase();
        if (privateKey.startsWith("0x")) {
            return privateKey.replaceFirst("0x", "");
        }
        return privateKey;
    }

    /**
     * Builds a Wallet that holds the key and currency type, then starts the derivation for that
     * type. Each callback treats a null result, a non-zero status, null data or fewer than two
     * entries as an invalid key, and an empty public key or address as a generic failure. Every
     * branch sets btcPublicKey before requestGetWalletId, since the wallet id is derived from it.
     * lastAddress and a "pubKey:address" lastChangeAddress are filled only where noted. A type
     * that matches no branch starts nothing and sends nothing to the view.
     */
    private void generateWallet(String privateKey, String currencyType) {
        Wallet wallet = new Wallet();
        wallet.setPrivateKey(privateKey);
        wallet.setWalletType(currencyType);
        if (currencyType.equals("cm_eth") || currencyType.equals("cm_bsc")) {
            //生成eth公钥、地址
            mBtcModel.getPublicKeyAndArressFromPrivateKey(privateKey, (success, result) -> {
                // ETH and BSC share one derivation: data[0] is stored as btcPublicKey and data[1]
                // as lastAddress, and no lastChangeAddress is set for these types.
                if (!isViewAttached()) {
                    return;
                }
                if (result == null || result.status != 0 || result.getData() == null || result.getData().length < 2) {
                    if (result != null) {
                        result.getMessage();
                    }
                    // The view gets the ETH invalid-key text here, not the result's own message.
                    getMvpView().importWalletFail(String.format(getString(R.string.invalid_xxx_private_key), "ETH"));
                    return;
                }
                String[] data = result.getData();
                String pubKey = data[0];
                String address = data[1];
                if (StringUtils.isEmpty(pubKey) || StringUtils.isEmpty(address)) {
                    getMvpView().importWalletFail(null);
                    return;
                }
                // 设置WalletBtcPublicKey
                wallet.setBtcPublicKey(pubKey);
                // 设置LastAddress
                wallet.setLastAddress(address);
                // The public key set above is what requestGetWalletId hashes into the wallet id.
                requestGetWalletId(wallet);
            });
        } else if (currencyType.equals("cm_xrp")) {
            //生成xrp公钥、地址
            BrareniaApp.xrpJs.getXrpPubAddrFromPrivkey(privateKey, (success, result) -> {
                // XRP derivation runs in the app-wide XRP script helper. Its public key goes into
                // btcPublicKey with a prefix and into lastChangeAddress without one.
                if (!isViewAttached()) {
                    return;
                }
                if (result == null || result.status != 0 || result.getData() == null || result.getData().length < 2) {
                    if (result != null) {
                        result.getMessage();
                    }
                    getMvpView().importWalletFail(String.format(getString(R.string.invalid_xxx_private_key), "XRP"));
                    return;
                }
                String[] data = result.getData();
                String pubKey = data[0];
                String address = data[1];
                if (StringUtils.isEmpty(pubKey) || StringUtils.isEmpty(address)) {
                    getMvpView().importWalletFail(null);
                    return;
                }
                // 设置WalletBtcPublicKey
                String compressedPubkey = pubKey.length() == 64 ? ("02" + pubKey) : ("04" + pubKey);
                // A key of exactly 64 characters gets "02" in front and becomes 66 characters; a
                // key of any other length gets "04". This prefixed form is what the wallet id is
                // hashed from.
                wallet.setBtcPublicKey(compressedPubkey);
                // 设置LastchangeAddress
                wallet.setLastChangeAddress(pubKey + ":" + address);
                // lastChangeAddress keeps the unprefixed key joined to the address by a colon, as
                // "pubKey:address".
                requestGetWalletId(wallet);
            });
        } else if (currencyType.equals("cm_trx")) {
            //生成tron address
            BrareniaApp.trxJs.getTrxPubAddrFromPrivKey(privateKey, (success, result) -> {
                // TRON needs two derivations. The chain-specific one fills lastChangeAddress as
                // "pubKey:address", and a second one from mBtcModel, started only after the first
                // succeeds, fills btcPublicKey and lastAddress. Because the second call is nested
                // inside the first callback, requestGetWalletId cannot run until both values are
                // in place.
                if (!isViewAttached()) {
                    return;
                }
                if (result == null || result.status != 0 || result.getData() == null || result.getData().length < 2) {
                    getMvpView().importWalletFail(String.format(getString(R.string.invalid_xxx_private_key), "TRX"));
                    return;
                }
                String[] data = result.getData();
                String pubKey = data[0];
                String address = data[1];
                if (StringUtils.isEmpty(pubKey) || StringUtils.isEmpty(address)) {
                    getMvpView().importWalletFail(null);
                    return;
                }
                // 设置LastchangeAddress
                wallet.setLastChangeAddress(pubKey + ":" + address);
                // If this second derivation fails, the result's own message goes to
                // importWalletFail, or null when the result itself is null, instead of the
                // per-coin invalid-key text.
                mBtcModel.getPublicKeyAndArressFromPrivateKey(privateKey, (btcPubSuccess, btcPubResult) -> {
                    if (!isViewAttached()) {
                        return;
                    }
                    if (btcPubResult == null || btcPubResult.status != 0 || btcPubResult.getData() == null || btcPubResult.getData().length < 2) {
                        String message = null;
                        if (btcPubResult != null) {
                            message = btcPubResult.getMessage();
                        }
                        getMvpView().importWalletFail(message);
                        return;
                    }
                    String[] btcPubPubdata = btcPubResult.getData();
                    String btcPubKey = btcPubPubdata[0];
                    String btcAddress = btcPubPubdata[1];
                    if (StringUtils.isEmpty(btcAddress) || StringUtils.isEmpty(btcPubKey)) {
                        getMvpView().importWalletFail(null);
                        return;
                    }
                    // 设置WalletBtcPublicKey
                    wallet.setBtcPublicKey(btcPubKey);
                    // 设置LastAddress
                    wallet.setLastAddress(btcAddress);
                    requestGetWalletId(wallet);
                });
            });
        } else if (currencyType.equals("cm_zil")) {
            // ZIL follows the same two-step pattern as TRON, with its first derivation coming from
            // mXrpModel.
            mXrpModel.getZilPubAddr(privateKey, (success, result) -> {
                if (!isViewAttached()) {
                    return;
                }
                if (result == null || result.status != 0 || result.getData() == null || result.getData().length < 2) {
                    getMvpView().importWalletFail(String.format(getString(R.string.invalid_xxx_private_key), "ZIL"));
                    return;
                }
                String[] data = result.getData();
                String pubKey = data[0];
                String address = data[1];
                if (StringUtils.isEmpty(pubKey) || StringUtils.isEmpty(address)) {
                    getMvpView().importWalletFail(null);
                    return;
                }
                // 设置LastchangeAddress
                wallet.setLastChangeAddress(pubKey + ":" + address);
                // This is the same second derivation as for TRON; the btcPublicKey set here is the
                // value the wallet id is hashed from.
                mBtcModel.getPublicKeyAndArressFromPrivateKey(privateKey, (btcPubSuccess, btcPubResult) -> {
                    if (!isViewAttached()) {
                        return;
                    }
                    if (btcPubResult == null || btcPubResult.status != 0 || btcPubResult.getData() == null || btcPubResult.getData().length < 2) {
                        String message = null;
                        if (btcPubResult != null) {
                            message = btcPubResult.getMessage();
                        }
                        getMvpView().importWalletFail(message);
                        return;
                    }
                    String[] btcPubPubdata = btcPubResult.getData();
                    String btcPubKey = btcPubPubdata[0];
                    String btcAddress = btcPubPubdata[1];
                    if (StringUtils.isEmpty(btcAddress) || StringUtils.isEmpty(btcPubKey)) {
                        getMvpView().importWalletFail(null);
                        return;
                    }
                    // 设置WalletBtcPublicKey
                    wallet.setBtcPublicKey(btcPubKey);
                    // 设置LastAddress
                    wallet.setLastAddress(btcAddress);
                    requestGetWalletId(wallet);
                });
            });

        } else if (currencyType.equals("cm_neo")) {
            //生成NEO address
            BrareniaApp.neoJs.getNeoPubAddrFromPrivKey(privateKey, (success, result) -> {
                // NEO also uses the two-step pattern. By this point the key is hex, because any
                // WIF input was converted in checkPrivateKey.
                if (!isViewAttached()) {
                    return;
                }
                if (result == null || result.status != 0 || result.getData() == null || result.getData().length < 2) {
                    getMvpView().importWalletFail(String.format(getString(R.string.invalid_xxx_private_key), "NEO"));
                    return;
                }
                String[] data = result.getData();
                String pubKey = data[0];
                String address = data[1];
                if (StringUtils.isEmpty(pubKey) || StringUtils.isEmpty(address)) {
                    getMvpView().importWalletFail(null);
                    return;
                }
                // 设置LastchangeAddress
                wallet.setLastChangeAddress(pubKey + ":" + address);
                // Second derivation for NEO: on success, lastAddress holds the address from
                // mBtcModel while the NEO address stays in lastChangeAddress.
                mBtcModel.getPublicKeyAndArressFromPrivateKey(privateKey, (btcPubSuccess, btcPubResult) -> {
                    if (!isViewAttached()) {
                        return;
                    }
                    if (btcPubResult == null || btcPubResult.status != 0 || btcPubResult.getData() == null || btcPubResult.getData().length < 2) {
                        String message = null;
                        if (btcPubResult != null) {
                            message = btcPubResult.getMessage();
                        }
                        getMvpView().importWalletFail(message);
                        return;
                    }
                    String[] btcPubPubdata = btcPubResult.getData();
                    String btcPubKey = btcPubPubdata[0];
                    String btcAddress = btcPubPubdata[1];
                    if (StringUtils.isEmpty(btcAddress) || StringUtils.isEmpty(btcPubKey)) {
                        getMvpView().importWalletFail(null);
                        return;
                    }
                    // 设置WalletBtcPublicKey
                    wallet.setBtcPublicKey(btcPubKey);
                    // 设置LastAddress
                    wallet.setLastAddress(btcAddress);
                    requestGetWalletId(wallet);
                });
            });

        } else if (currencyType.equals("cm_vet")) {
            // VET takes its first derivation from mEthModel and then runs the shared mBtcModel
            // step.
            mEthModel.getPubAddrFromPrivate(privateKey, (success, result) -> {
                if (!isViewAttached()) {
                    return;
                }
                if (result == null || result.status != 0 || result.getData() == null || result.getData().length < 2) {
                    getMvpView().importWalletFail(String.format(getString(R.string.invalid_xxx_private_key), "VET"));
                    return;
                }
                String[] data = result.getData();
                String pubKey = data[0];
                String address = data[1];
                if (StringUtils.isEmpty(pubKey) || StringUtils.isEmpty(address)) {
                    getMvpView().importWalletFail(null);
                    return;
                }
                // 设置LastchangeAddress
                wallet.setLastChangeAddress(pubKey + ":" + address);
                // Only after this step succeeds are btcPublicKey and lastAddress set for VET.
                mBtcModel.getPublicKeyAndArressFromPrivateKey(privateKey, (btcPubSuccess, btcPubResult) -> {
                    if (!isViewAttached()) {
                        return;
                    }
                    if (btcPubResult == null || btcPubResult.status != 0 || btcPubResult.getData() == null || btcPubResult.getData().length < 2) {
                        String message = null;
                        if (btcPubResult != null) {
                            message = btcPubResult.getMessage();
                        }
                        getMvpView().importWalletFail(message);
                        return;
                    }
                    String[] btcPubPubdata = btcPubResult.getData();
                    String btcPubKey = btcPubPubdata[0];
                    String btcAddress = btcPubPubdata[1];
                    if (StringUtils.isEmpty(btcAddress) || StringUtils.isEmpty(btcPubKey)) {
                        getMvpView().importWalletFail(null);
                        return;
                    }
                    // 设置WalletBtcPublicKey
                    wallet.setBtcPublicKey(btcPubKey);
                    // 设置LastAddress
                    wallet.setLastAddress(btcAddress);
                    requestGetWalletId(wallet);
                });
            });
        } else if (currencyType.equals("cm_xem")) {
            // XEM uses the app-wide XEM script helper, then the same mBtcModel step as TRON.
            BrareniaApp.xemJs.getXemPubAddrFromPrivKey(privateKey, (success, result) -> {
                if (!isViewAttached()) {
                    return;
                }
                if (result == null || result.status != 0 || result.getData() == null || result.getData().length < 2) {
                    getMvpView().importWalletFail(String.format(getString(R.string.invalid_xxx_private_key), "XEM"));
                    return;
                }
                String[] data = result.getData();
                String pubKey = data[0];
                String address = data[1];
                if (StringUtils.isEmpty(pubKey) || StringUtils.isEmpty(address)) {
                    getMvpView().importWalletFail(null);
                    return;
                }
                // 设置LastchangeAddress
                wallet.setLastChangeAddress(pubKey + ":" + address);
                // If the second derivation fails, XEM reports the result's message rather than the
                // XEM invalid-key text.
                mBtcModel.getPublicKeyAndArressFromPrivateKey(privateKey, (btcPubSuccess, btcPubResult) -> {
                    if (!isViewAttached()) {
                        return;
                    }
                    if (btcPubResult == null || btcPubResult.status != 0 || btcPubResult.getData() == null || btcPubResult.getData().length < 2) {
                        String message = null;
                        if (btcPubResult != null) {
                            message = btcPubResult.getMessage();
                        }
                        getMvpView().importWalletFail(message);
                        return;
                    }
                    String[] btcPubPubdata = btcPubResult.getData();
                    String btcPubKey = btcPubPubdata[0];
                    String btcAddress = btcPubPubdata[1];
                    if (StringUtils.isEmpty(btcAddress) || StringUtils.isEmpty(btcPubKey)) {
                        getMvpView().importWalletFail(null);
                        return;
                    }
                    // 设置WalletBtcPublicKey
                    wallet.setBtcPublicKey(btcPubKey);
                    // 设置LastAddress
                    wallet.setLastAddress(btcAddress);
                    requestGetWalletId(wallet);
                });
            });
        } else if (currencyType.equals("cm_eos")) {
            // EOS derivation returns the public key in data[0] and a private key in data[1]; the
            // second value is only checked for emptiness and is not stored. lastAddress is
            // cleared, and lastChangeAddress is filled only after an account name is found for the
            // public key.
            BrareniaApp.eosJs.getEosPubPrivFromPrivKey(privateKey, (success, result) -> {
                if (!isViewAttached()) {
                    return;
                }
                // Unlike most branches, a failed EOS derivation passes on the result's message,
                // possibly null. Empty outputs get the EOS invalid-key text instead.
                if (result == null || result.status != 0 || result.getData() == null || result.getData().length < 2) {
                    String message = null;
                    if (result != null) {
                        message = result.getMessage();
                    }
                    getMvpView().importWalletFail(message);
                    return;
                }
                String[] data = result.getData();
                String pubKey = data[0];
                String privKey = data[1];
                if (StringUtils.isEmpty(pubKey) || StringUtils.isEmpty(privKey)) {
                    getMvpView().importWalletFail(String.format(getString(R.string.invalid_xxx_private_key), "EOS"));
                    return;
                }

                // 设置WalletBtcPublicKey
                wallet.setBtcPublicKey(pubKey);
                // 设置LastAddress
                wallet.setLastAddress(null);

                // EOS goes to the account lookup instead of calling requestGetWalletId directly,
                // so an EOS key with no account never reaches the wallet id request.
                getEosAccountByPublicKey(wallet, pubKey);
            });
        } else if (currencyType.equals("cm_xtz")) {
            // XTZ stores the public key unchanged as btcPublicKey and sets lastChangeAddress,
            // leaving lastAddress unset.
            BrareniaApp.xtzJs.getXtzPubAddrFromPrivateKey(privateKey, (success, result) -> {
                if (!isViewAttached()) {
                    return;
                }
                if (result == null || result.status != 0 || result.getData() == null || result.getData().length < 2) {
                    if (result != null) {
                        result.getMessage();
                    }
                    getMvpView().importWalletFail(String.format(getString(R.string.invalid_xxx_private_key), "XTZ"));
                    return;
                }
                String[] data = result.getData();
                String pubKey = data[0];
                String address = data[1];
                if (StringUtils.isEmpty(pubKey) || StringUtils.isEmpty(address)) {
                    getMvpView().importWalletFail(null);
                    return;
                }
                wallet.setBtcPublicKey(pubKey);
                wallet.setLastChangeAddress(pubKey + ":" + address);
                requestGetWalletId(wallet);
            });
        } else if (currencyType.equals("cm_xlm")) {
            // XLM mirrors XRP: the prefixed key goes into btcPublicKey, and the raw key with the
            // address goes into lastChangeAddress.
            BrareniaApp.xlmJs.getXlmPubAddrFromPrivkey(privateKey, (success, result) -> {
                if (!isViewAttached()) {
                    return;
                }
                if (result == null || result.status != 0 || result.getData() == null || result.getData().length < 2) {
                    if (result != null) {
                        result.getMessage();
                    }
                    getMvpView().importWalletFail(String.format(getString(R.string.invalid_xxx_private_key), "XLM"));
                    return;
                }
                String[] data = result.getData();
                String pubKey = data[0];
                String address = data[1];
                if (StringUtils.isEmpty(pubKey) || StringUtils.isEmpty(address)) {
                    getMvpView().importWalletFail(null);
                    return;
                }
                // 设置WalletBtcPublicKey
                String compressedPubkey = pubKey.length() == 64 ? ("02" + pubKey) : ("04" + pubKey);
                // Same rule as XRP: "02" for exactly 64 characters, "04" for any other length.
                wallet.setBtcPublicKey(compressedPubkey);

                // 设置LastchangeAddress
                wallet.setLastChangeAddress(pubKey + ":" + address);

                requestGetWalletId(wallet);
            });
        } else if (currencyType.equals("cm_btc")) {

            // A BTC key starting with K or L goes to the ForAll derivation, which must return at
            // least four entries: public key, address, and a further pair joined into
            // lastChangeAddress. Any other key goes to the two-entry derivation, which leaves
            // lastChangeAddress unset.
            if (privateKey.startsWith("K") || privateKey.startsWith("L")) {
                //生成btc公钥、地址
                BrareniaApp.btcJs.getPublicKeyAndArressFromPrivateKeyForAll(privateKey, (success, result) -> {
                    if (!isViewAttached()) {
                        return;
                    }
                    if (result == null || result.status != 0 || result.getData() == null || result.getData().length < 2) {
                        if (result != null) {
                            result.getMessage();
                        }
                        getMvpView().importWalletFail(String.format(getString(R.string.invalid_xxx_private_key), "BTC"));
                        return;
                    }
                    String[] data = result.getData();
                    // A result with two or three entries passes the shared check above but fails
                    // here, because data[2] and data[3] are read below.
                    if (data.length < 4) {
                        getMvpView().importWalletFail(null);
                        return;
                    }
                    String pubKey = data[0];
                    String address = data[1];
                    if (StringUtils.isEmpty(pubKey) || StringUtils.isEmpty(address)) {
                        getMvpView().importWalletFail(null);
                        return;
                    }
                    // 设置WalletBtcPublicKey
                    wallet.setBtcPublicKey(pubKey);

                    // 设置LastAddress
                    wallet.setLastAddress(address);

                    // 设置LastChangeAddress
                    wallet.setLastChangeAddress(data[2] + ":" + data[3]);
                    // For this path, lastChangeAddress is built as data[2] + ":" + data[3].
                    requestGetWalletId(wallet);
                });
            } else {
                //生成btc公钥、地址
                BrareniaApp.btcJs.getPublicKeyAndArressFromPrivateKey(privateKey, (success, result) -> {
                    // Keys that do not start with K or L end up with only btcPublicKey and
                    // lastAddress set.
                    if (!isViewAttached()) {
                        return;
                    }
                    if (result == null || result.status != 0 || result.getData() == null || result.getData().length < 2) {
                        if (result != null) {
                            result.getMessage();
                        }
                        getMvpView().importWalletFail(String.format(getString(R.string.invalid_xxx_private_key), "BTC"));
                        return;
                    }
                    String[] data = result.getData();
                    String pubKey = data[0];
                    String address = data[1];
                    if (StringUtils.isEmpty(pubKey) || StringUtils.isEmpty(address)) {
                        getMvpView().importWalletFail(null);
                        return;
                    }
                    // 设置WalletBtcPublicKey
                    wallet.setBtcPublicKey(pubKey);

                    // 设置LastAddress
                    wallet.setLastAddress(address);

                    requestGetWalletId(wallet);
                });
            }
        } else if (currencyType.equals("cm_ltc")) {
            // LTC, ZEC, QTUM, DASH, DOGE and DGB share one shape. A single derivation runs, the
            // public key is stored as btcPublicKey and "pubKey:address" as lastChangeAddress, and
            // lastAddress is left unset.
            BrareniaApp.ltcJs.getLtcPubkeyAndAddrFromPrivkey(privateKey, (success, result) -> {
                if (!isViewAttached()) {
                    return;
                }
                if (result == null || result.status != 0 || result.getData() == null || result.getData().length < 2) {
                    getMvpView().importWalletFail(String.format(getString(R.string.invalid_xxx_private_key), "LTC"));
                    return;
                }
                String[] data = result.getData();
                String pubKey = data[0];
                String address = data[1];
                if (StringUtils.isEmpty(pubKey) || StringUtils.isEmpty(address)) {
                    getMvpView().importWalletFail(null);
                    return;
                }
                // 设置WalletBtcPublicKey
                wallet.setBtcPublicKey(pubKey);

                // 设置LastchangeAddress
                wallet.setLastChangeAddress(pubKey + ":" + address);
                requestGetWalletId(wallet);
            });
        } else if (currencyType.equals("cm_zec")) {
            BrareniaApp.zecJs.getZecPubkeyAndAddrFromPrivkey(privateKey, (success, result) -> {
                if (!isViewAttached()) {
                    return;
                }
                if (result == null || result.status != 0 || result.getData() == null || result.getData().length < 2) {
                    getMvpView().importWalletFail(String.format(getString(R.string.invalid_xxx_private_key), "ZEC"));
                    return;
                }
                String[] data = result.getData();
                String pubKey = data[0];
                String address = data[1];
                if (StringUtils.isEmpty(pubKey) || StringUtils.isEmpty(address)) {
                    getMvpView().importWalletFail(null);
                    return;
                }
                // 设置WalletBtcPublicKey
                wallet.setBtcPublicKey(pubKey);

                // 设置LastchangeAddress
                wallet.setLastChangeAddress(pubKey + ":" + address);
                requestGetWalletId(wallet);
            });
        } else if (currencyType.equals("cm_qtum")) {
            // The QTUM helper takes the key as WIF, and checkPrivateKey ran no format check on it.
            // Malformed input therefore shows up as the QTUM invalid-key message from this
            // callback.
            BrareniaApp.qtumJs.getQtumPubAddrFromWIF(privateKey, (success, result) -> {
                if (!isViewAttached()) {
                    return;
                }
                if (result == null || result.status != 0 || result.getData() == null || result.getData().length < 2) {
                    getMvpView().importWalletFail(String.format(getString(R.string.invalid_xxx_private_key), "QTUM"));
                    return;
                }
                String[] data = result.getData();
                String pubKey = data[0];
                String address = data[1];
                if (StringUtils.isEmpty(pubKey) || StringUtils.isEmpty(address)) {
                    getMvpView().importWalletFail(null);
                    return;
                }
                // 设置WalletBtcPublicKey
                wallet.setBtcPublicKey(pubKey);

                // 设置LastchangeAddress
                wallet.setLastChangeAddress(pubKey + ":" + address);
                requestGetWalletId(wallet);
            });
        } else if (currencyType.equals("cm_dash")) {
            //生成dash公钥、地址
            BrareniaApp.dashJs.getDshPubkeyAndAddrFromPrivkey(privateKey, (success, result) -> {
                // DASH follows the single-derivation shape, with its invalid-key text formatted
                // with "DASH".
                if (!isViewAttached()) {
                    return;
                }
                if (result == null || result.status != 0 || result.getData() == null || result.getData().length < 2) {
                    if (result != null) {
                        result.getMessage();
                    }
                    getMvpView().importWalletFail(String.format(getString(R.string.invalid_xxx_private_key), "DASH"));
                    return;
                }
                String[] data = result.getData();
                String pubKey = data[0];
                String address = data[1];
                if (StringUtils.isEmpty(pubKey) || StringUtils.isEmpty(address)) {
                    getMvpView().importWalletFail(null);
                    return;
                }
                // 设置WalletBtcPublicKey
                wallet.setBtcPublicKey(pubKey);

                // 设置LastchangeAddress
                wallet.setLastChangeAddress(pubKey + ":" + address);
                requestGetWalletId(wallet);
            });
        } else if (currencyType.equals("cm_doge")) {
            //生成doge公钥、地址
            BrareniaApp.dogeJs.getDogePubkeyAndAddrFromPrivkey(privateKey, (success, result) -> {
                // DOGE follows the single-derivation shape, with its invalid-key text formatted
                // with "DOGE".
                if (!isViewAttached()) {
                    return;
                }
                if (result == null || result.status != 0 || result.getData() == null || result.getData().length < 2) {
                    if (result != null) {
                        result.getMessage();
                    }
                    getMvpView().importWalletFail(String.format(getString(R.string.invalid_xxx_private_key), "DOGE"));
                    return;
                }
                String[] data = result.getData();
                String pubKey = data[0];
                String address = data[1];
                if (StringUtils.isEmpty(pubKey) || StringUtils.isEmpty(address)) {
                    getMvpView().importWalletFail(null);
                    return;
                }
                // 设置WalletBtcPublicKey
                wallet.setBtcPublicKey(pubKey);

                // 设置LastchangeAddress
                wallet.setLastChangeAddress(pubKey + ":" + address);
                requestGetWalletId(wallet);
            });
        } else if (currencyType.equals("cm_dgb")) {
            // DGB is the last branch; a type beyond this point reaches no derivation at all.
            BrareniaApp.dgbJs.getDgbPubkeyAndAddrFromPrivkey(privateKey, (success, result) -> {
                if (!isViewAttached()) {
                    return;
                }
                if (result == null || result.status != 0 || result.getData() == null || result.getData().length < 2) {
                    if (result != null) {
                        result.getMessage();
                    }
                    getMvpView().importWalletFail(String.format(getString(R.string.invalid_xxx_private_key), "DGB"));
                    return;
                }
                String[] data = result.getData();
                String pubKey = data[0];
                String address = data[1];
                if (StringUtils.isEmpty(pubKey) || StringUtils.isEmpty(address)) {
                    getMvpView().importWalletFail(null);
                    return;
                }
                // 设置WalletBtcPublicKey
                wallet.setBtcPublicKey(pubKey);

                // 设置LastchangeAddress
                wallet.setLastChangeAddress(pubKey + ":" + address);
                requestGetWalletId(wallet);
            });
        }
    }

    /**
     * 查询eos主账户名称
     */
    private void getEosAccountByPublicKey(Wallet wallet, String eosPubkey) {
        // Asks the server, through mXrpModel, for the EOS account tied to the public key. The key
        // is the request's third argument, and the other fields are null or empty. When the
        // account name is non-empty, lastChangeAddress becomes "pubKey:account" and the flow
        // continues to requestGetWalletId.
        String publicKey = eosPubkey;
        GetAccountInfoRequest request = new GetAccountInfoRequest(null, null, publicKey, "");
        getCompositeDisposable()
                .add(mXrpModel.getEosAccountByPublicKey(request)
                        .compose(applyScheduler())
                        .subscribeWith(new BaseSubcriber<ApiResponse<GetEosAccountResponse>>() {
                            @Override
                            public void onNext(ApiResponse<GetEosAccountResponse> getEosAccountAddrResponseApiResponse) {
                                super.onNext(getEosAccountAddrResponseApiResponse);

                                if (!isViewAttached()) {
                                    return;
                                }

                                // When handleApiResponse returns true, the parent has dealt with
                                // the response and this callback does nothing more.
                                if (handleApiResponse(getEosAccountAddrResponseApiResponse)) {
                                    return;
                                }

                                GetEosAccountResponse account = getEosAccountAddrResponseApiResponse.getData();
                                // A failed response or missing data is reported as having no
                                // associated EOS account, the same message used for an empty
                                // account name.
                                if (!getEosAccountAddrResponseApiResponse.isSuccess() || account == null) {
                                    getMvpView().importWalletFail(getString(R.string.no_eos_account_associated));
                                    return;
                                }
                                String eosAddr = account.getAccount();
                                if (StringUtils.isNotEmpty(eosAddr)) {
                                    wallet.setLastChangeAddress(eosPubkey + ":" + eosAddr);
                                    requestGetWalletId(wallet);
                                } else {
                                    getMvpView().importWalletFail(getString(R.string.no_eos_account_associated));
                                }

                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);

                                if (!isViewAttached()) {
                                    return;
                                }

                                // Network errors of type ANError go to the parent's
                                // handleApiError; anything else ends with importWalletFail(null).
                                if (e instanceof ANError) {
                                    handleApiError((ANError) e);
                                } else {
                                    getMvpView().importWalletFail(null);
                                }
                            }
                        }));
    }

    /**
     * Final step of every successful import path: turns the public key into a wallet id and asks
     * the server about it. An empty btcPublicKey or an empty MD5 result fails at once, without a
     * network call.
     */
    private void requestGetWalletId(Wallet wallet) {
        if (StringUtils.isEmpty(wallet.getBtcPublicKey())) {
            getMvpView().importWalletFail(null);
            return;
        }

        // The wallet id sent is the MD5 hex string of btcPublicKey exactly as stored, so for XRP
        // and XLM the "02" or "04" prefix is part of the hashed input.
        String walletId = EncryptUtils.encryptMD5ToString(wallet.getBtcPublicKey());
        if (StringUtils.isEmpty(walletId)) {
            getMvpView().importWalletFail(null);
            return;
        }

        // The request carries only the id; its first field is passed as null.
        getCompositeDisposable()
                .add(mWalletModel.getWalletId(new GetWalletIdRequest(null, walletId))
                        .compose(applyScheduler())
                        .subscribeWith(new BaseSubcriber<ApiResponse<GetWalletIdResponse>>() {
                            @Override
                            public void onNext(ApiResponse<GetWalletIdResponse> getWalletIdResponseApiResponse) {
                                super.onNext(getWalletIdResponseApiResponse);

                                if (!isViewAttached()) {
                                    return;
                                }

                                if (handleApiResponse(getWalletIdResponseApiResponse)) {
                                    return;
                                }

                                // Success is reported whenever the response says so, even when
                                // data is missing or its walletId is empty; in that case the
                                // wallet gets no name.
                                if (getWalletIdResponseApiResponse.isSuccess()) {
                                    if (getWalletIdResponseApiResponse.getData() != null &&
                                            StringUtils.isNotEmpty(getWalletIdResponseApiResponse.getData().getWalletId())) {
                                        // The wallet id returned by the server becomes the
                                        // wallet's name.
                                        wallet.setName(getWalletIdResponseApiResponse.getData().getWalletId());
                                        GetWalletIdResponse getWalletIdResponse = getWalletIdResponseApiResponse.getData();
                                        // Keeps the smallest positive block height seen, with 0
                                        // meaning unset. A stored 0 and height 1200 gives 1200,
                                        // and a stored 1500 and height 1200 also gives 1200. A
                                        // stored 1000 and height 1200 leaves 1000, and a height of
                                        // 0 never changes the stored value.
                                        if (getWalletIdResponse.getBlockHeight() > 0 &&
                                                (BrareniaApp.get().getAppModel().getAppStartedBlock() == 0 ||
                                                        BrareniaApp.get().getAppModel().getAppStartedBlock() > getWalletIdResponse.getBlockHeight())
                                        ) {
                                            //记录更早的起始区块高度
                                            BrareniaApp.get().getAppModel().setAppStartedBlock(getWalletIdResponse.getBlockHeight());
                                        }
                                    }
                                    // The wallet passed to importWalletSuccess carries the key,
                                    // the type and whatever addresses its branch filled in.
                                    getMvpView().importWalletSuccess(wallet);
                                } else {
                                    // A response that is not a success, and that handleApiResponse
                                    // did not handle, ends as a generic failure.
                                    getMvpView().importWalletFail(null);
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);

                                if (!isViewAttached()) {
                                    return;
                                }

                                // As in the EOS lookup, ANError goes to handleApiError and any
                                // other error to importWalletFail(null).
                                if (e instanceof ANError) {
                                    ANError error = (ANError) e;
                                    handleApiError(error);
                                } else {
                                    getMvpView().importWalletFail(null);
                                }
                            }
                        }));
    }

    /**
     * Checks only that the key is non-empty, and asks the view for one through requirePrivateKey
     * when it is empty. Per-currency format checks happen later, in checkPrivateKey.
     */
    public boolean isValidPrivateKey(String privateKey) {
        if (StringUtils.isEmpty(privateKey)) {
            getMvpView().requirePrivateKey();
            return false;
        }

        return true;
    }
}
