/*
 * Declares the network call that submits a transaction request and returns an Observable of the
 * wrapped send response.
 */
package com.brarenia.www.model.btc.network;

import com.brarenia.www.common.base.model.network.api.Api;
import com.brarenia.www.common.base.model.network.api.ApiResponse;
import com.brarenia.www.model.btc.network.entity.SendTransactionResponse;
import com.brarenia.www.model.btc.network.entity.SendUsdtTransactionRequest;

import io.reactivex.Observable;

public interface UsdtApi extends Api {

    /**
     * The response is wrapped in ApiResponse, so callers must check that envelope before reading
     * the SendTransactionResponse inside.
     */
    Observable<ApiResponse<SendTransactionResponse>> sendUsdtTransaction(SendUsdtTransactionRequest txRequest);

}
