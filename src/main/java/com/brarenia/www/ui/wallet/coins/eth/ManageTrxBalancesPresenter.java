/*
 * Fetches the per-address balances of one coin for the current wallet and passes them to the view.
 * getTrxBalances builds a request for a single wallet, keyed by an MD5 hash of the wallet's
 * extended public key, and sends it through the wallet model on the presenter's schedulers. It
 * then unpacks the reply by wallet name and coin symbol into IndexedAddressBalance entries. The
 * subscription goes into the shared CompositeDisposable, so disposing that container stops a
 * pending request. The send-check overrides reduce validation to the wallet check alone.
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
import com.brarenia.www.model.wallet.WalletModel;
import com.brarenia.www.model.wallet.db.entity.Wallet;
import com.brarenia.www.model.wallet.network.entity.GetBalanceRequest;
import com.brarenia.www.model.xrp.XrpModel;
import com.brarenia.www.ui.main.send.account.xrp.XrpAccountSendConfirmPresenter;
import com.google.gson.reflect.TypeToken;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

public class ManageTrxBalancesPresenter<M extends XrpModel, V extends ManageTrxBalanceseMvpView> extends XrpAccountSendConfirmPresenter<M, V> implements ManageTrxBalancesMvpPresenter<M, V> {

    /**
     * Set by field injection after construction, and getTrxBalances dereferences it, so injection
     * must finish before that method is called.
     */
    @Inject
    WalletModel mWalletModel;

    @Inject
    public ManageTrxBalancesPresenter(M model, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
        super(model, schedulerProvider, compositeDisposable);
    }

    @Override
    public void getTrxBalances(CoinType coinType, String contractAddress) {
        // Returns silently when the wallet check fails, so neither view callback fires.
        if (!isValidWallet()) {
            return;
        }
        //walletKeys
        final Wallet wallet = getMvpView().getWallet();
        // The wallet is identified by this hash of its extended public key. The request carries
        // one key, one symbol and at most one contract address, and its address list stays empty.
        String key = EncryptUtils.encryptMD5ToString(wallet.getExtentedPublicKey());
        List<String> walletKeys = new ArrayList<>();
        List<String> addrs = new ArrayList<>();
        List<String> coinTypes = new ArrayList<>();
        List<String> contractAddrs = new ArrayList<>();//合约地址
        walletKeys.add(key);
        coinTypes.add(coinType.getSymbol());
        // A null or empty contract address leaves contractAddrs empty. The same value, empty or
        // not, is handed back to the view on success.
        if (StringUtils.isNotEmpty(contractAddress)) {
            contractAddrs.add(contractAddress);
        }
        getCompositeDisposable().add(mWalletModel.getEthBalances(new GetBalanceRequest(walletKeys, addrs, coinTypes, contractAddrs))
                .compose(applyScheduler()).subscribeWith(new BaseSubcriber<ApiResponse>() {
                    @Override
                    public void onNext(ApiResponse response) {
                        super.onNext(response);
                        // When handleApiResponse returns true, processing stops here and this
                        // method reports nothing further to the view.
                        if (handleApiResponse(response)) return;

                        if (response.getData() != null) {
                            // The data is converted to text with String.valueOf and parsed again,
                            // then looked up by the wallet's name. A parse failure is only printed
                            // and leaves balances null.
                            String json = String.valueOf(response.getData());
                            JSONObject balances = null;
                            try {
                                JSONObject walletBalances = new JSONObject(json);
                                balances = walletBalances.optJSONObject(wallet.getName());
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            // If the reply has no entry for the wallet's name, or the JSON failed
                            // to parse, neither success nor failure is reported to the view.
                            if (balances != null) {
                                try {
                                    // getJSONObject throws when the coin symbol key is absent.
                                    // That exception lands in the catch below and is reported as a
                                    // failure with its message.
                                    Map<String, String> balanceMap = (Map<String, String>) JsonUtils.deserialize(balances.getJSONObject(coinType.getSymbol()).toString(),
                                            new TypeToken<Map<String, String>>() {
                                            }.getType());
                                    List<IndexedAddressBalance> addressBalances = new ArrayList<>();
                                    if (balanceMap != null) {
                                        // keys have the form "<address>_<index>"
                                        for (String addressBalance : balanceMap.keySet()) {
                                            // Example: key "addr_3" gives address "addr" and index
                                            // 3. Keys with no underscore or more than one are
                                            // skipped. A non-numeric index such as "addr_x" falls
                                            // back to 0.
                                            String[] data = addressBalance.split("_");
                                            if (data.length == 2) {
                                                String address = data[0];
                                                long addressIndex = 0L;
                                                try {
                                                    addressIndex = Long.parseLong(data[1]);
                                                } catch (Exception ex) {
                                                }
                                                // String.valueOf turns a null map value into the
                                                // text "null" instead of throwing.
                                                String balance = String.valueOf(balanceMap.get(addressBalance));
                                                addressBalances.add(new IndexedAddressBalance(address, addressIndex, balance));
                                            }
                                        }
                                    }
                                    // An empty symbol map still counts as success and delivers an
                                    // empty list.
                                    getMvpView().getTrxBalancesSuccess(addressBalances, contractAddress);
                                } catch (Exception e) {
                                    getMvpView().getTrxBalancesFail(e.getMessage());
                                }
                            }
                        } else {
                            getMvpView().getTrxBalancesFail(response.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Network errors go to the inherited handleApiError instead of the view's
                        // failure callback. Any other error reports failure with a null message.
                        if (e instanceof ANError) {
                            handleApiError((ANError) e);
                        } else {
                            getMvpView().getTrxBalancesFail(null);
                        }
                    }
                }));

    }

    @Override
    public boolean isValidSend() {
        // Sending is allowed whenever the wallet check passes, because the amount and address
        // checks below always return true.
        return isValidWallet();
    }

    @Override
    protected void resetSendParams() {

    }

    @Override
    public boolean isValidAmount() {
        return true;
    }

    @Override
    public boolean isValidSendAddress() {
        return true;
    }
}
