/*
 * Fetches per-address balances of one coin or token for the wallet shown in the view, and also
 * acts as the send-confirm presenter for that screen. getEthBalances builds a balance request from
 * the view's wallet and sends it through the injected WalletModel on the inherited schedulers. It
 * adds the subscription to the shared CompositeDisposable. The reply is unpacked by wallet name,
 * then by coin symbol, into IndexedAddressBalance entries that go to getEthBalancesSuccess, while
 * parse errors and non-network failures go to getEthBalancesFail. mWalletModel is set by field
 * injection after construction, so getEthBalances must not run before that.
 */
package com.brarenia.www.ui.wallet.coins.eth;

import com.androidnetworking.error.ANError;
import com.brarenia.www.common.base.model.entity.IndexedAddressBalance;
import com.brarenia.www.common.base.model.network.api.ApiResponse;
import com.brarenia.www.common.rx.BaseSubcriber;
import com.brarenia.www.common.rx.SchedulerProvider;
import com.brarenia.www.common.utils.JsonUtils;
import com.brarenia.www.common.utils.StringUtils;
import com.brarenia.www.model.coin.utils.CoinType;
import com.brarenia.www.model.crypto.EncryptUtils;
import com.brarenia.www.model.eth.EthModel;
import com.brarenia.www.model.wallet.WalletModel;
import com.brarenia.www.model.wallet.db.entity.Wallet;
import com.brarenia.www.model.wallet.network.entity.GetBalanceRequest;
import com.brarenia.www.ui.main.send.account.eth.EthAccountSendConfirmPresenter;
import com.google.gson.reflect.TypeToken;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

public class ManageBalancesPresenter<M extends EthModel, V extends ManageBalanceseMvpView>
        extends EthAccountSendConfirmPresenter<M, V>
        implements ManageBalancesMvpPresenter<M, V> {
    /**
     * Assigned after the constructor runs, by the members injector or the factory, so it is null
     * during construction.
     */
    @Inject
    WalletModel mWalletModel;

    @Inject
    public ManageBalancesPresenter(M model, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
        super(model, schedulerProvider, compositeDisposable);
    }

    @Override
    public void getEthBalances(CoinType type, String tokenContractAddr) {
        // Returns before any request when the inherited wallet check fails, and then no view
        // callback follows.
        if (!isValidWallet()) return;

        Wallet wallet = getMvpView().getWallet();
        // The server identifies the wallet by the MD5 string of its extended public key, not by
        // the raw key.
        String extendPublicKey = EncryptUtils.encryptMD5ToString(wallet.getExtentedPublicKey());

        List<String> evmWalletIds = new ArrayList<>();
        List<String> evmAddresses = new ArrayList<>();
        List<String> coinSymbolList = new ArrayList<>();
        List<String> contractAddrList = new ArrayList<>();
        evmWalletIds.add(extendPublicKey);
        coinSymbolList.add(type.getSymbol());
        // With no contract address the contract list goes out empty; otherwise it carries exactly
        // this one address.
        if (StringUtils.isNotEmpty(tokenContractAddr)) {
            contractAddrList.add(tokenContractAddr);
        }

        getCompositeDisposable().add(mWalletModel.getEthBalances(new GetBalanceRequest(evmWalletIds, evmAddresses, coinSymbolList, contractAddrList))
                .compose(applyScheduler())
                .subscribeWith(new BaseSubcriber<ApiResponse>() {
                    @Override
                    public void onNext(ApiResponse response) {
                        super.onNext(response);
                        // A true result from handleApiResponse ends processing here, with neither
                        // a success nor a fail callback.
                        if (handleApiResponse(response)) return;

                        if (response.getData() != null) {
                            String resultStr = String.valueOf(response.getData());
                            JSONObject walletObj = null;
                            try {
                                // The data is turned into text and parsed again, and balances are
                                // looked up under a key equal to the wallet name. A parse error or
                                // a missing key leaves walletObj null, and then no callback is
                                // made.
                                walletObj = new JSONObject(resultStr).optJSONObject(wallet.getName());
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            if (null != walletObj) {
                                // getJSONObject throws when the coin symbol key is absent, so that
                                // case reaches the catch below and is reported as a failure.
                                try {
                                    //balance
                                    String coinStr = walletObj.getJSONObject(type.getSymbol()).toString();
                                    //<Uuid_Ind, Balance>
                                    Map<String, String> balanceRstMap = (Map<String, String>) JsonUtils.deserialize(coinStr,
                                            new TypeToken<Map<String, String>>() {
                                            }.getType());

                                    List<IndexedAddressBalance> indexedAddresses = new ArrayList<>();
                                    if (null != balanceRstMap) {
                                        for (String key : balanceRstMap.keySet()) {
                                            // Keys have the form uuid_index: "a1b2_3" gives uuid
                                            // "a1b2" and index 3. A key with no underscore, or
                                            // with more than one such as "a_b_3", splits into
                                            // other than two parts and is skipped.
                                            String[] split = key.split("_");
                                            if (split.length == 2) {
                                                String uuid = split[0];
                                                long indice = 0;
                                                try {
                                                    // A non-numeric index, as in "a1b2_x", keeps the
                                                    // entry with index 0 instead of dropping it.
                                                    indice = Long.parseLong(split[1]);
                                                } catch (Exception ignored) {
                                                }
                                                String balance = String.valueOf(balanceRstMap.get(key));
                                                indexedAddresses.add(new IndexedAddressBalance(uuid, indice, balance));
                                            }
                                        }
                                    }

                                    // The list is empty when no key is well formed, and
                                    // tokenContractAddr is passed back so the view can match the
                                    // result to its request.
                                    getMvpView().getEthBalancesSuccess(indexedAddresses, tokenContractAddr);
                                } catch (Exception e) {
                                    // Catches failures from the JSON lookups and from
                                    // deserialization in this block, and passes on the exception
                                    // message, which may be null.
                                    getMvpView().getEthBalancesFail(e.getMessage());
                                }
                            }
                        } else {
                            getMvpView().getEthBalancesFail(response.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Network errors go to the shared handler; any other throwable is reported
                        // as a failure with a null message.
                        if (e instanceof ANError) {
                            handleApiError((ANError) e);
                        } else {
                            getMvpView().getEthBalancesFail(null);
                        }
                    }
                }));
    }

    @Override
    public boolean isValidSend() {
        // Sending from this screen is gated only by the wallet check.
        return isValidWallet();
    }

    @Override
    public boolean isValidAmount() {
        // No amount check applies on this screen.
        return true;
    }

    @Override
    protected void resetSendParams() {

    }
}
