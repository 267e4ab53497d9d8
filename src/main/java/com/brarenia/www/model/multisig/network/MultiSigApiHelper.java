/*
 * Sends the multi-signature wallet requests to the backend over HTTP, one method per operation.
 * Every method follows the same chain: POST to a URL, attach the public header set from the
 * inherited mApiHeader, serialize the request object as a JSON body, build, and expose the reply
 * as an RxJava Observable parsed into ApiResponse. Most URLs come from ApiEndPoint.getUrl with a
 * fixed string key, while the two contract-owner calls build theirs from a CoinType. The anonymous
 * TypeToken subclasses keep the full generic type, such as ApiResponse<MultiSigBean>, visible to
 * the parser despite erasure; a plain class literal would lose the type argument.
 */
package com.brarenia.www.model.multisig.network;

import com.brarenia.www.common.base.model.network.api.ApiEndPoint;
import com.brarenia.www.common.base.model.network.api.ApiHeader;
import com.brarenia.www.common.base.model.network.api.ApiHelper;
import com.brarenia.www.common.base.model.network.api.ApiResponse;
import com.brarenia.www.common.di.qualifier.BaseUrlInfo;
import com.brarenia.www.model.coin.utils.CoinType;
import com.brarenia.www.model.multisig.network.entity.AddTokenMsRequest;
import com.brarenia.www.model.multisig.network.entity.ChangeMsRequest;
import com.brarenia.www.model.multisig.network.entity.ConfirmMsRequest;
import com.brarenia.www.model.multisig.network.entity.CreateMsWalletRequest;
import com.brarenia.www.model.multisig.network.entity.DeleteMsRequest;
import com.brarenia.www.model.multisig.network.entity.GetAllMsListRequest;
import com.brarenia.www.model.multisig.network.entity.GetAllMsListResponse;
import com.brarenia.www.model.multisig.network.entity.GetAllMsTxListRequest;
import com.brarenia.www.model.multisig.network.entity.GetAllMsTxListResponse;
import com.brarenia.www.model.multisig.network.entity.GetMsBalanceRequest;
import com.brarenia.www.model.multisig.network.entity.GetMsContractOwnersResponse;
import com.brarenia.www.model.multisig.network.entity.GetMsInfoRequest;
import com.brarenia.www.model.multisig.network.entity.InitiateMsRequest;
import com.brarenia.www.model.multisig.network.entity.MultiSigBean;
import com.brarenia.www.model.multisig.network.entity.PolicyMsRequest;
import com.brarenia.www.model.multisig.network.entity.UpdateMsRequest;
import com.brarenia.www.model.wallet.network.entity.EthCallDataRequest;
import com.google.gson.reflect.TypeToken;
import com.rx2androidnetworking.Rx2AndroidNetworking;

import io.reactivex.Observable;

import javax.inject.Inject;

/**
 * Declares no fields of its own; the header source and base URL it works with are whatever
 * ApiHelper keeps from the constructor.
 */
public class MultiSigApiHelper extends ApiHelper implements MultiSigApi {
    @Inject
    public MultiSigApiHelper(ApiHeader apiHeader, @BaseUrlInfo String baseUrl) {
        super(apiHeader, baseUrl);
    }

    /**
     * Parses into the untyped ApiResponse, so any payload the backend returns gets no declared
     * type and callers can rely only on the fields ApiResponse itself declares.
     */
    @Override
    public Observable<ApiResponse> createMsWallet(CreateMsWalletRequest request) {
        // The endpoint key is a plain string, so a mistyped key still compiles; what getUrl
        // returns for an unknown key depends on ApiEndPoint.
        return Rx2AndroidNetworking.post(ApiEndPoint.getUrl("CREATE_MS_WALLET"))
                .addHeaders(mApiHeader.getPublicApiHeader())
                .addApplicationJsonBody(request)
                .build()
                .getParseObservable(new TypeToken<ApiResponse>() {
                });
    }

    /**
     * initiateMs, confirmMs, updateMs, changeMs, cancelChangeMs, setPolicyMs and getMsInfo share
     * this exact shape and all read the reply as MultiSigBean; they differ only in endpoint key
     * and request type.
     */
    @Override
    public Observable<ApiResponse<MultiSigBean>> initiateMs(InitiateMsRequest request) {
        return Rx2AndroidNetworking.post(ApiEndPoint.getUrl("INITIATE_MS"))
                .addHeaders(mApiHeader.getPublicApiHeader())
                .addApplicationJsonBody(request)
                .build()
                .getParseObservable(new TypeToken<ApiResponse<MultiSigBean>>() {
                });
    }

    @Override
    public Observable<ApiResponse<MultiSigBean>> confirmMs(ConfirmMsRequest request) {
        return Rx2AndroidNetworking.post(ApiEndPoint.getUrl("CONFIRM_MS"))
                .addHeaders(mApiHeader.getPublicApiHeader())
                .addApplicationJsonBody(request)
                .build()
                .getParseObservable(new TypeToken<ApiResponse<MultiSigBean>>() {
                });
    }


    @Override
    public Observable<ApiResponse<MultiSigBean>> updateMs(UpdateMsRequest request) {
        return Rx2AndroidNetworking.post(ApiEndPoint.getUrl("UPDATE_MS"))
                .addHeaders(mApiHeader.getPublicApiHeader())
                .addApplicationJsonBody(request)
                .build()
                .getParseObservable(new TypeToken<ApiResponse<MultiSigBean>>() {
                });
    }

    @Override
    public Observable<ApiResponse<MultiSigBean>> changeMs(ChangeMsRequest request) {
        return Rx2AndroidNetworking.post(ApiEndPoint.getUrl("CHANGE_MS"))
                .addHeaders(mApiHeader.getPublicApiHeader())
                .addApplicationJsonBody(request)
                .build()
                .getParseObservable(new TypeToken<ApiResponse<MultiSigBean>>() {
                });
    }


    /**
     * Takes the same ChangeMsRequest type as changeMs, and URL, headers and parse type are built
     * the same way, so the CANCEL_CHANGE_MS key is the only thing that separates the two calls and
     * it must match the intended operation.
     */
    @Override
    public Observable<ApiResponse<MultiSigBean>> cancelChangeMs(ChangeMsRequest request) {
        return Rx2AndroidNetworking.post(ApiEndPoint.getUrl("CANCEL_CHANGE_MS"))
                .addHeaders(mApiHeader.getPublicApiHeader())
                .addApplicationJsonBody(request)
                .build()
                .getParseObservable(new TypeToken<ApiResponse<MultiSigBean>>() {
                });
    }

    @Override
    public Observable<ApiResponse<MultiSigBean>> setPolicyMs(PolicyMsRequest request) {
        return Rx2AndroidNetworking.post(ApiEndPoint.getUrl("SET_POLICY_MS"))
                .addHeaders(mApiHeader.getPublicApiHeader())
                .addApplicationJsonBody(request)
                .build()
                .getParseObservable(new TypeToken<ApiResponse<MultiSigBean>>() {
                });
    }

    /**
     * Like createMsWallet, reads the reply as an untyped ApiResponse, so nothing about the added
     * token is returned as a typed object.
     */
    @Override
    public Observable<ApiResponse> addTokenMs(AddTokenMsRequest request) {
        return Rx2AndroidNetworking.post(ApiEndPoint.getUrl("ADDTOKEN_MS"))
                .addHeaders(mApiHeader.getPublicApiHeader())
                .addApplicationJsonBody(request)
                .build()
                .getParseObservable(new TypeToken<ApiResponse>(){});
    }


    /**
     * Untyped reply as well; callers learn the outcome only from the ApiResponse fields, not from
     * a returned wallet.
     */
    @Override
    public Observable<ApiResponse> deleteMs(DeleteMsRequest request) {
        return Rx2AndroidNetworking.post(ApiEndPoint.getUrl("DELETE_MS"))
                .addHeaders(mApiHeader.getPublicApiHeader())
                .addApplicationJsonBody(request)
                .build()
                .getParseObservable(new TypeToken<ApiResponse>(){});
    }

    /**
     * The wallet list arrives wrapped in GetAllMsListResponse rather than as a bare List, so the
     * response shape must match that wrapper class.
     */
    @Override
    public Observable<ApiResponse<GetAllMsListResponse>> getAllMsList(GetAllMsListRequest request) {
        return Rx2AndroidNetworking.post(ApiEndPoint.getUrl("GET_ALL_MS_LIST"))
                .addHeaders(mApiHeader.getPublicApiHeader())
                .addApplicationJsonBody(request)
                .build()
                .getParseObservable(new TypeToken<ApiResponse<GetAllMsListResponse>>() {
                });
    }


    /**
     * Same pattern as getAllMsList, with GetAllMsTxListResponse as the wrapper for the transaction
     * list.
     */
    @Override
    public Observable<ApiResponse<GetAllMsTxListResponse>> getAllMsTxList(GetAllMsTxListRequest request) {
        return Rx2AndroidNetworking.post(ApiEndPoint.getUrl("GET_ALL_MS_TX_LIST"))
                .addHeaders(mApiHeader.getPublicApiHeader())
                .addApplicationJsonBody(request)
                .build()
                .getParseObservable(new TypeToken<ApiResponse<GetAllMsTxListResponse>>() {
                });
    }

    /**
     * The balance comes back in an untyped ApiResponse, so the balance value carries no declared
     * type and callers must interpret it themselves.
     */
    @Override
    public Observable<ApiResponse> getMsBalance(GetMsBalanceRequest request) {
        return Rx2AndroidNetworking.post(ApiEndPoint.getUrl("GET_MS_BALANCE"))
                .addHeaders(mApiHeader.getPublicApiHeader())
                .addApplicationJsonBody(request)
                .build()
                .getParseObservable(new TypeToken<ApiResponse>(){});
    }

    @Override
    public Observable<ApiResponse<MultiSigBean>> getMsInfo(GetMsInfoRequest request) {
        return Rx2AndroidNetworking.post(ApiEndPoint.getUrl("GET_MS_INFO"))
                .addHeaders(mApiHeader.getPublicApiHeader())
                .addApplicationJsonBody(request)
                .build()
                .getParseObservable(new TypeToken<ApiResponse<MultiSigBean>>() {
                });
    }

    /**
     * The URL comes from CoinType.buildGetMSContractOwners(coinType) instead of ApiEndPoint, so
     * the target changes with the coin type passed in; the body is an EthCallDataRequest.
     */
    @Override
    public Observable<ApiResponse<GetMsContractOwnersResponse>> getMSContractOwners(EthCallDataRequest request, CoinType coinType) {
        return Rx2AndroidNetworking.post(CoinType.buildGetMSContractOwners(coinType))
                .addHeaders(mApiHeader.getPublicApiHeader())
                .addApplicationJsonBody(request)
                .build()
                .getParseObservable(new TypeToken<ApiResponse<GetMsContractOwnersResponse>>() {
                });
    }

    /**
     * Same body type, headers and response type as getMSContractOwners; only the URL builder
     * differs, so replies from both URLs must fit GetMsContractOwnersResponse.
     */
    @Override
    public Observable<ApiResponse<GetMsContractOwnersResponse>> getMSContractOwnerBlocks(EthCallDataRequest request, CoinType coinType) {
        return Rx2AndroidNetworking.post(CoinType.buildGetMSContractOwnerBlocks(coinType))
                .addHeaders(mApiHeader.getPublicApiHeader())
                .addApplicationJsonBody(request)
                .build()
                .getParseObservable(new TypeToken<ApiResponse<GetMsContractOwnersResponse>>() {
                });
    }
}
