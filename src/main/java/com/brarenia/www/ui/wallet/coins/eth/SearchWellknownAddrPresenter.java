/*
 * Extends the ETH send-confirm presenter with a name lookup for an entered address and its own
 * offline-signing payload. searchWellknownAddr sends the address to the ETH model, scans the
 * returned map for a key that matches ignoring case and has a non-empty name, and reports that
 * name to the view. buildJsonForOfflineSigning collects coin, gas, nonce, amount, addresses and
 * contact ids from the view and inherited getters into nested JSON. Transaction fields go under
 * signDatas, and routing fields sit at the top level. The injected mEthModel serves both the
 * search and the wallet index lookup.
 */
package com.brarenia.www.ui.wallet.coins.eth;

import com.androidnetworking.error.ANError;
import com.brarenia.www.common.base.model.network.api.ApiResponse;
import com.brarenia.www.common.rx.BaseSubcriber;
import com.brarenia.www.common.rx.SchedulerProvider;
import com.brarenia.www.common.utils.StringUtils;
import com.brarenia.www.model.coin.db.entity.Coin;
import com.brarenia.www.model.coin.utils.CoinType;
import com.brarenia.www.model.eth.EthModel;
import com.brarenia.www.model.eth.db.entity.EthWallet;
import com.brarenia.www.model.eth.network.entity.SearchAddressRequest;
import com.brarenia.www.ui.main.send.account.eth.EthAccountSendConfirmPresenter;

import io.reactivex.disposables.CompositeDisposable;

import java.util.Map;

import javax.inject.Inject;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SearchWellknownAddrPresenter<M extends EthModel, V extends SearchWellknownAddrMvpView> extends EthAccountSendConfirmPresenter<M, V> implements SearchWellknownAddrMvpPresenter<M, V> {

    /**
     * Set by field injection after construction. Both searchWellknownAddr and the index lookup in
     * the signing payload need it.
     */
    @Inject
    EthModel mEthModel;

    @Inject
    public SearchWellknownAddrPresenter(M model, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
        super(model, schedulerProvider, compositeDisposable);
    }

    @Override
    protected String buildJsonForOfflineSigning() {
        // Any JSONException is printed, and the method then returns an empty string instead of a
        // payload.
        try {
            Coin coin = getMvpView().getCoin();
            JSONObject signDatas = new JSONObject();
            signDatas.put("decimals", coin.getDecimals());
            if (CoinType.ERC20.equals(coin.getCoinType())) {
                String contractAddress = coin.getContractAddress();
                // A null ERC type is sent as 0.
                int ercType = coin.getErcType() != null ? coin.getErcType() : 0;
                String tokenId = "";
                // contract address may carry a token id as "<address>_<tokenId>"
                if (contractAddress.indexOf("_") != -1) {
                    String[] addrs = contractAddress.split("_");
                    if (addrs.length == 2) {
                        tokenId = addrs[1];
                        contractAddress = addrs[0];
                    }
                }
                signDatas.put("contractAddress", contractAddress);
                signDatas.put("tokenId", tokenId);
                signDatas.put("ercType", ercType);
                signDatas.put("addressFrom",getMvpView().getAddressFrom());
            } else {
                // Coins other than ERC20 carry raw hex data from the view in place of the contract
                // fields.
                signDatas.put("data", getMvpView().getSendEthHexData());
            }
            // extraData is included only when the view supplies a non-empty value.
            if(StringUtils.isNotEmpty(getMvpView().getExtraData())){
                signDatas.put("extraData", getMvpView().getExtraData());
            }
            signDatas.put("coinType", coin.getCoinType().getiOSCoinType());
            // The gas price is sent as a string. The limit, nonce and amount come from inherited
            // getters.
            signDatas.put("price", "" + getMvpView().getGasPrice());
            signDatas.put("limit", getGasLimit());
            signDatas.put("nonce", getNonce());
            signDatas.put("amount", getSendBalance());
            signDatas.put("destination", getMvpView().getSendAddress());
            // Looks up the ETH wallet record by wallet id. When no record is found, the index
            // defaults to 0.
            EthWallet ethWallet = mEthModel.getEthWalletRawByWalletId(getWallet().getId());
            signDatas.put("indexNo", ethWallet != null ? ethWallet.getIndexNo() : 0L);
            JSONObject params = new JSONObject();
            params.put("signDatas", signDatas);
            if (StringUtils.isNotEmpty(getMvpView().getRemark())) {
                params.put("remark", getMvpView().getRemark());
            }
            // Top-level fields repeat the amount and coin type outside signDatas. The inputs list
            // holds only the view's ETH wallet address, and the outputs list holds only the send
            // address.
            params.put("sID", getMvpView().getSendContactId());
            params.put("mID", getMvpView().getWallet().getMasterWalletId());
            params.put("rID", getMvpView().getReceiveContactId());
            params.put("symbol", getMvpView().getCoin().getSymbol());

            JSONArray iAdds = new JSONArray();
            iAdds.put(getMvpView().getEthWallet().getAddress());
            params.put("iAdds", iAdds);
            JSONArray oAdds = new JSONArray();
            oAdds.put(getMvpView().getSendAddress());
            params.put("oAdds", oAdds);
            params.put("amount", getSendBalance());
            params.put("coinType", getMvpView().getCoin().getCoinType().getiOSCoinType());
            return params.toString();
        } catch (JSONException e) {
            System.err.println(e.getMessage());
        }
        return "";
    }

    @Override
    public boolean isValidSend() {
        // Requires the wallet, destination address and hex data checks all to pass. The && chain
        // stops at the first check that fails.
        return isValidWallet() && isValidSendAddress() && isValidEthHexData();
    }

    @Override
    public void searchWellknownAddr(String searchAddr) {
        getCompositeDisposable().add(mEthModel.searchWellknownAddr(new SearchAddressRequest(searchAddr))
                .compose(applyScheduler()).subscribeWith(new BaseSubcriber<ApiResponse>() {
                    @Override
                    public void onNext(ApiResponse response) {
                        super.onNext(response);
                        if (handleApiResponse(response)) return;

                        if (response.getData() != null) {
                            try {
                                // The cast expects the data to be a map. A ClassCastException is
                                // caught below and reported as a failure with the server's
                                // message.
                                Map<String, Object> addrsMap = (Map<String, Object>) response.getData();
                                String resultName = "";
                                if (addrsMap != null) {
                                    // The first non-empty name whose key equals the searched
                                    // address, ignoring case, wins. If no key matches, success is
                                    // still reported, with an empty name.
                                    for (String addr : addrsMap.keySet()) {
                                        String name = String.valueOf(addrsMap.get(addr));
                                        if (StringUtils.isNotEmpty(name)
                                            && addr.equalsIgnoreCase(searchAddr)) {
                                            resultName = name;
                                            break;
                                        }
                                    }
                                }
                                getMvpView().getEthWellknownAddrSuccess(resultName);
                            } catch (Exception e) {
                                getMvpView().getEthWellknownAddrFail(response.getMessage());
                            }
                        } else {
                            getMvpView().getEthWellknownAddrFail(response.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Network errors go to the inherited handleApiError. Any other error
                        // reports failure with a null message.
                        if (e instanceof ANError) {
                            handleApiError((ANError) e);
                        } else {
                            getMvpView().getEthWellknownAddrFail(null);
                        }
                    }
                }));
    }
}
