/*
 * Declares the calls for multi-signature transactions on a given coin: fetching a nonce, starting,
 * confirming and sending a transaction, and reading its details. Each method takes a request body
 * plus the Coin whose endpoint is used, and returns an Observable of ApiResponse.
 */
package com.brarenia.www.model.multisig.network;

import com.brarenia.www.common.base.model.network.api.Api;
import com.brarenia.www.common.base.model.network.api.ApiResponse;
import com.brarenia.www.model.coin.db.entity.Coin;
import com.brarenia.www.model.multisig.network.entity.ConfirmEthMsTxRequest;
import com.brarenia.www.model.multisig.network.entity.EthMsTxBean;
import com.brarenia.www.model.multisig.network.entity.GetEthMsNonceRequest;
import com.brarenia.www.model.multisig.network.entity.GetEthMsNonceResponse;
import com.brarenia.www.model.multisig.network.entity.GetMsTxInfoRequest;
import com.brarenia.www.model.multisig.network.entity.InitiateEthMsTxRequest;
import com.brarenia.www.model.multisig.network.entity.SendEthMsTxRequest;

import io.reactivex.Observable;

public interface EthMsApi extends Api {

    Observable<ApiResponse<GetEthMsNonceResponse>> getEthMsNonce(GetEthMsNonceRequest getEthMsNonceRequest, Coin coin);

    Observable<ApiResponse<EthMsTxBean>> initiateEthMsTx(InitiateEthMsTxRequest initiateEthMsTxRequest, Coin coin);

    Observable<ApiResponse<EthMsTxBean>> confirmEthMsTx(ConfirmEthMsTxRequest confirmEthMsTxRequest, Coin coin);

    /**
     * The only call here whose response carries no typed payload.
     */
    Observable<ApiResponse> sendEthMsTx(SendEthMsTxRequest sendEthMsTxRequest, Coin coin);

    Observable<ApiResponse<EthMsTxBean>> getEthMsTxInfo(GetMsTxInfoRequest getMSTxInfoRequest, Coin coin);
}
