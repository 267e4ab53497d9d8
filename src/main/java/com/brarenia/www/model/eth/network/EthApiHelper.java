/*
 * Implements EthApi on top of Fast Android Networking. Calls without a Coin get their URL from a
 * fixed key through ApiEndPoint.getUrl, while calls that take a Coin ask CoinType to build a
 * coin-specific URL. Every request carries the public header set from the inherited mApiHeader.
 * Most send the request object as a JSON POST body and hand back an Observable parsed through a
 * TypeToken. There are two exceptions: checkEosMapping issues a GET with query parameters, and
 * querySymbolRaw runs synchronously.
 */
package com.brarenia.www.model.eth.network;

import com.androidnetworking.AndroidNetworking;
import com.brarenia.www.common.base.model.network.api.ApiEndPoint;
import com.brarenia.www.common.base.model.network.api.ApiHeader;
import com.brarenia.www.common.base.model.network.api.ApiHelper;
import com.brarenia.www.common.base.model.network.api.ApiResponse;
import com.brarenia.www.common.di.qualifier.BaseUrlInfo;
import com.brarenia.www.model.coin.db.entity.Coin;
import com.brarenia.www.model.coin.utils.CoinType;
import com.brarenia.www.model.eth.network.entity.BtcCaTransactionResponse;
import com.brarenia.www.model.eth.network.entity.CaInfoResponse;
import com.brarenia.www.model.eth.network.entity.CheckEosRequest;
import com.brarenia.www.model.eth.network.entity.CreateEthRequest;
import com.brarenia.www.model.eth.network.entity.GeneralAddressRequest;
import com.brarenia.www.model.eth.network.entity.GetCaInfoRequest;
import com.brarenia.www.model.eth.network.entity.QuerySymbolRequest;
import com.brarenia.www.model.eth.network.entity.QuerySymbolResponse;
import com.brarenia.www.model.eth.network.entity.SearchAddressRequest;
import com.brarenia.www.model.eth.network.entity.SearchSymbolResponse;
import com.brarenia.www.model.eth.network.entity.SendCaTxRequest;
import com.brarenia.www.model.eth.network.entity.SetCaWalletIdRequest;
import com.brarenia.www.model.eth.network.entity.TrxCaAccountPermissionUpdateRequest;
import com.brarenia.www.model.eth.network.entity.TrxCaAccountPermissionUpdateResponse;
import com.brarenia.www.model.eth.network.entity.UpdateCaRequest;
import com.brarenia.www.model.multisig.network.entity.InitiateUtxoMsTxRequest;
import com.google.gson.reflect.TypeToken;
import com.rx2androidnetworking.Rx2AndroidNetworking;

import io.reactivex.Observable;

import javax.inject.Inject;

public class EthApiHelper extends ApiHelper implements EthApi {

	/**
	 * Passes the injected header source and base URL to ApiHelper. No method below reads the base
	 * URL, since each builds its URL from ApiEndPoint or CoinType.
	 */
	@Inject
	public EthApiHelper(ApiHeader apiHeader, @BaseUrlInfo String baseUrl) {
		super(apiHeader, baseUrl);
	}

	@Override
	public Observable<ApiResponse> createEth(CreateEthRequest request) {
		// The TypeToken is an anonymous subclass so that its type argument survives erasure. With
		// the raw ApiResponse used here, the body is parsed without a typed payload.
		return Rx2AndroidNetworking.post(ApiEndPoint.getUrl("CREATE_ETH"))
				.addHeaders(mApiHeader.getPublicApiHeader())
				.addApplicationJsonBody(request)
				.build()
				.getParseObservable(new TypeToken<ApiResponse>() {
				});
	}

	@Override
	public Observable<ApiResponse> searchWellknownAddr(SearchAddressRequest request) {
		// Same POST shape as createEth; only the endpoint key and the request type differ.
		return Rx2AndroidNetworking.post(ApiEndPoint.getUrl("QUERY_WELLKNOWNADDR"))
				.addHeaders(mApiHeader.getPublicApiHeader())
				.addApplicationJsonBody(request)
				.build()
				.getParseObservable(new TypeToken<ApiResponse>() {
				});
	}

	@Override
	public Observable<ApiResponse<QuerySymbolResponse>> querySymbol(QuerySymbolRequest request) {
		// Asynchronous form of the QUERY_SYMBOL call; querySymbolRaw below posts the same request
		// type to the same key.
		return Rx2AndroidNetworking.post(ApiEndPoint.getUrl("QUERY_SYMBOL"))
				.addHeaders(mApiHeader.getPublicApiHeader())
				.addApplicationJsonBody(request)
				.build()
				.getParseObservable(new TypeToken<ApiResponse<QuerySymbolResponse>>() {
				});
	}

	@Override
	public ApiResponse<QuerySymbolResponse> querySymbolRaw(QuerySymbolRequest request) {
		// executeForParsed sends the request and waits on the calling thread, so this method must
		// run off Android's main thread, where network I/O is forbidden. Only getResult is read
		// from the returned response; its error field is not consulted here.
		return (ApiResponse) AndroidNetworking.post(ApiEndPoint.getUrl("QUERY_SYMBOL"))
				.addHeaders(mApiHeader.getPublicApiHeader())
				.addApplicationJsonBody(request)
				.build()
				.executeForParsed(new TypeToken<ApiResponse<QuerySymbolResponse>>() {
				})
				.getResult();
	}

	@Override
	public Observable<ApiResponse<SearchSymbolResponse>> searchSymbol(QuerySymbolRequest request) {
		// Posts the same QuerySymbolRequest type as querySymbol but to the SEARCH_SYMBOL key, and
		// parses the reply into SearchSymbolResponse.
		return Rx2AndroidNetworking.post(ApiEndPoint.getUrl("SEARCH_SYMBOL"))
				.addHeaders(mApiHeader.getPublicApiHeader())
				.addApplicationJsonBody(request)
				.build()
				.getParseObservable(new TypeToken<ApiResponse<SearchSymbolResponse>>() {
				});
	}

	@Override
	public Observable<ApiResponse<String>> checkEosMapping(CheckEosRequest request) {

		// This call is a GET. addQueryParameter with an object turns the object's fields into
		// query-string parameters instead of a JSON body, and the reply payload is parsed as a
		// String.
		return Rx2AndroidNetworking.get(ApiEndPoint.getUrl("EOS_MAPPING"))
				.addHeaders(mApiHeader.getPublicApiHeader())
				.addQueryParameter(request)
				.build()
				.getParseObservable(new TypeToken<ApiResponse<String>>() {
				});
	}

	@Override
	public Observable<ApiResponse> sendCaTransaction(SendCaTxRequest request, Coin coin) {
		// The Coin picks the URL through CoinType.buildCaSendTxUrl. sendBtcCaTransaction posts to
		// that same URL with a different body type and response type.
		return Rx2AndroidNetworking.post(CoinType.buildCaSendTxUrl(coin))
				.addHeaders(mApiHeader.getPublicApiHeader())
				.addApplicationJsonBody(request)
				.build()
				.getParseObservable(new TypeToken<ApiResponse>() {
				});
	}

	@Override
	public Observable<ApiResponse<CaInfoResponse>> getCaInfo(GetCaInfoRequest request, Coin coin) {
		// Unlike setCaWalletId and updateCa, this call parses a typed CaInfoResponse payload
		// rather than a bare wrapper.
		return Rx2AndroidNetworking.post(CoinType.buildCaGetInfoUrl(coin))
				.addHeaders(mApiHeader.getPublicApiHeader())
				.addApplicationJsonBody(request)
				.build()
				.getParseObservable(new TypeToken<ApiResponse<CaInfoResponse>>() {
				});
	}

	@Override
	public Observable<ApiResponse> setCaWalletId(SetCaWalletIdRequest request, Coin coin) {
		return Rx2AndroidNetworking.post(CoinType.buildSetCaWalletIdUrl(coin))
				.addHeaders(mApiHeader.getPublicApiHeader())
				.addApplicationJsonBody(request)
				.build()
				.getParseObservable(new TypeToken<ApiResponse>() {
				});
	}

	@Override
	public Observable<ApiResponse> updateCa(UpdateCaRequest request, Coin coin) {
		return Rx2AndroidNetworking.post(CoinType.buildUpdateCaUrl(coin))
				.addHeaders(mApiHeader.getPublicApiHeader())
				.addApplicationJsonBody(request)
				.build()
				.getParseObservable(new TypeToken<ApiResponse>() {
				});
	}

	@Override
	public Observable<ApiResponse<BtcCaTransactionResponse>> sendBtcCaTransaction(InitiateUtxoMsTxRequest request, Coin coin) {
		// Uses the same URL builder as sendCaTransaction, but the body is a multisig
		// InitiateUtxoMsTxRequest and the reply is parsed as BtcCaTransactionResponse.
		return Rx2AndroidNetworking.post(CoinType.buildCaSendTxUrl(coin))
				.addHeaders(mApiHeader.getPublicApiHeader())
				.addApplicationJsonBody(request)
				.build()
				.getParseObservable(new TypeToken<ApiResponse<BtcCaTransactionResponse>>() {
				});
	}

	@Override
	public Observable<ApiResponse<TrxCaAccountPermissionUpdateResponse>> getTrxCaAccountPermissionUpdate(TrxCaAccountPermissionUpdateRequest request, Coin coin) {
		// The URL comes from CoinType.buildGetTrxCaAccountPermissionUpdateUrl. Despite the get
		// prefix, the call is a POST with a JSON body, like the other Coin-based calls.
		return Rx2AndroidNetworking.post(CoinType.buildGetTrxCaAccountPermissionUpdateUrl(coin))
				.addHeaders(mApiHeader.getPublicApiHeader())
				.addApplicationJsonBody(request)
				.build()
				.getParseObservable(new TypeToken<ApiResponse<TrxCaAccountPermissionUpdateResponse>>() {
				});
	}

	@Override
	public Observable<ApiResponse> getAddressApproval(GeneralAddressRequest request, Coin coin) {
		// Posts a GeneralAddressRequest to the URL from CoinType.buildHasApprovalUrl and returns a
		// bare ApiResponse. Any approval answer therefore has to be read from the wrapper itself,
		// since no typed payload is parsed.
		return Rx2AndroidNetworking.post(CoinType.buildHasApprovalUrl(coin))
				.addHeaders(mApiHeader.getPublicApiHeader())
				.addApplicationJsonBody(request)
				.build()
				.getParseObservable(new TypeToken<ApiResponse>() {
				});
	}


}
