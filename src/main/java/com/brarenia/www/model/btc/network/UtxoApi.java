/*
 * Declares the network calls for unspent-output coins: sending a signed transaction, fetching the
 * elements needed to build one, fetching random outputs, and refreshing address indexes. Every
 * call returns an Observable wrapped in ApiResponse. Calls that take a Coin route by coin; the
 * others use fixed endpoints.
 */
package com.brarenia.www.model.btc.network;

import com.brarenia.www.common.base.model.network.api.Api;
import com.brarenia.www.common.base.model.network.api.ApiResponse;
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

import io.reactivex.Observable;

import java.util.Map;

public interface UtxoApi extends Api {

    Observable<ApiResponse<SendTransactionResponse>> sendTransaction(SendTransactionRequest txRequest, Coin coin);

    /**
     * getTxElement and getXmrTxElement take the same request type and Coin but expect different
     * response shapes.
     */
    Observable<ApiResponse<GetTxElementResponse>> getTxElement(GetTxElement txRequest, Coin coin);

    Observable<ApiResponse<GetXmrTxElementResponse>> getXmrTxElement(GetTxElement txRequest, Coin coin);

    /**
     * Takes no Coin, so the endpoint does not vary by coin.
     */
    Observable<ApiResponse<GetXmrRanOutsResponse>> getXmrRanOuts(GetXmrRanOuts txRequest);

    /**
     * The result is a map from string keys to IndexBean, parsed directly from the response
     * envelope.
     */
    Observable<ApiResponse<Map<String, IndexBean>>> refreshAddress(RefreshAddressRequest request);
}
