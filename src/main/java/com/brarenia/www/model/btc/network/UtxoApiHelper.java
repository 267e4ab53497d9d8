/*
 * Implements UtxoApi with Rx2AndroidNetworking. Every method POSTs its request as a JSON body with
 * the public headers from the injected ApiHeader, then parses the reply through a TypeToken
 * carrying the full generic type. URLs come either from CoinType, computed per Coin, or from
 * ApiEndPoint keys for coin-independent calls. A wrong URL or response type shows up only as a
 * parse or HTTP error on the Observable.
 */
package com.brarenia.www.model.btc.network;

import com.brarenia.www.common.base.model.network.api.ApiEndPoint;
import com.brarenia.www.common.base.model.network.api.ApiHeader;
import com.brarenia.www.common.base.model.network.api.ApiHelper;
import com.brarenia.www.common.base.model.network.api.ApiResponse;
import com.brarenia.www.common.di.qualifier.BaseUrlInfo;
import com.brarenia.www.model.btc.network.entity.GetTxElement;
import com.brarenia.www.model.btc.network.entity.GetTxElementResponse;
import com.brarenia.www.model.btc.network.entity.GetXmrRanOuts;
import com.brarenia.www.model.btc.network.entity.GetXmrRanOutsResponse;
import com.brarenia.www.model.btc.network.entity.GetXmrTxElementResponse;
import com.brarenia.www.model.btc.network.entity.IndexBean;
import com.brarenia.www.model.btc.network.entity.RefreshAddressRequest;
import com.brarenia.www.model.btc.network.entity.SendTransactionRequest;
import com.brarenia.www.model.btc.network.entity.SendTransactionResponse;
import com.brarenia.www.model.coin.db.entity.Coin;
import com.brarenia.www.model.coin.utils.CoinType;
import com.google.gson.reflect.TypeToken;
import com.rx2androidnetworking.Rx2AndroidNetworking;

import io.reactivex.Observable;

import java.util.Map;

import javax.inject.Inject;

public class UtxoApiHelper extends ApiHelper implements UtxoApi {
    @Inject
    public UtxoApiHelper(ApiHeader apiHeaderInfo, @BaseUrlInfo String baseUrl) {
        super(apiHeaderInfo, baseUrl);
    }

    @Override
    public Observable<ApiResponse<GetTxElementResponse>> getTxElement(GetTxElement request, Coin coin) {

        // The URL comes from CoinType.buildUtxoTxElementUrl, so the Coin decides which endpoint
        // receives the request.
        return Rx2AndroidNetworking.post(CoinType.buildUtxoTxElementUrl(coin))
                .addHeaders(mApiHeader.getPublicApiHeader())
                .addApplicationJsonBody(request)
                .build()
                .getParseObservable(new TypeToken<ApiResponse<GetTxElementResponse>>() {
                });
    }

    @Override
    public Observable<ApiResponse<GetXmrTxElementResponse>> getXmrTxElement(GetTxElement request, Coin coin) {

        // Uses the same URL builder as getTxElement; only the TypeToken differs, so the same
        // endpoint's reply is parsed into GetXmrTxElementResponse instead.
        return Rx2AndroidNetworking.post(CoinType.buildUtxoTxElementUrl(coin))
                .addHeaders(mApiHeader.getPublicApiHeader())
                .addApplicationJsonBody(request)
                .build()
                .getParseObservable(new TypeToken<ApiResponse<GetXmrTxElementResponse>>() {
                });
    }

    @Override
    public Observable<ApiResponse<GetXmrRanOutsResponse>> getXmrRanOuts(GetXmrRanOuts request) {

        // A fixed endpoint key, independent of any Coin.
        return Rx2AndroidNetworking.post(ApiEndPoint.getUrl("XMR_GETRANOUTS"))
                .addHeaders(mApiHeader.getPublicApiHeader())
                .addApplicationJsonBody(request)
                .build()
                .getParseObservable(new TypeToken<ApiResponse<GetXmrRanOutsResponse>>() {
                });
    }


    @Override
    public Observable<ApiResponse<SendTransactionResponse>> sendTransaction(SendTransactionRequest request, Coin coin) {

        // The send URL is derived per coin by CoinType.buildSendTxUrl, while the body shape is the
        // same SendTransactionRequest for every coin.
        return Rx2AndroidNetworking.post(CoinType.buildSendTxUrl(coin))
                .addHeaders(mApiHeader.getPublicApiHeader())
                .addApplicationJsonBody(request)
                .build()
                .getParseObservable(new TypeToken<ApiResponse<SendTransactionResponse>>() {
                });
    }


    @Override
    public Observable<ApiResponse<Map<String, IndexBean>>> refreshAddress(RefreshAddressRequest request) {

        // The nested generic Map<String, IndexBean> inside ApiResponse is kept intact by the
        // TypeToken, so Gson parses each value into an IndexBean rather than a generic map.
        return Rx2AndroidNetworking.post(ApiEndPoint.getUrl("REFRESH_ADDRESS"))
                .addHeaders(mApiHeader.getPublicApiHeader())
                .addApplicationJsonBody(request)
                .build()
                .getParseObservable(new TypeToken<ApiResponse<Map<String, IndexBean>>>() {
                });
    }

}
