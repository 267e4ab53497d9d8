/*
 * Implements the multi-signature transaction calls as JSON POST requests through
 * Rx2AndroidNetworking. Each method builds its URL from the coin through a CoinType helper, adds
 * the public API headers from the injected ApiHeader, serializes the request object as the body
 * and parses the reply into ApiResponse. All five methods follow this same chain and differ only
 * in URL builder, request type and payload type.
 */
package com.brarenia.www.model.multisig.network;

import com.brarenia.www.common.base.model.network.api.ApiHeader;
import com.brarenia.www.common.base.model.network.api.ApiHelper;
import com.brarenia.www.common.base.model.network.api.ApiResponse;
import com.brarenia.www.common.di.qualifier.BaseUrlInfo;
import com.brarenia.www.model.coin.db.entity.Coin;
import com.brarenia.www.model.coin.utils.CoinType;
import com.brarenia.www.model.multisig.network.entity.ConfirmEthMsTxRequest;
import com.brarenia.www.model.multisig.network.entity.EthMsTxBean;
import com.brarenia.www.model.multisig.network.entity.GetEthMsNonceRequest;
import com.brarenia.www.model.multisig.network.entity.GetEthMsNonceResponse;
import com.brarenia.www.model.multisig.network.entity.GetMsTxInfoRequest;
import com.brarenia.www.model.multisig.network.entity.InitiateEthMsTxRequest;
import com.brarenia.www.model.multisig.network.entity.SendEthMsTxRequest;
import com.google.gson.reflect.TypeToken;
import com.rx2androidnetworking.Rx2AndroidNetworking;

import io.reactivex.Observable;

import javax.inject.Inject;

public class EthMsApiHelper extends ApiHelper implements EthMsApi {

    /**
     * Built by dependency injection; the base URL qualified by BaseUrlInfo is handed to ApiHelper,
     * while these methods take their endpoints from CoinType.
     */
    @Inject
    public EthMsApiHelper(ApiHeader apiHeader, @BaseUrlInfo String baseUrl) {
        super(apiHeader, baseUrl);
    }

    @Override
    public Observable<ApiResponse<GetEthMsNonceResponse>> getEthMsNonce(GetEthMsNonceRequest getEthMsNonceRequest, Coin coin) {
        // The anonymous TypeToken subclass keeps the full generic type
        // ApiResponse<GetEthMsNonceResponse> at runtime, so Gson can parse the data field into the
        // payload class; a plain class literal would lose it to erasure.
        return Rx2AndroidNetworking.post(CoinType.buildGetMSNonceUrl(coin))
                .addHeaders(mApiHeader.getPublicApiHeader())
                .addApplicationJsonBody(getEthMsNonceRequest)
                .build()
                .getParseObservable(new TypeToken<ApiResponse<GetEthMsNonceResponse>>() {
                });
    }

    @Override
    public Observable<ApiResponse<EthMsTxBean>> initiateEthMsTx(InitiateEthMsTxRequest initiateEthMsTxRequest, Coin coin) {
        // Starts a transaction; the reply is parsed with an EthMsTxBean payload.
        return Rx2AndroidNetworking.post(CoinType.buildInitMsTxUrl(coin))
                .addHeaders(mApiHeader.getPublicApiHeader())
                .addApplicationJsonBody(initiateEthMsTxRequest)
                .build()
                .getParseObservable(new TypeToken<ApiResponse<EthMsTxBean>>() {
                });
    }

    @Override
    public Observable<ApiResponse<EthMsTxBean>> confirmEthMsTx(ConfirmEthMsTxRequest confirmEthMsTxRequest, Coin coin) {
        // Same response shape as initiateEthMsTx, posted to the confirm URL.
        return Rx2AndroidNetworking.post(CoinType.buildConfirmMsTxUrl(coin))
                .addHeaders(mApiHeader.getPublicApiHeader())
                .addApplicationJsonBody(confirmEthMsTxRequest)
                .build()
                .getParseObservable(new TypeToken<ApiResponse<EthMsTxBean>>() {
                });
    }

    @Override
    public Observable<ApiResponse> sendEthMsTx(SendEthMsTxRequest sendEthMsTxRequest, Coin coin) {
        // Parsed as a raw ApiResponse, so any data field is not mapped to a specific class.
        return Rx2AndroidNetworking.post(CoinType.buildSendMSTxUrl(coin))
                .addHeaders(mApiHeader.getPublicApiHeader())
                .addApplicationJsonBody(sendEthMsTxRequest)
                .build()
                .getParseObservable(new TypeToken<ApiResponse>() {
                });
    }

    @Override
    public Observable<ApiResponse<EthMsTxBean>> getEthMsTxInfo(GetMsTxInfoRequest getMsTxInfoRequest, Coin coin) {
        // Uses the same EthMsTxBean payload as the initiate and confirm calls.
        return Rx2AndroidNetworking.post(CoinType.buildGetMSTxInfoUrl(coin))
                .addHeaders(mApiHeader.getPublicApiHeader())
                .addApplicationJsonBody(getMsTxInfoRequest)
                .build()
                .getParseObservable(new TypeToken<ApiResponse<EthMsTxBean>>() {
                });
    }
}
