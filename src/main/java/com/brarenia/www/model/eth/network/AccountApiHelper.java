/*
 * Implements AccountApi by building JSON POST requests with Rx2AndroidNetworking. Each method gets
 * its URL from the Coin through CoinType and attaches the public header set from the inherited
 * mApiHeader. It returns an Observable that parses the reply through a TypeToken into ApiResponse.
 */
package com.brarenia.www.model.eth.network;

import com.brarenia.www.common.base.model.network.api.ApiHeader;
import com.brarenia.www.common.base.model.network.api.ApiHelper;
import com.brarenia.www.common.base.model.network.api.ApiResponse;
import com.brarenia.www.common.di.qualifier.BaseUrlInfo;
import com.brarenia.www.model.coin.db.entity.Coin;
import com.brarenia.www.model.coin.utils.CoinType;
import com.brarenia.www.model.eth.network.entity.GetGasPriceRequest;
import com.brarenia.www.model.eth.network.entity.GetGasPriceResponse;
import com.brarenia.www.model.eth.network.entity.SendAccountTxRequest;
import com.google.gson.reflect.TypeToken;
import com.rx2androidnetworking.Rx2AndroidNetworking;

import io.reactivex.Observable;

import javax.inject.Inject;

public class AccountApiHelper extends ApiHelper implements AccountApi {

	/**
	 * Receives the header source and base URL by injection and hands both to ApiHelper. The
	 * methods here take their URLs from CoinType, not from the base URL.
	 */
	@Inject
	public AccountApiHelper(ApiHeader apiHeader, @BaseUrlInfo String baseUrl) {
		super(apiHeader, baseUrl);
	}

	@Override
	public Observable<ApiResponse> sendTransaction(SendAccountTxRequest request, Coin coin) {
		return Rx2AndroidNetworking.post(CoinType.buildAccountSendTxUrl(coin))
				.addHeaders(mApiHeader.getPublicApiHeader())
				.addApplicationJsonBody(request)
				.build()
				.getParseObservable(new TypeToken<ApiResponse>() {
				});
	}

	@Override
	public Observable<ApiResponse<GetGasPriceResponse>> getGasPrice(GetGasPriceRequest request,
																	Coin coin) {
		// The anonymous TypeToken subclass keeps the GetGasPriceResponse type argument at runtime,
		// so the parser can fill the generic payload rather than a bare wrapper.
		return Rx2AndroidNetworking.post(CoinType.buildAccountGetGasPriceUrl(coin))
				.addHeaders(mApiHeader.getPublicApiHeader())
				.addApplicationJsonBody(request)
				.build()
				.getParseObservable(new TypeToken<ApiResponse<GetGasPriceResponse>>() {
				});
	}
}
