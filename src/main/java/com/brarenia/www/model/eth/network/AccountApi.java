/*
 * Declares the account-level network calls for a given Coin: submitting a transaction and asking
 * for a gas price. Each call answers with an Observable of the shared ApiResponse wrapper.
 */
package com.brarenia.www.model.eth.network;

import com.brarenia.www.common.base.model.network.api.Api;
import com.brarenia.www.common.base.model.network.api.ApiResponse;
import com.brarenia.www.model.coin.db.entity.Coin;
import com.brarenia.www.model.eth.network.entity.GetGasPriceRequest;
import com.brarenia.www.model.eth.network.entity.GetGasPriceResponse;
import com.brarenia.www.model.eth.network.entity.SendAccountTxRequest;

import io.reactivex.Observable;

public interface AccountApi extends Api {

	Observable<ApiResponse> sendTransaction(SendAccountTxRequest request, Coin coin);

	Observable<ApiResponse<GetGasPriceResponse>> getGasPrice(GetGasPriceRequest request, Coin coin);
}
