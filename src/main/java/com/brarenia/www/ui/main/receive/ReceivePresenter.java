/*
 * Presenter for the receive screen. It builds the QR string for an address, converts ETH-style
 * addresses to checksum form, and asks the backend for an address's permission and approval flags.
 * It also lists the per-index balances of a wallet, and can move the receive address to another
 * derivation index. For that move, refreshETHAddress derives the key and address from the wallet's
 * extended public key. The callAddCoinInterface methods then register it through the signed
 * request built by the getAddCoinObservable methods, and only after that save the wallet row and
 * post refresh events. The view supplies the current address, coin and wallet, and gets every
 * result back through its callbacks.
 */
package com.brarenia.www.ui.main.receive;

import com.androidnetworking.error.ANError;
import com.brarenia.www.app.BrareniaApp;
import com.brarenia.www.common.base.model.entity.IndexedAddressBalance;
import com.brarenia.www.common.base.model.network.api.ApiResponse;
import com.brarenia.www.common.di.scope.PerActivity;
import com.brarenia.www.common.rx.BaseSubcriber;
import com.brarenia.www.common.rx.SchedulerProvider;
import com.brarenia.www.common.utils.JsonUtils;
import com.brarenia.www.common.utils.StringUtils;
import com.brarenia.www.model.app.AppModel;
import com.brarenia.www.model.coin.CoinModel;
import com.brarenia.www.model.coin.db.entity.CoinWallet;
import com.brarenia.www.model.coin.utils.CoinType;
import com.brarenia.www.model.crypto.EncryptUtils;
import com.brarenia.www.model.crypto.WalletEncryptUtils;
import com.brarenia.www.model.eth.EthModel;
import com.brarenia.www.model.eth.db.entity.EthWallet;
import com.brarenia.www.model.eth.network.entity.GeneralAddressRequest;
import com.brarenia.www.model.eventbus.GetBalanceEvent;
import com.brarenia.www.model.eventbus.GetCacheVersionEvent;
import com.brarenia.www.model.strategy.base.CoinStrategyManager;
import com.brarenia.www.model.strategy.base.presenter.CoinStrategyPresenter;
import com.brarenia.www.model.wallet.WalletModel;
import com.brarenia.www.model.wallet.db.entity.Wallet;
import com.brarenia.www.model.wallet.network.entity.AddCoinRequest;
import com.brarenia.www.model.wallet.network.entity.GetBalanceRequest;
import com.brarenia.www.model.xrp.XrpModel;
import com.brarenia.www.model.xrp.network.entity.GetAccountInfoRequest;
import com.google.gson.reflect.TypeToken;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Receive mvp presenter.
 *
 */
@PerActivity
public class ReceivePresenter<M extends AppModel, V extends ReceiveMvpView> extends
        CoinStrategyPresenter<M, V> implements
        ReceiveMvpPresenter<M, V> {

    /**
     * Injected model for coin wallet rows. It is used to load the TRX coin and to save the updated
     * TRX coin wallet.
     */
    @Inject
    CoinModel mCoinModel;

    /**
     * Injected model for ETH wallet rows and ETH-side helpers: checksum conversion, approval
     * lookup and deriving an address from an extended public key.
     */
    @Inject
    EthModel mEthModel;

    /**
     * Injected model that sends the addCoin registration and the balance query to the backend.
     */
    @Inject
    WalletModel mWalletModel;
    /**
     * Injected model used for the TRX permission query and for turning a hex address into base58
     * form.
     */
    @Inject
    XrpModel mXrpModel;


    /**
     * Passes the model manager, scheduler provider and composite disposable to the base presenter.
     * Every Rx subscription made here is added to that composite, so all of them can be disposed
     * together.
     */
    @Inject
    public ReceivePresenter(M modelManager,
                            SchedulerProvider schedulerProvider,
                            CompositeDisposable compositeDisposable) {
        super(modelManager, schedulerProvider, compositeDisposable);
    }

    @Override
    public void buildQrcodeString(String addressFromView) {
        // The check uses the view's last stored address, not addressFromView. An empty stored
        // address makes isValidAddress ask the view for one and stops here without building
        // anything.
        if (!isValidAddress() || !isValidCoin()) {
            return;
        }

        // The QR text is built from the address passed in and the view's current coin. The third
        // argument is left null.
        String retQrcode = BrareniaApp.getReceiveQRCodeStringForCoin(addressFromView,
                getMvpView().getCoin(), null);
        getMvpView().buildQrcodeSuccess(retQrcode);
    }

    @Override
    public void toCheckSumAddress() {
        // Runs only for coins whose type reports an ETH-style address. The address comes from the
        // view, not from a parameter.
        if (!isValidAddress() || !isValidCoin() || !getMvpView().getCoin().getCoinType()
                .isEthAddress()) {
            return;
        }
        String address = getMvpView().getLastAddress();

        // The helper answers through a callback. Four cases each end in toCheckSumFail: no result,
        // a non-zero status, a missing or empty data array, and an empty first element. Only a
        // non-empty data[0] reaches toCheckSumSuccess.
        mEthModel.toChecksumAddress(address, (anError, jsResult) -> {
            if (jsResult == null) {
                getMvpView().toCheckSumFail();
                return;
            }
            if (jsResult.status != 0) {
                //checksum失败
                getMvpView().toCheckSumFail();
                return;
            }
            String[] data = jsResult.getData();
            if (data == null || data.length == 0) {
                //调用失败
                getMvpView().toCheckSumFail();
                return;
            }
            String buf = data[0];
            if (StringUtils.isEmpty(buf)) {
                //调用失败
                getMvpView().toCheckSumFail();
                return;
            }
            getMvpView().toCheckSumSuccess(buf);
        });
    }

    /**
     * Shared guard for the QR and checksum paths. When it returns false, it has already told the
     * view that an address is required.
     */
    private boolean isValidAddress() {
        String buf = getMvpView().getLastAddress();
        if (StringUtils.isEmpty(buf)) {
            getMvpView().requireAddress();
            return false;
        }
        return true;
    }

    /**
     * Both cash-address methods only read or write the flag stored by the model manager.
     */
    @Override
    public boolean isCashAddrEnabled() {
        return getModelManager().isCashAddrEnabled();
    }

    @Override
    public void setCashAddrEnabled(boolean enabled) {
        getModelManager().setCashAddrEnabled(enabled);
    }

    /**
     * Ends quietly when there is no network or no last address, so the view gets no callback in
     * those cases. The request is sent for the view's current coin.
     */
    @Override
    public void checkAddressPermission(CoinType coinType) {
        if (!BrareniaApp.hasNetworkForApp()) {
            return;
        }
        String address = getMvpView().getLastAddress();
        if (StringUtils.isEmpty(address)) {
            return;
        }
        getCompositeDisposable().add(mXrpModel.getTrxAddressPermissionInfo(
                new GetAccountInfoRequest(null, null,
                        address, ""), getMvpView().getCoin())
                .compose(applyScheduler())
                .subscribeWith(new BaseSubcriber<ApiResponse>() {

                    @Override
                    public void onNext(ApiResponse response) {
                        super.onNext(response);
                        if (response.getData() != null) {
                            // The response data is turned into a string and parsed as a JSON
                            // object. A parse failure is only printed, and then nothing reaches
                            // the view.
                            final String buf = String.valueOf(response.getData());

                            JSONObject retJo = null;
                            try {
                                retJo = new JSONObject(buf);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            if (retJo != null) {
                                try {
                                    // The JSON is read into a generic map. Each of the three flags
                                    // keeps its false default unless its key is present.
                                    Map<String, Object> jMap = JsonUtils.deserialize(
                                            retJo.toString(),
                                            new TypeToken<Map<String, Object>>() {
                                            }.getType());
                                    if (jMap != null) {
                                        Set<String> keys = jMap.keySet();
                                        boolean permissionChanged = false;
                                        boolean hasApproval = false;
                                        boolean isBlackListedByTether = false;
                                        for (String key : keys) {
                                            if (key.equals("permissionChanged")) {
                                                // The cast needs a Boolean value. A null or
                                                // non-boolean value throws, and the outer catch then
                                                // drops the whole response, so
                                                // addressPermissionChanged is not called.
                                                permissionChanged = (boolean) jMap.get(key);
                                            } else if (key.equals("hasApproval")) {
                                                hasApproval = (boolean) jMap.get(key);
                                            } else if (key.equals("isBlackListedByTether")) {
                                                isBlackListedByTether = (boolean) jMap.get(key);
                                            }
                                        }
                                        // Reached only when the map parsed. All three flags are
                                        // reported together, including any that were missing and
                                        // stayed false.
                                        getMvpView().addressPermissionChanged(permissionChanged, hasApproval, isBlackListedByTether);
                                    }
                                } catch (Exception e) {
                                    //解析失败不做处理
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                }));
    }

    /**
     * Follows the same guards and parsing as checkAddressPermission, but reads only the
     * hasApproval key.
     */
    @Override
    public void checkAddressApproval() {
        if (!BrareniaApp.hasNetworkForApp()) {
            return;
        }
        String address = getMvpView().getLastAddress();
        if (StringUtils.isEmpty(address)) {
            return;
        }
        getCompositeDisposable().add(mEthModel.getAddressApproval(
                new GeneralAddressRequest(address), getMvpView().getCoin())
                .compose(applyScheduler())
                .subscribeWith(new BaseSubcriber<ApiResponse>() {

                    @Override
                    public void onNext(ApiResponse response) {
                        super.onNext(response);
                        if (response.getData() != null) {
                            final String buf = String.valueOf(response.getData());

                            JSONObject retJo = null;
                            try {
                                retJo = new JSONObject(buf);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            if (retJo != null) {
                                try {
                                    Map<String, Object> jMap = JsonUtils.deserialize(
                                            retJo.toString(),
                                            new TypeToken<Map<String, Object>>() {
                                            }.getType());
                                    if (jMap != null) {
                                        Set<String> keys = jMap.keySet();
                                        for (String key : keys) {
                                            // The view is called only when the key is present. A
                                            // response without hasApproval produces no callback at
                                            // all.
                                            if (key.equals("hasApproval")) {
                                                boolean hasApproval = (boolean) jMap.get(key);
                                                getMvpView().addressHasApproval(hasApproval);
                                            }
                                        }
                                    }
                                } catch (Exception e) {
                                    //解析失败不做处理
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                }));
    }

    /**
     * Moves the receive address to addrIndex. TRX updates the coin wallet row for TRX, and every
     * other coin type updates the ETH wallet row. Both paths need the wallet's ETH row for its
     * extended public key, so a missing row fails at once for every coin type.
     */
    @Override
    public void refreshETHAddress(CoinType coinType, long addrIndex) {
        EthWallet ethWallet = mEthModel.getEthWalletRawByWalletId(getWallet().getId());
        if (ethWallet == null) {
            getMvpView().refreshETHAddressFail(coinType, "ETH Wallet is missing.");
            return;
        }
        if (coinType == CoinType.TRX) {
            CoinWallet coinWallet = CoinStrategyManager.of(
                    mCoinModel.getCoinRawByType(CoinType.TRX)).getCoinWallet(getWallet());
            // A missing TRX coin wallet returns without telling the view.
            if (coinWallet == null) {
                return;
            }
            // Runs the first time the index is still 0 and no backup exists. It copies the current
            // address and public key into the last-address fields, so that switching back to index
            // 0 can restore them later.
            if (coinWallet.getLastAddressIndex() == 0L && StringUtils
                    .isEmpty(coinWallet.getLastAddress())) {
                coinWallet.setLastAddress(coinWallet.getPubAddress());
                coinWallet.setLastChangeAddress(coinWallet.getPublicKey());
            }
            // Index 0 is not derived again. It is restored from that backup, and it fails if
            // either backup field is empty.
            if (addrIndex == 0L) {
                if (StringUtils.isNotEmpty(coinWallet.getLastAddress()) && StringUtils
                        .isNotEmpty(coinWallet.getLastChangeAddress())) {
                    coinWallet.setLastAddressIndex(addrIndex);
                    coinWallet.setPubAddress(coinWallet.getLastAddress());
                    coinWallet.setPublicKey(coinWallet.getLastChangeAddress());
                    callAddCoinInterfaceForTRX(getWallet(), coinWallet);
                } else {
                    getMvpView().refreshETHAddressFail(coinType,
                            "TRX backup address 0 empty!");
                }
            } else {
                // For any other index, the first callback must give at least two data items; item
                // 1 is a hex address. That hex address is passed to the base58 converter, which
                // must also give at least two items: a public key and the address.
                mEthModel.extPubKeyToPubAddr(ethWallet.getExtPubKey(), addrIndex,
                        (anError, jsResult) -> {
                            if (!isViewAttached()) {
                                return;
                            }
                            if (jsResult != null && jsResult.status == 0
                                    && jsResult.getData() != null && jsResult.getData().length >= 2) {
                                String[] data = jsResult.getData();
                                String publicKey = data[0];
                                String hexAddress = data[1];

                                mXrpModel.getTrxBase58AddrFromHex(hexAddress, (anError22, jsResult2) -> {
                                    if (jsResult2 != null && jsResult2.status == 0
                                            && jsResult2.getData() != null && jsResult2
                                            .getData().length >= 2) {
                                        String[] data2 = jsResult2.getData();
                                        String resPubkey = data2[0];
                                        String resPubAddress = data2[1];

                                        // The in-memory coin wallet is changed before
                                        // registration. callAddCoinInterfaceForTRX writes it to
                                        // storage only on success or in the offline cold-wallet
                                        // case.
                                        coinWallet.setLastAddressIndex(addrIndex);
                                        coinWallet.setPubAddress(resPubAddress);
                                        coinWallet.setPublicKey(resPubkey);
                                        callAddCoinInterfaceForTRX(getWallet(), coinWallet);
                                    } else {
                                        getMvpView().refreshETHAddressFail(coinType,
                                                "Invalid base58 address from hex.");
                                    }
                                });
                            } else {
                                String message = jsResult != null ? jsResult.getMessage() : null;
                                getMvpView().refreshETHAddressFail(coinType, message);
                            }
                        });
            }
        } else {
            // For ETH-style coins, data[0] is the public key and data[1] is the address from the
            // derivation. Both are set on the ETH row together with the new index before
            // registration. For example, asking for index 3 stores indexNo 3 together with the
            // returned key and address.
            mEthModel.extPubKeyToPubAddr(ethWallet.getExtPubKey(), addrIndex,
                    (anError, jsResult) -> {
                        if (!isViewAttached()) {
                            return;
                        }
                        if (jsResult != null && jsResult.status == 0
                                && jsResult.getData() != null && jsResult.getData().length >= 2) {
                            String[] data = jsResult.getData();
                            String publicKey = data[0];
                            String pubAddress = data[1];
                            ethWallet.setPublicKey(publicKey);
                            ethWallet.setAddress(pubAddress);
                            ethWallet.setIndexNo(addrIndex);
                            callAddCoinInterfaceForETH(getWallet(), ethWallet);
                        } else {
                            String message = jsResult != null ? jsResult.getMessage() : null;
                            getMvpView().refreshETHAddressFail(coinType, message);
                        }
                    });
        }
    }

    /**
     * A new cold wallet with no network skips the server. It saves the row and reports success at
     * once. Otherwise the row is saved only after addCoin succeeds.
     */
    private void callAddCoinInterfaceForETH(Wallet wallet, EthWallet ethWallet) {
        if (wallet.isNewColdWallet() && !BrareniaApp.hasNetworkForApp()) {
            mEthModel.updateEthWalletRaw(ethWallet);
            getMvpView().refreshETHAddressSuccess(CoinType.ETH, ethWallet.getAddress());
            return;
        }
        // 调用addCoin接口
        getCompositeDisposable().add(getAddCoinObservableForETH(wallet, ethWallet)
                .compose(applyScheduler()).subscribeWith(new BaseSubcriber<ApiResponse>() {

            @Override
            public void onNext(ApiResponse apiResponse) {
                super.onNext(apiResponse);
                // When handleApiResponse returns true, nothing more is done here: no save, no
                // events and no view callback.
                if (handleApiResponse(apiResponse)) {
                    return;
                }
                if (apiResponse.isSuccess()) {
                    // On success the row is saved first. Then a cache-version event for ETH and a
                    // balance event for the wallet are posted, and the view gets the new address.
                    mEthModel.updateEthWalletRaw(ethWallet);
                    BrareniaApp.get()
                            .postCacheVersionEvent(new GetCacheVersionEvent(wallet,
                                    CoinType.ETH.getSymbol()));
                    EventBus.getDefault().post(new GetBalanceEvent(wallet, null));
                    getMvpView().refreshETHAddressSuccess(CoinType.ETH, ethWallet.getAddress());//地址刷新展示
                } else {
                    getMvpView().refreshETHAddressFail(CoinType.ETH, apiResponse.getMessage());
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (!isViewAttached()) {
                    return;
                }
                // Network errors of type ANError go to the shared handler. Any other error is
                // reported as a failure with no message.
                if (e instanceof ANError) {
                    handleApiError((ANError) e);
                } else {
                    getMvpView().refreshETHAddressFail(CoinType.ETH, null);
                }
            }
        }));
    }

    /**
     * An empty public key or address fails the observable with NullPointerException before any
     * request is made. The subscriber's onError then reports that failure.
     */
    private Observable<ApiResponse> getAddCoinObservableForETH(Wallet wallet, EthWallet ethWallet) {
        String extendedKey = wallet.getExtentedPublicKey();
        // The backend gets the MD5 hash of the extended public key, not the key itself. The same
        // hash starts the signed string.
        String extendedKeyHash = EncryptUtils.encryptMD5ToString(extendedKey);

        List<AddCoinRequest.CoinListBean> coinList = new ArrayList<>();
        if (StringUtils.isEmpty(ethWallet.getPublicKey()) || StringUtils
                .isEmpty(ethWallet.getAddress())) {
            return Observable.error(new NullPointerException("Empty publickey or pubAddress"));
        }
        coinList.add(new AddCoinRequest.CoinListBean(CoinType.ETH.getSymbol(),
                ethWallet.getIndexNo(), ethWallet.getPublicKey(), ethWallet.getAddress()));

        // The signed string is the key hash, then ':' and each address in the list, then '_' and
        // the fixed suffix. With hash H and address A this gives H:A_SIGN_SALT_PLACEHOLDER, whose
        // SHA-256 hex is sent as the sign.
        String combinedStr = extendedKeyHash;
        for (AddCoinRequest.CoinListBean coinBean : coinList) {
            combinedStr += ":" + coinBean.getCoinAddress();
        }
        combinedStr += "_" + "SIGN_SALT_PLACEHOLDER";
        String sign = WalletEncryptUtils.getSHA256Hex(combinedStr);
        return mWalletModel.addCoin(new AddCoinRequest(wallet.getWalletId(), extendedKeyHash,
                coinList, sign));
    }

    /**
     * Mirrors callAddCoinInterfaceForETH for the TRX coin wallet. The offline new cold wallet case
     * saves and reports success without the server, and every other case saves only after addCoin
     * succeeds.
     */
    private void callAddCoinInterfaceForTRX(Wallet wallet, CoinWallet coinWallet) {
        if (wallet.isNewColdWallet() && !BrareniaApp.hasNetworkForApp()) {
            mCoinModel.updateCoinWalletRaw(coinWallet);
            getMvpView().refreshETHAddressSuccess(CoinType.TRX, coinWallet.getPubAddress());
            return;
        }
        // 调用addCoin接口
        getCompositeDisposable().add(getAddCoinObservableForTRX(wallet, coinWallet)
                .compose(applyScheduler()).subscribeWith(new BaseSubcriber<ApiResponse>() {

            @Override
            public void onNext(ApiResponse apiResponse) {
                super.onNext(apiResponse);
                if (handleApiResponse(apiResponse)) {
                    return;
                }
                if (apiResponse.isSuccess()) {
                    mCoinModel.updateCoinWalletRaw(coinWallet);
                    BrareniaApp.get()
                            .postCacheVersionEvent(new GetCacheVersionEvent(wallet,
                                    CoinType.TRX.getSymbol()));
                    EventBus.getDefault().post(new GetBalanceEvent(wallet, null));
                    getMvpView().refreshETHAddressSuccess(CoinType.TRX, coinWallet.getPubAddress());//地址刷新展示
                } else {
                    getMvpView().refreshETHAddressFail(CoinType.TRX, apiResponse.getMessage());
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (!isViewAttached()) {
                    return;
                }
                if (e instanceof ANError) {
                    handleApiError((ANError) e);
                } else {
                    getMvpView().refreshETHAddressFail(CoinType.TRX, null);
                }
            }
        }));
    }

    /**
     * Same request and signature as the ETH version. The index comes from lastAddressIndex and the
     * address from pubAddress.
     */
    private Observable<ApiResponse> getAddCoinObservableForTRX(Wallet wallet,
                                                               CoinWallet coinWallet) {
        String extendedKey = wallet.getExtentedPublicKey();
        String extendedKeyHash = EncryptUtils.encryptMD5ToString(extendedKey);

        List<AddCoinRequest.CoinListBean> coinList = new ArrayList<>();
        if (StringUtils.isEmpty(coinWallet.getPublicKey()) || StringUtils
                .isEmpty(coinWallet.getPubAddress())) {
            return Observable.error(new NullPointerException("Empty publickey or pubAddress"));
        }
        coinList.add(new AddCoinRequest.CoinListBean(CoinType.TRX.getSymbol(),
                coinWallet.getLastAddressIndex(), coinWallet.getPublicKey(),
                coinWallet.getPubAddress()));

        String combinedStr = extendedKeyHash;
        for (AddCoinRequest.CoinListBean coinBean : coinList) {
            combinedStr += ":" + coinBean.getCoinAddress();
        }
        combinedStr += "_" + "SIGN_SALT_PLACEHOLDER";
        String sign = WalletEncryptUtils.getSHA256Hex(combinedStr);
        return mWalletModel.addCoin(new AddCoinRequest(wallet.getWalletId(), extendedKeyHash,
                coinList, sign));
    }

    /**
     * Queries balances for every address index of the view's wallet, for one coin symbol. The
     * wallet is identified only by the MD5 hash of its extended public key.
     */
    @Override
    public void getEthOrTrxBalancesForAllAddr(CoinType coinType, String tokenContext,
                                              boolean isErc20) {
        if (!isValidWallet()) {
            return;
        }
        Wallet wallet = getMvpView().getWallet();
        String extendedKey = wallet.getExtentedPublicKey();
        String extendedKeyHash = EncryptUtils.encryptMD5ToString(extendedKey);

        List<String> walletKeyList = new ArrayList<>();
        List<String> addressIndexList = new ArrayList<>();
        List<String> symbolList = new ArrayList<>();
        List<String> contractAddressList = new ArrayList<>();

        walletKeyList.add(extendedKeyHash);
        symbolList.add(coinType.getSymbol());
        // An optional token contract is listed first. A fixed contract entry for the base coin is
        // always added after it, with a trx_ or bsc_ prefix for those types and no prefix for any
        // other coin.
        if (StringUtils.isNotEmpty(tokenContext)) {
            contractAddressList.add(tokenContext);
        }
        // 查一个token的余额时 ，顺便查一下ETH的
        if (coinType == CoinType.TRX) {
            contractAddressList.add("trx_0x0000000000000000000000000000000000000000");
        } else if (coinType == CoinType.BSC) {
            contractAddressList.add("bsc_0x0000000000000000000000000000000000000000");
        } else {
            contractAddressList.add("0x0000000000000000000000000000000000000000");
        }

        getCompositeDisposable().add(mWalletModel.getEthBalances(
                new GetBalanceRequest(walletKeyList, addressIndexList, symbolList, contractAddressList))
                .compose(applyScheduler()).subscribeWith(new BaseSubcriber<ApiResponse>() {

                    @Override
                    public void onNext(ApiResponse response) {
                        super.onNext(response);
                        if (response.getData() != null) {
                            final String buf = String.valueOf(response.getData());

                            JSONObject retJo = null;
                            try {
                                // The result is looked up under the wallet's name. If that object
                                // is missing, or the data fails to parse, the view gets no
                                // callback at all.
                                retJo = new JSONObject(buf).optJSONObject(wallet.getName());
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            if (retJo != null) {
                                try {
                                    // The entry for the coin symbol must exist. If getJSONObject
                                    // throws, the catch below reports the exception message as a
                                    // failure.
                                    Map<String, String> tmpMap = JsonUtils.deserialize(
                                            retJo.getJSONObject(coinType.getSymbol()).toString(),
                                            new TypeToken<Map<String, String>>() {
                                            }.getType());
                                    List<IndexedAddressBalance> final_addr_list = new ArrayList<>();
                                    if (tmpMap != null) {
                                        Set<String> keys = tmpMap.keySet();
                                        for (String key : keys) {
                                            // Each key has the form address_index. For example,
                                            // 0xab_2 gives address 0xab and index 2. Keys that do
                                            // not split into exactly two parts are skipped.
                                            String[] addrIdx = key.split("_");
                                            if (addrIdx.length == 2) {
                                                String address = addrIdx[0];

                                                // An index that cannot be parsed stays 0, so that
                                                // entry sorts with index 0.
                                                long index = 0;
                                                try {
                                                    index = Long.parseLong(addrIdx[1]);
                                                } catch (Exception e) {
                                                    // ignore
                                                }
                                                // The balance is kept as text, taken from the map's
                                                // string value.
                                                String balance = String.valueOf(tmpMap.get(key));
                                                final_addr_list.add(
                                                        new IndexedAddressBalance(address, index,
                                                                balance));
                                            }
                                        }
                                    }
                                    // The list is sorted by ascending index because the map keys
                                    // come in no fixed order. An empty or null map gives an empty
                                    // list, which is still reported as success.
                                    Collections.sort(final_addr_list,
                                            new Comparator<IndexedAddressBalance>() {
                                                @Override
                                                public int compare(IndexedAddressBalance lhs,
                                                                   IndexedAddressBalance rhs) {
                                                    return Long.compare(lhs.getIndex(),
                                                            rhs.getIndex());
                                                }
                                            });
                                    getMvpView().getEthOrTrxBalancesSuccess(final_addr_list,
                                            tokenContext);
                                } catch (Exception e) {
                                    //解析失败
                                    getMvpView().getEthOrTrxBalancesFail(e.getMessage());
                                }
                            }
                        } else {
                            // A response with no data is reported as a failure with the server
                            // message.
                            getMvpView().getEthOrTrxBalancesFail(response.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // ANError goes to the shared API error handler. Any other error reports a
                        // failure with no message.
                        if (e instanceof ANError) {
                            handleApiError((ANError) e);
                        } else {
                            getMvpView().getEthOrTrxBalancesFail(null);
                        }
                    }

                }));
    }
}
