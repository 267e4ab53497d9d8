/*
 * Sends the TRX multisig requests as HTTP POSTs with JSON bodies and returns each reply as an
 * RxJava Observable of a parsed ApiResponse. Every method follows the same chain: choose the URL,
 * add the public API headers from the mApiHeader field inherited from ApiHelper, serialize the
 * request object as the body, build, and parse with a Gson TypeToken. The initiate, confirm and
 * info URLs come from CoinType builders keyed on the Coin, and the batch variants reuse those URLs
 * with "Batch" appended. The permission-update and same-destination calls instead post to fixed
 * paths on ApiEndPoint.getBaseUrl().
 */
package com.brarenia.www.model.multisig.network;

import com.brarenia.www.common.base.model.network.api.ApiEndPoint;
import com.brarenia.www.common.base.model.network.api.ApiHeader;
import com.brarenia.www.common.base.model.network.api.ApiHelper;
import com.brarenia.www.common.base.model.network.api.ApiResponse;
import com.brarenia.www.common.di.qualifier.BaseUrlInfo;
import com.brarenia.www.model.coin.db.entity.Coin;
import com.brarenia.www.model.coin.utils.CoinType;
import com.brarenia.www.model.multisig.network.entity.ConfirmTrxMsTxBatchRequest;
import com.brarenia.www.model.multisig.network.entity.ConfirmTrxMsTxRequest;
import com.brarenia.www.model.multisig.network.entity.GetMsTxInfoBatchRequest;
import com.brarenia.www.model.multisig.network.entity.GetMsTxInfoRequest;
import com.brarenia.www.model.multisig.network.entity.GetTrxMsAccountPermissionUpdate;
import com.brarenia.www.model.multisig.network.entity.GetTrxMsAccountPermissionUpdateResponse;
import com.brarenia.www.model.multisig.network.entity.GetTrxMsSameDestinationCountBeforeDate;
import com.brarenia.www.model.multisig.network.entity.GetTrxMsSameDestinationCountBeforeDateResponse;
import com.brarenia.www.model.multisig.network.entity.InitiateTrxMsTxRequest;
import com.brarenia.www.model.multisig.network.entity.SendTrxMsAccountPermissionUpdate;
import com.brarenia.www.model.multisig.network.entity.TrxMsTxBean;
import com.google.gson.reflect.TypeToken;
import com.rx2androidnetworking.Rx2AndroidNetworking;

import io.reactivex.Observable;

import java.util.List;

import javax.inject.Inject;

public class TrxMsApiHelper extends ApiHelper implements TrxMsApi {

    /**
     * Dagger builds this through TrxMsApiHelper_Factory, and both values go straight to ApiHelper;
     * the mApiHeader field read by every method here is not set in this class.
     */
    @Inject
    public TrxMsApiHelper(ApiHeader apiHeaders, @BaseUrlInfo String baseUrl) {
        super(apiHeaders, baseUrl);
    }

    /**
     * Starts a multisig transaction at a URL that depends on the coin, and parses the reply into a
     * single TrxMsTxBean. The empty braces after the TypeToken make an anonymous subclass, so Gson
     * can see the full generic type despite erasure.
     */
    @Override
    public Observable<ApiResponse<TrxMsTxBean>> initiateTrxMsTx(InitiateTrxMsTxRequest request, Coin coin) {
        return Rx2AndroidNetworking.post(CoinType.buildInitMsTxUrl(coin))
                .addHeaders(mApiHeader.getPublicApiHeader())
                .addApplicationJsonBody(request)
                .build()
                .getParseObservable(new TypeToken<ApiResponse<TrxMsTxBean>>() {
                });
    }

    /**
     * Uses the coin-dependent confirm URL that confirmTrxMsTxBatch also builds on, and parses the
     * reply into one TrxMsTxBean.
     */
    @Override
    public Observable<ApiResponse<TrxMsTxBean>> confirmTrxMsTx(ConfirmTrxMsTxRequest request, Coin coin) {
        return Rx2AndroidNetworking.post(CoinType.buildConfirmMsTxUrl(coin))
                .addHeaders(mApiHeader.getPublicApiHeader())
                .addApplicationJsonBody(request)
                .build()
                .getParseObservable(new TypeToken<ApiResponse<TrxMsTxBean>>() {
                });
    }

    /**
     * Confirms several transactions in one call. "Batch" is appended to the single-confirm URL
     * with no separator, so it extends the last path segment that buildConfirmMsTxUrl returns, and
     * the reply is parsed as a List of TrxMsTxBean.
     */
    @Override
    public Observable<ApiResponse<List<TrxMsTxBean>>> confirmTrxMsTxBatch(ConfirmTrxMsTxBatchRequest request, Coin coin) {
        return Rx2AndroidNetworking.post(CoinType.buildConfirmMsTxUrl(coin) + "Batch")
                .addHeaders(mApiHeader.getPublicApiHeader())
                .addApplicationJsonBody(request)
                .build()
                .getParseObservable(new TypeToken<ApiResponse<List<TrxMsTxBean>>>() {
                });
    }

    @Override
    public Observable<ApiResponse<GetTrxMsAccountPermissionUpdateResponse>> getTrxAccountPermissionUpdate(GetTrxMsAccountPermissionUpdate request, Coin coin) {
        // The coin is unused. The path is always base +
        // "/brarenia/multiSig/trx/getAccountPermissionUpdate", and the base comes from
        // ApiEndPoint.getBaseUrl() on each call, not from the baseUrl given to the constructor.
        final String url = ApiEndPoint.getBaseUrl() + "/brarenia/" + "multiSig" + "/" + "trx" + "/getAccountPermissionUpdate";
        return Rx2AndroidNetworking.post(url)
                .addHeaders(mApiHeader.getPublicApiHeader())
                .addApplicationJsonBody(request)
                .build()
                .getParseObservable(new TypeToken<ApiResponse<GetTrxMsAccountPermissionUpdateResponse>>() {
                });
    }

    /**
     * Like the permission-update query, this ignores the coin and posts to a fixed path under
     * ApiEndPoint.getBaseUrl(), read on each call. The TypeToken names raw ApiResponse, so callers
     * get no typed payload from this reply.
     */
    @Override
    public Observable<ApiResponse> sendAccountPermissionUpdateTx(SendTrxMsAccountPermissionUpdate trxMsAccountPermissionUpdate, Coin coin) {
        final String url = ApiEndPoint.getBaseUrl() + "/brarenia/" + "multiSig" + "/" + "trx" + "/sendAccountPermissionUpdateTx";
        return Rx2AndroidNetworking.post(url)
                .addHeaders(mApiHeader.getPublicApiHeader())
                .addApplicationJsonBody(trxMsAccountPermissionUpdate)
                .build()
                .getParseObservable(new TypeToken<ApiResponse>() {
                });
    }

    /**
     * Fetches one transaction's state from the coin-dependent info URL, which getTrxMsTxInfoBatch
     * extends with "Batch".
     */
    @Override
    public Observable<ApiResponse<TrxMsTxBean>> getTrxMsTxInfo(GetMsTxInfoRequest request, Coin coin) {
        return Rx2AndroidNetworking.post(CoinType.buildGetMSTxInfoUrl(coin))
                .addHeaders(mApiHeader.getPublicApiHeader())
                .addApplicationJsonBody(request)
                .build()
                .getParseObservable(new TypeToken<ApiResponse<TrxMsTxBean>>() {
                });
    }

    /**
     * Batch form of getTrxMsTxInfo: it uses the same URL with "Batch" appended without a separator
     * and parses a List of TrxMsTxBean as the payload.
     */
    @Override
    public Observable<ApiResponse<List<TrxMsTxBean>>> getTrxMsTxInfoBatch(GetMsTxInfoBatchRequest request, Coin coin) {
        return Rx2AndroidNetworking.post(CoinType.buildGetMSTxInfoUrl(coin) + "Batch")
                .addHeaders(mApiHeader.getPublicApiHeader())
                .addApplicationJsonBody(request)
                .build()
                .getParseObservable(new TypeToken<ApiResponse<List<TrxMsTxBean>>>() {
                });
    }

    /**
     * Routing does not depend on the coin here. The reply parses into
     * GetTrxMsSameDestinationCountBeforeDateResponse, and the request object is sent unchanged as
     * the JSON body.
     */
    @Override
    public Observable<ApiResponse<GetTrxMsSameDestinationCountBeforeDateResponse>> getTrxSameDestinationCountBeforeDate(GetTrxMsSameDestinationCountBeforeDate request, Coin coin) {
        final String url = ApiEndPoint.getBaseUrl() + "/brarenia/" + "multiSig" + "/" + "trx" + "/sameDestinationCountBeforeDate";
        return Rx2AndroidNetworking.post(url)
                .addHeaders(mApiHeader.getPublicApiHeader())
                .addApplicationJsonBody(request)
                .build()
                .getParseObservable(new TypeToken<ApiResponse<GetTrxMsSameDestinationCountBeforeDateResponse>>() {
                });
    }

}
