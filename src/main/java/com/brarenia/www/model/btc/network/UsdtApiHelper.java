/*
 * Implements the send call with Rx2AndroidNetworking. It POSTs the request as a JSON body to the
 * URL registered under USDT_SEND_TRANSACTION, adds the public headers from the injected ApiHeader,
 * and parses the reply into the typed envelope.
 */
package com.brarenia.www.model.btc.network;

import com.brarenia.www.common.base.model.network.api.ApiEndPoint;
import com.brarenia.www.common.base.model.network.api.ApiHeader;
import com.brarenia.www.common.base.model.network.api.ApiHelper;
import com.brarenia.www.common.base.model.network.api.ApiResponse;
import com.brarenia.www.common.di.qualifier.BaseUrlInfo;
import com.brarenia.www.model.btc.network.entity.SendTransactionResponse;
import com.brarenia.www.model.btc.network.entity.SendUsdtTransactionRequest;
import com.google.gson.reflect.TypeToken;
import com.rx2androidnetworking.Rx2AndroidNetworking;

import io.reactivex.Observable;

import javax.inject.Inject;

public class UsdtApiHelper extends ApiHelper implements UsdtApi {
    @Inject
    public UsdtApiHelper(ApiHeader apiHeaderInfo, @BaseUrlInfo String baseUrl) {
        super(apiHeaderInfo, baseUrl);
    }

    @Override
    public Observable<ApiResponse<SendTransactionResponse>> sendUsdtTransaction(SendUsdtTransactionRequest request) {

        // The anonymous TypeToken subclass keeps the full generic type
        // ApiResponse<SendTransactionResponse> available at runtime, so Gson can parse the nested
        // type despite erasure.
        return Rx2AndroidNetworking.post(ApiEndPoint.getUrl("USDT_SEND_TRANSACTION"))
                .addHeaders(mApiHeader.getPublicApiHeader())
                .addApplicationJsonBody(request)
                .build()
                .getParseObservable(new TypeToken<ApiResponse<SendTransactionResponse>>() {
                });
    }

}
