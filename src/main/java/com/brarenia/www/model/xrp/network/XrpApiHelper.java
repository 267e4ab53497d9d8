/*
 * Implements each XrpApi call as one HTTP POST through Rx2AndroidNetworking. The request object
 * becomes the JSON body, the public header set from the inherited mApiHeader is attached, and Gson
 * parses the reply into an ApiResponse of the type named in each TypeToken. URLs come from one of
 * two places: CoinType builders for calls that take a Coin, or a string built on
 * ApiEndPoint.getBaseUrl() for fixed-path calls. The class declares no fields, so it keeps no
 * state between calls beyond what ApiHelper holds.
 */
package com.brarenia.www.model.xrp.network;

import com.brarenia.www.common.base.model.network.api.ApiEndPoint;
import com.brarenia.www.common.base.model.network.api.ApiHeader;
import com.brarenia.www.common.base.model.network.api.ApiHelper;
import com.brarenia.www.common.base.model.network.api.ApiResponse;
import com.brarenia.www.common.di.qualifier.BaseUrlInfo;
import com.brarenia.www.model.btc.network.entity.SendTransactionResponse;
import com.brarenia.www.model.coin.db.entity.Coin;
import com.brarenia.www.model.coin.utils.CoinType;
import com.brarenia.www.model.xrp.network.entity.GetAccountInfoRequest;
import com.brarenia.www.model.xrp.network.entity.GetAccountInfoResponse;
import com.brarenia.www.model.xrp.network.entity.GetAdaUtxoResponse;
import com.brarenia.www.model.xrp.network.entity.GetAtomAccountInfoResponse;
import com.brarenia.www.model.xrp.network.entity.GetClaimGasResponse;
import com.brarenia.www.model.xrp.network.entity.GetDelegationsResponse;
import com.brarenia.www.model.xrp.network.entity.GetEosAccountResponse;
import com.brarenia.www.model.xrp.network.entity.GetEosParamsResponse;
import com.brarenia.www.model.xrp.network.entity.GetFilNonceResponse;
import com.brarenia.www.model.xrp.network.entity.GetQtumUtxoResponse;
import com.brarenia.www.model.xrp.network.entity.GetSameDestinationCountSentRequest;
import com.brarenia.www.model.xrp.network.entity.GetSameDestinationCountSentResponse;
import com.brarenia.www.model.xrp.network.entity.GetSolAccountInfoResponse;
import com.brarenia.www.model.xrp.network.entity.GetTrxStakingV20InfoResponse;
import com.brarenia.www.model.xrp.network.entity.GetTxJsonForStakingV20Request;
import com.brarenia.www.model.xrp.network.entity.GetTxJsonForStakingV20Response;
import com.brarenia.www.model.xrp.network.entity.GetWavesLeasingResponse;
import com.brarenia.www.model.xrp.network.entity.GetZksyncTxFeeRequest;
import com.brarenia.www.model.xrp.network.entity.GetZksyncTxFeeResponse;
import com.brarenia.www.model.xrp.network.entity.SendXrpTransactionRequest;
import com.google.gson.reflect.TypeToken;
import com.rx2androidnetworking.Rx2AndroidNetworking;

import io.reactivex.Observable;

import javax.inject.Inject;

/**
 * URL, headers and body are assembled fresh inside each method, and nothing is stored on this
 * class.
 */
public class XrpApiHelper extends ApiHelper implements XrpApi {
    /**
     * Both injected values go straight to ApiHelper, which is where mApiHeader comes from.
     * Changing this signature changes what XrpApiHelper_Factory has to supply.
     */
    @Inject
    public XrpApiHelper(ApiHeader apiHeader, @BaseUrlInfo String baseUrl) {
        super(apiHeader, baseUrl);
    }

    @Override
    public Observable<ApiResponse<GetAccountInfoResponse>> getAccountInfo(GetAccountInfoRequest request, Coin coin) {
        // Every method below follows this pattern: post to the URL, add the public headers, attach
        // the request as JSON, build, and return an Observable that emits the parsed ApiResponse.
        // The anonymous TypeToken subclass keeps the generic argument at runtime, so Gson can fill
        // the payload as GetAccountInfoResponse instead of an untyped map.
        return Rx2AndroidNetworking.post(CoinType.buildGetAccountInfoUrl(coin))
                .addHeaders(mApiHeader.getPublicApiHeader())
                .addApplicationJsonBody(request)
                .build()
                .getParseObservable(new TypeToken<ApiResponse<GetAccountInfoResponse>>() {
                });
    }

    @Override
    public Observable<ApiResponse<GetAtomAccountInfoResponse>> getAtomAccountInfo(GetAccountInfoRequest request,
            Coin coin) {
        // Same body as getBnbAccountInfo, getLunaAccountInfo and getXtzAccountInfo: same URL
        // builder and same response type. Which chain is reached depends only on the Coin passed
        // in, not on the method name.
        return Rx2AndroidNetworking.post(CoinType.buildGetAccountInfoUrl(coin))
                .addHeaders(mApiHeader.getPublicApiHeader())
                .addApplicationJsonBody(request)
                .build()
                .getParseObservable(new TypeToken<ApiResponse<GetAtomAccountInfoResponse>>() {
                });
    }

    @Override
    public Observable<ApiResponse<GetQtumUtxoResponse>> getQtumUtxoInfo(GetAccountInfoRequest request, Coin coin) {
        // Both UTXO methods call buildGetUtxosUrl, so for a given coin they post to the same URL.
        // Only the parse target differs, so the caller must pick the method whose class matches
        // that coin's reply.
        return Rx2AndroidNetworking.post(CoinType.buildGetUtxosUrl(coin))
                .addHeaders(mApiHeader.getPublicApiHeader())
                .addApplicationJsonBody(request)
                .build()
                .getParseObservable(new TypeToken<ApiResponse<GetQtumUtxoResponse>>() {
                });
    }

    @Override
    public Observable<ApiResponse<GetAdaUtxoResponse>> getAdaUtxoInfo(GetAccountInfoRequest request, Coin coin) {
        return Rx2AndroidNetworking.post(CoinType.buildGetUtxosUrl(coin))
                .addHeaders(mApiHeader.getPublicApiHeader())
                .addApplicationJsonBody(request)
                .build()
                .getParseObservable(new TypeToken<ApiResponse<GetAdaUtxoResponse>>() {
                });
    }

    @Override
    public Observable<ApiResponse<GetAtomAccountInfoResponse>> getBnbAccountInfo(GetAccountInfoRequest request,
            Coin coin) {
        return Rx2AndroidNetworking.post(CoinType.buildGetAccountInfoUrl(coin))
                .addHeaders(mApiHeader.getPublicApiHeader())
                .addApplicationJsonBody(request)
                .build()
                .getParseObservable(new TypeToken<ApiResponse<GetAtomAccountInfoResponse>>() {
                });
    }

    @Override
    public Observable<ApiResponse<GetAtomAccountInfoResponse>> getLunaAccountInfo(GetAccountInfoRequest request,
            Coin coin) {
        return Rx2AndroidNetworking.post(CoinType.buildGetAccountInfoUrl(coin))
                .addHeaders(mApiHeader.getPublicApiHeader())
                .addApplicationJsonBody(request)
                .build()
                .getParseObservable(new TypeToken<ApiResponse<GetAtomAccountInfoResponse>>() {
                });
    }

    @Override
    public Observable<ApiResponse<GetSolAccountInfoResponse>> getSolAccountInfo(GetAccountInfoRequest request,
            Coin coin) {
        // Same account-info URL as getAccountInfo; only the response type changes, here to
        // GetSolAccountInfoResponse.
        return Rx2AndroidNetworking.post(CoinType.buildGetAccountInfoUrl(coin))
                .addHeaders(mApiHeader.getPublicApiHeader())
                .addApplicationJsonBody(request)
                .build()
                .getParseObservable(new TypeToken<ApiResponse<GetSolAccountInfoResponse>>() {
                });
    }

    @Override
    public Observable<ApiResponse> getTrxAddressPermissionInfo(GetAccountInfoRequest request, Coin coin) {
        // Uses its own permission URL builder. The raw TypeToken<ApiResponse> gives Gson no type
        // for the payload, so the payload is read as generic JSON values (maps, lists, strings,
        // numbers). The Observable is typed with the raw ApiResponse to match.
        return Rx2AndroidNetworking.post(CoinType.buildGetTrxAddressPermissionUrl(coin))
                .addHeaders(mApiHeader.getPublicApiHeader())
                .addApplicationJsonBody(request)
                .build()
                .getParseObservable(new TypeToken<ApiResponse>() {
                });
    }

    @Override
    public Observable<ApiResponse<GetTrxStakingV20InfoResponse>> getTrxStakingV20Info(GetAccountInfoRequest request) {
        // Fixed-path calls build the URL from ApiEndPoint.getBaseUrl() at call time, not from the
        // base URL given to the constructor. Example: base B gives B +
        // "/brarenia/trx/getStakingV20Info". B must not end in a slash, because the path already
        // starts with one.
        StringBuilder sb = new StringBuilder(ApiEndPoint.getBaseUrl());
        // Separators are appended as their own pieces. The slash between the chain segment and the
        // method name comes from the trailing append("/"), not from the name appended next.
        sb.append("/brarenia").append("/").append("trx").append("/");
        sb.append("getStakingV20Info");
        return Rx2AndroidNetworking.post(sb.toString())
                .addHeaders(mApiHeader.getPublicApiHeader())
                .addApplicationJsonBody(request)
                .build()
                .getParseObservable(new TypeToken<ApiResponse<GetTrxStakingV20InfoResponse>>() {
                });
    }

    @Override
    public Observable<ApiResponse<GetTxJsonForStakingV20Response>> getTrxTxJsonForStakingV20(
            GetTxJsonForStakingV20Request request) {
        StringBuilder sb = new StringBuilder(ApiEndPoint.getBaseUrl());
        // Uses the same fixed prefix as getTrxStakingV20Info, and only the final segment differs.
        // The body is GetTxJsonForStakingV20Request rather than the account request.
        sb.append("/brarenia").append("/").append("trx").append("/");
        sb.append("getTxJsonForStakingV20");
        return Rx2AndroidNetworking.post(sb.toString())
                .addHeaders(mApiHeader.getPublicApiHeader())
                .addApplicationJsonBody(request)
                .build()
                .getParseObservable(new TypeToken<ApiResponse<GetTxJsonForStakingV20Response>>() {
                });
    }

    @Override
    public Observable<ApiResponse<GetSameDestinationCountSentResponse>> getTrxSameDestinationCountSent(
            GetSameDestinationCountSentRequest request) {
        StringBuilder sb = new StringBuilder(ApiEndPoint.getBaseUrl());
        sb.append("/brarenia").append("/").append("trx").append("/");
        // The endpoint segment is getSameDestinationSentCount, with Sent before Count, unlike the
        // method name. Use this exact string when matching it to a server route.
        sb.append("getSameDestinationSentCount");
        return Rx2AndroidNetworking.post(sb.toString())
                .addHeaders(mApiHeader.getPublicApiHeader())
                .addApplicationJsonBody(request)
                .build()
                .getParseObservable(new TypeToken<ApiResponse<GetSameDestinationCountSentResponse>>() {
                });
    }

    @Override
    public Observable<ApiResponse<GetZksyncTxFeeResponse>> getZksyncTxFee(GetZksyncTxFeeRequest request, Coin coin) {
        // The URL is the same for every coin: base + "/brarenia/zksync/getTxFee".
        StringBuilder sb = new StringBuilder(ApiEndPoint.getBaseUrl());
        sb.append("/brarenia").append("/zksync/getTxFee");
        return Rx2AndroidNetworking.post(sb.toString())
                .addHeaders(mApiHeader.getPublicApiHeader())
                .addApplicationJsonBody(request)
                .build()
                .getParseObservable(new TypeToken<ApiResponse<GetZksyncTxFeeResponse>>() {
                });
    }

    @Override
    public Observable<ApiResponse<GetFilNonceResponse>> getFilNonce(GetAccountInfoRequest request) {
        StringBuilder sb = new StringBuilder(ApiEndPoint.getBaseUrl());
        // FIL is the only nonce call here whose endpoint is named getNonce. The STX and TON calls
        // below post to account-info paths and parse the result into the same GetFilNonceResponse.
        sb.append("/brarenia").append("/fil").append("/getNonce");
        return Rx2AndroidNetworking.post(sb.toString())
                .addHeaders(mApiHeader.getPublicApiHeader())
                .addApplicationJsonBody(request)
                .build()
                .getParseObservable(new TypeToken<ApiResponse<GetFilNonceResponse>>() {
                });
    }

    @Override
    public Observable<ApiResponse<GetFilNonceResponse>> getSTXNonce(GetAccountInfoRequest request) {
        StringBuilder sb = new StringBuilder(ApiEndPoint.getBaseUrl());
        // STX has no nonce path here. It posts to /brarenia/stx/getAccountInfo and reads the reply
        // as GetFilNonceResponse.
        sb.append("/brarenia").append("/stx").append("/getAccountInfo");
        return Rx2AndroidNetworking.post(sb.toString())
                .addHeaders(mApiHeader.getPublicApiHeader())
                .addApplicationJsonBody(request)
                .build()
                .getParseObservable(new TypeToken<ApiResponse<GetFilNonceResponse>>() {
                });
    }

    @Override
    public Observable<ApiResponse<GetFilNonceResponse>> getTONNonce(GetAccountInfoRequest request) {
        StringBuilder sb = new StringBuilder(ApiEndPoint.getBaseUrl());
        // Like getSTXNonce, this reads an account-info reply as GetFilNonceResponse.
        // "/ton/getAccountInfo" is appended as one literal with both slashes, so nothing else
        // separates it from the prefix.
        sb.append("/brarenia").append("/ton/getAccountInfo");
        return Rx2AndroidNetworking.post(sb.toString())
                .addHeaders(mApiHeader.getPublicApiHeader())
                .addApplicationJsonBody(request)
                .build()
                .getParseObservable(new TypeToken<ApiResponse<GetFilNonceResponse>>() {
                });
    }

    @Override
    public Observable<ApiResponse<GetAtomAccountInfoResponse>> getXtzAccountInfo(GetAccountInfoRequest request,
            Coin coin) {
        // Posts to buildGetAccountInfoUrl(coin) like the other GetAtomAccountInfoResponse methods.
        // Any coin routed here must return a reply that fits that class.
        return Rx2AndroidNetworking.post(CoinType.buildGetAccountInfoUrl(coin))
                .addHeaders(mApiHeader.getPublicApiHeader())
                .addApplicationJsonBody(request)
                .build()
                .getParseObservable(new TypeToken<ApiResponse<GetAtomAccountInfoResponse>>() {
                });
    }

    @Override
    public Observable<ApiResponse<GetDelegationsResponse>> getDelegations(GetAccountInfoRequest request, Coin coin) {
        // Delegations and leasing each have their own CoinType URL builder, but both still send
        // GetAccountInfoRequest as the body.
        return Rx2AndroidNetworking.post(CoinType.buildGetDelegationsUrl(coin))
                .addHeaders(mApiHeader.getPublicApiHeader())
                .addApplicationJsonBody(request)
                .build()
                .getParseObservable(new TypeToken<ApiResponse<GetDelegationsResponse>>() {
                });
    }

    @Override
    public Observable<ApiResponse<GetWavesLeasingResponse>> getWavesLeasing(GetAccountInfoRequest request, Coin coin) {
        return Rx2AndroidNetworking.post(CoinType.buildGetLeasingUrl(coin))
                .addHeaders(mApiHeader.getPublicApiHeader())
                .addApplicationJsonBody(request)
                .build()
                .getParseObservable(new TypeToken<ApiResponse<GetWavesLeasingResponse>>() {
                });
    }

    @Override
    public Observable<ApiResponse<GetClaimGasResponse>> getNeoOntClaimable(GetAccountInfoRequest request, Coin coin) {
        // The URL comes from CoinType.buildGetClaimbleUrl, spelled as shown, and the reply is
        // parsed as GetClaimGasResponse.
        return Rx2AndroidNetworking.post(CoinType.buildGetClaimbleUrl(coin))
                .addHeaders(mApiHeader.getPublicApiHeader())
                .addApplicationJsonBody(request)
                .build()
                .getParseObservable(new TypeToken<ApiResponse<GetClaimGasResponse>>() {
                });
    }

    @Override
    public Observable<ApiResponse<GetEosParamsResponse>> getEosParams(GetAccountInfoRequest request) {
        StringBuilder sb = new StringBuilder(ApiEndPoint.getBaseUrl());
        // Both EOS calls take no Coin and sit under base + "/brarenia/eos/".
        sb.append("/brarenia").append("/").append("eos").append("/");
        sb.append("getEosParams");
        return Rx2AndroidNetworking.post(sb.toString())
                .addHeaders(mApiHeader.getPublicApiHeader())
                .addApplicationJsonBody(request)
                .build()
                .getParseObservable(new TypeToken<ApiResponse<GetEosParamsResponse>>() {
                });
    }

    @Override
    public Observable<ApiResponse<GetEosAccountResponse>> getEosAccountByPublicKey(GetAccountInfoRequest request) {
        StringBuilder sb = new StringBuilder(ApiEndPoint.getBaseUrl());
        // Posts to the getAccountByPublicKey endpoint. The method takes no other argument, so
        // whatever identifies the key has to be in the request body.
        sb.append("/brarenia").append("/").append("eos").append("/");
        sb.append("getAccountByPublicKey");
        return Rx2AndroidNetworking.post(sb.toString())
                .addHeaders(mApiHeader.getPublicApiHeader())
                .addApplicationJsonBody(request)
                .build()
                .getParseObservable(new TypeToken<ApiResponse<GetEosAccountResponse>>() {
                });
    }

    @Override
    public Observable<ApiResponse<SendTransactionResponse>> sendTransaction(SendXrpTransactionRequest request,
            Coin coin) {
        // The broadcast URL comes from buildSendTxUrl(coin), the body is
        // SendXrpTransactionRequest, and the reply reuses SendTransactionResponse. Network or
        // parse failures surface through the Observable's error path rather than from this method.
        return Rx2AndroidNetworking.post(CoinType.buildSendTxUrl(coin))
                .addHeaders(mApiHeader.getPublicApiHeader())
                .addApplicationJsonBody(request)
                .build()
                .getParseObservable(new TypeToken<ApiResponse<SendTransactionResponse>>() {
                });
    }
}
