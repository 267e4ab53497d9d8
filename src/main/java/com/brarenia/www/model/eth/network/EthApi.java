/*
 * Declares the backend calls behind the eth package: createEth, address and symbol lookups, an EOS
 * mapping check, and a group of Ca operations. The Ca operations take a Coin so that their URL can
 * follow the coin. All methods but one return an Observable of ApiResponse. A bare ApiResponse
 * carries no typed payload, while a parameterized one names the payload type the parser must
 * produce.
 */
package com.brarenia.www.model.eth.network;

import com.brarenia.www.common.base.model.network.api.Api;
import com.brarenia.www.common.base.model.network.api.ApiResponse;
import com.brarenia.www.model.coin.db.entity.Coin;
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

import io.reactivex.Observable;

public interface EthApi extends Api {

	Observable<ApiResponse> createEth(CreateEthRequest request);

	Observable<ApiResponse> searchWellknownAddr(SearchAddressRequest request);

	Observable<ApiResponse<QuerySymbolResponse>> querySymbol(QuerySymbolRequest request);

	/**
	 * Blocking counterpart of querySymbol with the same request and payload type. It returns the
	 * parsed ApiResponse directly, so callers must run it on a thread that may wait for network
	 * I/O.
	 */
	ApiResponse<QuerySymbolResponse> querySymbolRaw(QuerySymbolRequest request);

	/**
	 * Reuses QuerySymbolRequest as its input but yields a SearchSymbolResponse payload instead of
	 * a QuerySymbolResponse.
	 */
	Observable<ApiResponse<SearchSymbolResponse>> searchSymbol(QuerySymbolRequest request);

	Observable<ApiResponse<String>> checkEosMapping(CheckEosRequest request);

	Observable<ApiResponse> sendCaTransaction(SendCaTxRequest request, Coin coin);

	Observable<ApiResponse> updateCa(UpdateCaRequest request, Coin coin);

	Observable<ApiResponse<CaInfoResponse>> getCaInfo(GetCaInfoRequest request, Coin coin);

	Observable<ApiResponse> setCaWalletId(SetCaWalletIdRequest request, Coin coin);

	/**
	 * Takes an InitiateUtxoMsTxRequest from the multisig package rather than a Ca request type,
	 * and returns a BtcCaTransactionResponse payload.
	 */
	Observable<ApiResponse<BtcCaTransactionResponse>> sendBtcCaTransaction(InitiateUtxoMsTxRequest
			request, Coin coin);

	Observable<ApiResponse<TrxCaAccountPermissionUpdateResponse>> getTrxCaAccountPermissionUpdate
			(TrxCaAccountPermissionUpdateRequest request, Coin coin);

	Observable<ApiResponse> getAddressApproval(GeneralAddressRequest request, Coin coin);
}
